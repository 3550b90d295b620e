/*
 * Binds the view_section_home layout, a CardView whose one required child is the title_section
 * text view. inflate creates the card, can add it to a parent, and calls bind, which throws
 * NullPointerException naming title_section when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class ViewSectionHomeBinding
{
  private final CardView rootView;
  
  public final TextView titleSection;
  
  private ViewSectionHomeBinding(CardView paramCardView, TextView paramTextView)
  {
    this.rootView = paramCardView;
    this.titleSection = paramTextView;
  }
  
  public static ViewSectionHomeBinding bind(View paramView)
  {
    int i = R.id.title_section;
    TextView localTextView = ViewBindings.findChildViewById(paramView, i);
    if (localTextView != null) {
      // The root is cast to CardView, so a layout with another root type throws ClassCastException
      // here.
      return new ViewSectionHomeBinding((CardView)paramView, localTextView);
    }
    String resourceName = paramView.getResources().getResourceName(i);
    String str = "Missing required view with ID: ".concat(resourceName);
    throw new NullPointerException(str);
  }
  
  public static ViewSectionHomeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    int i = R.layout.view_section_home;
    View localView = paramLayoutInflater.inflate(i, paramViewGroup, false);
    if (paramBoolean) {
      // The parent must be non-null whenever the flag is true; otherwise addView throws.
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  public CardView getRoot()
  {
    return this.rootView;
  }
}
