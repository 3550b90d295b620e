/*
 * Binds the views of the view_packages_available layout into typed fields, so callers reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind looks up
 * each required child by resource id in a fixed order and wraps the nested include through
 * ServiceStatusBinding.bind. It builds the instance only after every lookup has succeeded. The
 * first lookup that fails stops the sequence and is named in a NullPointerException, and the
 * instance holds nothing beyond the views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class PackageCardBinding {
	@androidx.annotation.NonNull
	private final CardView rootView;

	@androidx.annotation.NonNull
	public final AppCompatButton btnDelete;

	@androidx.annotation.NonNull
	public final AppCompatButton btnUpdate;

	@androidx.annotation.NonNull
	public final ServiceStatusBinding includedItem;

	@androidx.annotation.NonNull
	public final CardView cardView;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtActiveDate;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtExpireDate;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtPrice;

	@androidx.annotation.NonNull
	public final AppCompatTextView txtProductName;

	@androidx.annotation.NonNull
	public final ImageView priceIcon;

	@androidx.annotation.NonNull
	public final AppCompatTextView priceLabel;

	private PackageCardBinding(@androidx.annotation.NonNull CardView rootView,
                               @androidx.annotation.NonNull AppCompatButton btnDelete,
                               @androidx.annotation.NonNull AppCompatButton btnUpdate,
                               @androidx.annotation.NonNull ServiceStatusBinding includedItem,
                               @androidx.annotation.NonNull CardView cardView,
                               @androidx.annotation.NonNull AppCompatTextView txtActiveDate,
                               @androidx.annotation.NonNull AppCompatTextView txtExpireDate,
                               @androidx.annotation.NonNull AppCompatTextView txtPrice,
                               @androidx.annotation.NonNull AppCompatTextView txtProductName,
                               @androidx.annotation.NonNull ImageView priceIcon,
                               @androidx.annotation.NonNull AppCompatTextView priceLabel) {
		this.rootView = rootView;
		this.btnDelete = btnDelete;
		this.btnUpdate = btnUpdate;
		this.includedItem = includedItem;
		this.cardView = cardView;
		this.txtActiveDate = txtActiveDate;
		this.txtExpireDate = txtExpireDate;
		this.txtPrice = txtPrice;
		this.txtProductName = txtProductName;
		this.priceIcon = priceIcon;
		this.priceLabel = priceLabel;
	}

	@androidx.annotation.NonNull
	public CardView getRoot() {
        return rootView;
    }

	@androidx.annotation.NonNull
	public static PackageCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup parent,
                                             boolean attachToParent) {
		// Passing parent while forcing attach to false lets the inflater build layout params from
		// the parent without adding the view yet. Attaching happens below, so bind always receives
		// the inflated root itself. When attachToParent is true, parent must not be null, since
		// addView is called on it directly.
		View root = inflater.inflate(R.layout.view_packages_available, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

	@androidx.annotation.NonNull
	public static PackageCardBinding bind(@androidx.annotation.NonNull View rootView) {
                // Holds the id being looked up. Each step sets it before searching, so after a
                // break it names exactly the view that was not found.
                int id;
                missingId: {
                    id = R.id.btn_delete;

                    // findChildViewById searches below the root, not the root itself, and returns
                    // null when nothing matches. A match of a different class fails with
                    // ClassCastException at this assignment instead of breaking out.
                    AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);

                    if (btnDelete == null) {
                        break missingId;
                    }
                    id = R.id.btn_update;

                    AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);

                    if (btnUpdate == null) {
                        break missingId;
                    }
                    id = R.id.lyl_include;

                    // Fetched as a plain View because it is only handed to
                    // ServiceStatusBinding.bind, which checks its own children.
                    View lylInclude = ViewBindings.findChildViewById(rootView, id);

                    if (lylInclude == null) {
                        break missingId;
                    }

                    // A view missing inside the included layout is reported by
                    // ServiceStatusBinding.bind, not by the missingId block here.
                    ServiceStatusBinding includedItem = ServiceStatusBinding.bind(lylInclude);


                    // The root itself is the card, so no lookup is needed. A root that is not a
                    // CardView fails here with ClassCastException, not with the missing-view
                    // message.
                    CardView cardView = (CardView) rootView;
                    id = R.id.txt_active_date;

                    AppCompatTextView txtActiveDate = ViewBindings.findChildViewById(rootView, id);

                    if (txtActiveDate == null) {
                        break missingId;
                    }
                    id = R.id.txt_expire_date;

                    AppCompatTextView txtExpireDate = ViewBindings.findChildViewById(rootView, id);

                    if (txtExpireDate == null) {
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
                    id = R.id.img_price;

                    ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);

                    if (priceIcon == null) {
                        break missingId;
                    }
                    id = R.id.txt_price_label;

                    AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);

                    if (priceLabel == null) {
                        break missingId;
                    }

                    // Reached only after all nine lookups returned views, so every field of the
                    // binding is set.
                    return new PackageCardBinding((CardView) rootView, btnDelete, btnUpdate, includedItem, cardView, txtActiveDate, txtExpireDate, txtPrice, txtProductName, priceIcon, priceLabel);
                }
                // Reached only through a break. getResourceName turns the numeric id into its full
                // name of the form package:id/entry, for example one ending in id/btn_update when
                // the update button is absent, so the message shows which view is missing.
                String missingId = rootView.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
