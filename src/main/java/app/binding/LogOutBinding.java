/*
 * Gives typed access to the log-out screen's two views. inflate builds the layout and passes its
 * root to bind. bind looks up the loading indicator and the log-out text by id and throws naming
 * the first one missing. The root must be a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class LogOutBinding {
  private final CoordinatorLayout rootView;

  public final AVLoadingIndicatorView loadingIndicator;

  public final TextView logOutText;

  private LogOutBinding(CoordinatorLayout rootView,
      AVLoadingIndicatorView loadingIndicator, TextView logOutText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.logOutText = logOutText;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static LogOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LogOutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, with the optional attach done on the next lines, so the parent's layout
    // params still apply.
    View root = inflater.inflate(R.layout.activity_log_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LogOutBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block to the shared error path, with id still holding the
    // id that was not found; a missing txt_log_out is reported under that name.
    missingId: {
      id = R.id.prgLoading;
      AVLoadingIndicatorView loadingIndicator =
          ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.txt_log_out;
      TextView logOutText = ViewBindings.findChildViewById(rootView, id);
      if (logOutText == null) {
        break missingId;
      }

      return new LogOutBinding((CoordinatorLayout) rootView, loadingIndicator, logOutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
