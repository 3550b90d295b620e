/*
 * Gives typed access to the views of the fragment_adsl layout. inflate creates the view tree and
 * hands its root to bind; bind looks up every required view in a fixed order and either builds an
 * instance holding all of them or throws on the first one it cannot find. Each reference is final
 * and set once by the private constructor, so a bound instance points at the same views for its
 * whole life, and a layout change that drops or renames an id shows up as an exception at bind
 * time rather than a null later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

public final class AdslBinding {
    /**
     * The root passed to bind, cast to CoordinatorLayout; reachable only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * btnImport and btnInfo are ImageButtons from btn_import and btn_info; lylBtnInfo below is a
     * separate LinearLayout from lyl_btn_info.
     */
    @NonNull
    public final ImageButton btnImport;

    @NonNull
    public final ImageButton btnInfo;

    /**
     * Bound to id horz_scoll; horzScrollBalance below comes from horz_scoll_lylBalance, so search
     * the layout for those ids, not the field names.
     */
    @NonNull
    public final HorizontalScrollView horzScroll;

    @NonNull
    public final HorizontalScrollView horzScrollBalance;

    @NonNull
    public final ImageView imageBrand;

    /**
     * These three come from ids layout_txt_amount, layout_txt_name_pay and layout_txt_num, each a
     * TextInputLayout.
     */
    @NonNull
    public final TextInputLayout layoutAmount;

    @NonNull
    public final TextInputLayout layoutNamePay;

    @NonNull
    public final TextInputLayout layoutNum;

    /**
     * linearLayout and lylBalance keep their ids unchanged, while the other lyl fields come from
     * snake_case ids, e.g. lylTxtCallBal from lyl_txt_call_bal and lylSwhNorthOrSouth from
     * lyl_swh_north_or_south.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout lylBalance;

    @NonNull
    public final LinearLayout lylBtnInfo;

    @NonNull
    public final LinearLayout lylNum;

    @NonNull
    public final LinearLayout lylSwhNorthOrSouth;

    @NonNull
    public final LinearLayout lylTxtBalance;

    @NonNull
    public final LinearLayout lylTxtCallBal;

    @NonNull
    public final LinearLayout lylTxtDateOff;

    @NonNull
    public final LinearLayout lylTxtMinPay;

    @NonNull
    public final LinearLayout lylTxtPkgName;

    @NonNull
    public final LinearLayout lylTxtPrice;

    /**
     * Bound to swh_north_or_south; txtMsgSwhNorthOrSouth is a separate TextView with id
     * txt_msg_swh_north_or_south.
     */
    @NonNull
    public final SwitchCompat swhNorthOrSouth;

    /**
     * Bound to id toggleGroup; its child buttons have no fields of their own in this class, so
     * reach them through this group.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    /**
     * txtAmount and txtNamePay are AppCompatEditText and txtNum is an
     * AppCompatAutoCompleteTextView, so these three are editable, unlike the plain TextView
     * fields.
     */
    @NonNull
    public final AppCompatEditText txtAmount;

    @NonNull
    public final TextView txtBalance;

    @NonNull
    public final TextView txtCallBal;

    @NonNull
    public final TextView txtDateOff;

    @NonNull
    public final TextView txtMinPay;

    @NonNull
    public final TextView txtMsgSwhNorthOrSouth;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final AppCompatEditText txtNamePay;

    @NonNull
    public final TextView txtNoteBound;

    @NonNull
    public final AppCompatAutoCompleteTextView txtNum;

    @NonNull
    public final TextView txtPkgName;

    /**
     * txtPkgNameLbl and txtPriceLbl come from txt_pkg_name_lbl and txt_price_lbl and are separate
     * views from txtPkgName and txtPrice.
     */
    @NonNull
    public final TextView txtPkgNameLbl;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtPriceLbl;

    /**
     * Bound to id txtresult, written without the underscore the other txt ids use.
     */
    @NonNull
    public final TextView txtResult;

    /**
     * Private, so instances come only from bind, including through inflate; it stores each
     * argument unchecked, relying on bind to have rejected nulls. Parameters follow the field
     * order, so a new view must be added at the same place here, in the assignments and in the
     * call at the end of bind.
     */
    private AdslBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ImageButton btnImport,
            @NonNull ImageButton btnInfo,
            @NonNull HorizontalScrollView horzScroll,
            @NonNull HorizontalScrollView horzScrollBalance,
            @NonNull ImageView imageBrand,
            @NonNull TextInputLayout layoutAmount,
            @NonNull TextInputLayout layoutNamePay,
            @NonNull TextInputLayout layoutNum,
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout lylBalance,
            @NonNull LinearLayout lylBtnInfo,
            @NonNull LinearLayout lylNum,
            @NonNull LinearLayout lylSwhNorthOrSouth,
            @NonNull LinearLayout lylTxtBalance,
            @NonNull LinearLayout lylTxtCallBal,
            @NonNull LinearLayout lylTxtDateOff,
            @NonNull LinearLayout lylTxtMinPay,
            @NonNull LinearLayout lylTxtPkgName,
            @NonNull LinearLayout lylTxtPrice,
            @NonNull SwitchCompat swhNorthOrSouth,
            @NonNull MaterialButtonToggleGroup toggleGroup,
            @NonNull AppCompatEditText txtAmount,
            @NonNull TextView txtBalance,
            @NonNull TextView txtCallBal,
            @NonNull TextView txtDateOff,
            @NonNull TextView txtMinPay,
            @NonNull TextView txtMsgSwhNorthOrSouth,
            @NonNull TextView txtName,
            @NonNull AppCompatEditText txtNamePay,
            @NonNull TextView txtNoteBound,
            @NonNull AppCompatAutoCompleteTextView txtNum,
            @NonNull TextView txtPkgName,
            @NonNull TextView txtPkgNameLbl,
            @NonNull TextView txtPrice,
            @NonNull TextView txtPriceLbl,
            @NonNull TextView txtResult
    ) {
        this.rootView = rootView;
        this.btnImport = btnImport;
        this.btnInfo = btnInfo;
        this.horzScroll = horzScroll;
        this.horzScrollBalance = horzScrollBalance;
        this.imageBrand = imageBrand;
        this.layoutAmount = layoutAmount;
        this.layoutNamePay = layoutNamePay;
        this.layoutNum = layoutNum;
        this.linearLayout = linearLayout;
        this.lylBalance = lylBalance;
        this.lylBtnInfo = lylBtnInfo;
        this.lylNum = lylNum;
        this.lylSwhNorthOrSouth = lylSwhNorthOrSouth;
        this.lylTxtBalance = lylTxtBalance;
        this.lylTxtCallBal = lylTxtCallBal;
        this.lylTxtDateOff = lylTxtDateOff;
        this.lylTxtMinPay = lylTxtMinPay;
        this.lylTxtPkgName = lylTxtPkgName;
        this.lylTxtPrice = lylTxtPrice;
        this.swhNorthOrSouth = swhNorthOrSouth;
        this.toggleGroup = toggleGroup;
        this.txtAmount = txtAmount;
        this.txtBalance = txtBalance;
        this.txtCallBal = txtCallBal;
        this.txtDateOff = txtDateOff;
        this.txtMinPay = txtMinPay;
        this.txtMsgSwhNorthOrSouth = txtMsgSwhNorthOrSouth;
        this.txtName = txtName;
        this.txtNamePay = txtNamePay;
        this.txtNoteBound = txtNoteBound;
        this.txtNum = txtNum;
        this.txtPkgName = txtPkgName;
        this.txtPkgNameLbl = txtPkgNameLbl;
        this.txtPrice = txtPrice;
        this.txtPriceLbl = txtPriceLbl;
        this.txtResult = txtResult;
    }

    /**
     * Returns the exact view passed to bind, to be handed to whatever shows this layout.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdslBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated with attach false while still passing parent, so the inflater can
        // build layout params for the root from parent without adding it yet.
        View root = inflater.inflate(R.layout.fragment_adsl, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so if a required view is absent the exception is
        // thrown with root already in parent.
        return bind(root);
    }

    /**
     * rootView must be the root of fragment_adsl; lookups search its descendants, and if two share
     * an id the first one found is bound.
     */
    @NonNull
    public static AdslBinding bind(
            @NonNull View rootView
    ) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Success returns from inside the block; only a break reaches the code after it, with id
        // set to the lookup that failed.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent only the earliest,
            // here btn_import, is reported.
            id = R.id.btn_import;
            ImageButton btnImport = ViewBindings.findChildViewById(rootView, id);
            // Each null check breaks out at once, so no later view is looked up after a failure.
            if (btnImport == null) {
                break missingId;
            }

            id = R.id.btn_info;
            ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }

            // Ids are resource names, so this one must stay horz_scoll to match the layout;
            // renaming only the field leaves the binding intact.
            id = R.id.horz_scoll;
            HorizontalScrollView horzScroll = ViewBindings.findChildViewById(rootView, id);
            if (horzScroll == null) {
                break missingId;
            }

            id = R.id.horz_scoll_lylBalance;
            HorizontalScrollView horzScrollBalance = ViewBindings.findChildViewById(rootView, id);
            if (horzScrollBalance == null) {
                break missingId;
            }

            id = R.id.image_brand;
            ImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
            if (imageBrand == null) {
                break missingId;
            }

            id = R.id.layout_txt_amount;
            TextInputLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAmount == null) {
                break missingId;
            }

            id = R.id.layout_txt_name_pay;
            TextInputLayout layoutNamePay = ViewBindings.findChildViewById(rootView, id);
            if (layoutNamePay == null) {
                break missingId;
            }

            id = R.id.layout_txt_num;
            TextInputLayout layoutNum = ViewBindings.findChildViewById(rootView, id);
            if (layoutNum == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.lylBalance;
            LinearLayout lylBalance = ViewBindings.findChildViewById(rootView, id);
            if (lylBalance == null) {
                break missingId;
            }

            id = R.id.lyl_btn_info;
            LinearLayout lylBtnInfo = ViewBindings.findChildViewById(rootView, id);
            if (lylBtnInfo == null) {
                break missingId;
            }

            id = R.id.lyl_num;
            LinearLayout lylNum = ViewBindings.findChildViewById(rootView, id);
            if (lylNum == null) {
                break missingId;
            }

            id = R.id.lyl_swh_north_or_south;
            LinearLayout lylSwhNorthOrSouth = ViewBindings.findChildViewById(rootView, id);
            if (lylSwhNorthOrSouth == null) {
                break missingId;
            }

            id = R.id.lyl_txt_balance;
            LinearLayout lylTxtBalance = ViewBindings.findChildViewById(rootView, id);
            if (lylTxtBalance == null) {
                break missingId;
            }

            id = R.id.lyl_txt_call_bal;
            LinearLayout lylTxtCallBal = ViewBindings.findChildViewById(rootView, id);
            if (lylTxtCallBal == null) {
                break missingId;
            }

            id = R.id.lyl_txt_date_off;
            LinearLayout lylTxtDateOff = ViewBindings.findChildViewById(rootView, id);
            if (lylTxtDateOff == null) {
                break missingId;
            }

            id = R.id.lyl_txt_min_pay;
            LinearLayout lylTxtMinPay = ViewBindings.findChildViewById(rootView, id);
            if (lylTxtMinPay == null) {
                break missingId;
            }

            id = R.id.lyl_txt_pkg_name;
            LinearLayout lylTxtPkgName = ViewBindings.findChildViewById(rootView, id);
            if (lylTxtPkgName == null) {
                break missingId;
            }

            id = R.id.lyl_txt_price;
            LinearLayout lylTxtPrice = ViewBindings.findChildViewById(rootView, id);
            if (lylTxtPrice == null) {
                break missingId;
            }

            id = R.id.swh_north_or_south;
            SwitchCompat swhNorthOrSouth = ViewBindings.findChildViewById(rootView, id);
            if (swhNorthOrSouth == null) {
                break missingId;
            }

            id = R.id.toggleGroup;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            // The generic lookup result is cast to the declared type on assignment, so an id that
            // exists but belongs to another view class throws ClassCastException here instead of
            // breaking out.
            id = R.id.txt_amount;
            AppCompatEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txt_balance;
            TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtBalance == null) {
                break missingId;
            }

            id = R.id.txt_call_bal;
            TextView txtCallBal = ViewBindings.findChildViewById(rootView, id);
            if (txtCallBal == null) {
                break missingId;
            }

            id = R.id.txt_date_off;
            TextView txtDateOff = ViewBindings.findChildViewById(rootView, id);
            if (txtDateOff == null) {
                break missingId;
            }

            id = R.id.txt_min_pay;
            TextView txtMinPay = ViewBindings.findChildViewById(rootView, id);
            if (txtMinPay == null) {
                break missingId;
            }

            id = R.id.txt_msg_swh_north_or_south;
            TextView txtMsgSwhNorthOrSouth = ViewBindings.findChildViewById(rootView, id);
            if (txtMsgSwhNorthOrSouth == null) {
                break missingId;
            }

            // txtName and txtNamePay are distinct views: txt_name is a TextView, txt_name_pay an
            // edit field.
            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_name_pay;
            AppCompatEditText txtNamePay = ViewBindings.findChildViewById(rootView, id);
            if (txtNamePay == null) {
                break missingId;
            }

            id = R.id.txt_note_bound;
            TextView txtNoteBound = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteBound == null) {
                break missingId;
            }

            // Typed as AppCompatAutoCompleteTextView, so the view at txt_num must be that class or
            // a subclass.
            id = R.id.txt_num;
            AppCompatAutoCompleteTextView txtNum = ViewBindings.findChildViewById(rootView, id);
            if (txtNum == null) {
                break missingId;
            }

            id = R.id.txt_pkg_name;
            TextView txtPkgName = ViewBindings.findChildViewById(rootView, id);
            if (txtPkgName == null) {
                break missingId;
            }

            id = R.id.txt_pkg_name_lbl;
            TextView txtPkgNameLbl = ViewBindings.findChildViewById(rootView, id);
            if (txtPkgNameLbl == null) {
                break missingId;
            }

            id = R.id.txt_price;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txt_price_lbl;
            TextView txtPriceLbl = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceLbl == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 36 required views were found.
            id = R.id.txtresult;
            TextView txtResult = ViewBindings.findChildViewById(rootView, id);
            if (txtResult == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup passed; a root of another class fails
            // with ClassCastException, not the NullPointerException below.
            return new AdslBinding((CoordinatorLayout) rootView, btnImport, btnInfo, horzScroll,
                    horzScrollBalance, imageBrand, layoutAmount, layoutNamePay, layoutNum,
                    linearLayout, lylBalance, lylBtnInfo, lylNum, lylSwhNorthOrSouth,
                    lylTxtBalance, lylTxtCallBal, lylTxtDateOff, lylTxtMinPay, lylTxtPkgName,
                    lylTxtPrice, swhNorthOrSouth, toggleGroup, txtAmount, txtBalance, txtCallBal,
                    txtDateOff, txtMinPay, txtMsgSwhNorthOrSouth, txtName, txtNamePay, txtNoteBound,
                    txtNum, txtPkgName, txtPkgNameLbl, txtPrice, txtPriceLbl, txtResult);
        }
        // getResourceName gives the full package:type/entry form, so a missing txt_price yields a
        // message ending in ":id/txt_price".
        String missingId = rootView.getResources().getResourceName(id);
        // concat appends the name to the fixed prefix; the exception type is NullPointerException
        // even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
