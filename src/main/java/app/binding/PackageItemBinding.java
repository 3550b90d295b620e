/*
 * Binds the package item card: a type button, an included service-status layout, a "new" marker
 * and its text, a price and a product name. The three-argument inflate inflates into a parent
 * without attaching, adds the view if asked, then calls bind. bind resolves each id in turn, hands
 * the included layout to ServiceStatusBinding, and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class PackageItemBinding {
  private final CardView rootView;

  public final ImageButton imgTypeInternet;

  public final ServiceStatusBinding includeLayout;

  public final LinearLayout newLayout;

  /**
   * The same object that getRoot returns; bind casts the root instead of looking up a child.
   */
  public final CardView cardView;

  public final AppCompatTextView newText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView productNameText;

  private PackageItemBinding(CardView rootView,
      ImageButton imgTypeInternet, ServiceStatusBinding includeLayout,
      LinearLayout newLayout, CardView cardView,
      AppCompatTextView newText, AppCompatTextView priceText,
      AppCompatTextView productNameText) {
    this.rootView = rootView;
    this.imgTypeInternet = imgTypeInternet;
    this.includeLayout = includeLayout;
    this.newLayout = newLayout;
    this.cardView = cardView;
    this.newText = newText;
    this.priceText = priceText;
    this.productNameText = productNameText;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static PackageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_packages_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PackageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_type_internet;
      ImageButton imgTypeInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeInternet == null) {
        break missingId;
      }

      // The include is first resolved as a plain View and only then wrapped, so a missing include
      // is reported under lyl_include instead of failing inside ServiceStatusBinding.
      id = R.id.lyl_include;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Runs before lyl_new and the text views are checked, so an id missing inside the included
      // layout surfaces first, from ServiceStatusBinding.bind.
      ServiceStatusBinding binding_includeLayout = ServiceStatusBinding.bind(includeLayout);

      id = R.id.lyl_new;
      LinearLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated. The cast throws ClassCastException if the
      // root is not a CardView.
      CardView cardView = (CardView) rootView;
      id = R.id.txt_new;
      AppCompatTextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      AppCompatTextView productNameText =
          ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      return new PackageItemBinding((CardView) rootView, imgTypeInternet, binding_includeLayout,
          newLayout, cardView, newText, priceText, productNameText);
    }
    // id names the first failed lookup; for example, txt_price if every earlier view exists but
    // that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
