/*
 * Inflates item_slider_image and binds its image view and card, requiring a RelativeLayout root.
 * bind checks the two IDs in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import sydevik.drim2.R;

public final class SliderImageBinding {
  private final RelativeLayout rootView;

  public final ImageView image;
  public final CardView lylSliderImg;

  private SliderImageBinding(RelativeLayout rootView, ImageView image,
      CardView lylSliderImg) {
    this.rootView = rootView;
    this.image = image;
    this.lylSliderImg = lylSliderImg;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SliderImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, when given, supplies layout params. It is
    // added to only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_slider_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SliderImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyl_slider_img;
      CardView lylSliderImg = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylSliderImg == null) {
        break missingId;
      }

      // Both lookups have passed here. The cast fails with ClassCastException if the root of
      // item_slider_image is not a RelativeLayout.
      return new SliderImageBinding((RelativeLayout) rootView, image, lylSliderImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
