/*
 * Collects a subscriber's identity data, a SIM or program number, an ID photo, a contract photo
 * and a chosen offer, then stores it as a local draft or sends it to the server after a
 * confirmation dialog. On view creation, page settings are read on a worker thread and posted back
 * to the main thread. There the error-clearing watchers are bound, the brand-grouped offer list is
 * built and, for a renewal, the form is refilled from a RepetOpre or OpdSim argument. showOffer
 * reshapes the form for the picked offer and may ask the server whether the service is open.
 * submit validates in a fixed order and routes to saveDraft or sendSim.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;
import app.binding.NewNumberBinding;
import app.device.PermissionHelper;
import app.device.AppUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import app.helper.Utils;
import app.payment.PaymentConfirmDialog;
import app.operations.CartFragment;
import app.operations.OperationsFragment;
import app.spinner.SpinnerDialog;
import app.text.MaskTextWatcher;
import dates.DateUtils;
import sydevik.drim2.R;
import sydevik.drim2.activity.BarCode;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_Sim;
import sydevik.drim2.databases_models.OpdSim;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.RepetOpre;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import imagepicker.ImageCompressor;
import imagepicker.ImagePicker;
import imagepicker.PickerResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener for the buttons and date fields and its own focus
 * listener for the two date fields. Its checked-change callback is empty. Every view it touches
 * comes from the NewNumberBinding created once in onCreateView. Most methods wrap their body in a
 * catch that swallows or toasts the exception, so a failing step ends that method quietly and
 * leaves whatever state it had already set.
 */
public class SimFormFragment extends TabFragment implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {


    AppCompatButton cartTypeButton;
    String[] nationalities;
    /**
     * id holds the chosen nationality, Id the chosen ID type and gender the chosen gender label.
     * Each starts empty, and submit treats an empty value as "not selected" and stops with an
     * error on the matching layout. They are set by the dropdown item listeners and by fillRenew
     * or fillSim when the stored value matches a list entry.
     */
    public String id = "", Id = "", gender = "";//nationality,id_types,genders
    ArrayList<String> genders, idTypes;
    NewNumberBinding binding;
    /**
     * selectedOffer is set by showOffer, fillRenew and fillSim. submit, saveDraft and sendSim read
     * its id, offer id, company, price and note. It stays null until an offer is shown, and submit
     * then only toasts that there is no data.
     */
    OffersBound selectedOffer;
    /**
     * offers is the list shown in offersDialog, with one header entry (flag 1) placed before the
     * first offer of each brand. loadOffers resets it to null before rebuilding it, so it stays
     * null when the query finds nothing or fails.
     */
    List<OffersBound> offers;
    SpinnerDialog offersDialog;
    /**
     * settingPages comes from the background read in loadSettings. bindWatchers then replaces
     * settingPage with its first entry. Until that happens settingPage is a default instance, so
     * its query, parameters, length limits and time id are not the page's values.
     */
    List<SettingPageOld> settingPages = new ArrayList<>();
    SettingPageOld settingPage = new SettingPageOld();
    /**
     * handler is created in onCreateView on that thread's looper, and loadSettings posts its UI
     * work to it. It must therefore exist before loadSettings starts, or the worker's post fails
     * inside its catch and the form never fills.
     */
    Handler handler;
    com.wdullaer.materialdatetimepicker.date.DatePickerDialog birthDatePicker, releaseDatePicker;
    private SessionPrefs session;
    /**
     * These are the URIs of the picked ID-card and contract images; null means no picture yet.
     * submit requires each one unless the user roles exempt it, turns them into Base64 for
     * sending, and saveDraft stores their paths. clearData sets both back to null.
     */
    Uri idImageUri, contractImageUri;
    AVLoadingIndicatorView loadingIndicator;
    AVLoadingIndicatorView payProgress, queryProgress;

    ActionBar actionBar;
    String priceText = "";
    ImagePicker imagePicker;
    PickerResult pickerRequest;
    FrameLayout payLayout, queryLayout;
    /**
     * keepInput is a one-shot flag: when it is true, the next showOffer keeps the UIM text instead
     * of clearing it, and every branch of showOffer then resets it to false. This lets fillRenew
     * and fillSim write the stored number before calling showOffer without losing it.
     */
    private boolean keepInput;
    /**
     * silentMode makes a showOffer call with isSilent true skip the server service check.
     * loadSettings sets it for renewals, and clearData sets it only around its own showOffer call.
     */
    private boolean silentMode;
    TextView payText, queryText;
    /**
     * These are the renewal sources read from the arguments in onCreate. When both are present,
     * loadSettings uses renewOpre, and when neither is present it opens a blank form.
     */
    private OpdSim renewSim;
    private RepetOpre renewOpre;

    private SimpleDateFormat dateFormat;

    /**
     * Builds the fragment for a stored OpdSim, which loadSettings later passes to fillSim.
     * typeOpen picks the page and title, where 1 selects the rial-mobile variant, and acFlage is
     * passed to the settings lookup and to the sent record. A null sim gives a blank form, because
     * onCreate then reads null under "renew_new".
     */
    public static SimFormFragment newSimInstance(int typeOpen, int acFlage, OpdSim renewSim) {
        SimFormFragment fragment = new SimFormFragment();
        Bundle args = new Bundle();
        args.putSerializable("renew_new", renewSim);
        args.putInt("n_type_open", typeOpen);
        args.putInt("n_flag", acFlage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment for a RepetOpre stored under "renew", which loadSettings passes to
     * fillRenew after the offers are loaded. The other two arguments have the same meaning as in
     * newSimInstance.
     */
    public static SimFormFragment newRenewInstance(RepetOpre repetOpre, int typeOpen, int acFlage) {
        SimFormFragment fragment = new SimFormFragment();
        Bundle args = new Bundle();
        args.putSerializable("renew", repetOpre);
        args.putInt("n_type_open", typeOpen);
        args.putInt("n_flag", acFlage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is set in onAttach only when the host context implements Listener, and it is cleared in
     * onDetach. It declares no methods, so the shown code never calls it.
     */
    private Listener listener;


    /**
     * The id becomes the picker request code: cameraRequest (1) for the ID card and
     * contractRequest (2) for the contract. The returned PickerResult is kept because
     * onActivityResult later passes its URI to getPickedImage, so onActivityResult depends on this
     * call having run first in the same fragment instance.
     */
    private void pickImage(int id) {
        try {
            imagePicker = ImagePicker.getInstance();
            pickerRequest = imagePicker.pickImage(this, id);
        } catch (Exception e) {
            AppHelper.showToast(" Exception pickImage " + e.getMessage(), Toast.LENGTH_LONG);
        }
    }

    public SimFormFragment() {
        // Required empty public constructor
    }

    /**
     * This instance is handed to Ops.SaveInsert when a submission is confirmed in submit.
     */
    OfferReq offerReq = new OfferReq();

    /**
     * Makes offerPrice the current offer and reshapes the form for it: which sections show, the
     * UIM hint, maximum length and counter, barcode visibility, price text and note. Unless both
     * silentMode and isSilent are true, it ends by asking the server whether the offer's service
     * is open. fillRenew, fillSim, clearData, loadOffers and the offer dialog all route through
     * here, so layout rules for an offer belong in this method.
     */
    public void showOffer(OffersBound offerPrice, boolean isSilent) {
        int counter = 0;
        try {

            binding.layoutTxtUim.setErrorEnabled(false);
            binding.layoutTxtUim.setError("");
            // Every branch starts from the full form, and only the other-company branch below
            // hides sections. Without this reset, switching from another company's offer back to a
            // company-1 offer would leave those sections hidden.
            binding.lylPlace.setVisibility(View.VISIBLE);
            binding.lylNumContact.setVisibility(View.VISIBLE);
            binding.lylAddress.setVisibility(View.VISIBLE);
            binding.lylRelaceDate.setVisibility(View.VISIBLE);
            binding.lylBirthDay.setVisibility(View.VISIBLE);
            binding.lylBirthPlace.setVisibility(View.VISIBLE);
            cartTypeButton.setText(offerPrice.getProduct_Name());
            selectedOffer = offerPrice;
            priceText = String.valueOf(offerPrice.getPrice());

            // The "new_charge_now_sim" setting holds the offer ids that need instant charging. A
            // null or empty value is replaced by "-1" before the contains test. When the current
            // offer id is found, the rial-mobile section showing the agent name and personal id
            // fields appears, and submit then requires those two fields.
            DB_SettingsApp dbCharge_now_sim = DB_SettingsApp.getInstance().GetByIdCode("new_charge_now_sim");
            if (dbCharge_now_sim.getValue_s() == null || dbCharge_now_sim.getValue_s().isEmpty())
                dbCharge_now_sim.setValue_s("-1");
            if (dbCharge_now_sim.getValue_s().contains(offerPrice.getOffer_Id())) {
                binding.lylRialMobile.setVisibility(View.VISIBLE);

            } else {
                binding.lylRialMobile.setVisibility(View.GONE);

            }
            // Company 1 with sim type 2 takes a program number of 15 digits, and the limit of 18
            // characters fits it with the dashes of the mask. Sim types 0 and 1 take a SIM number
            // of 20 digits; 23 characters is 20 digits plus three dashes. Offers of any other
            // company take 19 digits in 22 characters and hide the place, contact, address, birth
            // day and birth place sections.
            if (offerPrice.getCompany_id() == 1) {
                if (offerPrice.getSim_Type() == 2) {
                    //program
                    if (!keepInput)
                        binding.txtUim.getText().clear();
                    keepInput = false;

                    // This local counter hides the field of the same name. It stays 0 only when
                    // the company is 1 and the sim type is outside 0–2, and the block below then
                    // applies the 23-character limit without touching the text or hint.
                    counter = 1;
                    String str1 = getString(R.string.txt_program_num);
                    binding.layoutTxtUim.setHint(str1 + " 15 رقم ");
                    AppHelper.setMaxLength(binding.txtUim, 18);
                    binding.layoutTxtUim.setCounterEnabled(true);
                    binding.layoutTxtUim.setCounterMaxLength(18);
                    binding.btnBarcode.setVisibility(View.GONE);
                } else if (offerPrice.getSim_Type() == 1 || offerPrice.getSim_Type() == 0) {
                    //sim
                    if (!keepInput)
                        binding.txtUim.getText().clear();
                    keepInput = false;

                    counter = 1;
                    AppHelper.setMaxLength(binding.txtUim, 23);
                    binding.layoutTxtUim.setCounterEnabled(true);
                    binding.layoutTxtUim.setCounterMaxLength(23);
                    String str1 = getString(R.string.txt_sim_cart_num);
                    binding.layoutTxtUim.setHint(str1 + " 20 رقم ");
                    binding.btnBarcode.setVisibility(View.VISIBLE);
                }
            } else {
                if (!keepInput)
                    binding.txtUim.getText().clear();
                keepInput = false;

                counter = 1;
                binding.lylOtherCompany.setVisibility(View.VISIBLE);
                binding.lylPlace.setVisibility(View.GONE);
                binding.lylNumContact.setVisibility(View.GONE);
                binding.lylAddress.setVisibility(View.GONE);
                binding.lylAddress.setVisibility(View.GONE);
                binding.lylBirthDay.setVisibility(View.GONE);
                binding.lylBirthPlace.setVisibility(View.GONE);

                AppHelper.setMaxLength(binding.txtUim, 22);
                binding.layoutTxtUim.setCounterEnabled(true);
                binding.layoutTxtUim.setCounterMaxLength(22);
                binding.btnBarcode.setVisibility(View.VISIBLE);

                String str1 = getString(R.string.txt_sim_cart_num);
                binding.layoutTxtUim.setHint(str1 + " 19 رقم ");
            }

            if (counter == 0) {
                AppHelper.setMaxLength(binding.txtUim, 23);
                binding.layoutTxtUim.setCounterEnabled(true);
                binding.layoutTxtUim.setCounterMaxLength(23);
            }
            binding.txtPrice.setText(" قيمة الخط " + ":" + priceText + "  ريال يمني ");
            binding.txtDbNote.setVisibility(View.GONE);
            // An offer note of "0", like a null note, means "no note", so the note view stays
            // hidden.
            if (selectedOffer.getNote() != null && !selectedOffer.getNote().equals("0")) {
                binding.txtDbNote.setText(selectedOffer.getNote());
                binding.txtDbNote.setVisibility(View.VISIBLE);
            }
        } catch (Exception error) {


        }
        // The availability check uses action code 2 with the offer's company, product type and
        // offer id. It is built outside the try, so an exception while reshaping the form still
        // leads to the check.
        OfferReq offerRequest = new OfferReq();
        offerRequest.setAc(2);
        offerRequest.setCompany(offerPrice.getCompany_id());
        offerRequest.setProduct_type(offerPrice.getProduct_Type());
        offerRequest.setOffer_id(offerPrice.getOffer_Id());
        // The check is skipped only when both flags are true. Trace: in a fresh form loadOffers
        // calls with isSilent true and silentMode false, so the check runs. In a renewal
        // silentMode is true, so loadOffers' call skips it, while fillSim's call with false still
        // runs it.
        if ((silentMode && isSilent) == false) {
            Log.d("Ok", "prepSpinner:check");
            checkService(offerRequest, false);
        }
    }

    /**
     * Reads the settings pages for this page name and flag on a new thread, since
     * session.getSettingPages runs off the main thread here. It then posts the UI work to handler.
     * A failure inside the worker is only logged, and the form then stays without offers.
     */
    public void loadSettings() {
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String pageName = "new_number";
                        // openType 1 selects the "new_number_rial" page, and any other value
                        // selects "new_number".
                        if (openType == 1) {
                            pageName = "new_number_rial";
                        }
                        settingPages = session.getSettingPages("PAGENAME", pageName, flag, 1);

                        handler.post(new Runnable() {
                            public void run() {
                                // With no settings pages the form cannot be built, so both the pay
                                // and the draft buttons are hidden and nothing else runs.
                                if (settingPages == null || settingPages.size() == 0) {
                                    AppHelper.showToast("البيانات غير صحيحة", Toast.LENGTH_LONG);
                                    payLayout.setVisibility(View.GONE);
                                    queryLayout.setVisibility(View.GONE);
                                    return;
                                }
                                // bindWatchers must come before loadOffers because it sets
                                // settingPage, whose query and parameters loadOffers uses to fetch
                                // the offers.
                                bindWatchers();
                                if (renewOpre != null || renewSim != null) {

                                    // The order matters. loadOffers runs while keepInput is still
                                    // false, so its showOffer clears the UIM field. keepInput is
                                    // then set to true, fillRenew or fillSim writes the stored
                                    // number, and their own showOffer call keeps it and resets the
                                    // flag.
                                    if (renewOpre != null) {
                                        silentMode = true;
                                        loadOffers();
                                        keepInput = true;
                                        fillRenew(renewOpre);

                                    } else if (renewSim != null) {
                                        silentMode = true;
                                        loadOffers();
                                        keepInput = true;
                                        fillSim(renewSim);

                                    }
                                } else {
                                    keepInput = false;
                                    silentMode = false;
                                    loadOffers();
                                }
                            }
                        });
                    } catch (Exception error) {
                        Log.d("Ok", " GetNum_State : " + error.getMessage());
                    }
                }
            }).start();
        } catch (Exception error) {

            AppHelper.logMessage("Ok", " GetNum_State : " + error.getMessage());
        }
    }

    /**
     * Copies a RepetOpre into the form, reformats its dates, selects the offer with the matching
     * id, and restores nationality, ID type and gender when they match the list entries. It then
     * loads the ID and contract images from the server. It reads offers, nationalities and
     * idTypes, so it must run after loadOffers and the setup methods; with offers null the loop
     * throws and the catch ends the method.
     */
    public void fillRenew(RepetOpre opre) {
        try {
            // Dates are written back as yyyy-MM-dd. Locale.US keeps the digits ASCII whatever the
            // device locale is.
            SimpleDateFormat dateFormatFrom = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal = Calendar.getInstance();
            binding.txtFristName.setText(opre.getOpfristname());
            binding.txtSecondName.setText(opre.getOpfathername());
            binding.txtThridName.setText(opre.getOpgrandneme());
            binding.txtFamilyName.setText(opre.getOpnickname());
            binding.txtAgentName.setText(opre.getAgentname() != null ? opre.getAgentname() : "");
            binding.txtPersonalId.setText(opre.getPersonalid() != null ? opre.getPersonalid() : "");
            binding.txtIdNum.setText(opre.getOpidnum());
            // The stored date may use "/" or "-", and the parts are read as year, month and day.
            // For example "2001/5/9" sets the Calendar to year 2001, month 4 (zero-based, hence
            // the minus one) and day 9, and is shown as "2001-05-09". Input that does not split
            // into three parts leaves the field unchanged.
            if (opre.getOpbrithdate() != null && opre.getOpbrithdate().length() > 0) {
                if (opre.getOpbrithdate().contains("/")) {
                    String[] dtBirth = opre.getOpbrithdate().split("/");
                    if (dtBirth.length == 3) {
                        cal.set(Integer.parseInt(dtBirth[0]), Integer.parseInt(dtBirth[1]) - 1, Integer.parseInt(dtBirth[2]));
                        binding.txtTxtBirthDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                } else {
                    String[] dtBirth = opre.getOpbrithdate().split("-");
                    if (dtBirth.length == 3) {
                        cal.set(Integer.parseInt(dtBirth[0]), Integer.parseInt(dtBirth[1]) - 1, Integer.parseInt(dtBirth[2]));
                        binding.txtTxtBirthDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                }


            }


            if (opre.getOpreleasedate() != null && opre.getOpreleasedate().length() > 0) {
                if (opre.getOpreleasedate().contains("/")) {
                    String[] dtid = opre.getOpreleasedate().split("/");
                    if (dtid.length == 3) {
                        cal.set(Integer.parseInt(dtid[0]), Integer.parseInt(dtid[1]) - 1, Integer.parseInt(dtid[2]));
                        binding.txtReleaseDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                } else {
                    String[] dtid = opre.getOpreleasedate().split("-");
                    if (dtid.length == 3) {
                        cal.set(Integer.parseInt(dtid[0]), Integer.parseInt(dtid[1]) - 1, Integer.parseInt(dtid[2]));
                        binding.txtReleaseDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                }
            }

            binding.txtAddress.setText(opre.getOpaddress());
            binding.birthplace.setText(opre.getOpbrithplace());
            binding.txtPlace.setText(opre.getOpplace());
            binding.releasePlace.setText(opre.getOpreleaseplace());
            binding.txtUim.setText(opre.getOpuim());
            binding.txtNumContract.setText(opre.getOpcontract());
            binding.note.setText(opre.getOpnote());
            // Each offer whose id equals the stored offer id becomes selected and is shown
            // silently. The service check is then sent explicitly here, because in the renewal
            // path silentMode makes that showOffer call skip it. Header entries are checked too,
            // and they share the loop with the real offers.
            int i = 0;
            for (OffersBound bound : offers) {
                int opid_offer = opre.getId_Offer_Id();
                if (bound.getId() == opid_offer) {
                    cartTypeButton.setText(offers.get(i).getProduct_Name());
                    priceText = String.valueOf(offers.get(i).getPrice());
                    selectedOffer = offers.get(i);
                    try {
                        binding.txtPrice.setText(" قيمة الخط " + ":" + priceText + "  ريال يمني ");
                        binding.txtDbNote.setVisibility(View.GONE);
                        if (selectedOffer.getNote() != null && !selectedOffer.getNote().equals("0")) {
                            binding.txtDbNote.setText(selectedOffer.getNote());
                            binding.txtDbNote.setVisibility(View.VISIBLE);
                        }
                        showOffer(selectedOffer, true);

                    } catch (Exception ex) {

                    }
                    OfferReq checkSevReq = new OfferReq();
                    checkSevReq.setAc(2);
                    checkSevReq.setCompany(bound.getCompany_id());
                    checkSevReq.setProduct_type(bound.getProduct_Type());
                    checkSevReq.setOffer_id(bound.getOffer_Id());
                    checkService(checkSevReq, false);
                }
                i++;
            }
            // The nationality is restored only when it equals an entry from the country list
            // exactly; otherwise id stays as it was and submit will ask for it. The two-argument
            // setText needs API 17, and passing true lets the dropdown filter on the text.
            for (String nationality : nationalities) {
                if (nationality.equals(opre.getOpnationality())) {
                    this.id = nationality;
                    if (Build.VERSION.SDK_INT >= 17)
                        binding.txtNationality.setText(nationality, true);
                }
            }
            for (String idType : idTypes) {
                if (idType.equals(opre.getOpidtype())) {
                    this.Id = idType;
                    if (Build.VERSION.SDK_INT >= 17)
                        binding.txtIdType.setText(idType, true);

                }
            }
            String strGender = "";
            // Gender code 1 maps to the first label of the gender list and 2 to the second. Any
            // other code leaves gender empty, so submit stops and asks for it.
            if (opre.getGender() == 1) {
                strGender = "ذكر";
            } else if (opre.getGender() == 2) {
                strGender = "انثى";
            }
            this.gender = strGender;


            // load uim url
            String serverUrl = UrlHelper.getInstance().getBaseUrl();

            // The stored image path is joined to the base URL under "chimages". For example
            // "/a.jpg" becomes base + "chimages/a.jpg", "a.jpg" becomes base + "chimages/a.jpg",
            // and a path already holding "chimages" is appended to the base as it is. Load errors
            // are toasted, and the text fields are already filled by then.
            if (opre.getUimpic() != null) {
                try {
                    String strUimUrl = opre.getUimpic();
                    if (strUimUrl.startsWith("/") && !strUimUrl.contains("chimages"))
                        strUimUrl = serverUrl + "chimages" + strUimUrl;
                    else if (strUimUrl.startsWith("/") && strUimUrl.contains("chimages"))
                        strUimUrl = serverUrl + strUimUrl;
                    else if (!strUimUrl.startsWith("/") && !strUimUrl.contains("chimages")) {
                        strUimUrl = serverUrl + "chimages/" + strUimUrl;
                    } else if (!strUimUrl.startsWith("/") && strUimUrl.contains("chimages"))
                        strUimUrl = serverUrl + strUimUrl;
                    else
                        strUimUrl = serverUrl + "chimages/" + strUimUrl;


                    AppHelper.logMessage("Ok", "Uimpic Url :" + strUimUrl);
                     try {
                        UiUtils.loadImageNoTransition(App.getAppContext(), binding.imgCard, strUimUrl);
                    } catch (Exception ex) {
                        AppHelper.showToast(" 1 " + ex.getMessage(), Toast.LENGTH_LONG);
                    }

                } catch (Exception ex) {
                    AppHelper.showToast(" 2 " + ex.getMessage(), Toast.LENGTH_LONG);
                }
            }
            //load contractpic
            if (opre.getContractpic() != null) {
                String strPicUrl = "";
                String strContractPicUrl;
                try {
                    strPicUrl = UrlHelper.getInstance().getBaseUrl();

                    strContractPicUrl = opre.getContractpic();
                    if (strContractPicUrl.startsWith("/") && !strContractPicUrl.contains("chimages"))
                        strContractPicUrl = strPicUrl + "chimages" + strContractPicUrl;
                    else if (strContractPicUrl.startsWith("/") && strContractPicUrl.contains("chimages"))
                        strContractPicUrl = strPicUrl + strContractPicUrl;
                    else if (!strContractPicUrl.startsWith("/") && !strContractPicUrl.contains("chimages")) {
                        strContractPicUrl = strPicUrl + "chimages/" + strContractPicUrl;
                    } else if (!strContractPicUrl.startsWith("/") && strContractPicUrl.contains("chimages"))
                        strContractPicUrl = strPicUrl + strContractPicUrl;
                    else
                        strContractPicUrl = strPicUrl + "chimages/" + strContractPicUrl;
                } catch (Exception ex) {
                    AppHelper.showToast(" 2 " + ex.getMessage(), Toast.LENGTH_LONG);
                    return;
                }
                try {
                    AppHelper.logMessage("Ok", "Contractpic Url :" + strContractPicUrl);

                    UiUtils.loadImageNoTransition(getContext(), binding.imgDeal, strContractPicUrl);

                } catch (Exception ex) {
                    AppHelper.showToast(" 1 " + ex.getMessage(), Toast.LENGTH_LONG);
                }

            }

        } catch (Exception error) {

        }
    }

    /**
     * Copies a locally saved OpdSim into the form with the same date, offer, nationality, ID type
     * and gender rules as fillRenew. The images are read from local file paths rather than the
     * server. It also needs offers, nationalities and idTypes to be built first.
     */
    public void fillSim(OpdSim sim) {
        try {
            SimpleDateFormat dateFormatFrom = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal = Calendar.getInstance();

            binding.txtFristName.setText(sim.getFirst_name());
            binding.txtSecondName.setText(sim.getSecond_name());
            binding.txtThridName.setText(sim.getThird_name());
            binding.txtFamilyName.setText(sim.getLast_name());
            binding.txtAgentName.setText(sim.getAgent_name() != null ? sim.getAgent_name() : "");
            binding.txtPersonalId.setText(sim.getPersonal_id() != null ? sim.getPersonal_id() : "");
            binding.txtIdNum.setText(sim.getId_num());
            if (sim.getBirth_date() != null && sim.getBirth_date().length() > 0) {
                if (sim.getBirth_date().contains("/")) {
                    String[] dtBirth = sim.getBirth_date().split("/");
                    if (dtBirth.length == 3) {
                        cal.set(Integer.parseInt(dtBirth[0]), Integer.parseInt(dtBirth[1]) - 1, Integer.parseInt(dtBirth[2]));
                        binding.txtTxtBirthDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                } else {
                    String[] dtBirth = sim.getBirth_date().split("-");
                    if (dtBirth.length == 3) {
                        cal.set(Integer.parseInt(dtBirth[0]), Integer.parseInt(dtBirth[1]) - 1, Integer.parseInt(dtBirth[2]));
                        binding.txtTxtBirthDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                }
            }


            if (sim.getId_release_date() != null && sim.getId_release_date().length() > 0) {
                if (sim.getId_release_date().contains("/")) {
                    String[] dtid = sim.getId_release_date().split("/");
                    if (dtid.length == 3) {
                        cal.set(Integer.parseInt(dtid[0]), Integer.parseInt(dtid[1]) - 1, Integer.parseInt(dtid[2]));
                        binding.txtReleaseDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                } else {
                    String[] dtid = sim.getId_release_date().split("-");
                    if (dtid.length == 3) {
                        cal.set(Integer.parseInt(dtid[0]), Integer.parseInt(dtid[1]) - 1, Integer.parseInt(dtid[2]));
                        binding.txtReleaseDate.setText(dateFormatFrom.format(cal.getTime()));

                    }
                }
            }

            // Dashes are stripped from the stored UIM so the text matches what a user types, and a
            // null UIM becomes an empty field.
            String strUim = sim.getUim() == null ? "" : sim.getUim();
            strUim = strUim.replace("-", "");
            binding.txtAddress.setText(sim.getAddress());
            binding.birthplace.setText(sim.getBirth_place());
            binding.txtPlace.setText(sim.getPlace());
            binding.releasePlace.setText(sim.getId_release_place());
            binding.txtUim.setText(strUim);
            binding.txtNumContract.setText(sim.getContract_id());
            binding.note.setText(sim.getNote());
            int i = 0;
            for (OffersBound bound : offers) {
                if (bound.getId() == sim.getOffer_id_id()) {
                    cartTypeButton.setText(offers.get(i).getProduct_Name());
                    priceText = String.valueOf(offers.get(i).getPrice());
                    selectedOffer = offers.get(i);
                    try {
                        binding.txtPrice.setText(" قيمة الخط " + ":" + priceText + "  ريال يمني ");
                        binding.txtDbNote.setVisibility(View.GONE);
                        if (selectedOffer.getNote() != null && !selectedOffer.getNote().equals("0")) {
                            binding.txtDbNote.setText(selectedOffer.getNote());
                            binding.txtDbNote.setVisibility(View.VISIBLE);
                        }
                        // isSilent false means the service check runs here even though silentMode
                        // is true in this path: (true && false) == false.
                        showOffer(selectedOffer, false);

                    } catch (Exception ex) {

                    }

                }
                i++;
            }
            for (String nationality : nationalities) {
                if (nationality.equals(sim.getNationality())) {
                    this.id = nationality;
                    if (Build.VERSION.SDK_INT >= 17)
                        binding.txtNationality.setText(nationality, false);
                }
            }
            for (String idType : idTypes) {
                if (idType.equals(sim.getId_type())) {
                    this.Id = idType;
                    if (Build.VERSION.SDK_INT >= 17)
                        binding.txtIdType.setText(idType, false);

                }
            }
            String strGender = "";
            if (sim.getGender() == 1) {
                strGender = "ذكر";
            } else if (sim.getGender() == 2) {
                strGender = "انثى";
            }
            this.gender = strGender;


            // uim local picture
            if (!sim.getId_img_url().equals("-1")) {
                try {
                    File file = new File(sim.getId_img_url());
                    if (file.exists()) {
                        idImageUri = Uri.parse(sim.getId_img_url());
                        binding.imgCard.setImageURI(idImageUri);
                    }

                } catch (Exception ex) {
                    AppHelper.showToast(" 2 " + ex.getMessage(), Toast.LENGTH_LONG);
                }
            }
            //load contractpic
            if (!sim.getContract_img_url().equals("-1")) {
                try {
                    File file = new File(sim.getContract_img_url());
                    if (file.exists()) {
                        contractImageUri = Uri.parse(sim.getContract_img_url());
                        binding.imgDeal.setImageURI(contractImageUri);
                    }
                } catch (Exception ex) {
                    AppHelper.showToast(" 2 " + ex.getMessage(), Toast.LENGTH_LONG);
                }
            }
        } catch (Exception error) {

        }
    }


    /**
     * openType and flag come from the arguments. openType 1 selects the rial-mobile page and
     * title; flag is passed to the settings lookup and sent as the record's ac flag.
     */
    int openType;
    int flag, counter = 0;

    /**
     * These hold the date field texts copied in submit and are then read by saveDraft and by the
     * confirm callback.
     */
    String birthDate = "";
    String releaseDate = "";

    /**
     * Reads the open type, flag and the two renewal objects from the arguments. It runs before
     * onCreateView, which relies on openType for the title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            openType = getArguments().getInt("n_type_open");
            flag = getArguments().getInt("n_flag");
            renewOpre = (RepetOpre) getArguments().getSerializable("renew");
            renewSim = (OpdSim) getArguments().getSerializable("renew_new");
        }
    }

    /**
     * Inflates the form once and wires it. The order matters: session and handler are created
     * before loadSettings, and the buttons and layouts are found before the settings callback can
     * hide them. Exceptions in any step are swallowed and the root view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fragment restored from the back stack keeps its binding, so the existing view and its
        // filled form are returned without a second setup or a second settings load.
        if (this.binding != null) {
            return binding.getRoot();
        }
        binding = NewNumberBinding.inflate(inflater, container, false);
        try {

            try {
                // When the user is not logged in, a delayed logout is scheduled and the bare
                // layout is returned without any wiring.
                if (!AppHelper.isLoggedIn()) {
                    AppHelper.delayedLogout(getBaseActivity());
                    return binding.getRoot();
                }

                session = new SessionPrefs(getContext());
                // A scan left over from an earlier screen is cleared so onResume does not copy it
                // into this form.
                BarCode.scanResult = null;
                handler = new Handler(Looper.myLooper());

                actionBar = getBaseActivity().getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("رقم جديد");
                    if (openType == 1) {
                        actionBar.setTitle("رقم جديد ريال موبايل");

                    }
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                }

                AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity(getActivity()), Color.TRANSPARENT);
                cartTypeButton = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_cart_type);
                cartTypeButton.setOnClickListener(this);
                binding.btnBarcode.setVisibility(View.GONE);

                payLayout = (FrameLayout) binding.getRoot().findViewById(R.id.lyl_btn_pay);
                queryLayout = (FrameLayout) binding.getRoot().findViewById(R.id.lyl_btn_query);
                payText = (TextView) binding.getRoot().findViewById(R.id.txt_btn_pay);
                payText.setText(getString(R.string.lyt_new_label));
                queryText = (TextView) binding.getRoot().findViewById(R.id.txt_btn_query);
                queryText.setText("حفظ كمسودة");
                payProgress = (AVLoadingIndicatorView) binding.getRoot().findViewById(R.id.prog_btn_pay);
                queryProgress = (AVLoadingIndicatorView) binding.getRoot().findViewById(R.id.prog_btn_query);

                payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
                queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
                payProgress.setIndicator("BallBeatIndicator");
                queryProgress.setIndicator("BallBeatIndicator");

                // The loading indicator belongs to the host activity's layout, so it is looked up
                // through getActivity() and hidden while the form is shown.
                loadingIndicator = (AVLoadingIndicatorView) getActivity().findViewById(R.id.prgLoading);
                loadingIndicator.setVisibility(View.GONE);


                AppHelper.setBalanceActionBarTitle(AppHelper.asAppCompatActivity(getActivity()), actionBar);

                dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


                try {
                    // The mask groups the UIM digits in fives with dashes. Every place that reads
                    // the number strips the dashes, and the length limits set in showOffer include
                    // them.
                    binding.txtUim.addTextChangedListener(new MaskTextWatcher("#####-#####-#####-#####"));
                    setupIdTypes();
                    setupNationalities();
                    setupGenders();

                } catch (Exception error) {

                }
                binding.btnBarcode.setOnClickListener(this);

                binding.btnDeal.setOnClickListener(this);
                binding.btnCard.setOnClickListener(this);


                payLayout.setOnClickListener(this);
                queryLayout.setOnClickListener(this);
                binding.txtTxtBirthDate.setOnClickListener(this);
                binding.txtReleaseDate.setOnClickListener(this);

                binding.txtTxtBirthDate.setOnFocusChangeListener(this);
                binding.txtReleaseDate.setOnFocusChangeListener(this);


                // This comes last because its posted callback uses session, handler,
                // cartTypeButton and the pay and draft layouts set above.
                loadSettings();
            } catch (Exception error) {

            }
        } catch (Exception error) {

        }
        return binding.getRoot();
    }

    /**
     * Fills the ID-type dropdown with two fixed labels. The item listener stores the pick in Id;
     * it first reads the list entry, and the final value is the text shown in the field after the
     * selection.
     */
    public void setupIdTypes() {
        try {
            idTypes = new ArrayList<>();

            idTypes.add("بطاقة شخصية");
            idTypes.add("جواز سفر");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, idTypes);
            binding.txtIdType.setAdapter(adapter);
            binding.txtIdType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    AppHelper.logMessage("Ok", "setOnItemClickListener id : " + l);

                    AppHelper.logMessage("Ok", "setOnItemClickListener position : " + i);
                    Id = idTypes.get(i);
                    AppHelper.logMessage("Ok", "setOnItemClickListener item : " + Id);
                    Id = binding.txtIdType.getText().toString();

                }
            });
        } catch (Exception error) {

        }
    }

    /**
     * Fills the gender dropdown with two fixed labels. saveDraft and the confirm callback map the
     * first label to code 1 and anything else to 2. The item listener ends by copying the field
     * text into gender.
     */
    public void setupGenders() {
        try {
            genders = new ArrayList<>();
            genders.add("ذكر");
            genders.add("انثى");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, genders);
            binding.txtGender.setAdapter(adapter);


            binding.txtGender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    AppHelper.logMessage("Ok", "setOnItemClickListener id : " + l);
                    AppHelper.logMessage("Ok", "setOnItemClickListener position : " + i);

                    gender = genders.get(i);
                    AppHelper.logMessage("Ok", "setOnItemClickListener item : " + gender);
                    AppHelper.logMessage("Ok", "setOnItemClickListener item getText: " + binding.txtGender.getText().toString());

                    gender = binding.txtGender.getText().toString();
                    AppHelper.logMessage("Ok", "setOnItemClickListener getListSelection : " + binding.txtGender.getListSelection());


                }
            });
        } catch (Exception error) {

        }
    }


    /**
     * Fills the nationality dropdown from Utils.getCountryNames and keeps the array. fillRenew and
     * fillSim match stored values against it, and the item listener copies the shown text into id.
     */
    public void setupNationalities() {
        try {
            nationalities = Utils.getCountryNames();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, nationalities);
            binding.txtNationality.setAdapter(adapter);
            binding.txtNationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    AppHelper.logMessage("Ok", "setOnItemClickListener id : " + l);
                    AppHelper.logMessage("Ok", "setOnItemClickListener position : " + i);
                    id = nationalities[i];
                    AppHelper.logMessage("Ok", "setOnItemClickListener nationalty : " + id);

                    id = binding.txtNationality.getText().toString();

                }
            });
        } catch (Exception error) {

        }
    }

    /**
     * Only a RESULT_OK result is handled. Request code 1 sets the ID-card image and 2 the contract
     * image, using the picker and PickerResult kept by pickImage. If those are null, as after
     * clearData, the catch shows the failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == cameraRequest) {

                    idImageUri = imagePicker.getPickedImage(data, pickerRequest.getUri(), getContext(), true);
                    binding.imgCard.setImageURI(idImageUri);
                } else if (requestCode == contractRequest) {
                    contractImageUri = imagePicker.getPickedImage(data, pickerRequest.getUri(), getContext(), true);
                    binding.imgDeal.setImageURI(contractImageUri);
                }
            } catch (Exception e) {
                AppHelper.showToast("فشل اخذ الصورة", Toast.LENGTH_LONG);
            }

        }
    }

    /**
     * The host is kept only when it implements Listener; other hosts leave listener null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Builds an OpdSim from the current fields with status STATUS_SAVED and inserts it into the
     * local SIM table. An entry with the same UIM for the same user is refused with an alert. On
     * success the form is cleared by clearData; a non-positive insert id reports failure. It is
     * called from submit after every validation has passed.
     */
    public void saveDraft() {

        DB_Sim dbSim = DB_Sim.getInstance();

        try {
            OpdSim sim = new OpdSim();
            // The first gender label maps to 1 and every other value to 2, so an unexpected label
            // is stored as 2.
            int strGender = 1;
            if (gender.equals("ذكر")) {
                strGender = 1;
            } else {
                strGender = 2;
            }
            sim.setGender(strGender);
            String formatedDateRelease = releaseDate;
            String formatedDateBirth = birthDate;
            // The offer id saved is the selected offer's id.
            sim.setOffer_id_id(selectedOffer.getId());
            sim.setOffer_Id(selectedOffer.getOffer_Id());
            sim.setPlace(binding.txtPlace.getText().toString());
            sim.setAddress(binding.txtAddress.getText().toString());
            sim.setBirth_place(binding.birthplace.getText().toString());
            sim.setBirth_date(formatedDateBirth);
            sim.setContract_id(binding.txtNumContract.getText().toString());
            sim.setFirst_name(binding.txtFristName.getText().toString());
            sim.setSecond_name(binding.txtSecondName.getText().toString());
            sim.setThird_name(binding.txtThridName.getText().toString());
            sim.setLast_name(binding.txtFamilyName.getText().toString());
            sim.setId_num(binding.txtIdNum.getText().toString());
            sim.setNationality(id);
            sim.setId_type(Id);
            sim.setId_release_date(formatedDateRelease);
            sim.setNote(binding.note.getText().toString());
            sim.setUim(binding.txtUim.getText().toString().replace("-", ""));
            sim.setId_release_place(binding.releasePlace.getText().toString());
            sim.setAmt_f(selectedOffer.getPrice());
            sim.setAgent_name(binding.txtAgentName.getText().toString());
            sim.setPersonal_id(binding.txtPersonalId.getText().toString());
            sim.setDate_time(DateUtils.getInstance().getDateTime());
            sim.setStatus(OpdSim.STATUS_SAVED);

            // The full name joins the four name parts with single spaces, for example "A B C D".
            sim.setFull_name(sim.getFirst_name() + " " + sim.getSecond_name() + " " + sim.getThird_name() + " " + sim.getLast_name());

            // Only the file path of each picked image is stored; fillSim later reloads it from
            // that path if the file still exists.
            if (idImageUri != null) {
                sim.setId_img_url(idImageUri.getPath());
            }
            if (contractImageUri != null) {
                sim.setContract_img_url(contractImageUri.getPath());
            }

            sim.setUserid(session.getUser().getUserid());

            // The duplicate test uses the dash-free UIM and the user id, so two users can each
            // save the same SIM.
            if (dbSim.GetCountSim(sim.getUim(), sim.getUserid()) > 0) {
                AppHelper.showAlert(getBaseActivity(), "فشل الحفظ", "رقم الشريحة مدخل مسبقا");
            } else {
                long id = dbSim.Insert(sim);
                if (id > 0) {
                    DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), "", "تم الحفظ بنجاح", 1);
                    clearData();
                } else {
                    DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", "فشل الحفظ", 7);
                }
            }
        } catch (Exception error) {

            AppHelper.logMessage("Ok", "EX SaveDataTemp: " + error.getMessage());
        }


    }

    Ops opsRecord = new Ops();

    /**
     * Validates the form in a fixed order and stops at the first failure, marking that field's
     * layout and scrolling to it. Drafts skip the network check and go to saveDraft after the same
     * validations. Otherwise the images are encoded, a confirmation dialog is shown, and on
     * confirm the record is logged through Ops and sent with sendSim. An exception anywhere puts
     * its message in the result text.
     */
    public void submit(boolean draft) {
        String strUserRoles = session.getUser().getUserroles();
        try {
            // Only a live submission needs the network. The error marks from the last attempt are
            // cleared before the new round of checks.
            if (!draft && !NetworkChecker.getInstance().isConnected(getBaseActivity())) {
                AppHelper.showAlert(getBaseActivity(), "تنبية", "أفتح الأنترنت أولا");
                return;
            } else {
                clearErrors();
            }
            if (selectedOffer == null) {
                AppHelper.showToast("لايوجد بيانات", Toast.LENGTH_LONG);
            } else {
                int MobileCompany = selectedOffer.getCompany_id();
                int simType = selectedOffer.getSim_Type();
                String pin = binding.txtNumContract.getText().toString();
                String uim = binding.txtUim.getText().toString();

                // An empty UIM gets a message naming the required length from the page settings:
                // the SIM length for sim type 1, the program length for type 2, or a generic
                // message for other types.
                if (uim.isEmpty()) {
                    String strError = "لايمكن أن يكون حقل الشريحة فاضي";
                    if (simType == 1) {
                        strError = "يجب أن يكون عدد ارقام الشريحة (*) رقم";
                        strError = strError.replace("(*)", String.valueOf(settingPage.getNum_sim_length()));
                    } else if (simType == 2) {
                        strError = "يجب أن يكون عدد ارقام الرقم البرمجي (*) رقم";
                        strError = strError.replace("(*)", String.valueOf(settingPage.getNum_uim_length()));
                    }
                    AppHelper.showAlert(getBaseActivity(), " خطاء ", strError);
                    binding.layoutTxtUim.setError(strError);
                    binding.layoutTxtUim.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtUim.getScrollX(), binding.layoutTxtUim.getScrollY());
                    return;
                } else {
                    // The length is checked after the dashes are removed. For example
                    // "12345-12345-12345-12345" is 20 digits, which passes only if the page's
                    // num_sim_length is 20. Sim types other than 1 and 2 have no exact-length
                    // check here.
                    uim = uim.replace("-", "");
                    String strError = "";
                    if (simType == 1) {
                        if (uim.length() != settingPage.getNum_sim_length()) {
                            strError = "يجب أن يكون عدد ارقام الشريحة (*) رقم";
                            strError = strError.replace("(*)", String.valueOf(settingPage.getNum_sim_length()));
                            AppHelper.showToast(strError, Toast.LENGTH_LONG);
                            binding.layoutTxtUim.setError(strError);
                            binding.layoutTxtUim.setErrorEnabled(true);
                            binding.nestedScrollView.smoothScrollTo(binding.layoutTxtUim.getScrollX(), binding.layoutTxtUim.getScrollY());
                            return;

                        }
                    } else if (simType == 2) {
                        if (uim.length() != settingPage.getNum_uim_length()) {
                            strError = "يجب أن يكون عدد ارقام الرقم البرمجي (*) رقم";
                            strError = strError.replace("(*)", String.valueOf(settingPage.getNum_uim_length()));
                            AppHelper.showToast(strError, Toast.LENGTH_LONG);
                            binding.layoutTxtUim.setError(strError);
                            binding.layoutTxtUim.setErrorEnabled(true);
                            binding.nestedScrollView.smoothScrollTo(binding.layoutTxtUim.getScrollX(), binding.layoutTxtUim.getScrollY());
                            return;

                        }
                    }
                }

                // The dates are read from the fields into the shared fields. An empty value or the
                // placeholder string counts as missing.
                birthDate = binding.txtTxtBirthDate.getText().toString();
                releaseDate = binding.txtReleaseDate.getText().toString();
                if (birthDate == null || birthDate.length() == 0 || birthDate.equals(getString(R.string.brith_date))) {
                    binding.layoutTxtBirthDate.setError("من فضلك ادخل تاريخ الميلاد");
                    binding.layoutTxtBirthDate.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtBirthDate.getScrollX(), binding.layoutTxtBirthDate.getScrollY());
                    return;
                }


                if (releaseDate == null || releaseDate.length() == 0 || releaseDate.equals(getString(R.string.release_date))) {
                    binding.layoutTxtReleaseDate.setError("من فضلك ادخل تاريخ الإصدار");
                    binding.layoutTxtReleaseDate.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtReleaseDate.getScrollX(), binding.layoutTxtReleaseDate.getScrollY());
                    return;
                }

                // The dropdown values are checked before the free-text fields, so the first error
                // shown is for nationality, then gender, then ID type.
                if (id.equals("")) {
                    binding.layoutNationality.setError("يرجي تحديد الجنسية");
                    binding.layoutNationality.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutNationality.getScrollX(), binding.layoutNationality.getScrollY());
                    return;
                }
                if (gender.equals("")) {
                    binding.layoutGender.setError("يرجي تحديد الجنس");
                    binding.layoutGender.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutGender.getScrollX(), binding.layoutGender.getScrollY());
                    return;
                }
                if (Id.equals("")) {
                    binding.layoutIdType.setError("يرجي تحديد نوع البطاقة");
                    binding.layoutIdType.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutIdType.getScrollX(), binding.layoutIdType.getScrollY());
                    return;
                }

                if (binding.txtFristName.getText().toString().equals("")) {
                    binding.layoutTxtFirstName.setError("يرجي ادخال الاسم الاول");
                    binding.layoutTxtFirstName.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtFirstName.getScrollX(), binding.layoutTxtFirstName.getScrollY());
                    return;
                }
                if (binding.txtSecondName.getText().toString().equals("")) {
                    binding.layoutTxtFatherName.setError("يرجي ادخال اسم الاب");
                    binding.layoutTxtFatherName.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtFatherName.getScrollX(), binding.layoutTxtFatherName.getScrollY());
                    return;
                }
                if (binding.txtThridName.getText().toString().equals("")) {
                    binding.layoutTxtGrandName.setError("يرجي ادخال اسم الجد");
                    binding.layoutTxtGrandName.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtGrandName.getScrollX(), binding.layoutTxtGrandName.getScrollY());
                    return;
                }
                if (binding.txtFamilyName.getText().toString().equals("")) {
                    binding.layoutTxtLastName.setError("يرجي ادخال اللقب");
                    binding.layoutTxtLastName.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtLastName.getScrollX(), binding.layoutTxtLastName.getScrollY());
                    return;
                }
                if (binding.releasePlace.getText().toString().equals("")) {
                    binding.layoutTxtReleasePlace.setError("يرجي ادخل مكان الاصدر");
                    binding.layoutTxtReleasePlace.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtReleasePlace.getScrollX(), binding.layoutTxtReleasePlace.getScrollY());
                    return;
                }
                if (binding.txtIdNum.getText().toString().equals("")) {
                    binding.layoutTxtIdnum.setError("ادخل رقم البطاقة");
                    binding.layoutTxtIdnum.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtIdnum.getScrollX(), binding.layoutTxtIdnum.getScrollY());
                    return;
                }
                if (binding.birthplace.getText().toString().equals("")) {
                    binding.layoutTxtBirthplace.setError("ادخل مكان الميلاد");
                    binding.layoutTxtBirthplace.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtBirthplace.getScrollX(), binding.layoutTxtBirthplace.getScrollY());
                    return;
                }
                if (binding.txtPlace.getText().toString().equals("")) {
                    binding.layoutTxtPlace.setError("ادخل السكن الحالى");
                    binding.layoutTxtPlace.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtPlace.getScrollX(), binding.layoutTxtPlace.getScrollY());
                    return;
                }

                if (binding.txtUim.getText().toString().equals("")) {
                    binding.layoutTxtUim.setError("ادخل رقم الشريحة او الرقم البرمحي");
                    binding.layoutTxtUim.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtUim.getScrollX(), binding.layoutTxtUim.getScrollY());
                    return;
                }
                // This check reads the masked text, dashes included. With five-digit groups a
                // 15-digit program number is 17 characters, the shortest length that passes.
                if (binding.txtUim.getText().toString().length() < 17) {
                    binding.layoutTxtUim.setError("اقل طول لرقم الشريحة 20 رقم و الرقم البرمحي   15 رقم ");
                    binding.layoutTxtUim.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtUim.getScrollX(), binding.layoutTxtUim.getScrollY());
                    return;
                }

                // The contract number must have at least six characters; the message names six to
                // eight, and only the lower bound is enforced here.
                if (pin.isEmpty()) {
                    AppHelper.showAlert(getBaseActivity(), "خطاء", "يرجى إدخال رقم العقد");
                    binding.layoutTxtContract.setError("يرجى إدخال رقم العقد");
                    binding.layoutTxtContract.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtContract.getScrollX(), binding.layoutTxtContract.getScrollY());
                    return;
                } else if (pin.length() < 6) {
                    AppHelper.showAlert(getBaseActivity(), "خطاء", "رقم العقد يجب ان يكون من ستة الى ثمانية أرقام");
                    binding.layoutTxtContract.setError("رقم العقد يجب ان يكون من ستة الى ثمانية أرقام");
                    binding.layoutTxtContract.setErrorEnabled(true);
                    binding.nestedScrollView.smoothScrollTo(binding.layoutTxtContract.getScrollX(), binding.layoutTxtContract.getScrollY());
                    return;
                } else {
                    // The user's roles can waive the picture checks: a role string containing
                    // "trusted" skips the ID-card image check, and one containing "trusted_deal"
                    // skips the contract image check.
                    if (!strUserRoles.contains("trusted") && idImageUri == null) {

                        AppHelper.showAlert(getBaseActivity(), "تنبية", " قم بــ إدخال صورة البطاقة الشحصية او الجواز");
                        return;
                    } else if (!strUserRoles.contains("trusted_deal") && contractImageUri == null) {
                        AppHelper.showAlert(getBaseActivity(), "تنبية", "أدخل صورة العقد");
                        return;

                    }
                    // Offers listed in "new_charge_now_sim" are activated at once, so they also
                    // need an agent name and a personal id.
                    DB_SettingsApp dbCharge_now_sim = DB_SettingsApp.getInstance().GetByIdCode("new_charge_now_sim");
                    if (dbCharge_now_sim.getValue_s() == null || dbCharge_now_sim.getValue_s().isEmpty())
                        dbCharge_now_sim.setValue_s("-1");
                    if (dbCharge_now_sim.getValue_s().contains(selectedOffer.getOffer_Id())) {
                        if (binding.txtAgentName.getText().toString().length() == 0) {
                            AppHelper.showAlert(getBaseActivity(), "تنبية", "أدخل اسم العميل من أجل تفعيل الشريحة");
                            binding.layoutTxtAgentname.setError("أدخل أسم العميل");
                            binding.layoutTxtAgentname.setFocusable(true);
                            binding.nestedScrollView.smoothScrollTo(binding.layoutTxtAgentname.getScrollX(), binding.layoutTxtAgentname.getScrollY());

                            return;

                        } else if (binding.txtPersonalId.getText().toString().length() != 9) {
                            AppHelper.showAlert(getBaseActivity(), "تنبية", "أدخل رقم العميل الشخصي من أجل تفعيل الشريحة");
                            binding.layoutTxtPersonalId.setError("أدخل الرقم الشحصي");
                            binding.layoutTxtPersonalId.setFocusable(true);
                            binding.nestedScrollView.smoothScrollTo(binding.layoutTxtPersonalId.getScrollX(), binding.layoutTxtPersonalId.getScrollY());

                            return;
                        } else if (!(binding.txtPersonalId.getText().toString().startsWith("77") || binding.txtPersonalId.getText().toString().startsWith("78"))) {
                            AppHelper.showAlert(getBaseActivity(), "تنبية", "يجب أن يكون الرقم الشخصي رقم يمن موبايل ");
                            binding.layoutTxtPersonalId.setError("يجب أن يكون الرقم الشخصي رقم يمن موبايل ");
                            binding.layoutTxtPersonalId.setFocusable(true);
                            binding.nestedScrollView.smoothScrollTo(binding.layoutTxtPersonalId.getScrollX(), binding.layoutTxtPersonalId.getScrollY());
                            return;
                        }
                    }

                    // A draft is saved only after the same checks as a live submission, images
                    // included. It never reaches the confirmation dialog.
                    if (draft) {
                        saveDraft();
                        return;
                    }


                    // The images are encoded now, before the dialog, and kept in idImageData and
                    // contractImageData for sendSim. An image that was not picked leaves its
                    // previous value, which starts as an empty string.
                    if (idImageUri != null) {
                        idImageData = AppUtils.bitmapToBase64(ImageCompressor.getInstance().loadBitmap(idImageUri.getPath()));
                    }
                    if (contractImageUri != null) {
                        contractImageData = AppUtils.bitmapToBase64(ImageCompressor.getInstance().loadBitmap(contractImageUri.getPath()));
                    }
                    // The confirmation shows type 21 with the old price as the amount and the
                    // current price as the final amount, along with the offer's names, note, image
                    // and settings page.
                    ConfirmPay confirminfo = new ConfirmPay();
                    confirminfo.setNameOperateor(selectedOffer.getProduct_Name());
                    confirminfo.setType(21);
                    confirminfo.setAmount(selectedOffer.getPrice_Old());
                    confirminfo.setFinalAmount(selectedOffer.getPrice());
                    confirminfo.setAmountWord(String.valueOf(selectedOffer.getPrice_Old()));
                    confirminfo.setFinalAmountWord(String.valueOf(selectedOffer.getPrice()));

                    confirminfo.setSubTitle(selectedOffer.getService_name());

                    confirminfo.setName("");
                    confirminfo.setFlage(0);
                    confirminfo.setNumber("");
                    confirminfo.setImagePerson(0);
                    confirminfo.setNote(selectedOffer.getNote());
                    confirminfo.setOffer_Id(selectedOffer.getOffer_Id());
                    confirminfo.setCompany(selectedOffer.getCompany_id());
                    confirminfo.setImg_Url(selectedOffer.getImg());
                    confirminfo.setUserLogName(session.getUser().getUserlogname());
                    confirminfo.setPrice_note(selectedOffer.getPrice_note());
                    confirminfo.setPrice_online(selectedOffer.getPrice_online());
                    confirminfo.setOffer(selectedOffer);
                    confirminfo.setSettingPageOld(settingPage);
                    Log.d("Ok", " PriceOnline : " + selectedOffer.getPrice_online());

                    // The pay button is swapped for its progress indicator while the dialog is
                    // open. onCancel and the sendSim callbacks restore it.
                    AppHelper.updateButtonsVisibility(false, payText, payLayout, null, payProgress, this);
                    AppHelper.hideKeyboard(getActivity());

                    final PaymentConfirmDialog confirmDialog = DialogBuilder.with(getBaseActivity()).createPaymentDialog(confirminfo, 21);
                    confirmDialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {

                        @Override
                        public void onConfirm(View view) {
                            confirmDialog.dismissFragment();
                            String strFormatedReleaseDate = releaseDate;
                            String strFormatedBirthDate = birthDate;
                            // The transaction id combines the user id with
                            // Utils.currentTimestampId(), so repeated confirmations by the same
                            // user get different ids.
                            String strTransId = String.valueOf(session.getUser().getUserid() + Utils.currentTimestampId());
                            binding.txtResult.setText(" جاري  ارسال الطلب .. ");

                            OpdSim sim = new OpdSim();
                            sim.setAddress(binding.txtAddress.getText().toString());
                            sim.setPlace(binding.txtPlace.getText().toString());
                            sim.setBirth_place(binding.birthplace.getText().toString());
                            sim.setBirth_date(strFormatedBirthDate);
                            sim.setContract_id(binding.txtNumContract.getText().toString());
                            sim.setFirst_name(binding.txtFristName.getText().toString());
                            sim.setSecond_name(binding.txtSecondName.getText().toString());
                            sim.setThird_name(binding.txtThridName.getText().toString());
                            sim.setLast_name(binding.txtFamilyName.getText().toString());
                            sim.setId_num(binding.txtIdNum.getText().toString());
                            sim.setNationality(id);
                            sim.setId_type(Id);
                            sim.setId_release_date(strFormatedReleaseDate);
                            sim.setNote(binding.note.getText().toString());
                            sim.setUim(binding.txtUim.getText().toString().replace("-", ""));
                            sim.setId_release_place(binding.releasePlace.getText().toString());
                            // The amount comes from priceText, which showOffer and the fill
                            // methods set from the offer's price, so it parses as a number.
                            sim.setAmt_f(Double.parseDouble(priceText));
                            sim.setAgent_name(binding.txtAgentName.getText().toString());
                            sim.setPersonal_id(binding.txtPersonalId.getText().toString());
                            sim.setOffer_Id(selectedOffer.getOffer_Id());
                            int strGender = 1;
                            if (gender.equals("ذكر")) {
                                strGender = 1;
                            } else {
                                strGender = 2;
                            }
                            sim.setGender(strGender);
                            sim.setAc_flag(flag);
                            // save opetation for transaction

                            opsRecord = new Ops();
                            // The operation is recorded through Ops before the request is sent.
                            // sendSim's callbacks then pass this record to AfterPaySim with the
                            // outcome.
                            opsRecord = Ops.getInstance().SaveInsert(session.getUser().getUserid(), offerReq, selectedOffer, Ops.REQ_OVER_NET);
                            sendSim(sim, idImageData, contractImageData, strTransId);


                        }

                        @Override
                        public void onCancel(View view) {
                            confirmDialog.dismissFragment();
                            AppHelper.updateButtonsVisibility(true, payText, payLayout, null, payProgress, SimFormFragment.this);
                        }

                    });
                }
            }


        } catch (Exception error) {

            binding.txtResult.setText(" ادخل جميع الحقول :EX :" + error.getMessage());
        }
    }

    /**
     * Clears the error text and error state on every validated layout. submit calls it before
     * validating so marks from an earlier attempt do not remain.
     */
    public void clearErrors() {
        try {
            binding.layoutTxtUim.setError("");
            binding.layoutTxtUim.setErrorEnabled(false);
            binding.layoutTxtContract.setError("");
            binding.layoutTxtContract.setErrorEnabled(false);
            binding.layoutTxtBirthDate.setError("");
            binding.layoutTxtBirthDate.setErrorEnabled(false);
            binding.layoutTxtReleaseDate.setError("");
            binding.layoutTxtReleaseDate.setErrorEnabled(false);
            binding.layoutNationality.setError("");
            binding.layoutNationality.setErrorEnabled(false);
            binding.layoutTxtFirstName.setError("");
            binding.layoutTxtFirstName.setErrorEnabled(false);
            binding.layoutTxtFatherName.setError("");
            binding.layoutTxtFatherName.setErrorEnabled(false);
            binding.layoutTxtGrandName.setError("");
            binding.layoutTxtGrandName.setErrorEnabled(false);
            binding.layoutTxtLastName.setError("");
            binding.layoutTxtLastName.setErrorEnabled(false);
            binding.layoutTxtIdnum.setError("");
            binding.layoutTxtIdnum.setErrorEnabled(false);
            binding.layoutIdType.setError("");
            binding.layoutIdType.setErrorEnabled(false);
            binding.layoutTxtReleasePlace.setError("");
            binding.layoutTxtReleasePlace.setErrorEnabled(false);
            binding.layoutTxtBirthplace.setError("");
            binding.layoutTxtBirthplace.setErrorEnabled(false);
            binding.layoutTxtNote.setError("");
            binding.layoutTxtNote.setErrorEnabled(false);
            binding.layoutTxtPlace.setError("");
            binding.layoutTxtPlace.setErrorEnabled(false);
            binding.layoutTxtAddress.setError("");
            binding.layoutTxtAddress.setErrorEnabled(false);
            binding.layoutTxtPersonalId.setError("");
            binding.layoutTxtPersonalId.setErrorEnabled(false);
            binding.layoutTxtAgentname.setError("");
            binding.layoutTxtAgentname.setErrorEnabled(false);

            binding.layoutGender.setError("");
            binding.layoutGender.setErrorEnabled(false);
        } catch (Exception exception) {

        }

    }

    /**
     * Empties every text field, drops both images, their Base64 data and the pending picker
     * result, and restores the placeholder pictures. It then shows offers.get(1) silently, the
     * first real offer because index 0 is a brand header. silentMode is set only around that call,
     * so it shows no service dialog.
     */
    public void clearData() {
        try {


            binding.txtTxtBirthDate.setText("");
            binding.txtReleaseDate.setText("");
            binding.txtAddress.setText("");
            binding.txtPersonalId.setText("");
            binding.txtAgentName.setText("");
            binding.txtUim.setText("");
            binding.txtFristName.setText("");
            binding.txtSecondName.setText("");
            binding.txtThridName.setText("");
            binding.txtFamilyName.setText("");
            binding.txtNumContract.setText("");
            binding.birthplace.setText("");
            binding.txtIdNum.setText("");
            binding.releasePlace.setText("");
            binding.note.setText("");
            binding.txtPlace.setText("");

            pickerRequest = null;
            contractImageData = "";
            idImageData = "";
            idImageUri = null;
            contractImageUri = null;
            Drawable defaultBackgrund = AppCompatResources.getDrawable(getBaseActivity(), R.drawable.placeholder);
            binding.imgDeal.setImageDrawable(defaultBackgrund);
            binding.imgCard.setImageDrawable(defaultBackgrund);
            silentMode = true;
            showOffer(offers.get(1), true);
            silentMode = false;
            binding.txtUim.requestFocus();
        } catch (Exception error) {

            AppHelper.logMessage("Ok", "EX ClearData: " + error.getMessage());
        }


    }

    /**
     * Sends the record, both Base64 images and the transaction id to the SIM service. Result codes
     * 1, -1 and 2 count as accepted: the balance is updated, the message shown and the cart screen
     * opened. Code 4400 and HTTP 401 log the user out. Other results show the server message.
     */
    public void sendSim(OpdSim sim, String imgId, String imgContract, String transactionId) {
        try {

            Map<String, Object> parma = new HashMap<>();
            parma.put(OfferReq.PRT, selectedOffer.getProduct_Type());
            parma.put(OfferReq.OFFER_ID, selectedOffer.getOffer_Id());
            parma.put(OfferReq.CMP, selectedOffer.getCompany_id());
            parma.put(OfferReq.TRANID, transactionId);
            parma.put("first_name", sim.getFirst_name());
            parma.put("second_name", sim.getSecond_name());
            parma.put("third_name", sim.getThird_name());
            parma.put("last_name", sim.getLast_name());
            parma.put(OfferReq.NUM, sim.getNum());
            parma.put("uim", sim.getUim());
            parma.put("contract_id", sim.getContract_id());
            parma.put("nationality", sim.getNationality());
            parma.put("id_num", sim.getId_num());
            parma.put("id_type", sim.getId_type());
            parma.put("id_release_date", sim.getId_release_date());
            parma.put("id_release_place", sim.getId_release_place());
            parma.put("birth_date", sim.getBirth_date());
            parma.put("birth_place", sim.getBirth_place());
            parma.put("address", sim.getAddress());
            parma.put("place", sim.getPlace());
            parma.put("note", sim.getNote());
            parma.put("gender", sim.getGender());
            parma.put("id_img", imgId);
            parma.put("contract_img", imgContract);
            // The agent name and personal id are sent only when they are not null; empty strings
            // are still sent.
            if (sim.getAgent_name() != null)
                parma.put("agent_name", sim.getAgent_name());
            if (sim.getPersonal_id() != null)
                parma.put("personal_id", sim.getPersonal_id());

            ApiClient.getService().simService(parma).enqueue(new Callback<ResponseBase>() {

                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    // Code to be executed when an API response is received
                    try {
                        // The operation record is updated before the fragment check, so the
                        // outcome is stored even if the user has already left this screen.
                        opsRecord.AfterPaySim(getContext(), opsRecord, sim, response, false, null);


                        if (getActivity() != null && isAdded()) {
                            AppHelper.updateButtonsVisibility(true, payText, payLayout, queryLayout, payProgress, SimFormFragment.this);

                            if (response.isSuccessful() && response.body() != null) {
                                // Accepted results clear the Base64 images so a second send starts
                                // without the old pictures.
                                if (response.body().getRC() == 1 || response.body().getRC() == -1 || response.body().getRC() == 2) {
                                    idImageData = "";
                                    contractImageData = "";
                                    session.setBalance(String.valueOf(response.body().getBAL()));
                                    binding.txtResult.setText(response.body().getRD());
                                    DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRD(), 1);
                                    AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), CartFragment.newInstance(0, 0), "CartServiceParent", true);
                                } else if (response.body().getRC() == 4400) {

                                    AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));

                                } else {
                                    DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRD(), 45);
                                    binding.txtResult.setText(response.body().getRD());
                                }
                            } else if (response.code() == 401) {
                                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                            } else {
                                AppHelper.showToast("EX : فشل التحقق " + response.code(), Toast.LENGTH_LONG);
                            }
                        }

                    } catch (Exception exception) {
                        AppHelper.showToast("EX : فشل التحقق ", Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable error) {
                    // Code to be executed when an API request fails
                    try {
                        // A failed call is recorded as failed through AfterPaySim. When the
                        // fragment is gone, only an application-context toast is possible.
                        opsRecord.AfterPaySim(getContext(), opsRecord, sim, null, true, null);


                        if (getActivity() == null || !isAdded()) {
                            AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm_sms), Toast.LENGTH_LONG);
                        } else {
                            AppHelper.updateButtonsVisibility(true, payText, payLayout, queryLayout, payProgress, SimFormFragment.this);

                            // A network error just reports no internet. Any other failure means
                            // the request may have arrived, so the pay button is relabelled and
                            // tagged 2; onClick then opens the operations screen instead of
                            // sending again.
                            if (AppHelper.isNetworkError(error.getMessage())) {
                                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                                binding.txtResult.setText(getString(R.string.no_internet));
                            } else {
                                binding.txtResult.setText(getString(R.string.no_internet_no_confirm_sms));
                                payText.setText(getString(R.string.go_to_rep_sim));
                                payLayout.setTag(Integer.valueOf(2));
                            }
                        }
                    } catch (Exception exception) {
                        AppHelper.showToast("EX : فشل التحقق 2", Toast.LENGTH_LONG);
                    }
                }
            });
        } catch (Exception ex) {
            AppHelper.showToast("EX : فشل الارسال 2", Toast.LENGTH_LONG);
        }
    }

    /**
     * Queries the offers for the current settings page, groups them by brand with header entries,
     * shows the first real offer, and builds the selection dialog. bindWatchers must have set
     * settingPage first. With no results the offer button is disabled; an exception is toasted and
     * leaves offers null.
     */
    public void loadOffers() {
        OffersBound offerBound = new OffersBound();
        offers = null;
        List<String> listnames = new ArrayList<String>();
        List<Integer> listid = new ArrayList<Integer>();
        try {
            // The expand arrow on the offer button is tinted with the accent color. A failure here
            // only leaves the arrow untinted.
            cartTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more, 0);

            Drawable drawable = AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_expand_more);

            cartTypeButton
                    .getCompoundDrawables()[2]
                    .setColorFilter(getActivity().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            drawable.setColorFilter(getActivity().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } catch (Exception error) {

        }

        try {
            // The page's query is appended to the base query, and its comma-separated parameter
            // string becomes the argument array.
            List<OffersBound> off = offerBound.GetOffersData(offerBound.NewQuery() + settingPage.getQuery(), settingPage.getParam().split(","));
            if (AppHelper.safeSize(off) > 0) {

                offers = new ArrayList<>();
                boolean foundid = false;
                // For each offer the brand names seen so far are scanned. The first offer of a
                // brand is preceded by a header entry with flag 1 and offer id "000". For example
                // brands A, A, B give [header A, A1, A2, header B, B1]. The input order is kept,
                // so brands that interleave get a second entry under the earlier header.
                for (OffersBound bound : off) {
                    bound.setFlag(0);
                    foundid = false;
                    for (int j = 0; j < listnames.size(); j++) {
                        bound.getBrand_Name();
                        String brand_name = listnames.get(j);
                        if (bound.getBrand_Name().equals(listnames.get(j)))
                            foundid = true;

                    }
                    // the first offer of each brand is preceded by a header entry carrying the brand name
                    if (foundid == false) {
                        listnames.add(bound.getBrand_Name());
                        OffersBound cate = new OffersBound();
                        cate.setProduct_Name(bound.getBrand_Name());
                        cate.setProduct_NameE(bound.getBrand_Name());
                        cate.setFlag(1);
                        cate.setNumber_Type(0);
                        cate.setOffer_Id("000");
                        offers.add(cate);
                        bound.setFlag(0);
                        offers.add(bound);
                    } else {
                        bound.setFlag(0);
                        offers.add(bound);
                    }


                }
                // The first queried offer is shown, not offers.get(0), because that entry is a
                // brand header.
                OffersBound firstbound = off.get(0);
                showOffer(firstbound, true);
                // Product names are appended to tags each time offers load, so the list grows on
                // every reload.
                for (OffersBound offer : offers) {
                    tags.add(offer.getProduct_Name());
                }


                // The dialog receives headers and offers alike. Picking an item calls showOffer
                // without silencing, so the service check runs.
                ArrayList<IReport> items = new ArrayList<IReport>(offers);
                offersDialog = new SpinnerDialog(AppHelper.asAppCompatActivity(getActivity()), items, "إختيار نوع الشريحة", " إغلاق ", 19, 20);
                offersDialog.setCancelable(true);
                offersDialog.setSearchEnabled(false);

                offersDialog.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, IReport item, int position) {
                        OffersBound offerPrice = (OffersBound) item;
                        showOffer(offerPrice, false);
                    }
                });
            } else {
                cartTypeButton.setEnabled(false);
                AppHelper.showToast("لايوجد بيانات", Toast.LENGTH_LONG);
            }

        } catch (Exception error) {
            AppHelper.showToast(" لايوجد بيانات  E" + error.getMessage(), Toast.LENGTH_LONG);
        }

    }

    /**
     * Takes the first settings page as settingPage, sets the action bar title from it, and
     * attaches an ErrorClearWatcher to each validated field. It runs from loadSettings' posted
     * callback and must come before loadOffers. Calling it twice would attach a second watcher to
     * each field.
     */
    public void bindWatchers() {
        try {
            if (settingPages != null && settingPages.size() != 0) {
                settingPage = settingPages.get(0);
                AppHelper.logMessage("Ok", "tag : " + settingPage.getTag());


                actionBar.setTitle(settingPage.getTitle());

                binding.txtUim.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtUim));
                binding.txtFristName.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtFirstName));
                binding.txtSecondName.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtFatherName));
                binding.txtThridName.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtGrandName));
                binding.txtFamilyName.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtLastName));
                binding.txtNumContract.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtContract));
                binding.txtTxtBirthDate.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtBirthDate));
                binding.birthplace.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtBirthplace));
                binding.txtReleaseDate.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtReleaseDate));
                binding.releasePlace.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtReleasePlace));
                binding.note.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtNote));
                binding.txtAddress.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtAddress));
                binding.txtPlace.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtPlace));
                binding.txtNationality.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutNationality));
                binding.txtIdType.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutIdType));
                binding.txtIdNum.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtIdnum));
                binding.txtGender.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutGender));
                binding.txtAgentName.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtAgentname));
                binding.txtPersonalId.addTextChangedListener(new SimFormFragment.ErrorClearWatcher(binding.layoutTxtPersonalId));
            }

        } catch (Exception error) {

        }
    }


    /**
     * Shows a "checking" dialog and asks the server whether the offer's service is available,
     * sending the action, company, product type, offer id and the page's time id. RC 1 shows the
     * reply as dialog type 10 and other codes as type 7. HTTP 401 logs out and other HTTP errors
     * are toasted. queryOnly is not read in this body.
     */
    public void checkService(OfferReq offerReq, boolean queryOnly) {
        DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", "جاري التحقق من حالة الخدمة", 10);

        Map<String, Object> parma = new HashMap<>();
        parma.put(OfferReq.AC, offerReq.getAc());
        parma.put(OfferReq.CMP, offerReq.getCompany());
        parma.put(OfferReq.PRT, offerReq.getProduct_type());
        parma.put(OfferReq.OFFER_ID, offerReq.getOffer_id());
        parma.put("id_time", settingPage.getTime_id());

        ApiClient.getService().checkService(parma).enqueue(new Callback<ResponseBase>() {

            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                // Code to be executed when an API response is received
                try {
                    // Results for a detached fragment are dropped. A failure then shows an
                    // application-context toast instead of the no-internet message.
                    if (!isDetached()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getRC() == 1) {

                                DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRD(), 10);
                            } else {
                                DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRD(), 7);
                            }
                        } else if (response.code() == 401) {
                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                        } else {
                            AppHelper.showToast("EX : فشل التحقق " + response.code(), Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception exception) {
                    AppHelper.showToast("EX : فشل التحقق ", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable error) {
                // Code to be executed when an API request fails
                try {
                    if (!isDetached())
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                    else
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm_sms), Toast.LENGTH_LONG);

                } catch (Exception error2) {
                    AppHelper.showToast("EX : فشل التحقق 2", Toast.LENGTH_LONG);
                }
            }
        });
    }


    /**
     * The request codes 1 and 2 tell onActivityResult which image a picker result belongs to.
     * pendingRequest remembers which picker to open once the permission result arrives.
     */
    int cameraRequest = 1, contractRequest = 2, pendingRequest = 0;
    String idImageData = "", contractImageData = "";


    ArrayList<String> tags = new ArrayList<String>();

    /**
     * Sends each click to its action: barcode scan, offer dialog, submit or draft, image pickers
     * after permission, and the date pickers. Exceptions are shown as a message.
     */
    @Override
    public void onClick(final View v) {
        try {
            if (v == binding.btnBarcode) {
                // The scan result is static and shared with the BarCode activity. It is cleared
                // before the scan starts, and onResume reads the new value.
                BarCode.scanResult = null;
                Intent intent = new Intent(getContext(), BarCode.class);
                startActivity(intent);

            } else if (v == cartTypeButton) {
                offersDialog.showDialog();
            } else if (v == payLayout && Integer.valueOf(2).equals(payLayout.getTag())) {
                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), new OperationsFragment(), "CartServices", false);
            } else if (v == payLayout) {
                submit(false);
            } else if (v == queryLayout) {
                submit(true);
            } else if (v == binding.btnCard) {
                try {
                    // The picker opens only when camera and storage access are already granted.
                    // Otherwise the pending request is recorded and permission is asked with code
                    // 300.
                    if (PermissionHelper.hasCameraPermission() && PermissionHelper.hasStoragePermission()) {
                        pickImage(cameraRequest);

                    } else {
                        pendingRequest = cameraRequest;
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);

                    }
                } catch (Exception error) {
                    error.getStackTrace();
                }

            } else if (v == binding.btnDeal) {
                try {
                    if (PermissionHelper.hasCameraPermission() && PermissionHelper.hasStoragePermission()) {
                        pickImage(contractRequest);

                    } else {
                        pendingRequest = contractRequest;
                        ActivityCompat.requestPermissions(AppHelper.asAppCompatActivity(getActivity()), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);

                    }
                } catch (Exception error) {
                    error.getStackTrace();
                }


            } else if (v == binding.txtReleaseDate) {
                releaseDatePicker = AppHelper.showDatePickerWithSync(AppHelper.asAppCompatActivity(getActivity()), binding.txtReleaseDate, true, "تاريخ الإصدار");

            } else if (v == binding.txtTxtBirthDate) {
                birthDatePicker = AppHelper.showDatePickerWithSync(AppHelper.asAppCompatActivity(getActivity()), binding.txtTxtBirthDate, true, "تاريخ الميلاد");

            }
        } catch (Exception error) {
            AppHelper.showMessage("Ex : " + error.getMessage(), 1);
        }
    }

    /**
     * For code 300 the first two grants, camera and read storage, must both be granted before the
     * pending picker opens. If they are refused and a rationale should be shown, a confirm dialog
     * offers to ask again; otherwise a rejection toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            if (requestCode == 300) {
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    pickImage(pendingRequest);

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                        DialogBuilder dialog = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity()));

                        dialog.showConfirm(getString(R.string.permission_camera_storage_needed), getString(R.string.permission_camera_storage), false,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.getDialog().dismiss();
                                        ActivityCompat.requestPermissions(getActivity(),
                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                300);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.getDialog().dismiss();
                                    }
                                });
                    } else {
                        AppHelper.showToast(getResources().getString(R.string.permission_rejected), Toast.LENGTH_LONG);
                    }
                }
            }
        } catch (Exception ex) {
            AppHelper.showToast("Ex", Toast.LENGTH_LONG);

        }
    }

    /**
     * The shared scan result is cleared when leaving, so a value from another screen cannot be
     * picked up on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        BarCode.scanResult = null;
    }

    /**
     * A scan result from the BarCode activity is copied into the UIM field only when it is a
     * decimal number of 19 or 20 characters, for example a 20-digit SIM number. Anything else
     * gives a format toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (BarCode.scanResult != null) {

                if (AppHelper.isDecimalNumber(BarCode.scanResult) && (BarCode.scanResult.length() == 20 || BarCode.scanResult.length() == 19)) {
                    binding.txtUim.setText(BarCode.scanResult);

                } else {
                    AppHelper.showToast("الرجاء إدخال رقم الشريحة بالشكل الصحيح", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception error) {

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Gaining focus opens the same date pickers as a click, so reaching a date field with the
     * keyboard also shows the picker.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            try {
                if (v == binding.txtReleaseDate) {
                    releaseDatePicker = AppHelper.showDatePickerWithSync(AppHelper.asAppCompatActivity(getActivity()), binding.txtReleaseDate, true, "تاريخ الإصدار");

                } else if (v == binding.txtTxtBirthDate) {
                    birthDatePicker = AppHelper.showDatePickerWithSync(AppHelper.asAppCompatActivity(getActivity()), binding.txtTxtBirthDate, true, "تاريخ الميلاد");

                }
            } catch (Exception error) {

            }
        }
    }

    /**
     * Clears a layout's validation error once its field holds more than two characters.
     * bindWatchers creates one for each validated field.
     */
    class ErrorClearWatcher implements TextWatcher {

        TextInputLayout layout;

        public ErrorClearWatcher(TextInputLayout layout) {
            this.layout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence c, int i, int i1, int i2) {
            try {

                // With one or two characters the error stays. For example typing "Al" keeps the
                // mark, and "Ali" removes it.
                if (c.length() > 2) {
                    layout.setErrorEnabled(false);
                    layout.setError("");

                }
            } catch (Exception error) {

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * The host contract checked in onAttach; it declares no methods.
     */
    public interface Listener {
    }


}
