/*
 * Inflates item_slider_text and binds a card and a message text view under a CoordinatorLayout
 * root. inflate always routes through bind, which checks lyl_slider_img, then txt_msg, and throws
 * naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import sydevik.drim2.R;

public final class SliderTextBinding {
  private final CoordinatorLayout rootView;

  public final CardView lylSliderImg;
  public final TextView txtMsg;

  private SliderTextBinding(CoordinatorLayout rootView, CardView lylSliderImg,
                            TextView txtMsg) {
    this.rootView = rootView;
    this.lylSliderImg = lylSliderImg;
    this.txtMsg = txtMsg;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SliderTextBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SliderTextBinding bind(View rootView) {
    int id;
    missingId: {
      // SliderImageBinding also uses this ID name for a CardView. The lookup searches only under
      // this rootView, so the two layouts do not interfere.
      id = R.id.lyl_slider_img;
      CardView lylSliderImg = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylSliderImg == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new SliderTextBinding((CoordinatorLayout) rootView, lylSliderImg, txtMsg);
    }
    // id still holds the ID whose lookup returned null, so the message names that view. If only
    // the message view is absent, the text is the fixed prefix followed by the full resource name
    // of txt_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
