/*
 * Binds a list item whose CardView root holds one text view. inflate always inflates detached,
 * attaches only on request, then hands the tree to bind, which throws with the resource name if
 * that text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class SectionItemBinding {
    private final CardView rootView;

    public final AppCompatTextView listItemSectionText;

    private SectionItemBinding(CardView rootView, AppCompatTextView listItemSectionText) {
        this.rootView = rootView;
        this.listItemSectionText = listItemSectionText;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static SectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout parameters here. When attachToParent is true, it must be
        // non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.view_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionItemBinding bind(View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.list_item_section_text;
            AppCompatTextView listItemSectionText = ViewBindings.findChildViewById(rootView, id);
            if (listItemSectionText == null) {
                break missingId;
            }

            // The root must itself be a CardView, or the cast throws ClassCastException even
            // though the lookup succeeded.
            return new SectionItemBinding((CardView) rootView, listItemSectionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
