/*
 * Holds typed references to the twenty-one views of the fragment_electricity layout, all found
 * beneath one FrameLayout root. Callers either call inflate, which builds the layout and hands its
 * root to bind, or call bind directly on a root they inflated themselves. bind looks up each id in
 * a fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * A returned binding therefore never holds a null view field. Every field is final and only the
 * private constructor writes it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

/**
 * Only bind can create instances, because the constructor is private; the fields hold the layout's
 * own view objects, so text or state set through a field changes what that view shows.
 */
public final class ElectricityBinding {
    /**
     * Same object bind received as rootView, cast to FrameLayout; kept private and handed out
     * through getRoot.
     */
    private final FrameLayout root;

    /**
     * Found under the btn_electr_type id, the first lookup in bind, so a layout lacking it is
     * reported before any other missing view.
     */
    public final AppCompatButton btnElectrType;

    public final MaterialButton btnElectricity;

    /**
     * Declared as a plain ImageButton while its neighbours are AppCompat or Material buttons;
     * whatever sits at btn_import must be an ImageButton or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    public final ImageButton btnImport;

    public final MaterialButton btnWater;

    /**
     * Bound from the btnquery id, checked fifth.
     */
    public final AppCompatButton btnQuery;

    /**
     * Bound from the horz_scoll id; the layout and this lookup must keep that exact spelling for
     * bind to find it.
     */
    public final HorizontalScrollView scrollHorizontal;

    public final AppCompatImageView imageBrand;

    /**
     * Found under layout_txt_amount, the eighth lookup; txtAmount comes from its own id,
     * txt_amount, checked fifteenth, so a layout missing both reports layout_txt_amount.
     */
    public final TextInputLayout layoutTxtAmount;

    public final TextInputLayout layoutTxtCustName;

    public final TextInputLayout layoutTxtNum;

    public final TextInputLayout layoutTxtOfrList;

    /**
     * Bound from the scroolnew id, the twelfth check.
     */
    public final NestedScrollView scrollContent;

    /**
     * Bound from the plain submit id, checked thirteenth.
     */
    public final AppCompatButton btnSubmit;

    /**
     * Found under the toggleGroup id, whose spelling matches the field name exactly, unlike most
     * ids here.
     */
    public final MaterialButtonToggleGroup toggleGroup;

    public final AppCompatEditText txtAmount;

    public final AppCompatEditText txtCustName;

    public final AppCompatTextView txtInfo;

    public final AppCompatTextView txtName;

    /**
     * Typed as an auto-complete view; if txt_num names an ordinary EditText in the layout, bind
     * fails with ClassCastException rather than the missing-view exception.
     */
    public final AppCompatAutoCompleteTextView txtNum;

    public final AppCompatAutoCompleteTextView txtOfrList;

    /**
     * Bound from txt_result, the last of the twenty-one lookups; it is tried only after all the
     * others succeed.
     */
    public final AppCompatTextView txtResult;

    /**
     * Stores the references unchanged and checks nothing; bind supplies them already non-null in
     * parameter order, so swapping two same-typed arguments, such as btnElectricity and btnWater,
     * would compile yet bind the wrong views.
     */
    private ElectricityBinding(FrameLayout root, AppCompatButton btnElectrType,
            MaterialButton btnElectricity, ImageButton btnImport, MaterialButton btnWater,
            AppCompatButton btnQuery, HorizontalScrollView scrollHorizontal,
            AppCompatImageView imageBrand, TextInputLayout layoutTxtAmount,
            TextInputLayout layoutTxtCustName, TextInputLayout layoutTxtNum,
            TextInputLayout layoutTxtOfrList, NestedScrollView scrollContent,
            AppCompatButton btnSubmit, MaterialButtonToggleGroup toggleGroup,
            AppCompatEditText txtAmount, AppCompatEditText txtCustName, AppCompatTextView txtInfo,
            AppCompatTextView txtName, AppCompatAutoCompleteTextView txtNum,
            AppCompatAutoCompleteTextView txtOfrList, AppCompatTextView txtResult) {
        this.root = root;
        this.btnElectrType = btnElectrType;
        this.btnElectricity = btnElectricity;
        this.btnImport = btnImport;
        this.btnWater = btnWater;
        this.btnQuery = btnQuery;
        this.scrollHorizontal = scrollHorizontal;
        this.imageBrand = imageBrand;
        this.layoutTxtAmount = layoutTxtAmount;
        this.layoutTxtCustName = layoutTxtCustName;
        this.layoutTxtNum = layoutTxtNum;
        this.layoutTxtOfrList = layoutTxtOfrList;
        this.scrollContent = scrollContent;
        this.btnSubmit = btnSubmit;
        this.toggleGroup = toggleGroup;
        this.txtAmount = txtAmount;
        this.txtCustName = txtCustName;
        this.txtInfo = txtInfo;
        this.txtName = txtName;
        this.txtNum = txtNum;
        this.txtOfrList = txtOfrList;
        this.txtResult = txtResult;
    }

    @NonNull
    public static ElectricityBinding bind(@NonNull View rootView) {
        // i holds the id of the lookup just tried, so when a check fails and control falls out of
        // the nested ifs, i still names the missing view. ViewBindings.findChildViewById searches
        // rootView's descendants for that id and returns null when none matches.
        int i = R.id.btn_electr_type;
        // The generic result is cast to the declared type on assignment, so a view of the wrong
        // class at this id throws ClassCastException here instead of reaching the missing-view
        // path.
        AppCompatButton btnElectrType = ViewBindings.findChildViewById(rootView, i);
        if (btnElectrType != null) {
            i = R.id.btn_electricity;
            MaterialButton btnElectricity = ViewBindings.findChildViewById(rootView, i);
            if (btnElectricity != null) {
                i = R.id.btn_import;
                ImageButton btnImport = ViewBindings.findChildViewById(rootView, i);
                if (btnImport != null) {
                    i = R.id.btn_water;
                    MaterialButton btnWater = ViewBindings.findChildViewById(rootView, i);
                    if (btnWater != null) {
                        i = R.id.btnquery;
                        AppCompatButton btnQuery = ViewBindings.findChildViewById(rootView, i);
                        if (btnQuery != null) {
                            i = R.id.horz_scoll;
                            HorizontalScrollView scrollHorizontal = ViewBindings.findChildViewById(rootView, i);
                            if (scrollHorizontal != null) {
                                i = R.id.image_brand;
                                AppCompatImageView imageBrand = ViewBindings.findChildViewById(rootView, i);
                                if (imageBrand != null) {
                                    i = R.id.layout_txt_amount;
                                    TextInputLayout layoutTxtAmount = ViewBindings.findChildViewById(rootView, i);
                                    if (layoutTxtAmount != null) {
                                        i = R.id.layout_txt_cust_name;
                                        TextInputLayout layoutTxtCustName = ViewBindings.findChildViewById(rootView, i);
                                        if (layoutTxtCustName != null) {
                                            i = R.id.layout_txt_num;
                                            TextInputLayout layoutTxtNum = ViewBindings.findChildViewById(rootView, i);
                                            if (layoutTxtNum != null) {
                                                i = R.id.layout_txt_ofr_list;
                                                TextInputLayout layoutTxtOfrList = ViewBindings.findChildViewById(rootView, i);
                                                if (layoutTxtOfrList != null) {
                                                    i = R.id.scroolnew;
                                                    NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, i);
                                                    if (scrollContent != null) {
                                                        i = R.id.submit;
                                                        AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, i);
                                                        if (btnSubmit != null) {
                                                            i = R.id.toggleGroup;
                                                            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, i);
                                                            if (toggleGroup != null) {
                                                                i = R.id.txt_amount;
                                                                AppCompatEditText txtAmount = ViewBindings.findChildViewById(rootView, i);
                                                                if (txtAmount != null) {
                                                                    i = R.id.txt_cust_name;
                                                                    AppCompatEditText txtCustName = ViewBindings.findChildViewById(rootView, i);
                                                                    if (txtCustName != null) {
                                                                        i = R.id.txt_info;
                                                                        AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, i);
                                                                        if (txtInfo != null) {
                                                                            i = R.id.txt_name;
                                                                            AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, i);
                                                                            if (txtName != null) {
                                                                                i = R.id.txt_num;
                                                                                AppCompatAutoCompleteTextView txtNum = ViewBindings.findChildViewById(rootView, i);
                                                                                if (txtNum != null) {
                                                                                    i = R.id.txt_ofr_list;
                                                                                    AppCompatAutoCompleteTextView txtOfrList = ViewBindings.findChildViewById(rootView, i);
                                                                                    if (txtOfrList != null) {
                                                                                        i = R.id.txt_result;
                                                                                        AppCompatTextView txtResult = ViewBindings.findChildViewById(rootView, i);
                                                                                        if (txtResult != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // views; the cast to FrameLayout comes last, so a
                                                                                            // root of another type throws ClassCastException
                                                                                            // even though every child was found.
                                                                                            return new ElectricityBinding((FrameLayout) rootView, btnElectrType, btnElectricity, btnImport, btnWater, btnQuery, scrollHorizontal, imageBrand, layoutTxtAmount, layoutTxtCustName, layoutTxtNum, layoutTxtOfrList, scrollContent, btnSubmit, toggleGroup, txtAmount, txtCustName, txtInfo, txtName, txtNum, txtOfrList, txtResult);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if btn_import is absent, the first two checks pass and i was last set to
        // btn_import. getResourceName then expands that id into the full package:id/name form used
        // in the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Failure is signalled as NullPointerException; no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ElectricityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when the caller asked to attach, so parent only supplies layout
        // parameters. Attaching is done by hand below, so bind always receives the inflated root
        // itself.
        View root = inflater.inflate(R.layout.fragment_electricity, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind, so inflate fails in the same way and with the same message when a
        // required view is absent.
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout every time: the view inflate built, or the one passed to
        // bind.
        return root;
    }
}
