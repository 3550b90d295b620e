/*
 * Holds typed references to the twenty-four child views of the replace-number fragment layout plus
 * its FrameLayout root. inflate builds R.layout.fragment_replace_number and passes the root to
 * bind. bind looks up each child by id in field order, stops at the first one missing and throws a
 * NullPointerException naming it. A successful bind hands all views to the private constructor by
 * position. Many constructor parameters and bind locals carry names different from the fields they
 * fill, so the argument order, not the names, decides which field gets which view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class ReplaceNumberBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.btn_id_image, looked up as an AppCompatImageView; in the constructor and bind
   * it is called imagePrev.
   */
  @NonNull
  public final AppCompatImageView btnIdImage;

  @NonNull
  public final FloatingActionButton btnDeal;

  /**
   * Filled from R.id.btn_scan_barcode; the constructor parameter and bind local are named
   * btnBarcode.
   */
  @NonNull
  public final ImageButton btnScanBarcode;

  @NonNull
  public final AppCompatImageView imgDeal;

  @NonNull
  public final TextInputLayout tilFullName;

  @NonNull
  public final TextInputLayout tilIdNumber;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Filled from R.id.til_sim_number; the constructor parameter and bind local are named layoutUim.
   */
  @NonNull
  public final TextInputLayout tilSimNumber;

  @NonNull
  public final LinearLayout lylDeal;

  @NonNull
  public final LinearLayout lylSaveTemp;

  /**
   * Filled from the view with id spinne_car_type; search the layout for that id, not for the field
   * name.
   */
  @NonNull
  public final Spinner spinnerCarType;

  /**
   * A TextInputLayout, not a Spinner, found under R.id.spinner_mt.
   */
  @NonNull
  public final TextInputLayout layoutSpinnerMt;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final SwitchCompat swhSaveTemp;

  @NonNull
  public final AutoCompleteTextView txtAutoCompleteSpinner;

  /**
   * Filled from R.id.txt_price; the constructor parameter and bind local are named txtCost.
   */
  @NonNull
  public final AppCompatTextView txtPrice;

  /**
   * Filled from R.id.edt_full_name; the bind local is named txtFullName although it holds an edit
   * field.
   */
  @NonNull
  public final AppCompatEditText edtFullName;

  @NonNull
  public final AppCompatEditText edtIdNumber;

  @NonNull
  public final AppCompatTextView txtMsgActive;

  @NonNull
  public final AppCompatEditText edtPhone;

  /**
   * Filled from R.id.txt_status; the constructor parameter and bind local are named txtResult.
   */
  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatEditText edtSimNumber;

  /**
   * Filled from R.id.img_id_card; the constructor parameter and bind local are named userPhoto.
   */
  @NonNull
  public final AppCompatImageView imgIdCard;

  /**
   * Filled from R.id.fab_id_image; the constructor parameter and bind local are named
   * userPhotoEditFab.
   */
  @NonNull
  public final FloatingActionButton fabIdImage;

  /**
   * Parameters map to fields purely by position; for example, layoutFullName fills tilFullName and
   * txtUim fills edtSimNumber. Adding a view means changing the fields, this list, the assignments
   * and the call in bind together, in the same position.
   */
  private ReplaceNumberBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imagePrev, @NonNull FloatingActionButton btnDeal,
      @NonNull ImageButton btnBarcode, @NonNull AppCompatImageView imgDeal,
      @NonNull TextInputLayout layoutFullName, @NonNull TextInputLayout layoutIdNum,
      @NonNull TextInputLayout layoutPhNum, @NonNull TextInputLayout layoutUim,
      @NonNull LinearLayout lylDeal, @NonNull LinearLayout lylSaveTemp,
      @NonNull Spinner spinnerCarType, @NonNull TextInputLayout layoutSpinnerMt,
      @NonNull AppCompatButton submit, @NonNull SwitchCompat swhSaveTemp,
      @NonNull AutoCompleteTextView txtAutoCompleteSpinner, @NonNull AppCompatTextView txtCost,
      @NonNull AppCompatEditText txtFullName, @NonNull AppCompatEditText txtIdNum,
      @NonNull AppCompatTextView txtMsgActive, @NonNull AppCompatEditText txtPhNum,
      @NonNull AppCompatTextView txtResult, @NonNull AppCompatEditText txtUim,
      @NonNull AppCompatImageView userPhoto, @NonNull FloatingActionButton userPhotoEditFab) {
    this.rootView = rootView;
    this.btnIdImage = imagePrev;
    this.btnDeal = btnDeal;
    this.btnScanBarcode = btnBarcode;
    this.imgDeal = imgDeal;
    this.tilFullName = layoutFullName;
    this.tilIdNumber = layoutIdNum;
    this.tilPhone = layoutPhNum;
    this.tilSimNumber = layoutUim;
    this.lylDeal = lylDeal;
    this.lylSaveTemp = lylSaveTemp;
    this.spinnerCarType = spinnerCarType;
    this.layoutSpinnerMt = layoutSpinnerMt;
    this.submit = submit;
    this.swhSaveTemp = swhSaveTemp;
    this.txtAutoCompleteSpinner = txtAutoCompleteSpinner;
    this.txtPrice = txtCost;
    this.edtFullName = txtFullName;
    this.edtIdNumber = txtIdNum;
    this.txtMsgActive = txtMsgActive;
    this.edtPhone = txtPhNum;
    this.txtStatus = txtResult;
    this.edtSimNumber = txtUim;
    this.imgIdCard = userPhoto;
    this.fabIdImage = userPhotoEditFab;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_replace_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. For example, if
    // til_phone is absent after the first six views are found, id = R.id.til_phone and nothing
    // after it is searched.
    missingId: {
      id = R.id.btn_id_image;
      // findChildViewById returns null when no descendant of rootView has the id. Its generic
      // result is cast to the local's type, so a view of another class fails at this assignment
      // with ClassCastException.
      AppCompatImageView imagePrev = ViewBindings.findChildViewById(rootView, id);
      if (imagePrev == null) {
        break missingId;
      }

      id = R.id.btn_deal;
      FloatingActionButton btnDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnDeal == null) {
        break missingId;
      }

      id = R.id.btn_scan_barcode;
      ImageButton btnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.img_deal;
      AppCompatImageView imgDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgDeal == null) {
        break missingId;
      }

      id = R.id.til_full_name;
      TextInputLayout layoutFullName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullName == null) {
        break missingId;
      }

      id = R.id.til_id_number;
      TextInputLayout layoutIdNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdNum == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout layoutPhNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhNum == null) {
        break missingId;
      }

      id = R.id.til_sim_number;
      TextInputLayout layoutUim = ViewBindings.findChildViewById(rootView, id);
      if (layoutUim == null) {
        break missingId;
      }

      id = R.id.lyl_deal;
      LinearLayout lylDeal = ViewBindings.findChildViewById(rootView, id);
      if (lylDeal == null) {
        break missingId;
      }

      id = R.id.lyl_save_temp;
      LinearLayout lylSaveTemp = ViewBindings.findChildViewById(rootView, id);
      if (lylSaveTemp == null) {
        break missingId;
      }

      // The id spelling here must match the layout exactly, since resource ids are looked up by
      // this generated constant.
      id = R.id.spinne_car_type;
      Spinner spinnerCarType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCarType == null) {
        break missingId;
      }

      id = R.id.spinner_mt;
      TextInputLayout layoutSpinnerMt = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinnerMt == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.swh_save_temp;
      SwitchCompat swhSaveTemp = ViewBindings.findChildViewById(rootView, id);
      if (swhSaveTemp == null) {
        break missingId;
      }

      id = R.id.txt_auto_complete_spinner;
      AutoCompleteTextView txtAutoCompleteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoCompleteSpinner == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      id = R.id.edt_full_name;
      AppCompatEditText txtFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.edt_id_number;
      AppCompatEditText txtIdNum = ViewBindings.findChildViewById(rootView, id);
      if (txtIdNum == null) {
        break missingId;
      }

      id = R.id.txt_msg_active;
      AppCompatTextView txtMsgActive = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgActive == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      AppCompatEditText txtPhNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPhNum == null) {
        break missingId;
      }

      id = R.id.txt_status;
      AppCompatTextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.edt_sim_number;
      AppCompatEditText txtUim = ViewBindings.findChildViewById(rootView, id);
      if (txtUim == null) {
        break missingId;
      }

      id = R.id.img_id_card;
      AppCompatImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }


        // Last lookup: only once this passes have all twenty-four views been found.
        id = R.id.fab_id_image;
        FloatingActionButton userPhotoEditFab = ViewBindings.findChildViewById(rootView, id);
        if (userPhotoEditFab == null) {
            break missingId;
        }
        // Argument order must match the constructor's parameter order. The root cast throws
        // ClassCastException if the layout's top element is not a FrameLayout.
        return new ReplaceNumberBinding((FrameLayout) rootView, imagePrev, btnDeal, btnBarcode, imgDeal,
                layoutFullName, layoutIdNum, layoutPhNum, layoutUim, lylDeal,
                lylSaveTemp, spinnerCarType, layoutSpinnerMt, submit, swhSaveTemp,
                txtAutoCompleteSpinner, txtCost, txtFullName, txtIdNum, txtMsgActive,
                txtPhNum, txtResult, txtUim, userPhoto ,userPhotoEditFab);
    }
    // getResourceName returns the full resource name of the failing id, and the message appends it
    // so the crash names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
