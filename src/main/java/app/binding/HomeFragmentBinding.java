/*
 * Binds the fragment_home layout. inflate creates the view tree, and bind collects its root and
 * nine children into final public fields, so callers reach them by name instead of calling
 * findViewById. A binding exists only when all lookups succeed. Otherwise bind throws a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sydevik.drim2.R;

public final class HomeFragmentBinding {
  /**
   * Private root returned by getRoot. rootLayout holds the same FrameLayout.
   */
  private final FrameLayout rootView;

  public final FrameLayout rootLayout;

  public final FloatingActionButton fabImgUrl;

  public final FloatingActionButton fabRefreshOffers;

  public final LinearLayout layoutDots;

  public final CardView lylSliderImg;

  public final RelativeLayout lylTitle;

  public final NestedScrollView nestedScrollView;

  public final ViewPager2 pagerSliderImg;

  public final TextView txtTitle;

  public final TextView txtTitleSmall;

  /**
   * Called only from bind, with values already checked for null.
   */
  private HomeFragmentBinding(FrameLayout rootView, FrameLayout rootLayout,
      FloatingActionButton fabImgUrl, FloatingActionButton fabRefreshOffers,
      LinearLayout layoutDots, CardView lylSliderImg,
      RelativeLayout lylTitle, NestedScrollView nestedScrollView,
      ViewPager2 pagerSliderImg, TextView txtTitle,
      TextView txtTitleSmall) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.fabImgUrl = fabImgUrl;
    this.fabRefreshOffers = fabRefreshOffers;
    this.layoutDots = layoutDots;
    this.lylSliderImg = lylSliderImg;
    this.lylTitle = lylTitle;
    this.nestedScrollView = nestedScrollView;
    this.pagerSliderImg = pagerSliderImg;
    this.txtTitle = txtTitle;
    this.txtTitleSmall = txtTitleSmall;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the returned view is the layout root, then adds it to parent
   * only when asked. In that case parent must be non-null.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragmentBinding bind(View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root cast comes first here, so a root that is not a FrameLayout throws
      // ClassCastException before any child lookup. No id is needed for it.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.fab_img_url;
      FloatingActionButton fabImgUrl = ViewBindings.findChildViewById(rootView, id);
      if (fabImgUrl == null) {
        break missingId;
      }

      id = R.id.fab_refresh_offers;
      FloatingActionButton fabRefreshOffers = ViewBindings.findChildViewById(rootView, id);
      if (fabRefreshOffers == null) {
        break missingId;
      }

      id = R.id.layout_dots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.lyl_slider_img;
      CardView lylSliderImg = ViewBindings.findChildViewById(rootView, id);
      if (lylSliderImg == null) {
        break missingId;
      }

      id = R.id.lyl_title;
      RelativeLayout lylTitle = ViewBindings.findChildViewById(rootView, id);
      if (lylTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // A view found under this id but of an unrelated class also fails: the generic result is
      // cast to NestedScrollView on assignment and throws ClassCastException rather than breaking
      // out.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pager_slider_img;
      ViewPager2 pagerSliderImg = ViewBindings.findChildViewById(rootView, id);
      if (pagerSliderImg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_small;
      TextView txtTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSmall == null) {
        break missingId;
      }

      return new HomeFragmentBinding((FrameLayout) rootView, rootLayout, fabImgUrl,
          fabRefreshOffers, layoutDots, lylSliderImg, lylTitle, nestedScrollView, pagerSliderImg,
          txtTitle, txtTitleSmall);
    }
    // Reached only through a break, so id is always the missing view's id. The name gives a
    // message such as "Missing required view with ID: ...:id/txt_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
