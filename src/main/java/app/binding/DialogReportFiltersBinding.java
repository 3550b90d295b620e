/*
 * Wraps the view tree of the fragment_dialog_report_filters layout in one object whose final
 * fields hold typed references to its named child views, so callers reach each view without their
 * own lookups. Control enters through inflate, which builds the tree from the layout resource and
 * hands its root to bind, or directly through bind when a tree already exists. bind looks up every
 * view in a fixed order and either passes them all to the private constructor or throws on the
 * first one absent. An instance holds nothing but these references and never changes the views
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

/**
 * Instances never change after construction: every field is final and set once in the constructor,
 * and the constructor is private. The only way to get an instance is through bind, either directly
 * or via inflate.
 */
public final class DialogReportFiltersBinding {
  /**
   * Top of the bound tree and reachable only through getRoot; bind builds an instance only when
   * the view it was given can be cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by R.id.btn_cancel, an id that the download progress binding below also looks up. Each
   * lookup is limited to the root passed to bind, so each binding finds the button in its own tree
   * even when both trees exist at once.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final FloatingActionButton btnClose;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ChipGroup chipGroupPayCode;

  @NonNull
  public final ChipGroup chipGroupTransferStatus;

  @NonNull
  public final ChipGroup chipGroupUserlogname;

  @NonNull
  public final ChipGroup chipGroupUserlognameAgent;

  @NonNull
  public final Chip chipSearchByAgentOrUser;

  @NonNull
  public final Chip chipSelectAll;

  @NonNull
  public final TextInputLayout layoutAccountUserlogname;

  @NonNull
  public final TextInputLayout layoutRefId;

  @NonNull
  public final TextInputLayout layoutTxtDateFrom;

  @NonNull
  public final TextInputLayout layoutTxtDateTo;

  @NonNull
  public final TextInputLayout layoutTxtNum;

  @NonNull
  public final TextInputLayout layoutTxtServiceList;

  @NonNull
  public final TextInputLayout layoutTxtUserlogname;

  @NonNull
  public final TextInputLayout layoutTxtUserlognameAgent;

  @NonNull
  public final LinearLayout lylAccountUserlogname;

  @NonNull
  public final LinearLayout lylBtnPay;

  @NonNull
  public final LinearLayout lylChipSearchByAgentOrUser;

  @NonNull
  public final LinearLayout lylDate;

  /**
   * Named like the LinearLayout fields but typed as NestedScrollView, so the layout must declare
   * that class or a subclass under this id.
   */
  @NonNull
  public final NestedScrollView lylNesScroll;

  @NonNull
  public final LinearLayout lylPayCode;

  @NonNull
  public final LinearLayout lylSearchByNum;

  @NonNull
  public final LinearLayout lylSearchByRefId;

  @NonNull
  public final LinearLayout lylSearchByUserLogName;

  @NonNull
  public final LinearLayout lylSearchByUserLogNameAgent;

  @NonNull
  public final LinearLayout lylServiceList;

  @NonNull
  public final LinearLayout lylTitle;

  @NonNull
  public final LinearLayout lylTransferStatus;

  @NonNull
  public final HorizontalScrollView scrollPayCode;

  @NonNull
  public final HorizontalScrollView scrollTransferStatus;

  @NonNull
  public final AppCompatEditText txtAccountUserlogname;

  @NonNull
  public final AppCompatAutoCompleteTextView txtDateFrom;

  @NonNull
  public final AppCompatAutoCompleteTextView txtDateTo;

  @NonNull
  public final AppCompatTextView txtDialogTitle;

  @NonNull
  public final AppCompatEditText txtNum;

  @NonNull
  public final AppCompatTextView txtPayCodeTitle;

  @NonNull
  public final AppCompatEditText txtRefId;

  @NonNull
  public final AppCompatAutoCompleteTextView txtServiceList;

  @NonNull
  public final AppCompatTextView txtTransferStatusTitle;

  @NonNull
  public final MaterialAutoCompleteTextView txtUserlogname;

  @NonNull
  public final MaterialAutoCompleteTextView txtUserlognameAgent;

  private DialogReportFiltersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnClear,
      @NonNull FloatingActionButton btnClose, @NonNull MaterialButton btnOk,
      @NonNull ChipGroup chipGroupPayCode, @NonNull ChipGroup chipGroupTransferStatus,
      @NonNull ChipGroup chipGroupUserlogname, @NonNull ChipGroup chipGroupUserlognameAgent,
      @NonNull Chip chipSearchByAgentOrUser, @NonNull Chip chipSelectAll,
      @NonNull TextInputLayout layoutAccountUserlogname, @NonNull TextInputLayout layoutRefId,
      @NonNull TextInputLayout layoutTxtDateFrom, @NonNull TextInputLayout layoutTxtDateTo,
      @NonNull TextInputLayout layoutTxtNum, @NonNull TextInputLayout layoutTxtServiceList,
      @NonNull TextInputLayout layoutTxtUserlogname,
      @NonNull TextInputLayout layoutTxtUserlognameAgent,
      @NonNull LinearLayout lylAccountUserlogname, @NonNull LinearLayout lylBtnPay,
      @NonNull LinearLayout lylChipSearchByAgentOrUser, @NonNull LinearLayout lylDate,
      @NonNull NestedScrollView lylNesScroll, @NonNull LinearLayout lylPayCode,
      @NonNull LinearLayout lylSearchByNum, @NonNull LinearLayout lylSearchByRefId,
      @NonNull LinearLayout lylSearchByUserLogName,
      @NonNull LinearLayout lylSearchByUserLogNameAgent, @NonNull LinearLayout lylServiceList,
      @NonNull LinearLayout lylTitle, @NonNull LinearLayout lylTransferStatus,
      @NonNull HorizontalScrollView scrollPayCode,
      @NonNull HorizontalScrollView scrollTransferStatus,
      @NonNull AppCompatEditText txtAccountUserlogname,
      @NonNull AppCompatAutoCompleteTextView txtDateFrom,
      @NonNull AppCompatAutoCompleteTextView txtDateTo, @NonNull AppCompatTextView txtDialogTitle,
      @NonNull AppCompatEditText txtNum, @NonNull AppCompatTextView txtPayCodeTitle,
      @NonNull AppCompatEditText txtRefId,
      @NonNull AppCompatAutoCompleteTextView txtServiceList,
      @NonNull AppCompatTextView txtTransferStatusTitle,
      @NonNull MaterialAutoCompleteTextView txtUserlogname,
      @NonNull MaterialAutoCompleteTextView txtUserlognameAgent) {
    // Many parameters share a type, such as the eight TextInputLayouts and the LinearLayouts, so
    // swapping two arguments in bind would still compile and bind the wrong views. Keep field,
    // parameter, assignment and argument order aligned when adding or removing a view.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.chipGroupPayCode = chipGroupPayCode;
    this.chipGroupTransferStatus = chipGroupTransferStatus;
    this.chipGroupUserlogname = chipGroupUserlogname;
    this.chipGroupUserlognameAgent = chipGroupUserlognameAgent;
    this.chipSearchByAgentOrUser = chipSearchByAgentOrUser;
    this.chipSelectAll = chipSelectAll;
    this.layoutAccountUserlogname = layoutAccountUserlogname;
    this.layoutRefId = layoutRefId;
    this.layoutTxtDateFrom = layoutTxtDateFrom;
    this.layoutTxtDateTo = layoutTxtDateTo;
    this.layoutTxtNum = layoutTxtNum;
    this.layoutTxtServiceList = layoutTxtServiceList;
    this.layoutTxtUserlogname = layoutTxtUserlogname;
    this.layoutTxtUserlognameAgent = layoutTxtUserlognameAgent;
    this.lylAccountUserlogname = lylAccountUserlogname;
    this.lylBtnPay = lylBtnPay;
    this.lylChipSearchByAgentOrUser = lylChipSearchByAgentOrUser;
    this.lylDate = lylDate;
    this.lylNesScroll = lylNesScroll;
    this.lylPayCode = lylPayCode;
    this.lylSearchByNum = lylSearchByNum;
    this.lylSearchByRefId = lylSearchByRefId;
    this.lylSearchByUserLogName = lylSearchByUserLogName;
    this.lylSearchByUserLogNameAgent = lylSearchByUserLogNameAgent;
    this.lylServiceList = lylServiceList;
    this.lylTitle = lylTitle;
    this.lylTransferStatus = lylTransferStatus;
    this.scrollPayCode = scrollPayCode;
    this.scrollTransferStatus = scrollTransferStatus;
    this.txtAccountUserlogname = txtAccountUserlogname;
    this.txtDateFrom = txtDateFrom;
    this.txtDateTo = txtDateTo;
    this.txtDialogTitle = txtDialogTitle;
    this.txtNum = txtNum;
    this.txtPayCodeTitle = txtPayCodeTitle;
    this.txtRefId = txtRefId;
    this.txtServiceList = txtServiceList;
    this.txtTransferStatusTitle = txtTransferStatusTitle;
    this.txtUserlogname = txtUserlogname;
    this.txtUserlognameAgent = txtUserlognameAgent;
  }

  /**
   * Returns the same CoordinatorLayout instance that bind was given; this is the view to hand to
   * whatever hosts the layout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh view tree from the layout resource and binds it. parent may be null only when
   * attachToParent is false, because the attach step calls parent.addView.
   */
  @NonNull
  public static DialogReportFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the new root take layout params suited to parent's
    // type while leaving it detached. With true, inflate would return parent itself, and bind
    // would then search the wrong tree and fail its root cast.
    View root = inflater.inflate(R.layout.fragment_dialog_report_filters, parent, false);
    // Attaching after inflation keeps root, not parent, as the view handed to bind; addView places
    // it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the freshly inflated layout surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Resolves each child by id below rootView, in the order the fields are declared, and stops at
   * the first one not found. Each view found must be of its declared class or a subclass, or the
   * cast throws ClassCastException. rootView itself must be a CoordinatorLayout; its cast is
   * checked only after every lookup succeeds.
   */
  @NonNull
  public static DialogReportFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labelled block gives every failure one exit: break skips the return and falls through to
    // the error path after the block, with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the descendants of rootView and skips rootView itself, so an id
      // placed on the root view would not be found here.
      MaterialButton btnCancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // Null means no view under rootView carries this id. If btn_cancel is absent, for example,
      // bind reports it without looking up any later id.
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      MaterialButton btnClear = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      FloatingActionButton btnClose = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chipGroup_pay_code;
      ChipGroup chipGroupPayCode = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPayCode == null) {
        break missingId;
      }

      id = R.id.chipGroup_transfer_status;
      ChipGroup chipGroupTransferStatus = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTransferStatus == null) {
        break missingId;
      }

      id = R.id.chipGroup_userlogname;
      ChipGroup chipGroupUserlogname = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipGroupUserlogname == null) {
        break missingId;
      }

      id = R.id.chipGroup_userlogname_agent;
      ChipGroup chipGroupUserlognameAgent = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipGroupUserlognameAgent == null) {
        break missingId;
      }

      id = R.id.chip_search_by_agent_or_user;
      Chip chipSearchByAgentOrUser = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipSearchByAgentOrUser == null) {
        break missingId;
      }

      id = R.id.chip_select_all;
      Chip chipSelectAll = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_account_userlogname;
      TextInputLayout layoutAccountUserlogname = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountUserlogname == null) {
        break missingId;
      }

      id = R.id.layout_ref_id;
      TextInputLayout layoutRefId = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutRefId == null) {
        break missingId;
      }

      id = R.id.layout_txt_date_from;
      TextInputLayout layoutTxtDateFrom = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtDateFrom == null) {
        break missingId;
      }

      id = R.id.layout_txt_date_to;
      TextInputLayout layoutTxtDateTo = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtDateTo == null) {
        break missingId;
      }

      id = R.id.layout_txt_num;
      TextInputLayout layoutTxtNum = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtNum == null) {
        break missingId;
      }

      id = R.id.layout_txt_service_list;
      TextInputLayout layoutTxtServiceList = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtServiceList == null) {
        break missingId;
      }

      id = R.id.layout_txt_userlogname;
      TextInputLayout layoutTxtUserlogname = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtUserlogname == null) {
        break missingId;
      }

      id = R.id.layout_txt_userlogname_agent;
      TextInputLayout layoutTxtUserlognameAgent = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtUserlognameAgent == null) {
        break missingId;
      }

      id = R.id.lyl_account_userlogname;
      LinearLayout lylAccountUserlogname = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylAccountUserlogname == null) {
        break missingId;
      }

      id = R.id.lyl_btn_pay;
      LinearLayout lylBtnPay = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylBtnPay == null) {
        break missingId;
      }

      id = R.id.lyl_chip_search_by_agent_or_user;
      LinearLayout lylChipSearchByAgentOrUser = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylChipSearchByAgentOrUser == null) {
        break missingId;
      }

      id = R.id.lyl_date;
      LinearLayout lylDate = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylDate == null) {
        break missingId;
      }

      // The id reads like a linear layout but the cast is to NestedScrollView. If the layout
      // element becomes a LinearLayout, the code still compiles but throws ClassCastException here
      // at runtime.
      id = R.id.lyl_nes_scroll;
      NestedScrollView lylNesScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylNesScroll == null) {
        break missingId;
      }

      id = R.id.lyl_pay_code;
      LinearLayout lylPayCode = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylPayCode == null) {
        break missingId;
      }

      id = R.id.lyl_search_by_num;
      LinearLayout lylSearchByNum = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylSearchByNum == null) {
        break missingId;
      }

      id = R.id.lyl_search_by_ref_id;
      LinearLayout lylSearchByRefId = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylSearchByRefId == null) {
        break missingId;
      }

      id = R.id.lyl_search_by_user_log_name;
      LinearLayout lylSearchByUserLogName = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylSearchByUserLogName == null) {
        break missingId;
      }

      id = R.id.lyl_search_by_user_log_name_agent;
      LinearLayout lylSearchByUserLogNameAgent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylSearchByUserLogNameAgent == null) {
        break missingId;
      }

      id = R.id.lyl_service_list;
      LinearLayout lylServiceList = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylServiceList == null) {
        break missingId;
      }

      id = R.id.lyl_title;
      LinearLayout lylTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylTitle == null) {
        break missingId;
      }

      id = R.id.lyl_transfer_status;
      LinearLayout lylTransferStatus = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylTransferStatus == null) {
        break missingId;
      }

      id = R.id.scroll_pay_code;
      HorizontalScrollView scrollPayCode = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollPayCode == null) {
        break missingId;
      }

      id = R.id.scroll_transfer_status;
      HorizontalScrollView scrollTransferStatus = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollTransferStatus == null) {
        break missingId;
      }

      id = R.id.txt_account_userlogname;
      AppCompatEditText txtAccountUserlogname = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtAccountUserlogname == null) {
        break missingId;
      }

      // Both date fields are cast to AppCompatAutoCompleteTextView, so the layout needs that class
      // or a subclass under these ids, not a plain EditText.
      id = R.id.txt_date_from;
      AppCompatAutoCompleteTextView txtDateFrom = (AppCompatAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDateFrom == null) {
        break missingId;
      }

      id = R.id.txt_date_to;
      AppCompatAutoCompleteTextView txtDateTo = (AppCompatAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDateTo == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      AppCompatTextView txtDialogTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.txt_num;
      AppCompatEditText txtNum = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_pay_code_title;
      AppCompatTextView txtPayCodeTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPayCodeTitle == null) {
        break missingId;
      }

      id = R.id.txt_ref_id;
      AppCompatEditText txtRefId = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtRefId == null) {
        break missingId;
      }

      id = R.id.txt_service_list;
      AppCompatAutoCompleteTextView txtServiceList = (AppCompatAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtServiceList == null) {
        break missingId;
      }

      id = R.id.txt_transfer_status_title;
      AppCompatTextView txtTransferStatusTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTransferStatusTitle == null) {
        break missingId;
      }

      // MaterialAutoCompleteTextView extends AppCompatAutoCompleteTextView, so this cast is
      // stricter than the one for txt_service_list: a plain AppCompat auto-complete view under
      // this id would fail it.
      id = R.id.txt_userlogname;
      MaterialAutoCompleteTextView txtUserlogname = (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtUserlogname == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every child was found and the value left in id no
      // longer matters.
      id = R.id.txt_userlogname_agent;
      MaterialAutoCompleteTextView txtUserlognameAgent = (MaterialAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtUserlognameAgent == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new DialogReportFiltersBinding((CoordinatorLayout) rootView, btnCancel, btnClear,
          btnClose, btnOk, chipGroupPayCode, chipGroupTransferStatus, chipGroupUserlogname,
          chipGroupUserlognameAgent, chipSearchByAgentOrUser, chipSelectAll,
          layoutAccountUserlogname, layoutRefId, layoutTxtDateFrom, layoutTxtDateTo, layoutTxtNum,
          layoutTxtServiceList, layoutTxtUserlogname, layoutTxtUserlognameAgent,
          lylAccountUserlogname, lylBtnPay, lylChipSearchByAgentOrUser, lylDate, lylNesScroll,
          lylPayCode, lylSearchByNum, lylSearchByRefId, lylSearchByUserLogName,
          lylSearchByUserLogNameAgent, lylServiceList, lylTitle, lylTransferStatus, scrollPayCode,
          scrollTransferStatus, txtAccountUserlogname, txtDateFrom, txtDateTo, txtDialogTitle,
          txtNum, txtPayCodeTitle, txtRefId, txtServiceList, txtTransferStatusTitle, txtUserlogname,
          txtUserlognameAgent);
    }
    // Reached only through a break, so id names the first view not found. getResourceName returns
    // the full package:type/entry form; for a missing txt_num, the name ends in id/txt_num.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message carries the id name, never an instance with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
