/*
 * Wraps the progress layout, exposing its LinearLayout root and the ProgressBar under
 * progress_bar. inflate builds R.layout.view_progress and passes the root to bind, which checks
 * the one required child and throws a NullPointerException naming it if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout params. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
      int id;
      // The same labeled-block pattern as the larger bindings, here with one lookup; on break, id
      // still holds R.id.progress_bar for the message below.
      missingId: {
          id = R.id.progress_bar;
          ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
          if (progressBar == null) {
              break missingId;
          }

          // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
          return new ProgressBinding((LinearLayout) rootView, progressBar);
      }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
