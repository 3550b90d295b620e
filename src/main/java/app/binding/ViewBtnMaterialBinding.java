/*
 * Binds a layout whose root is itself a MaterialButton with no child views to look up. bind
 * therefore only checks for null and casts; inflate adds the button to parent when asked, which
 * then needs a non-null parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import sydevik.drim2.R;

public final class ViewBtnMaterialBinding {
  @NonNull
  private final MaterialButton rootView;

  private ViewBtnMaterialBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtnMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_btn_matrial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtnMaterialBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBtnMaterialBinding((MaterialButton) rootView);
  }
}
