/*
 * Binds the view_home_grid layout, a LinearLayout root with five required children that bind looks
 * up by id and stores in final fields. inflate feeds its newly inflated root to bind, and bind can
 * also wrap a root inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class HomeGridViewBinding {
  private final LinearLayout rootView;

  public final ImageButton btnInfo;

  public final ImageView imgNew;

  public final AppCompatImageView imgOne;

  public final LinearLayout lylHome;

  public final TextView name;

  private HomeGridViewBinding(LinearLayout rootView, ImageButton btnInfo,
      ImageView imgNew, AppCompatImageView imgOne,
      LinearLayout lylHome, TextView name) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.imgNew = imgNew;
    this.imgOne = imgOne;
    this.lylHome = lylHome;
    this.name = name;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent only controls the later addView. The inflater is always told not to attach, so
   * bind sees the layout root.
   */
  public static HomeGridViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeGridViewBinding bind(View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookup order decides which id is reported: with both img_new and name absent, the error
    // names img_new.
    missingId: {
      id = R.id.btn_info;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.img_one;
      AppCompatImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.lyl_home;
      LinearLayout lylHome = ViewBindings.findChildViewById(rootView, id);
      if (lylHome == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a non-LinearLayout root with all
      // children present throws ClassCastException at this point.
      return new HomeGridViewBinding((LinearLayout) rootView, btnInfo, imgNew, imgOne, lylHome,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
