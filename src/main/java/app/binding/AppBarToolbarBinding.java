/*
 * Wraps an inflated app bar whose root is an AppBarLayout: bind casts the root, finds its toolbar
 * child and stores both, or throws a NullPointerException naming the toolbar id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import sydevik.drim2.R;

public final class AppBarToolbarBinding {
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    private AppBarToolbarBinding(
            @NonNull AppBarLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarToolbarBinding bind(
            @NonNull View rootView
    ) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Casting first makes a root of another class fail at once; the root is used directly
            // because findChildViewById searches only its descendants.
            AppBarLayout appBar = (AppBarLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarToolbarBinding((AppBarLayout) rootView, appBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
