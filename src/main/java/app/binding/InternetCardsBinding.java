/*
 * Gives typed access to the views of the fragment_internet_cards layout: an import button, three
 * entry fields with their wrapping input layouts and rows, two labels, and a nested collapsing
 * header. inflate creates the layout and passes its root to bind, and bind can also take a view
 * inflated elsewhere. bind resolves thirteen children by ID in a fixed order and throws at the
 * first one that is missing. Only then does it build the object, so every view field is set once
 * construction succeeds. The header is not kept as a plain view; it is wrapped by
 * CollapsingHeaderBinding.bind, and its own children are reached through that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

/**
 * Handles binding for the cards lookup/import fragment.
 */
public final class InternetCardsBinding {
    /**
     * Private and exposed only through getRoot; bind casts the view it receives to this type.
     */
    private final CoordinatorLayout rootView;

    public final ImageButton btnImport;

    public final TextInputLayout layoutNum;

    public final TextInputLayout layoutPlayerId;

    public final TextInputLayout layoutZoneId;

    public final LinearLayout numRow;

    public final LinearLayout playerRow;

    public final LinearLayout zoneRow;

    public final TextView txtInfo;

    public final TextView txtName;

    /**
     * An auto-complete text view, unlike the player and zone entries, which are TextInputEditText
     * fields.
     */
    public final AppCompatAutoCompleteTextView txtNum;

    public final TextInputEditText txtPlayerId;

    public final TextInputEditText txtZoneId;

    /**
     * A nested binding rather than a view, created in bind from the view_toolbar_collapse child,
     * so the header's inner views come from CollapsingHeaderBinding.
     */
    public final CollapsingHeaderBinding toolbarCollapse;

    private InternetCardsBinding(CoordinatorLayout rootView,
                                 ImageButton btnImport,
                                 TextInputLayout layoutNum,
                                 TextInputLayout layoutPlayerId,
                                 TextInputLayout layoutZoneId,
                                 LinearLayout numRow,
                                 LinearLayout playerRow,
                                 LinearLayout zoneRow,
                                 TextView txtInfo,
                                 TextView txtName,
                                 AppCompatAutoCompleteTextView txtNum,
                                 TextInputEditText txtPlayerId,
                                 TextInputEditText txtZoneId,
                                 CollapsingHeaderBinding toolbarCollapse) {
        this.rootView = rootView;
        this.btnImport = btnImport;
        this.layoutNum = layoutNum;
        this.layoutPlayerId = layoutPlayerId;
        this.layoutZoneId = layoutZoneId;
        this.numRow = numRow;
        this.playerRow = playerRow;
        this.zoneRow = zoneRow;
        this.txtInfo = txtInfo;
        this.txtName = txtName;
        this.txtNum = txtNum;
        this.txtPlayerId = txtPlayerId;
        this.txtZoneId = txtZoneId;
        this.toolbarCollapse = toolbarCollapse;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static InternetCardsBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so bind searches the right tree; the root is added to the parent by hand only
        // when requested.
        View root = inflater.inflate(R.layout.fragment_internet_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InternetCardsBinding bind(View rootView) {
        // Lookups run in the order the fields are declared, and id is reassigned before each one
        // so that a failure reports the ID that was just searched.
        int id = R.id.btn_import;
        ImageButton btnImport = ViewBindings.findChildViewById(rootView, id);
        if (btnImport == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.layout_num_txt;
        TextInputLayout layoutNum = ViewBindings.findChildViewById(rootView, id);
        if (layoutNum == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.layout_player_id_txt;
        TextInputLayout layoutPlayerId = ViewBindings.findChildViewById(rootView, id);
        if (layoutPlayerId == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.layout_zone_id;
        TextInputLayout layoutZoneId = ViewBindings.findChildViewById(rootView, id);
        if (layoutZoneId == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.lyl_num;
        LinearLayout numRow = ViewBindings.findChildViewById(rootView, id);
        if (numRow == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.lyl_player;
        LinearLayout playerRow = ViewBindings.findChildViewById(rootView, id);
        if (playerRow == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.lyl_zone;
        LinearLayout zoneRow = ViewBindings.findChildViewById(rootView, id);
        if (zoneRow == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.txt_info;
        TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
        if (txtInfo == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.txt_name;
        TextView txtName = ViewBindings.findChildViewById(rootView, id);
        if (txtName == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.txt_num;
        AppCompatAutoCompleteTextView txtNum = ViewBindings.findChildViewById(rootView, id);
        if (txtNum == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.txt_player_id;
        TextInputEditText txtPlayerId = ViewBindings.findChildViewById(rootView, id);
        if (txtPlayerId == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.txt_zone_id;
        TextInputEditText txtZoneId = ViewBindings.findChildViewById(rootView, id);
        if (txtZoneId == null) {
            throw noSuchView(rootView, id);
        }
        id = R.id.view_toolbar_collapse;
        // Looked up as a plain View because this method only checks that it exists; the typed
        // views inside it are resolved by the nested bind call below.
        View toolbarHeader = ViewBindings.findChildViewById(rootView, id);
        if (toolbarHeader == null) {
            throw noSuchView(rootView, id);
        }
        // Runs only after the null check, so the nested bind always receives a view that was found
        // under this root.
        CollapsingHeaderBinding toolbarCollapse = CollapsingHeaderBinding.bind(toolbarHeader);
        // The root must itself be a CoordinatorLayout or the cast throws ClassCastException; none
        // of the child searches above checked the root's own type.
        return new InternetCardsBinding((CoordinatorLayout) rootView, btnImport, layoutNum, layoutPlayerId,
                layoutZoneId, numRow, playerRow, zoneRow, txtInfo, txtName, txtNum, txtPlayerId, txtZoneId,
                toolbarCollapse);
    }

    // Builds the error for a required child view that is absent from the layout.
    private static NullPointerException noSuchView(View rootView, int id) {
        // getResourceName gives the package-qualified resource name, so the message names the
        // missing view by its layout ID rather than by a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
