/*
 * Holds typed references to the views of the fragment_pay layout, so callers read fields instead
 * of looking views up by id. inflate builds the view tree from R.layout.fragment_pay and passes
 * its root to bind. bind looks up each of the 26 child views by id, in a fixed order, and builds
 * an instance only when every one is found. If any lookup returns null, bind throws with the
 * resource name of the first missing id. A view removed or renamed in the layout therefore fails
 * here at runtime, not at compile time, and the layout root must be a FrameLayout because bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

/**
 * Each instance is immutable: every field is final and is set once by the private constructor, so
 * the references stay tied to one inflated view tree.
 */
public final class PayFragmentBinding {
  /**
   * Kept private and exposed through getRootView; typed as FrameLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnImport;

  @NonNull
  public final AppCompatButton btnbill;

  @NonNull
  public final AppCompatButton btnquery;

  /**
   * Filled from the view with id horz_scoll, so the field name and the id differ.
   */
  @NonNull
  public final HorizontalScrollView horzScroll;

  @NonNull
  public final AppCompatImageView imageBrand;

  @NonNull
  public final TextInputLayout layoutTxtAmount;

  @NonNull
  public final TextInputLayout layoutTxtNumTxt;

  /**
   * Filled from the view with id lylBalance; the same lyl-to-layout renaming applies to
   * layoutSolfa and layoutSwhNorthOrSouth.
   */
  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final LinearLayout layoutSolfa;

  @NonNull
  public final LinearLayout layoutSwhNorthOrSouth;

  @NonNull
  public final LinearLayout lystat;

  @NonNull
  public final AppCompatAutoCompleteTextView numTxt;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final SwitchCompat swhNorthOrSouth;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final AppCompatEditText txtAmount;

  @NonNull
  public final AppCompatTextView txtAvailableCred;

  @NonNull
  public final AppCompatTextView txtDeposit;

  @NonNull
  public final AppCompatTextView txtMsgSwhNorthOrSouth;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtSolfa;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTypeNumber;

  @NonNull
  public final AppCompatTextView txtYDrict;

  @NonNull
  public final AppCompatTextView txtYmPriceAfterTax;

  /**
   * Filled from the view with id txtresult.
   */
  @NonNull
  public final AppCompatTextView txtResult;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor only stores the references.
   */
  private PayFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnImport,
      @NonNull AppCompatButton btnbill, @NonNull AppCompatButton btnquery,
      @NonNull HorizontalScrollView horzScoll, @NonNull AppCompatImageView imageBrand,
      @NonNull TextInputLayout layoutTxtAmount, @NonNull TextInputLayout layoutTxtNumTxt,
      @NonNull LinearLayout lylBalance, @NonNull LinearLayout lylSolfa,
      @NonNull LinearLayout lylSwhNorthOrSouth, @NonNull LinearLayout lystat,
      @NonNull AppCompatAutoCompleteTextView numTxt, @NonNull Spinner spinnerType,
      @NonNull SwitchCompat swhNorthOrSouth, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull AppCompatEditText txtAmount, @NonNull AppCompatTextView txtAvailableCred,
      @NonNull AppCompatTextView txtDeposit, @NonNull AppCompatTextView txtMsgSwhNorthOrSouth,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtSolfa,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTypeNumber,
      @NonNull AppCompatTextView txtYDrict, @NonNull AppCompatTextView txtYmPriceAfterTax,
      @NonNull AppCompatTextView txtresult) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.btnbill = btnbill;
    this.btnquery = btnquery;
    // The parameter keeps the horz_scoll spelling of the id, while the public field is named
    // horzScroll.
    this.horzScroll = horzScoll;
    this.imageBrand = imageBrand;
    this.layoutTxtAmount = layoutTxtAmount;
    this.layoutTxtNumTxt = layoutTxtNumTxt;
    this.layoutBalance = lylBalance;
    this.layoutSolfa = lylSolfa;
    this.layoutSwhNorthOrSouth = lylSwhNorthOrSouth;
    this.lystat = lystat;
    this.numTxt = numTxt;
    this.spinnerType = spinnerType;
    this.swhNorthOrSouth = swhNorthOrSouth;
    this.toggleGroup = toggleGroup;
    this.txtAmount = txtAmount;
    this.txtAvailableCred = txtAvailableCred;
    this.txtDeposit = txtDeposit;
    this.txtMsgSwhNorthOrSouth = txtMsgSwhNorthOrSouth;
    this.txtName = txtName;
    this.txtSolfa = txtSolfa;
    this.txtTitle = txtTitle;
    this.txtTypeNumber = txtTypeNumber;
    this.txtYDrict = txtYDrict;
    this.txtYmPriceAfterTax = txtYmPriceAfterTax;
    this.txtResult = txtresult;
  }

  /**
   * Returns the outermost view of the layout, which a host attaches or uses as its content; the
   * child fields all sit somewhere beneath it.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never adds the view itself, while the parent is still used
    // to build the root's layout params; adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    // The root is added only when asked, so a non-null parent is required whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are resolved in the same way whether or not the root was attached.
    return bind(root);
  }

  /**
   * Searches for each required child under rootView, in the order the fields are declared, and
   * stops at the first null. For example, if btn_import and btnbill are found but btnquery is not,
   * id still holds R.id.btnquery when the block is left, and the exception names that resource.
   */
  @NonNull
  public static PayFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_import;
      ImageButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnbill;
      AppCompatButton btnbill = ViewBindings.findChildViewById(rootView, id);
      if (btnbill == null) {
        break missingId;
      }

      id = R.id.btnquery;
      AppCompatButton btnquery = ViewBindings.findChildViewById(rootView, id);
      if (btnquery == null) {
        break missingId;
      }

      id = R.id.horz_scoll;
      HorizontalScrollView horzScoll = ViewBindings.findChildViewById(rootView, id);
      if (horzScoll == null) {
        break missingId;
      }

      id = R.id.image_brand;
      AppCompatImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }

      id = R.id.layout_txt_amount;
      TextInputLayout layoutTxtAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtAmount == null) {
        break missingId;
      }

      id = R.id.layout_txt_num_txt;
      TextInputLayout layoutTxtNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtNumTxt == null) {
        break missingId;
      }

      id = R.id.lylBalance;
      LinearLayout lylBalance = ViewBindings.findChildViewById(rootView, id);
      if (lylBalance == null) {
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

      id = R.id.lystat;
      LinearLayout lystat = ViewBindings.findChildViewById(rootView, id);
      if (lystat == null) {
        break missingId;
      }

      id = R.id.num_txt;
      AppCompatAutoCompleteTextView numTxt = ViewBindings.findChildViewById(rootView, id);
      if (numTxt == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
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

      id = R.id.txt_amount;
      AppCompatEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_available_cred;
      AppCompatTextView txtAvailableCred = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableCred == null) {
        break missingId;
      }

      id = R.id.txt_deposit;
      AppCompatTextView txtDeposit = ViewBindings.findChildViewById(rootView, id);
      if (txtDeposit == null) {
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

      id = R.id.txt_type_number;
      AppCompatTextView txtTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeNumber == null) {
        break missingId;
      }

      id = R.id.txt_y_drict;
      AppCompatTextView txtYDrict = ViewBindings.findChildViewById(rootView, id);
      if (txtYDrict == null) {
        break missingId;
      }

      id = R.id.txt_ym_price_after_tax;
      AppCompatTextView txtYmPriceAfterTax = ViewBindings.findChildViewById(rootView, id);
      if (txtYmPriceAfterTax == null) {
        break missingId;
      }

      id = R.id.txtresult;
      AppCompatTextView txtresult = ViewBindings.findChildViewById(rootView, id);
      if (txtresult == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new PayFragmentBinding((FrameLayout) rootView, btnImport, btnbill, btnquery, horzScoll,
          imageBrand, layoutTxtAmount, layoutTxtNumTxt, lylBalance, lylSolfa, lylSwhNorthOrSouth,
          lystat, numTxt, spinnerType, swhNorthOrSouth, toggleGroup, txtAmount, txtAvailableCred,
          txtDeposit, txtMsgSwhNorthOrSouth, txtName, txtSolfa, txtTitle, txtTypeNumber, txtYDrict,
          txtYmPriceAfterTax, txtresult);
    }
    // Turns the numeric id into its full package:type/name resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, with its name, instead of later as a null field at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
