/*
 * Binds the package filter view, a CardView root that holds a horizontal scroll view and a group
 * of toggle buttons. inflate creates the tree, and bind checks both children by id, throwing with
 * the resource name of the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import sydevik.drim2.R;

public final class ViewFilterPackageBinding {
    private final CardView rootView;

    public final HorizontalScrollView horzScroll;

    public final CardView cardView;

    public final MaterialButtonToggleGroup toggleGroup;

    private ViewFilterPackageBinding(CardView rootView, HorizontalScrollView horzScroll,
            CardView cardView, MaterialButtonToggleGroup toggleGroup) {
        this.rootView = rootView;
        this.horzScroll = horzScroll;
        this.cardView = cardView;
        this.toggleGroup = toggleGroup;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static ViewFilterPackageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the new root, not the parent, is returned. It is attached
        // afterwards only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_filter_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFilterPackageBinding bind(View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.horz_scoll;
            HorizontalScrollView horzScroll = ViewBindings.findChildViewById(rootView, id);
            if (horzScroll == null) {
                break missingId;
            }

            // cardView is the root itself, not a looked-up child, so it needs no null check and id
            // is not updated for it. A root that is not a CardView throws ClassCastException here,
            // before toggleGroup is checked.
            CardView cardView = (CardView) rootView;

            id = R.id.toggleGroup;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            // rootView and cardView refer to the same object, so getRoot() and cardView return the
            // same view.
            return new ViewFilterPackageBinding((CardView) rootView, horzScroll, cardView,
                    toggleGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
