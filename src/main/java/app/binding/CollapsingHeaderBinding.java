/*
 * Wraps an already inflated collapsing header whose root is an AppBarLayout; the class only binds
 * an existing tree, so the caller inflates the layout or takes the root from an enclosing binding.
 * bind casts the root, looks up each required child in a fixed order, and on the first absent one
 * breaks out of the labeled block and throws a NullPointerException naming that id; otherwise it
 * returns an instance holding every reference in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sydevik.drim2.R;

public final class CollapsingHeaderBinding {
    /**
     * Same object as appBar; bind passes the cast root for both.
     */
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCollapsing;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgToolbar;

    @NonNull
    public final LinearLayout lylImg;

    @NonNull
    public final LinearLayout lylTitle;

    /**
     * Bound to id toolbar_collapse, not toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private and unchecked: it trusts bind to have found every view, and its parameters follow
     * the field order used in the call at the end of bind.
     */
    private CollapsingHeaderBinding(
            @NonNull AppBarLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgCollapsing,
            @NonNull ImageView imgIcon,
            @NonNull ImageView imgToolbar,
            @NonNull LinearLayout lylImg,
            @NonNull LinearLayout lylTitle,
            @NonNull Toolbar toolbar,
            @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.imgBack = imgBack;
        this.imgCollapsing = imgCollapsing;
        this.imgIcon = imgIcon;
        this.imgToolbar = imgToolbar;
        this.lylImg = lylImg;
        this.lylTitle = lylTitle;
        this.toolbar = toolbar;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static CollapsingHeaderBinding bind(
            @NonNull View rootView
    ) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another class fails at once with
            // ClassCastException; the root is used as is because findChildViewById searches only
            // its descendants.
            AppBarLayout appBar = (AppBarLayout) rootView;

            // Lookups run in this order, so when several are absent the earliest, starting with
            // collapsing_toolbar, is the one reported.
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_collapsing;
            ImageView imgCollapsing = ViewBindings.findChildViewById(rootView, id);
            if (imgCollapsing == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.img_toolbar;
            ImageView imgToolbar = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbar == null) {
                break missingId;
            }

            id = R.id.lyl_img;
            LinearLayout lylImg = ViewBindings.findChildViewById(rootView, id);
            if (lylImg == null) {
                break missingId;
            }

            id = R.id.lyl_title;
            LinearLayout lylTitle = ViewBindings.findChildViewById(rootView, id);
            if (lylTitle == null) {
                break missingId;
            }

            // The id differs from the field name here; in every other lookup of this method the
            // field is the camel-case form of its id.
            id = R.id.toolbar_collapse;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_sub_title;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // rootView and appBar receive the same object.
            return new CollapsingHeaderBinding((AppBarLayout) rootView, appBar, collapsingToolbar,
                    imgBack, imgCollapsing, imgIcon, imgToolbar, lylImg, lylTitle, toolbar,
                    txtSubTitle, txtTitle);
        }
        // Only a break reaches here, so id holds the lookup that failed, turned into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
