/*
 * Holds typed references to the views of the activity_maps layout, so callers can reach them
 * without running their own lookups. A caller can inflate the layout through inflate, which can
 * attach it to a parent and then runs bind. A caller can also pass an already inflated root
 * straight to bind. bind checks every child it needs and fails on the first one that is absent, so
 * a returned object has all fourteen child fields non-null. getRoot hands back the RelativeLayout
 * that the children were found under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

public final class ActivityMapsBinding
{
  public final FloatingActionButton btnAdd;
  
  public final ImageView img;
  
  public final ImageButton imgListButton;
  
  public final ImageButton imgMapButton;
  
  public final TextInputLayout layoutTxtSearch;
  
  public final View line;
  
  public final LinearLayout lytTools;
  
  /**
   * A FragmentContainerView hosts a fragment, so anything the activity shows in this container
   * comes from the fragment placed into it, not from this binding.
   */
  public final FragmentContainerView map;
  
  /**
   * The three AVLoadingIndicatorView fields are bound from the ids prefixed prgLoading_, in the
   * same order as the add, list and map lookups in bind.
   */
  public final AVLoadingIndicatorView prgLoadingBtnAdd;
  
  public final AVLoadingIndicatorView prgLoadingListButton;
  
  public final AVLoadingIndicatorView prgLoadingMapButton;
  
  /**
   * This is the root of the bound hierarchy. It is private and exposed only through getRoot, and
   * it is the same view that bind received.
   */
  private final RelativeLayout rootView;
  
  public final TextView txtListButton;
  
  public final TextView txtMapButton;
  
  public final AppCompatAutoCompleteTextView txtSearch;
  
  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * each argument. The parameters follow the lookup order in bind, and the three ImageView-derived
   * and AVLoadingIndicatorView arguments share types, so a swap would still compile.
   */
  private ActivityMapsBinding(RelativeLayout paramRelativeLayout, FloatingActionButton paramFloatingActionButton, ImageView paramImageView, ImageButton paramImageButton1, ImageButton paramImageButton2, TextInputLayout paramTextInputLayout, View paramView, LinearLayout paramLinearLayout, FragmentContainerView paramFragmentContainerView, AVLoadingIndicatorView paramAVLoadingIndicatorView1, AVLoadingIndicatorView paramAVLoadingIndicatorView2, AVLoadingIndicatorView paramAVLoadingIndicatorView3, TextView paramTextView1, TextView paramTextView2, AppCompatAutoCompleteTextView paramAppCompatAutoCompleteTextView)
  {
    this.rootView = paramRelativeLayout;
    this.btnAdd = paramFloatingActionButton;
    this.img = paramImageView;
    this.imgListButton = paramImageButton1;
    this.imgMapButton = paramImageButton2;
    this.layoutTxtSearch = paramTextInputLayout;
    this.line = paramView;
    this.lytTools = paramLinearLayout;
    this.map = paramFragmentContainerView;
    this.prgLoadingBtnAdd = paramAVLoadingIndicatorView1;
    this.prgLoadingListButton = paramAVLoadingIndicatorView2;
    this.prgLoadingMapButton = paramAVLoadingIndicatorView3;
    this.txtListButton = paramTextView1;
    this.txtMapButton = paramTextView2;
    this.txtSearch = paramAppCompatAutoCompleteTextView;
  }
  
  public static ActivityMapsBinding bind(View paramView)
  {
    String str;
    // i is overwritten before each lookup, so at any point it holds the id being searched. When a
    // check fails and control drops out of the nesting, i still names the view that was not found.
    int i = R.id.btn_add;
    FloatingActionButton localFloatingActionButton = ViewBindings.findChildViewById(paramView, i);
    if (localFloatingActionButton != null)
    {
      i = R.id.img;
      ImageView localImageView = ViewBindings.findChildViewById(paramView, i);
      if (localImageView != null)
      {
        i = R.id.img_list_button;
        ImageButton localImageButton1 = ViewBindings.findChildViewById(paramView, i);
        if (localImageButton1 != null)
        {
          i = R.id.img_map_button;
          ImageButton localImageButton2 = ViewBindings.findChildViewById(paramView, i);
          if (localImageButton2 != null)
          {
            i = R.id.layout_txt_search;
            TextInputLayout localTextInputLayout = ViewBindings.findChildViewById(paramView, i);
            if (localTextInputLayout != null)
            {
              i = R.id.line;
              View localView = ViewBindings.findChildViewById(paramView, i);
              if (localView != null)
              {
                // The lytTools field is filled from the id lyl_tools, so the field name and the
                // layout id do not match letter for letter.
                i = R.id.lyl_tools;
                LinearLayout localLinearLayout = ViewBindings.findChildViewById(paramView, i);
                if (localLinearLayout != null)
                {
                  i = R.id.map;
                  FragmentContainerView localFragmentContainerView = ViewBindings.findChildViewById(paramView, i);
                  if (localFragmentContainerView != null)
                  {
                    i = R.id.prgLoading_btn_add;
                    AVLoadingIndicatorView localAVLoadingIndicatorView1 = ViewBindings.findChildViewById(paramView, i);
                    if (localAVLoadingIndicatorView1 != null)
                    {
                      i = R.id.prgLoading_list_button;
                      AVLoadingIndicatorView localAVLoadingIndicatorView2 = ViewBindings.findChildViewById(paramView, i);
                      if (localAVLoadingIndicatorView2 != null)
                      {
                        i = R.id.prgLoading_map_button;
                        AVLoadingIndicatorView localAVLoadingIndicatorView3 = ViewBindings.findChildViewById(paramView, i);
                        if (localAVLoadingIndicatorView3 != null)
                        {
                          i = R.id.txt_list_button;
                          TextView localTextView1 = ViewBindings.findChildViewById(paramView, i);
                          if (localTextView1 != null)
                          {
                            i = R.id.txt_map_button;
                            TextView localTextView2 = ViewBindings.findChildViewById(paramView, i);
                            if (localTextView2 != null)
                            {
                              i = R.id.txt_search;
                              AppCompatAutoCompleteTextView localAppCompatAutoCompleteTextView = ViewBindings.findChildViewById(paramView, i);
                              if (localAppCompatAutoCompleteTextView != null)
                              {
                                // This line is reached only when all fourteen lookups succeeded.
                                // The cast assumes the root itself is a RelativeLayout; any other
                                // root type throws ClassCastException here, even when every child
                                // exists.
                                return new ActivityMapsBinding((RelativeLayout)paramView, localFloatingActionButton, localImageView, localImageButton1, localImageButton2, localTextInputLayout, localView, localLinearLayout, localFragmentContainerView, localAVLoadingIndicatorView1, localAVLoadingIndicatorView2, localAVLoadingIndicatorView3, localTextView1, localTextView2, localAppCompatAutoCompleteTextView);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if btn_add is found but img is not, i equals R.id.img at this point, and the
    // message ends with the full resource name of img. Only the first missing view is reported,
    // and later ids are never checked.
    String resourceName = paramView.getResources().getResourceName(i);
    str = "Missing required view with ID: ".concat(resourceName);
    // A layout that lacks a required id fails at once with a message naming that id, instead of
    // leaving a null field to be dereferenced later.
    throw new NullPointerException(str);
  }
  
  public static ActivityMapsBinding inflate(LayoutInflater paramLayoutInflater)
  {
    // With no parent, the new root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static ActivityMapsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    int i = R.layout.activity_maps;
    // attachToRoot is false, so inflate returns the new layout root rather than the parent, and
    // bind casts the correct view. A non-null parent still supplies layout params.
    View localView = paramLayoutInflater.inflate(i, paramViewGroup, false);
    if (paramBoolean) {
      // When the flag is true, the parent must be non-null; otherwise addView is called on null
      // and throws.
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  public RelativeLayout getRoot()
  {
    return this.rootView;
  }
}
