/*
 * Holds typed references to the view_account_report_new layout: a CardView root and twenty-three
 * children, namely one ImageButton, eleven LinearLayouts, one HorizontalScrollView and ten
 * TextViews. inflate creates the tree and passes its root to bind. bind resolves every child by id
 * in a fixed order and builds the binding only when all are present. Several ids, such as
 * lyl_balance, txt_date and txt_no, are the same R.id constants that ViewAccountReportBinding
 * uses; only the inflated layout decides whether each is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class ViewAccountReportNewBinding {
  /**
   * A CardView, enforced only by the cast in bind after all child lookups have passed.
   */
  @NonNull
  private final CardView root;

  /**
   * Looked up first in bind, so when it is missing the error names btn_print regardless of any
   * other views that are absent.
   */
  @NonNull
  public final ImageButton btnPrint;

  @NonNull
  public final LinearLayout lylBalance;

  @NonNull
  public final LinearLayout lylBtn;

  @NonNull
  public final LinearLayout lylBtnPrint;

  @NonNull
  public final LinearLayout lylCredit;

  @NonNull
  public final LinearLayout lylDate;

  @NonNull
  public final LinearLayout lylDeposit;

  @NonNull
  public final LinearLayout lylDepositStatus;

  @NonNull
  public final LinearLayout lylDepositTypeName;

  /**
   * Typed HorizontalScrollView even though its prefix matches the LinearLayout fields. The lookup
   * casts to HorizontalScrollView, so the view with this id must be of that class.
   */
  @NonNull
  public final HorizontalScrollView lylHorScrollBtn;

  @NonNull
  public final LinearLayout lylId;

  @NonNull
  public final LinearLayout lylNote;

  @NonNull
  public final LinearLayout lylRefId;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCredit;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDebit;

  @NonNull
  public final TextView txtDepositStatus;

  @NonNull
  public final TextView txtDepositTypeName;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtRefId;

  /**
   * Only bind calls this constructor, after all twenty-three lookups. The argument order must
   * match the parameter list, since a swap between views of the same type still compiles.
   */
  private ViewAccountReportNewBinding(@NonNull CardView rootView, @NonNull ImageButton btnPrint,
      @NonNull LinearLayout lylBalance, @NonNull LinearLayout lylBtn,
      @NonNull LinearLayout lylBtnPrint, @NonNull LinearLayout lylCredit,
      @NonNull LinearLayout lylDate, @NonNull LinearLayout lylDeposit,
      @NonNull LinearLayout lylDepositStatus, @NonNull LinearLayout lylDepositTypeName,
      @NonNull HorizontalScrollView lylHorScrollBtn, @NonNull LinearLayout lylId,
      @NonNull LinearLayout lylNote, @NonNull LinearLayout lylRefId, @NonNull TextView txtBalance,
      @NonNull TextView txtCredit, @NonNull TextView txtDate, @NonNull TextView txtDebit,
      @NonNull TextView txtDepositStatus, @NonNull TextView txtDepositTypeName,
      @NonNull TextView txtId, @NonNull TextView txtNo, @NonNull TextView txtNote,
      @NonNull TextView txtRefId) {
    this.root = rootView;
    this.btnPrint = btnPrint;
    this.lylBalance = lylBalance;
    this.lylBtn = lylBtn;
    this.lylBtnPrint = lylBtnPrint;
    this.lylCredit = lylCredit;
    this.lylDate = lylDate;
    this.lylDeposit = lylDeposit;
    this.lylDepositStatus = lylDepositStatus;
    this.lylDepositTypeName = lylDepositTypeName;
    this.lylHorScrollBtn = lylHorScrollBtn;
    this.lylId = lylId;
    this.lylNote = lylNote;
    this.lylRefId = lylRefId;
    this.txtBalance = txtBalance;
    this.txtCredit = txtCredit;
    this.txtDate = txtDate;
    this.txtDebit = txtDebit;
    this.txtDepositStatus = txtDepositStatus;
    this.txtDepositTypeName = txtDepositTypeName;
    this.txtId = txtId;
    this.txtNo = txtNo;
    this.txtNote = txtNote;
    this.txtRefId = txtRefId;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewAccountReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here while parent supplies its layout params. Attaching happens in
    // the next step, and only on request.
    View root = inflater.inflate(R.layout.view_account_report_new, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Lookups happen after any attach, so a missing view throws with the root possibly already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewAccountReportNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The first failing lookup breaks to the throw. The only normal exit is the return after the
    // last check.
    missingId: {
      // The order is btn_print, then the LinearLayout ids including lyl_hor_scroll_btn, then the
      // TextView ids. For example, if lyl_date (sixth) and txt_debit (seventeenth) are both
      // missing, lyl_date is reported.
      id = R.id.btn_print;
      ImageButton btnPrint = ViewBindings.findChildViewById(rootView, R.id.btn_print);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.lyl_balance;
      LinearLayout lylBalance = ViewBindings.findChildViewById(rootView, R.id.lyl_balance);
      if (lylBalance == null) {
        break missingId;
      }

      id = R.id.lyl_btn;
      LinearLayout lylBtn = ViewBindings.findChildViewById(rootView, R.id.lyl_btn);
      if (lylBtn == null) {
        break missingId;
      }

      id = R.id.lyl_btn_print;
      LinearLayout lylBtnPrint = ViewBindings.findChildViewById(rootView, R.id.lyl_btn_print);
      if (lylBtnPrint == null) {
        break missingId;
      }

      id = R.id.lyl_credit;
      LinearLayout lylCredit = ViewBindings.findChildViewById(rootView, R.id.lyl_credit);
      if (lylCredit == null) {
        break missingId;
      }

      id = R.id.lyl_date;
      LinearLayout lylDate = ViewBindings.findChildViewById(rootView, R.id.lyl_date);
      if (lylDate == null) {
        break missingId;
      }

      id = R.id.lyl_deposit;
      LinearLayout lylDeposit = ViewBindings.findChildViewById(rootView, R.id.lyl_deposit);
      if (lylDeposit == null) {
        break missingId;
      }

      id = R.id.lyl_deposit_status;
      LinearLayout lylDepositStatus = ViewBindings.findChildViewById(rootView, R.id.lyl_deposit_status);
      if (lylDepositStatus == null) {
        break missingId;
      }

      id = R.id.lyl_deposit_type_name;
      LinearLayout lylDepositTypeName = ViewBindings.findChildViewById(rootView, R.id.lyl_deposit_type_name);
      if (lylDepositTypeName == null) {
        break missingId;
      }

      id = R.id.lyl_hor_scroll_btn;
      // The generic lookup is cast to HorizontalScrollView, so a view of another class with this
      // id raises ClassCastException instead of the missing-view error.
      HorizontalScrollView lylHorScrollBtn = ViewBindings.findChildViewById(rootView, R.id.lyl_hor_scroll_btn);
      if (lylHorScrollBtn == null) {
        break missingId;
      }

      id = R.id.lyl_id;
      LinearLayout lylId = ViewBindings.findChildViewById(rootView, R.id.lyl_id);
      if (lylId == null) {
        break missingId;
      }

      id = R.id.lyl_note;
      LinearLayout lylNote = ViewBindings.findChildViewById(rootView, R.id.lyl_note);
      if (lylNote == null) {
        break missingId;
      }

      id = R.id.lyl_ref_id;
      LinearLayout lylRefId = ViewBindings.findChildViewById(rootView, R.id.lyl_ref_id);
      if (lylRefId == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, R.id.txt_balance);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_credit;
      TextView txtCredit = ViewBindings.findChildViewById(rootView, R.id.txt_credit);
      if (txtCredit == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txt_date);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_debit;
      TextView txtDebit = ViewBindings.findChildViewById(rootView, R.id.txt_debit);
      if (txtDebit == null) {
        break missingId;
      }

      id = R.id.txt_deposit_status;
      TextView txtDepositStatus = ViewBindings.findChildViewById(rootView, R.id.txt_deposit_status);
      if (txtDepositStatus == null) {
        break missingId;
      }

      id = R.id.txt_deposit_type_name;
      TextView txtDepositTypeName = ViewBindings.findChildViewById(rootView, R.id.txt_deposit_type_name);
      if (txtDepositTypeName == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = ViewBindings.findChildViewById(rootView, R.id.txt_id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, R.id.txt_no);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, R.id.txt_note);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_ref_id;
      TextView txtRefId = ViewBindings.findChildViewById(rootView, R.id.txt_ref_id);
      if (txtRefId == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found. The cast to CardView is the last
      // check and throws ClassCastException for any other root type.
      return new ViewAccountReportNewBinding((CardView) rootView, btnPrint, lylBalance, lylBtn,
          lylBtnPrint, lylCredit, lylDate, lylDeposit, lylDepositStatus, lylDepositTypeName,
          lylHorScrollBtn, lylId, lylNote, lylRefId, txtBalance, txtCredit, txtDate, txtDebit,
          txtDepositStatus, txtDepositTypeName, txtId, txtNo, txtNote, txtRefId);
    }
    // Converts id, which still holds the failed lookup's id, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException, not a resource or state exception,
    // so callers catching it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
