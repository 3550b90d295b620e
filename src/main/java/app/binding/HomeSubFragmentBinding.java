/*
 * Wraps fragment_home_sub, whose only required child is a toolbar view that bind hands to
 * CollapsingHeaderBinding for its own binding. inflate follows the same route as the sibling
 * bindings: inflate without attaching, add to parent if asked, then bind the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import sydevik.drim2.R;

public final class HomeSubFragmentBinding {
  private final CoordinatorLayout rootView;

  public final CollapsingHeaderBinding toolbarCollapse;

  private HomeSubFragmentBinding(CoordinatorLayout rootView,
      CollapsingHeaderBinding toolbarCollapse) {
    this.rootView = rootView;
    this.toolbarCollapse = toolbarCollapse;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HomeSubFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the presence of view_toolbar_collapse is checked here. The views inside it are left to
   * CollapsingHeaderBinding.bind.
   */
  public static HomeSubFragmentBinding bind(View rootView) {
    // The included toolbar layout is bound through its own binding class.
    int id;
    missingId: {
      id = R.id.view_toolbar_collapse;
      View viewToolbarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCollapse == null) {
        break missingId;
      }
      CollapsingHeaderBinding toolbarCollapse = CollapsingHeaderBinding.bind(viewToolbarCollapse);

      // A root that is not a CoordinatorLayout throws ClassCastException here, after the toolbar
      // has already been bound.
      return new HomeSubFragmentBinding((CoordinatorLayout) rootView, toolbarCollapse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
