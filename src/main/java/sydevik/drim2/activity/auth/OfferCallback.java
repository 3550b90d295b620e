/*
 * Handles the server reply to a request built by ConfirmLog and updates that activity through its
 * fields. It first clears the code inputs and releases whichever control the request had locked.
 * It then acts on the body's RC. RC 1 is success, and the next screen or step depends on the
 * request's ac_type. RC 2 hides the control that was used, and any other value is shown as an
 * error. Transport failures and exceptions release the controls and report a connection or
 * no-internet message.
 */
package sydevik.drim2.activity.auth;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.helper.AppHelper;
import app.payment.AlertDialogHelper;

import sydevik.drim2.R;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the exact request that was sent, so its ac_type and values are still available when the
 * reply arrives.
 */
class OfferCallback implements Callback<HelpRespData<ResetPasswordModel>> {
    final ConfirmLog activity;
    final OfferReq req;

    OfferCallback(ConfirmLog activity, OfferReq req) {
        this.activity = activity;
        this.req = req;
    }

    @Override
    public void onResponse(@NonNull Call<HelpRespData<ResetPasswordModel>> call, @NonNull final Response<HelpRespData<ResetPasswordModel>> response) {
        try {
            // If the activity is closing, its views are left alone and only a toast is shown.
            if (activity.isFinishing()) {
                AppHelper.showToast("فشل الإتصال", 1);
                return;
            }
            // All six code fields are cleared after every reply, success or not. Focus returns to
            // the first field, the only visible one.
            activity.digitOneInput.setText("");
            activity.digitTwoInput.setText("");
            activity.digitThreeInput.setText("");
            activity.digitFourInput.setText("");
            activity.digitFiveInput.setText("");
            activity.digitSixInput.setText("");
            activity.digitOneInput.requestFocus();
            // Types 1 and 4 came from the pay button, so it is restored. Resend types had their
            // listener removed by resendCode, so the spinner is hidden and the listener
            // re-attached.
            if ((req.getAc_type() == 1) || (req.getAc_type() == 4)) {

                AppHelper.updateButtonsVisibility(true, activity.payButtonText, activity.payButtonLayout, activity.resendLayout, activity.payProgress, activity);

            } else {
                activity.resendProgress.setVisibility(View.GONE);
                activity.resendLayout.setOnClickListener(activity);
            }
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getRC() == 1) {
                    // ac_type 1: the account is confirmed. USER_CONFIRM_ACCOUNT becomes 2 and the
                    // server text is shown. After 3 s the username is saved as lastusername and
                    // LoginActivity replaces this screen.
                    if (req.getAc_type() == 1) {
                        activity.preferences.saveInt("USER_CONFIRM_ACCOUNT", 2);
                        AppHelper.setHtmlText(activity.resultView, response.body().getRD());
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                activity.preferences.saveString("lastusername", req.getUserlogname());

                                final Intent mIntent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(mIntent);
                                activity.finish();
                            }
                        }, 3000);
                        try {
                            activity.phoneImage.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                            YoYo.with(Techniques.Swing).duration(2000).playOn(activity.phoneImage);
                            AppHelper.showOneButtonDialog(activity, "تنبية", response.body().getRD(), "حسنا", 1, new AlertDialogHelper.DialogClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        } catch (Exception ignored) {
                        }


                    } else if (req.getAc_type() == 2 || req.getAc_type() == 3) {
                        // Resend accepted: the resend lock restarts for sms_fb_time_out
                        // milliseconds, the unit countdownStart expects.
                        activity.countdownStart(0, activity.preferences.getLong("sms_fb_time_out"));
                        AppHelper.setHtmlText(activity.resultView, response.body().getRD());
                        AppHelper.showOneButtonDialog(activity, "تنبية", response.body().getRD(), "حسنا", 1, new AlertDialogHelper.DialogClickListener() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                    } else if (req.getAc_type() == 4) {
                        // ac_type 4: USER_CONFIRM_ACCOUNT becomes 3, and after 2 s ResetPassword
                        // opens with the accepted code.
                        activity.preferences.saveInt("USER_CONFIRM_ACCOUNT", 3);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                final Intent mIntent = new Intent(activity.getApplicationContext(), ResetPassword.class);
                                mIntent.putExtra("Username", activity.resetModel.getUserlogname());
                                mIntent.putExtra("code", req.getVerifyingcode());
                                mIntent.putExtra("confirm", 1);
                                activity.startActivity(mIntent);
                                activity.finish();
                            }
                        }, 2000);
                        AppHelper.setHtmlText(activity.resultView, response.body().getRD());
                        try {
                            activity.phoneImage.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                            YoYo.with(Techniques.Swing).duration(2000).playOn(activity.phoneImage);
                            AppHelper.showOneButtonDialog(activity, "تنبية", response.body().getRD(), "حسنا", 1, new AlertDialogHelper.DialogClickListener() {
                                @Override
                                public void onConfirm() {
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    } else if (req.getAc_type() == 8) {

                        // ac_type 8: after 2 s ResetPassword opens with the request's ID token and
                        // the activity's smsMode.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Intent newIntent = new Intent(activity.getApplicationContext(), ResetPassword.class);
                                newIntent.putExtra("Username", activity.resetModel.getUserlogname());
                                newIntent.putExtra("id_token", req.getId_tk());
                                newIntent.putExtra("confirm", 1);
                                newIntent.putExtra("confirm", 1);
                                newIntent.putExtra("confirm_sms", activity.smsMode);
                                activity.startActivity(newIntent);
                                activity.finish();
                            }
                        }, 2000);
                        AppHelper.setHtmlText(activity.resultView, response.body().getRD());

                    } else if (req.getAc_type() == 9) {
                        // ac_type 9, the Firebase login path: the stored session is logged out and
                        // LoginActivity opens at once, without a delay.
                        final Intent mIntent = new Intent(activity, LoginActivity.class);
                        activity.overridePendingTransition(R.anim.open_next, R.anim.close_next);
                        activity.preferences.logoutUser(true);

                        activity.startActivity(mIntent);
                        activity.finish();
                    }

                } else if (response.body().getRC() == 2) {
                    // RC 2 counts as a failure. For ac_type 1 the pay button is hidden; for every
                    // other type the resend control is hidden, so that action cannot be repeated
                    // from this screen.
                    activity.failCount++;
                    if (req.getAc_type() == 1) {
                        activity.payButtonLayout.setVisibility(View.GONE);
                    } else {
                        activity.resendLayout.setVisibility(View.GONE);
                    }
                    AppHelper.setHtmlText(activity.resultView, response.body().getRD());
                    AppHelper.showOneButtonDialog(activity, "تنبية", response.body().getRD(), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                } else {
                    // Any other RC is a plain failure. It is counted and the server message is
                    // shown, while the controls released above stay usable.
                    activity.failCount++;
                    AppHelper.setHtmlText(activity.resultView, response.body().getRD());
                    AppHelper.showOneButtonDialog(activity, "تنبية", response.body().getRD(), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                }

            } else {
                response.code();
                // An HTTP error or an empty body replaces the result text with a fixed connection
                // message.
                activity.resultView.setText("فشل الإتصال بالسيرفر في الوقت الحالي");
            }
        } catch (Exception ex) {
            // On an exception the controls are released unless the activity is finishing. Here
            // ac_type 1 restores the pay button, and every other type restores the resend
            // controls.
            if (!activity.isFinishing()) {
                if (req.getAc_type() == 1) {

                    AppHelper.updateButtonsVisibility(true, activity.payButtonText, activity.payButtonLayout, activity.resendLayout, activity.payProgress, activity);

                } else {
                    activity.resendProgress.setVisibility(View.GONE);
                    activity.resendLayout.setOnClickListener(activity);
                }
            }
            AppHelper.showToast("فشل الإتصال", 1);
        }
    }

    /**
     * Transport-level failure. Controls are released as in onResponse. AppHelper.isNetworkError on
     * the error message then chooses between a generic connection error and the no-internet text.
     * Confirming either dialog clears the result text.
     */
    @Override
    public void onFailure(@NonNull Call<HelpRespData<ResetPasswordModel>> call, Throwable error) {
        try {
            if (!activity.isFinishing()) {
                if ((req.getAc_type() == 1) || (req.getAc_type() == 4)) {

                    AppHelper.updateButtonsVisibility(true, activity.payButtonText, activity.payButtonLayout, activity.resendLayout, activity.payProgress, activity);

                } else {
                    activity.resendProgress.setVisibility(View.GONE);
                    activity.resendLayout.setOnClickListener(activity);
                }

                if (!AppHelper.isNetworkError(error.getMessage())) {
                    activity.resultView.setText(" فشل الإتصال ");
                    AppHelper.showOneButtonDialog(activity, "تنبية", " فشل الإتصال ", "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                            activity.resultView.setText("");
                        }
                    });
                } else {
                    AppHelper.showToast(activity.getString(R.string.no_internet), 1);
                    activity.resultView.setText(activity.getString(R.string.no_internet));
                    AppHelper.showOneButtonDialog(activity, "تنبية", activity.getString(R.string.no_internet), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                            activity.resultView.setText("");
                        }
                    });
                }
            } else {
                // A closing activity only gets a toast, and its views are not touched.
                AppHelper.showToast("فشل الإتصال", 1);
            }
        } catch (Exception ex) {
            AppHelper.showToast("فشل الإتصال", 1);
        }
    }

}
