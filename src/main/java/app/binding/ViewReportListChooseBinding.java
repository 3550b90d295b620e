/*
 * Binds the view_report_list_choose layout, a CardView holding an arrow button and title and
 * subtitle text views, to typed fields. inflate builds the card, can add it to a parent, and then
 * calls bind, which resolves the three children in order and throws on the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class ViewReportListChooseBinding
{
  private final CardView rootView;
  
  public final ImageButton btnArrow;
  
  public final TextView txtSubTitle;
  
  public final TextView txtTitle;
  
  /**
   * The parameters arrive in lookup order, with the subtitle before the title, so the two TextView
   * arguments must not be swapped.
   */
  private ViewReportListChooseBinding(CardView paramCardView, ImageButton paramImageButton, TextView paramTextView1, TextView paramTextView2)
  {
    this.rootView = paramCardView;
    this.btnArrow = paramImageButton;
    this.txtSubTitle = paramTextView1;
    this.txtTitle = paramTextView2;
  }
  
  public static ViewReportListChooseBinding bind(View paramView)
  {
    String str;
    int i = R.id.btn_arrow;
    ImageButton localImageButton = ViewBindings.findChildViewById(paramView, i);
    if (localImageButton != null)
    {
      i = R.id.txt_sub_title;
      TextView localTextView1 = ViewBindings.findChildViewById(paramView, i);
      if (localTextView1 != null)
      {
        i = R.id.txt_title;
        TextView localTextView2 = ViewBindings.findChildViewById(paramView, i);
        if (localTextView2 != null)
        {
          return new ViewReportListChooseBinding((CardView)paramView, localImageButton, localTextView1, localTextView2);
        }
      }
    }
    // i still holds the id that failed. For example, it is R.id.txt_sub_title when the arrow is
    // present but the subtitle is not.
    String resourceName = paramView.getResources().getResourceName(i);
    str = "Missing required view with ID: ".concat(resourceName);
    throw new NullPointerException(str);
  }
  
  public static ViewReportListChooseBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    int i = R.layout.view_report_list_choose;
    // Passing false keeps the returned view as the card itself, which bind casts to CardView.
    View localView = paramLayoutInflater.inflate(i, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  public CardView getRoot()
  {
    return this.rootView;
  }
}
