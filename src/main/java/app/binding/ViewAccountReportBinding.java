/*
 * Holds typed references to the view_account_report layout: a CardView root with eight
 * LinearLayout children and twelve TextView children. inflate creates the view tree from the
 * layout resource and passes its root to bind, or a caller can pass an existing tree to bind. bind
 * looks up all twenty children by id in a fixed order and constructs the binding only after the
 * last one is found. The first lookup that returns null ends the search, and the exception names
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class ViewAccountReportBinding {
  /**
   * A CardView root, unlike the fragment bindings, so the cast in bind expects the layout's
   * top-level element to be a CardView.
   */
  @NonNull
  private final CardView root;

  /**
   * Every public field is final and guaranteed non-null once an instance exists, because the
   * private constructor is reachable only through bind's completed checks.
   */
  @NonNull
  public final LinearLayout lylBalance;

  @NonNull
  public final LinearLayout lylCredit;

  @NonNull
  public final LinearLayout lylDeposit;

  @NonNull
  public final LinearLayout lylDepositStatus;

  @NonNull
  public final LinearLayout lylFromTo;

  @NonNull
  public final LinearLayout lylFullname;

  @NonNull
  public final LinearLayout lylNote;

  @NonNull
  public final LinearLayout lylRefType;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDeposit;

  @NonNull
  public final TextView txtDepositStatus;

  @NonNull
  public final TextView txtFromToLbl;

  @NonNull
  public final TextView txtFullname;

  @NonNull
  public final TextView txtNameLbl;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtRefType;

  @NonNull
  public final TextView txtTransferCost;

  @NonNull
  public final TextView txtTransferTo;

  /**
   * The parameters come in the same order as the fields. Most share a type, so a misplaced
   * argument compiles but binds the wrong view to a field.
   */
  private ViewAccountReportBinding(@NonNull CardView rootView, @NonNull LinearLayout lylBalance,
      @NonNull LinearLayout lylCredit, @NonNull LinearLayout lylDeposit,
      @NonNull LinearLayout lylDepositStatus, @NonNull LinearLayout lylFromTo,
      @NonNull LinearLayout lylFullname, @NonNull LinearLayout lylNote,
      @NonNull LinearLayout lylRefType, @NonNull TextView txtBalance, @NonNull TextView txtDate,
      @NonNull TextView txtDeposit, @NonNull TextView txtDepositStatus,
      @NonNull TextView txtFromToLbl, @NonNull TextView txtFullname, @NonNull TextView txtNameLbl,
      @NonNull TextView txtNo, @NonNull TextView txtNote, @NonNull TextView txtRefType,
      @NonNull TextView txtTransferCost, @NonNull TextView txtTransferTo) {
    this.root = rootView;
    this.lylBalance = lylBalance;
    this.lylCredit = lylCredit;
    this.lylDeposit = lylDeposit;
    this.lylDepositStatus = lylDepositStatus;
    this.lylFromTo = lylFromTo;
    this.lylFullname = lylFullname;
    this.lylNote = lylNote;
    this.lylRefType = lylRefType;
    this.txtBalance = txtBalance;
    this.txtDate = txtDate;
    this.txtDeposit = txtDeposit;
    this.txtDepositStatus = txtDepositStatus;
    this.txtFromToLbl = txtFromToLbl;
    this.txtFullname = txtFullname;
    this.txtNameLbl = txtNameLbl;
    this.txtNo = txtNo;
    this.txtNote = txtNote;
    this.txtRefType = txtRefType;
    this.txtTransferCost = txtTransferCost;
    this.txtTransferTo = txtTransferTo;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewAccountReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still giving it layout params from parent. If
    // parent is null, the inflater has no params to apply.
    View root = inflater.inflate(R.layout.view_account_report, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and needs parent to be non-null then.
      parent.addView(root);
    }
    // Any missing-view exception from bind happens after the addView above, so the parent can
    // already hold the root when the error is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewAccountReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id before it searches, so on a break id holds exactly the id whose view was
    // not found.
    missingId: {
      // All LinearLayout ids are checked first, then the TextView ids. For example, if lyl_note
      // (seventh) and txt_date (tenth) are both missing, only lyl_note is reported.
      id = R.id.lyl_balance;
      LinearLayout lylBalance = ViewBindings.findChildViewById(rootView, R.id.lyl_balance);
      if (lylBalance == null) {
        break missingId;
      }

      id = R.id.lyl_credit;
      LinearLayout lylCredit = ViewBindings.findChildViewById(rootView, R.id.lyl_credit);
      if (lylCredit == null) {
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

      id = R.id.lyl_from_to;
      LinearLayout lylFromTo = ViewBindings.findChildViewById(rootView, R.id.lyl_from_to);
      if (lylFromTo == null) {
        break missingId;
      }

      id = R.id.lyl_fullname;
      LinearLayout lylFullname = ViewBindings.findChildViewById(rootView, R.id.lyl_fullname);
      if (lylFullname == null) {
        break missingId;
      }

      id = R.id.lyl_note;
      LinearLayout lylNote = ViewBindings.findChildViewById(rootView, R.id.lyl_note);
      if (lylNote == null) {
        break missingId;
      }

      id = R.id.lyl_ref_type;
      LinearLayout lylRefType = ViewBindings.findChildViewById(rootView, R.id.lyl_ref_type);
      if (lylRefType == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      // The TextView lookups cast to TextView, which also accepts subclasses such as
      // AppCompatTextView declared in the layout.
      TextView txtBalance = ViewBindings.findChildViewById(rootView, R.id.txt_balance);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, R.id.txt_date);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_deposit;
      TextView txtDeposit = ViewBindings.findChildViewById(rootView, R.id.txt_deposit);
      if (txtDeposit == null) {
        break missingId;
      }

      id = R.id.txt_deposit_status;
      TextView txtDepositStatus = ViewBindings.findChildViewById(rootView, R.id.txt_deposit_status);
      if (txtDepositStatus == null) {
        break missingId;
      }

      id = R.id.txt_from_to_lbl;
      TextView txtFromToLbl = ViewBindings.findChildViewById(rootView, R.id.txt_from_to_lbl);
      if (txtFromToLbl == null) {
        break missingId;
      }

      id = R.id.txt_fullname;
      TextView txtFullname = ViewBindings.findChildViewById(rootView, R.id.txt_fullname);
      if (txtFullname == null) {
        break missingId;
      }

      id = R.id.txt_name_lbl;
      TextView txtNameLbl = ViewBindings.findChildViewById(rootView, R.id.txt_name_lbl);
      if (txtNameLbl == null) {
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

      id = R.id.txt_ref_type;
      TextView txtRefType = ViewBindings.findChildViewById(rootView, R.id.txt_ref_type);
      if (txtRefType == null) {
        break missingId;
      }

      id = R.id.txt_transfer_cost;
      TextView txtTransferCost = ViewBindings.findChildViewById(rootView, R.id.txt_transfer_cost);
      if (txtTransferCost == null) {
        break missingId;
      }

      id = R.id.txt_transfer_to;
      TextView txtTransferTo = ViewBindings.findChildViewById(rootView, R.id.txt_transfer_to);
      if (txtTransferTo == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The cast to CardView can still fail with
      // ClassCastException if the root has another type.
      return new ViewAccountReportBinding((CardView) rootView, lylBalance, lylCredit, lylDeposit,
          lylDepositStatus, lylFromTo, lylFullname, lylNote, lylRefType, txtBalance, txtDate,
          txtDeposit, txtDepositStatus, txtFromToLbl, txtFullname, txtNameLbl, txtNo, txtNote,
          txtRefType, txtTransferCost, txtTransferTo);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
