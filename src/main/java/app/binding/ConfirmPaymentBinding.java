/*
 * Turns the view tree of the dialog_confirm_payment layout into one object holding a typed,
 * non-null reference to each required child view. inflate builds the tree from that layout,
 * optionally attaches it to a parent, and passes the root to bind. bind looks each ID up under the
 * root in a fixed order, stops at the first one that is absent, and reports it with a
 * NullPointerException naming its resource. The lyl_more_data subtree is wrapped in its own
 * ServiceStatusBinding rather than kept as a raw view. All fields are final and are set once by
 * the private constructor, which only bind calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

/**
 * Instances are only created through bind or inflate, so holding one means every listed view was
 * found under the root when bind ran; the references are not refreshed if views are later added to
 * or removed from the tree.
 */
public final class ConfirmPaymentBinding {
  /**
   * Kept private and exposed through getRoot; typed as CoordinatorLayout because bind casts the
   * root to that class before constructing the binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNorth;

  @NonNull
  public final AppCompatButton btnPaySms;

  @NonNull
  public final MaterialButton btnSouth;

  @NonNull
  public final ImageButton btnTime;

  @NonNull
  public final AppCompatImageView cardLogo;

  @NonNull
  public final SwitchCompat confirm;

  @NonNull
  public final AppCompatButton dialogButtonNegative;

  @NonNull
  public final AppCompatButton dialogButtonPositive;

  @NonNull
  public final AppCompatTextView dialogSubTitle;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView imgPerson;

  @NonNull
  public final TextInputLayout layoutInsertExtraAmount;

  @NonNull
  public final LinearLayout lylAlert;

  @NonNull
  public final LinearLayout lylAmount;

  @NonNull
  public final LinearLayout lylAmountExtra;

  @NonNull
  public final LinearLayout lylAmountFinal;

  @NonNull
  public final LinearLayout lylBtnChecked;

  @NonNull
  public final LinearLayout lylBtnPay;

  @NonNull
  public final LinearLayout lylBtnPaySms;

  @NonNull
  public final LinearLayout lylCount;

  @NonNull
  public final CardView lylLastPay;

  /**
   * Unlike the other fields this is a binding, not a view, so callers reach the children of the
   * lyl_more_data subtree through its fields rather than through lookups by ID.
   */
  @NonNull
  public final ServiceStatusBinding lylMoreData;

  @NonNull
  public final NestedScrollView lylNesScroll;

  @NonNull
  public final LinearLayout lylNote;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final AppCompatTextView txtAlert;

  @NonNull
  public final AppCompatTextView txtAlertInfo;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtAmountExtra;

  @NonNull
  public final AppCompatTextView txtAmountExtraLbl;

  @NonNull
  public final AppCompatTextView txtAmountExtraWorld;

  @NonNull
  public final AppCompatTextView txtAmountFinal;

  @NonNull
  public final AppCompatTextView txtAmountFinalLbl;

  @NonNull
  public final AppCompatTextView txtAmountLbl;

  @NonNull
  public final AppCompatTextView txtAmountWorld;

  @NonNull
  public final AppCompatTextView txtAmountWorldFinal;

  @NonNull
  public final AppCompatTextView txtCountFinal;

  @NonNull
  public final AppCompatTextView txtCountLbl;

  /**
   * The only AppCompatEditText here; it is a separate field from layoutInsertExtraAmount, which
   * holds the TextInputLayout found under its own ID.
   */
  @NonNull
  public final AppCompatEditText txtInsertExtraAmount;

  @NonNull
  public final AppCompatTextView txtLastPayAmt;

  @NonNull
  public final AppCompatTextView txtLastPayDate;

  @NonNull
  public final AppCompatTextView txtLastPayLabel;

  @NonNull
  public final AppCompatTextView txtLastPayProductName;

  @NonNull
  public final AppCompatTextView txtLastPayStatus;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtNo;

  @NonNull
  public final AppCompatTextView txtNote;

  @NonNull
  public final AppCompatTextView txtPriceNote;

  @NonNull
  public final AppCompatTextView txtToNumber;

  @NonNull
  public final AppCompatTextView txtTypeOp;

  @NonNull
  public final AppCompatTextView txtYmBoundAcType;

  /**
   * Private, so the only way to fill these fields is bind, which reaches this call only after
   * every lookup returned non-null. The parameter order must match the argument list at the end of
   * bind exactly; many parameters share a type, so swapping two of them would still compile and
   * would silently mix up the fields.
   */
  private ConfirmPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNorth, @NonNull AppCompatButton btnPaySms,
      @NonNull MaterialButton btnSouth, @NonNull ImageButton btnTime,
      @NonNull AppCompatImageView cardLogo, @NonNull SwitchCompat confirm,
      @NonNull AppCompatButton dialogButtonNegative, @NonNull AppCompatButton dialogButtonPositive,
      @NonNull AppCompatTextView dialogSubTitle, @NonNull AppCompatTextView dialogTitle,
      @NonNull FloatingActionButton fab, @NonNull AppCompatImageView imgPerson,
      @NonNull TextInputLayout layoutInsertExtraAmount, @NonNull LinearLayout lylAlert,
      @NonNull LinearLayout lylAmount, @NonNull LinearLayout lylAmountExtra,
      @NonNull LinearLayout lylAmountFinal, @NonNull LinearLayout lylBtnChecked,
      @NonNull LinearLayout lylBtnPay, @NonNull LinearLayout lylBtnPaySms,
      @NonNull LinearLayout lylCount, @NonNull CardView lylLastPay,
      @NonNull ServiceStatusBinding lylMoreData, @NonNull NestedScrollView lylNesScroll,
      @NonNull LinearLayout lylNote, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull AppCompatTextView txtAlert, @NonNull AppCompatTextView txtAlertInfo,
      @NonNull AppCompatTextView txtAmount, @NonNull AppCompatTextView txtAmountExtra,
      @NonNull AppCompatTextView txtAmountExtraLbl, @NonNull AppCompatTextView txtAmountExtraWorld,
      @NonNull AppCompatTextView txtAmountFinal, @NonNull AppCompatTextView txtAmountFinalLbl,
      @NonNull AppCompatTextView txtAmountLbl, @NonNull AppCompatTextView txtAmountWorld,
      @NonNull AppCompatTextView txtAmountWorldFinal, @NonNull AppCompatTextView txtCountFinal,
      @NonNull AppCompatTextView txtCountLbl, @NonNull AppCompatEditText txtInsertExtraAmount,
      @NonNull AppCompatTextView txtLastPayAmt, @NonNull AppCompatTextView txtLastPayDate,
      @NonNull AppCompatTextView txtLastPayLabel, @NonNull AppCompatTextView txtLastPayProductName,
      @NonNull AppCompatTextView txtLastPayStatus, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtNo, @NonNull AppCompatTextView txtNote,
      @NonNull AppCompatTextView txtPriceNote, @NonNull AppCompatTextView txtToNumber,
      @NonNull AppCompatTextView txtTypeOp, @NonNull AppCompatTextView txtYmBoundAcType) {
    // Plain assignments with no checks; the non-null guarantee comes from the lookups in bind, not
    // from here.
    this.rootView = rootView;
    this.btnNorth = btnNorth;
    this.btnPaySms = btnPaySms;
    this.btnSouth = btnSouth;
    this.btnTime = btnTime;
    this.cardLogo = cardLogo;
    this.confirm = confirm;
    this.dialogButtonNegative = dialogButtonNegative;
    this.dialogButtonPositive = dialogButtonPositive;
    this.dialogSubTitle = dialogSubTitle;
    this.dialogTitle = dialogTitle;
    this.fab = fab;
    this.imgPerson = imgPerson;
    this.layoutInsertExtraAmount = layoutInsertExtraAmount;
    this.lylAlert = lylAlert;
    this.lylAmount = lylAmount;
    this.lylAmountExtra = lylAmountExtra;
    this.lylAmountFinal = lylAmountFinal;
    this.lylBtnChecked = lylBtnChecked;
    this.lylBtnPay = lylBtnPay;
    this.lylBtnPaySms = lylBtnPaySms;
    this.lylCount = lylCount;
    this.lylLastPay = lylLastPay;
    this.lylMoreData = lylMoreData;
    this.lylNesScroll = lylNesScroll;
    this.lylNote = lylNote;
    this.toggleGroup = toggleGroup;
    this.txtAlert = txtAlert;
    this.txtAlertInfo = txtAlertInfo;
    this.txtAmount = txtAmount;
    this.txtAmountExtra = txtAmountExtra;
    this.txtAmountExtraLbl = txtAmountExtraLbl;
    this.txtAmountExtraWorld = txtAmountExtraWorld;
    this.txtAmountFinal = txtAmountFinal;
    this.txtAmountFinalLbl = txtAmountFinalLbl;
    this.txtAmountLbl = txtAmountLbl;
    this.txtAmountWorld = txtAmountWorld;
    this.txtAmountWorldFinal = txtAmountWorldFinal;
    this.txtCountFinal = txtCountFinal;
    this.txtCountLbl = txtCountLbl;
    this.txtInsertExtraAmount = txtInsertExtraAmount;
    this.txtLastPayAmt = txtLastPayAmt;
    this.txtLastPayDate = txtLastPayDate;
    this.txtLastPayLabel = txtLastPayLabel;
    this.txtLastPayProductName = txtLastPayProductName;
    this.txtLastPayStatus = txtLastPayStatus;
    this.txtName = txtName;
    this.txtNo = txtNo;
    this.txtNote = txtNote;
    this.txtPriceNote = txtPriceNote;
    this.txtToNumber = txtToNumber;
    this.txtTypeOp = txtTypeOp;
    this.txtYmBoundAcType = txtYmBoundAcType;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, or that inflate created, so
   * callers use it whenever they need the whole tree rather than a single child.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent may be null and only affects how the root's layout params are built.
   */
  @NonNull
  public static ConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the layout's own top
    // view, which bind needs as its root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_confirm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the unattached paths bind the same root, so a layout missing any
    // required ID fails here with the exception thrown at the end of bind.
    return bind(root);
  }

  /**
   * Accepts any view but ends by casting it to CoordinatorLayout, so a root of another class
   * passes every lookup and then fails with ClassCastException. The lookups search below rootView,
   * so each ID must belong to one of its descendants.
   */
  @NonNull
  public static ConfirmPaymentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID whose view was null;
    // the code after the labeled block reads it to build the error message.
    int id;
    // Labeled block used as an early exit: every failed lookup breaks out of it, while the success
    // path returns from inside, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.btn_north;
      // findChildViewById returns a generic view type that is assigned straight to the declared
      // class, so a view with this ID but of another class fails with ClassCastException at this
      // assignment rather than with the missing-view message.
      MaterialButton btnNorth = ViewBindings.findChildViewById(rootView, id);
      if (btnNorth == null) {
        break missingId;
      }

      // Only the first absent ID in this sequence is reported: if btn_pay_sms and btn_south were
      // both missing, the break here leaves id set to btn_pay_sms and btn_south is never looked
      // up.
      id = R.id.btn_pay_sms;
      AppCompatButton btnPaySms = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySms == null) {
        break missingId;
      }

      id = R.id.btn_south;
      MaterialButton btnSouth = ViewBindings.findChildViewById(rootView, id);
      if (btnSouth == null) {
        break missingId;
      }

      id = R.id.btn_time;
      ImageButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.card_logo;
      AppCompatImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.confirm;
      SwitchCompat confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_button_negative;
      AppCompatButton dialogButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNegative == null) {
        break missingId;
      }

      id = R.id.dialog_button_positive;
      AppCompatButton dialogButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_sub_title;
      AppCompatTextView dialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.img_person;
      AppCompatImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      // The text-input wrapper and the edit field under txt_insert_extra_amount are looked up by
      // separate IDs, so removing either one from the layout breaks binding even if the other
      // remains.
      id = R.id.layout_insert_extra_amount;
      TextInputLayout layoutInsertExtraAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsertExtraAmount == null) {
        break missingId;
      }

      id = R.id.lyl_alert;
      LinearLayout lylAlert = ViewBindings.findChildViewById(rootView, id);
      if (lylAlert == null) {
        break missingId;
      }

      id = R.id.lyl_amount;
      LinearLayout lylAmount = ViewBindings.findChildViewById(rootView, id);
      if (lylAmount == null) {
        break missingId;
      }

      id = R.id.lyl_amount_extra;
      LinearLayout lylAmountExtra = ViewBindings.findChildViewById(rootView, id);
      if (lylAmountExtra == null) {
        break missingId;
      }

      id = R.id.lyl_amount_final;
      LinearLayout lylAmountFinal = ViewBindings.findChildViewById(rootView, id);
      if (lylAmountFinal == null) {
        break missingId;
      }

      id = R.id.lyl_btn_checked;
      LinearLayout lylBtnChecked = ViewBindings.findChildViewById(rootView, id);
      if (lylBtnChecked == null) {
        break missingId;
      }

      id = R.id.lyl_btn_pay;
      LinearLayout lylBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (lylBtnPay == null) {
        break missingId;
      }

      id = R.id.lyl_btn_pay_sms;
      LinearLayout lylBtnPaySms = ViewBindings.findChildViewById(rootView, id);
      if (lylBtnPaySms == null) {
        break missingId;
      }

      id = R.id.lyl_count;
      LinearLayout lylCount = ViewBindings.findChildViewById(rootView, id);
      if (lylCount == null) {
        break missingId;
      }

      id = R.id.lyl_last_pay;
      CardView lylLastPay = ViewBindings.findChildViewById(rootView, id);
      if (lylLastPay == null) {
        break missingId;
      }

      // Looked up as a plain View because its children are bound by ServiceStatusBinding.bind over
      // this subtree; the resulting wrapper, not the view, is what the constructor receives.
      id = R.id.lyl_more_data;
      View lylMoreData = ViewBindings.findChildViewById(rootView, id);
      if (lylMoreData == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces before
      // later IDs such as lyl_nes_scroll are checked.
      ServiceStatusBinding binding_lylMoreData = ServiceStatusBinding.bind(lylMoreData);

      id = R.id.lyl_nes_scroll;
      NestedScrollView lylNesScroll = ViewBindings.findChildViewById(rootView, id);
      if (lylNesScroll == null) {
        break missingId;
      }

      id = R.id.lyl_note;
      LinearLayout lylNote = ViewBindings.findChildViewById(rootView, id);
      if (lylNote == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike the snake_case IDs around it, so the R.id name
      // here must match the layout's spelling exactly.
      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.txt_alert;
      AppCompatTextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.txt_alert_info;
      AppCompatTextView txtAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertInfo == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_amount_extra;
      AppCompatTextView txtAmountExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountExtra == null) {
        break missingId;
      }

      id = R.id.txt_amount_extra_lbl;
      AppCompatTextView txtAmountExtraLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountExtraLbl == null) {
        break missingId;
      }

      id = R.id.txt_amount_extra_world;
      AppCompatTextView txtAmountExtraWorld = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountExtraWorld == null) {
        break missingId;
      }

      id = R.id.txt_amount_final;
      AppCompatTextView txtAmountFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountFinal == null) {
        break missingId;
      }

      id = R.id.txt_amount_final_lbl;
      AppCompatTextView txtAmountFinalLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountFinalLbl == null) {
        break missingId;
      }

      id = R.id.txt_amount_lbl;
      AppCompatTextView txtAmountLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountLbl == null) {
        break missingId;
      }

      id = R.id.txt_amount_world;
      AppCompatTextView txtAmountWorld = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountWorld == null) {
        break missingId;
      }

      id = R.id.txt_amount_world_final;
      AppCompatTextView txtAmountWorldFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountWorldFinal == null) {
        break missingId;
      }

      id = R.id.txt_count_final;
      AppCompatTextView txtCountFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtCountFinal == null) {
        break missingId;
      }

      id = R.id.txt_count_lbl;
      AppCompatTextView txtCountLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtCountLbl == null) {
        break missingId;
      }

      id = R.id.txt_insert_extra_amount;
      AppCompatEditText txtInsertExtraAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtInsertExtraAmount == null) {
        break missingId;
      }

      id = R.id.txt_last_pay_amt;
      AppCompatTextView txtLastPayAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtLastPayAmt == null) {
        break missingId;
      }

      id = R.id.txt_last_pay_date;
      AppCompatTextView txtLastPayDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastPayDate == null) {
        break missingId;
      }

      id = R.id.txt_last_pay_label;
      AppCompatTextView txtLastPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLastPayLabel == null) {
        break missingId;
      }

      id = R.id.txt_last_pay_product_name;
      AppCompatTextView txtLastPayProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastPayProductName == null) {
        break missingId;
      }

      id = R.id.txt_last_pay_status;
      AppCompatTextView txtLastPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLastPayStatus == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_no;
      AppCompatTextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_note;
      AppCompatTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_price_note;
      AppCompatTextView txtPriceNote = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceNote == null) {
        break missingId;
      }

      id = R.id.txt_to_number;
      AppCompatTextView txtToNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtToNumber == null) {
        break missingId;
      }

      id = R.id.txt_type_op;
      AppCompatTextView txtTypeOp = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOp == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every one of the 52 required child
      // IDs was found.
      id = R.id.txt_ym_bound_ac_type;
      AppCompatTextView txtYmBoundAcType = ViewBindings.findChildViewById(rootView, id);
      if (txtYmBoundAcType == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; the arguments mirror the constructor's
      // parameters one for one, with binding_lylMoreData in the lylMoreData slot.
      return new ConfirmPaymentBinding((CoordinatorLayout) rootView, btnNorth, btnPaySms, btnSouth,
          btnTime, cardLogo, confirm, dialogButtonNegative, dialogButtonPositive, dialogSubTitle,
          dialogTitle, fab, imgPerson, layoutInsertExtraAmount, lylAlert, lylAmount, lylAmountExtra,
          lylAmountFinal, lylBtnChecked, lylBtnPay, lylBtnPaySms, lylCount, lylLastPay,
          binding_lylMoreData, lylNesScroll, lylNote, toggleGroup, txtAlert, txtAlertInfo,
          txtAmount, txtAmountExtra, txtAmountExtraLbl, txtAmountExtraWorld, txtAmountFinal,
          txtAmountFinalLbl, txtAmountLbl, txtAmountWorld, txtAmountWorldFinal, txtCountFinal,
          txtCountLbl, txtInsertExtraAmount, txtLastPayAmt, txtLastPayDate, txtLastPayLabel,
          txtLastPayProductName, txtLastPayStatus, txtName, txtNo, txtNote, txtPriceNote,
          txtToNumber, txtTypeOp, txtYmBoundAcType);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in
    // package:type/entry form, for example one ending in id/btn_time when btn_time was the absent
    // view; an ID with no resource name would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a broken layout at bind time, with the resource name appended to a fixed prefix,
    // rather than letting a null reference surface later in a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
