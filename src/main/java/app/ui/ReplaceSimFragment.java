/*
 * Builds and submits a replacement-SIM order form. onCreateView wires the views and calls
 * fetchOfferPage, which loads setting pages on a background thread and posts initView back through
 * handler. initView then calls loadOffers to fill the offer spinner from a local query and, when
 * the fragment was created from a saved draft or a repeat operation, pre-fills the fields.
 * Submitting goes through submit, which validates the fields against the selected offer. It then
 * either stores a draft in the local SIM table through saveSim, or shows a payment confirmation
 * whose confirm action records an Ops entry and posts the order through sendOfferRequest. Shared
 * state links these steps: selectedOffer and priceText come from the spinner listener, imageUri
 * comes from the image picker, and a barcode scan arrives through the static BarCode.scanResult,
 * which onResume reads.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;
import app.binding.ReplaceNumberBinding;
import app.device.AppUtils;
import app.device.PermissionHelper;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import app.helper.Utils;
import app.operations.CartFragment;
import app.operations.OperationsFragment;
import app.payment.PaymentConfirmDialog;
import app.spinner.OfferSpinnerAdapter;
import dates.DateUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import sydevik.drim2.R;
import sydevik.drim2.activity.BarCode;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_Sim;
import sydevik.drim2.databases_models.OpdSim;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.RepetOpre;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import imagepicker.ImageCompressor;
import imagepicker.ImagePicker;
import imagepicker.PickerResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.text.MaskTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clicks on the pay, draft, scan and ID-image views and on the save-template row all come to
 * onClick, which tells them apart by comparing view identity. The class registers itself as the
 * switch's checked-change listener, but that handler does nothing.
 */
public class ReplaceSimFragment extends TabFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set from the selected offer's Offer_Id each time the spinner selection changes.
     */
    String offerIdText = "";
    /**
     * Price of the selected offer as text; it is assigned only for company 1 with SIM type 1 or 2,
     * or for companies 2 to 4. submit passes it to the balance check and loadOffers shows it in
     * txtPrice.
     */
    String priceText = "";
    OfferReq offerRequest = new OfferReq();
    /**
     * Null until the spinner first reports a selection. submit returns early while it is null, but
     * saveSim and the confirm callback read it without a check.
     */
    OffersBound selectedOffer;
    Spinner offerSpinner;
    /**
     * Spinner positions index straight into this list, in both onItemSelected and the pre-fill
     * loops, so its order must stay the adapter's order.
     */
    List<OffersBound> offers;
    AutoCompleteTextView autoCompleteSpinner;
    TextInputLayout spinnerLayout;
    /**
     * Created in onCreateView with the calling thread's looper. fetchOfferPage uses it to run
     * initView back on that thread after the background load.
     */
    Handler handler;
    FrameLayout btnPay;
    ImagePicker imagePicker;
    FrameLayout btnQuery;
    View loadingView;
    AVLoadingIndicatorView loadingIndicator;
    TextView txtBtnPay;
    TextView txtBtnQuery;
    AVLoadingIndicatorView progBtnPay;
    AVLoadingIndicatorView progBtnQuery;
    androidx.appcompat.app.ActionBar actionBar;
    private SessionPrefs sessionManager;
    private ReplaceListener listener;
    SwitchCompat swSaveTemp;
    LinearLayout lylSaveTemp;
    /**
     * Kept across view recreation: onCreateView returns the existing root instead of inflating
     * again, so the listeners and spinner content set earlier stay in place.
     */
    ReplaceNumberBinding binding;
    /**
     * When true, the next spinner selection skips clearing the SIM number field and then resets
     * the flag, so pre-filled text survives the selection that the fill itself triggers.
     */
    private boolean preFilled;
    /**
     * Source of pre-filled data for a repeat operation, read from the "renew" argument.
     */
    private RepetOpre renewOpre;
    /**
     * Source of pre-filled data for a saved draft, read from the "renew_new" argument.
     */
    private OpdSim renewSim;

    /**
     * Called after a draft is saved: it empties the four text fields, drops the picked image so
     * the next submit needs a new one, and shows the placeholder. Any exception is swallowed, so a
     * partly cleared form gives no message.
     */
    private void clearFields() {
        try {
            binding.edtSimNumber.setText("");
            binding.edtIdNumber.setText("");
            binding.edtFullName.setText("");
            binding.edtPhone.setText("");
            imageSource = null;
            imageUri = null;
            Drawable drawable = AppCompatResources.getDrawable(getBaseActivity(), R.drawable.placeholder);
            binding.imgIdCard.setImageDrawable(drawable);
        } catch (Exception e) {

        }
    }

    /**
     * Starts at 360 but is overwritten with typeCard or typeGallery in onClick before any pick. It
     * is kept in a field so that onRequestPermissionsResult can start the same pick after
     * permission is granted.
     */
    private int imageType = 360;

    public String sharedTextA = "";
    /**
     * Filled from the phone field in submit and read again in the confirm callback and in the
     * ConfirmPay built for the dialog.
     */
    public String phoneNumber = "";
    public String sharedTextB = "";
    String pendingText = "";

    /**
     * Recomputed on every pay-mode submit from the user's roles; when it is true the ID image is
     * not required.
     */
    boolean trustedReplace = false;
    public interface ReplaceListener {
    }

    double price = 0.0;
    boolean cameraGranted = false;
    boolean storageGranted = false;
    /**
     * Read from the "n_flag" argument and passed to getSettingPages to choose which setting pages
     * load.
     */
    int nFlag = 0;
    /**
     * Read from "n_type_open"; the two other factories don't put it, so it is 0 for them.
     */
    int openType = 0;


    /**
     * Replaced by the background load in fetchOfferPage; initView treats null or empty as a failed
     * load.
     */
    List<SettingPageOld> settingPages = new ArrayList<>();
    /**
     * Starts as an empty object and is replaced by the first loaded page in initView. It supplies
     * the required phone length, the offer query and parameters, and the time id for the status
     * check.
     */
    SettingPageOld settingPage = new SettingPageOld();

    /**
     * Factory for a blank form; the two ints are stored as arguments so onCreate can read them
     * back after the fragment is recreated.
     */
    public static ReplaceSimFragment newInstance(int nFlag, int openType) {

        Bundle args = new Bundle();

        args.putInt("n_flag", nFlag);
        args.putInt("n_type_open", openType);
        ReplaceSimFragment fragment = new ReplaceSimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a saved draft: the OpdSim is stored as a Serializable argument, and initView
     * later hands it to fillSimData.
     */
    public static ReplaceSimFragment newInstanceFromSim(OpdSim renew_new, int nFlag) {

        Bundle args = new Bundle();
        args.putInt("n_flag", nFlag);
        args.putSerializable("renew_new", renew_new);
        ReplaceSimFragment fragment = new ReplaceSimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for repeating an earlier operation: the RepetOpre goes into the arguments and
     * initView later hands it to fillRenewData.
     */
    public static ReplaceSimFragment newInstanceFromRenew(RepetOpre renew, int nFlag) {

        Bundle args = new Bundle();
        args.putInt("n_flag", nFlag);
        args.putSerializable("renew", renew);
        ReplaceSimFragment fragment = new ReplaceSimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is kept only when the host implements ReplaceListener; otherwise it stays null.
     * onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReplaceListener) {
            listener = (ReplaceListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    Uri imageUri;
    ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Absent arguments leave nFlag and openType at 0 and both pre-fill sources null. The launcher
     * is registered here because registerForActivityResult must be called before the fragment is
     * started. Its callback only logs; image results arrive through onActivityResult instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nFlag = getArguments().getInt("n_flag");
            openType = getArguments().getInt("n_type_open");
            renewOpre = (RepetOpre) getArguments().getSerializable("renew");
            renewSim = (OpdSim) getArguments().getSerializable("renew_new");
        }
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Log.d("Ok", "onActivityResult :New: ");
                        Log.d("Ok", "onActivityResult :New:getResultCode: " + result.getResultCode());
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            result.getData();
                        }
                    }
                });

    }

    /**
     * A second call returns the cached root, so the setup below runs only once per binding. A
     * logged-out user gets the root back with nothing wired and no offers loaded, while
     * delayedLogout takes over.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding != null) {
            return binding.getRoot();
        }
        binding = ReplaceNumberBinding.inflate(inflater, container, false);
        try {
            handler = new Handler(Looper.myLooper());

            sessionManager = new SessionPrefs(getContext());
            if (!AppHelper.isLoggedIn()) {
                AppHelper.delayedLogout(getBaseActivity());
                return binding.getRoot();
            }

            // Cleared so that a scan left over from an earlier screen is not put into the SIM
            // field by onResume.
            BarCode.scanResult = null;
            actionBar = getBaseActivity().getSupportActionBar();
            actionBar.setTitle("شريحة بدل فاقد");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            AppUtils.setNavigationBarColor(getBaseActivity(), 0);
            // The progress view belongs to the host activity's layout, not this binding, so it is
            // looked up through getActivity and hidden.
            loadingIndicator = (AVLoadingIndicatorView) this.getActivity().findViewById(R.id.prgLoading);
            loadingIndicator.setVisibility(View.GONE);
            loadingView = loadingIndicator;
            btnPay = (FrameLayout) binding.getRoot().findViewById(R.id.lyl_btn_pay);
            btnQuery = (FrameLayout) binding.getRoot().findViewById(R.id.lyl_btn_query);
            txtBtnPay = (TextView) binding.getRoot().findViewById(R.id.txt_btn_pay);
            txtBtnPay.setText(getString(R.string.lyt_new_send));
            txtBtnQuery = (TextView) binding.getRoot().findViewById(R.id.txt_btn_query);
            txtBtnQuery.setText("حفظ كمسودة");
            progBtnPay = (AVLoadingIndicatorView) binding.getRoot().findViewById(R.id.prog_btn_pay);
            progBtnQuery = (AVLoadingIndicatorView) binding.getRoot().findViewById(R.id.prog_btn_query);
            progBtnPay.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            progBtnQuery.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            progBtnPay.setIndicator("BallBeatIndicator");
            progBtnQuery.setIndicator("BallBeatIndicator");
            autoCompleteSpinner = (AutoCompleteTextView) binding.getRoot().findViewById(R.id.txt_auto_complete_spinner);
            spinnerLayout = (TextInputLayout) binding.getRoot().findViewById(R.id.spinner_mt);
            // Tag 1 means pay mode. onFailure in sendOfferRequest switches it to 2, after which
            // submit opens OperationsFragment instead of validating.
            btnPay.setTag(1);
            binding.btnScanBarcode.setOnClickListener(this);
            binding.fabIdImage.setOnClickListener(this);
            binding.btnIdImage.setOnClickListener(this);
            btnPay.setOnClickListener(this);
            btnQuery.setOnClickListener(this);
            // Hidden until the spinner listener shows it for an offer type that is read from a
            // barcode.
            binding.btnScanBarcode.setVisibility(View.GONE);

            offerSpinner = (Spinner) binding.getRoot().findViewById(R.id.spinne_car_type);
            swSaveTemp = (SwitchCompat) binding.getRoot().findViewById(R.id.swh_save_temp);
            lylSaveTemp = (LinearLayout) binding.getRoot().findViewById(R.id.lyl_save_temp);

            lylSaveTemp.setOnClickListener(this);
            swSaveTemp.setOnCheckedChangeListener(this);
            AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
            // Called last because initView, which it triggers, uses the views and listeners wired
            // above.
            fetchOfferPage();
        } catch (Exception ex) {
            AppHelper.showToast("Ex : onCreateView " + ex.getMessage(), 1);
        }
        return binding.getRoot();
    }

    /**
     * Reads the "replace_num" setting pages for nFlag on a new thread and posts initView to
     * handler, so the UI is touched only on the handler's thread. If the read throws, the error is
     * only logged: initView never runs, and the buttons stay visible with no offers.
     */
    public void fetchOfferPage() {
        try {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        settingPages = sessionManager.getSettingPages("PAGENAME", "replace_num", nFlag, 1);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initView();
                            }
                        });

                    } catch (Exception ex) {

                        Log.d("Ok", " GetOfferPage : " + ex.getMessage());

                    }
                }
            }).start();

        } catch (Exception ex) {
            Log.d("Ok", " GetOfferPage : " + ex.getMessage());
        }
    }
/**
 * Holds the local record created by SaveInsert just before sending; both network callbacks pass it
 * to AfterPaySim so the stored operation can be updated with the outcome.
 */
Ops ops = new Ops();


    /**
     * Copies the earlier operation into the form. The loop selects each offer whose numeric id
     * matches; with duplicates, the last match is the one selected. setSelection fires the spinner
     * listener, which may clear the SIM field and install a new length filter. For that reason the
     * SIM number is written 200 ms later, in the posted runnable at the end. Each stage has its
     * own try block, so a failure to load the image still lets the SIM number be filled.
     */
    public void fillRenewData(RepetOpre renewOpre) {
        try {
            binding.edtFullName.setText(renewOpre.getOppaysubname());
            binding.edtIdNumber.setText(renewOpre.getOpidnum());
            binding.edtPhone.setText(renewOpre.getOppaynum());
            int offerPosition = 0;
            for (OffersBound offer : offers) {
                int id = renewOpre.getId_Offer_Id();
                if (offer.getId() == id) {
                    offerSpinner.setSelection(offerPosition);

                }
                offerPosition++;
            }
            try {
                if (renewOpre.getUimpic() != null) {

                    String baseUrlApp = UrlHelper.getInstance().getBaseUrl();
                    String uimpic = renewOpre.getUimpic();
                    // The image URL is the base URL plus the stored path, with "chimages" added
                    // when it is missing. For example, "a.png" and "/a.png" both become base +
                    // "chimages/a.png", "chimages/a.png" becomes base + "chimages/a.png", and
                    // "/chimages/a.png" becomes base + "/chimages/a.png".
                    boolean checkPath = uimpic.startsWith("/");
                    String url_img = "";

                    if (!checkPath) {
                        if (!uimpic.contains("chimages"))
                            url_img = baseUrlApp + "chimages/" + uimpic;
                        else url_img = baseUrlApp + uimpic;
                    } else if (checkPath) {
                        if (uimpic.contains("chimages")) {
                            url_img = baseUrlApp + uimpic;
                        } else if (!uimpic.contains("chimages"))
                            url_img = baseUrlApp + "chimages" + uimpic;

                    }

                    try {
                        // Only the card preview is set; imageUri stays null, so a non-trusted user
                        // still has to pick an image before submitting.
                        UiUtils.loadImageNoTransition(getContext(), binding.imgIdCard, url_img);

                    } catch (Exception ex) {
                        AppHelper.showToast(" 1 " + ex.getMessage(), 1);
                    }


                }

            } catch (Exception ex) {
                AppHelper.showToast(" 2 " + ex.getMessage(), 1);
            }
            // Runs after the selection callback queued by setSelection, so the callback's clear
            // and filter change do not wipe the number written here.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.edtSimNumber.setText(renewOpre.getOpuim());
                }
            }, 200);

        } catch (Exception ex) {
            AppHelper.showToast(" 3 " + ex.getMessage(), 1);
        }
    }

    /**
     * Fills the form from a saved draft. Offers are matched by their string Offer_Id, so an offer
     * whose Offer_Id is null throws and skips the rest of the fill. The card image is restored
     * only when the stored path is not "-1" and the file still exists; in that case imageUri is
     * set, which counts as a picked image in submit.
     */
    public void fillSimData(OpdSim renewSim) {

        try {
            binding.edtFullName.setText(renewSim.getFull_name());
            binding.edtIdNumber.setText(renewSim.getId_num());
            binding.edtPhone.setText(renewSim.getNum());
            int offerPosition = 0;
            for (OffersBound offer : offers) {
                String id = renewSim.getOffer_Id();
                if (offer.getOffer_Id().equals(id)) {
                    offerSpinner.setSelection(offerPosition);

                }
                offerPosition++;
            }


            if (!renewSim.getId_img_url().equals("-1")) {

                try {
                    File file = new File(renewSim.getId_img_url());
                    if (file.exists()) {
                        // Uri.parse on a bare file path gives a URI whose getPath returns that
                        // same path, which is what saveSim stores and what submit later passes to
                        // loadBitmap.
                        imageUri = Uri.parse(renewSim.getId_img_url());
                        binding.imgIdCard.setImageURI(imageUri);
                    }
                } catch (Exception ex) {
                    AppHelper.showToast(" 2 " + ex.getMessage(), 1);
                }


            }

            // A null uim becomes empty. The dashes are removed so the field receives only digits,
            // for example "12345-67890" becomes "1234567890". The final copy is needed for capture
            // by the delayed runnable.
            String uim = renewSim.getUim() == null ? "" : renewSim.getUim();
            uim = uim.replace("-", "");
            String finalUim = uim;
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.edtSimNumber.setText(finalUim);
                }
            }, 200);

        } catch (Exception ex) {
            AppHelper.showToast(" 3 " + ex.getMessage(), 1);
        }

    }

    /**
     * Builds an OpdSim from the current fields and selectedOffer, marked STATUS_SAVED with the
     * current time. It is inserted only if GetCountSim finds no row with the same dash-free SIM
     * number for this user. The image path is set only when an image was picked. Insert returning
     * a value greater than zero counts as success and clears the form; any exception, including a
     * null selectedOffer, only shows a failure toast.
     */
    public void saveSim() {
        DB_Sim dbSim = DB_Sim.getInstance();
        try {
            OpdSim opdSim = new OpdSim();
            String uim = binding.edtSimNumber.getText().toString();
            uim = uim.replace("-", "");
            opdSim.setUim(uim);
            opdSim.setOffer_id_id(selectedOffer.getId());
            opdSim.setOffer_Id(selectedOffer.getOffer_Id());
            opdSim.setId_num(binding.edtIdNumber.getText().toString());
            opdSim.setFull_name(binding.edtFullName.getText().toString());
            String date_time = DateUtils.getInstance().now();
            opdSim.setDate_time(date_time);
            opdSim.setStatus(OpdSim.STATUS_SAVED);
            opdSim.setNum(binding.edtPhone.getText().toString());
            opdSim.setAmt_f(selectedOffer.getPrice());
            opdSim.setPay_services_id(selectedOffer.getPay_services_id());
            if (imageUri != null) {
                opdSim.setId_img_url(imageUri.getPath());
            }
            opdSim.setUserid(sessionManager.getUser().getUserid());
            int result = dbSim.GetCountSim(opdSim.getUim(), opdSim.getUserid());

            if (result > 0) {
                AppHelper.showAlert(getBaseActivity(), "فشل الحفظ", "رقم الشريحة مدخل مسبقا");
                return;
            }

            long flag = dbSim.Insert(opdSim);
            if (flag > 0) {
                DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()), "",
                        "تم الحفظ بنجاح", 1);
                clearFields();
            } else
                DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()),
                        "", "فشل الحفظ", 7);


        } catch (Exception ex) {
            AppHelper.showToast("فشل الحفظ", 1);
        }
    }

    /**
     * With tag 1, the checks run in a fixed order and the first failure sets its field's error and
     * returns. They cover phone empty, name empty, phone too short, SIM empty, the SIM length for
     * the offer type, phone not equal to the page's number length, ID shorter than 3 characters,
     * and a missing image unless trustedReplace. When saveTemp is true, a form that passes is
     * saved as a draft; otherwise payment is confirmed and sent.
     */
    public void submit(boolean saveTemp) {
        String simNumText = "";
        if (selectedOffer == null) {
            AppHelper.showToast("لايوجد بيانات", 1);
            return;
        }
        try {
            // Clears the errors left by the previous attempt first, so only the field that fails
            // this time shows a message.
            binding.tilSimNumber.setErrorEnabled(false);
            binding.tilSimNumber.setError("");
            binding.tilIdNumber.setErrorEnabled(false);
            binding.tilIdNumber.setError("");
            binding.tilPhone.setErrorEnabled(false);
            binding.tilPhone.setError("");
            binding.tilFullName.setErrorEnabled(false);
            binding.tilFullName.setError("");
            int length;
            // getTag().equals(1) compares against the boxed Integer set by setTag, so tag 1 means
            // send and tag 2 means go to the operations list.
            if (btnPay != null && btnPay.getTag().equals(1)) {

                String uim = "";
                String idNum = "";
                String fullName = "";
                int company_id = selectedOffer.getCompany_id();
                trustedReplace = sessionManager.getUser().getUserroles().contains("trusted_replace");


                if (AppUtils.isContextValid(getBaseActivity())) {
                    phoneNumber = binding.edtPhone.getText().toString();
                    fullName = binding.edtFullName.getText().toString();
                    uim = binding.edtSimNumber.getText().toString();
                    idNum = binding.edtIdNumber.getText().toString();

                    binding.txtStatus.setText("");

                    simNumText = binding.edtSimNumber.getText().toString();
                    // Dashes inserted by the mask are removed only when the text is longer than 2
                    // characters. For example, "12345-67890-12345-67890" becomes the 20-digit
                    // string that the length checks below expect.
                    if (binding.edtSimNumber.getText().toString().length() > 2) {

                        simNumText = simNumText.replace("-", "");
                    }

                    if (phoneNumber.isEmpty()) {
                        binding.tilPhone.setError("أكتب رقم الهاتف من فضلك");
                        binding.tilPhone.setErrorEnabled(true);

                        return;
                    }
                    if (fullName.isEmpty()) {
                        binding.tilFullName.setError(" يرجئ إدخال الاسم بالكامل ");
                        binding.tilFullName.setErrorEnabled(true);
                        return;
                    }
                    // Rejects 7 digits or fewer first; the exact length is checked later against
                    // settingPage's number length, so, for example, 8 digits still fail when that
                    // length is 9.
                    if (phoneNumber.length() <= 7) {
                        binding.tilPhone.setError("اكتب الرقم بشكل صحيح .. ");
                        binding.tilPhone.setErrorEnabled(true);
                        return;
                    }
                    if (simNumText.isEmpty()) {
                        binding.tilSimNumber.setErrorEnabled(true);
                        binding.tilSimNumber.setError("ادخل الرقم الشريحة او الرقم البرمجي ");
                        return;
                    }
                    // Digit counts after dash removal: company 1 with SIM type 2 needs 15, company
                    // 1 with type 1 needs 20, and any other company with type 1 needs 19. Any
                    // other pairing of company and type has no length check.
                    if (selectedOffer.getSim_Type() == 2 && company_id == 1) {
                        if (simNumText.length() != 15) {
                            binding.tilSimNumber.setError("طول الرقم البرمجي 15 رقم");
                            binding.tilSimNumber.setErrorEnabled(true);
                            return;
                        }

                    }
                    else if (selectedOffer.getSim_Type() == 1
                            && company_id == 1) {
                        length = 20;
                        if (simNumText.length() != length) {
                            binding.tilSimNumber.setError("طول رقم الشريحة 20 رقم");
                            binding.tilSimNumber.setErrorEnabled(true);
                            return;
                        }

                    }
                    else if (selectedOffer.getSim_Type() == 1
                            && company_id != 1) {
                        length = 19;
                        if (simNumText.length() != length) {
                            binding.tilSimNumber.setError("طول رقم الشريحة 19 رقم");
                            binding.tilSimNumber.setErrorEnabled(true);
                            return;
                        }

                    }


                    // User id and timestamp id are joined as strings. The id is built before the
                    // remaining checks, but it is used only once the confirm callback runs.
                    String tranid = sessionManager.getUser().getUserid() + Utils.currentTimestampId();
                    if (phoneNumber.length() != settingPage.getNum_length()) {
                        binding.tilPhone.setError(" يرجى إدخال رقم الهاتف كاملا ");
                        binding.tilPhone.setErrorEnabled(true);
                        return;
                    }
                    if (idNum.isEmpty() || idNum.length() < 3) {
                        binding.tilIdNumber.setError("ادخل رقم البطاقة");
                        binding.tilIdNumber.setErrorEnabled(true);

                        return;
                    }

                    // Without the trusted_replace role a picked image is required, and the message
                    // goes both to txtStatus and to an alert.
                    if (!trustedReplace) {
                        if (imageUri == null) {
                            binding.txtStatus.setText(" قم بــ إدخال صورة البطاقة الشخصية او الجواز");
                            AppHelper.showAlert(getBaseActivity(), "تنبية", " قم بــ إدخال صورة البطاقة الشخصية او الجواز");
                            return;
                        }

                    }
                    // Drafts are stored after validation but before the balance check and image
                    // encoding, so saving a draft needs neither enough balance nor a readable
                    // image file.
                    if (saveTemp) {
                        saveSim();
                        return;
                    }
                    // Compares the spinner's priceText with the stored balance; if they are not
                    // enough, the order stops here with a toast.
                    if (!Utils.isBalanceSufficient(priceText, sessionManager.getUser().getBalance())) {
                        AppHelper.showToast(getResources().getString(R.string.act_wrong_balance), 1);
                        return;
                    }

                    if (imageUri != null) {

                        // The picked file is loaded and encoded to Base64 into the imageBytes
                        // field, which the confirm callback later copies into the request. With no
                        // image, imageBytes keeps its previous value.
                        imageBytes = AppUtils.bitmapToBase64(ImageCompressor.getInstance().loadBitmap(imageUri.getPath()));
                    }

                    String name_operator = selectedOffer.getProduct_Name();
                    ConfirmPay confirmPay = new ConfirmPay();
                    confirmPay.setNameOperateor(name_operator);
                    // The value 21 is also passed to confirmPayment below; the dialog receives
                    // both the old price and the final price of the offer.
                    confirmPay.setType(21);
                    confirmPay.setAmount(selectedOffer.getPrice_Old());
                    confirmPay.setFinalAmount(selectedOffer.getPrice());
                    confirmPay.setAmountWord(String.valueOf(selectedOffer.getPrice_Old()));
                    confirmPay.setFinalAmountWord(String.valueOf(selectedOffer.getPrice()));
                    confirmPay.setTitle("");
                    confirmPay.setSubTitle(" شريحة بدل فاقد ");
                    confirmPay.setName("");
                    confirmPay.setFlage(0);

                    confirmPay.setNumber(phoneNumber);
                    confirmPay.setNote(selectedOffer.getNote());
                    confirmPay.setOffer_Id(selectedOffer.getOffer_Id());
                    confirmPay.setCompany(selectedOffer.getCompany_id());
                    confirmPay.setImg_Url(selectedOffer.getImg());
                    confirmPay.setUserLogName(sessionManager.getUser().getUserlogname());
                    confirmPay.setPrice_note(selectedOffer.getPrice_note());
                    confirmPay.setPrice_online(selectedOffer.getPrice_online());
                    confirmPay.setOffer(selectedOffer);
                    confirmPay.setSettingPageOld(settingPage);
                    // Effectively-final copies so the anonymous listener can capture the validated
                    // values.
                    String finalUim = simNumText;
                    String finalIdNum = idNum;
                    String finalFullName = fullName;
                    String finalTranid = tranid;

                    // The pay button shows its progress state from here on. onCancel restores it,
                    // and after a confirm, either network callback restores it.
                    AppHelper.updateButtonsVisibility(false, txtBtnPay, btnPay, null, progBtnPay, this);
                    AppHelper.hideSoftKeyboard(getActivity());

                    PaymentConfirmDialog dialog = DialogBuilder.with(getBaseActivity()).confirmPayment(confirmPay, 21);
                    // Cancel only dismisses and restores the button. Confirm builds the OfferReq
                    // from the captured values, records it locally through SaveInsert with
                    // REQ_OVER_NET, and then sends it, so a local record exists before the network
                    // call.
                    dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                        @Override
                        public void onCancel(View view) {
                            dialog.dismissFragment();

                            AppHelper.updateButtonsVisibility(true, txtBtnPay,
                                    btnPay, null, progBtnPay, ReplaceSimFragment.this);
                        }

                        @Override
                        public void onConfirm(View view) {
                            dialog.dismissFragment();
                            binding.txtStatus.setText("جاري ارسال الطلب ... ");
                            AppHelper.hideSoftKeyboardCurrentFocus(AppHelper.asAppCompatActivity(getActivity()));
                            OfferReq offerReq = new OfferReq();
                            offerReq.setUim(finalUim);
                            offerReq.setIdnum(finalIdNum);
                            offerReq.setCompany(selectedOffer.getCompany_id());
                            offerReq.setProduct_type(selectedOffer.getProduct_Type());
                            offerReq.setNum(phoneNumber);
                            offerReq.setTransctionid(finalTranid);
                            offerReq.setSubname(finalFullName);
                            offerReq.setOffer_id(selectedOffer.getOffer_Id());
                            offerReq.setBytes(imageBytes);
                            offerReq.setFileextension(".png");
                            // The fresh Ops is replaced at once by the instance that SaveInsert
                            // returns, which is the one the callbacks later update.
                            ops = new Ops();
                            ops = Ops.getInstance().SaveInsert(sessionManager.getUser().getUserid(), offerReq, selectedOffer, Ops.REQ_OVER_NET);
                            sendOfferRequest(offerReq);
                        }
                    });


                } else {
                    // Reached when the activity context is not valid; the form is not read and a
                    // timed dialog shows the no-internet message for 3000 ms.
                    DialogHelper.showTimed(getBaseActivity(), " تنبية ",
                            getString(R.string.no_internet), 3, 3000);
                }

            } else if (btnPay != null && btnPay.getTag().equals(2)) {

                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), new OperationsFragment(),
                        "CartServices", false);
            }
        } catch (Exception ex) {
            AppHelper.showToast("بعض المدخلات غير صحيحة E", Toast.LENGTH_LONG);

        }

    }

    String imageBytes = "";
    String extraString = "";

    /**
     * Sends the order fields and the Base64 image as a map through simService and handles the
     * answer in callbacks. Both callbacks call AfterPaySim first, even when the fragment is no
     * longer attached, and update the UI only while getActivity is non-null. Any exception while
     * building or enqueuing the call only shows a toast.
     */
    public void sendOfferRequest(OfferReq offer) {
        try {

            Map<String, Object> mapBody = new HashMap<>();
            mapBody.put(OfferReq.PRT, offer.getProduct_type());
            mapBody.put(OfferReq.OFFER_ID, offer.getOffer_id());
            mapBody.put(OfferReq.CMP, offer.getCompany());
            mapBody.put("full_name", offer.getSubname());
            mapBody.put(OfferReq.NUM, offer.getNum());
            mapBody.put("id_num", offer.getIdnum());
            mapBody.put("uim", offer.getUim());
            mapBody.put("id_img", offer.getBytes());
            mapBody.put(OfferReq.TRANID, offer.getTransctionid());
            ApiClient.getService().simService(mapBody).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    try {
                        {
                            ops.AfterPaySim(getContext(), ops, offer, response, false, null);
                            if (getActivity() != null) {
                                AppHelper.updateButtonsVisibility(true, txtBtnPay, btnPay,
                                        btnQuery, progBtnPay, ReplaceSimFragment.this);
                                if (response.isSuccessful() && response.body() != null) {
                                    // RC 1, -1 or 2 count as accepted: the image is cleared, the
                                    // returned balance is stored, the RD message is shown and the
                                    // cart screen replaces this one. RC 4400 logs out, and any
                                    // other RC shows RD with dialog type 45.
                                    if (response.body().getRC() == 1 || response.body().getRC() == -1
                                            || response.body().getRC() == 2) {

                                        imageBytes = null;
                                        imageUri = null;
                                        binding.imgIdCard.setImageResource(0);
                                        sessionManager.setBalance(String.valueOf(response.body().getBAL()));
                                        binding.txtStatus.setText(response.body().getRD());
                                        DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()), "",
                                                response.body().getRD(), 1);
                                        AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), CartFragment.newInstance(0, 0), "CartServiceParent", true);


                                    } else if (response.body().getRC() == (4400)) {
                                        AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                                    } else {

                                        DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()),
                                                "", response.body().getRD(), 45);
                                        binding.txtStatus.setText(response.body().getRD());


                                    }
                                } else {

                                    // An HTTP 401 logs out; any other unsuccessful code is shown
                                    // in a toast and in txtStatus.
                                    if (response.code() == 401) {

                                        AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                                    } else {
                                        AppHelper.showToast("EX : فشل التحقق " + response.code(), 1);
                                        binding.txtStatus.setText(" فشل " + response.code());

                                    }
                                }

                            }

                        }

                    } catch (Exception e) {
                        AppHelper.showToast("EX : فشل التحقق ", 1);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    try {
                        ops.AfterPaySim(getContext(), ops, offer, null, false, t);
                        if (getActivity() != null) {
                            AppHelper.updateButtonsVisibility(true, txtBtnPay, btnPay,
                                    btnQuery, progBtnPay, ReplaceSimFragment.this);
                            if (AppHelper.isNetworkError(t.getMessage())) {
                                AppHelper.showToast(getString(R.string.no_internet), 1);
                                binding.txtStatus.setText(getString(R.string.no_internet));
                            } else {
                                binding.txtStatus.setText(getString(R.string.no_internet_no_confirm_sms));
                                txtBtnPay.setText(getString(R.string.go_to_rep_sim));
                                btnPay.setTag(2);
                            }
                        } else
                            AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm_sms), 1);

                    } catch (Exception e) {
                        AppHelper.showToast("EX : فشل التحقق 2", 1);

                    }
                }
            });


        } catch (Exception ex) {
            AppHelper.showToast("EX : فشل الارسال 2", 1);
        }

    }


    /**
     * Stops with a toast and hides both buttons when no setting page loaded. Otherwise it uses the
     * first page, installs the 23-character SIM mask (20 digits and 3 dashes), and loads the
     * offers. Only then does it run the pre-fill, because both fill methods loop over offers. The
     * FieldErrorWatchers are added last.
     */
    public void initView() {

        try {

            if (settingPages == null || settingPages.size() == 0) {

                AppHelper.showToast("البيانات غير صحيحة", 1);
                btnPay.setVisibility(View.GONE);
                btnQuery.setVisibility(View.GONE);
                return;
            }
            settingPage = settingPages.get(0);
            // The mask "#####-#####-#####-#####" inserts a dash after every 5 digits; the length
            // filters chosen in the spinner listener cap how much of it can be typed.
            binding.edtSimNumber.addTextChangedListener(new MaskTextWatcher("#####-#####-#####-#####"));
            // Posts an empty runnable with a 100 ms delay; it has no effect on the form.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 100);
            loadOffers();
            if (renewOpre != null) {
                preFilled = true;
                fillRenewData(renewOpre);
            } else preFilled = false;
            if (renewSim != null) {
                preFilled = true;
                fillSimData(renewSim);
            } else preFilled = false;

            // Each watcher clears its own layout's error as soon as the field is edited, so a
            // validation message disappears when the user starts correcting it.
            binding.edtPhone.addTextChangedListener(new FieldErrorWatcher(binding.tilPhone));
            binding.edtFullName.addTextChangedListener(new FieldErrorWatcher(binding.tilFullName));
            binding.edtIdNumber.addTextChangedListener(new FieldErrorWatcher(binding.tilIdNumber));
            binding.edtSimNumber.addTextChangedListener(new FieldErrorWatcher(binding.tilSimNumber));


        } catch (Exception ex) {

            Log.d("Ok", " initialView : " + ex.getMessage());

        }


    }

    /**
     * Shows dialog type 10, then posts ac, company, product type, offer id and the page's time id
     * to checkService. RC 1 shows RD and unchecks the save-template switch; any other RC shows RD
     * with type 45. Callbacks do nothing to the UI once the fragment is detached, apart from a
     * toast on failure.
     */
    public void checkStatus(OfferReq offerReq, boolean openDialog) {
        String title = " تنبية ";
        String message = "جاري التحقق من حالة الخدمة";

        DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()), title, message, 10);

        Map<String, Object> mapBody = new HashMap<>();
        mapBody.put(OfferReq.AC, offerReq.getAc());
        mapBody.put(OfferReq.CMP, offerReq.getCompany());
        mapBody.put(OfferReq.PRT, offerReq.getProduct_type());
        mapBody.put(OfferReq.OFFER_ID, offerReq.getOffer_id());
        mapBody.put("id_time", settingPage.getTime_id());
        Call<ResponseBase> call = ApiClient.getService().checkService(mapBody);


        call.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    {
                        if (!isDetached()) {
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getRC() == 1) {
                                    DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()), " تنبية ",
                                            response.body().getRD(), 1);
                                    swSaveTemp.setChecked(false);
                                } else
                                    DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()), " تنبية ",
                                            response.body().getRD(), 45);


                            } else {
                                if (response.code() == 401) {

                                    AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                                } else
                                    AppHelper.showToast("EX : فشل التحقق " + response.code(), 1);

                            }
                        }
                    }
                } catch (Exception ex) {
                    AppHelper.showToast("EX : فشل التحقق ", 1);
                }


            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                try {
                    if (!isDetached())
                        AppHelper.showToast(ReplaceSimFragment.this.getString(R.string.no_internet), 1);
                    else
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm_sms), 1);

                } catch (Exception ex) {
                    AppHelper.showToast("EX : فشل التحقق 2", 1);
                }


            }

        });

    }

    /**
     * By default it selects active type-5 offers of companies 1 to 4, ordered by company and then
     * by numeric price. A loaded setting page with an id greater than 0 replaces both the clause
     * and the parameters; for example, the param "5,1" becomes {"5","1"}. The clause is appended
     * to NewQuery(), and the result fills the spinner. Then checkStatus runs with ac 2 for the
     * first offer; with no offers, only a toast is shown.
     */
    public void loadOffers() {


        OffersBound clsOffer = new OffersBound();
        try {


            String where = "Offers_Company in (1,2,3,4) and Product_Type =? and IsActive =1 " +
                    " order by " +
                    " Offers_Company asc , " +
                    " CAST(Offers_Price as NUMERIC) asc ";
            String[] params = new String[]{"5"};

            if (settingPage != null && settingPage.getId() > 0) {

                where = settingPage.getQuery();
                params = settingPage.getParam().split(",");
            }

            String query = clsOffer.NewQuery() + where;
            offers = clsOffer.GetOffersData(query, params);

            if (AppHelper.safeSize(offers) > 0) {

                OfferSpinnerAdapter adapter = new OfferSpinnerAdapter(getBaseActivity(),
                        offers);
                offerSpinner.setAdapter(adapter);
                offerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                        // Each selection sets selectedOffer, offerIdText and priceText, and
                        // changes the SIM field for the offer type. Company 1 type 1 allows 23
                        // characters and shows the scan button; company 1 type 2 allows 18 and
                        // hides it; companies 2 to 4 allow 22 and show it. Other combinations
                        // leave priceText at its previous value. The field is cleared unless
                        // preFilled is set, and the flag is reset in any case.
                        selectedOffer = offers.get(i);
                        int companyId = selectedOffer.getCompany_id();
                        offerIdText = selectedOffer.getOffer_Id();
                        int simType = selectedOffer.getSim_Type();
                        final InputFilter[] FilterArray = new InputFilter[1];
                        if (companyId == 1) {

                            if (simType == 1) {
                                priceText = String.valueOf(selectedOffer.getPrice());
                                try {
                                    if (!preFilled)
                                        binding.edtSimNumber.getText().clear();
                                    preFilled = false;
                                    binding.tilSimNumber.setCounterEnabled(true);
                                    // 23 characters fit 20 digits once the mask adds its three
                                    // dashes, matching the 20-digit rule in submit.
                                    binding.tilSimNumber.setCounterMaxLength(23);
                                    binding.tilSimNumber.setHint("رقم الشريحة");
                                    FilterArray[0] = new InputFilter.LengthFilter(23);
                                    binding.edtSimNumber.setFilters(FilterArray);
                                    binding.btnScanBarcode.setVisibility(View.VISIBLE);
                                    // The hint is shown on every such selection until the user
                                    // taps the target, which stores the flag in the session so it
                                    // is not shown again.
                                    if (!sessionManager.isInfoBarcode()) {
                                        Drawable drawable = AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_photo_camera_24dp);
                                        AppHelper.showTapTarget(AppHelper.asAppCompatActivity(getActivity()), binding.btnScanBarcode,
                                                drawable, "لقراءة باركود الشريحة من الكاميرا",
                                                "أضغط على الصورة لقراءة رقم الشريحة من الكاميرا", new TapTargetView.Listener() {
                                                    @Override
                                                    public void onTargetClick(TapTargetView view) {
                                                        sessionManager.setInfoBarcode(true);
                                                        super.onTargetClick(view);
                                                    }
                                                });
                                    }

                                } catch (Exception ex) {

                                    AppHelper.showToast("الباركود 2E" + ex.getMessage(), 1);
                                }
                            }

                            else if (simType == 2) {
                                priceText = String.valueOf(selectedOffer.getPrice());

                                try {
                                    if (!preFilled)
                                        binding.edtSimNumber.getText().clear();
                                    preFilled = false;

                                    binding.tilSimNumber.setHint("الرقم البرمجي");
                                    binding.tilSimNumber.setCounterEnabled(true);
                                    // 15 digits masked as "#####-#####-#####" take 17 characters,
                                    // which fits under this limit of 18.
                                    binding.tilSimNumber.setCounterMaxLength(18);
                                    binding.btnScanBarcode.setVisibility(View.GONE);
                                    FilterArray[0] = new InputFilter.LengthFilter(18);
                                    binding.edtSimNumber.setFilters(FilterArray);


                                } catch (Exception ex) {
                                    AppHelper.showToast("الباركود E", 1);

                                }
                            }
                        }
                        else if (companyId == 2 || companyId == 3 || companyId == 4) {
                            priceText = String.valueOf(selectedOffer.getPrice());

                            try {
                                if (!preFilled)
                                    binding.edtSimNumber.getText().clear();
                                preFilled = false;

                                binding.tilSimNumber.setHint("رقم الشريحة");
                                binding.tilSimNumber.setCounterEnabled(true);
                                // 19 digits masked as "#####-#####-#####-####" take exactly 22
                                // characters, matching the 19-digit rule in submit.
                                binding.tilSimNumber.setCounterMaxLength(22);

                                FilterArray[0] = new InputFilter.LengthFilter(22);
                                binding.edtSimNumber.setFilters(FilterArray);
                                binding.btnScanBarcode.setVisibility(View.VISIBLE);
                                if (!sessionManager.isInfoBarcode()) {
                                    Drawable drawable = AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_photo_camera_24dp);
                                    // Unlike the company 1 branch, this hint points at the SIM
                                    // field rather than the scan button.
                                    AppHelper.showTapTarget(getBaseActivity(), binding.edtSimNumber,
                                            drawable, "لقراءة باركود الشريحة من الكاميرا",
                                            "أضغط على الصورة لقراءة رقم الشريحة من الكاميرا", new TapTargetView.Listener() {
                                                @Override
                                                public void onTargetClick(TapTargetView view) {
                                                    sessionManager.setInfoBarcode(true);
                                                    super.onTargetClick(view);
                                                }
                                            });
                                }


                            } catch (Exception ex) {
                                Toast.makeText(App.getAppContext(), "الباركود 2E", Toast.LENGTH_SHORT).show();
                            }


                        }


                        // When no branch above set priceText, the label shows the value from an
                        // earlier selection, or an empty string if none was set.
                        binding.txtPrice.setText(getString(R.string.price) + " " + priceText);


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                OfferReq offerReq = new OfferReq();
                offerReq.setAc(2);
                offerReq.setCompany(offers.get(0).getCompany_id());
                offerReq.setProduct_type(offers.get(0).getProduct_Type());
                offerReq.setOffer_id(offers.get(0).getOffer_Id());
                checkStatus(offerReq, false);
            } else {
                AppHelper.showToast("لايوجد بيانات", 0);

            }
        } catch (Exception ex) {
            AppHelper.showToast("لايوجد بيانات E", 0);
        }

    }

    /**
     * Results arrive here through the fragment's startActivityForResult path, not through
     * activityLauncher. Any result code other than RESULT_OK leaves the current image unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Ok", "onActivityResult :requestCode: " + requestCode);
        Log.d("Ok", "onActivityResult :resultCode: " + resultCode);

        if (resultCode == Activity.RESULT_OK) {

            // Camera (typeCard) and gallery (typeGallery) results for the card are handled here.
            // They depend on imageSource from the last pickImage call, and are skipped without it.
            if ((requestCode == typeCard || requestCode == typeGallery) && imageSource != null) {
                // Uses the source URI stored by the last pickImage call. The URI returned becomes
                // imageUri, which submit requires for non-trusted users and saveSim stores as a
                // path.
                imageUri = ImagePicker.getInstance().getPickedImage(data, imageSource.getUri(), getContext(), true);
                AppHelper.logMessage("Ok", "onActivityResult  : " + imageUri.getPath());
                AppHelper.logMessage("Ok", "onActivityResult  : " + imageUri.getAuthority());
                binding.imgIdCard.setImageURI(imageUri);


            }
        }


    }


    /**
     * Runtime exceptions from any branch are only logged, so a failing click shows the user
     * nothing.
     */
    @Override
    public void onClick(View v) {
        try {

            if (v == btnPay) {


                // The pay button sends with saveTemp false; the draft button reuses the same
                // validation with saveTemp true.
                submit(false);
            } else if (v == btnQuery) {
                submit(true);
            } else if (v == binding.btnScanBarcode) {
                // The old result is cleared before the scanner opens, so onResume fills the field
                // only with a scan made this time.
                BarCode.scanResult = null;
                startActivity(new Intent(getContext(), BarCode.class));

            } else if (v == binding.fabIdImage || v == binding.btnIdImage) {

                // The floating button picks with typeCard and the other button with typeGallery;
                // the value is kept so a pick can resume after a permission request.
                imageType = v == binding.fabIdImage ? typeCard : typeGallery;

                try {

                    // The flags only ever change to true, so once both are granted the picker
                    // opens directly on later clicks.
                    if (PermissionHelper.hasCameraPermission())
                        cameraGranted = true;
                    if (PermissionHelper.hasStoragePermission())
                        storageGranted = true;
                    if (cameraGranted && storageGranted)
                        pickImage(imageType);
                    else {
                        // All three permissions are requested together under code 300, in the
                        // order that onRequestPermissionsResult reads them by index.
                        requestPermissions(new String[]{Manifest.permission.CAMERA
                                        , Manifest.permission.READ_EXTERNAL_STORAGE
                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                300);

                    }

                } catch (Exception ex) {
                    AppHelper.showToast(" " + ex.getMessage(), 1);

                }
            } else if (v == lylSaveTemp) {
                swSaveTemp.setChecked(!swSaveTemp.isChecked());

            }
        } catch (Exception ex) {
            AppHelper.logError("Ex : onClick " + ex.getMessage(), 1);
        }

    }

    /**
     * Set by pickImage and read in onActivityResult; without it the picked result is ignored.
     */
    PickerResult imageSource;

    /**
     * Stores the PickerResult that ImagePicker returns for this fragment and type; its URI is
     * needed later to resolve the picked image. Exceptions only show a toast.
     */
    private void pickImage(int type) {

        try {
            imagePicker = ImagePicker.getInstance();
            imageSource = imagePicker.pickImage(this, type);

        } catch (Exception ex) {
            AppHelper.showToast(" Exception pickImage " + ex.getMessage(), 1);
        }

    }

    /**
     * These values are both the picker type and the request code that onActivityResult compares
     * against.
     */
    int typeCard = 1;
    int typeGallery = 2;

    /**
     * For code 300, the camera must be granted together with either storage permission, read at
     * indexes 0, 1 and 2 in request order; then the pick resumes with imageType. On refusal, a
     * rationale dialog offers to ask again when Android allows it. Otherwise the app settings open
     * and the host activity finishes. An interrupted request leaves grantResults empty, so
     * indexing throws and only the "Ex" toast appears.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            Log.d("Ok", "onRequestPermissionsResult : " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 300) {
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED
                        || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    pickImage(imageType);

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getBaseActivity(), Manifest.permission.CAMERA)) {
                        DialogBuilder dialog = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity()));
                        dialog.showConfirm(getString(R.string.permission_camera_storage_needed),
                                getString(R.string.permission_camera_storage), false,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.getDialog().dismiss();
                                        ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.CAMERA
                                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.getDialog().dismiss();
                                    }
                                });

                    } else {
                        PermissionHelper.goToAppSettings(getBaseActivity());
                        getBaseActivity().finish();
                    }
                }
            } else if (requestCode ==
                    800) {
                AppHelper.showToast("PERMISSIONS_REQUEST_WRITE_READ", 1);
            }
        } catch (Exception ex) {
            AppHelper.showToast("Ex", 1);
        }
    }

    /**
     * Clears the error of the layout it was built with on every text change; the phone branch has
     * the same visible effect as the other branch.
     */
    private class FieldErrorWatcher implements TextWatcher {
        TextInputLayout textInputLayout;

        public FieldErrorWatcher(TextInputLayout textInputLayout) {
            this.textInputLayout = textInputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {
                if (textInputLayout.getEditText().getId() == binding.edtPhone.getId()) {

                    textInputLayout.getEditText().getText().toString();

                    textInputLayout.setErrorEnabled(false);
                    textInputLayout.setError("");
                    // selectedOffer may still be null here, but the exception that follows is
                    // ignored.
                    if (offers != null && offers.size() > 0) {
                        selectedOffer.getCompany_id();
                    }

                } else {
                    textInputLayout.setError("");
                    textInputLayout.setErrorEnabled(false);
                }

            } catch (Exception ignored) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }

    /**
     * A scan is accepted only when it is a decimal number of 20 or 19 characters, which matches
     * the SIM lengths checked in submit. The result is not cleared here, so it is applied again on
     * each resume until onStop clears it.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (BarCode.scanResult != null) {


                if (AppHelper.isDecimalNumber(BarCode.scanResult) &&
                        (BarCode.scanResult.length() == 20 || BarCode.scanResult.length() == 19))
                    binding.edtSimNumber.setText(BarCode.scanResult);
                else
                    Toast.makeText(getContext(), "الرجاء إدخال رقم الشريحة بالشكل الصحيح", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Opening the scanner stops this fragment before the scan happens, so clearing here cannot
        // drop a new result; it only stops an old one being applied on a later resume.
        BarCode.scanResult = null;

    }

    /**
     * No action is taken here. The switch state is changed by tapping its row and is reset to
     * unchecked when checkStatus gets RC 1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
