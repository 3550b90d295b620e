/*
 * Binds the reports list screen, whose CoordinatorLayout root contains a view under Rec_Yem that
 * is exposed through RecyclerBinding rather than as a bare view. inflate builds
 * R.layout.fragment_reports_list_view and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class ReportsListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerBinding reportsList;

  private ReportsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerBinding reportsList) {
    this.rootView = rootView;
    this.reportsList = reportsList;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_reports_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsListBinding bind(@NonNull View rootView) {

      // The id lookup runs first so that an absent view yields a message naming it, instead of a
      // failure inside the nested binding.
      View reportsList = ViewBindings.findChildViewById(rootView, R.id.Rec_Yem);
      if (reportsList == null) {
          String missingId = rootView.getResources().getResourceName(R.id.Rec_Yem);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // RecyclerBinding.bind casts the found view and throws ClassCastException if it is not a
      // RecyclerView.
      RecyclerBinding binding_recycler = RecyclerBinding.bind(reportsList);

      // Throws ClassCastException if the layout's top element is not a CoordinatorLayout.
      return new ReportsListBinding((CoordinatorLayout) rootView, binding_recycler);

  }
}
