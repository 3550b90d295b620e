/*
 * Drives a two-step password reset against the account API. The current step is kept in the pay
 * button layout's tag. With tag 1, submit validates the username and asks the server for a
 * verification code, and a successful reply opens ConfirmLog. When the screen is started with
 * confirm=1, the tag is 3 and the code, username and id token come from the intent; submit then
 * validates and sends the new password. sendRequest builds the request map, adds the device
 * serial, calls manageAccount and branches on the reply's RC, the request's ac_type and ST. Back,
 * the up button and a saved password all lead to LoginActivity.
 */
package sydevik.drim2.activity.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.dialog.DialogHelper;
import app.device.AppUtils;
import app.helper.AppHelper;
import app.helper.DeviceIdProvider;
import app.helper.SessionPrefs;
import app.binding.ResetPasswordBinding;
import app.payment.AlertDialogHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassword extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced on each submit; it only carries the chosen values into sendRequest.
     */
    OfferReq request = new OfferReq();
    ActionBar actionBar;
    AVLoadingIndicatorView payLoadingIndicator, queryLoadingIndicator;
    FrameLayout payButtonLayout, queryButtonLayout;
    TextView payButton, queryButton;
    private String idToken;
    private Toolbar toolbar;
    /**
     * Set only from the "code" extra in confirm mode, and sent as "cod" together with the new
     * password.
     */
    String verifyingCode = "";
    /**
     * In confirm mode this comes from the "Username" extra; otherwise it is taken from the typed
     * field when a code is requested.
     */
    public String username;
    int confirmMode = 0;
    String intentCode = "";
    String intentUsername = "";
    String defaultCode = "299299";
    private SessionPrefs sessionPrefs;
    private boolean loading = false;
    /**
     * Defaults to 1. A value of 2 switches the password save to ac 2 and ac_type 10 and adds the
     * id token.
     */
    int smsConfirmType=1;
    ResetPasswordBinding binding;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sessionPrefs = new SessionPrefs(getApplicationContext());
        try {
            // Applies theme 3 when the stored url is null, "-1" or empty; any exception here is
            // ignored and the current theme is kept.
            String url = sessionPrefs.getStringValue("url");
            if (url == null || url.equals("-1") || url.length() == 0) {
                AppHelper.applyTheme(this, 3);
            }
        } catch (Exception e1) {
        }

        try {

            payButtonLayout = findViewById(R.id.lyl_btn_pay);
            queryButtonLayout = findViewById(R.id.lyl_btn_query);
            // Tag 1 marks the code-request step; confirm mode below replaces it with 3.
            payButtonLayout.setTag(1);
            payButton = findViewById(R.id.txt_btn_pay);
            payButton.setText(getString(R.string.btn_requet_code));
            queryButton = findViewById(R.id.txt_btn_query);
            payLoadingIndicator = findViewById(R.id.prog_btn_pay);
            queryLoadingIndicator = findViewById(R.id.prog_btn_query);
            payLoadingIndicator.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payLoadingIndicator.setIndicator("BallBeatIndicator");

            progressBar = findViewById(R.id.prgLoading);
            progressBar.setVisibility(View.GONE);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            binding.txtNum.setTag(0);
            actionBar.setTitle(getString(R.string.acty_ResetPassword));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // Missing extras leave confirmMode at 0 and smsConfirmType at 1, while the string
            // extras may be null.
            Intent intent = getIntent();
            confirmMode = intent.getIntExtra("confirm", 0);
            intentCode = intent.getStringExtra("code");
            intentUsername = intent.getStringExtra("Username");
            idToken = intent.getStringExtra("id_token");
            smsConfirmType = intent.getIntExtra("confirm_sms", 1);
            // Starts with only the username field shown; the password fields appear in confirm
            // mode.
            binding.lylNum.setVisibility(View.VISIBLE);
            binding.lylParentPass.setVisibility(View.GONE);
            binding.lylTxtPassword.setVisibility(View.GONE);
            binding.lylTxtRePassword.setVisibility(View.GONE);
            // Only the pay layout is wired to this listener, and onClick reacts to nothing else.
            payButtonLayout.setOnClickListener(this);

            AppUtils.setNavigationBarColor(this, Color.TRANSPARENT);

            // opened again after the code was confirmed: ask for the new password
            if (confirmMode == 1) {
                verifyingCode = intentCode;
                username = intentUsername;
                payButtonLayout.setTag(3);
                binding.lylNum.setVisibility(View.GONE);
                binding.lylParentPass.setVisibility(View.VISIBLE);
                binding.lylTxtPassword.setVisibility(View.VISIBLE);
                binding.lylTxtRePassword.setVisibility(View.VISIBLE);
                binding.txtdescre.setText(" أدخل كلمة المرور الجديدة ");
                payButton.setText("حفظ كلمة المرور");
                payButtonLayout.setTag(3);
            }

        } catch (Exception ex) {
            // A failure during setup is logged, and the screen keeps whatever state it reached.
            AppHelper.logError("Ex OnC  "+ex.getMessage(),1);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and LoginActivity is then started
        // explicitly, so back returns to the login screen.
        super.onBackPressed();
        startActivity(new Intent(ResetPassword.this, LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow, leads back to the login screen.
        startActivity(new Intent(ResetPassword.this, LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
        return super.onOptionsItemSelected(item);
    }

    public void submit() {
        try {
            // A fresh request keeps values from an earlier attempt, such as the id token, out of
            // this one.
            request = new OfferReq();
            binding.txtResult.setText("");
            binding.lylNum.setErrorEnabled(false);
            binding.lylNum.setError("");
            binding.lylTxtPassword.setErrorEnabled(false);
            binding.lylTxtPassword.setError("");
            binding.lylTxtRePassword.setErrorEnabled(false);
            binding.lylTxtRePassword.setError("");

            String Number = binding.txtNum.getText().toString();
            String pass = binding.txtPassword.getText().toString();
            String rePass = binding.txtRePassword.getText().toString();

            // tag 1: request a verification code, tag 3: save the new password
            if (payButtonLayout.getTag().equals(1)) {

               // The only check on the username is that it is not empty.
               if (Number.isEmpty()) {
                    binding.lylNum.setErrorEnabled(true);
                    binding.lylNum.setError("ادخل اسم المستخدم الخاص بحسابك");
                    return;
                }

                binding.txtResult.setText("جاري ارسال طلب  كود التحقق  ... ");
                // Passes false to hide the button behind the loading indicator; every response,
                // failure and exception path passes true to restore it.
                AppHelper.updateButtonsVisibility(false, payButton, payButtonLayout, null, payLoadingIndicator, ResetPassword.this);
                username = Number;
                request.setUserlogname(username);
                // Company 9, ac 1 and ac_type 3 make a code request; both sendRequest and the
                // response handler recognise it by ac_type 3.
                request.setCompany(9);
                request.setAc(1);
                request.setAc_type(3);
                sendRequest(request);

            } else if (payButtonLayout.getTag().equals(3)) {

               // The checks run in order and stop at the first failure: empty password, fewer than
               // 8 characters, same as the username, empty confirmation, then mismatch. For
               // example, "abc1234" has 7 characters and stops at the length check, while
               // "abc12345" passes it.
               if (pass.isEmpty()) {
                    binding.lylTxtPassword.setErrorEnabled(true);
                    binding.lylTxtPassword.setError("ادخل كلمة المرور");
                    return;
                }


                if (pass.length() < 8) {
                    binding.lylTxtPassword.setErrorEnabled(true);
                    binding.lylTxtPassword.setError("  كلمة المرور الذي أدخلتها ضعيفة جدا ويسهل تخمينها , أقل طول لكلمة المرور هو 8 أرقام وحروف ");
                    return;
                }

                if ((pass.equals(username))) {
                    binding.lylTxtPassword.setErrorEnabled(true);
                    binding.lylTxtPassword.setError(" لايمكن أن تكون كلمة المرور مثل أسم المستخدم ");
                    binding.lylTxtRePassword.setErrorEnabled(true);
                    binding.lylTxtRePassword.setError(" لايمكن أن تكون كلمة المرور مثل أسم المستخدم ");
                    return;
                }


                if (rePass.isEmpty()) {
                    binding.lylTxtRePassword.setErrorEnabled(true);
                    binding.lylTxtRePassword.setError("ادخل تاكيد كلمة المرور ");
                    return;
                }

                if (!pass.equals(rePass)) {
                    binding.lylTxtRePassword.setErrorEnabled(true);
                    binding.lylTxtRePassword.setError("كلمات المرور غير متطابقة ");
                    return;
                }
                binding.txtResult.setText("جاري تغيير كلمة المرور  ... ");
                AppHelper.updateButtonsVisibility(false, payButton, payButtonLayout, null, payLoadingIndicator, ResetPassword.this);
                // The default save uses ac 1 with ac_type 5. SMS type 2 overrides this with ac 2,
                // ac_type 10 and the id token, which sendRequest adds as id_tk only for ac_type
                // 10.
                request.setCompany(9);
                request.setAc(1);
                request.setAc_type(5);
                if (this.smsConfirmType==2){
                    request.setAc(2);
                    request.setAc_type(10);
                    request.setId_tk(idToken);
                }
                request.setUserlogname(username);
                request.setVerifyingcode(verifyingCode);
                request.setPass(pass);
                request.setCompany(9);
                sendRequest(request);


            }else {
                // Reached only when the tag holds neither 1 nor 3.
                AppHelper.showToast("طلب غير معروف",1);
            }

        } catch (Exception ex) {
            AppHelper.showToast("Ex  يرجى المحاولة لاحقا",1);
        }
    }

    /**
     * Sends r to manageAccount as a key-value map and handles the reply on the Retrofit callback,
     * which opens the next screen or shows the server message.
     */
    private void sendRequest(OfferReq r) {

        AppHelper.hideKeyboard(ResetPassword.this);

        Map<String, Object> map = new HashMap<>();
        map.put(OfferReq.AC, r.getAc());
        map.put(OfferReq.ACT, r.getAc_type());
        // For a code request, submit sets no code or password, so "cod" and "new_pass" carry
        // whatever a fresh OfferReq returns for them.
        map.put("userlogname", r.getUserlogname());
        map.put("cod", r.getVerifyingcode());
        map.put("new_pass", r.getPass());

        if (r.getAc_type()==10){
            map.put("id_tk", r.getId_tk());
        }

        try {
            // Reading the serial inside the try sends any failure to the outer catch, which
            // restores the button for another attempt.
            String serialNumber = new DeviceIdProvider()
                    .init(ResetPassword.this).getSerialNumber();
            map.put("SN", serialNumber);
            Call<HelpRespData<ResetPasswordModel>> call = ApiClient.getApi().manageAccount(map);
            call.enqueue(new Callback<HelpRespData<ResetPasswordModel>>() {
                @Override
                public void onResponse(Call<HelpRespData<ResetPasswordModel>> call,
                                Response<HelpRespData<ResetPasswordModel>> response) {
                    try {
                        // A reply can arrive after the screen has started closing, so the views
                        // are touched only while it is not finishing.
                        if (!isFinishing()) {
                            binding.txtResult.setText("");
                            AppHelper.updateButtonsVisibility(true, payButton, payButtonLayout, null, payLoadingIndicator, ResetPassword.this);

                            if (response.isSuccessful() && response.body() != null) {
                                // RC 1 is handled as success and RC 2 as a stop that hides the
                                // button; any other RC only shows the server message.
                                if (response.body().getRC() == 1) {
                                    // ac_type 3 means the code request succeeded; any other
                                    // ac_type here is a password save.
                                    if (r.getAc_type() == 3) {

                                        username = binding.txtNum.getText().toString();
                                        // When ST is 2, ConfirmLog opens at once with confirm_sms
                                        // 2. Any other ST shows the server message, waits 1500 ms
                                        // and opens it with confirm_sms 1. Both paths copy the
                                        // username, RD and serial into the response data and pass
                                        // it as "data".
                                        if(response.body().getST()==2) {
                                            Intent intent = new Intent(ResetPassword.this, ConfirmLog.class);
                                            response.body().getData().setUserlogname(r.getUserlogname());
                                            response.body().getData().setRD(response.body().getRD());
                                            response.body().getData().setSN(serialNumber);
                                            intent.putExtra("confirm", 1);
                                            intent.putExtra("confirm_sms", 2);
                                            intent.putExtra("data", response.body().getData());
                                            startActivity(intent);
                                            finish();
                                        }else{

                                            // Retrofit on Android delivers callbacks on the main
                                            // thread, so this Handler posts to the main looper.
                                            Handler h = new Handler(Looper.myLooper());
                                            h.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent1 = new Intent(ResetPassword.this, ConfirmLog.class);
                                                    response.body().getData().setUserlogname(r.getUserlogname());
                                                    response.body().getData().setRD(response.body().getRD());
                                                    response.body().getData().setSN(serialNumber);
                                                    intent1.putExtra("confirm", 1);
                                                    intent1.putExtra("confirm_sms", 1);
                                                    intent1.putExtra("data", response.body().getData());
                                                    startActivity(intent1);
                                                    ResetPassword.this.finish();
                                                }
                                            }, 1500);
                                            AppHelper.setHtmlText(binding.txtResult, response.body().getRD());
                                        }
                                        // The alert with the server message is shown after either
                                        // ST branch.
                                        AppHelper.showOneButtonDialog(ResetPassword.this, "تنبية", response.body().getRD(), "حسنا", 1,
                                                new AlertDialogHelper.DialogClickListener() {

                                                    @Override
                                                    public void onConfirm() {
                                                    }
                                                });

                                    } else {
                                        // The password save succeeded: the server message is
                                        // shown, the username is stored under "lastusername", and
                                        // the login screen opens after 1500 ms.
                                        DialogHelper.show(ResetPassword.this, " تنبية ", response.body().getRD(), 1);
                                        Handler h = new Handler(Looper.myLooper());
                                        h.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(ResetPassword.this, LoginActivity.class);
                                                startActivity(intent);
                                                ResetPassword.this.finish();
                                            }
                                        }, 1500);

                                        AppHelper.setHtmlText(binding.txtResult, response.body().getRD());
                                        sessionPrefs.saveString("lastusername", r.getUserlogname());
                                        AppHelper.showOneButtonDialog(ResetPassword.this, "تنبية", response.body().getRD(), "حسنا", 1,
                                                new AlertDialogHelper.DialogClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                    }
                                                });
                                    }


                                } else if (response.body().getRC() == 2) {
                                    if (r.getAc_type() == 3) {
                                        AppHelper.setHtmlText(binding.txtResult, response.body().getRD());
                                    } else if (r.getAc_type() == 4) {
                                        AppHelper.setHtmlText(binding.txtResult, response.body().getRD());
                                    } else {
                                        AppHelper.setHtmlText(binding.txtResult, response.body().getRD());
                                    }
                                    // Hiding the pay button prevents any further submission from
                                    // this screen after an RC 2 reply.
                                    payButtonLayout.setVisibility(View.GONE);

                                    // The dialogs for RC 2 and other codes pass type 2, while the
                                    // success dialogs pass type 1.
                                    AppHelper.showOneButtonDialog(ResetPassword.this, "تنبية", response.body().getRD(), "حسنا", 2,
                                            new AlertDialogHelper.DialogClickListener() {

                                                @Override
                                                public void onConfirm() {
                                                }
                                            });
                                } else {
                                    AppHelper.setHtmlText(binding.txtResult, response.body().getRD());
                                    AppHelper.showOneButtonDialog(ResetPassword.this, "تنبية", response.body().getRD(), "حسنا", 2,
                                            new AlertDialogHelper.DialogClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            });
                                }
                            } else {
                                // Covers an HTTP status outside 2xx or an empty body.
                                response.code();
                                binding.txtResult.setText("فشل الإتصال بالسيرفر في الوقت الحالي");
                            }
                        } else {
                            // When the screen is finishing, the user sees only a toast.
                            AppHelper.showToast("فشل الإتصال",1);
                        }
                    } catch (Exception ex) {
                        // Any exception thrown while handling the reply restores the button if the
                        // screen is still open.
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, payButton, payButtonLayout, null, payLoadingIndicator, ResetPassword.this);
                        }
                        AppHelper.showToast("فشل الإتصال",1);
                    }
                }

                @Override
                public void onFailure(Call<HelpRespData<ResetPasswordModel>> call, Throwable throwable) {
                    try {
                        if (!isFinishing()) {
                            AppHelper.updateButtonsVisibility(true, payButton, payButtonLayout, null, payLoadingIndicator, ResetPassword.this);
                            // Errors that AppHelper.isNetworkError recognises from the message get
                            // the no-internet text; all others get a generic failure. Both dialogs
                            // clear the result text on confirm.
                            if (AppHelper.isNetworkError(throwable.getMessage())) {
                                AppHelper.showToast(getString(R.string.no_internet),1);
                                binding.txtResult.setText(getString(R.string.no_internet));
                                AppHelper.showOneButtonDialog(ResetPassword.this, "تنبية", getString((R.string.no_internet)), "حسنا", 2,
                                        new AlertDialogHelper.DialogClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                binding.txtResult.setText("");
                                            }
                                        });

                            } else {
                                binding.txtResult.setText(" فشل الإتصال ");
                                AppHelper.showOneButtonDialog(ResetPassword.this, "تنبية", " فشل الإتصال ", "حسنا", 2,
                                        new AlertDialogHelper.DialogClickListener() {
                                            @Override
                                            public void onConfirm() {
                                                binding.txtResult.setText("");
                                            }
                                        });
                            }
                        } else {
                            AppHelper.showToast("فشل الإتصال",1);
                        }
                    } catch (Exception ex) {

                        AppHelper.showToast("فشل الإتصال",1);
                    }
                }
            });
        } catch (Exception ex) {
            // Building or enqueuing the call failed, so the button is restored to allow a retry.
            AppHelper.showToast("فشل الارسال EX",1);
            AppHelper.updateButtonsVisibility(true, payButton, payButtonLayout, null, payLoadingIndicator, ResetPassword.this);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the pay layout triggers submit; the query button has no listener.
            if (v == payButtonLayout) {
                submit();
            }
        } catch (Exception ex) {
            AppHelper.showToast("ExC  يرجى المحاولة لاحقا",1);
        }
    }
}
