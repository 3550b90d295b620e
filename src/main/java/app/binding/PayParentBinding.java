/*
 * Holds the root of the pay parent fragment layout and its single ViewPager2. inflate builds the
 * layout and bind looks up the pager, throwing with the pager's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class PayParentBinding {
  private final CoordinatorLayout rootView;

  public final ViewPager2 viewPager;

  private PayParentBinding(CoordinatorLayout rootView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PayParentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, so parent must be non-null when it
    // is true.
    View root = inflater.inflate(R.layout.fragment_pay_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayParentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.view_pagers_pay;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a root of another type throws ClassCastException
      // here.
      return new PayParentBinding((CoordinatorLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
