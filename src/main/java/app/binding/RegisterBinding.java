/*
 * Holds typed references to every view in the activity_register layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind walks
 * the tree once and looks up each required id in a fixed order. Warning, loading and toolbar
 * sections are wrapped in their own binding objects, and the first id that cannot be found stops
 * the whole bind with an exception. On success every reference goes to the private constructor and
 * stays fixed for the life of the binding, while the root is exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import sydevik.drim2.R;

/**
 * Final and built only through bind, so every instance has all of its fields filled with non-null
 * views taken from one and the same layout tree.
 */
public final class RegisterBinding {
  /**
   * Top of the inflated tree, kept private and reached through getRoot. bind casts the root it is
   * given to LinearLayout, so the layout's outermost element has to be a LinearLayout or bind
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id btnLinkToLoginScreen, so the field name and the resource id
   * differ and a search for one will not turn up the other.
   */
  @NonNull
  public final AppCompatButton btnLinkToLogin;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final FloatingActionButton fabRefreshCity;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout lylAddress;

  /**
   * Not a view but a nested binding built from the view found at lyl_address_warning; the other
   * fields typed EditTextWarningBinding are filled the same way from their own warning ids.
   */
  @NonNull
  public final EditTextWarningBinding lylAddressWarning;

  @NonNull
  public final LinearLayout lylAgentType;

  @NonNull
  public final EditTextWarningBinding lylAgentWarning;

  @NonNull
  public final LinearLayout lylCity;

  @NonNull
  public final EditTextWarningBinding lylCityWarning;

  @NonNull
  public final LinearLayout lylDate;

  @NonNull
  public final EditTextWarningBinding lylDateWarning;

  @NonNull
  public final LinearLayout lylFiSeName;

  @NonNull
  public final LinearLayout lylGender;

  @NonNull
  public final EditTextWarningBinding lylNameOneWarning;

  @NonNull
  public final EditTextWarningBinding lylNameTwoWarning;

  @NonNull
  public final LinearLayout lylOpenMap;

  @NonNull
  public final LinearLayout lylPassOne;

  @NonNull
  public final LinearLayout lylPassTwo;

  @NonNull
  public final EditTextWarningBinding lylPassWarning;

  @NonNull
  public final LinearLayout lylPhoneNumber;

  @NonNull
  public final EditTextWarningBinding lylPhoneNumberWarning;

  @NonNull
  public final EditTextWarningBinding lylRepassWarning;

  /**
   * Scrolling container looked up under lyl_scrool_nest; the field keeps the same spelling as the
   * id.
   */
  @NonNull
  public final NestedScrollView lylScroolNest;

  @NonNull
  public final LinearLayout lylShopName;

  @NonNull
  public final EditTextWarningBinding lylShopNameWarning;

  /**
   * Typed FrameLayout, unlike the other lyl containers; bind assigns the lookup result to this
   * type, so the element under lyl_signin must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout lylSignin;

  @NonNull
  public final LinearLayout lylStreet;

  @NonNull
  public final EditTextWarningBinding lylStreetWarning;

  @NonNull
  public final LinearLayout lylThLasName;

  @NonNull
  public final LinearLayout lylTxtInfo;

  @NonNull
  public final EditTextWarningBinding lylUserNameWarning;

  @NonNull
  public final LinearLayout lylUserfullname;

  @NonNull
  public final LinearLayout lylUserlogname;

  @NonNull
  public final EditTextWarningBinding lylWorkWarning;

  @NonNull
  public final LinearLayout lylWorktype;

  @NonNull
  public final LinearLayout lylZone;

  @NonNull
  public final EditTextWarningBinding lylZoneWarning;

  /**
   * Nested LoadingIndicatorBinding over the view at progress_agent; the other progress fields
   * follow the same pattern, each from the id that matches its field name in snake case.
   */
  @NonNull
  public final LoadingIndicatorBinding progressAgent;

  @NonNull
  public final LoadingIndicatorBinding progressCity;

  @NonNull
  public final LoadingIndicatorBinding progressDate;

  @NonNull
  public final LoadingIndicatorBinding progressOpenMap;

  @NonNull
  public final LoadingIndicatorBinding progressSignin;

  @NonNull
  public final LoadingIndicatorBinding progressStreet;

  @NonNull
  public final LoadingIndicatorBinding progressWorktype;

  @NonNull
  public final LoadingIndicatorBinding progressZone;

  /**
   * Wraps the view found at toolbar3 in an AppBarToolbarBinding; it is the one nested binding
   * whose field name does not follow its id.
   */
  @NonNull
  public final AppBarToolbarBinding toolbar;

  /**
   * Filled from the id txt_adress, not from an id spelled like the field.
   */
  @NonNull
  public final EditText txtAddress;

  /**
   * txt_agent_name and txt_agent_names are two separate ids, and bind requires both, so removing
   * either view from the layout makes bind throw.
   */
  @NonNull
  public final TextView txtAgentName;

  @NonNull
  public final TextView txtAgentNames;

  @NonNull
  public final TextView txtBtnSign;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCodePhone;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFemale;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtFourName;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtMale;

  @NonNull
  public final TextView txtOpenMap;

  /**
   * Filled from the id txt_passord; the confirmation field txtRePassword comes from
   * txt_re_password.
   */
  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPhoneNumber;

  @NonNull
  public final EditText txtRePassword;

  @NonNull
  public final EditText txtSecondName;

  @NonNull
  public final TextView txtStreet;

  @NonNull
  public final EditText txtThirdName;

  @NonNull
  public final TextView txtUserfullname;

  @NonNull
  public final EditText txtUserlogname;

  @NonNull
  public final EditText txtUsershop;

  @NonNull
  public final TextView txtWorktype;

  @NonNull
  public final TextView txtZone;

  /**
   * Filled from the id txtresult, the last view bind looks up, so it is the last id that can be
   * reported as missing.
   */
  @NonNull
  public final TextView txtResult;

  /**
   * Private so that bind is the only path to an instance; bind null-checks each reference before
   * calling here, which is what makes the NonNull annotations hold. The parameters are positional
   * and many share a type, so reordering them here without reordering the call in bind would
   * silently swap views instead of failing to compile.
   */
  private RegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLinkToLogin, @NonNull AppCompatButton btnRegister,
      @NonNull FloatingActionButton fabRefreshCity, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout lylAddress, @NonNull EditTextWarningBinding lylAddressWarning,
      @NonNull LinearLayout lylAgentType, @NonNull EditTextWarningBinding lylAgentWarning,
      @NonNull LinearLayout lylCity, @NonNull EditTextWarningBinding lylCityWarning,
      @NonNull LinearLayout lylDate, @NonNull EditTextWarningBinding lylDateWarning,
      @NonNull LinearLayout lylFiSeName, @NonNull LinearLayout lylGender,
      @NonNull EditTextWarningBinding lylNameOneWarning,
      @NonNull EditTextWarningBinding lylNameTwoWarning, @NonNull LinearLayout lylOpenMap,
      @NonNull LinearLayout lylPassOne, @NonNull LinearLayout lylPassTwo,
      @NonNull EditTextWarningBinding lylPassWarning, @NonNull LinearLayout lylPhoneNumber,
      @NonNull EditTextWarningBinding lylPhoneNumberWarning,
      @NonNull EditTextWarningBinding lylRepassWarning, @NonNull NestedScrollView lylScroolNest,
      @NonNull LinearLayout lylShopName, @NonNull EditTextWarningBinding lylShopNameWarning,
      @NonNull FrameLayout lylSignin, @NonNull LinearLayout lylStreet,
      @NonNull EditTextWarningBinding lylStreetWarning, @NonNull LinearLayout lylThLasName,
      @NonNull LinearLayout lylTxtInfo, @NonNull EditTextWarningBinding lylUserNameWarning,
      @NonNull LinearLayout lylUserfullname, @NonNull LinearLayout lylUserlogname,
      @NonNull EditTextWarningBinding lylWorkWarning, @NonNull LinearLayout lylWorktype,
      @NonNull LinearLayout lylZone, @NonNull EditTextWarningBinding lylZoneWarning,
      @NonNull LoadingIndicatorBinding progressAgent, @NonNull LoadingIndicatorBinding progressCity,
      @NonNull LoadingIndicatorBinding progressDate,
      @NonNull LoadingIndicatorBinding progressOpenMap,
      @NonNull LoadingIndicatorBinding progressSignin,
      @NonNull LoadingIndicatorBinding progressStreet,
      @NonNull LoadingIndicatorBinding progressWorktype,
      @NonNull LoadingIndicatorBinding progressZone, @NonNull AppBarToolbarBinding toolbar,
      @NonNull EditText txtAddress, @NonNull TextView txtAgentName,
      @NonNull TextView txtAgentNames, @NonNull TextView txtBtnSign, @NonNull TextView txtCity,
      @NonNull TextView txtCodePhone, @NonNull TextView txtDate,
      @NonNull TextView txtFemale, @NonNull EditText txtFirstName,
      @NonNull EditText txtFourName, @NonNull TextView txtInfo,
      @NonNull TextView txtMale, @NonNull TextView txtOpenMap, @NonNull EditText txtPassword,
      @NonNull EditText txtPhoneNumber, @NonNull EditText txtRePassword,
      @NonNull EditText txtSecondName, @NonNull TextView txtStreet,
      @NonNull EditText txtThirdName,
      @NonNull TextView txtUserfullname,
      @NonNull EditText txtUserlogname, @NonNull EditText txtUsershop,
      @NonNull TextView txtWorktype, @NonNull TextView txtZone, @NonNull TextView txtResult) {
    // Plain one-to-one stores with no checks; the assignment order mirrors the parameter list.
    this.rootView = rootView;
    this.btnLinkToLogin = btnLinkToLogin;
    this.btnRegister = btnRegister;
    this.fabRefreshCity = fabRefreshCity;
    this.icon = icon;
    this.lylAddress = lylAddress;
    this.lylAddressWarning = lylAddressWarning;
    this.lylAgentType = lylAgentType;
    this.lylAgentWarning = lylAgentWarning;
    this.lylCity = lylCity;
    this.lylCityWarning = lylCityWarning;
    this.lylDate = lylDate;
    this.lylDateWarning = lylDateWarning;
    this.lylFiSeName = lylFiSeName;
    this.lylGender = lylGender;
    this.lylNameOneWarning = lylNameOneWarning;
    this.lylNameTwoWarning = lylNameTwoWarning;
    this.lylOpenMap = lylOpenMap;
    this.lylPassOne = lylPassOne;
    this.lylPassTwo = lylPassTwo;
    this.lylPassWarning = lylPassWarning;
    this.lylPhoneNumber = lylPhoneNumber;
    this.lylPhoneNumberWarning = lylPhoneNumberWarning;
    this.lylRepassWarning = lylRepassWarning;
    this.lylScroolNest = lylScroolNest;
    this.lylShopName = lylShopName;
    this.lylShopNameWarning = lylShopNameWarning;
    this.lylSignin = lylSignin;
    this.lylStreet = lylStreet;
    this.lylStreetWarning = lylStreetWarning;
    this.lylThLasName = lylThLasName;
    this.lylTxtInfo = lylTxtInfo;
    this.lylUserNameWarning = lylUserNameWarning;
    this.lylUserfullname = lylUserfullname;
    this.lylUserlogname = lylUserlogname;
    this.lylWorkWarning = lylWorkWarning;
    this.lylWorktype = lylWorktype;
    this.lylZone = lylZone;
    this.lylZoneWarning = lylZoneWarning;
    this.progressAgent = progressAgent;
    this.progressCity = progressCity;
    this.progressDate = progressDate;
    this.progressOpenMap = progressOpenMap;
    this.progressSignin = progressSignin;
    this.progressStreet = progressStreet;
    this.progressWorktype = progressWorktype;
    this.progressZone = progressZone;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.txtAgentName = txtAgentName;
    this.txtAgentNames = txtAgentNames;
    this.txtBtnSign = txtBtnSign;
    this.txtCity = txtCity;
    this.txtCodePhone = txtCodePhone;
    this.txtDate = txtDate;
    this.txtFemale = txtFemale;
    this.txtFirstName = txtFirstName;
    this.txtFourName = txtFourName;
    this.txtInfo = txtInfo;
    this.txtMale = txtMale;
    this.txtOpenMap = txtOpenMap;
    this.txtPassword = txtPassword;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtRePassword = txtRePassword;
    this.txtSecondName = txtSecondName;
    this.txtStreet = txtStreet;
    this.txtThirdName = txtThirdName;
    this.txtUserfullname = txtUserfullname;
    this.txtUserlogname = txtUserlogname;
    this.txtUsershop = txtUsershop;
    this.txtWorktype = txtWorktype;
    this.txtZone = txtZone;
    this.txtResult = txtResult;
  }

  /**
   * Returns the same root instance on every call, the LinearLayout that bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the returned root has no parent and no
   * layout params from a container, and the caller is left to place it.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_register and binds it in one step. The parent, when given, supplies layout
   * params during inflation; whether the root ends up inside it depends only on attachToParent.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater even when attachToParent is true matters: with true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attachment is done by hand after inflation so that root keeps pointing at the layout's own
    // top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and checks are shared with callers who inflate on their own, so a view missing from
    // the layout fails the same way on either path.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView into a field or throws. Lookups run in a fixed order
   * and only the first missing id is reported, even if more are absent; with both icon and
   * lyl_city gone, for example, the message names icon, since it is checked earlier.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the code after it, while a full
    // run leaves through the return at the block's end, so the code after the block runs only on
    // failure. The label and the later String share the name missingId without conflict, because
    // Java keeps labels in a separate namespace.
    missingId: {
      // id is set before each lookup and never after it, so when a break fires it still holds the
      // id that failed; the error message depends on this order of steps.
      id = R.id.btnLinkToLoginScreen;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none carries the id. Its generic return is cast at this assignment, so a view of
      // another class under this id fails with a ClassCastException, not with the missing-view
      // error.
      AppCompatButton btnLinkToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkToLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.fab_refresh_city;
      FloatingActionButton fabRefreshCity = ViewBindings.findChildViewById(rootView, id);
      if (fabRefreshCity == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lyl_address;
      LinearLayout lylAddress = ViewBindings.findChildViewById(rootView, id);
      if (lylAddress == null) {
        break missingId;
      }

      id = R.id.lyl_address_warning;
      // Looked up as a plain View because the nested binding handles what is inside it; the null
      // check runs before that bind, so a missing warning section is reported under its own id.
      View lylAddressWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylAddressWarning == null) {
        break missingId;
      }
      // Hands the found view to EditTextWarningBinding.bind; whatever that call throws passes
      // through this method uncaught.
      EditTextWarningBinding binding_lylAddressWarning = EditTextWarningBinding.bind(lylAddressWarning);

      id = R.id.lyl_agent_type;
      LinearLayout lylAgentType = ViewBindings.findChildViewById(rootView, id);
      if (lylAgentType == null) {
        break missingId;
      }

      id = R.id.lyl_agent_warning;
      View lylAgentWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylAgentWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylAgentWarning = EditTextWarningBinding.bind(lylAgentWarning);

      id = R.id.lyl_city;
      LinearLayout lylCity = ViewBindings.findChildViewById(rootView, id);
      if (lylCity == null) {
        break missingId;
      }

      id = R.id.lyl_city_warning;
      View lylCityWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylCityWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylCityWarning = EditTextWarningBinding.bind(lylCityWarning);

      id = R.id.lyl_date;
      LinearLayout lylDate = ViewBindings.findChildViewById(rootView, id);
      if (lylDate == null) {
        break missingId;
      }

      id = R.id.lyl_date_warning;
      View lylDateWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylDateWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylDateWarning = EditTextWarningBinding.bind(lylDateWarning);

      id = R.id.lyl_fi_se_name;
      LinearLayout lylFiSeName = ViewBindings.findChildViewById(rootView, id);
      if (lylFiSeName == null) {
        break missingId;
      }

      id = R.id.lyl_gender;
      LinearLayout lylGender = ViewBindings.findChildViewById(rootView, id);
      if (lylGender == null) {
        break missingId;
      }

      id = R.id.lyl_name_one_warning;
      View lylNameOneWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylNameOneWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylNameOneWarning = EditTextWarningBinding.bind(lylNameOneWarning);

      id = R.id.lyl_name_two_warning;
      View lylNameTwoWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylNameTwoWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylNameTwoWarning = EditTextWarningBinding.bind(lylNameTwoWarning);

      id = R.id.lyl_open_map;
      LinearLayout lylOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (lylOpenMap == null) {
        break missingId;
      }

      id = R.id.lyl_pass_one;
      LinearLayout lylPassOne = ViewBindings.findChildViewById(rootView, id);
      if (lylPassOne == null) {
        break missingId;
      }

      id = R.id.lyl_pass_two;
      LinearLayout lylPassTwo = ViewBindings.findChildViewById(rootView, id);
      if (lylPassTwo == null) {
        break missingId;
      }

      id = R.id.lyl_pass_warning;
      View lylPassWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylPassWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylPassWarning = EditTextWarningBinding.bind(lylPassWarning);

      id = R.id.lyl_phone_number;
      LinearLayout lylPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (lylPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lyl_phone_number_warning;
      View lylPhoneNumberWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylPhoneNumberWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylPhoneNumberWarning = EditTextWarningBinding.bind(lylPhoneNumberWarning);

      id = R.id.lyl_repass_warning;
      View lylRepassWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylRepassWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylRepassWarning = EditTextWarningBinding.bind(lylRepassWarning);

      id = R.id.lyl_scrool_nest;
      NestedScrollView lylScroolNest = ViewBindings.findChildViewById(rootView, id);
      if (lylScroolNest == null) {
        break missingId;
      }

      id = R.id.lyl_shop_name;
      LinearLayout lylShopName = ViewBindings.findChildViewById(rootView, id);
      if (lylShopName == null) {
        break missingId;
      }

      id = R.id.lyl_shop_name_warning;
      View lylShopNameWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylShopNameWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylShopNameWarning = EditTextWarningBinding.bind(lylShopNameWarning);

      id = R.id.lyl_signin;
      FrameLayout lylSignin = ViewBindings.findChildViewById(rootView, id);
      if (lylSignin == null) {
        break missingId;
      }

      id = R.id.lyl_street;
      LinearLayout lylStreet = ViewBindings.findChildViewById(rootView, id);
      if (lylStreet == null) {
        break missingId;
      }

      id = R.id.lyl_street_warning;
      View lylStreetWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylStreetWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylStreetWarning = EditTextWarningBinding.bind(lylStreetWarning);

      id = R.id.lyl_th_las_name;
      LinearLayout lylThLasName = ViewBindings.findChildViewById(rootView, id);
      if (lylThLasName == null) {
        break missingId;
      }

      id = R.id.lyl_txt_info;
      LinearLayout lylTxtInfo = ViewBindings.findChildViewById(rootView, id);
      if (lylTxtInfo == null) {
        break missingId;
      }

      id = R.id.lyl_user_name_warning;
      View lylUserNameWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylUserNameWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylUserNameWarning = EditTextWarningBinding.bind(lylUserNameWarning);

      id = R.id.lyl_userfullname;
      LinearLayout lylUserfullname = ViewBindings.findChildViewById(rootView, id);
      if (lylUserfullname == null) {
        break missingId;
      }

      id = R.id.lyl_userlogname;
      LinearLayout lylUserlogname = ViewBindings.findChildViewById(rootView, id);
      if (lylUserlogname == null) {
        break missingId;
      }

      id = R.id.lyl_work_warning;
      View lylWorkWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylWorkWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylWorkWarning = EditTextWarningBinding.bind(lylWorkWarning);

      id = R.id.lyl_worktype;
      LinearLayout lylWorktype = ViewBindings.findChildViewById(rootView, id);
      if (lylWorktype == null) {
        break missingId;
      }

      id = R.id.lyl_zone;
      LinearLayout lylZone = ViewBindings.findChildViewById(rootView, id);
      if (lylZone == null) {
        break missingId;
      }

      id = R.id.lyl_zone_warning;
      View lylZoneWarning = ViewBindings.findChildViewById(rootView, id);
      if (lylZoneWarning == null) {
        break missingId;
      }
      EditTextWarningBinding binding_lylZoneWarning = EditTextWarningBinding.bind(lylZoneWarning);

      // The loading sections follow the same two steps as the warning sections: a null check on
      // the plain View, then a wrap in LoadingIndicatorBinding.
      id = R.id.progress_agent;
      View progressAgent = ViewBindings.findChildViewById(rootView, id);
      if (progressAgent == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressAgent = LoadingIndicatorBinding.bind(progressAgent);

      id = R.id.progress_city;
      View progressCity = ViewBindings.findChildViewById(rootView, id);
      if (progressCity == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressCity = LoadingIndicatorBinding.bind(progressCity);

      id = R.id.progress_date;
      View progressDate = ViewBindings.findChildViewById(rootView, id);
      if (progressDate == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressDate = LoadingIndicatorBinding.bind(progressDate);

      id = R.id.progress_open_map;
      View progressOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (progressOpenMap == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressOpenMap = LoadingIndicatorBinding.bind(progressOpenMap);

      id = R.id.progress_signin;
      View progressSignin = ViewBindings.findChildViewById(rootView, id);
      if (progressSignin == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressSignin = LoadingIndicatorBinding.bind(progressSignin);

      id = R.id.progress_street;
      View progressStreet = ViewBindings.findChildViewById(rootView, id);
      if (progressStreet == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressStreet = LoadingIndicatorBinding.bind(progressStreet);

      id = R.id.progress_worktype;
      View progressWorktype = ViewBindings.findChildViewById(rootView, id);
      if (progressWorktype == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressWorktype = LoadingIndicatorBinding.bind(progressWorktype);

      id = R.id.progress_zone;
      View progressZone = ViewBindings.findChildViewById(rootView, id);
      if (progressZone == null) {
        break missingId;
      }
      LoadingIndicatorBinding binding_progressZone = LoadingIndicatorBinding.bind(progressZone);

      // The toolbar comes from the id toolbar3 and, once found, is wrapped in an
      // AppBarToolbarBinding that ends up in the toolbar field.
      id = R.id.toolbar3;
      View toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_toolbar = AppBarToolbarBinding.bind(toolbar3);

      // Local names follow the ids here, as with txtAdress and txtPassord below, and reach the
      // txtAddress and txtPassword parameters by position in the constructor call.
      id = R.id.txt_adress;
      EditText txtAdress = ViewBindings.findChildViewById(rootView, id);
      if (txtAdress == null) {
        break missingId;
      }

      id = R.id.txt_agent_name;
      TextView txtAgentName = ViewBindings.findChildViewById(rootView, id);
      if (txtAgentName == null) {
        break missingId;
      }

      id = R.id.txt_agent_names;
      TextView txtAgentNames = ViewBindings.findChildViewById(rootView, id);
      if (txtAgentNames == null) {
        break missingId;
      }

      id = R.id.txt_btn_sign;
      TextView txtBtnSign = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnSign == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_code_phone;
      TextView txtCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (txtCodePhone == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_female;
      TextView txtFemale = ViewBindings.findChildViewById(rootView, id);
      if (txtFemale == null) {
        break missingId;
      }

      id = R.id.txt_first_name;
      EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txt_four_name;
      EditText txtFourName = ViewBindings.findChildViewById(rootView, id);
      if (txtFourName == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_male;
      TextView txtMale = ViewBindings.findChildViewById(rootView, id);
      if (txtMale == null) {
        break missingId;
      }

      id = R.id.txt_open_map;
      TextView txtOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenMap == null) {
        break missingId;
      }

      id = R.id.txt_passord;
      EditText txtPassord = ViewBindings.findChildViewById(rootView, id);
      if (txtPassord == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      EditText txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_re_password;
      EditText txtRePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtRePassword == null) {
        break missingId;
      }

      id = R.id.txt_second_name;
      EditText txtSecondName = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondName == null) {
        break missingId;
      }

      id = R.id.txt_street;
      TextView txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      id = R.id.txt_third_name;
      EditText txtThirdName = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdName == null) {
        break missingId;
      }

      id = R.id.txt_userfullname;
      TextView txtUserfullname = ViewBindings.findChildViewById(rootView, id);
      if (txtUserfullname == null) {
        break missingId;
      }

      id = R.id.txt_userlogname;
      EditText txtUserlogname = ViewBindings.findChildViewById(rootView, id);
      if (txtUserlogname == null) {
        break missingId;
      }

      id = R.id.txt_usershop;
      EditText txtUsershop = ViewBindings.findChildViewById(rootView, id);
      if (txtUsershop == null) {
        break missingId;
      }

      id = R.id.txt_worktype;
      TextView txtWorktype = ViewBindings.findChildViewById(rootView, id);
      if (txtWorktype == null) {
        break missingId;
      }

      id = R.id.txt_zone;
      TextView txtZone = ViewBindings.findChildViewById(rootView, id);
      if (txtZone == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required id has been found and the constructor call
      // receives no null.
      id = R.id.txtresult;
      TextView txtresult = ViewBindings.findChildViewById(rootView, id);
      if (txtresult == null) {
        break missingId;
      }

      // The cast makes the root's class part of the contract: a root that is not a LinearLayout
      // throws ClassCastException here, after all lookups have already passed. Arguments must stay
      // in the constructor's exact parameter order.
      return new RegisterBinding((LinearLayout) rootView, btnLinkToLogin, btnRegister,
          fabRefreshCity, icon, lylAddress, binding_lylAddressWarning, lylAgentType,
          binding_lylAgentWarning, lylCity, binding_lylCityWarning, lylDate,
          binding_lylDateWarning, lylFiSeName, lylGender, binding_lylNameOneWarning,
          binding_lylNameTwoWarning, lylOpenMap, lylPassOne, lylPassTwo,
          binding_lylPassWarning, lylPhoneNumber, binding_lylPhoneNumberWarning,
          binding_lylRepassWarning, lylScroolNest, lylShopName, binding_lylShopNameWarning,
          lylSignin, lylStreet, binding_lylStreetWarning, lylThLasName, lylTxtInfo,
          binding_lylUserNameWarning, lylUserfullname, lylUserlogname, binding_lylWorkWarning,
          lylWorktype, lylZone, binding_lylZoneWarning, binding_progressAgent, binding_progressCity,
          binding_progressDate, binding_progressOpenMap, binding_progressSignin, binding_progressStreet,
          binding_progressWorktype, binding_progressZone, binding_toolbar, txtAdress, txtAgentName,
          txtAgentNames, txtBtnSign, txtCity, txtCodePhone, txtDate, txtFemale, txtFirstName,
          txtFourName, txtInfo, txtMale, txtOpenMap, txtPassord, txtPhoneNumber, txtRePassword,
          txtSecondName, txtStreet, txtThirdName, txtUserfullname, txtUserlogname, txtUsershop,
          txtWorktype, txtZone, txtresult);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into the full package:type/entry name, so if the lyl_city lookup failed the message ends
    // with that entry as named in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a dedicated type, so a caller that wants
    // to handle a layout mismatch has to catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
