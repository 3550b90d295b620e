/*
 * Gives typed access to the fragment_active_devices layout: inflate builds the view tree and
 * passes its root to bind, which looks up the one required loading indicator and wraps root and
 * indicator in an instance, or throws a NullPointerException naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;

public final class ActiveDevicesBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound to the view with id prgLoading; set once by the constructor.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    private ActiveDevicesBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AVLoadingIndicatorView loadingIndicator
    ) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveDevicesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while not attaching lets the inflater derive layout params for the root;
        // if attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_active_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveDevicesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.prgLoading;
            AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            return new ActiveDevicesBinding((CoordinatorLayout) rootView, loadingIndicator);
        }
        // Reached only by break, so id still holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
