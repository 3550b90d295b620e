/*
 * Runs the user settings screen: language, lock-screen passcode, fingerprint unlock, payment
 * confirmation messages with an amount, voice payment and active sessions. onCreateView binds the
 * rows and switches, then loadSettings reads the stored values into the switches before attaching
 * their listeners, so the initial state is not written back. Taps on a row either open a dialog or
 * screen, or flip its switch; each switch change then reaches onCheckedChanged, which saves the
 * new value in prefs and shows or hides the amount controls. The language choice saves a locale
 * code and restarts MainActivity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.dummy.Passcode;

import app.binding.SettingsAppBinding;
import app.dialog.DialogHelper;
import security.FingerprintChecker;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.sessions.ActiveSessionsFragment;

public class SettingsFragment extends TabFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    SessionPrefs prefs;

    androidx.appcompat.app.ActionBar actionBar;
    /**
     * 0 when the stored language is "ar" and 1 otherwise; it selects the preselected entry in the
     * language dialog.
     */
    int languageIndex = 0;
    AppCompatTextView summaryText;
    private AppCompatTextView languageText;
    SwitchCompat msgPaySwitch,lockSwitch;
    TextInputLayout amountLayout;

    LinearLayout languageRow,passcodeRow,fingerRow,devicesRow,msgPayRow;


    FloatingActionButton saveAmountButton;

    SettingsAppBinding binding;



    String fragmentTag = "";
    /**
     * Holds the sessions fragment opened from devicesRow, together with the tag in fragmentTag
     * used for the replacement.
     */
    Fragment devicesFragment;

    public SettingsFragment() {  }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

    }



    /**
     * Builds a single-choice dialog whose item positions match languageNames: 0 for Arabic, 1 for
     * English and 2 for cancel.
     */
    private void showLanguageDialog() {
        androidx.appcompat.app.AlertDialog.Builder d = new androidx.appcompat.app.AlertDialog.Builder(getBaseActivity());
        d.setTitle(getString(R.string.the_language));
        // Not cancelable, so the dialog closes only through an item choice, which always ends in
        // dismiss.
        d.setCancelable(false)

                .setSingleChoiceItems(languageNames(), languageIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String selectedText = languageNames()[which];

                        // Choosing Arabic sets the app locale, stores "ar" under Lang_Name and
                        // restarts MainActivity while finishing the current activity, so the
                        // screens are rebuilt with the new locale; the English branch does the
                        // same with "en".
                        if (which == 0) {
                            AppHelper.setAppLocale(getContext(),"ar");

                            AppHelper.logError("ar ",Toast.LENGTH_LONG);

                            prefs.saveString("Lang_Name","ar");

                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getBaseActivity().finish();

                        }else if(which==1)
                        {
                            AppHelper.setAppLocale(getContext(),"en");

                            prefs.saveString("Lang_Name","en");
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getBaseActivity().finish();
                        }
                        else {
                            // The cancel entry changes nothing; the dialog is simply dismissed
                            // below.
                            if (selectedText.equalsIgnoreCase(App.getAppContext().getString(R.string.cancel))) {
                                // Cancel: nothing to change
                            }
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The fingerprint row starts hidden in onCreateView and is shown here only when the checker
     * reports support; an exception leaves it hidden and shows a toast.
     */
    public void updateFingerprintRow(){


        FingerprintChecker fingerprintChecker = new FingerprintChecker();

        try {
            boolean c = fingerprintChecker.isSupported(getBaseActivity());

            if (c)
            {
                fingerRow.setVisibility(View.VISIBLE);

            }
        }catch (Exception e)
        {
            AppHelper.showToast("EX : InitialFinger "+e.getMessage(), Toast.LENGTH_LONG);
        }

    }


    /**
     * Reads the stored settings into the switches; any exception leaves the switches as they are.
     */
    public void loadSettings()
    {
        try {
            // Any stored value other than "ar", including "en", gives index 1.
            languageIndex = prefs.getStringValue("Lang_Name").equals("ar") ? 0 : 1;

            int FingerPermissionIntial = prefs.getInt("finer_open_lock_screen");
            int  vDriveActive  = prefs.getInt("voice_pay_active");

            // The value -1 is treated as unset: fingerprint unlock is then stored as 1 (on) and
            // voice payment as 0 (off).
            if (FingerPermissionIntial == -1) {
                prefs.saveInt("finer_open_lock_screen",1);
            }
            if (vDriveActive == -1) {
                prefs.saveInt("voice_pay_active",0);
            }
            // Missing values fall back to their defaults
            FingerPermissionIntial = FingerPermissionIntial == -1 ? 1 : FingerPermissionIntial;
            // The local variables receive the same defaults, so the switches match what was just
            // stored.
            vDriveActive = vDriveActive == -1 ? 0 : vDriveActive;
            // Payment messages are on only when Msg_Pay holds exactly "1".
            boolean msgPay =  prefs.getStringValue("Msg_Pay").equals("1");
             // Switch states are set before the listeners are attached, so this first load does
             // not trigger onCheckedChanged and rewrite prefs.
             binding.swhVoicePay.setChecked(vDriveActive == 1);
            msgPaySwitch.setChecked(msgPay);
            lockSwitch.setChecked(FingerPermissionIntial == 1);
            msgPaySwitch.setOnCheckedChangeListener(this);
            binding.swhVoicePay.setOnCheckedChangeListener(this);
            lockSwitch.setOnCheckedChangeListener(this);
            // Keeps the amount field and its save button in line with the loaded switch state, the
            // same rule that onCheckedChanged applies later.
            if (msgPaySwitch.isChecked())
            {
                amountLayout.setEnabled(true);
                saveAmountButton.setVisibility(View.VISIBLE);


            }else
            {
                amountLayout.setEnabled(false);
                saveAmountButton.setVisibility(View.GONE);
            }

        }
        catch (Exception e)
        {
        }



    }
    /**
     * The order of these entries fixes the indices that showLanguageDialog tests.
     */
    public String[]  languageNames()
    {
        String[] myResArray = { getString(R.string.arabic),getString(R.string.english),getString(R.string.cancel) };
        return  myResArray;

    }

    /**
     * Saves each switch change as it happens, whether the user flipped the switch directly or
     * tapped its row in onClick.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



        AppHelper.logMessage("Ok","onCheckedChanged : "+isChecked);
        try {
            if (buttonView == lockSwitch) {

                // Stores 1 when checked and 0 when unchecked, the same encoding loadSettings reads
                // back.
                int Active = !isChecked ? 0 : 1;

                prefs.saveInt("finer_open_lock_screen",Active);



            } else if (buttonView == msgPaySwitch) {

                // Msg_Pay is stored as the strings "1" and "0"; switching on also enables the
                // amount field and shows its save button.
                if (isChecked) {

                    prefs.saveString("Msg_Pay","1");
                    amountLayout.setEnabled(true);
                    saveAmountButton.setVisibility(View.VISIBLE);



                }else
                {
                    prefs.saveString("Msg_Pay","0");

                    amountLayout.setEnabled(false);
                    saveAmountButton.setVisibility(View.GONE);
                }

            }else if (buttonView == binding.swhVoicePay) {

                // Voice payment is stored as the ints 1 and 0 under voice_pay_active.
                if (isChecked) {

                    prefs.saveInt("voice_pay_active",1);


            }else
             {
             prefs.saveInt("voice_pay_active",0);

             }

            }
        }catch (Exception e)
        {
            AppHelper.logMessage("Ok","EX onCheckedChanged : "+e.getMessage());

        }
    }

    @Override
    public void onClick(View view) {

        try {

            if (view == saveAmountButton) {


                    // Reads the amount text straight from the edit field of the input layout.
                    String amountString = amountLayout.getEditText().getText().toString();


                 String  msgSucess;

                // Rejects an empty amount and any text starting with "0"; "50" is saved as 50.0,
                // while "0" and "05" show the failure dialog.
                if (amountString.length()>0 && !amountString.startsWith("0"))
                {
                    prefs.saveFloat("Msg_Pay_Amount",Float.parseFloat(amountString));
                    msgSucess = getString(R.string.success_proco);
                    DialogHelper.showMessage(getBaseActivity(), getString(R.string.act_succes), msgSucess,
                            1);
                    // Hidden after a successful save; typing again shows it through AmountWatcher.
                    saveAmountButton.setVisibility(View.GONE);

                }else {
                    msgSucess = getString(R.string.act_fail);
                    DialogHelper.showMessage(getBaseActivity(), getString(R.string.act_fail), msgSucess,
                            2);

                }

            }
           else if (view == languageRow)
            {

                showLanguageDialog();
            }
            else if (view == passcodeRow)
            {


                Intent i = new Intent(getBaseActivity(), Passcode.class);
               startActivity(i);

            }
            else if (view == fingerRow)
            {

                // Flipping the switch fires onCheckedChanged, which stores the new fingerprint
                // setting.
                lockSwitch.setChecked(lockSwitch.isChecked() ? false : true);


            }
            else if (view == msgPayRow)
            {

                // Flipping the switch runs the msgPaySwitch branch of onCheckedChanged, which
                // saves Msg_Pay and updates the amount controls.
                msgPaySwitch.setChecked(msgPaySwitch.isChecked() ? false : true);


            }
            else if (view == devicesRow)
            {
                // Replaces this screen with the active sessions fragment under the tag
                // "ActiveDevices".
                devicesFragment = ActiveSessionsFragment.newInstance();
                fragmentTag = "ActiveDevices";

                AppHelper.replaceFragment(getBaseActivity(), devicesFragment, fragmentTag, true);


            }
else if (view == binding.lylVoicePay)
            {
                // Flipping the switch runs the voice payment branch of onCheckedChanged, which
                // saves the new value.
                binding.swhVoicePay.setChecked(binding.swhVoicePay.isChecked() ? false : true);


            }
        }catch (Exception e) {
            AppHelper.logError("Ex : onClickListener "+e.getMessage(), Toast.LENGTH_LONG);
        }

    }

    // Shows the save button only while an amount is entered
    class AmountWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Any non-empty text shows the save button and clearing the field hides it, whatever
            // the switch state.
            if (s.length() > 0) {
                saveAmountButton.setVisibility(View.VISIBLE);

            } else {
                saveAmountButton.setVisibility(View.GONE);

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the existing view when the binding already exists, so the setup below runs once
        // per fragment instance.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = SettingsAppBinding.inflate(inflater, container, false);
        try {
            prefs = new SessionPrefs(getBaseActivity());
            actionBar = getBaseActivity().getSupportActionBar();
            // Assumes the hosting activity has a support action bar.
            actionBar.setTitle("اعدادات التطبيق");


            languageRow = binding.lylLang;
            passcodeRow =binding.lylGoLockScreen;
            fingerRow = binding.lylFingerPrint;
            msgPayRow = binding.lylPaymentConfirm;
            devicesRow = binding.lylSessionDevice;

            // Hidden until updateFingerprintRow confirms fingerprint support.
            fingerRow.setVisibility(View.GONE);

            summaryText = binding.txtMsgActive;
            languageText = binding.txtLang;

            languageRow.setOnClickListener(this);

            saveAmountButton = binding.btnSaveMsgPay;
            saveAmountButton.setOnClickListener(this);
            // Starts hidden; loadSettings shows it only if payment messages are switched on.
            saveAmountButton.setVisibility(View.GONE);

            msgPaySwitch =binding.swhMessage;

            lockSwitch =binding.swhFingerPrint;


            amountLayout = binding.txtAmountMsg;
            String lang = prefs.getStringValue("Lang_Name");

            // Shows the localized name for "ar" or "en" and the raw stored value for anything
            // else.
            languageText.setText(lang.equals("ar") ? getString(R.string.arabic) : lang.equals("en") ? getString(R.string.english) : lang);

            // A stored -1 shows as 0, and any other value is truncated to an int, so 25.7 shows as
            // 25.
            int msgAmount = (int) prefs.getFloat("Msg_Pay_Amount") != -1 ? (int) prefs.getFloat("Msg_Pay_Amount") : 0;

            amountLayout.getEditText().setText(String.valueOf(msgAmount));
            loadSettings();

            // Added after the initial text is set, so filling the field here does not fire the
            // watcher and show the save button.
            amountLayout.getEditText().addTextChangedListener(new AmountWatcher());

            passcodeRow.setOnClickListener(this);
            fingerRow.setOnClickListener(this);
            msgPayRow.setOnClickListener(this);
            devicesRow.setOnClickListener(this);

            binding.lylVoicePay.setOnClickListener(this);

            // Runs last, after the row was hidden above, so it can only reveal the fingerprint
            // row.
            updateFingerprintRow();

        }catch (Exception e) {
            AppHelper.logError("Ex : onClickListener "+e.getMessage(), Toast.LENGTH_LONG);
        }
        return binding.getRoot();
    }


}
