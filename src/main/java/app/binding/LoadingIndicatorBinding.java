/*
 * Wraps a single AVLoadingIndicatorView that is itself the root: bind checks for null, casts it,
 * and stores that one object as both rootView and indicatorView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingIndicatorBinding {
    @NonNull
    private final AVLoadingIndicatorView rootView;

    @NonNull
    public final AVLoadingIndicatorView indicatorView;

    private LoadingIndicatorBinding(
            @NonNull AVLoadingIndicatorView rootView,
            @NonNull AVLoadingIndicatorView loadingIndicator
    ) {
        this.rootView = rootView;
        this.indicatorView = loadingIndicator;
    }

    @NonNull
    public static LoadingIndicatorBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, and casting null would succeed, so this check
        // keeps nulls out.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) rootView;

        return new LoadingIndicatorBinding((AVLoadingIndicatorView) rootView, loadingIndicator);
    }
}
