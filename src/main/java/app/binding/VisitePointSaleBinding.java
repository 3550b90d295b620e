/*
 * Binds a CoordinatorLayout screen made of text fields, an auto-complete field, layout rows and
 * six sub-trees that have binding classes of their own. bind walks nineteen ids in a fixed order.
 * For the six sub-tree ids it finds only a plain View and passes it at once to
 * EditTextWarningBinding.bind or LoadingIndicatorBinding.bind, storing the nested binding instead
 * of the view. Any missing id stops the walk and throws with that id's resource name; otherwise
 * the immutable holder is built from all nineteen references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

public final class VisitePointSaleBinding {
    /**
     * Root of the bound tree, the view handed to bind cast to CoordinatorLayout, and reachable
     * only through getRoot.
     */
    private final CoordinatorLayout rootView;

    public final TextInputLayout layoutAutoUserlogname;

    public final LinearLayout lylMyLocation;

    /**
     * Holds the result of EditTextWarningBinding.bind applied to the view found at
     * lyl_my_location_warning, not that view itself; the other three warning fields are built the
     * same way from their own ids.
     */
    public final EditTextWarningBinding lylMyLocationWarning;

    public final LinearLayout lylReason;

    public final LinearLayout lylReasonList;

    public final EditTextWarningBinding lylReasonListWarning;

    public final EditTextWarningBinding lylReasonWarning;

    public final LinearLayout lylUserfullname;

    public final EditTextWarningBinding lylUserfullnameWarning;

    public final LinearLayout lylUserlogname;

    public final EditTextWarningBinding lylUserlognameWarning;

    /**
     * Holds the result of LoadingIndicatorBinding.bind applied to the view found at
     * progress_my_location; progressReasonList is built the same way from its own id.
     */
    public final LoadingIndicatorBinding progressMyLocation;

    public final LoadingIndicatorBinding progressReasonList;

    /**
     * An auto-complete text view, so it can take a suggestion adapter as well as typed input,
     * unlike the plain text view fields.
     */
    public final AppCompatAutoCompleteTextView txtAutoUserlogname;

    public final AppCompatTextView txtMyLocation;

    /**
     * Typed as an edit text, while txtMyLocation, txtReasonList, txtUserfullname and
     * txtUserlogname are plain text views.
     */
    public final AppCompatEditText txtReason;

    public final AppCompatTextView txtReasonList;

    public final AppCompatTextView txtUserfullname;

    public final AppCompatTextView txtUserlogname;

    /**
     * Private, so only bind constructs it. Same-type parameters abound: four
     * EditTextWarningBinding, two LoadingIndicatorBinding, five LinearLayout and four
     * AppCompatTextView. lylReasonListWarning comes before lylReasonWarning, so swapping those two
     * compiles but crosses the nested bindings.
     */
    private VisitePointSaleBinding(CoordinatorLayout rootView, TextInputLayout layoutAutoUserlogname,
            LinearLayout lylMyLocation, EditTextWarningBinding lylMyLocationWarning,
            LinearLayout lylReason, LinearLayout lylReasonList,
            EditTextWarningBinding lylReasonListWarning, EditTextWarningBinding lylReasonWarning,
            LinearLayout lylUserfullname, EditTextWarningBinding lylUserfullnameWarning,
            LinearLayout lylUserlogname, EditTextWarningBinding lylUserlognameWarning,
            LoadingIndicatorBinding progressMyLocation,
            LoadingIndicatorBinding progressReasonList,
            AppCompatAutoCompleteTextView txtAutoUserlogname, AppCompatTextView txtMyLocation,
            AppCompatEditText txtReason, AppCompatTextView txtReasonList,
            AppCompatTextView txtUserfullname, AppCompatTextView txtUserlogname) {
        this.rootView = rootView;
        this.layoutAutoUserlogname = layoutAutoUserlogname;
        this.lylMyLocation = lylMyLocation;
        this.lylMyLocationWarning = lylMyLocationWarning;
        this.lylReason = lylReason;
        this.lylReasonList = lylReasonList;
        this.lylReasonListWarning = lylReasonListWarning;
        this.lylReasonWarning = lylReasonWarning;
        this.lylUserfullname = lylUserfullname;
        this.lylUserfullnameWarning = lylUserfullnameWarning;
        this.lylUserlogname = lylUserlogname;
        this.lylUserlognameWarning = lylUserlognameWarning;
        this.progressMyLocation = progressMyLocation;
        this.progressReasonList = progressReasonList;
        this.txtAutoUserlogname = txtAutoUserlogname;
        this.txtMyLocation = txtMyLocation;
        this.txtReason = txtReason;
        this.txtReasonList = txtReasonList;
        this.txtUserfullname = txtUserfullname;
        this.txtUserlogname = txtUserlogname;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument overload exists. A null parent is allowed only when attachToParent
     * is false.
     */
    public static VisitePointSaleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the inflater returns the layout root itself, which bind
        // needs. Parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_visite_point_sale, parent, false);
        // Attaches manually when asked; parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout containing all nineteen ids. A root of another type
     * fails only at the final cast, after every lookup and nested bind has run.
     */
    public static VisitePointSaleBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The first absent id ends the walk, so only the earliest is reported. For example, with
        // lyl_reason and txt_userlogname both missing, id holds R.id.lyl_reason at the break, and
        // no later id, nested or not, is searched.
        missingId: {
            id = R.id.layout_auto_userlogname;
            TextInputLayout layoutAutoUserlogname = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoUserlogname == null) {
                break missingId;
            }

            id = R.id.lyl_my_location;
            LinearLayout lylMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (lylMyLocation == null) {
                break missingId;
            }

            id = R.id.lyl_my_location_warning;
            // Found as a plain View because its typed content belongs to the nested binding. Here
            // only its presence is checked before it is handed over.
            View lylMyLocationWarning = ViewBindings.findChildViewById(rootView, id);
            if (lylMyLocationWarning == null) {
                break missingId;
            }
            // The nested bind runs immediately, before any later id is searched, so whatever it
            // throws propagates ahead of a missing later id in this layout.
            EditTextWarningBinding binding_lylMyLocationWarning = EditTextWarningBinding.bind(lylMyLocationWarning);

            id = R.id.lyl_reason;
            LinearLayout lylReason = ViewBindings.findChildViewById(rootView, id);
            if (lylReason == null) {
                break missingId;
            }

            id = R.id.lyl_reason_list;
            LinearLayout lylReasonList = ViewBindings.findChildViewById(rootView, id);
            if (lylReasonList == null) {
                break missingId;
            }

            id = R.id.lyl_reason_list_warning;
            View lylReasonListWarning = ViewBindings.findChildViewById(rootView, id);
            if (lylReasonListWarning == null) {
                break missingId;
            }
            // Built right after its lookup, in the same pattern; its position before
            // lyl_reason_warning also fixes its place in the constructor call.
            EditTextWarningBinding binding_lylReasonListWarning = EditTextWarningBinding.bind(lylReasonListWarning);

            id = R.id.lyl_reason_warning;
            View lylReasonWarning = ViewBindings.findChildViewById(rootView, id);
            if (lylReasonWarning == null) {
                break missingId;
            }
            // The warning sub-tree for lyl_reason is bound only after lyl_reason_list and its
            // warning have passed.
            EditTextWarningBinding binding_lylReasonWarning = EditTextWarningBinding.bind(lylReasonWarning);

            id = R.id.lyl_userfullname;
            LinearLayout lylUserfullname = ViewBindings.findChildViewById(rootView, id);
            if (lylUserfullname == null) {
                break missingId;
            }

            id = R.id.lyl_userfullname_warning;
            View lylUserfullnameWarning = ViewBindings.findChildViewById(rootView, id);
            if (lylUserfullnameWarning == null) {
                break missingId;
            }
            // The nested binding for lyl_userfullname_warning is created here and passed on as
            // binding_lylUserfullnameWarning.
            EditTextWarningBinding binding_lylUserfullnameWarning = EditTextWarningBinding.bind(lylUserfullnameWarning);

            id = R.id.lyl_userlogname;
            LinearLayout lylUserlogname = ViewBindings.findChildViewById(rootView, id);
            if (lylUserlogname == null) {
                break missingId;
            }

            id = R.id.lyl_userlogname_warning;
            View lylUserlognameWarning = ViewBindings.findChildViewById(rootView, id);
            if (lylUserlognameWarning == null) {
                break missingId;
            }
            // The last EditTextWarningBinding in the walk; all four warning sub-trees have been
            // bound by this point.
            EditTextWarningBinding binding_lylUserlognameWarning = EditTextWarningBinding.bind(lylUserlognameWarning);

            id = R.id.progress_my_location;
            View progressMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (progressMyLocation == null) {
                break missingId;
            }
            // The loading indicator sub-trees go through LoadingIndicatorBinding.bind the same
            // way; only presence of the root view is checked here.
            LoadingIndicatorBinding binding_progressMyLocation = LoadingIndicatorBinding.bind(progressMyLocation);

            id = R.id.progress_reason_list;
            View progressReasonList = ViewBindings.findChildViewById(rootView, id);
            if (progressReasonList == null) {
                break missingId;
            }
            // The second and last nested loading binding. Every lookup after this is a direct
            // typed view.
            LoadingIndicatorBinding binding_progressReasonList = LoadingIndicatorBinding.bind(progressReasonList);

            id = R.id.txt_auto_userlogname;
            AppCompatAutoCompleteTextView txtAutoUserlogname = ViewBindings.findChildViewById(rootView, id);
            if (txtAutoUserlogname == null) {
                break missingId;
            }

            id = R.id.txt_my_location;
            AppCompatTextView txtMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (txtMyLocation == null) {
                break missingId;
            }

            id = R.id.txt_reason;
            AppCompatEditText txtReason = ViewBindings.findChildViewById(rootView, id);
            if (txtReason == null) {
                break missingId;
            }

            id = R.id.txt_reason_list;
            AppCompatTextView txtReasonList = ViewBindings.findChildViewById(rootView, id);
            if (txtReasonList == null) {
                break missingId;
            }

            id = R.id.txt_userfullname;
            AppCompatTextView txtUserfullname = ViewBindings.findChildViewById(rootView, id);
            if (txtUserfullname == null) {
                break missingId;
            }

            id = R.id.txt_userlogname;
            AppCompatTextView txtUserlogname = ViewBindings.findChildViewById(rootView, id);
            if (txtUserlogname == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups passed. The six nested bindings replace their
            // raw views, and the arguments follow constructor order.
            return new VisitePointSaleBinding((CoordinatorLayout) rootView, layoutAutoUserlogname, lylMyLocation, binding_lylMyLocationWarning, lylReason, lylReasonList, binding_lylReasonListWarning, binding_lylReasonWarning, lylUserfullname, binding_lylUserfullnameWarning, lylUserlogname, binding_lylUserlognameWarning, binding_progressMyLocation, binding_progressReasonList, txtAutoUserlogname, txtMyLocation, txtReason, txtReasonList, txtUserfullname, txtUserlogname);
        }
        // Resolves the failing id to its package:id/entry resource name. getResourceName throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces as NullPointerException carrying the resolved name; no partially built binding
        // escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
