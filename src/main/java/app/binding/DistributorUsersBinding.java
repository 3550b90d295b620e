/*
 * Collects the views of the distributor users layout, including its refresh, filter and floating
 * action buttons, into one object. inflate builds the tree and passes the root to bind. bind looks
 * up each required child by id in a fixed order and creates the binding only if none is missing.
 * Otherwise it throws with the resource name of the first missing id. The root must be a
 * FrameLayout, because bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import sydevik.drim2.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls, so
 * all of them are non-null on any instance.
 */
public final class DistributorUsersBinding {
    private final FrameLayout rootView;

    public final FloatingActionButton addNew;

    public final ImageButton btnFilter;

    public final ImageButton btnRefresh;

    public final FloatingActionButton btnSearchUser;

    public final FloatingActionMenu floatMenu;

    public final LinearLayout lyTransfer;

    public final LinearLayout lytSearch;

    public final LinearLayout lytTotal;

    public final SwipeRefreshLayout swipeToRefresh;

    public final AppCompatTextView txtCount;

    private DistributorUsersBinding(FrameLayout rootView, FloatingActionButton addNew,
            ImageButton btnFilter, ImageButton btnRefresh, FloatingActionButton btnSearchUser,
            FloatingActionMenu floatMenu, LinearLayout lyTransfer, LinearLayout lytSearch,
            LinearLayout lytTotal, SwipeRefreshLayout swipeToRefresh, AppCompatTextView txtCount) {
        this.rootView = rootView;
        this.addNew = addNew;
        this.btnFilter = btnFilter;
        this.btnRefresh = btnRefresh;
        this.btnSearchUser = btnSearchUser;
        this.floatMenu = floatMenu;
        this.lyTransfer = lyTransfer;
        this.lytSearch = lytSearch;
        this.lytTotal = lytTotal;
        this.swipeToRefresh = swipeToRefresh;
        this.txtCount = txtCount;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflation itself never attaches, so
     * the returned binding's root is always the newly inflated view.
     */
    public static DistributorUsersBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it provide layout parameters, and the inflater returns
        // the new root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_distributor_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first absent id in the order below; a layout lacking both btn_filter and
     * txt_count reports only btn_filter.
     */
    public static DistributorUsersBinding bind(View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Success returns from inside the labeled block, so breaking out of it is the only way to
        // reach the throw that follows.
        missingId: {
            // The ids are used exactly as they are named in the layout resources, so renaming one
            // there requires changing the matching lookup here.
            id = R.id.addnew;
            FloatingActionButton addNew = ViewBindings.findChildViewById(rootView, id);
            if (addNew == null) {
                break missingId;
            }

            id = R.id.btn_filter;
            ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_refrech;
            ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btn_search_user;
            FloatingActionButton btnSearchUser = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchUser == null) {
                break missingId;
            }

            id = R.id.floatmenue;
            FloatingActionMenu floatMenu = ViewBindings.findChildViewById(rootView, id);
            if (floatMenu == null) {
                break missingId;
            }

            id = R.id.ly_transfer;
            LinearLayout lyTransfer = ViewBindings.findChildViewById(rootView, id);
            if (lyTransfer == null) {
                break missingId;
            }

            id = R.id.lytSearch;
            LinearLayout lytSearch = ViewBindings.findChildViewById(rootView, id);
            if (lytSearch == null) {
                break missingId;
            }

            id = R.id.lytTotal;
            LinearLayout lytTotal = ViewBindings.findChildViewById(rootView, id);
            if (lytTotal == null) {
                break missingId;
            }

            id = R.id.swipeToRefresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            id = R.id.txt_count;
            AppCompatTextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            // The FrameLayout cast happens last, so a root of another type passes every lookup and
            // then throws ClassCastException.
            return new DistributorUsersBinding((FrameLayout) rootView, addNew, btnFilter,
                    btnRefresh, btnSearchUser, floatMenu, lyTransfer, lytSearch, lytTotal,
                    swipeToRefresh, txtCount);
        }
        // getResourceName turns the numeric id into a readable name for the message, such as
        // package:id/txt_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
