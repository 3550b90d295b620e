/*
 * Shows a grid of offers grouped under brand headers, checks the entered phone number and optional
 * player and zone ids against the first setting page read from the session, and submits a
 * confirmed purchase to the API. onCreateView wires the views once, builds the grid, then loads
 * the setting pages, which fill the grid and header through groupOffersByBrand and
 * applySettingPage. Typing runs PhoneTextWatcher, which cleans the number and refreshes
 * suggestions on a worker looper; tapping an offer runs purchaseOffer, whose confirm dialog
 * records an Ops entry and calls sendOfferRequest. onResume hides the host activity's app bar and
 * scroll behavior, and onStop restores both and quits the worker.
 */
package app.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.OffersAdapter;
import app.binding.InternetCardsBinding;
import app.device.AppUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import app.helper.Utils;
import app.api.ApiClient;
import app.payment.PaymentConfirmDialog;
import app.common.SuggestionAdapter;
import app.ui.TabFragment;

import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.HomeApp;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener so onClick can dispatch by comparing the clicked view against the
 * import button, back button and header icon.
 */
public class YemenOffersFragment extends TabFragment implements  View.OnClickListener
{

    /**
     * Request code passed to startActivityForResult for the contacts picker; onActivityResult
     * compares against the literal 1, so the two must change together.
     */
    private final int requestCode = 1;

    RecyclerView offersRecycler;
    ImageView backButton;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;

    ImageView headerImage;
    TextView titleText;
    TextView subtitleText;
    LinearLayout titleLayout;

    AppBarLayout appBarLayout;

    /**
     * Read from the fragment arguments in onCreate; its ac flag keys the setting-page lookup and
     * is copied into each request, so a null value makes loadSettingPages fall into its catch and
     * leave the grid empty.
     */
    HomeApp homeApp;

    OffersAdapter offersAdapter;
    GridLayoutManager gridLayoutManager;


    AVLoadingIndicatorView loadingIndicator;

    CoordinatorLayout coordinatorLayout;
    CoordinatorLayout.LayoutParams    coordinatorParams;
    AppBarLayout appBar;
    CoordinatorLayout mainCoordinator;

    InternetCardsBinding binding;

    /**
     * Holds the host coordinator's original behavior between onResume, which removes it, and
     * onStop, which puts it back.
     */
    CoordinatorLayout.Behavior<AppBarLayout> scrollBehavior;

    DialogBuilder progressDialog;

    /**
     * Background looper used only by searchOperatorsByNumber; created unstarted in onResume,
     * started on the first search, and replaced by a new instance after onStop has quit it.
     */
    LooperThread workerThread ;
    SessionPrefs session;
    ImageView toolbarImage;
    ImageView iconImage;

    /**
     * Handler on the looper that ran onCreateView, used to hand suggestion results back from the
     * worker thread.
     */
    Handler uiHandler;
    boolean textChangeEnabled =true;
    SuggestionAdapter suggestionAdapter;
    List<SettingPageOld> settingPages = new ArrayList<>();
    /**
     * Replaced by the first loaded page in groupOffersByBrand; purchaseOffer refuses to continue
     * while its id is 0 or less, and the watcher and the search read its prefix and length rules.
     */
    SettingPageOld currentSetting =new SettingPageOld();
    OffersBound selectedOffer =new OffersBound();
    List<OffersBound> offers = new ArrayList<OffersBound>();
    /**
     * Flat list of brand headers and offers in display order; the grid's span lookup indexes it by
     * adapter position, so it has to hold the same entries the adapter shows.
     */
    List<IReport> displayItems = new ArrayList<IReport>();
    Ops lastOperation =new Ops();
    /**
     * Suggestion rows for the number field; replaced on the worker thread in
     * searchOperatorsByNumber and read on the main thread when the adapter is updated.
     */
    List<Ops> operations = new ArrayList<Ops>();
    /**
     * Refreshed from the session user in onResume and used to scope history lookups; stays 0 until
     * the first resume.
     */
    int userId =0;
    /**
     * Number, player id and zone id captured by purchaseOffer at validation time; the confirm
     * callback sends these field values, not whatever the text fields hold at confirm time.
     */
    String phoneNumber = "";
    String playerId = "";
    String zoneId = "";


    /**
     * Stores the HomeApp as a Serializable argument so it survives fragment recreation; onCreate
     * reads it back under the same "home" key.
     */
    public static YemenOffersFragment newInstance(HomeApp _homeApp) {

        YemenOffersFragment fragment = new YemenOffersFragment();
        Bundle args = new Bundle();

        args.putSerializable("home",_homeApp);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            homeApp = (HomeApp) getArguments().getSerializable("home");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // When the fragment comes back from the back stack its view is requested again but the
        // binding is kept, so the earlier root is returned and listeners, the grid and the loaded
        // offers are not set up a second time.
        if (binding !=null) return binding.getRoot();
        binding = InternetCardsBinding.inflate(inflater, container, false);
        try {
            session = new SessionPrefs(getContext());

            // onCreateView runs on the main thread, so uiHandler posts to the UI looper.
            uiHandler = new Handler(Looper.myLooper());

            // These views and the loading indicator belong to the host activity, not to this
            // fragment's layout; onResume and onStop change the coordinator and app bar.
            mainCoordinator = (CoordinatorLayout)getBaseActivity().findViewById(R.id.Coordlayout);
            appBar = (AppBarLayout)getBaseActivity().findViewById(R.id.toolbar3);
            coordinatorLayout = (CoordinatorLayout)getBaseActivity().findViewById(R.id.content);
            appBarLayout = (AppBarLayout) binding.getRoot().findViewById(R.id.view_toolbar_collapse);

            offersRecycler=(RecyclerView)binding.getRoot().findViewById(R.id.Rec_Yem);
            toolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar_collapse);
            collapsingToolbar = (CollapsingToolbarLayout) appBarLayout.findViewById(R.id.collapsing_toolbar);
            loadingIndicator = (AVLoadingIndicatorView) getBaseActivity().findViewById(R.id.prgLoading);

            loadingIndicator.setIndicator("BallBeatIndicator");
            loadingIndicator.setVisibility(View.GONE);
            binding.txtName.setVisibility(View.GONE);
            titleText = (TextView) appBarLayout.findViewById(R.id.txt_title);
            subtitleText = (TextView) appBarLayout.findViewById(R.id.txt_sub_title);
            titleLayout = (LinearLayout) appBarLayout.findViewById(R.id.lyl_title);

            // Player and zone rows start hidden; applySettingPage shows them only when the loaded
            // page asks for those ids.
            binding.playerRow.setVisibility(View.GONE);
            binding.zoneRow.setVisibility(View.GONE);

            headerImage = (ImageView) appBarLayout.findViewById(R.id.img_collapsing);
            toolbarImage = (ImageView)appBarLayout.findViewById(R.id.img_toolbar);
            iconImage = (ImageView) appBarLayout.findViewById(R.id.img_icon);
            backButton = (ImageView) appBarLayout.findViewById(R.id.img_back);

            AppHelper.setStatusBarColor(getBaseActivity(), R.color.transparent);

            binding.btnImport.setOnClickListener(this);
            backButton.setOnClickListener(this);
            iconImage.setOnClickListener(this);
            binding.txtNum.addTextChangedListener(new PhoneTextWatcher());


            // The adapter must exist before loadSettingPages, because groupOffersByBrand hands its
            // result to offersAdapter.
            setupRecyclerView();

            loadSettingPages();

            // Built after loadSettingPages, so it starts with the empty operations list and is
            // refreshed by searchOperatorsByNumber as the user types.
            suggestionAdapter = new SuggestionAdapter(getContext(),binding.txtNum);
            suggestionAdapter.setItems(operations);


            AppHelper.setBalanceSubtitle(getBaseActivity(),subtitleText);


        }
        catch (Exception pe)
        {
        }
        return binding.getRoot();
    }

    /**
     * Reacts to every edit of the number field: strips country prefixes, shows prefix errors, caps
     * the length and shows a matching contact name.
     */
    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

            // Reads the whole field rather than the changed span, so each call re-evaluates the
            // full number from scratch.
            final String num = binding.txtNum.getText().toString();
            binding.layoutNum.setError("");
            binding.layoutNum.setErrorEnabled(false);


            // Setting the text from inside onTextChanged fires this watcher again with the
            // stripped value, and the return leaves the remaining checks to that second call.
            // Example: "+967 77 123" becomes " 77 123" after substring(4), then "77123" after
            // removing spaces.
            if (num.startsWith("+967"))
            {
                String _nnum1 = num.substring(4);
                _nnum1= _nnum1.replace(" ","");

                binding.txtNum.setText(_nnum1);

                return;

            }
            else if(num.startsWith("00967"))
            {
                // Same handling for the five-character 00967 prefix.
                String _nnum = num.substring(5);
                _nnum= _nnum.replace(" ","");
                binding.txtNum.setText(_nnum);

                return;

            }
            else if(num.startsWith("967"))
            {
                String _nnum2 = num.substring(3);
                _nnum2= _nnum2.replace(" ","");
                binding.txtNum.setText(_nnum2);

                return;

            }
            else if (num.length()<=4)
            {
                // Lifts the cap that the full-length branch below applies, so a number cut back to
                // four characters or fewer can be retyped to a different length.
                AppHelper.setMaxLength(binding.txtNum,20);

            }

            // Any non-empty text triggers a history search, including text that then fails the
            // prefix check below.
            if (num.length() > 0) {

                searchOperatorsByNumber(num);

            }

            // From the second character on, the number must start with one of the page's allowed
            // prefixes; the early return skips the contact lookup while the error is shown.
            if (num.length()>=2 && !SettingPageOld.IsStartWith(num,currentSetting))
            {
                binding.layoutNum.setError(currentSetting.getMsg_error());
                binding.layoutNum.setErrorEnabled(true);

                return;
            }


            // A configured length of 0 turns the exact-length handling off and falls through to
            // the else branch.
            if (currentSetting.getNum_length() >0 && (num.length() == currentSetting.getNum_length() ) )
            {

                if (!SettingPageOld.IsStartWith(num,currentSetting))
                {

                    binding.layoutNum.setError(currentSetting.getMsg_error());
                    binding.layoutNum.setErrorEnabled(true);

                    return;
                }


                // Caps input at the configured length once it is reached; with a length of 9 the
                // tenth digit is refused.
                AppHelper.setMaxLength(binding.txtNum,currentSetting.getNum_length());

                AppHelper.hideKeyboardCurrentFocus(getBaseActivity());


                // A lookup result equal to the number itself is treated as no matching contact, so
                // the name row is hidden.
                String nameaddrs = AppHelper.getContactName(num);

                if (!nameaddrs.equals(num)) {

                    binding.txtName.setText(nameaddrs);
                    binding.txtName.setVisibility(View.VISIBLE);

                } else {
                    binding.txtName.setText("");
                    binding.txtName.setVisibility(View.GONE);

                }


            }
            else
            {
                binding.txtName.setText("");
                binding.txtName.setVisibility(View.GONE);

                // Outside the exact-length case, 9 or 10 characters still count as complete enough
                // for a contact lookup and to hide the keyboard.
                if (num.length() == 9 || num.length() == 10) {

                    String nameaddrs = AppHelper.getContactName(num);


                    AppHelper.hideKeyboardCurrentFocus(getBaseActivity());

                    if (!nameaddrs.equals(num)) {

                        binding.txtName.setText(nameaddrs);
                        binding.txtName.setVisibility(View.VISIBLE);

                    } else {
                        binding.txtName.setText("");
                        binding.txtName.setVisibility(View.GONE);

                    }

                }


            }


        }


        @Override
        public void afterTextChanged(Editable s) {
        }

    }


    /**
     * Uses only the first setting page: applies it to the header, runs its query with its
     * comma-separated parameters and rebuilds displayItems with a SectionItem before the first
     * offer of each brand. Headers follow row order, so brands A, B, A give [header A, a1, header
     * B, b1, a2] and a2 appears under B's header.
     */
    private void groupOffersByBrand() {

        try {


            List<String> countries = new ArrayList<String>();

            OffersBound _offer = new OffersBound();
            // With no pages nothing is applied and the grid keeps its previous content after a
            // toast.
            if (settingPages==null || settingPages.size() ==0)
            {
                AppHelper.showToast(" \u0627\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629 \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 ",1);
                return;
            }

            this.currentSetting = settingPages.get(0);
            applySettingPage(this.currentSetting);


            displayItems = new ArrayList<IReport>();
            List<Ops> operations = new ArrayList<Ops>();
            // The page query is appended to the base query from NewQuery() and run with these
            // comma-split parameters.
            String[] params = currentSetting.getParam().split(",");
            String query = currentSetting.getQuery();

            List<OffersBound> Rep_offers = _offer.GetOffersData(_offer.NewQuery()+query,params);


            // An empty result shows a toast and leaves the adapter untouched.
            if (Rep_offers.size()==0) {
                AppHelper.showToast("\u062e\u0637\u0623 \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a \u0644\u0639\u0631\u0636\u0647\u0627",1);
                return;
            }

            for (OffersBound offer : Rep_offers) {

                offer.setFlag(0);


                // Linear scan over the brands seen so far; the loop keeps going after a match, so
                // each offer costs one full pass over the list.
                boolean bFound = false;
                //Check To Separate Brand
                for ( int i =0 ; i<countries.size();i++)
                {
                    String _str = offer.getBrand_Name();
                    String _strTwo = countries.get(i);
                    if (offer.getBrand_Name().equals(countries.get(i)))
                    {
                        bFound = true;

                    }

                }

                // The first time a brand is seen, its header goes in just before the offer so the
                // grid starts a full-width row there.
                if (bFound==false)
                {
                    countries.add(offer.getBrand_Name());
                    SectionItem header = new SectionItem(offer.getBrand_Name());
                    displayItems.add(header);
                    displayItems.add(offer);

                }
                else
                    displayItems.add(offer);


            }

            Log.d("Ok", "_iReports Size : " + displayItems.size());

            // Passes the rebuilt list to the adapter; the span lookup reads displayItems, which
            // now holds the same entries.
            offersAdapter.replaceItems(displayItems);


        } catch (Exception pe) {

            AppHelper.showToast(" \u0627\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629 \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 EX",1);


        }
    }


    /**
     * Sets up a four-column grid in which headers fill a whole row and each offer takes one
     * column, so four offers sit side by side; the adapter starts empty and is filled later by
     * groupOffersByBrand.
     */
    private void setupRecyclerView()
    {   try {


            gridLayoutManager = new GridLayoutManager(getBaseActivity(), 4);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position)
                {
                    if (displayItems.get(position) instanceof SectionItem) {
                        return 4; // Header takes full span
                    }
                    return 1; // Each cell takes 1 span
                }
            });


            offersRecycler.setLayoutManager(gridLayoutManager);

            offersRecycler.setHasFixedSize(true);

            List<IReport> offersAdapterData = new ArrayList<IReport>();

            offersRecycler.setVisibility(View.VISIBLE);
            offersAdapter = new OffersAdapter(getBaseActivity(),offersAdapterData,49,2);

            offersRecycler.setAdapter(offersAdapter);


            // A tapped item goes straight to purchaseOffer, which does all validation against the
            // current field contents.
            offersAdapter.setOnItemClickListener(new OffersAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(View view,IReport iReport,int position)
                {
                    OffersBound offer = (OffersBound)iReport;
                    Log.d("Ok", "ID : " + offer.getId());
                    purchaseOffer(offer);
                }
            });



        }
        catch (Exception pe)
        {

            AppHelper.showToast(" \u0627\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629 \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 Rec EX",1);

        }


    }




    /**
     * Shows the player and zone rows only when the page flags equal 1 and uses the page's labels
     * as hints; it never hides them again, so a later page without these flags leaves them
     * visible. Image paths go through UrlHelper before loading.
     */
    private void applySettingPage(SettingPageOld settingPageOld) {
        if (settingPageOld.getSend_ply_id() == 1){
            binding.playerRow.setVisibility(View.VISIBLE);
            binding.layoutPlayerId.setHint(settingPageOld.getPly_lbl());
        }
        if (settingPageOld.getSend_zn_id() == 1){
            binding.zoneRow.setVisibility(View.VISIBLE);
            binding.layoutZoneId.setHint(settingPageOld.getZn_lbl());
        }

        UiUtils.loadImageNoTransition(
                getBaseActivity(),
                headerImage,
                UrlHelper.getInstance().resolveUrl(settingPageOld.getHeader_img()));

        // Load icon image
        UiUtils.loadImage(
                getBaseActivity(),
                iconImage,
                UrlHelper.getInstance().resolveUrl(settingPageOld.getTitle_img()));

        // Set title
        titleText.setText(settingPageOld.getTitle());
       // Reads currentSetting rather than the parameter; groupOffersByBrand assigns currentSetting
       // before calling, so both are the same page there.
       binding.txtInfo.setText(currentSetting.getInfo());


    }


    /**
     * Checks run in a fixed order and stop at the first failure, each marking its own field:
     * activity, loaded page, number length, prefix, exact length, player id, zone id, then
     * balance. Only after all pass is a ConfirmPay filled and a confirmation dialog shown; nothing
     * is sent until the user confirms.
     */
    public void purchaseOffer(final OffersBound offersBound)
    {
        try {

            if (!AppUtils.isActivityValid(getBaseActivity()))
            {
                DialogHelper.showAlert(getBaseActivity(), " \u062a\u0646\u0628\u064a\u0629 ", getString(R.string.no_internet),2);
                return;
            }

            // Stops purchases before a setting page has been loaded.
            if (currentSetting ==null || currentSetting.getId() <=0)
            {
                DialogHelper.showAlert(getBaseActivity(), " \u062a\u0646\u0628\u064a\u0629 ", "\u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u063a\u064a\u0631 \u0645\u0643\u062a\u0645\u0644\u0629",2);
                return;

            }

            phoneNumber = binding.txtNum.getText().toString();
            playerId = binding.txtPlayerId.getText().toString();
            zoneId = binding.txtZoneId.getText().toString();

            // Dashes and spaces are removed before the checks, so "777-123 456" is tested as
            // "777123456", 9 characters.
            phoneNumber = phoneNumber.replace("-", "");
            phoneNumber = phoneNumber.replace(" ", "");

            // Fewer than 8 characters after cleaning is rejected outright, whatever the page's
            // configured length.
            if (phoneNumber.length()<=7)
            {
                binding.layoutNum.setError("\u0627\u062f\u062e\u0644 \u0631\u0642\u0645 \u0627\u0644\u0647\u0627\u062a\u0641 \u0628\u0634\u0643\u0644 \u0635\u062d\u064a\u062d");
                binding.layoutNum.setErrorEnabled(true);
                YoYo.with(Techniques.Shake).playOn(binding.layoutNum);

                return;
            }
            else
            {
                binding.layoutNum.setError("");
                binding.layoutNum.setErrorEnabled(false);

            }

            if (SettingPageOld.IsStartWith(phoneNumber,currentSetting) ==false)
            {

                binding.layoutNum.setError(currentSetting.getMsg_error());
                binding.layoutNum.setErrorEnabled(true);
                YoYo.with(Techniques.Shake).playOn(binding.layoutNum);

                return;
            }


            // With a configured length the cleaned number must match it exactly; 0 skips this
            // check.
            if (currentSetting.getNum_length()>0 && phoneNumber.length() !=currentSetting.getNum_length()) {

                binding.layoutNum.setError(" \u064a\u062c\u0628 \u0627\u0646 \u064a\u0643\u0648\u0646 \u0631\u0642\u0645 \u0627\u0644\u0645\u0648\u0628\u0627\u064a\u0644 \u0645\u0643\u0648\u0646 \u0645\u0646  " + currentSetting.getNum_length() + " \u0623\u0631\u0642\u0627\u0645 ");
                binding.layoutNum.setErrorEnabled(true);
                YoYo.with(Techniques.Shake).playOn(binding.layoutNum);

                return;
            }


            if (currentSetting.getSend_ply_id() ==1 )
            {
                // A required player id needs at least 4 characters, and a required zone id below
                // needs at least 3.
                if (playerId.length() <=3) {
                    binding.layoutPlayerId.setErrorEnabled(true);
                    binding.layoutPlayerId.setError("\u0627\u062f\u062e\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a");
                    YoYo.with(Techniques.Shake).playOn(binding.layoutPlayerId);
                    return;
                } else {
                    binding.layoutPlayerId.setErrorEnabled(false);
                    binding.layoutPlayerId.setError("");

                }

            }

            if (currentSetting.getSend_zn_id()==1)
            {
                if (zoneId.length()<=2) {

                    binding.layoutZoneId.setErrorEnabled(true);
                    binding.layoutZoneId.setError("\u0627\u062f\u062e\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a");
                    YoYo.with(Techniques.Shake).playOn(binding.layoutZoneId);

                    return;
                } else {

                    binding.layoutZoneId.setErrorEnabled(false);
                    binding.layoutZoneId.setError("");

                }

            }


            // The price is turned into a string for the comparison against the session user's
            // balance.
            if (!Utils.isBalanceSufficient(String.valueOf(offersBound.getPrice()),session.getUser().getBalance())) {
                AppHelper.showToast(" \u0631\u0635\u064a\u062f\u0643 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a ", 1);
                return;
            }

            // Built once per purchaseOffer call by concatenating the user id with a timestamp id,
            // and captured by the confirm callback so the recorded Ops entry and the request carry
            // the same value.
            final String transactionId = session.getUser().getUserid() + Utils.currentTimestampId();

            // payment details are kept on the base fragment
            confirmPay = new ConfirmPay();
            final OfferReq reqInternet = new OfferReq();


            confirmPay.setNameOperateor(offersBound.getProduct_Name());
            confirmPay.setType(21);
            confirmPay.setAmount(offersBound.getUnit_Count());
            confirmPay.setFinalAmount(offersBound.getPrice());
            confirmPay.setAmountWord(String.valueOf(offersBound.getUnit_Count()));
            confirmPay.setFinalAmountWord(String.valueOf(offersBound.getPrice()));
            confirmPay.setSubTitle(currentSetting.getSub_title());
            confirmPay.setName(binding.txtName.getText().toString());
            confirmPay.setFlage(21);
            // The dialog shows the field's raw text, while the request uses the cleaned
            // phoneNumber.
            confirmPay.setNumber(binding.txtNum.getText().toString());
            confirmPay.setNote(offersBound.getNote());
            confirmPay.setOffer_Id(offersBound.getOffer_Id());
            confirmPay.setCompany(offersBound.getCompany_id());
            confirmPay.setImg_Url(offersBound.getImg());
            confirmPay.setUserLogName(session.getUser().getUserlogname());
            confirmPay.setPrice_note(offersBound.getPrice_note());
            confirmPay.setPrice_online(offersBound.getPrice_online());
            confirmPay.setOffer(offersBound);
            confirmPay.setSettingPageOld(currentSetting);

            AppHelper.hideKeyboard(getBaseActivity());
            final PaymentConfirmDialog dialog = DialogBuilder
                    .with(getBaseActivity())
                    .createConfirmDialog
                            (
                                    confirmPay,
                                    21
                            );



            // onConfirm closes the dialog, shows the loader, fills an OfferReq from the offer and
            // session, records it through Ops.SaveInsert, then sends it; onCancel only closes the
            // dialog.
            dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                @Override
                public void onConfirm(View V) {
                    dialog.dismissFragment();

                    loadingIndicator.setVisibility(View.VISIBLE);

                    final OfferReq reqInternet = new OfferReq();

                            reqInternet.setTransctionid(transactionId);
                            reqInternet.setOffer_id(offersBound.getOffer_Id());
                            reqInternet.setNum(phoneNumber);
                            reqInternet.setAmount_final(offersBound.getPrice());
                            reqInternet.setUnit_count(offersBound.getUnit_Count());
                            reqInternet.setProduct_type(offersBound.getProduct_Type());
                            reqInternet.setCount(1);
                            reqInternet.setCompany(offersBound.getCompany_id());
                            reqInternet.setAc(1); // Set Sale
                            reqInternet.setLatitude(session.getFloat("latitude"));
                            reqInternet.setLongitude(session.getFloat("longitude"));
                            reqInternet.setAc_flag(homeApp.getAc_flag());

                            // The operation is saved before the network call so both response
                            // callbacks can pass lastOperation to AfterPay.
                            lastOperation = new Ops();
                            lastOperation = Ops.getInstance().SaveInsert(
                                    session.getUser().getUserid(),
                                    reqInternet,
                                    offersBound,
                                    Ops.REQ_OVER_NET);

                            sendOfferRequest(reqInternet,playerId,zoneId);


                }

                @Override
                public void onCancel(View V) {
                    dialog.dismissFragment();
                }
            });

        }

        catch (Exception pe)
        {
            AppHelper.showToast("Pay EX",1);


        }


    }

    /**
     * Loads number-history suggestions off the main thread, then hands them to suggestionAdapter
     * through uiHandler after a further 50 ms. Synchronized on the fragment so two text changes
     * cannot start or replace the worker at the same time.
     */
    public synchronized void searchOperatorsByNumber(final String phone)
    {

        try

        {


            // looper state: 0 = not started, 1 = running, 2 = quit
            if (workerThread.getLooperState() ==0) {
                // The 20 ms pause sits between start() and the first use of workerThread.handler.
                workerThread.start();
                AppHelper.sleepQuietly(20);
            }
            else if (workerThread.getLooperState() ==2) {
                // A Java thread can be started only once, so after onStop quits the worker a new
                // LooperThread is created and started.
                workerThread =new LooperThread();
                workerThread.start();
                AppHelper.sleepQuietly(20);
            }


            workerThread.handler.post(new Runnable() {
                @Override
                public void run() {

                    try {


                        if (phone.length()>0)
                        {

                            // Once a page is loaded and the number has reached its exact length,
                            // suggestions are cleared instead of searched; otherwise history
                            // matching the typed text is fetched for userId.
                            if (currentSetting.getId() >0)
                            {
                                if (phone.length() ==currentSetting.getNum_length())
                                {

                                    operations = new ArrayList<Ops>();

                                }else
                                    operations =  Ops.getInstance().GetDataByNumber(userId, phone,0);
                            }

                            else
                                operations =  Ops.getInstance().GetDataByNumber(userId, phone,0);

                        }
                        else {
                            operations = new ArrayList<Ops>();
                        }



                    } catch (Exception pe) {

                    }

                    // Results return to the main thread before touching the adapter; a failed
                    // lookup leaves operations as it was and still refreshes the adapter.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {


                            // new Handler() here binds to the main looper, because this runnable
                            // already runs through uiHandler.
                            Handler h1 = new Handler();
                            h1.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        suggestionAdapter.updateItems(operations);



                                    }
                                    catch (Exception pe)
                                    {
                                    }

                                }
                            }, 50);







                        }
                    });



                }
            });









        }

        catch (Exception pe)
        {

        }

    }


    /**
     * Builds a form map from the request, shows a progress dialog and posts the form
     * asynchronously; the callbacks record the outcome with AfterPay and then update the UI only
     * if the fragment is still attached.
     */
    public void sendOfferRequest(final OfferReq request,final String playerID,final String zoneID)
    {

        try {


            Map<String, Object> form = new HashMap<String, Object>();

            // The ac, num and offer id keys are lowercased while the others go out as declared;
            // changing either changes the field names the server receives.
            form.put(OfferReq.AC.toLowerCase(),request.getAc());
            form.put(OfferReq.COMPANY, request.getCompany());
            form.put(OfferReq.PRODUCT_TYPE, request.getProduct_type());
            form.put(OfferReq.NUM.toLowerCase(), request.getNum());
            form.put(OfferReq.OFFER_ID.toLowerCase(), request.getOffer_id());
            form.put(OfferReq.AMOUNT_FINAL, request.getAmount_final());
            form.put(OfferReq.UNIT_COUNT, request.getUnit_count());
            form.put(OfferReq.TRANSCTION_ID, request.getTransctionid());

            // Include PlayerId
            if (playerID != null && playerID.length()>0)
                form.put(OfferReq.PLAYER_ID, playerID);

            // Include ZoneID
            if (zoneID !=null && zoneID.length() > 0)
                form.put(OfferReq.ZONE_ID, zoneID);

            String strMsg = "";
            boolean bSale = false;
            boolean bQuery = false;
            // ac 1 marks a sale and selects the sale message and progress mode; any other value is
            // treated as a query. purchaseOffer always sends 1.
            if (request.getAc() == 1) {

                strMsg = " \u064a\u062a\u0645 \u0627\u0644\u0627\u0646 \u062a\u0646\u0641\u064a\u0630 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 ";
                bSale = true;
            } else {

                strMsg = " \u064a\u062a\u0645 \u0627\u0644\u0627\u0646 \u062a\u0646\u0641\u064a\u0630 \u0627\u0644\u0627\u0633\u062a\u0639\u0644\u0627\u0645 ";
                bQuery = true;
            }

            progressDialog = new DialogBuilder(AppHelper.asAppCompatActivity(getBaseActivity()));
            progressDialog.showProgress(bSale, bQuery, strMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });



            // The call is asynchronous, so the callbacks may run after the fragment has left; each
            // one guards its UI work with isAdded and getActivity.
            ApiClient.getService().getStatusSavByMap(form).enqueue(new Callback<HelpPropTwo<StatusSav>>()
            {

                @Override
                public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response)
                {

                    try {

                        // The operation record is updated before any UI check, so it is stored
                        // even when the fragment is gone.
                        Ops.getInstance().AfterPay(getContext(),lastOperation,request,response,false,null);

                        if (getBaseActivity()!=null)
                            progressDialog.getDialog().dismiss();


                        if( isAdded() && getActivity() !=null)
                        {
                            loadingIndicator.smoothToHide();

                            if (response.isSuccessful() && response.body()!=null ) {


                                // Recode 1 clears the inputs, replaces the session balance with
                                // rebalance from the response, redraws the subtitle and shows the
                                // server text in an alert for 15000 ms (15 s). Recode 4400 logs
                                // out after a toast; any other recode shows the server's
                                // description as a failure.
                                if (response.body().getRecode() ==1) {



                                    binding.txtNum.setText("");
                                    binding.txtZoneId.setText("");
                                    binding.txtPlayerId.setText("");
                                    session.setBalance(String.valueOf(response.body().getData().getRebalance()));
                                    AppHelper.setBalanceSubtitle(getBaseActivity(),subtitleText);
                                    DialogHelper.showTimedAlert(getBaseActivity(), " \u062a\u0640\u0646\u0640\u0640\u0628\u0640\u0640\u064a\u0640\u0640\u0629 ", response.body().getRedesc(), 1, 15000);

                                } else if (response.body().getRecode() ==4400) {
                                    AppHelper.showToast(response.body().getRedesc(), 1);
                                    AppHelper.delayedLogout(getBaseActivity());
                                }
                                else {


                                    DialogHelper.showAlert(getBaseActivity(), getString(R.string.act_fail), response.body().getRedesc(),2);

                                }

                            }

                            else if (response.code() == 401)
                            {


                                // HTTP 401 without a usable body shows the stopped-account message
                                // and logs out; other codes show a toast ending with the status
                                // code.
                                DialogHelper.showAlert(getBaseActivity(), getString(R.string.act_fail), getString(R.string.stop_account),2);
                                AppHelper.delayedLogout(getBaseActivity());

                            } else {


                                AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u0633\u062a\u062c\u0627\u0628\u0629 \u062d\u0627\u0644\u064a\u0627 " + response.code(), 1);


                            }
                        }

                        else
                        {
                            // When detached, only a toast is shown, since the views can no longer
                            // be updated.
                            AppHelper.showToast("\u062a\u0627\u0628\u0639 \u0627\u0644\u062a\u0642\u0631\u064a\u0631 \u0627\u0644\u062a\u0641\u0635\u064a\u0644\u064a \u0644\u0645\u0639\u0631\u0641\u0629 \u062d\u0627\u0644\u0629 \u0627\u0644\u0639\u0645\u0644\u064a\u0629",1);

                        }




                    } catch (Exception pe) {

                        AppHelper.showToast("\u062a\u0627\u0628\u0639 \u0627\u0644\u062a\u0642\u0631\u064a\u0631 \u0627\u0644\u062a\u0641\u0635\u064a\u0644\u064a \u0644\u0645\u0639\u0631\u0641\u0629 \u062d\u0627\u0644\u0629 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : EX",1);


                    }

                }


                @Override
                public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable throwable)
                {
                    try {

                        // The failure is recorded with the failure flag set and the throwable, and
                        // the loader is then hidden without animation.
                        Ops.getInstance().AfterPay(getContext(),lastOperation,request,null,true,throwable);

                        if (getBaseActivity()!=null)
                            progressDialog.getDialog().dismiss();

                        if( isAdded() && getActivity() !=null)
                        {

                            loadingIndicator.setVisibility(View.GONE);

                            // A message classed as a network error gets the no_internet text;
                            // anything else gets the no_internet_no_confirm text.
                            if (AppHelper.isNetworkError(throwable.getMessage())) {

                                AppHelper.showToast(getString(R.string.no_internet), 1);
                            } else {

                                AppHelper.showToast(getString(R.string.no_internet_no_confirm), 1);
                            }

                        }
                        else
                        {
                            AppHelper.showToast(getString(R.string.no_internet_no_confirm), 1)     ;
                        }






                    } catch (Exception pe) {

                        AppHelper.showToast("\u062a\u0627\u0628\u0639 \u0627\u0644\u062a\u0642\u0631\u064a\u0631 \u0627\u0644\u062a\u0641\u0635\u064a\u0644\u064a \u0644\u0645\u0639\u0631\u0641\u0629 \u062d\u0627\u0644\u0629 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : EX3",1);


                    }

                }
            });





        } catch (Exception pe) {

            AppHelper.showToast("SendRequest EX",1);

        }


    }




        /**
         * Reads the pages saved under this screen's key for the HomeApp ac flag and immediately
         * groups the offers; any failure, such as a missing HomeApp, leaves the grid empty with no
         * message.
         */
        public void loadSettingPages()
        {
            try {


             settingPages = session.getSettingPages("PAGENAME","InternetCardsFrag", homeApp.getAc_flag(),1);
             groupOffersByBrand();

            }

        catch (Exception pe) {


    }



}


        /**
         * Receives the contact picked through the import button; only a successful result with
         * request code 1 is handled.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode,resultCode,data);

            if (resultCode== Activity.RESULT_OK)
            {

                if (requestCode ==1){


                    try {
                        binding.txtNum.setError(null);

                        String phoneNum = AppHelper.getContactPhone(data);

                        textChangeEnabled =false;
                        // Setting the text runs PhoneTextWatcher, so a picked number with a +967,
                        // 00967 or 967 prefix is stripped and validated like typed input.
                        binding.txtNum.setText(phoneNum);



                        // The keyboard is hidden 500 ms later, after the watcher has already
                        // handled the new text.
                        Handler h1 = new Handler();
                        h1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppHelper.hideKeyboardCurrentFocus(getBaseActivity());

                            }
                        }, 500);




                    } catch (Exception pe) {


                    }


                }

            }

        }

        /**
         * The import button opens the system phone picker; the back button and the header icon
         * both go back.
         */
        @Override
        public void onClick(View view)
        {
            if (view == binding.btnImport)
            {

                Intent Pick_Contact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(Pick_Contact, requestCode);


            }

            else if (view == backButton)
                getBaseActivity().onBackPressed();
            else if (view == iconImage)
                getBaseActivity().onBackPressed();
        }

        /**
         * userId and the worker are refreshed on every resume; the worker is created here but
         * started only by the first search.
         */
        @Override
        public void onResume() {
            super.onResume();

            try {

                userId = session.getUser().getUserid();

                if (workerThread ==null)
                    workerThread =new LooperThread();

                // The current behaviour is saved before being set to null so onStop can put it
                // back; a resume without a stop in between keeps the value saved before.
                coordinatorParams = (CoordinatorLayout.LayoutParams)coordinatorLayout.getLayoutParams();
                if (coordinatorParams.getBehavior() != null)
                    scrollBehavior = coordinatorParams.getBehavior();
                //set the behavior to null
                coordinatorParams.setBehavior(null);
                coordinatorLayout.requestLayout();

                // The activity's own app bar is hidden while this fragment's collapsing toolbar is
                // on screen.
                appBar.setVisibility(View.GONE);
                coordinatorLayout.setFitsSystemWindows(true);




            } catch (Exception pe) {

            }


        }

        /**
         * Undoes onResume's changes to the host layout, then quits a running worker looper.
         */
        @Override
        public void onStop() {
            super.onStop();

            try {


                coordinatorLayout.setFitsSystemWindows(false);
                appBar.setVisibility(View.VISIBLE);
                coordinatorParams.setBehavior(scrollBehavior);


                // quitSafely exists only from API 18, so on older devices the worker is left
                // running.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    if ( workerThread !=null && workerThread.getLooperState()==1)
                    {
                        workerThread.looper.quitSafely();
                        // State 2 tells searchOperatorsByNumber to build a new worker on the next
                        // keystroke.
                        workerThread.setLooperState(2);

                    }




                }


            } catch (Exception pe) {

            }



        }


    }
