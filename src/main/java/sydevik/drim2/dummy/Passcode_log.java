/*
 * Locks the app behind a four-digit passcode screen with an optional fingerprint path, and opens
 * MainActivity on success. Keypad buttons feed addDigit, which fills four digit boxes in order
 * and, after the fourth, compares their joined text with the passcode stored in AppSession. Wrong
 * entries count down attemptsLeft. Once it is used up, the stored passcode is switched off and
 * emptied, SessionPrefs is marked logged out, and LogOut is started. When a preference flag
 * enables it, startFingerprint runs a scan whose callback animates the fingerprint icon and opens
 * MainActivity on a match. onResume restarts a scan the system canceled, and onDestroy cancels any
 * scan still running.
 */
package sydevik.drim2.dummy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.device.AppUtils;
import androidx.appcompat.content.res.AppCompatResources;
import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.activity.auth.LogOut;
import app.helper.SessionPrefs;
import app.helper.AppHelper;
import app.session.AppSession;
import security.FingerprintChecker;

public class Passcode_log extends BaseActivity implements View.OnClickListener {
    /**
     * Number of digit boxes filled so far, kept between 0 and 4. addDigit raises it and the delete
     * button lowers it. It is the only record of which box the next digit goes into.
     */
    private int enteredCount = 0;
    String enteredPasscode;
    String pendingInput = "";
    /**
     * Wrong entries still allowed before logout. Because the check for zero comes before the
     * decrement, starting at 3 means the fourth wrong passcode in a row is the one that logs out.
     */
    int attemptsLeft = 3;
    LinearLayout oneButton;
    LinearLayout twoButton;
    LinearLayout threeButton;
    LinearLayout fourButton;
    LinearLayout fiveButton;
    LinearLayout sixButton;
    LinearLayout sevenButton;
    LinearLayout eightButton;
    LinearLayout nineButton;
    LinearLayout zeroButton;
    private TextView passcodeText1, passcodeText2, passcodeText3, passcodeText4,passcodeTitle ;
    ImageButton deleteButton;
    SessionPrefs sessionPrefs;
    ImageView fingerprintImage;
    TextView titleText;
    LinearLayout passcodeLayout;
    private AppSession session;
    /**
     * Writes the digit into the box at position enteredCount + 1. For example, with two boxes
     * filled the digit lands in passcodeText3 and the count becomes 3. Only the fourth digit
     * triggers the passcode check.
     */
    private void addDigit(String digit) {
        // Digits beyond the fourth are ignored
        switch (enteredCount + 1) {
            case 1:
                passcodeText1.setText(digit);
                enteredCount++;
                break;
            case 2:
                passcodeText2.setText(digit);
                enteredCount++;
                break;
            case 3:
                passcodeText3.setText(digit);
                enteredCount++;
                break;
            case 4:
                passcodeText4.setText(digit);
                enteredCount++;

                // The comparison is posted rather than run inline so the fourth digit is drawn
                // first. The Handler is created on the UI thread, so it runs there through that
                // thread's looper.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        String pwd = session.getPasscode();

                        // The passcode is rebuilt from the four boxes rather than kept in a
                        // buffer, so a box cleared by the delete button also drops its digit from
                        // the comparison.
                        enteredPasscode = passcodeText1.getText().toString() + passcodeText2.getText() + passcodeText3.getText() + passcodeText4.getText();


                        if (enteredPasscode.equals(pwd)) {
                            //Passcode entered correctly

                            Intent intent = new Intent(Passcode_log.this, MainActivity.class);
                            // This extra marks an entry made through the passcode path; the
                            // fingerprint path opens MainActivity without it.
                            intent.putExtra("from_splash", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            //Passcode entered incorrectly
                            if (attemptsLeft == 0) {
                                // No attempts remain and this entry was also wrong. The boxes are
                                // cleared, the stored passcode is switched off and emptied, and
                                // the session is flagged as logged out, all before LogOut starts.
                                passcodeText1.setText(null);
                                passcodeText2.setText(null);
                                passcodeText3.setText(null);
                                passcodeText4.setText(null);
                                session.setPasscodeEnabled(false);
                                session.setPasscode("");
                                sessionPrefs.setLoggedOut(true);


                                YoYo.with(Techniques.Shake).duration(1500).playOn(titleText);
                                YoYo.with(Techniques.Shake).duration(1500).playOn(passcodeLayout);


                                Intent intent3 = new Intent(Passcode_log.this, LogOut.class);
                                startActivity(intent3);
                                overridePendingTransition(R.anim.open_next, R.anim.close_next);
                                // Finishing removes the lock screen from the back stack, so LogOut
                                // cannot return to it.
                                finish();
                                AppHelper.showToast(" تم تسجيل الخروج بسبب كثرة المحاولات", 1);
                            } else {
                                passcodeText1.setText(null);
                                passcodeText2.setText(null);
                                passcodeText3.setText(null);
                                passcodeText4.setText(null);
                                // Resetting the count lets the next keypress start again at the
                                // first box.
                                enteredCount = 0;
                                // Trace from 3: the first wrong entry leaves 2 and the second
                                // leaves 1. The third leaves 0 and shows the one-attempt-left
                                // warning, and the fourth takes the logout branch above.
                                attemptsLeft--;
                                if (attemptsLeft == 0)
                                    AppHelper.showToast(" رمز قفل الشاشة غير صحيح متبقي محاولة واحدة فقط", 1);
                                else
                                    AppHelper.showToast(" رمز قفل الشاشة غير صحيح حاول مرة اخرى", 1);

                                YoYo.with(Techniques.Shake).duration(1500).playOn(titleText);
                                YoYo.with(Techniques.Shake).duration(1500).playOn(passcodeLayout);
                                // The vibration and shake animations are the only feedback besides
                                // the toast that the entry was rejected.
                                vibrate();
                            }
                        }
                    }
                }, 5);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing transition replaces the default one for this exit.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public void onClick(View v) {
        try {


            // Clears the box filled last, the one at position enteredCount, and steps the count
            // back. With nothing entered, a count of 0 matches no case and the press does nothing.
            if (deleteButton == v) {
                switch (enteredCount) {
                    case 1:
                        passcodeText1.setText(null);
                        enteredCount--;
                        break;
                    case 2:
                        passcodeText2.setText(null);
                        enteredCount--;
                        break;
                    case 3:
                        passcodeText3.setText(null);
                        enteredCount--;
                        break;
                    case 4:
                        passcodeText4.setText(null);
                        enteredCount--;
                        break;
                }
            } else if (v == fingerprintImage) {

                // Lets the user retry a scan by tapping the icon; startFingerprint itself checks
                // the preference flag and sensor availability.
                startFingerprint();
            }

        } catch (Exception e) {
            // Any failure inside the handler is swallowed here and reported only as a toast.
            AppHelper.showToast("EX : onClick", 1);
        }
    }

    /**
     * Counts onResume calls. The first call follows onCreate, where a scan has already started, so
     * skipping it avoids starting a second scan.
     */
    int resumeCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passcode_log);
        try {

            session = new AppSession(this);
            AppUtils.setNavigationBarColor(this, 0);
            sessionPrefs = new SessionPrefs(getApplicationContext());
            deleteButton = findViewById(R.id.delete_btn);
            fingerprintImage = findViewById(R.id.img_finger);
            // Stays hidden until startFingerprint finds the feature enabled and a sensor
            // available.
            fingerprintImage.setVisibility(View.INVISIBLE);
            titleText = findViewById(R.id.txt_title);
            passcodeText1 = findViewById(R.id.passcode1);
            passcodeText2 = findViewById(R.id.passcode2);
            passcodeText3 = findViewById(R.id.passcode3);
            passcodeText4 = findViewById(R.id.passcode4);
            passcodeTitle = findViewById(R.id.txt_pascod_title);
            passcodeLayout = findViewById(R.id.lyl_pass_code);
            // Runs before the keypad listeners are wired, so both input paths are open together.
            // sessionPrefs and fingerprintImage must already be set, since startFingerprint reads
            // both.
            startFingerprint();



            oneButton = findViewById(R.id.one_btn);
            oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("1");
                }
            });
            twoButton = findViewById(R.id.two_btn);
            twoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("2");
                }
            });
            threeButton = findViewById(R.id.three_btn);
            threeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("3");
                }
            });
            fourButton = findViewById(R.id.four_btn);
            fourButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("4");
                }
            });
            fiveButton = findViewById(R.id.five_btn);
            fiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("5");
                }
            });
            sixButton = findViewById(R.id.six_btn);
            sixButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("6");
                }
            });
            sevenButton = findViewById(R.id.seven_btn);
            sevenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("7");
                }
            });
            eightButton = findViewById(R.id.eight_btn);
            eightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("8");
                }
            });
            nineButton = findViewById(R.id.nine_btn);
            nineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("9");
                }
            });
            zeroButton = findViewById(R.id.zero_btn);
            zeroButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit("0");
                }
            });

            // Delete and fingerprint taps go through this activity's own onClick, while each digit
            // button calls addDigit directly.
            deleteButton.setOnClickListener(this);
            fingerprintImage.setOnClickListener(this);
        } catch (Exception e) {
            // A failure while binding views lands here and shows a toast. Listeners attached
            // before the failure stay in place.
            AppHelper.showToast("EX : onCreate", 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:// Press Back Icon
                finish();
                // Runs right after finish so the custom animation applies to this exit.
                overridePendingTransition(R.anim.open_main, R.anim.close_next);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handle for the current scan. Every startFingerprint call that begins a scan replaces it, and
     * onDestroy cancels it.
     */
    CancellationSignal cancellationSignal;

    @Override
    protected void onResume() {
        super.onResume();
        // If scanning was canceled while the activity was paused, start it again
        if (!(resumeCount==0)){
            // authState is 2 only after the callback reported code 5 or 10, so a scan that is
            // still running or locked out is not started again.
            if (authState==2){
                startFingerprint();
            }
        }
        resumeCount++;
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor listening so scan callbacks do not arrive after the activity is gone.
        if (cancellationSignal != null) cancellationSignal.cancel();
        super.onDestroy();
    }
    /**
     * 0 after a scan starts and 2 once the system reports it canceled; onResume restarts the scan
     * only in state 2.
     */
    int authState = 0 ;


    /**
     * One callback instance is shared by every scan that startFingerprint begins. Its results
     * drive the icon animation, the vibration and, on a match, navigation.
     */
    private final FingerprintManagerCompat.AuthenticationCallback authCallback = new FingerprintManagerCompat.AuthenticationCallback() {

        @Override
        public void onAuthenticationError(int i, CharSequence charSequence) {
            super.onAuthenticationError(i, charSequence);
            Log.d("Ok","onAuthenticationError : "+i +" "+ charSequence.toString());
            // 7: too many attempts, sensor locked out
            if (i==7) {
                 vibrate();
                animateFingerprint(false);
                AppHelper.showToast("محاولات كثيرة يرجى المحاولة بعد مرور 30 ثانية", 1);
            }

            // 5 and 10: scanning was canceled
            if (i==5|| i==10) authState = 2;
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            Log.d("Ok","onAuthenticationFailed  ");
            // A print that was read but did not match shows the error icon briefly and vibrates;
            // the scan stays active for another try.
            animateFingerprint(false);
            vibrate();
        }

        @Override
        public void onAuthenticationHelp(int i, CharSequence charSequence) {
            super.onAuthenticationHelp(i, charSequence);
            Log.d("Ok","onAuthenticationHelp : "+i +" "+ charSequence.toString());
            // Help messages from the sensor show the same error icon but, unlike a failed match,
            // without vibration.
            animateFingerprint(false);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            Log.d("Ok","onAuthenticationSucceeded :   ");
            animateFingerprint(true);
            // Waits a second so the check-mark animation can play before MainActivity opens and
            // this screen finishes.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(Passcode_log.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1000);
        }

    };

    /**
     * Swaps the fingerprint icon to show a result: true shows a check mark, while false shows an
     * error icon that later reverts to the fingerprint icon. All three drawables are loaded and
     * tinted again on each call, and any exception is only logged.
     */
    public void animateFingerprint(final boolean status){
        try {

        Drawable mDrawable = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_check_circle);
        Drawable mDrawable2 = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_errors);
        Drawable mDrawable3 = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_baseline_fingerprint);
        DrawableCompat.setTint(
                mDrawable,
                getResources().getColor(R.color.colorPrimaryDark));
        DrawableCompat.setTint(
                mDrawable2,
                getResources().getColor(R.color.red_300));
            DrawableCompat.setTint(
                    mDrawable3,
                    getResources().getColor(R.color.colorPrimaryDark));
          if (status){
              try {
                  // Stops any running flip so the flip-out does not overlap an earlier animation.
                  fingerprintImage.clearAnimation();
              }catch (Exception ignore){}
              YoYo.with(Techniques.FlipOutY).duration(500).
                      playOn(fingerprintImage);
              final Handler handler = new Handler();
              // The 200 ms delay lets the 500 ms flip-out get partway through before the check
              // mark is set and flipped back in.
              handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {

                      fingerprintImage.setVisibility(View.VISIBLE);
                      fingerprintImage.setImageDrawable(mDrawable);
                      YoYo.with(Techniques.FlipInY).duration(500).playOn(fingerprintImage);

                  }
              }, 200);
          }
          else{

              // The flip is started on the current icon, and the error image is swapped in while
              // it runs.
              YoYo.with(Techniques.FlipInY).duration(1000).playOn(fingerprintImage);
              final Handler handler = new Handler();

              // Timeline: the error icon appears at 200 ms while the 1000 ms flip runs. At 1500 ms
              // the plain fingerprint icon returns with another flip, ready for the next try.
              handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {

                      fingerprintImage.setImageDrawable(mDrawable2);
                      fingerprintImage.setVisibility(View.VISIBLE);
                  }
              }, 200);

              handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {

                      fingerprintImage.setImageDrawable(mDrawable3);
                      fingerprintImage.setVisibility(View.VISIBLE);
                      YoYo.with(Techniques.FlipInY).duration(1000).playOn(fingerprintImage);

                  }
              }, 1500);

          }


        } catch (Exception e){
            // Failures here affect only the icon, so they are logged and the screen keeps working.
            Log.d("Ok","EX AnimationImgFinger : "+e.getMessage());
        }

    }

    /**
     * Starts a scan only when the stored int flag equals 1 and FingerprintChecker reports the
     * sensor usable. Otherwise the icon and state stay as they were, and only the keypad works.
     */
    public void startFingerprint(){
        FingerprintChecker fingerprintChecker = new FingerprintChecker();

        if (sessionPrefs.getInt("finer_open_lock_screen")==1) {
            try {
                if (fingerprintChecker.isAvailable(this)) {
                    // A fresh signal is made for each scan, because a canceled signal stays
                    // canceled and cannot start a new one.
                    cancellationSignal = new CancellationSignal();
                    fingerprintImage.setVisibility(View.VISIBLE);
                    // Resetting to 0 keeps onResume from restarting a scan that is already
                    // running.
                    authState =0;
                    fingerprintChecker.authenticate(this, cancellationSignal, authCallback);
                }

            } catch (Exception e) {
                AppHelper.showToast("EX : InitialFinger " + e.getMessage(), 1);
            }
        }
    }
    /**
     * Buzzes for 50 ms, using VibrationEffect on API 26 and up and the plain duration on older
     * versions. Any failure, such as no vibrator service, is ignored.
     */
    public void vibrate(){
        try{
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26){
                v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else
                v.vibrate(50);

        }catch (Exception ignored){}
    }
}
