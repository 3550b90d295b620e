/*
 * Gives callers typed access to one transfer-report card. inflate builds the view tree from
 * R.layout.view_account_report_transfer and passes it to bind. bind looks up each required child
 * by ID and calls the private constructor only once all of them are found. A returned instance
 * therefore has every public field non-null; a layout missing any of these IDs makes bind throw
 * instead. Callers fill the text and image views through the fields and use getRoot to place the
 * card in a hierarchy.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class AccountReportTransferBinding {
  /**
   * Top of the bound tree: the same object that was passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPrint;

  @NonNull
  public final ImageView imgFrom;

  @NonNull
  public final ImageView imgTo;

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

  @NonNull
  public final LinearLayout lylFrom;

  /**
   * Despite the lyl prefix this is a HorizontalScrollView, not a LinearLayout, so code that treats
   * the lyl fields alike as LinearLayouts must allow for this one.
   */
  @NonNull
  public final HorizontalScrollView lylHorScrollBtn;

  @NonNull
  public final LinearLayout lylId;

  @NonNull
  public final LinearLayout lylNote;

  @NonNull
  public final LinearLayout lylTo;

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
  public final TextView txtFromLbl;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtTo;

  @NonNull
  public final TextView txtUserfullnameFrom;

  @NonNull
  public final TextView txtUserfullnameTo;

  @NonNull
  public final TextView txtUserlognameFrom;

  @NonNull
  public final TextView txtUserlognameTo;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * does no checks itself, relying on bind having rejected every null.
   */
  private AccountReportTransferBinding(@NonNull CardView rootView, @NonNull ImageButton btnPrint,
      @NonNull ImageView imgFrom, @NonNull ImageView imgTo, @NonNull LinearLayout lylBalance,
      @NonNull LinearLayout lylBtn, @NonNull LinearLayout lylBtnPrint,
      @NonNull LinearLayout lylCredit, @NonNull LinearLayout lylDate,
      @NonNull LinearLayout lylDeposit, @NonNull LinearLayout lylDepositStatus,
      @NonNull LinearLayout lylDepositTypeName, @NonNull LinearLayout lylFrom,
      @NonNull HorizontalScrollView lylHorScrollBtn, @NonNull LinearLayout lylId,
      @NonNull LinearLayout lylNote, @NonNull LinearLayout lylTo, @NonNull TextView txtBalance,
      @NonNull TextView txtCredit, @NonNull TextView txtDate, @NonNull TextView txtDebit,
      @NonNull TextView txtDepositStatus, @NonNull TextView txtDepositTypeName,
      @NonNull TextView txtFromLbl, @NonNull TextView txtId, @NonNull TextView txtNo,
      @NonNull TextView txtNote, @NonNull TextView txtTo, @NonNull TextView txtUserfullnameFrom,
      @NonNull TextView txtUserfullnameTo, @NonNull TextView txtUserlognameFrom,
      @NonNull TextView txtUserlognameTo) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.imgFrom = imgFrom;
    this.imgTo = imgTo;
    this.lylBalance = lylBalance;
    this.lylBtn = lylBtn;
    this.lylBtnPrint = lylBtnPrint;
    this.lylCredit = lylCredit;
    this.lylDate = lylDate;
    this.lylDeposit = lylDeposit;
    this.lylDepositStatus = lylDepositStatus;
    this.lylDepositTypeName = lylDepositTypeName;
    this.lylFrom = lylFrom;
    this.lylHorScrollBtn = lylHorScrollBtn;
    this.lylId = lylId;
    this.lylNote = lylNote;
    this.lylTo = lylTo;
    this.txtBalance = txtBalance;
    this.txtCredit = txtCredit;
    this.txtDate = txtDate;
    this.txtDebit = txtDebit;
    this.txtDepositStatus = txtDepositStatus;
    this.txtDepositTypeName = txtDepositTypeName;
    this.txtFromLbl = txtFromLbl;
    this.txtId = txtId;
    this.txtNo = txtNo;
    this.txtNote = txtNote;
    this.txtTo = txtTo;
    this.txtUserfullnameFrom = txtUserfullnameFrom;
    this.txtUserfullnameTo = txtUserfullnameTo;
    this.txtUserlognameFrom = txtUserlognameFrom;
    this.txtUserlognameTo = txtUserlognameTo;
  }

  /**
   * Returns the CardView that bind received, not a copy or a wrapper.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout params, then
   * adds the view itself when asked. parent must be non-null whenever attachToParent is true,
   * since parent.addView is called on it directly. The result goes through bind, so a layout
   * lacking any required ID fails here too.
   */
  @NonNull
  public static AccountReportTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_account_report_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in a fixed order and stops at the first one not found under rootView. rootView
   * must itself be a CardView; otherwise the cast just before construction throws
   * ClassCastException, even after every lookup has succeeded.
   */
  @NonNull
  public static AccountReportTransferBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // came back null.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the failed view. For
    // example, if img_to is absent, btn_print and img_from are found, id becomes R.id.img_to, and
    // the exception below names that resource. The block ends in a return, so control reaches the
    // code after it only through a break.
    missingId: {
      id = R.id.btn_print;
      ImageButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.img_from;
      ImageView imgFrom = ViewBindings.findChildViewById(rootView, id);
      if (imgFrom == null) {
        break missingId;
      }

      id = R.id.img_to;
      ImageView imgTo = ViewBindings.findChildViewById(rootView, id);
      if (imgTo == null) {
        break missingId;
      }

      id = R.id.lyl_balance;
      LinearLayout lylBalance = ViewBindings.findChildViewById(rootView, id);
      if (lylBalance == null) {
        break missingId;
      }

      id = R.id.lyl_btn;
      LinearLayout lylBtn = ViewBindings.findChildViewById(rootView, id);
      if (lylBtn == null) {
        break missingId;
      }

      id = R.id.lyl_btn_print;
      LinearLayout lylBtnPrint = ViewBindings.findChildViewById(rootView, id);
      if (lylBtnPrint == null) {
        break missingId;
      }

      id = R.id.lyl_credit;
      LinearLayout lylCredit = ViewBindings.findChildViewById(rootView, id);
      if (lylCredit == null) {
        break missingId;
      }

      id = R.id.lyl_date;
      LinearLayout lylDate = ViewBindings.findChildViewById(rootView, id);
      if (lylDate == null) {
        break missingId;
      }

      id = R.id.lyl_deposit;
      LinearLayout lylDeposit = ViewBindings.findChildViewById(rootView, id);
      if (lylDeposit == null) {
        break missingId;
      }

      id = R.id.lyl_deposit_status;
      LinearLayout lylDepositStatus = ViewBindings.findChildViewById(rootView, id);
      if (lylDepositStatus == null) {
        break missingId;
      }

      id = R.id.lyl_deposit_type_name;
      LinearLayout lylDepositTypeName = ViewBindings.findChildViewById(rootView, id);
      if (lylDepositTypeName == null) {
        break missingId;
      }

      id = R.id.lyl_from;
      LinearLayout lylFrom = ViewBindings.findChildViewById(rootView, id);
      if (lylFrom == null) {
        break missingId;
      }

      // The generic lookup result is cast on assignment, so if the layout puts this ID on a view
      // of another type, the failure is a ClassCastException rather than the missing-ID message.
      id = R.id.lyl_hor_scroll_btn;
      HorizontalScrollView lylHorScrollBtn = ViewBindings.findChildViewById(rootView, id);
      if (lylHorScrollBtn == null) {
        break missingId;
      }

      id = R.id.lyl_id;
      LinearLayout lylId = ViewBindings.findChildViewById(rootView, id);
      if (lylId == null) {
        break missingId;
      }

      id = R.id.lyl_note;
      LinearLayout lylNote = ViewBindings.findChildViewById(rootView, id);
      if (lylNote == null) {
        break missingId;
      }

      id = R.id.lyl_to;
      LinearLayout lylTo = ViewBindings.findChildViewById(rootView, id);
      if (lylTo == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_credit;
      TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_debit;
      TextView txtDebit = ViewBindings.findChildViewById(rootView, id);
      if (txtDebit == null) {
        break missingId;
      }

      id = R.id.txt_deposit_status;
      TextView txtDepositStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositStatus == null) {
        break missingId;
      }

      id = R.id.txt_deposit_type_name;
      TextView txtDepositTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositTypeName == null) {
        break missingId;
      }

      id = R.id.txt_from_lbl;
      TextView txtFromLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtFromLbl == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_to;
      TextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      id = R.id.txt_userfullname_from;
      TextView txtUserfullnameFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtUserfullnameFrom == null) {
        break missingId;
      }

      id = R.id.txt_userfullname_to;
      TextView txtUserfullnameTo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserfullnameTo == null) {
        break missingId;
      }

      id = R.id.txt_userlogname_from;
      TextView txtUserlognameFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtUserlognameFrom == null) {
        break missingId;
      }

      id = R.id.txt_userlogname_to;
      TextView txtUserlognameTo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserlognameTo == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast of rootView is the last check
      // before construction.
      return new AccountReportTransferBinding((CardView) rootView, btnPrint, imgFrom, imgTo,
          lylBalance, lylBtn, lylBtnPrint, lylCredit, lylDate, lylDeposit, lylDepositStatus,
          lylDepositTypeName, lylFrom, lylHorScrollBtn, lylId, lylNote, lylTo, txtBalance,
          txtCredit, txtDate, txtDebit, txtDepositStatus, txtDepositTypeName, txtFromLbl, txtId,
          txtNo, txtNote, txtTo, txtUserfullnameFrom, txtUserfullnameTo, txtUserlognameFrom,
          txtUserlognameTo);
    }
    // Converts the numeric ID into its full resource name, so the message identifies the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is never reached on this path, so no partly filled binding exists when this
    // is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
