/*
 * Binds the fragment_cart_service_parent layout, whose CoordinatorLayout root must contain one
 * ViewPager2 with id view_pagers. inflate creates the view tree and passes it to bind. bind either
 * returns a binding holding the root and the pager, or throws naming view_pagers when the pager is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class FragmentCartServiceParentBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ViewPager2 viewPagers;

  private FragmentCartServiceParentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 viewPagers) {
    this.root = rootView;
    this.viewPagers = viewPagers;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCartServiceParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. The root is added only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_service_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartServiceParentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.view_pagers;
      // The result is cast to ViewPager2, so a view with this id of another class causes a
      // ClassCastException rather than the missing-view error.
      ViewPager2 viewPagers = ViewBindings.findChildViewById(rootView, R.id.view_pagers);
      if (viewPagers == null) {
        break missingId;
      }

      // With a single required child, this return is reached only if view_pagers was found and the
      // root is a CoordinatorLayout.
      return new FragmentCartServiceParentBinding((CoordinatorLayout) rootView, viewPagers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is reported as a NullPointerException whose message carries the
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
