/*
 * Holds typed references to the views of the view_home_new layout: a CardView root holding a
 * button, two images, a row and a name label. Callers either call inflate, which creates the
 * layout and hands its root to bind, or pass an already inflated view straight to bind. bind looks
 * up each child by ID in a fixed order and stops at the first missing one by throwing the
 * exception from noSuchView. So a binding object exists only when every view field was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class HomeNewBinding {
    /**
     * Private and reached only through getRoot; its type matches the cast done at the end of bind.
     */
    private final CardView rootView;

    public final ImageButton btnInfo;

    public final ImageView imgNew;

    public final AppCompatImageView imgOne;

    public final LinearLayout homeRow;

    public final TextView nameText;

    private HomeNewBinding(CardView rootView,
                           ImageButton btnInfo,
                           ImageView imgNew,
                           AppCompatImageView imgOne,
                           LinearLayout homeRow,
                           TextView nameText) {
        this.rootView = rootView;
        this.btnInfo = btnInfo;
        this.imgNew = imgNew;
        this.imgOne = imgOne;
        this.homeRow = homeRow;
        this.nameText = nameText;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static HomeNewBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is the view bind must search; the view is added to the parent by hand only
        // when requested.
        View root = inflater.inflate(R.layout.view_home_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeNewBinding bind(View rootView) {
        // id is reassigned before each lookup so that, on failure, noSuchView receives the ID that
        // was just searched.
        int id = R.id.btn_info;
        ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
        if (btnInfo == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.img_new;
        ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
        if (imgNew == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.img_one;
        AppCompatImageView imgOne = ViewBindings.findChildViewById(rootView, id);
        if (imgOne == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.lyl_home;
        LinearLayout homeRow = ViewBindings.findChildViewById(rootView, id);
        if (homeRow == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw noSuchView(rootView, id);
        }
        // The top view of the layout must itself be a CardView or this cast throws; the searches
        // above only looked beneath it.
        return new HomeNewBinding((CardView) rootView, btnInfo, imgNew, imgOne, homeRow, name);
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException noSuchView(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
