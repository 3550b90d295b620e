/*
 * Gives typed access to the views of the all-transactions screen layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree from the layout
 * resource and passes the root to bind. bind resolves each required child by id and wraps the
 * included layout in its own RecyclerBinding. If a view is missing, it throws with the name of the
 * first id it cannot find. Every reference is final and set once by the private constructor, so
 * bind is the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final field per required view; none can be null in a built instance, because bind
 * throws before construction if any lookup fails.
 */
public final class AllTransactionsBinding {
  /**
   * Kept private and handed out through getRoot with its concrete CoordinatorLayout type.
   */
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding over the layout included under Rec_Yem, not a view, so its children
   * are reached through its own fields.
   */
  public final RecyclerBinding recViewInclude;

  public final AppBarLayout appBarLayout;

  public final ImageView imgBack;

  public final ImageView imgIcon;

  public final ImageView imgToolbar;

  public final LinearLayout lylCredit;

  public final LinearLayout lylDebit;

  public final LinearLayout lylDepositInfo;

  public final LinearLayout lylImg;

  public final LinearLayout lylInfoCurrentPage;

  public final LinearLayout lylInfoTotal;

  public final LinearLayout lylInfoTotalNow;

  /**
   * Typed as CardView even though its name matches the LinearLayout fields; bind looks it up as a
   * CardView, so the layout must supply one under that id.
   */
  public final CardView lylParentInfoPages;

  public final LinearLayout lylSumAmtInfoParent;

  public final LinearLayout lylSumAmtPay;

  public final LinearLayout lylTitle;

  /**
   * Resolved from the prgLoading id, not from an id matching the field name.
   */
  public final AVLoadingIndicatorView loadingIndicator;

  public final Toolbar toolbarCollapse;

  public final TextView txtAmtPay;

  public final TextView txtAmtPayLbl;

  public final TextView txtCredit;

  public final TextView txtCreditLbl;

  public final TextView txtDebit;

  public final TextView txtDebitLbl;

  public final TextView txtInfoPageLbl;

  public final TextView txtInfoTotalLbl;

  public final TextView txtInfoTotalNowLbl;

  public final TextView txtPage;

  public final TextView txtSubTitle;

  public final TextView txtTitle;

  public final TextView txtTotal;

  public final TextView txtTotalNow;

  /**
   * Called only from bind after every lookup has succeeded; it stores the references and checks
   * nothing itself.
   */
  private AllTransactionsBinding(CoordinatorLayout rootView,
      RecyclerBinding recViewInclude, AppBarLayout appBarLayout,
      ImageView imgBack, ImageView imgIcon, ImageView imgToolbar,
      LinearLayout lylCredit, LinearLayout lylDebit,
      LinearLayout lylDepositInfo, LinearLayout lylImg,
      LinearLayout lylInfoCurrentPage, LinearLayout lylInfoTotal,
      LinearLayout lylInfoTotalNow, CardView lylParentInfoPages,
      LinearLayout lylSumAmtInfoParent, LinearLayout lylSumAmtPay,
      LinearLayout lylTitle, AVLoadingIndicatorView loadingIndicator,
      Toolbar toolbarCollapse, TextView txtAmtPay,
      TextView txtAmtPayLbl, TextView txtCredit, TextView txtCreditLbl,
      TextView txtDebit, TextView txtDebitLbl, TextView txtInfoPageLbl,
      TextView txtInfoTotalLbl, TextView txtInfoTotalNowLbl,
      TextView txtPage, TextView txtSubTitle, TextView txtTitle,
      TextView txtTotal, TextView txtTotalNow) {
    this.rootView = rootView;
    this.recViewInclude = recViewInclude;
    this.appBarLayout = appBarLayout;
    this.imgBack = imgBack;
    this.imgIcon = imgIcon;
    this.imgToolbar = imgToolbar;
    this.lylCredit = lylCredit;
    this.lylDebit = lylDebit;
    this.lylDepositInfo = lylDepositInfo;
    this.lylImg = lylImg;
    this.lylInfoCurrentPage = lylInfoCurrentPage;
    this.lylInfoTotal = lylInfoTotal;
    this.lylInfoTotalNow = lylInfoTotalNow;
    this.lylParentInfoPages = lylParentInfoPages;
    this.lylSumAmtInfoParent = lylSumAmtInfoParent;
    this.lylSumAmtPay = lylSumAmtPay;
    this.lylTitle = lylTitle;
    this.loadingIndicator = loadingIndicator;
    this.toolbarCollapse = toolbarCollapse;
    this.txtAmtPay = txtAmtPay;
    this.txtAmtPayLbl = txtAmtPayLbl;
    this.txtCredit = txtCredit;
    this.txtCreditLbl = txtCreditLbl;
    this.txtDebit = txtDebit;
    this.txtDebitLbl = txtDebitLbl;
    this.txtInfoPageLbl = txtInfoPageLbl;
    this.txtInfoTotalLbl = txtInfoTotalLbl;
    this.txtInfoTotalNowLbl = txtInfoTotalNowLbl;
    this.txtPage = txtPage;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
    this.txtTotalNow = txtTotalNow;
  }

  /**
   * Returns the same root view that bind received, already cast to CoordinatorLayout.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root gets no layout params from a container.
   */
  public static AllTransactionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is added to it directly.
   */
  public static AllTransactionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false even when attachToParent is true. The parent still supplies
    // layout params, the attach happens explicitly on the next lines, and bind runs on the same
    // root in both cases.
    View root = inflater.inflate(R.layout.activity_all_transctions_new, parent, false);
    // With the one-argument overload, parent is null and this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout's views. The root must be a
   * CoordinatorLayout, or the cast at construction throws ClassCastException.
   */
  public static AllTransactionsBinding bind(View rootView) {
    // Holds the id being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    // The labeled block gives all missing-view cases a single exit. A failed lookup breaks out to
    // the error code after the block, and only a complete set of views reaches the return inside
    // it.
    missingId: {
      // Set before the lookup so that if the include itself is absent, the fall-through to the
      // error path reports Rec_Yem.
      id = R.id.Rec_Yem;
      View recViewInclude = ViewBindings.findChildViewById(rootView, R.id.Rec_Yem);
      // The include is checked by wrapping the rest of the block in this if, not by a break. A
      // null here skips to the end of the block and reaches the same error path.
      if (recViewInclude != null) {
        // The include is bound before the remaining lookups. A view missing inside the included
        // layout therefore throws from RecyclerBinding.bind before any of this screen's own ids
        // are checked.
        RecyclerBinding binding_recViewInclude = RecyclerBinding.bind(recViewInclude);
        // Every following view uses the same pattern: record its id, look it up, break on null.
        // The order of checks decides which id is reported when several are absent; if lyl_credit
        // and txt_total are both missing, lyl_credit is reported because it comes first.
        id = R.id.app_bar_layout_collapse;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
          break missingId;
        }

        id = R.id.img_back;
        ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
          break missingId;
        }

        id = R.id.img_icon;
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon == null) {
          break missingId;
        }

        id = R.id.img_toolbar;
        ImageView imgToolbar = ViewBindings.findChildViewById(rootView, id);
        if (imgToolbar == null) {
          break missingId;
        }

        id = R.id.lyl_credit;
        LinearLayout lylCredit = ViewBindings.findChildViewById(rootView, id);
        if (lylCredit == null) {
          break missingId;
        }

        id = R.id.lyl_debit;
        LinearLayout lylDebit = ViewBindings.findChildViewById(rootView, id);
        if (lylDebit == null) {
          break missingId;
        }

        id = R.id.lyl_deposit_info;
        LinearLayout lylDepositInfo = ViewBindings.findChildViewById(rootView, id);
        if (lylDepositInfo == null) {
          break missingId;
        }

        id = R.id.lyl_img;
        LinearLayout lylImg = ViewBindings.findChildViewById(rootView, id);
        if (lylImg == null) {
          break missingId;
        }

        id = R.id.lyl_info_current_page;
        LinearLayout lylInfoCurrentPage = ViewBindings.findChildViewById(rootView, id);
        if (lylInfoCurrentPage == null) {
          break missingId;
        }

        id = R.id.lyl_info_total;
        LinearLayout lylInfoTotal = ViewBindings.findChildViewById(rootView, id);
        if (lylInfoTotal == null) {
          break missingId;
        }

        id = R.id.lyl_info_total_now;
        LinearLayout lylInfoTotalNow = ViewBindings.findChildViewById(rootView, id);
        if (lylInfoTotalNow == null) {
          break missingId;
        }

        id = R.id.lyl_parent_info_pages;
        CardView lylParentInfoPages = ViewBindings.findChildViewById(rootView, id);
        if (lylParentInfoPages == null) {
          break missingId;
        }

        id = R.id.lyl_sum_amt_info_parent;
        LinearLayout lylSumAmtInfoParent = ViewBindings.findChildViewById(rootView, id);
        if (lylSumAmtInfoParent == null) {
          break missingId;
        }

        id = R.id.lyl_sum_amt_pay;
        LinearLayout lylSumAmtPay = ViewBindings.findChildViewById(rootView, id);
        if (lylSumAmtPay == null) {
          break missingId;
        }

        id = R.id.lyl_title;
        LinearLayout lylTitle = ViewBindings.findChildViewById(rootView, id);
        if (lylTitle == null) {
          break missingId;
        }

        id = R.id.prgLoading;
        AVLoadingIndicatorView loadingIndicator =
            ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) {
          break missingId;
        }

        id = R.id.toolbar_collapse;
        Toolbar toolbarCollapse = ViewBindings.findChildViewById(rootView, id);
        if (toolbarCollapse == null) {
          break missingId;
        }

        id = R.id.txt_amt_pay;
        TextView txtAmtPay = ViewBindings.findChildViewById(rootView, id);
        if (txtAmtPay == null) {
          break missingId;
        }

        id = R.id.txt_amt_pay_lbl;
        TextView txtAmtPayLbl = ViewBindings.findChildViewById(rootView, id);
        if (txtAmtPayLbl == null) {
          break missingId;
        }

        id = R.id.txt_credit;
        TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
        if (txtCredit == null) {
          break missingId;
        }

        id = R.id.txt_credit_lbl;
        TextView txtCreditLbl = ViewBindings.findChildViewById(rootView, id);
        if (txtCreditLbl == null) {
          break missingId;
        }

        id = R.id.txt_debit;
        TextView txtDebit = ViewBindings.findChildViewById(rootView, id);
        if (txtDebit == null) {
          break missingId;
        }

        id = R.id.txt_debit_lbl;
        TextView txtDebitLbl = ViewBindings.findChildViewById(rootView, id);
        if (txtDebitLbl == null) {
          break missingId;
        }

        id = R.id.txt_info_page_lbl;
        TextView txtInfoPageLbl = ViewBindings.findChildViewById(rootView, id);
        if (txtInfoPageLbl == null) {
          break missingId;
        }

        id = R.id.txt_info_total_lbl;
        TextView txtInfoTotalLbl = ViewBindings.findChildViewById(rootView, id);
        if (txtInfoTotalLbl == null) {
          break missingId;
        }

        id = R.id.txt_info_total_now_lbl;
        TextView txtInfoTotalNowLbl = ViewBindings.findChildViewById(rootView, id);
        if (txtInfoTotalNowLbl == null) {
          break missingId;
        }

        id = R.id.txt_page;
        TextView txtPage = ViewBindings.findChildViewById(rootView, id);
        if (txtPage == null) {
          break missingId;
        }

        id = R.id.txt_sub_title;
        TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtSubTitle == null) {
          break missingId;
        }

        id = R.id.txt_title;
        TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle == null) {
          break missingId;
        }

        id = R.id.txt_total;
        TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
        if (txtTotal == null) {
          break missingId;
        }

        id = R.id.txt_total_now;
        TextView txtTotalNow = ViewBindings.findChildViewById(rootView, id);
        if (txtTotalNow == null) {
          break missingId;
        }

        // Reached only when every lookup returned a view; the cast of rootView happens here and is
        // not checked earlier.
        return new AllTransactionsBinding((CoordinatorLayout) rootView, binding_recViewInclude,
            appBarLayout, imgBack, imgIcon, imgToolbar, lylCredit, lylDebit, lylDepositInfo, lylImg,
            lylInfoCurrentPage, lylInfoTotal, lylInfoTotalNow, lylParentInfoPages,
            lylSumAmtInfoParent, lylSumAmtPay, lylTitle, loadingIndicator, toolbarCollapse,
            txtAmtPay, txtAmtPayLbl, txtCredit, txtCreditLbl, txtDebit, txtDebitLbl, txtInfoPageLbl,
            txtInfoTotalLbl, txtInfoTotalNowLbl, txtPage, txtSubTitle, txtTitle, txtTotal,
            txtTotalNow);
      }
    }
    // getResourceName returns the full resource name, for example "sydevik.drim2:id/txt_credit"
    // when the txt_credit lookup failed, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
