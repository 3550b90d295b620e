/*
 * Binds the fragment_pay_bounds layout into twenty-seven typed view fields under a
 * CoordinatorLayout root. inflate builds the layout and passes its root to bind, which looks up
 * each view by resource id in a fixed order. bind constructs the binding only after every lookup
 * succeeds. A failed lookup breaks out of the labeled block, and the id recorded at that moment
 * becomes a resource name in the NullPointerException message. The lookups do not depend on each
 * other, so their order only decides which missing view is reported first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

public final class PayBoundsBinding {
	/**
	 * Returned by getRoot. It is the view passed to bind, cast to CoordinatorLayout, and is not
	 * among the children looked up by id.
	 */
	@androidx.annotation.NonNull
	private final CoordinatorLayout rootView;

	/**
	 * btnAll, btnPostp and btnPrep are typed MaterialButton. A plain Button under these ids would
	 * make bind throw ClassCastException.
	 */
	@androidx.annotation.NonNull
	public final MaterialButton btnAll;

	/**
	 * Typed as ImageButton, so the btn_import view may be any ImageButton subclass but nothing
	 * else.
	 */
	@androidx.annotation.NonNull
	public final ImageButton btnImport;

	@androidx.annotation.NonNull
	public final MaterialButton btnPostp;

	@androidx.annotation.NonNull
	public final MaterialButton btnPrep;

	/**
	 * Looked up under the resource id horz_scoll. The field name differs from the id, so renaming
	 * either side must keep the lookup in bind matching the layout.
	 */
	@androidx.annotation.NonNull
	public final HorizontalScrollView horzScroll;

	/**
	 * The img_brand view must be an AppCompatImageView or a subclass of it for the assignment in
	 * bind to succeed.
	 */
	@androidx.annotation.NonNull
	public final AppCompatImageView imgBrand;

	/**
	 * The TextInputLayout found under layout_txt_num. It is a separate field from txtNum, which
	 * has its own id.
	 */
	@androidx.annotation.NonNull
	public final TextInputLayout layoutTxtNum;

	/**
	 * The ids for lylBalance, lylSolfa and lylTypeCheckedPay are camelCase in the layout, unlike
	 * most ids here, so searching for snake_case names will miss them.
	 */
	@androidx.annotation.NonNull
	public final LinearLayout lylBalance;

	@androidx.annotation.NonNull
	public final LinearLayout lylNoteImg;

	@androidx.annotation.NonNull
	public final LinearLayout lylNum;

	@androidx.annotation.NonNull
	public final LinearLayout lylParent;

	@androidx.annotation.NonNull
	public final LinearLayout lylSolfa;

	@androidx.annotation.NonNull
	public final LinearLayout lylSwhNorthOrSouth;

	@androidx.annotation.NonNull
	public final LinearLayout lylTypeCheckedPay;

	/**
	 * Found under lyl_type_number, not lyl_type_num.
	 */
	@androidx.annotation.NonNull
	public final LinearLayout lylTypeNum;

	/**
	 * A SwitchCompat found under swh_north_or_south. The layout lyl_swh_north_or_south and the
	 * text txt_msg_swh_north_or_south are bound as separate fields with their own ids.
	 */
	@androidx.annotation.NonNull
	public final SwitchCompat swhNorthOrSouth;

	/**
	 * Both toggle groups are looked up as MaterialButtonToggleGroup. Which of their buttons are
	 * checked is left to the code that uses this binding.
	 */
	@androidx.annotation.NonNull
	public final MaterialButtonToggleGroup toggleGroupTypeCheckedPay;

	@androidx.annotation.NonNull
	public final MaterialButtonToggleGroup toggleGroupTypeNum;

	/**
	 * txtAvailableCred and txtAvailableCredLbl, like txtDeposit and txtDepositLbl, are distinct
	 * views with their own ids; in each pair the second id ends in _lbl.
	 */
	@androidx.annotation.NonNull
	public final AppCompatTextView txtAvailableCred;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtAvailableCredLbl;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtDeposit;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtDepositLbl;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtMsgSwhNorthOrSouth;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtName;

	/**
	 * An AppCompatAutoCompleteTextView rather than a plain text view, found under the camelCase id
	 * txtNum.
	 */
	@androidx.annotation.NonNull
	public final AppCompatAutoCompleteTextView txtNum;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtSolfa;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtTitle;

	private PayBoundsBinding(@androidx.annotation.NonNull CoordinatorLayout rootView,
                             @androidx.annotation.NonNull MaterialButton btnAll,
                             @androidx.annotation.NonNull ImageButton btnImport,
                             @androidx.annotation.NonNull MaterialButton btnPostp,
                             @androidx.annotation.NonNull MaterialButton btnPrep,
                             @androidx.annotation.NonNull HorizontalScrollView horzScroll,
                             @androidx.annotation.NonNull AppCompatImageView imgBrand,
                             @androidx.annotation.NonNull TextInputLayout layoutTxtNum,
                             @androidx.annotation.NonNull LinearLayout lylBalance,
                             @androidx.annotation.NonNull LinearLayout lylNoteImg,
                             @androidx.annotation.NonNull LinearLayout lylNum,
                             @androidx.annotation.NonNull LinearLayout lylParent,
                             @androidx.annotation.NonNull LinearLayout lylSolfa,
                             @androidx.annotation.NonNull LinearLayout lylSwhNorthOrSouth,
                             @androidx.annotation.NonNull LinearLayout lylTypeCheckedPay,
                             @androidx.annotation.NonNull LinearLayout lylTypeNum,
                             @androidx.annotation.NonNull SwitchCompat swhNorthOrSouth,
                             @androidx.annotation.NonNull MaterialButtonToggleGroup toggleGroupTypeCheckedPay,
                             @androidx.annotation.NonNull MaterialButtonToggleGroup toggleGroupTypeNum,
                             @androidx.annotation.NonNull AppCompatTextView txtAvailableCred,
                             @androidx.annotation.NonNull AppCompatTextView txtAvailableCredLbl,
                             @androidx.annotation.NonNull AppCompatTextView txtDeposit,
                             @androidx.annotation.NonNull AppCompatTextView txtDepositLbl,
                             @androidx.annotation.NonNull AppCompatTextView txtMsgSwhNorthOrSouth,
                             @androidx.annotation.NonNull AppCompatTextView txtName,
                             @androidx.annotation.NonNull AppCompatAutoCompleteTextView txtNum,
                             @androidx.annotation.NonNull AppCompatTextView txtSolfa,
                             @androidx.annotation.NonNull AppCompatTextView txtTitle) {
		// Only stores references. All null and type checks happen in bind before this private
		// constructor is reached.
		this.rootView = rootView;
		this.btnAll = btnAll;
		this.btnImport = btnImport;
		this.btnPostp = btnPostp;
		this.btnPrep = btnPrep;
		this.horzScroll = horzScroll;
		this.imgBrand = imgBrand;
		this.layoutTxtNum = layoutTxtNum;
		this.lylBalance = lylBalance;
		this.lylNoteImg = lylNoteImg;
		this.lylNum = lylNum;
		this.lylParent = lylParent;
		this.lylSolfa = lylSolfa;
		this.lylSwhNorthOrSouth = lylSwhNorthOrSouth;
		this.lylTypeCheckedPay = lylTypeCheckedPay;
		this.lylTypeNum = lylTypeNum;
		this.swhNorthOrSouth = swhNorthOrSouth;
		this.toggleGroupTypeCheckedPay = toggleGroupTypeCheckedPay;
		this.toggleGroupTypeNum = toggleGroupTypeNum;
		this.txtAvailableCred = txtAvailableCred;
		this.txtAvailableCredLbl = txtAvailableCredLbl;
		this.txtDeposit = txtDeposit;
		this.txtDepositLbl = txtDepositLbl;
		this.txtMsgSwhNorthOrSouth = txtMsgSwhNorthOrSouth;
		this.txtName = txtName;
		this.txtNum = txtNum;
		this.txtSolfa = txtSolfa;
		this.txtTitle = txtTitle;
	}

	@androidx.annotation.NonNull
	public CoordinatorLayout getRoot() {
        return rootView;
    }

	@androidx.annotation.NonNull
	public static PayBoundsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                           @androidx.annotation.Nullable ViewGroup parent,
                                           boolean attachToParent) {
		// Inflates against parent with attach false so layout params come from the parent, then
		// attaches manually. With attachToParent true, parent must be non-null because addView is
		// called on it directly.
		View root = inflater.inflate(R.layout.fragment_pay_bounds, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, which the layout must make a CoordinatorLayout for the
        // cast in bind to succeed.
        return bind(root);
    }

	@androidx.annotation.NonNull
	public static PayBoundsBinding bind(@androidx.annotation.NonNull View rootView) {
                // Tracks the id under lookup. It is assigned before each search, so when a break
                // leaves the block it still holds the id of the view that was not found.
                int id;
                // The labeled block stands in for early returns. Any break jumps past the
                // constructor call straight to the error path below. Falling out of the block
                // normally cannot happen, because it ends with a return.
                missingId: {
                    id = R.id.btn_all;

                    // findChildViewById returns the first matching descendant below the root, or
                    // null if none has this id. The generic result is cast at the assignment, so a
                    // wrong view class throws ClassCastException here instead of reaching the
                    // missing-view path.
                    MaterialButton btnAll = ViewBindings.findChildViewById(rootView, id);

                    if (btnAll == null) {
                        break missingId;
                    }
                    id = R.id.btn_import;

                    ImageButton btnImport = ViewBindings.findChildViewById(rootView, id);

                    if (btnImport == null) {
                        break missingId;
                    }
                    id = R.id.btn_postp;

                    MaterialButton btnPostp = ViewBindings.findChildViewById(rootView, id);

                    if (btnPostp == null) {
                        break missingId;
                    }
                    id = R.id.btn_prep;

                    MaterialButton btnPrep = ViewBindings.findChildViewById(rootView, id);

                    if (btnPrep == null) {
                        break missingId;
                    }
                    // The id horz_scoll is checked fifth. If both it and an earlier view were
                    // absent, only the earlier one would be named in the exception.
                    id = R.id.horz_scoll;

                    HorizontalScrollView horzScroll = ViewBindings.findChildViewById(rootView, id);

                    if (horzScroll == null) {
                        break missingId;
                    }
                    id = R.id.img_brand;

                    AppCompatImageView imgBrand = ViewBindings.findChildViewById(rootView, id);

                    if (imgBrand == null) {
                        break missingId;
                    }
                    id = R.id.layout_txt_num;

                    TextInputLayout layoutTxtNum = ViewBindings.findChildViewById(rootView, id);

                    if (layoutTxtNum == null) {
                        break missingId;
                    }
                    id = R.id.lylBalance;

                    LinearLayout lylBalance = ViewBindings.findChildViewById(rootView, id);

                    if (lylBalance == null) {
                        break missingId;
                    }
                    id = R.id.lyl_note_img;

                    LinearLayout lylNoteImg = ViewBindings.findChildViewById(rootView, id);

                    if (lylNoteImg == null) {
                        break missingId;
                    }
                    id = R.id.lyl_num;

                    LinearLayout lylNum = ViewBindings.findChildViewById(rootView, id);

                    if (lylNum == null) {
                        break missingId;
                    }
                    id = R.id.lyl_parent;

                    LinearLayout lylParent = ViewBindings.findChildViewById(rootView, id);

                    if (lylParent == null) {
                        break missingId;
                    }
                    id = R.id.lylSolfa;

                    LinearLayout lylSolfa = ViewBindings.findChildViewById(rootView, id);

                    if (lylSolfa == null) {
                        break missingId;
                    }
                    id = R.id.lyl_swh_north_or_south;

                    LinearLayout lylSwhNorthOrSouth = ViewBindings.findChildViewById(rootView, id);

                    if (lylSwhNorthOrSouth == null) {
                        break missingId;
                    }
                    id = R.id.lylTypeCheckedPay;

                    LinearLayout lylTypeCheckedPay = ViewBindings.findChildViewById(rootView, id);

                    if (lylTypeCheckedPay == null) {
                        break missingId;
                    }
                    id = R.id.lyl_type_number;

                    LinearLayout lylTypeNum = ViewBindings.findChildViewById(rootView, id);

                    if (lylTypeNum == null) {
                        break missingId;
                    }
                    id = R.id.swh_north_or_south;

                    SwitchCompat swhNorthOrSouth = ViewBindings.findChildViewById(rootView, id);

                    if (swhNorthOrSouth == null) {
                        break missingId;
                    }
                    // The toggle-group ids are camelCase, matching their field names exactly.
                    id = R.id.toggleGroupTypeCheckedPay;

                    MaterialButtonToggleGroup toggleGroupTypeCheckedPay = ViewBindings.findChildViewById(rootView, id);

                    if (toggleGroupTypeCheckedPay == null) {
                        break missingId;
                    }
                    id = R.id.toggleGroupTypeNum;

                    MaterialButtonToggleGroup toggleGroupTypeNum = ViewBindings.findChildViewById(rootView, id);

                    if (toggleGroupTypeNum == null) {
                        break missingId;
                    }
                    id = R.id.txt_available_cred;

                    AppCompatTextView txtAvailableCred = ViewBindings.findChildViewById(rootView, id);

                    if (txtAvailableCred == null) {
                        break missingId;
                    }
                    id = R.id.txt_available_cred_lbl;

                    AppCompatTextView txtAvailableCredLbl = ViewBindings.findChildViewById(rootView, id);

                    if (txtAvailableCredLbl == null) {
                        break missingId;
                    }
                    id = R.id.txt_deposit;

                    AppCompatTextView txtDeposit = ViewBindings.findChildViewById(rootView, id);

                    if (txtDeposit == null) {
                        break missingId;
                    }
                    id = R.id.txt_deposit_lbl;

                    AppCompatTextView txtDepositLbl = ViewBindings.findChildViewById(rootView, id);

                    if (txtDepositLbl == null) {
                        break missingId;
                    }
                    id = R.id.txt_msg_swh_north_or_south;

                    AppCompatTextView txtMsgSwhNorthOrSouth = ViewBindings.findChildViewById(rootView, id);

                    if (txtMsgSwhNorthOrSouth == null) {
                        break missingId;
                    }
                    id = R.id.txt_name;

                    AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);

                    if (txtName == null) {
                        break missingId;
                    }
                    // The id is txtNum in camelCase, next to snake_case ids such as txt_name and
                    // txt_solfa.
                    id = R.id.txtNum;

                    AppCompatAutoCompleteTextView txtNum = ViewBindings.findChildViewById(rootView, id);

                    if (txtNum == null) {
                        break missingId;
                    }
                    id = R.id.txt_solfa;

                    AppCompatTextView txtSolfa = ViewBindings.findChildViewById(rootView, id);

                    if (txtSolfa == null) {
                        break missingId;
                    }
                    id = R.id.txt_title;

                    AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);

                    if (txtTitle == null) {
                        break missingId;
                    }

                    // Reached only after all twenty-seven lookups returned views. The root cast
                    // happens here, after the lookups, so a missing child is reported before a
                    // wrong root type would be.
                    return new PayBoundsBinding((CoordinatorLayout) rootView, btnAll, btnImport, btnPostp, btnPrep, horzScroll, imgBrand, layoutTxtNum, lylBalance, lylNoteImg, lylNum, lylParent, lylSolfa, lylSwhNorthOrSouth, lylTypeCheckedPay, lylTypeNum, swhNorthOrSouth, toggleGroupTypeCheckedPay, toggleGroupTypeNum, txtAvailableCred, txtAvailableCredLbl, txtDeposit, txtDepositLbl, txtMsgSwhNorthOrSouth, txtName, txtNum, txtSolfa, txtTitle);
                }
                // Reached only by a break. getResourceName turns the stored id into a name of the
                // form package:id/entry, for example one ending in id/txt_title when the title
                // view is absent, and the message carries that name.
                String missingId = rootView.getResources().getResourceName(id);

                // NullPointerException is used for every missing view, so callers can tell one
                // missing id from another only by the message text.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
