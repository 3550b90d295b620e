/*
 * Holds typed references to the eighteen child views of the app settings fragment layout and its
 * FrameLayout root. inflate builds R.layout.fragment_settings_app and hands the root to bind. bind
 * checks each id in the order the fields are declared and throws a NullPointerException naming the
 * first one missing. Fields are final and set only through the private constructor, so a returned
 * instance has every view present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsAppBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnSaveMsgPay;

  /**
   * A CardView looked up under R.id.card_lang.
   */
  @NonNull
  public final CardView cardLang;

  @NonNull
  public final LinearLayout lylFingerPrint;

  @NonNull
  public final LinearLayout lylGoLockScreen;

  @NonNull
  public final LinearLayout lylLang;

  @NonNull
  public final LinearLayout lylPaymentConfirm;

  @NonNull
  public final LinearLayout lylSessionDevice;

  @NonNull
  public final LinearLayout lylVoicePay;

  /**
   * A descendant looked up by id, separate from the FrameLayout root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatEditText numTxt;

  @NonNull
  public final SwitchCompat swhFingerPrint;

  @NonNull
  public final SwitchCompat swhMessage;

  @NonNull
  public final SwitchCompat swhVoicePay;

  /**
   * A TextInputLayout, not a text view, found under R.id.txt_amount_msg.
   */
  @NonNull
  public final TextInputLayout txtAmountMsg;

  @NonNull
  public final AppCompatTextView txtLang;

  @NonNull
  public final AppCompatTextView txtLangLbl;

  @NonNull
  public final AppCompatTextView txtMsgActive;

  @NonNull
  public final AppCompatTextView txtMsgVoicePay;

  /**
   * Parameters match the fields one to one in name and order. A new view must be added to the
   * fields, this signature, the assignments and bind's final call, all in the same position.
   */
  private SettingsAppBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnSaveMsgPay, @NonNull CardView cardLang,
      @NonNull LinearLayout lylFingerPrint, @NonNull LinearLayout lylGoLockScreen,
      @NonNull LinearLayout lylLang, @NonNull LinearLayout lylPaymentConfirm,
      @NonNull LinearLayout lylSessionDevice, @NonNull LinearLayout lylVoicePay,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatEditText numTxt,
      @NonNull SwitchCompat swhFingerPrint, @NonNull SwitchCompat swhMessage,
      @NonNull SwitchCompat swhVoicePay, @NonNull TextInputLayout txtAmountMsg,
      @NonNull AppCompatTextView txtLang, @NonNull AppCompatTextView txtLangLbl,
      @NonNull AppCompatTextView txtMsgActive, @NonNull AppCompatTextView txtMsgVoicePay) {
    this.rootView = rootView;
    this.btnSaveMsgPay = btnSaveMsgPay;
    this.cardLang = cardLang;
    this.lylFingerPrint = lylFingerPrint;
    this.lylGoLockScreen = lylGoLockScreen;
    this.lylLang = lylLang;
    this.lylPaymentConfirm = lylPaymentConfirm;
    this.lylSessionDevice = lylSessionDevice;
    this.lylVoicePay = lylVoicePay;
    this.nestedScrollView = nestedScrollView;
    this.numTxt = numTxt;
    this.swhFingerPrint = swhFingerPrint;
    this.swhMessage = swhMessage;
    this.swhVoicePay = swhVoicePay;
    this.txtAmountMsg = txtAmountMsg;
    this.txtLang = txtLang;
    this.txtLangLbl = txtLangLbl;
    this.txtMsgActive = txtMsgActive;
    this.txtMsgVoicePay = txtMsgVoicePay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAppBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. For example, if
    // swh_message is missing, the eleven views before it were found, id = R.id.swh_message, and
    // the later views are not checked.
    missingId: {
      // The constant mixes case as generated from the layout, and resource ids are case-sensitive,
      // so renaming it in the layout changes this constant.
      id = R.id.btn_Save_Msg_Pay;
      // findChildViewById returns null when no descendant has the id. A view of another class
      // fails at this assignment with ClassCastException.
      FloatingActionButton btnSaveMsgPay = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMsgPay == null) {
        break missingId;
      }

      id = R.id.card_lang;
      CardView cardLang = ViewBindings.findChildViewById(rootView, id);
      if (cardLang == null) {
        break missingId;
      }

      id = R.id.lyl_finger_print;
      LinearLayout lylFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (lylFingerPrint == null) {
        break missingId;
      }

      id = R.id.lyl_go_lock_screen;
      LinearLayout lylGoLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lylGoLockScreen == null) {
        break missingId;
      }

      id = R.id.lyl_lang;
      LinearLayout lylLang = ViewBindings.findChildViewById(rootView, id);
      if (lylLang == null) {
        break missingId;
      }

      id = R.id.lyl_payment_confirm;
      LinearLayout lylPaymentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lylPaymentConfirm == null) {
        break missingId;
      }

      id = R.id.lyl_session_device;
      LinearLayout lylSessionDevice = ViewBindings.findChildViewById(rootView, id);
      if (lylSessionDevice == null) {
        break missingId;
      }

      id = R.id.lyl_voice_pay;
      LinearLayout lylVoicePay = ViewBindings.findChildViewById(rootView, id);
      if (lylVoicePay == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.num_txt;
      AppCompatEditText numTxt = ViewBindings.findChildViewById(rootView, id);
      if (numTxt == null) {
        break missingId;
      }

      id = R.id.swh_finger_print;
      SwitchCompat swhFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (swhFingerPrint == null) {
        break missingId;
      }

      id = R.id.swh_message;
      SwitchCompat swhMessage = ViewBindings.findChildViewById(rootView, id);
      if (swhMessage == null) {
        break missingId;
      }

      id = R.id.swh_voice_pay;
      SwitchCompat swhVoicePay = ViewBindings.findChildViewById(rootView, id);
      if (swhVoicePay == null) {
        break missingId;
      }

      id = R.id.txt_amount_msg;
      // The local's type must stay TextInputLayout to match the field; the view under this id is
      // not the edit text itself.
      TextInputLayout txtAmountMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountMsg == null) {
        break missingId;
      }

      id = R.id.txt_lang;
      AppCompatTextView txtLang = ViewBindings.findChildViewById(rootView, id);
      if (txtLang == null) {
        break missingId;
      }

      id = R.id.txt_lang_lbl;
      AppCompatTextView txtLangLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtLangLbl == null) {
        break missingId;
      }

      id = R.id.txt_msg_active;
      AppCompatTextView txtMsgActive = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgActive == null) {
        break missingId;
      }

      id = R.id.txt_msg_voice_pay;
      AppCompatTextView txtMsgVoicePay = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgVoicePay == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast throws ClassCastException
      // if the layout's top element is not a FrameLayout.
      return new SettingsAppBinding((FrameLayout) rootView, btnSaveMsgPay, cardLang, lylFingerPrint,
          lylGoLockScreen, lylLang, lylPaymentConfirm, lylSessionDevice, lylVoicePay,
          nestedScrollView, numTxt, swhFingerPrint, swhMessage, swhVoicePay, txtAmountMsg, txtLang,
          txtLangLbl, txtMsgActive, txtMsgVoicePay);
    }
    // The message carries the full resource name of the id that failed, which points straight at
    // the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
