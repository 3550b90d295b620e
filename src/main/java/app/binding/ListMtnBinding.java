/*
 * Binds the views of the list_mtn layout, whose root is a CardView, into typed fields. inflate
 * builds and optionally attaches the tree, then bind looks up each required child ID in order and
 * throws a NullPointerException naming the first one not found. The lyl_include subtree is wrapped
 * in a ServiceStatusBinding, and cardView is the root itself rather than a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class ListMtnBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton imgTypeInternet;

  /**
   * A nested binding over the lyl_include subtree rather than a view.
   */
  @NonNull
  public final ServiceStatusBinding lylInclude;

  @NonNull
  public final LinearLayout lylNew;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to it; it is public,
   * whereas rootView is only reached through getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView txtCurrency;

  @NonNull
  public final AppCompatTextView txtNew;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtProductName;

  private ListMtnBinding(@NonNull CardView rootView, @NonNull ImageButton imgTypeInternet,
      @NonNull ServiceStatusBinding lylInclude, @NonNull LinearLayout lylNew,
      @NonNull CardView cardView, @NonNull AppCompatTextView txtCurrency,
      @NonNull AppCompatTextView txtNew, @NonNull AppCompatTextView txtPrice,
      @NonNull AppCompatTextView txtProductName) {
    this.rootView = rootView;
    this.imgTypeInternet = imgTypeInternet;
    this.lylInclude = lylInclude;
    this.lylNew = lylNew;
    this.cardView = cardView;
    this.txtCurrency = txtCurrency;
    this.txtNew = txtNew;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CardView root, which bind must cast;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_mtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_type_internet;
      ImageButton imgTypeInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeInternet == null) {
        break missingId;
      }

      id = R.id.lyl_include;
      View lylInclude = ViewBindings.findChildViewById(rootView, id);
      if (lylInclude == null) {
        break missingId;
      }
      // Binds the included subtree before lyl_new is checked, so the children of that subtree are
      // resolved through ServiceStatusBinding instead of by IDs here.
      ServiceStatusBinding binding_lylInclude = ServiceStatusBinding.bind(lylInclude);

      id = R.id.lyl_new;
      LinearLayout lylNew = ViewBindings.findChildViewById(rootView, id);
      if (lylNew == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused as cardView, so a root of another class
      // fails with ClassCastException once the first three lookups succeed.
      CardView cardView = (CardView) rootView;

      id = R.id.txt_currency;
      AppCompatTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_new;
      AppCompatTextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      AppCompatTextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      return new ListMtnBinding((CardView) rootView, imgTypeInternet, binding_lylInclude, lylNew,
          cardView, txtCurrency, txtNew, txtPrice, txtProductName);
    }
    // Runs only after a break, with id still naming the view that was null, for example the
    // txt_price ID if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
