/*
 * Binds the view_home layout, a LinearLayout root holding images, cards, layouts and text views.
 * bind resolves twenty-three children by id and stores them with the root in final public fields.
 * inflate creates the tree and passes its root to bind, and callers holding an already inflated
 * root call bind directly. Either way the binding is built only when every lookup succeeds, and
 * the first absent id ends the attempt with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class HomeViewBinding {
  /**
   * Private root returned by getRoot. rootLayout points at the same object.
   */
  private final LinearLayout rootView;

  public final ImageButton btnInfo;

  public final ImageView imgCircle;

  public final ImageView imgHome;

  public final ImageView imgNew;

  public final AppCompatImageView imgOne;

  public final AppCompatImageView imgThree;

  public final AppCompatImageView imgTwo;

  public final CardView lylCard;

  public final LinearLayout lylHome;

  /**
   * Set by casting the root in bind, not by a lookup, so it always equals rootView.
   */
  public final LinearLayout rootLayout;

  public final RelativeLayout lylRelImgLeft;

  public final RelativeLayout lylRelImgRight;

  public final LinearLayout lylScratchCard;

  public final LinearLayout lytParent;

  public final TextView name;

  public final TextView nameSmall;

  public final TextView txtCardValu;

  public final TextView txtCardValuLbl;

  public final TextView txtHome;

  public final TextView txtImg;

  public final TextView txtNote;

  public final TextView txtSerial;

  public final TextView txtSerialLbl;

  public final TextView txtType;

  /**
   * Private and called only from bind, after every argument has passed its null check.
   */
  private HomeViewBinding(LinearLayout rootView, ImageButton btnInfo,
      ImageView imgCircle, ImageView imgHome, ImageView imgNew,
      AppCompatImageView imgOne, AppCompatImageView imgThree,
      AppCompatImageView imgTwo, CardView lylCard, LinearLayout lylHome,
      LinearLayout rootLayout, RelativeLayout lylRelImgLeft,
      RelativeLayout lylRelImgRight, LinearLayout lylScratchCard,
      LinearLayout lytParent, TextView name, TextView nameSmall,
      TextView txtCardValu, TextView txtCardValuLbl, TextView txtHome,
      TextView txtImg, TextView txtNote, TextView txtSerial,
      TextView txtSerialLbl, TextView txtType) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.imgCircle = imgCircle;
    this.imgHome = imgHome;
    this.imgNew = imgNew;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.lylCard = lylCard;
    this.lylHome = lylHome;
    this.rootLayout = rootLayout;
    this.lylRelImgLeft = lylRelImgLeft;
    this.lylRelImgRight = lylRelImgRight;
    this.lylScratchCard = lylScratchCard;
    this.lytParent = lytParent;
    this.name = name;
    this.nameSmall = nameSmall;
    this.txtCardValu = txtCardValu;
    this.txtCardValuLbl = txtCardValuLbl;
    this.txtHome = txtHome;
    this.txtImg = txtImg;
    this.txtNote = txtNote;
    this.txtSerial = txtSerial;
    this.txtSerialLbl = txtSerialLbl;
    this.txtType = txtType;
  }

  /**
   * Returns the root passed to bind, which is also the view that inflate adds to parent.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater so the return value is the layout root, which bind can cast to
   * LinearLayout. With attachToParent true, parent must be non-null or addView throws.
   */
  public static HomeViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must have a LinearLayout root and contain every id looked up below, as view_home
   * does.
   */
  public static HomeViewBinding bind(View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // btn_info is checked first, so it is the id reported when it and other children are
      // missing.
      id = R.id.btn_info;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.img_home;
      ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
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

      id = R.id.img_three;
      AppCompatImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      AppCompatImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.lyl_card;
      // lyl_card is resolved as a CardView. If that id matches a view of another class, the
      // assignment cast throws ClassCastException instead of reporting a missing id.
      CardView lylCard = ViewBindings.findChildViewById(rootView, id);
      if (lylCard == null) {
        break missingId;
      }

      id = R.id.lyl_home;
      LinearLayout lylHome = ViewBindings.findChildViewById(rootView, id);
      if (lylHome == null) {
        break missingId;
      }

      // The root cast sits in the middle of the chain, so it runs only once the nine lookups above
      // have succeeded. A non-LinearLayout root throws ClassCastException here rather than the
      // missing-id NullPointerException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lyl_rel_img_left;
      RelativeLayout lylRelImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (lylRelImgLeft == null) {
        break missingId;
      }

      id = R.id.lyl_rel_img_right;
      RelativeLayout lylRelImgRight = ViewBindings.findChildViewById(rootView, id);
      if (lylRelImgRight == null) {
        break missingId;
      }

      id = R.id.lyl_scratch_card;
      LinearLayout lylScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (lylScratchCard == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_small;
      TextView nameSmall = ViewBindings.findChildViewById(rootView, id);
      if (nameSmall == null) {
        break missingId;
      }

      id = R.id.txt_card_valu;
      TextView txtCardValu = ViewBindings.findChildViewById(rootView, id);
      if (txtCardValu == null) {
        break missingId;
      }

      id = R.id.txt_card_valu_lbl;
      TextView txtCardValuLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtCardValuLbl == null) {
        break missingId;
      }

      id = R.id.txt_home;
      TextView txtHome = ViewBindings.findChildViewById(rootView, id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txt_img;
      TextView txtImg = ViewBindings.findChildViewById(rootView, id);
      if (txtImg == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_serial;
      TextView txtSerial = ViewBindings.findChildViewById(rootView, id);
      if (txtSerial == null) {
        break missingId;
      }

      id = R.id.txt_serial_lbl;
      TextView txtSerialLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtSerialLbl == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // rootView is cast again for the private field. Together with rootLayout, this gives two
      // references to one LinearLayout.
      return new HomeViewBinding((LinearLayout) rootView, btnInfo, imgCircle, imgHome, imgNew,
          imgOne, imgThree, imgTwo, lylCard, lylHome, rootLayout, lylRelImgLeft, lylRelImgRight,
          lylScratchCard, lytParent, name, nameSmall, txtCardValu, txtCardValuLbl, txtHome, txtImg,
          txtNote, txtSerial, txtSerialLbl, txtType);
    }
    // id still holds the failed lookup, so a missing txt_type yields a message ending in
    // ":id/txt_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
