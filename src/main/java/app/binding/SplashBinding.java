/*
 * Inflates activity_splash and binds an image, two linear layouts, three text views and a nested
 * loading-indicator binding under a RelativeLayout root. The one-argument inflate passes a null
 * parent without attaching. Both inflate forms end in bind, which looks views up in listed order
 * and throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sydevik.drim2.R;

public final class SplashBinding {
  private final RelativeLayout rootView;

  public final ImageView imgSplash;
  public final LinearLayout linearLayout;
  public final LinearLayout lylImg;
  public final LoadingIndicatorBinding prgLoading;
  public final TextView txtDesc;
  public final TextView txtFullname;
  public final TextView txtNameTop;

  /**
   * Parameters are positional: bind passes imgsplash first and it lands in imgSplash. The two
   * LinearLayout and three TextView parameters share types, so a reordered call would still
   * compile but bind the wrong views.
   */
  private SplashBinding(RelativeLayout rootView, ImageView imgsplash,
      LinearLayout linearLayout, LinearLayout lylImg,
      LoadingIndicatorBinding prgLoading, TextView txtDesc,
      TextView txtFullname, TextView txtNameTop) {
    this.rootView = rootView;
    this.imgSplash = imgsplash;
    this.linearLayout = linearLayout;
    this.lylImg = lylImg;
    this.prgLoading = prgLoading;
    this.txtDesc = txtDesc;
    this.txtFullname = txtFullname;
    this.txtNameTop = txtNameTop;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    // Passing null with attachToParent false skips addView, so no parent is ever needed; the root
    // gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgsplash;
      ImageView imgsplash = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgsplash == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lyl_img;
      LinearLayout lylImg = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylImg == null) {
        break missingId;
      }

      // prgLoading is fetched as an untyped View and wrapped with LoadingIndicatorBinding.bind.
      // Only the nested binding is kept, not the raw view. Anything that nested bind throws
      // escapes this method unchanged, without the missing-ID message.
      id = R.id.prgLoading;
      View prgLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_prgLoading = LoadingIndicatorBinding.bind(prgLoading);

      id = R.id.txt_desc;
      TextView txtDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_fullname;
      TextView txtFullname = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtFullname == null) {
        break missingId;
      }

      id = R.id.txt_name_top;
      TextView txtNameTop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNameTop == null) {
        break missingId;
      }

      return new SplashBinding((RelativeLayout) rootView, imgsplash, linearLayout, lylImg,
          binding_prgLoading, txtDesc, txtFullname, txtNameTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
