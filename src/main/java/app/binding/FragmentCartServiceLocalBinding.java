/*
 * Binds the fragment_cart_service_local layout: a CoordinatorLayout root plus two required
 * children, btn_refresh and lytTotal. inflate builds the layout and passes it to bind, and bind
 * returns a binding only when both children are found; otherwise it throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class FragmentCartServiceLocalBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout lytTotal;

  private FragmentCartServiceLocalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnRefresh, @NonNull LinearLayout lytTotal) {
    this.root = rootView;
    this.btnRefresh = btnRefresh;
    this.lytTotal = lytTotal;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCartServiceLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_service_local, parent, false);
    // When attachToParent is true, parent must not be null. Inflation itself always uses false, so
    // attaching happens only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartServiceLocalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Checks run in declaration order. If both views are missing, the error names btn_refresh
    // because it is looked up first.
    missingId: {
      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, R.id.btn_refresh);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lytTotal;
      LinearLayout lytTotal = ViewBindings.findChildViewById(rootView, R.id.lytTotal);
      if (lytTotal == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException even after
      // both lookups succeeded.
      return new FragmentCartServiceLocalBinding((CoordinatorLayout) rootView, btnRefresh, lytTotal
          );
    }
    // Resolves the numeric id held in id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
