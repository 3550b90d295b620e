/*
 * Shows a form for sending a bundle offer to a phone number by hand. Offers are read from a local
 * offers table and grouped under brand header rows in a picker dialog. The order total is built
 * from the chosen offer, an extra amount priced by a reference offer and an optional solfa
 * surcharge, and the order is sent through a Retrofit call after a confirmation dialog. onCreate
 * reads the arguments first. onCreateView then binds the views, starts a background lookup that
 * fills the reference offer and checks service status, loads the packages and, when a renew order
 * was passed, prefills the form. updateTotal holds the shared price fields that pay() later reads.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_YMobile_Offers;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.RepetOpre;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import app.spinner.SpinnerDialog;
import app.device.AppUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.Utils;
import app.payment.PaymentConfirmDialog;
import app.operations.OperationsFragment;
import app.operations.ChargeReportFragment;
import app.api.ApiClient;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most methods touch views directly, so they assume onCreateView has bound them. The price fields
 * are written by updateTotal and read by pay and its confirm callback.
 */
public class ManualSendFragment extends TabFragment {


    AVLoadingIndicatorView loadingIndicator;
    private SessionPrefs session;
    /**
     * Set together with selectedOffer at each selection. It stays empty until loadPackages picks
     * its first offer.
     */
    String selectedOfferId = "";
    /**
     * Holds "1" when the solfa switch was checked during the last updateTotal run, otherwise "0".
     */
    public String solfaFlag = "0";
    private ManualSendListener listener;
    TextView loaderText, typeText, nameText, nameNumberText, extraAmountText, totalText;
    Spinner providerSpinner;
    List<OffersBound> offers;
    OffersBound selectedOffer;
    SpinnerDialog packagePicker;
    AppCompatButton boundTypeButton;
    /**
     * Read from the "renew" argument in onCreate. It is null when the fragment was built by
     * newInstance, which skips the prefill in onCreateView.
     */
    private RepetOpre renewOrder;
    /**
     * Set to true by onCreateView just before fillRenewData, which only matches the renewed offer
     * while this is true. loadPackages and each picker click set it back to false.
     */
    private boolean renewMode;
    /**
     * Passed with flag to session.getSettingPages when looking up the settings page.
     */
    private final int defaultFlag = 1;
    FrameLayout payLayout, queryLayout;
    AVLoadingIndicatorView payProgress, queryProgress;
    TextView payText, queryText;
    ImageButton importButton;
    ImageView offerImage;
    SwitchCompat solfaSwitch;
    /**
     * The last total computed by updateTotal. pay() falls back to the selected offer's price while
     * this is still 0.
     */
    double totalAmount = 0d;
    OfferReq offerRequest = new OfferReq();
    public double offerPrice = 0;
    public double solfaPrice = 0;
    /**
     * extraCharge is the extra amount multiplied by firstOffer's price. loadPackages resets it,
     * updateTotal recomputes it, and pay adds it to the offer price.
     */
    double extraTotal = 0, extraPrice = 0, boundPrice = 0, extraCharge = 0, firstOfferPrice = 0;
    EditText phoneInput, extraCostInput, nameInput;
    /**
     * Static, so one value is shared by every instance. pay() fills it with the typed number minus
     * dashes, and the confirm callback sends it.
     */
    public static String phoneDigits = "";
    /**
     * Filled on the background thread started by loadPagesAsync.
     */
    List<SettingPageOld> settingPages = new ArrayList<>();
    ActionBar actionBar;
    SettingPageOld settingPage = new SettingPageOld();
    /**
     * The first offer returned by the settings-page query, whose price is the unit price for the
     * extra amount. It starts as an empty object so updateTotal can read it before the background
     * query finishes.
     */
    OffersBound firstOffer = new OffersBound();


    /**
     * flag comes from "n_flag" and is sent as ac_flag with the order and used for the settings
     * lookup. openType comes from "n_type_open".
     */
    int flag = 0, openType = 0;

    // Required empty public constructor
    public ManualSendFragment() {
    }

    /**
     * Packs flag and openType into the arguments that onCreate reads back. No renew order is
     * stored, so the form opens on the first loaded offer.
     */
    public static ManualSendFragment newInstance(int flag, int openType) {

        ManualSendFragment fragment = new ManualSendFragment();
        Bundle args = new Bundle();
        args.putInt("n_flag", flag);
        args.putInt("n_type_open", openType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores flag and the serializable renew order. openType is not stored, so onCreate reads it
     * as 0, the Bundle.getInt default.
     */
    public static ManualSendFragment newRenewInstance(RepetOpre renewOrder, int flag) {

        ManualSendFragment fragment = new ManualSendFragment();
        Bundle args = new Bundle();
        args.putInt("n_flag", flag);
        args.putSerializable("renew", renewOrder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the name, extra amount, phone number and solfa state of a past order into the inputs,
     * then reselects its offer when renewMode is set. Setting the phone text runs
     * PhoneTextWatcher, and checking the switch runs onSolfaChanged. The extra-cost watcher is
     * attached later in onCreateView, so the extra text set here does not recompute the total by
     * itself.
     */
    public void fillRenewData(RepetOpre renewOrder) {
        try {
            nameInput.setText(renewOrder.getOppaysubname());
            // The extra amount is parsed as a double and rounded. A non-numeric value throws here,
            // and the catch then skips every later step, including the offer match.
            extraCostInput.setText(String.valueOf(AppHelper.roundToTwoDecimals(Double.parseDouble(renewOrder.getOpextraamount()))));
            phoneInput.setText(renewOrder.getOppaynum());
            // Only the exact string "true" checks the switch; any other value leaves it unchecked.
            if (renewOrder.getOpisloan().equals("true")) solfaSwitch.setChecked(true);
            else solfaSwitch.setChecked(false);
            if (renewMode) {
                // Matches the order's bound-amount field against each offer id. The loop does not
                // stop at a match, so when several offers match, the last one stays selected.
                for (int k = 0; k < offers.size(); k++) {
                    if (renewOrder.getOpboundamount().equals(offers.get(k).getOffer_Id())) {

                        boundTypeButton.setText(offers.get(k).getProduct_Name());
                        selectedOffer = offers.get(k);
                        selectedOfferId = selectedOffer.getOffer_Id();
                        // Briefly shows the previous offerPrice; updateTotal on the next line
                        // replaces it with the total for the new selection.
                        totalText.setText(String.valueOf(offerPrice));
                        updateTotal();

                    }
                }
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Builds the picker list from offers with Product_Type "4" and Charge_Type "1". A header row
     * is inserted before the first offer of each brand. For rows A1, A2, B1 the list becomes [A
     * header, A1, A2, B header, B1]. It then creates the picker dialog, selects the first database
     * row, sets field visibility by company and recomputes the total.
     */
    public void loadPackages() {
        // Reset to null so that an empty query leaves offers null, which pay() and
        // PhoneTextWatcher treat as having no data.
        offers = null;
        List<String> pgn = new ArrayList<String>();
        List<OffersBound> offersStatic = new ArrayList<OffersBound>();

        try {
            // The selection text holds the ordering after the two placeholders: brand ascending,
            // company descending, numeric price, then SIM type.
            String selection = "Product_Type =? and Charge_Type =?  order by brand_name ASC , " +
                    " Offers_Company DESC , " +
                    " CAST(Offers_Price as NUMERIC) , Offers_Sim_Type asc ";
            {
                String[] selectionArgs = {"4", "1"};
                List<OffersBound> mii = DB_YMobile_Offers.getYMobileOffers(selection, selectionArgs);
                if (mii != null && mii.size() > 0) {
                    offers = new ArrayList<OffersBound>();
                    for (OffersBound yso : mii) {
                        // pgn collects the brand names already seen. isThere becomes true when the
                        // current offer's brand is found by a linear scan of that list.
                        boolean isThere = false;
                        yso.setFlag(0);
                        int i = 0;
                        for (i = 0; i < pgn.size(); i++) {
                            pgn.get(i);
                            yso.getBrand_Name();
                            if (yso.getBrand_Name().equals(pgn.get(i))) {
                                isThere = true;
                            }
                        }


                        // Each new brand gets a header entry (flag 1) before its first offer
                        if (!isThere) {
                            pgn.add(yso.getBrand_Name());
                            // Header rows carry only the brand name, flag 1 and Number_Type 0.
                            // Real offers keep flag 0.
                            OffersBound pdg = new OffersBound();
                            pdg.setProduct_Name(yso.getBrand_Name());
                            pdg.setProduct_NameE(yso.getBrand_Name());
                            pdg.setFlag(1);
                            pdg.setNumber_Type(0);
                            offers.add(pdg);
                            yso.setFlag(0);
                            offers.add(yso);
                        } else {
                            yso.setFlag(0);
                            offers.add(yso);
                        }
                    }

                    // The picker gets a copy typed as IReport, with the header rows included, so
                    // picker positions follow this combined list.
                    ArrayList<IReport> itt = new ArrayList<>(offers);

                    packagePicker
                            = new SpinnerDialog(getBaseActivity(), itt, "إختيار نوع الباقة", " إغلاق ", 19, 20);
                    packagePicker.setCancelable(true);
                    packagePicker.setSearchEnabled(false);
                    // The first selection comes from the raw query result, so it is always a real
                    // offer and never a header row.
                    boundTypeButton.setText(mii.get(0).getProduct_Name());
                    selectedOffer = mii.get(0);
                    selectedOfferId = selectedOffer.getOffer_Id();
                    totalText.setText(String.valueOf(offerPrice));
                    extraCharge = 0;
                    renewMode = false;
                    // Offers whose company id is not 1 hide the solfa switch, the name and the
                    // extra-cost fields and clear the extra text. Company 1 shows them. In both
                    // cases the switch starts unchecked.
                    if (selectedOffer.getCompany_id() != 1) {
                        solfaSwitch.setChecked(false);

                        solfaSwitch.setVisibility(View.GONE);
                        nameInput.setVisibility(View.GONE);
                        extraCostInput.setVisibility(View.GONE);
                        extraAmountText.setVisibility(View.GONE);
                        extraCostInput.setText("");
                    } else {

                        solfaSwitch.setChecked(false);
                        solfaSwitch.setVisibility(View.VISIBLE);
                        nameInput.setVisibility(View.VISIBLE);
                        extraCostInput.setVisibility(View.VISIBLE);
                        extraAmountText.setVisibility(View.VISIBLE);
                        extraCostInput.setText("");

                    }
                    // Chooses the type label from Number_Type 0, 2 or 1, and shows an empty label
                    // for any other value.
                    String typeStr = String.valueOf(selectedOffer.getNumber_Type());
                    typeText.setText(typeStr.equals("0") ? " النوع : الكل " : typeStr.equals("2") ? " النوع : فوترة " : typeStr.equals("1") ? " النوع : دفع مسبق " : "");
                    updateTotal();

                    // A pick switches the selection and refreshes the label, visibility, total and
                    // image. Unlike the first load, a company-1 pick keeps the current switch
                    // state and extra text.
                    packagePicker.setItemClickListener(new SpinnerDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, IReport item, int position) {

                            selectedOffer = (OffersBound) item;
                            selectedOfferId = selectedOffer.getOffer_Id();
                            boundTypeButton.setText(selectedOffer.getProduct_Name());
                            totalText.setText(String.valueOf(offerPrice));
                            renewMode = false;
                            if (selectedOffer.getCompany_id() != 1) {

                                solfaSwitch.setChecked(false);
                                solfaSwitch.setVisibility(View.GONE);
                                nameInput.setVisibility(View.GONE);
                                extraCostInput.setVisibility(View.GONE);
                                extraAmountText.setVisibility(View.GONE);
                                extraCostInput.setText("");
                            } else {

                                solfaSwitch.setVisibility(View.VISIBLE);
                                nameInput.setVisibility(View.VISIBLE);
                                extraCostInput.setVisibility(View.VISIBLE);
                                extraAmountText.setVisibility(View.VISIBLE);
                            }
                            String typeStr = String.valueOf(selectedOffer.getNumber_Type());
                            typeText.setText(typeStr.equals("0") ? " النوع : الكل " : typeStr.equals("2") ? " النوع : فوترة " : typeStr.equals("1") ? " النوع : دفع مسبق " : "");
                            updateTotal();

                            offerImage.setVisibility(View.VISIBLE);
                            UiUtils.loadImage(getBaseActivity(), offerImage, selectedOffer.getImg());
                        }
                    });

                    offerImage.setVisibility(View.VISIBLE);
                    UiUtils.loadImage(getBaseActivity(), offerImage, selectedOffer.getImg());
                }


            }

        } catch (Exception ex) {
            AppHelper.showToast(" Ex يرجى المحاولة لاحقاً ", Toast.LENGTH_LONG);
        }
    }

    /**
     * Runs the settings lookup and the offer query on a new thread, so onCreateView returns
     * without waiting for them. Any exception in the thread itself is caught inside
     * queryOffersFromPages.
     */
    public void loadPagesAsync() {
        try {

            (new Thread(new Runnable() {
                @Override
                public void run() {

                    // Looks up pages named "bound" for this fragment's flag and defaultFlag.
                    settingPages = session.getSettingPages("PAGENAME", "bound", flag, defaultFlag);
                    queryOffersFromPages(settingPages);
                }
            })).start();
        } catch (Exception ex) {
        }
    }

    /**
     * Uses only the first settings page. It runs that page's query with its parameters split on
     * commas, so "4,1" becomes ["4", "1"]. The first result becomes firstOffer and sets
     * firstOfferPrice, and a service check request with ac 2 is sent for it.
     */
    private void queryOffersFromPages(List<SettingPageOld> settingPages) {
        try {

            // With no pages or no rows nothing changes, and firstOffer keeps its earlier value.
            if (settingPages != null && settingPages.size() != 0) {

                List<OffersBound> offers = new ArrayList<OffersBound>();
                settingPage = settingPages.get(0);
                offers = DB_YMobile_Offers.getYMobileOffers(settingPage.getQuery(), settingPage.getParam().split(","));

                if (offers != null && offers.size() > 0) {
                    firstOffer = offers.get(0);

                    firstOfferPrice = firstOffer.getPrice();
                    OfferReq oreq = new OfferReq();
                    oreq.setAc(2);
                    oreq.setCompany(offers.get(0).getCompany_id());
                    oreq.setProduct_type(offers.get(0).getProduct_Type());
                    oreq.setOffer_id(offers.get(0).getOffer_Id());


                    checkService(oreq, false);


                }

            }
        } catch (Exception ex) {

        }


    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_bound, container, false);
        // A logged-out user gets the bare layout and a scheduled logout. No views are bound and no
        // data is loaded.
        try {
            if (!AppHelper.isLoggedIn()) {
                AppHelper.delayedLogout(getBaseActivity());
                return rootView;
            }
            session = new SessionPrefs(getContext());
            actionBar = getBaseActivity().getSupportActionBar();
            actionBar.setTitle("باقات الإرسال اليدوي");


            // Started before the views are bound. The thread only reads session data and the
            // database and then enqueues a network call.
            loadPagesAsync();
            payLayout = (FrameLayout) rootView.findViewById(R.id.lyl_btn_pay);
            queryLayout = (FrameLayout) rootView.findViewById(R.id.lyl_btn_query);

            payText = (TextView) rootView.findViewById(R.id.txt_btn_pay);
            payText.setText(" إرسال ");
            queryText = (TextView) rootView.findViewById(R.id.txt_btn_query);

            payProgress = (AVLoadingIndicatorView) rootView.findViewById(R.id.prog_btn_pay);
            queryProgress = (AVLoadingIndicatorView) rootView.findViewById(R.id.prog_btn_query);
            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payProgress.setIndicator("BallBeatIndicator");
            queryProgress.setIndicator("BallBeatIndicator");
            // The loading indicator comes from the activity's layout, not from this fragment's
            // root view, and is hidden here.
            loadingIndicator = getActivity().findViewById(R.id.prgLoading);
            loadingIndicator.setVisibility(View.GONE);
            nameInput = rootView.findViewById(R.id.name_c);
            totalText = rootView.findViewById(R.id.txt_total);
            typeText = rootView.findViewById(R.id.txt_type);
            nameText = rootView.findViewById(R.id.txt_name);
            nameNumberText = rootView.findViewById(R.id.txt_name_num);
            offerImage = rootView.findViewById(R.id.image_prand);
            extraAmountText = rootView.findViewById(R.id.txt_extra_amount);

            importButton = rootView.findViewById(R.id.btn_import);
            // Stays hidden until PhoneTextWatcher finds a contact name for a full number.
            nameText.setVisibility(View.GONE);

            solfaSwitch = rootView.findViewById(R.id.solfa);
            phoneInput = rootView.findViewById(R.id.tel);

            extraCostInput = rootView.findViewById(R.id.txt_extra_cost);

            boundTypeButton = rootView.findViewById(R.id.btn_bound_type);


            payLayout.setOnClickListener(clickListener);
            queryLayout.setOnClickListener(clickListener);
            importButton.setOnClickListener(clickListener);
            boundTypeButton.setOnClickListener(clickListener);
            // clickListener has no branch for the switch's id, so the total is recomputed by the
            // checked-change listener below instead.
            solfaSwitch.setOnClickListener(clickListener);
            solfaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onSolfaChanged();
                }
            });

            loaderText = rootView.findViewById(R.id.loadergif);
            providerSpinner = rootView.findViewById(R.id.sp_pght);
            providerSpinner.setVisibility(View.GONE);
            AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
            AppUtils.setNavigationBarColor(getBaseActivity(), 0);


            phoneInput.addTextChangedListener(new ManualSendFragment.PhoneTextWatcher());
        } catch (Exception ex) {
            AppHelper.logError("Ex : " + ex.getMessage(), Toast.LENGTH_LONG);
            return rootView;
        }
        try {

            // loadPackages needs the bound views. The renew prefill runs only when both a renew
            // order exists and offers were loaded.
            loadPackages();

            if (renewOrder != null && offers != null) {
                renewMode = true;
                fillRenewData(renewOrder);

            } else
                renewMode = false;
        } catch (Exception ex) {

        }


        try {

            // Attached after the renew prefill, so only later edits of the extra amount recompute
            // the total.
            extraCostInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {


                }

                public void afterTextChanged(Editable s) {

                    try {
                        updateTotal();
                    } catch (Exception ex) {

                    }
                }
            });

        } catch (Exception ex) {
        }

        return rootView;
    }

    /**
     * The extra amount counts only when the text is non-empty, passes isIntegerNumber and parses
     * as an int of 0 or more; otherwise it is 0. Example: extra "3", firstOffer price 100, offer
     * price 500, solfa price 50 with the switch on gives extraCharge 300 and a total of 850. If
     * selectedOffer is null, the catch leaves the earlier fields unchanged.
     */
    public void updateTotal() {
        try {

            String extraCost = extraCostInput.getText().toString();
            double extraAmount = 0;
            if (!extraCost.equals("") && AppHelper.isIntegerNumber(extraCost) && Integer.parseInt(extraCost) >= 0) {
                extraAmount = Double.parseDouble(extraCostInput.getText().toString());

            }
            offerPrice = selectedOffer.getPrice();

            double solfa = 0;
            if (solfaSwitch.isChecked()) {
                solfa = selectedOffer.getPrice_Solfa();
                solfaFlag = "1";
            } else solfaFlag = "0";
            if (firstOffer != null) {
                extraCharge = extraAmount * firstOffer.getPrice();

            }
            totalAmount = extraCharge + offerPrice + solfa;

            totalText.setText(" قيمة الطلب : " + String.valueOf(totalAmount));
        } catch (Exception ex) {

        }
    }

    /**
     * Dispatches on the clicked view id: pay, contact import with request code 1, or opening the
     * package picker. When no offers loaded, packagePicker is null and the inner catch absorbs the
     * failure.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int viewId = view.getId();
                if (viewId == R.id.lyl_btn_pay) {
                    pay();
                } else if (viewId == R.id.btn_import) {
                    // Opens the phone-number picker. The chosen number comes back in
                    // onActivityResult under request code 1.
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(i, 1);
                } else if (viewId == R.id.btn_bound_type) {
                    try {
                        packagePicker.showDialog();
                    } catch (Exception ex) {

                    }
                }
            } catch (Exception ex) {
                AppHelper.logError("Ex : " + "onClickListener " + ex.getMessage(), Toast.LENGTH_LONG);

            }
        }
    };


    /**
     * Checks in order: offers are loaded, the activity is valid, the phone is non-empty, the
     * prefix matches the company, the length is 9 and the balance covers the total. The first
     * failed check stops the payment with a message. It then builds the confirmation data,
     * disables the pay button and opens the confirm dialog, whose confirm action sends the order.
     */
    public  void pay() {
        try {
            if (offers == null || offers.size() == 0) {
                AppHelper.showAlert(getBaseActivity(), " خطاء ", " لايوجد بيانات يرجى الإتصال بالإنترنت والإنتظار حتى تنزيل البيانات ");
                return;

            }
            if (!AppUtils.isActivityValid(getBaseActivity())) {
                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                return;
            }

            int proID = selectedOffer.getCompany_id();
            phoneDigits = phoneInput.getText().toString();
            phoneDigits = phoneDigits.replace("-", "");
            String extraName = nameInput.getText().toString();
            String totalStr = totalText.getText().toString();
            String extraCost = extraCostInput.getText().toString();

            if (phoneDigits.isEmpty()) {
                phoneInput.setError("اكتب رقم الهاتف من فضلك");
                return;
            }

            // Company ids 1 to 4 need prefixes 77, 73, 71 and 70; other ids skip the prefix check.
            // The length check follows, so "77123" fails on length.
            if (!phoneDigits.startsWith("77") && proID == 1) {
                phoneInput.setError(" الرقم يجب ان يبدأ \u0628\u0640\u0640 77");
                return;
            }
            if (!phoneDigits.startsWith("73") && proID == 2) {
                phoneInput.setError(" الرقم يجب ان يبدأ \u0628\u0640\u0640 73");
                return;
            }
            if (!phoneDigits.startsWith("71") && proID == 3) {
                phoneInput.setError(" الرقم يجب ان يبدأ \u0628\u0640\u0640 71");
                return;
            }
            if (!phoneDigits.startsWith("70") && proID == 4) {
                phoneInput.setError(" الرقم يجب ان يبدأ \u0628\u0640\u0640 70");
                return;
            }

            if (phoneDigits.length() != 9) {
                phoneInput.setError("ادخل  الرقم بشكل صحيح  طول الرقم 9");
                return;
            }
            // Covers the case where updateTotal never produced a total.
            if (totalAmount == 0) totalAmount = selectedOffer.getPrice();

            // The balance check compares the total as a string with the stored balance using
            // Utils.isBalanceSufficient.
            if (!Utils.isBalanceSufficient(String.valueOf(totalAmount), session.getUser().getBalance())) {
                AppHelper.showAlert(getBaseActivity(), " تنبية ", getResources().getString(R.string.act_wrong_balance));
                return;
            }


            confirmPay = new ConfirmPay();
            // bndAmount is the offer price plus extraCharge, plus the solfa price when the switch
            // is on. With 500, 300 and 50 this gives 850. setPrice_Old changes the selected offer
            // object itself, the same instance held in offers, so each pay() call adds to its
            // stored value again.
            double bndAmount = selectedOffer.getPrice() + extraCharge;
            selectedOffer.setPrice_Old(selectedOffer.getPrice_Old() + extraCharge);
            if (solfaSwitch.isChecked()) {
                bndAmount = selectedOffer.getPrice() + extraCharge + (selectedOffer.getPrice_Solfa());
                selectedOffer.setPrice_Old(selectedOffer.getPrice_Old() + extraCharge + selectedOffer.getPrice_Solfa());
            }
            confirmPay.setNameOperateor(selectedOffer.getProduct_Name());
            confirmPay.setType(21);
            confirmPay.setAmount(bndAmount);
            confirmPay.setFinalAmount(totalAmount);
            confirmPay.setAmountWord(String.valueOf(bndAmount));
            confirmPay.setFinalAmountWord(String.valueOf(totalAmount));
            confirmPay.setExtraName("");
            confirmPay.setName("");
            confirmPay.setCount(1.0);
            // The confirm dialog shows the raw input text, while the order below sends phoneDigits
            // with dashes removed.
            confirmPay.setNumber(phoneInput.getText().toString());
            confirmPay.setImagePerson(0);
            confirmPay.setFlage(0);
            confirmPay.setSubTitle(" باقات الإرسال اليدوي ");
            confirmPay.setNote(selectedOffer.getNote());
            confirmPay.setOffer_Id(selectedOffer.getOffer_Id());
            confirmPay.setCompany(selectedOffer.getCompany_id());
            confirmPay.setImg_Url(selectedOffer.getImg());
            confirmPay.setUserLogName(session.getUser().getUserlogname());
            confirmPay.setPrice_note(selectedOffer.getPrice_note());
            confirmPay.setPrice_online(selectedOffer.getPrice_online());
            confirmPay.setOffer(selectedOffer);
            // The pay button stays disabled until the dialog is cancelled or submitOrder gets a
            // response or failure.
            AppHelper.updateButtonsVisibility(false, payText, payLayout, null, payProgress, clickListener);
            AppHelper.hideKeyboard(getActivity());
            PaymentConfirmDialog dialog = DialogBuilder.with(getBaseActivity()).createConfirmDialog(confirmPay, 21);

            dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {

                @Override
                public void onConfirm(View view) {
                    dialog.dismissFragment();
                    // The transaction id joins the user id and Utils.currentTimestampId() as
                    // strings.
                    String transactionID = session.getUser().getUserid() + Utils.currentTimestampId();
                    loaderText.setText(" جاري  إرسال الطلب ... ");
                    // A new request local to this callback; the field with the same name is not
                    // used here.
                    OfferReq offerRequest = new OfferReq();
                    offerRequest.setTransctionid(transactionID);
                    offerRequest.setOffer_id(selectedOffer.getOffer_Id());
                    offerRequest.setCompany(selectedOffer.getCompany_id());
                    offerRequest.setProduct_type(selectedOffer.getProduct_Type());
                    offerRequest.setNumber_type(selectedOffer.getNumber_Type());
                    offerRequest.setCharge_type(selectedOffer.getCharge_Type());
                    offerRequest.setNum(phoneDigits);
                    offerRequest.setAc(1);
                    offerRequest.setLatitude(session.getFloat("latitude"));
                    offerRequest.setLongitude(session.getFloat("longitude"));
                    // The request carries the offer's base price, the extra amount as the raw
                    // typed text and the solfa choice as flag 1 or 0, with ac set to 1.
                    offerRequest.setAmount_final(selectedOffer.getPrice());
                    offerRequest.setFlag(solfaSwitch.isChecked() ? 1 : 0);
                    offerRequest.setSubname(extraName);
                    offerRequest.setAmount(extraCostInput.getText().toString());
                    offerRequest.setAc_flag(flag);
                    submitOrder(offerRequest);

                }

                @Override
                public void onCancel(View view) {
                    dialog.dismissFragment();
                    AppHelper.updateButtonsVisibility(true, payText, payLayout, null, payProgress, clickListener);
                }
            });


        } catch (Exception ex) {
            AppHelper.showToast("Ex خطاء في البيانات", Toast.LENGTH_LONG);
        }
    }

    private void submitOrder(OfferReq offerRequest) {
        // Sends the order and handles the reply on the callback. Every path that reaches the views
        // restores the pay button and clears the loader text.
        Call<HelpPropTwo<StatusSav>> ordersCall = ApiClient.getApi().getStatusSavByReq(offerRequest);
        ordersCall.enqueue(new Callback<HelpPropTwo<StatusSav>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {
                try {
                    // isAdded is checked before touching views, because the reply can come back
                    // after the fragment has left its activity.
                    if (isAdded()) {
                        loaderText.setText("");
                        AppHelper.updateButtonsVisibility(true, payText, payLayout, null, payProgress, clickListener);

                        if (response.isSuccessful() && response.body() != null) {
                            {
                                // recode 1 updates the balance and shows the description. If
                                // status is also 1, it opens OperationsFragment for company 1 and
                                // ChargeReportFragment for the other companies. recode 5 updates
                                // the balance and shows a type-2 message, 4400 logs out, and any
                                // other code shows the description.
                                switch (response.body().getRecode()) {
                                    case 1:
                                        session.setBalance(String.valueOf(response.body().getData().getRebalance()));
                                        AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                                        AppHelper.setHtmlText(loaderText, response.body().getRedesc());
                                        DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", response.body().getRedesc(), 1);

                                        if (response.body().getStatus() == 1) {
                                            if (offerRequest.getCompany() == 1)
                                                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), new OperationsFragment(),
                                                        "CartServices", true);
                                            else
                                                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), new ChargeReportFragment(),
                                                        "ChargeReport", true);
                                        }
                                        break;
                                    case 5:
                                        session.setBalance(String.valueOf(response.body().getData().getRebalance()));
                                        AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                                        DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", response.body().getRedesc(), 2);
                                        AppHelper.setHtmlText(loaderText, response.body().getRedesc());

                                        break;
                                    case 4400:
                                        AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                                        AppHelper.delayedLogout(getBaseActivity());
                                        break;
                                    default:
                                        DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", response.body().getRedesc(), 2);
                                        AppHelper.setHtmlText(loaderText, response.body().getRedesc());


                                }
                            }
                        } else {

                            // An HTTP 401 shows the stopped-account message and logs out. Other
                            // failed responses show the no-internet toast.
                            if (response.code() == 401) {
                                DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", getString(R.string.stop_account), 2);
                                AppHelper.delayedLogout(getBaseActivity());
                            } else {
                                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                            }
                        }
                    }
                } catch (Exception ex) {
                    String error = ex.getMessage();
                    AppHelper.showToast(" Ex : " + (getString(R.string.no_internet_no_confirm)), Toast.LENGTH_LONG);

                }
            }

            @Override
            public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable t) {
                try {


                    if (isAdded()) {
                        AppHelper.updateButtonsVisibility(true, payText, payLayout, null, payProgress, clickListener);
                        loaderText.setText("");
                        // The message depends on whether AppHelper classes the throwable message
                        // as a network error.
                        if (AppHelper.isNetworkError(t.getMessage())) {
                            AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                        } else {
                            AppHelper.showToast("  " + (getString(R.string.no_internet_no_confirm)), Toast.LENGTH_LONG);

                        }

                    } else {
                        // Detached fragments cannot resolve strings through getString, so the
                        // application context is used instead.
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm), Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {


                }

            }
        });
    }


    /**
     * Called by the switch's checked-change listener, so toggling solfa recomputes the total and
     * solfaFlag.
     */
    public void onSolfaChanged() {
        try {
            updateTotal();

        } catch (Exception ex) {
        }
    }

    /**
     * A host activity that implements this is kept in listener from onAttach until onDetach.
     */
    public interface ManualSendListener {
    }

    /**
     * Shows a type-10 message first, then sends the ac, company, product type and offer id as a
     * map. RC 1 shows the reply text as a type-1 message, and any other RC as type 45. It guards
     * with isDetached, while submitOrder guards with isAdded.
     */
    public void checkService(OfferReq offer, boolean onType) {

        DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", "جاري التحقق من حالة الخدمة", 10);
        Map<String, Object> params = new HashMap<>();
        params.put(OfferReq.AC, offer.getAc());
        params.put(OfferReq.CMP, offer.getCompany());
        params.put(OfferReq.PRT, offer.getProduct_type());
        params.put(OfferReq.OFFER_ID, offer.getOffer_id());
        Call<ResponseBase> offerCall = ApiClient.getApi().checkService(params);
        offerCall.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    if (!isDetached()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getRC() == 1)
                                DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", response.body().getRD(), 1);
                            else {
                                DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", response.body().getRD(), 45);
                            }
                        } else {

                            // 401 logs out. Other HTTP errors show the status code in the toast.
                            if (response.code() == 401) {
                                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                            } else {
                                AppHelper.showToast("EX : فشل التحقق " + response.code(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                } catch (Exception ex) {
                    AppHelper.showToast("EX : فشل التحقق ", Toast.LENGTH_LONG);

                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                try {

                    // The toast text depends on whether the fragment is detached, using the
                    // application context when it is.
                    if (!isDetached()) {
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                    } else {
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm_sms), Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {

                    AppHelper.showToast("EX : فشل التحقق 2", Toast.LENGTH_LONG);


                }

            }
        });
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // A cancelled pick returns a result other than RESULT_OK and leaves the input as it was.
        if (resultCode == Activity.RESULT_OK) {

            switch (reqCode) {
                case (1):
                    try {
                        phoneInput.setError(null);
                        Uri contactData = data.getData();
                        Cursor c;
                        // Reads the first row of the picked contact. An empty cursor or a missing
                        // column throws, and the catch leaves the input unchanged.
                        c = getActivity().managedQuery(contactData, null, null, null, null);
                        c.moveToFirst();
                        String number = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strips dashes, parentheses, "+967", "00967" and spaces, in that order.
                        // "+967 77-123-4567" becomes "771234567". Setting the text then runs
                        // PhoneTextWatcher.
                        number = number.replace("-", "");
                        number = number.replace(")", "");
                        number = number.replace("(", "");
                        number = number.replace("+967", "");
                        number = number.replace("00967", "");
                        number = number.replace(" ", "");
                        phoneInput.setText(number);

                    } catch (Exception ex) {

                    }
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host only if it implements ManualSendListener. onDetach clears it.
        if (context instanceof ManualSendListener) {
            listener = (ManualSendListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so flag and renewOrder are ready for loadPagesAsync and the
        // renew prefill. A missing key gives 0 or null.
        if (getArguments() != null) {
            flag = getArguments().getInt("n_flag");
            openType = getArguments().getInt("n_type_open");
            renewOrder = (RepetOpre) getArguments().getSerializable("renew");
        }
    }

    /**
     * Checks the number on every edit. Once the text is longer than one character, the prefix must
     * match the selected offer's company, and company 1 is assumed while no offers are loaded. A
     * valid nine-digit number hides the keyboard and shows the matching contact name, if there is
     * one.
     */
    private class PhoneTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.v("TopUpDebug", " onTextChanged ");

            try {
                int proID;

                if (offers != null && offers.size() > 0) proID = selectedOffer.getCompany_id();
                else proID = 1;
                String number = phoneInput.getText().toString();
                number = number.replace("-", "");
                boolean validNumber = true;

                if (number.length() > 1) {
                    if (proID == 3) {
                        if (!number.startsWith("71")) {
                            validNumber = false;
                            phoneInput.setError("يجب ان يبدأ الرقم \u0628\u0640\u0640 71 ");
                        }
                    } else if (proID == 2) {
                        if (!number.startsWith("73")) {
                            validNumber = false;
                            phoneInput.setError("يجب ان يبدأ الرقم \u0628\u0640\u0640 73 ");
                        }
                    } else if (proID == 1) {
                        if (!number.startsWith("77")) {
                            validNumber = false;
                            phoneInput.setError("يجب ان يبدأ الرقم \u0628\u0640\u0640 77 ");
                        }
                    } else if (proID == 4) {
                        if (!number.startsWith("70")) {
                            validNumber = false;
                            phoneInput.setError("يجب ان يبدأ الرقم \u0628\u0640\u0640 70 ");
                        }
                    }
                    if (validNumber) {

                        if (number.length() == 9) {

                            AppHelper.hideKeyboard(getActivity());
                            String name = AppHelper.getContactName(number);
                            // A returned name equal to the number is treated as no contact match,
                            // and the label is left as it was.
                            if (!name.equals(number)) {
                                nameText.setText(name);
                                nameText.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                } else {
                    // At one character or less the contact name label is cleared and hidden.
                    nameText.setVisibility(View.GONE);
                    nameText.setText("");
                }

            } catch (Exception ex) {
                AppHelper.logError("Ex : " + ex.getMessage(), Toast.LENGTH_LONG);
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }


    }


}
