/*
 * Holds typed references to the views of the login layout so callers avoid repeated id lookups.
 * The inflate overloads build the view tree from R.layout.activity_login and hand its root to
 * bind. bind looks up each required child by id in a fixed order and either returns a fully
 * populated instance or throws on the first view it cannot find. The view under R.id.toolbar3 is
 * exposed as a nested AppBarToolbarBinding rather than a raw view. Every field is final and set
 * once in the private constructor, so an instance exists only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind; getRoot returns this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final AppCompatButton btnLinkToRegister;

  @NonNull
  public final AppCompatButton btnSn;

  @NonNull
  public final AppCompatButton btnForgetPass;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutUserLogName;

  /**
   * Built in bind by wrapping the view found under R.id.toolbar3, so reach the toolbar's children
   * through this object, not through the raw view.
   */
  @NonNull
  public final AppBarToolbarBinding toolbar;

  @NonNull
  public final AppCompatEditText txtPassword;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final AppCompatEditText txtUserLogName;

  /**
   * Arguments are stored by position: the parameter btnLinkToRegisterScreen fills the field
   * btnLinkToRegister. The argument order in bind's final call must stay aligned with this
   * signature.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnContactUs,
                       @NonNull AppCompatButton btnLinkToRegisterScreen,
      @NonNull AppCompatButton btnSn, @NonNull AppCompatButton btnForgetPass,
      @NonNull TextInputLayout layoutPassword, @NonNull TextInputLayout layoutUserLogName,
      @NonNull AppBarToolbarBinding toolbar, @NonNull AppCompatEditText txtPassword,
      @NonNull TextView txtResult, @NonNull AppCompatEditText txtUserLogName) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnLinkToRegister = btnLinkToRegisterScreen;
    this.btnSn = btnSn;
    this.btnForgetPass = btnForgetPass;
    this.layoutPassword = layoutPassword;
    this.layoutUserLogName = layoutUserLogName;
    this.toolbar = toolbar;
    this.txtPassword = txtPassword;
    this.txtResult = txtResult;
    this.txtUserLogName = txtUserLogName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
    // false is passed so that the inflater only uses parent to build layout params, and attaching
    // is done explicitly below. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block gives every failed lookup one shared error path. Each break happens
      // right after id is set for that lookup, so on leaving the block id names the view that was
      // missing.
      missingId: {
          // Lookups run top to bottom and stop at the first missing view. For example, if btn_sn
          // is absent, the first two buttons are found, the break leaves id = R.id.btn_sn, and no
          // later view is checked.
          id = R.id.btn_contact_us;
          AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
          if (btnContactUs == null) {
              break missingId;
          }

          id = R.id.btnLinkToRegisterScreen;
          AppCompatButton btnLinkToRegisterScreen = ViewBindings.findChildViewById(rootView, id);
          if (btnLinkToRegisterScreen == null) {
              break missingId;
          }

          id = R.id.btn_sn;
          AppCompatButton btnSn = ViewBindings.findChildViewById(rootView, id);
          if (btnSn == null) {
              break missingId;
          }

          id = R.id.btnforgetpass;
          AppCompatButton btnForgetPass = ViewBindings.findChildViewById(rootView, id);
          if (btnForgetPass == null) {
              break missingId;
          }

          id = R.id.layout_txt_password;
          TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
          if (layoutPassword == null) {
              break missingId;
          }

          id = R.id.layout_txt_userlogname;
          TextInputLayout layoutUserLogName = ViewBindings.findChildViewById(rootView, id);
          if (layoutUserLogName == null) {
              break missingId;
          }

          id = R.id.toolbar3;
          // The toolbar is looked up as a plain View because it is wrapped in its own binding
          // below instead of being stored directly.
          View toolbar3 = ViewBindings.findChildViewById(rootView, id);
          if (toolbar3 == null) {
              break missingId;
          }
          // The nested binding is built before the remaining lookups run, so any exception it
          // raises comes ahead of the checks for the password, result and user-name views.
          AppBarToolbarBinding binding_toolbar = AppBarToolbarBinding.bind(toolbar3);

          id = R.id.txt_password;
          AppCompatEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
          if (txtPassword == null) {
              break missingId;
          }

          id = R.id.txt_result;
          TextView txtResult = ViewBindings.findChildViewById(rootView, id);
          if (txtResult == null) {
              break missingId;
          }

          id = R.id.txt_userlogname;
          AppCompatEditText txtUserLogName = ViewBindings.findChildViewById(rootView, id);
          if (txtUserLogName == null) {
              break missingId;
          }

          // Reached only when all ten lookups returned non-null. The root cast throws
          // ClassCastException if the layout's top element is not a LinearLayout.
          return new LoginBinding((LinearLayout) rootView, btnContactUs, btnLinkToRegisterScreen, btnSn,
                  btnForgetPass, layoutPassword, layoutUserLogName, binding_toolbar, txtPassword, txtResult,
                  txtUserLogName);
      }
    // getResourceName yields the full package:type/entry name of the failing id, and the message
    // appends it so the crash names the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
