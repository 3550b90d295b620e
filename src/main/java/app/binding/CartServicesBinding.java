/*
 * Holds typed references to the views of the cart-services screen laid out by
 * R.layout.fragment_cart_services. That screen has a floating action menu with three buttons, two
 * date inputs wrapped in TextInputLayouts, and two container layouts. inflate builds the tree and
 * hands it to bind, which resolves each ID under the root. bind returns an instance only when all
 * ten children are present, so every public field of a returned object is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

public final class CartServicesBinding {
  /**
   * The CoordinatorLayout passed to bind; getRoot returns this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnBound;

  @NonNull
  public final FloatingActionButton btnNewSim;

  @NonNull
  public final FloatingActionButton btnRenewSim;

  /**
   * Resolved from R.id.floatmenue; the field name and the resource name are spelled differently,
   * so searching the code for one will not find the other.
   */
  @NonNull
  public final FloatingActionMenu floatMenu;

  @NonNull
  public final TextInputLayout layoutTxtDateFrom;

  @NonNull
  public final TextInputLayout layoutTxtDateTo;

  @NonNull
  public final LinearLayout lylDate;

  @NonNull
  public final LinearLayout lylReport;

  /**
   * Typed as AppCompatAutoCompleteTextView, so the layout must declare that class or a subclass at
   * this ID; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView txtDateFrom;

  @NonNull
  public final AppCompatAutoCompleteTextView txtDateTo;

  private CartServicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnBound, @NonNull FloatingActionButton btnNewSim,
      @NonNull FloatingActionButton btnRenewSim, @NonNull FloatingActionMenu floatMenu,
      @NonNull TextInputLayout layoutTxtDateFrom, @NonNull TextInputLayout layoutTxtDateTo,
      @NonNull LinearLayout lylDate, @NonNull LinearLayout lylReport,
      @NonNull AppCompatAutoCompleteTextView txtDateFrom,
      @NonNull AppCompatAutoCompleteTextView txtDateTo) {
    this.rootView = rootView;
    this.btnBound = btnBound;
    this.btnNewSim = btnNewSim;
    this.btnRenewSim = btnRenewSim;
    this.floatMenu = floatMenu;
    this.layoutTxtDateFrom = layoutTxtDateFrom;
    this.layoutTxtDateTo = layoutTxtDateTo;
    this.lylDate = lylDate;
    this.lylReport = lylReport;
    this.txtDateFrom = txtDateFrom;
    this.txtDateTo = txtDateTo;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, adds the view to parent only when attachToParent is true (parent must then
   * be non-null), and validates the result through bind.
   */
  @NonNull
  public static CartServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartServicesBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error after the block names the first missing view. For
    // example, if btnbound exists but btnnewsim does not, id is left as R.id.btnnewsim.
    int id;
    missingId: {
      id = R.id.btnbound;
      FloatingActionButton btnBound = ViewBindings.findChildViewById(rootView, id);
      if (btnBound == null) {
        break missingId;
      }

      id = R.id.btnnewsim;
      FloatingActionButton btnNewSim = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSim == null) {
        break missingId;
      }

      id = R.id.btnrenewsim;
      FloatingActionButton btnRenewSim = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewSim == null) {
        break missingId;
      }

      id = R.id.floatmenue;
      FloatingActionMenu floatMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatMenu == null) {
        break missingId;
      }

      id = R.id.layout_txt_date_from;
      TextInputLayout layoutTxtDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtDateFrom == null) {
        break missingId;
      }

      id = R.id.layout_txt_date_to;
      TextInputLayout layoutTxtDateTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtDateTo == null) {
        break missingId;
      }

      id = R.id.lyl_date;
      LinearLayout lylDate = ViewBindings.findChildViewById(rootView, id);
      if (lylDate == null) {
        break missingId;
      }

      id = R.id.lyl_report;
      LinearLayout lylReport = ViewBindings.findChildViewById(rootView, id);
      if (lylReport == null) {
        break missingId;
      }

      id = R.id.txt_date_from;
      AppCompatAutoCompleteTextView txtDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtDateFrom == null) {
        break missingId;
      }

      id = R.id.txt_date_to;
      AppCompatAutoCompleteTextView txtDateTo = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the root passed to bind to
      // be a CoordinatorLayout.
      return new CartServicesBinding((CoordinatorLayout) rootView, btnBound, btnNewSim, btnRenewSim,
          floatMenu, layoutTxtDateFrom, layoutTxtDateTo, lylDate, lylReport, txtDateFrom, txtDateTo);
    }
    // Reached only by a break; turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
