/*
 * Holds typed references to the views of the fragment_balance layout: a CoordinatorLayout root and
 * thirteen child views. A caller either calls inflate, which builds the layout and passes its root
 * to bind, or calls bind directly on a view tree it already has. bind looks up every child by id
 * in a fixed order and calls the private constructor only after all thirteen are found. A missing
 * view makes bind throw an error that names the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class FragmentBalanceBinding {
  /**
   * Kept private and exposed only through getRoot. Its static type comes from the cast in bind,
   * not from the lookups.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Each public field is final and set once by the constructor. It cannot be null because bind
   * checks every lookup before it constructs the object.
   */
  @NonNull
  public final ImageButton btnCollapse;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout lylContentMore;

  @NonNull
  public final LinearLayout lytTotal;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtAccountCredit;

  @NonNull
  public final TextView txtAccountDebit;

  /**
   * Typed AppCompatTextView, unlike the other text fields. The lookup in bind casts to this class,
   * so the txt_count view must be an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView txtCount;

  @NonNull
  public final TextView txtMyBalance;

  @NonNull
  public final TextView txtMyBalanceWords;

  @NonNull
  public final TextView txtPayAmount;

  @NonNull
  public final TextView txtUserfullname;

  @NonNull
  public final TextView txtUserlogname;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has succeeded.
   * The arguments must follow the field order exactly, because many of them share the TextView or
   * LinearLayout type and the compiler cannot catch a swap.
   */
  private FragmentBalanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnCollapse, @NonNull ImageButton btnRefresh,
      @NonNull LinearLayout lylContentMore, @NonNull LinearLayout lytTotal,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView txtAccountCredit,
      @NonNull TextView txtAccountDebit, @NonNull AppCompatTextView txtCount,
      @NonNull TextView txtMyBalance, @NonNull TextView txtMyBalanceWords,
      @NonNull TextView txtPayAmount, @NonNull TextView txtUserfullname,
      @NonNull TextView txtUserlogname) {
    this.root = rootView;
    this.btnCollapse = btnCollapse;
    this.btnRefresh = btnRefresh;
    this.lylContentMore = lylContentMore;
    this.lytTotal = lytTotal;
    this.nestedScrollView = nestedScrollView;
    this.txtAccountCredit = txtAccountCredit;
    this.txtAccountDebit = txtAccountDebit;
    this.txtCount = txtCount;
    this.txtMyBalance = txtMyBalance;
    this.txtMyBalanceWords = txtMyBalanceWords;
    this.txtPayAmount = txtPayAmount;
    this.txtUserfullname = txtUserfullname;
    this.txtUserlogname = txtUserlogname;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, on every call.
    return root;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but false defers
    // attaching to the next step. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block to the throw below. The only normal exit is the
    // return at the end of the block.
    missingId: {
      id = R.id.btn_collapse;
      // The lookup order decides which id the error reports. For example, if btn_refresh (second)
      // and txt_count (eighth) are both missing, only btn_refresh is named.
      ImageButton btnCollapse = ViewBindings.findChildViewById(rootView, R.id.btn_collapse);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lyl_content_more;
      LinearLayout lylContentMore = ViewBindings.findChildViewById(rootView, R.id.lyl_content_more);
      if (lylContentMore == null) {
        break missingId;
      }

      id = R.id.lytTotal;
      LinearLayout lytTotal = ViewBindings.findChildViewById(rootView, R.id.lytTotal);
      if (lytTotal == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.txt_account_credit;
      TextView txtAccountCredit = ViewBindings.findChildViewById(rootView, R.id.txt_account_credit);
      if (txtAccountCredit == null) {
        break missingId;
      }

      id = R.id.txt_account_debit;
      TextView txtAccountDebit = ViewBindings.findChildViewById(rootView, R.id.txt_account_debit);
      if (txtAccountDebit == null) {
        break missingId;
      }

      id = R.id.txt_count;
      AppCompatTextView txtCount = ViewBindings.findChildViewById(rootView, R.id.txt_count);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_my_balance;
      TextView txtMyBalance = ViewBindings.findChildViewById(rootView, R.id.txt_my_balance);
      if (txtMyBalance == null) {
        break missingId;
      }

      id = R.id.txt_my_balance_words;
      TextView txtMyBalanceWords = ViewBindings.findChildViewById(rootView, R.id.txt_my_balance_words);
      if (txtMyBalanceWords == null) {
        break missingId;
      }

      id = R.id.txt_pay_amount;
      TextView txtPayAmount = ViewBindings.findChildViewById(rootView, R.id.txt_pay_amount);
      if (txtPayAmount == null) {
        break missingId;
      }

      id = R.id.txt_userfullname;
      TextView txtUserfullname = ViewBindings.findChildViewById(rootView, R.id.txt_userfullname);
      if (txtUserfullname == null) {
        break missingId;
      }

      id = R.id.txt_userlogname;
      TextView txtUserlogname = ViewBindings.findChildViewById(rootView, R.id.txt_userlogname);
      if (txtUserlogname == null) {
        break missingId;
      }

      // If every lookup succeeds but the root is not a CoordinatorLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      return new FragmentBalanceBinding((CoordinatorLayout) rootView, btnCollapse, btnRefresh,
          lylContentMore, lytTotal, nestedScrollView, txtAccountCredit, txtAccountDebit, txtCount,
          txtMyBalance, txtMyBalanceWords, txtPayAmount, txtUserfullname, txtUserlogname);
    }
    // getResourceName converts the numeric id into its full resource name (package:type/entry) so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
