/*
 * Inflates activity_reset_password and binds ten children under a CoordinatorLayout root: three
 * TextInputLayouts, one LinearLayout, three EditTexts, two TextViews and a nested
 * AppBarToolbarBinding for the toolbar. Both inflate forms end in bind, which walks the IDs in
 * listed order and throws, naming the first one absent. Each holder is tied to the single tree it
 * was built from and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;

public final class ResetPasswordBinding {
  private final CoordinatorLayout rootView;

  public final TextInputLayout lylNum;
  public final LinearLayout lylParentPass;
  public final TextInputLayout lylTxtPassword;
  public final TextInputLayout lylTxtRePassword;
  public final AppBarToolbarBinding toolbar;
  public final EditText txtNum;
  public final EditText txtPassword;
  public final EditText txtRePassword;
  public final TextView txtResult;
  public final TextView txtdescre;

  private ResetPasswordBinding(CoordinatorLayout rootView, TextInputLayout lylNum,
      LinearLayout lylParentPass, TextInputLayout lylTxtPassword,
      TextInputLayout lylTxtRePassword, AppBarToolbarBinding toolbar, EditText txtNum,
      EditText txtPassword, EditText txtRePassword, TextView txtResult, TextView txtdescre) {
    this.rootView = rootView;
    this.lylNum = lylNum;
    this.lylParentPass = lylParentPass;
    this.lylTxtPassword = lylTxtPassword;
    this.lylTxtRePassword = lylTxtRePassword;
    this.toolbar = toolbar;
    this.txtNum = txtNum;
    this.txtPassword = txtPassword;
    this.txtRePassword = txtRePassword;
    this.txtResult = txtResult;
    this.txtdescre = txtdescre;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. attachToParent is false, so addView is never reached with the
   * null parent, and the inflated root gets no layout params from a parent.
   */
  public static ResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResetPasswordBinding bind(View rootView) {
    int id;
    // Nine plain view lookups and one nested binding run in listed order. The first failure breaks
    // out with id still holding that view's ID, which the code after the block turns into a
    // resource name for the exception.
    missingId: {
      id = R.id.lyl_num;
      TextInputLayout lylNum = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylNum == null) {
        break missingId;
      }

      id = R.id.lyl_parent_pass;
      LinearLayout lylParentPass = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylParentPass == null) {
        break missingId;
      }

      id = R.id.lyl_txt_password;
      TextInputLayout lylTxtPassword = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylTxtPassword == null) {
        break missingId;
      }

      id = R.id.lyl_txt_re_password;
      TextInputLayout lylTxtRePassword = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lylTxtRePassword == null) {
        break missingId;
      }

      // The toolbar is found as an untyped View and then wrapped by AppBarToolbarBinding.bind, so
      // its inner views are checked by that binding. Any exception it throws leaves this method
      // directly, without the message built below.
      id = R.id.toolbar3;
      View toolbar3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }
      AppBarToolbarBinding toolbar = AppBarToolbarBinding.bind(toolbar3);

      id = R.id.txt_num;
      EditText txtNum = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_password;
      EditText txtPassword = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_re_password;
      EditText txtRePassword = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtRePassword == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtdescre;
      TextView txtdescre = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtdescre == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout at the top of activity_reset_password; a wrong
      // type shows up as ClassCastException.
      return new ResetPasswordBinding((CoordinatorLayout) rootView, lylNum, lylParentPass,
          lylTxtPassword, lylTxtRePassword, toolbar, txtNum, txtPassword, txtRePassword, txtResult,
          txtdescre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
