/*
 * Inflates the ymdailog layout and exposes its CoordinatorLayout root plus six button views and
 * one text view as public final fields. inflate builds the tree, attaches it only on request, then
 * hands it to bind. bind finds each child by ID in a fixed order and either builds the holder or
 * throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sydevik.drim2.R;

public final class DialogBinding {
  private final CoordinatorLayout rootView;

  public final AppCompatButton btnActive;
  public final AppCompatButton btnBaysolf;
  public final FloatingActionButton btnCancel;
  public final AppCompatButton btnDelete;
  public final ImageButton btnImg;
  public final AppCompatButton btnPayactive;
  public final AppCompatTextView txtProductName;

  private DialogBinding(CoordinatorLayout rootView, AppCompatButton btnActive,
                        AppCompatButton btnBaysolf, FloatingActionButton btnCancel,
                        AppCompatButton btnDelete, ImageButton btnImg,
                        AppCompatButton btnPayactive, AppCompatTextView txtProductName) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.btnBaysolf = btnBaysolf;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnImg = btnImg;
    this.btnPayactive = btnPayactive;
    this.txtProductName = txtProductName;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach, but the parent still supplies layout params. The
    // attach below runs only when asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ymdailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBinding bind(View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming exactly the
    // absent view. Only the first gap is reported: with btn_active and btn_delete both absent, the
    // message names btn_active.
    missingId: {
      id = R.id.btn_active;
      AppCompatButton btnActive = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btn_baysolf;
      AppCompatButton btnBaysolf = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBaysolf == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      FloatingActionButton btnCancel = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_img;
      ImageButton btnImg = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.btn_payactive;
      AppCompatButton btnPayactive = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPayactive == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      AppCompatTextView txtProductName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A view of the wrong type, or a root that is
      // not a CoordinatorLayout, fails its cast with ClassCastException instead of producing the
      // message below.
      return new DialogBinding((CoordinatorLayout) rootView, btnActive, btnBaysolf, btnCancel,
          btnDelete, btnImg, btnPayactive, txtProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
