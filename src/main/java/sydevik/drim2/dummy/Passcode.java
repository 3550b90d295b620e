/*
 * Runs a four-digit passcode screen with two modes: unlocking with a saved passcode, or setting a
 * new one by entering it twice. Digit taps go through inputDigit, which fills four slots in order
 * and checks them once the fourth is filled. In unlock mode (lockMode 12) the digits are compared
 * with the AppSession store, and too many misses clear the passcode and log out. In setup mode the
 * nextText label marks which entry is being typed, and lyBtnNext moves from the first entry to the
 * confirmation, then saves. The firstTime extra decides whether the user may back out and where a
 * successful save leads.
 */
package sydevik.drim2.dummy;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.dialog.DialogHelper;
import app.device.AppUtils;
import app.payment.AlertDialogHelper;
import app.payment.DialogFactory;
import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.activity.auth.LogOut;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.session.AppSession;
import security.FingerprintChecker;

public class Passcode extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These labels also act as state: nextText is set to continueLabel or confirmLabel and later
     * read back and compared with the same constants, so the shown text decides which setup step a
     * four-digit entry belongs to.
     */
    public final String continueLabel = "متابعة";
    public final String confirmLabel = "تأكيد";
    public final String resendLabel = "حاول ثانية";
    LinearLayout oneBtn, twoBtn, threeBtn, fourBtn, fiveBtn, sixBtn, sevenBtn, eightBtn, nineBtn, zeroBtn, lyBtnNext, lyCancel, lyBtns;
    ImageButton deleteBtn;
    SessionPrefs settings;
    ActionBar actionBar;
    LinearLayout parentLayout, numCodeAndTextLayout, fingerPrintLayout, numCodeLayout;
    private TextView passcode1, passcode2, passcode3, passcode4;
    private TextView titleText, cancelText, nextText;
    private AppSession passcodeStore;
    androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Count of digits entered, from 0 to 4; it picks the next empty slot among passcode1 to
     * passcode4, and at 4 further digits are ignored until cancel, delete, a successful unlock or
     * a wrong unlock resets it.
     */
    private int pinIndex = 0;
    /**
     * First setup entry; lyBtnNext moves on to confirmation only when it holds four characters.
     */
    private String firstPin = "";
    /**
     * Second setup entry, compared with firstPin before anything is stored.
     */
    private String confirmPin;
    // 12: unlocking with the saved passcode
    public int lockMode = 0;
    /**
     * Read from the "first_time" intent extra, default 0; when 1, back and the home arrow cannot
     * leave, and a saved passcode leads on to MainActivity.
     */
    int firstTime = 0;
    /**
     * Wrong unlock entries allowed before logout. Starting at 3, misses take it to 2, 1 and 0, and
     * the fourth miss, finding 0, clears the passcode and logs out.
     */
    int attemptsLeft = 3;
    CardView optionCard;
    SwitchCompat fingerPrintSwitch;

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.passcode);
        // Any exception while wiring the screen is caught and shown as a toast, so the views after
        // the failing step stay unwired.
        try {
            passcodeStore = new AppSession(this);
            settings = new SessionPrefs(getApplicationContext());
            titleText = (TextView) findViewById(R.id.txt_pascod_title);
            optionCard = (CardView) findViewById(R.id.lyl_option);
            fingerPrintLayout = (LinearLayout) findViewById(R.id.lyl_finger_print);
            numCodeLayout = (LinearLayout) findViewById(R.id.lyl_num_code);
            parentLayout = (LinearLayout) findViewById(R.id.lyl_parent);
            numCodeAndTextLayout = (LinearLayout) findViewById(R.id.lyl_num_code_and_text);
            fingerPrintSwitch = (SwitchCompat) findViewById(R.id.swh_finger_print);

            // The fingerprint options card stays hidden until initFingerPrint finds a usable
            // sensor.
            optionCard.setVisibility(View.GONE);
            fingerPrintLayout.setOnClickListener(this);
            fingerPrintSwitch.setOnCheckedChangeListener(this);

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            Intent intent = getIntent();
            actionBar.setTitle(getResources().getString(R.string.lock_screen_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            AppUtils.setNavigationBarColor(this, 0);
            settings = new SessionPrefs(this);
            deleteBtn = (ImageButton) findViewById(R.id.delete_btn);
            passcode1 = (TextView) findViewById(R.id.passcode1);
            passcode2 = (TextView) findViewById(R.id.passcode2);
            passcode3 = (TextView) findViewById(R.id.passcode3);
            passcode4 = (TextView) findViewById(R.id.passcode4);
            nextText = (TextView) findViewById(R.id.btn_next);
            cancelText = (TextView) findViewById(R.id.btn_cancel);
            lyBtnNext= (LinearLayout) findViewById(R.id.ly_btn_next);
            lyCancel = (LinearLayout) findViewById(R.id.ly_cancel);
            firstTime = intent.getIntExtra("first_time", 0);
            lyCancel.setOnClickListener(this);
            lyBtnNext.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
            oneBtn = (LinearLayout) findViewById(R.id.one_btn);

            // Each digit pad passes a one-character string to inputDigit, which places it in the
            // next empty slot.
            oneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("1");
                }
            });
            twoBtn = (LinearLayout) findViewById(R.id.two_btn);

            twoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("2");
                }
            });
            threeBtn = (LinearLayout) findViewById(R.id.three_btn);
            lyBtns = (LinearLayout) findViewById(R.id.ly_btns);

            threeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("3");
                }
            });

            fourBtn = (LinearLayout) findViewById(R.id.four_btn);

            fourBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("4");
                }
            });

            fiveBtn = (LinearLayout) findViewById(R.id.five_btn);

            fiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("5");
                }
            });

            sixBtn = (LinearLayout) findViewById(R.id.six_btn);

            sixBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("6");
                }
            });

            sevenBtn = (LinearLayout) findViewById(R.id.seven_btn);

            sevenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("7");
                }
            });

            eightBtn = (LinearLayout) findViewById(R.id.eight_btn);

            eightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("8");
                }
            });

            nineBtn = (LinearLayout) findViewById(R.id.nine_btn);

            nineBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("9");
                }
            });

            zeroBtn = (LinearLayout) findViewById(R.id.zero_btn);

            zeroBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDigit("0");
                }
            });

            // With a saved passcode enabled, the screen starts in unlock mode: lockMode becomes 12
            // and lyBtns is hidden, so four digits are checked against the store as soon as they
            // are typed.
            if (passcodeStore.isPasscodeEnabled()) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("ادخل رمز الحماية");
                lyBtns.setVisibility(View.GONE);
                lockMode = 12;

            }

            // Without an enabled passcode it starts in setup, and continueLabel on nextText routes
            // the first four digits into firstPin.
            if (!passcodeStore.isPasscodeEnabled()) {
                initFingerPrint();
                nextText.setText(continueLabel);
            }

            // First-time entry only changes the title and shows a one-button notice; the mode was
            // already chosen above.
            if (firstTime == 1) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("اضافة رمز لحماية الشاشة");

                showAlert("مرحبا بك , من اجل مواصلة الدخول للنظام , يرجى إضافة رمز لقفل الشاشة لتطبيق سنابل من اجل زيادة الامان لحسابك");

            }
        } catch (Exception e) {
            AppHelper.showToast("EX : onCreatView ", 1);
            AppHelper.logMessage("Ok", "EX : onCreatView " + e.getMessage());
        }
    }

    private void inputDigit(String digit) {

        // Cases 0 to 2 fill a slot and return. Only the fourth digit breaks out to run the check
        // below, and pinIndex then stays at 4, so later taps fall to default and are ignored.
        switch (pinIndex) {
            case 0:
                passcode1.setText(digit);
                pinIndex++;
                return;
            case 1:
                passcode2.setText(digit);
                pinIndex++;
                return;
            case 2:
                passcode3.setText(digit);
                pinIndex++;
                return;
            case 3:
                passcode4.setText(digit);
                pinIndex++;
                break;
            default:
                return;
        }


        // The check runs 5 ms later on the main thread, after this tap has been handled and the
        // fourth digit set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The unlock branch needs both lock mode and a non-empty stored passcode; with an
                // empty one, the setup branch below runs instead.
                if (lockMode == 12 && !passcodeStore.getPasscode().equals("")) {
                    String PIN = passcode1.getText().toString() + passcode2.getText() + passcode3.getText() + passcode4.getText();
                    // On a match the slots clear, the attempt count returns to 3, and the settings
                    // dialog opens to choose between a new passcode, keeping this one, or turning
                    // the lock off.
                    if (PIN.equals(passcodeStore.getPasscode())) {
                        lyBtns.setVisibility(View.GONE);
                        passcode1.setText(null);
                        passcode2.setText(null);
                        passcode3.setText(null);
                        passcode4.setText(null);
                        pinIndex = 0;
                        attemptsLeft = 3;
                        showPasscodeSettingDialog();
                    } else {
                        // Out of attempts: the passcode is disabled and cleared, the session is
                        // marked logged out, and LogOut replaces this screen.
                        if (attemptsLeft == 0) {
                            passcodeStore.setPasscodeEnabled(false);
                            passcodeStore.setPasscode("");
                            settings.setLoggedOut(true);
                            startActivity(new Intent(getApplicationContext(), LogOut.class));
                            overridePendingTransition(R.anim.open_next, R.anim.close_next);
                            finish();
                        } else {
                            // Attempts remain: the slots clear for a retry, and the toast shows
                            // the count after the decrement, so the first miss reports 2.
                            passcode1.setText(null);
                            passcode2.setText(null);
                            passcode3.setText(null);
                            passcode4.setText(null);
                            pinIndex = 0;
                            --attemptsLeft;
                            AppHelper.showToast(" خطاء في رمز الدخول , يتبقى لديك محاولات عدد :  " + attemptsLeft, 1);
                        }
                    }
                } else {
                    // In setup, showing nextText lets the user submit these digits, and the cancel
                    // text becomes resendLabel for starting over.
                    nextText.setVisibility(View.VISIBLE);
                    cancelText.setText(resendLabel);
                    // The nextText label decides where the digits go: confirmLabel stores the
                    // second entry and continueLabel the first. Any other label, with a passcode
                    // enabled, compares the digits with the store and clears the slots only on a
                    // match.
                    if (nextText.getText().toString().equals(confirmLabel)) {
                        confirmPin = passcode1.getText().toString() + passcode2.getText() + passcode3.getText() + passcode4.getText();
                        nextText.setVisibility(View.VISIBLE);
                    } else if (nextText.getText().toString().equals(continueLabel)) {
                        firstPin = passcode1.getText().toString() + passcode2.getText() + passcode3.getText() + passcode4.getText();
                    } else if (passcodeStore.isPasscodeEnabled()) {
                        String PIN = passcode1.getText().toString() + passcode2.getText() + passcode3.getText() + passcode4.getText();
                        if (PIN.equals(passcodeStore.getPasscode())) {
                            lyBtns.setVisibility(View.GONE);
                            passcode1.setText(null);
                            passcode2.setText(null);
                            passcode3.setText(null);
                            passcode4.setText(null);
                            pinIndex = 0;
                        }
                    }
                }
            }
        }, 5);


    }

    /**
     * Handles the non-digit controls by comparing the view with the stored references; each branch
     * returns or ends the method, so at most one acts per tap.
     */
    @Override
    public void onClick(View v) {
        try {


            if (v == fingerPrintLayout) {
                // Flipping the switch fires onCheckedChanged, which saves the new fingerprint
                // setting.
                fingerPrintSwitch.setChecked(!fingerPrintSwitch.isChecked());
                return;
            }

            // Cancel restarts setup from the first entry. The slots, pinIndex, both pins and the
            // nextText label all reset, and nextText stays hidden until four digits are typed
            // again.
            if (v == lyCancel) {
                passcode1.setText(null);
                passcode2.setText(null);
                passcode3.setText(null);
                passcode4.setText(null);
                nextText.setVisibility(View.GONE);
                pinIndex = 0;

                nextText.setText(continueLabel);

                confirmPin = "";
                firstPin = "";
                titleText.setText("اضافة رمز لحماية الشاشة");
                return;
            }
            // Delete clears the last filled slot and steps pinIndex back; at 0 nothing happens.
            // From 4, deleting and retyping a digit runs the check again and overwrites the pin
            // for the current step.
            if (v == deleteBtn) {
                switch (pinIndex) {
                    case 1:
                        passcode1.setText(null);
                        pinIndex--;
                        break;
                    case 2:
                        passcode2.setText(null);
                        pinIndex--;
                        break;
                    case 3:
                        passcode3.setText(null);
                        pinIndex--;
                        break;
                    case 4:
                        passcode4.setText(null);
                        pinIndex--;
                        break;
                }
                return;
            }
            if (v == lyBtnNext) {
                try {
                    String nexTextCurrent = nextText.getText().toString();
                    // The step from first entry to confirmation needs a full firstPin while
                    // continueLabel is shown. The slots clear, the label becomes confirmLabel, and
                    // nextText hides until four new digits arrive.
                    if (firstPin.length() == 4 && nexTextCurrent.equals(continueLabel)) {
                        passcode1.setText(null);
                        passcode2.setText(null);
                        passcode3.setText(null);
                        passcode4.setText(null);
                        nextText.setVisibility(View.GONE);
                        nextText.setText(confirmLabel);
                        pinIndex = 0;
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText("ادخل الرمز مرة اخرى للتـاكيد");
                        // A failed animation is ignored; only the slide-in effect is lost.
                        try {
                            YoYo.with(Techniques.SlideInRight)
                                    .duration(100)
                                    .playOn(parentLayout);
                        } catch (Exception e) {
                        }

                    } else if (nexTextCurrent.equals(confirmLabel)) {
                        // Matching entries enable and store the passcode, then show the success
                        // dialog. A mismatch clears the slots but keeps firstPin and confirmLabel,
                        // so only the confirmation has to be retyped.
                        if (confirmPin.equals(firstPin)) {
                            passcodeStore.setPasscodeEnabled(true);
                            passcodeStore.setPasscode(confirmPin);
                            showSaveSuccessDialog();
                        } else {
                            passcode1.setText(null);
                            passcode2.setText(null);
                            passcode3.setText(null);
                            passcode4.setText(null);
                            pinIndex = 0;
                            DialogHelper.showMessage(this, "تنبية", "رمز التامين غير متطابق , يرجى ادخالة مرة اخرى", 2);
                        }
                    }
                } catch (Exception e) {
                    AppHelper.showToast("EX : onClick ly_btn_next " + e.getMessage(), 1);
                }
            }

        } catch (Exception e) {
            AppHelper.showToast("EX : onClick ", 1);
        }

    }


    /**
     * The success dialog cannot be cancelled. Confirming closes this screen when firstTime is 0;
     * otherwise it opens MainActivity and then closes this screen.
     */
    public void showSaveSuccessDialog() {
        DialogFragment dialog = DialogFactory.showSuccessDialog(getString(R.string.success_proc), getString(R.string.save_passcode), getString(R.string.yes), new AlertDialogHelper.DialogClickListener() {
            @Override
            public void onConfirm() {
                if (firstTime == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(Passcode.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "OneButtonDialogTag");
        dialog.setCancelable(false);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen only when firstTime is 0; for first-time entry it falls
        // through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (firstTime == 0) {
                    finish();
                    overridePendingTransition(R.anim.open_main, R.anim.close_next);
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // For first-time entry the back key is swallowed, so the screen cannot be left without
        // saving a passcode.
        if (firstTime == 0) {
            super.onBackPressed();
            overridePendingTransition(R.anim.open_main, R.anim.close_next);
        }

    }

    /**
     * Shown after a successful unlock. A choice takes effect only when the register button is
     * pressed; with no radio checked, the press does nothing and the dialog stays open.
     */
    private void showPasscodeSettingDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("اعدادات تأمين شاشة الدخول");

            View dialogLayout = getLayoutInflater().inflate(R.layout.setting_passcode, null);
            builder.setView(dialogLayout);
            final AlertDialog dialog;
            builder.setCancelable(true);

            Button registerButton = dialogLayout.findViewById(R.id.btnRegister);
            final RadioButton newPassRadio = dialogLayout.findViewById(R.id.radio_new_pass);
            final RadioButton stopRadio = dialogLayout.findViewById(R.id.radio_stop);
            final RadioButton noThinkRadio = dialogLayout.findViewById(R.id.radio_nothink);

            // When "required_pin_lock" is 1, the option to turn the lock off is hidden.
            if (settings.getInt("required_pin_lock") == 1)
                stopRadio.setVisibility(View.GONE);
            dialog = builder.create();
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // New passcode: the screen returns to setup with lockMode 0 and
                        // continueLabel, shows the fingerprint card if a sensor is available, and
                        // sets the switch from the stored setting. setChecked may fire
                        // onCheckedChanged, which writes the same value back.
                        if (newPassRadio.isChecked()) {
                            titleText.setVisibility(View.VISIBLE);
                            titleText.setText("ادخل رمز الحماية الجديد");
                            lyBtns.setVisibility(View.VISIBLE);
                            passcode1.setText(null);
                            passcode2.setText(null);
                            passcode3.setText(null);
                            passcode4.setText(null);
                            pinIndex = 0;
                            lockMode = 0;
                            dialog.dismiss();

                            nextText.setText(continueLabel);
                            initFingerPrint();
                            if (optionCard.getVisibility() == View.VISIBLE) {
                                fingerPrintSwitch.setChecked(settings.getInt("finer_open_lock_screen") == 1);
                            }

                        } else if (noThinkRadio.isChecked()) {
                            titleText.setVisibility(View.VISIBLE);
                            titleText.setText("ادخل رمز الحماية");
                            lyBtns.setVisibility(View.GONE);
                            lockMode = 12;
                            dialog.dismiss();
                        } else if (stopRadio.isChecked()) {
                            passcodeStore.setPasscodeEnabled(false);
                            passcodeStore.setPasscode("");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
            AppHelper.showToast("EX : ShowDialogSetting ", 1);
        }

    }

    /**
     * Shows the card only on API 23 (M) or later and when FingerprintChecker reports a sensor;
     * otherwise its visibility is left as it is.
     */
    public void initFingerPrint() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && new FingerprintChecker().isFingerprintAvailable(this)) {
                optionCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppHelper.showToast("EX : InitialFinger " + e.getMessage(), 1);
        }

    }

    /**
     * One-button notice whose confirm handler does nothing; a failure to show it is ignored.
     */
    public void showAlert(String message) {
        try {
            DialogFactory.showErrorDialog(
                    "تنبية",
                    message,
                    "حسنا",
                    new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }
            ).show(getSupportFragmentManager(), "OneButtonDialogTag");
        } catch (Exception ex) {

        }
    }

    /**
     * Saves the switch as 1 or 0 under "finer_open_lock_screen", the same key read when the
     * settings dialog restores the switch.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        try {
            settings.saveInt("finer_open_lock_screen", isChecked ? 1 : 0);
        } catch (Exception e) {
            AppHelper.showToast("EX : onCheckedChanged ", 1);
        }
    }
}
