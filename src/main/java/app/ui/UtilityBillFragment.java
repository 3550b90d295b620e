/*
 * Lets a user pay or look up water and electricity bills. onCreateView sets up the screen and
 * starts loadSettingPages. That reads the setting pages on a worker thread and posts
 * populateToggleButtons back to the main thread. populateToggleButtons shows the toggle buttons
 * the user may use and checks the first one. The check fires onButtonChecked, then
 * selectCheckedOffer, then loadOffers, which fills the offer list and its picker. onPayClicked and
 * onQueryClicked check the shared fields (offers, selectedOffer, selectedSetting, amount,
 * finalAmount, accountNumber) and build an OfferReq. sendRequest posts that request, and its
 * callbacks update the screen, the session balance and the Ops record held in operations.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;

import app.binding.ElectricityBinding;

import app.device.AppUtils;

import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;

import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import app.helper.AppHelper;
import app.helper.ListMatcher;
import app.helper.LooperThread;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import app.helper.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.PaymentConfirmDialog;

import app.spinner.SpinnerDialog;

import app.operations.StatusOperationsFragment;

public class UtilityBillFragment extends TabFragment implements View.OnClickListener, MaterialButtonToggleGroup.OnButtonCheckedListener
{
    /**
     * Puts flag and openType into the argument bundle under "n_flag" and "n_type_open", the keys
     * onCreate reads back. flag is later sent as ac_flag and also picks which setting pages are
     * loaded.
     */
    public static UtilityBillFragment newInstance(int flag, int openType)
    {
        UtilityBillFragment fragment = new UtilityBillFragment();
        Bundle args = new Bundle();
        args.putInt("n_flag", flag);
        args.putInt("n_type_open", openType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Kept after the first inflate. onCreateView returns this root again rather than inflating
     * anew, so views and listeners are set up only once.
     */
    ElectricityBinding binding;
    /**
     * Passed with flag to session.getSettingPages as its last argument.
     */
    private final int mode = 1;
    private SessionPrefs session;
    /**
     * Has no methods. onAttach keeps the activity in host only when the activity implements it.
     */
    public interface HostCallback
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // If the context does not implement HostCallback, host stays null.
        if (context instanceof HostCallback) {
            this.host = (HostCallback) context;
        }
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the activity reference so the detached fragment no longer holds it.
        this.host = null;
    }
    /**
     * Clears offers and selectedOffer first. Then, if this fails or finds nothing, the offers ==
     * null guard in onPayClicked and onQueryClicked stops them. The query text is
     * offersBound.NewQuery() followed by the page's own query. The page's comma-separated param
     * string becomes the bind list, so "a,b" gives two parameters.
     */
    public void loadOffers(SettingPageOld settingPage)
    {
        // Brand names that already have a header row in offers. It is searched from start to end
        // for each fetched offer.
        List<String> root_filter_list = new ArrayList<>();
        OffersBound offersBound =new OffersBound();
        try
        {
            offers= null;
            selectedOffer = null;
            String query=offersBound.NewQuery()+settingPage.getQuery();
            String[] paramsList = settingPage.getParam().split(",");
            fetchedOffers = offersBound.GetOffersData(query,paramsList);
            // A null or empty result goes to the else branch, which leaves offers null.
            if (fetchedOffers!= null&&fetchedOffers.size()>0)
            {
                // The number field's hint follows the page's CMP: 12 shows the subscriber-phone
                // hint, 13 the customer-account hint, and any other value keeps the current hint.
                // In the one shown caller, selectedSetting is the same object passed in as
                // settingPage.
                if(selectedSetting.getCMP() ==12)
                    binding.layoutTxtNum.setHint(getResources().getString(R.string.lyt_subscrib_phone));
                else if (selectedSetting.getCMP() == 13)
                    binding.layoutTxtNum.setHint(getString(R.string.customer_account_number));
                offers = new ArrayList<>();
                // The first time a brand appears, a header row is added just before its offer. For
                // brands A, A, B the list becomes [hdr A, A1, A2, hdr B, B1]. Headers depend only
                // on first appearance, so A, B, A gives [hdr A, A1, hdr B, B1, A2].
                for(OffersBound offer:fetchedOffers)
                {
                    // Flag 0 marks a real offer row. Header rows built below get flag 1 and number
                    // type 0.
                    offer.setFlag(0);
                    boolean is_root_filter=false;
                    for (int y = 0; y < root_filter_list.size(); y++)
                    {
                        String brandName=offer.getBrand_Name();String rootName=root_filter_list.get(y);
                        if(offer.getBrand_Name().equals(root_filter_list.get(y)))
                            is_root_filter=true;
                    }
                    if(!is_root_filter)
                    {
                        root_filter_list.add(offer.getBrand_Name());
                        OffersBound offers_root_filter=new OffersBound();
                        offers_root_filter.setProduct_Name(offer.getBrand_Name());
                        offers_root_filter.setProduct_NameE(offer.getBrand_Name());
                        offers_root_filter.setFlag(1);
                        offers_root_filter.setNumber_Type(0);
                        offers.add(offers_root_filter);
                        offer.setFlag(0);
                        offers.add(offer);
                    }
                    else
                    {
                        offer.setFlag(0);
                        offers.add(offer);
                    }
                }
                // These texts and visibility settings come from the chosen setting page. The
                // customer-name field appears only when its send_name is 1.
                binding.txtInfo.setText(selectedSetting.getSub_title());
                binding.txtInfo.setVisibility(View.VISIBLE);
                binding.layoutTxtCustName.setVisibility(selectedSetting.getSend_name()==1?View.VISIBLE:View.GONE);
                binding.imageBrand.setVisibility(View.VISIBLE);
                UiUtils.loadImage(getBaseActivity(),binding.imageBrand, UrlHelper.getInstance().resolveUrl(selectedSetting.getImg()));
                // The default choice comes from fetchedOffers, which has no header rows, so it is
                // always a real offer.
                selectedOffer = fetchedOffers.get(0);
                binding.txtOfrList.setText(fetchedOffers.get(0).getProduct_Name());
                // Copies the list into a List<IReport> for SpinnerDialog. This compiles only
                // because OffersBound is an IReport type.
                List<IReport> filterOfs = new ArrayList<>(offers);
                offerPicker = new SpinnerDialog(getBaseActivity(), filterOfs,
                        " إختيار المنــطــقــة ",
                        "إغـــلاق",
                        19,
                        39
                );
                offerPicker.setCancelable(true);
                offerPicker.setSearchEnabled(false);
                // The picker shows offers with the header rows included. Whatever row is tapped,
                // header or offer, becomes selectedOffer and fills the offer field.
                offerPicker.setItemClickListener(new SpinnerDialog.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(View view, IReport item, int position) {
                        selectedOffer = (OffersBound) item;
                        binding.txtOfrList.setText(selectedOffer.getProduct_Name());
                    }
                });
            }
            else
            {
                // No offers: a no-data toast, the brand image and info hidden, the offer text
                // cleared. offers stays null, so pay and query show their "incomplete data" error.
                AppHelper.showToast(" لايوجد بيانات ", Toast.LENGTH_LONG);
                binding.txtInfo.setVisibility(View.GONE);
                binding.imageBrand.setVisibility(View.GONE);
                binding.txtOfrList.setText("");
            }
        }
        catch (Exception ex)
        {
            // Any failure above, including a failed fetch, ends here. offers may then be null or
            // only partly built.
            AppHelper.showToast(" لايوجد بيانات EX",Toast.LENGTH_LONG);
        }
    }
    private HostCallback host;
    /**
     * userId is refreshed from the session in onResume. flag is 0 unless the arguments set it.
     */
    int userId,flag=0;
    AVLoadingIndicatorView loadingIndicator, payProgress, queryProgress;
    androidx.appcompat.app.ActionBar actionBar;
    /**
     * Made in onCreateView with the no-argument constructor, so it posts to the main thread's
     * looper. loadSettingPages uses it to return to the UI.
     */
    Handler handler;
    OfferReq offerRequest = new OfferReq();
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    TextView payLabel, queryLabel;
    FrameLayout payButtonLayout, queryButtonLayout;
    /**
     * Made in onCreateView and made again in onResume if it is still null.
     */
    LooperThread helper;
    /**
     * Replaced by the record SaveInsert returns each time a payment is confirmed. The sendRequest
     * callbacks read this field when the response arrives, for queries as well as payments, and
     * pass it to AfterPay.
     */
    Ops operations = new Ops();
    /**
     * The amount charged to the user. The balance check compares against this, and it is sent as
     * the request's "amount" text.
     */
    private double finalAmount;
    int openType = 0;
    AppCompatButton electrTypeButton;



    /**
     * Without arguments, flag and openType keep their default of 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flag = getArguments().getInt("n_flag");
            openType = getArguments().getInt("n_type_open");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A fragment coming back from the back stack reuses its existing view tree, so listeners
        // are not registered twice.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = ElectricityBinding.inflate(inflater, container, false);
        handler = new Handler();
        session = new SessionPrefs(getContext());
        try
        {
            // A user who is not logged in gets a delayed logout. The bare root is returned with no
            // listeners and no data loading.
            if (!AppHelper.isLoggedIn())
            {
                AppHelper.delayedLogout(getBaseActivity());
                return binding.getRoot();
            }
            helper = new LooperThread();
            actionBar = getBaseActivity().getSupportActionBar();
            AppUtils.setNavigationBarColor(getBaseActivity(), 0);
            actionBar.setTitle("تسديد الماء والكهرباء");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // These pay and query parts are looked up by id inside the binding root, not through
            // generated binding fields.
            payButtonLayout = binding.getRoot().findViewById(R.id.lyl_btn_pay);
            queryButtonLayout = binding.getRoot().findViewById(R.id.lyl_btn_query);
            payLabel = binding.getRoot().findViewById(R.id.txt_btn_pay);
            queryLabel = binding.getRoot().findViewById(R.id.txt_btn_query);
            payProgress = binding.getRoot().findViewById(R.id.prog_btn_pay);
            queryProgress = binding.getRoot().findViewById(R.id.prog_btn_query);
            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payProgress.setIndicator("BallBeatIndicator");
            queryProgress.setIndicator("BallBeatIndicator");

            // The loading indicator is found in the activity layout, not in this fragment's view,
            // and is hidden.
            loadingIndicator = getBaseActivity().findViewById(R.id.prgLoading);
            loadingIndicator.setVisibility(View.GONE);
            electrTypeButton = binding.getRoot().findViewById(R.id.btn_electr_type);

            AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
            // Must run before loadSettingPages. It builds toggleButtons, which
            // populateToggleButtons reads once the posted callback runs. It also hides both
            // toggles and resets their tags to 0, so no toggle shows until a page allows it.
            setToggleVisibility(View.GONE);
            loadSettingPages();
            payButtonLayout.setOnClickListener(this);
            queryButtonLayout.setOnClickListener(this);
            electrTypeButton.setOnClickListener(this);
            binding.toggleGroup.addOnButtonCheckedListener( this);
            binding.btnImport.setOnClickListener(this);
            // All four fields share the same watcher behavior: any edit clears the field errors.
            binding.txtNum.addTextChangedListener(new ClearErrorWatcher());
            binding.txtCustName.addTextChangedListener(new ClearErrorWatcher());
            binding.txtAmount.addTextChangedListener(new ClearErrorWatcher());
            binding.txtOfrList.addTextChangedListener(new ClearErrorWatcher());
            binding.txtOfrList.setOnClickListener(this);
        } catch (Exception ex)
        {
            AppHelper.logError("EX : " + ex.getMessage(), 1);
        }
        return binding.getRoot();
    }
    @Override
    public void onResume()
    {
        // Reloads userId from the session each time the fragment resumes. A failure here is
        // ignored.
        super.onResume();
        try
        {
            userId = session.getUser().getUserid();
            if (helper == null)
                helper = new LooperThread();
        } catch (Exception ex)
        {
        }
    }
    /**
     * The toggle group calls its listener on uncheck too, so only the checked event is handled.
     * This clears the amount and the current offers. It reads the checked button's tag, a page id,
     * finds the setting page with that id and loads its offers. A tag of 0, the value
     * setToggleVisibility gives, only matches a page whose id is 0.
     */
    private  void  selectCheckedOffer(MaterialButtonToggleGroup group,int checkedId,boolean isChecked)
    { if (isChecked)
    {
        try
        {
            offers = null;
            selectedOffer = null;
            binding.txtAmount.setText("");
            binding.txtInfo.setVisibility(View.GONE);
            binding.imageBrand.setVisibility(View.GONE);
            AppHelper.hideKeyboard(getBaseActivity());
            // A fresh instance, so an earlier page choice never stays. If no page matches, its id
            // alone decides the check below.
            selectedSetting = new SettingPageOld();
            if (settingPages.size()==0)
            {
                AppHelper.logError(" لايوجد بيانات - او الخدمة موقفة ",1);
                return;
            }
            AppHelper.logMessage("Ok","PositionCheckedNew:_off_list_selected.size()  : "+settingPages.size());
            // Reads the checked id from the group rather than from the checkedId argument.
            int selectedId = group.getCheckedButtonId();
            int offerId=0;
            for (int i = 0; i < toggleButtons.size(); i++)
            {
                if (toggleButtons.get(i).getId() == selectedId)
                {
                    // Tags are Integer values set by setToggleVisibility or populateToggleButtons,
                    // so the cast unboxes the page id.
                    if(toggleButtons.get(i).getTag()!=null)
                        offerId = (int) toggleButtons.get(i).getTag();
                }
            }
            // Pages are scanned in full, so if two pages share an id, the later one wins.
            for (int j = 0; j < settingPages.size(); j++)
            {
                if (settingPages.get(j).getId() == offerId)
                    selectedSetting = settingPages.get(j);
            }
            // Only a page id above zero counts as found. Anything else gives a no-data toast, and
            // offers stays null.
            if(selectedSetting.getId()>0)
            {
                loadOffers(selectedSetting);
            }
            else
            {
                AppHelper.showToast("لايوجد بيانات ", Toast.LENGTH_LONG);
            }
        }
        catch (Exception ex)
        {
            AppHelper.showToast("EX :PositionCheckedNewToggle: "+ex.getMessage(),Toast.LENGTH_LONG);
        }
    }

    }
    /**
     * Rebuilds the list from scratch with exactly two entries, electricity then water. It sets
     * their visibility and resets each tag to 0, so a page id from an earlier load does not
     * survive.
     */
    public void setToggleVisibility(int visibility)
    {
        toggleButtons = new ArrayList<>();
        try
        {
            toggleButtons.add(binding.btnElectricity);
            toggleButtons.add(binding.btnWater);
            for (int i = 0; i < toggleButtons.size(); i++)
            {
                toggleButtons.get(i).setVisibility(visibility);
                toggleButtons.get(i).setTag(0);
            }
        }
        catch (Exception ex)
        {
            AppHelper.logMessage("Ok","AddButtonToggle : EX  : "+ex.getMessage());
        }

    }
    /**
     * Holds the electricity and water buttons in that order. populateToggleButtons checks a page's
     * position against this list's size.
     */
    List<MaterialButton> toggleButtons;
    /**
     * Request code 1 matches the contact pick started from btnImport in onClick. The picked number
     * fills txtNum. txtName is shown only when the name lookup returns something other than the
     * number. Any failure leaves the fields as they were after the number was set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1)
        {
            try
            {
                binding.layoutTxtNum.setErrorEnabled(false);
                binding.layoutTxtNum.setError("");
                String number = AppHelper.getContactPhone(data);
                binding.txtNum.setText(number);

                binding.txtName.setVisibility(View.GONE);
                String name = AppHelper.getContactName(number);
                if (!name.equals(number)) {
                    binding.txtName.setText(name);
                    binding.txtName.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Each edit to a watched field clears the errors on the number, amount and customer-name
     * layouts, but not on the offer layout. The length check uses the text of the field that
     * changed. So typing "100" in the amount field also hides the contact name.
     */
    class ClearErrorWatcher implements TextWatcher
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            try {
                binding.layoutTxtNum.setError("");
                binding.layoutTxtNum.setErrorEnabled(false);
                binding.layoutTxtAmount.setError("");
                binding.layoutTxtAmount.setErrorEnabled(false);
                binding.layoutTxtCustName.setError("");
                binding.layoutTxtCustName.setErrorEnabled(false);
                if (s.length() <= 4) {
                    binding.txtName.setText("");
                    binding.txtName.setVisibility(View.GONE);
                }
            }
            catch (Exception ex)
            {

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }

    /**
     * Checks run in a fixed order: connection, loaded offers, active offer, amount, account
     * number, customer name, then balance. Each failure returns before the pay button switches to
     * its busy state, so no restore is needed on those paths.
     */
    public void onPayClicked()
    {
        try {
            binding.layoutTxtNum.setError("");
            binding.layoutTxtNum.setErrorEnabled(false);
            binding.layoutTxtAmount.setError("");
            binding.layoutTxtAmount.setErrorEnabled(false);
            binding.layoutTxtCustName.setError("");
            binding.layoutTxtCustName.setErrorEnabled(false);
            binding.layoutTxtOfrList.setError("");
            binding.layoutTxtOfrList.setErrorEnabled(false);


            boolean is_connected = NetworkChecker.getInstance().isConnected(getContext());
            if (!is_connected) {
                AppHelper.showAlert(getBaseActivity(), "خطأ", "افتخ اتصال الانترنت اولا");
                return;
            }
            if (offers == null || offers.size() <= 0) {
                binding.layoutTxtOfrList.setError("البيانات غير كاملة");
                binding.layoutTxtOfrList.setErrorEnabled(true);
                AppHelper.showAlert(getBaseActivity(), "خطأ","البيانات غير كاملة");
                return;
            }

            // selectedOffer is the first fetched offer or the last row picked. An is_active of 0
            // blocks payment with a service-not-active message.
            if (selectedOffer.getIs_active() == 0)
            {
                binding.layoutTxtOfrList.setError("الخدمة غير مفعلة حاليا");
                binding.layoutTxtOfrList.setErrorEnabled(true);
                AppHelper.showAlert(getBaseActivity(), "عذراً","الخدمة غير مفعلة حاليا");
                return;
            }
            int company_id=selectedOffer.getCompany_id();
            accountNumber = binding.txtNum.getText().toString();
            String inputAmount = binding.txtAmount.getText().toString();
            // Product kind 1 means the user types the amount. The charge is the amount times the
            // offer price, from multiplyRounded, so 1000 at price 1.5 gives 1500. For other kinds
            // the price is the charge and the unit count becomes amount.
            if (selectedOffer.getProduct_kind() == 1)
            {
                if (inputAmount.isEmpty() || inputAmount.trim().equals(""))
                {
                    binding.layoutTxtAmount.setErrorEnabled(true);
                    binding.layoutTxtAmount.setError("ادخل  المبلغ اولا");
                    return;
                }
                else
                {
                    boolean NumberType = AppHelper.isDecimalNumber(inputAmount);
                    if (NumberType) {
                        double amount1 = Double.parseDouble(inputAmount);
                        amount = amount1;
                        finalAmount = amount1;
                        finalAmount = AppHelper.multiplyRounded(amount1, selectedOffer.getPrice());
                    } else {
                        binding.layoutTxtAmount.setErrorEnabled(true);
                        binding.layoutTxtAmount.setError("المبلغ غير صحيح");
                        return;
                    }
                }
            }
            else
            {
                finalAmount = selectedOffer.getPrice();
                amount = selectedOffer.getUnit_Count();
            }
            // The error names the agreement number. For company 13 it names the customer account
            // instead.
            if (accountNumber.isEmpty())
            {
                binding.layoutTxtNum.setErrorEnabled(false);
                binding.layoutTxtNum.setError("ادخل رقم الاتفاقية من فضلك");
                if(company_id==13)
                    binding.layoutTxtNum.setError("ادخل حساب العميل من فضلك");
                return;
            }
            if (binding.txtCustName.getText().toString().isEmpty())
            {
                binding.layoutTxtCustName.setErrorEnabled(false);
                binding.layoutTxtCustName.setError("ادخل اسم المشترك");
                return;
            }
            // The balance is stored as a string. A value that does not parse as a number throws
            // into the catch, which restores the buttons and shows a payment error toast.
            double user_balance = Double.parseDouble(session.getUser().getBalance());
            if (user_balance < finalAmount)
            {
                AppHelper.showToast(getResources().getString(R.string.act_wrong_balance), Toast.LENGTH_LONG);
                return;
            }

            AppHelper.logMessage("Ok", String.valueOf(selectedOffer.getPay_services_id()));
            AppHelper.logMessage("Ok", selectedOffer.getService_name());
            // Carries both amounts, as numbers and as text, plus the offer and the setting page,
            // for the confirmation dialog. Type 21 matches the kind passed to createPaymentDialog.
            ConfirmPay payInfo = new ConfirmPay();
            payInfo.setNameOperateor(selectedOffer.getProduct_Name());
            payInfo.setType(21);
            payInfo.setAmount(amount);
            payInfo.setFinalAmount(finalAmount);
            payInfo.setAmountWord(String.valueOf(amount));
            payInfo.setFinalAmountWord(String.valueOf(finalAmount));
            payInfo.setTitle("");
            payInfo.setSubTitle(selectedOffer.getService_name());
            payInfo.setNote(selectedOffer.getNote());
            payInfo.setName(binding.txtName.getText().toString());
            payInfo.setFlage(0);
            payInfo.setNumber(accountNumber);
            payInfo.setImagePerson(0);
            payInfo.setOffer_Id(selectedOffer.getOffer_Id());
            payInfo.setCompany(selectedOffer.getCompany_id());
            payInfo.setImg_Url(selectedOffer.getImg());
            payInfo.setUserLogName(session.getUser().getUserlogname());
            payInfo.setPrice_note(selectedOffer.getPrice_note());
            payInfo.setPrice_online(selectedOffer.getPrice_online());
            payInfo.setCount(1.0);
            payInfo.setOffer(selectedOffer);
            payInfo.setSettingPageOld(selectedSetting);
            // Called with false here. onCancel, the outer catch and the sendRequest callbacks call
            // it again with true and the same pay-side arguments.
            AppHelper.updateButtonsVisibility(false, payLabel, payButtonLayout, queryButtonLayout, payProgress, this);
            AppHelper.hideKeyboard(getActivity());
            PaymentConfirmDialog dialog = DialogBuilder
                    .with(getBaseActivity())
                    .createPaymentDialog(payInfo, 21);
            dialog.setListener(new PaymentConfirmDialog.PaymentActionListener()
            {
                @Override
                public void onConfirm(View v) {
                    // Runs when the user confirms. It builds a new OfferReq from the fields as
                    // they are now, saves an Ops record and sends the request.
                    dialog.dismissFragment();
                    // The transaction id is made from the user id and Utils.currentTimestampId().
                    // The same id goes into the saved record and into the request.
                    String transctionid = session.getUser().getUserid() + Utils.currentTimestampId();
                    binding.txtResult.setText(R.string.send_request);
                    OfferReq offerRequest = new OfferReq();
                    offerRequest.setTransctionid(transctionid);
                    offerRequest.setNum(accountNumber);
                    offerRequest.setSubname(binding.txtCustName.getText().toString());
                    offerRequest.setOffer_id(selectedOffer.getOffer_Id());
                    // unit_count and amount_final both carry amount. The "amount" field carries
                    // finalAmount as text, so for 1000 at price 1.5 the server gets 1000, 1000 and
                    // "1500.0".
                    offerRequest.setUnit_count(amount);
                    offerRequest.setCharge_type(selectedOffer.getCharge_Type());
                    offerRequest.setProduct_type(selectedOffer.getProduct_Type());
                    offerRequest.setAmount_final(amount);
                    offerRequest.setAmount(String.valueOf(finalAmount));
                    offerRequest.setCount(1);
                    // ac 1 marks a payment. sendRequest sends the amount fields only for it, and
                    // the callbacks choose the pay button set because of it.
                    offerRequest.setAc(1);
                    offerRequest.setAc_flag(flag);
                    offerRequest.setCompany(selectedOffer.getCompany_id());
                    offerRequest.setLatitude(session.getFloat("latitude"));
                    offerRequest.setLongitude(session.getFloat("longitude"));

                    operations = new Ops();
                    // The record is saved with the local offerRequest built above, so the saved
                    // values include the account number and amounts set here.
                    operations = Ops.getInstance().SaveInsert(session.getUser().getUserid(),offerRequest,selectedOffer,Ops.REQ_OVER_NET);
                    // Sent after SaveInsert has stored the record in operations, which the
                    // callbacks then pass to AfterPay.
                    sendRequest(offerRequest);
                }

                @Override
                public void onCancel(View v) {
                    // Cancelling only closes the dialog and restores the buttons. Nothing is saved
                    // or sent.
                    dialog.dismissFragment();
                    AppHelper.updateButtonsVisibility(true, payLabel, payButtonLayout, queryButtonLayout, payProgress, UtilityBillFragment.this);
                }
            });
        } catch (Exception ex) {
            AppHelper.updateButtonsVisibility(true, payLabel, payButtonLayout, queryButtonLayout, payProgress, UtilityBillFragment.this);
            AppHelper.showToast("EX : خطاء في التسديد", Toast.LENGTH_LONG);
        }
    }

    /**
     * A lighter check than payment: connection, loaded offers and account number only. No
     * active-offer, amount, name or balance checks, and no Ops record. ac 2 marks the request as a
     * query, so sendRequest leaves out the amount fields.
     */
    public void onQueryClicked()
    {
        try {
            binding.layoutTxtNum.setError("");
            binding.layoutTxtNum.setErrorEnabled(false);
            binding.layoutTxtAmount.setError("");
            binding.layoutTxtAmount.setErrorEnabled(false);
            binding.layoutTxtCustName.setError("");
            binding.layoutTxtCustName.setErrorEnabled(false);
            binding.layoutTxtOfrList.setError("");
            binding.layoutTxtOfrList.setErrorEnabled(false);
            boolean is_connected = NetworkChecker.getInstance().isConnected(getContext());
            if (!is_connected) {

                AppHelper.showAlert(getBaseActivity(), "خطأ", "افتخ اتصال الانترنت اولا");
                return;
            }
            if (offers == null || offers.size() <= 0) {
                binding.layoutTxtOfrList.setError("البيانات غير كاملة");
                binding.layoutTxtOfrList.setErrorEnabled(true);
                AppHelper.showAlert(getBaseActivity(), "تنبية","البيانات غير كاملة");
                return;
            }
            // Built before validation. If the account number is empty, the id is simply dropped.
            String transctionid = session.getUser().getUserid() + Utils.currentTimestampId();
            accountNumber = binding.txtNum.getText().toString();
            if (accountNumber.isEmpty()) {

                binding.layoutTxtNum.setError("ادخل رقم الاتفاقية من فضلك");
                binding.layoutTxtNum.setErrorEnabled(true);
                return;
            }
            binding.txtResult.setText("");
            AppHelper.hideKeyboardCurrentFocus(getActivity());
            OfferReq offerRequest = new OfferReq();
            offerRequest.setTransctionid(transctionid);
            offerRequest.setNum(accountNumber);
            offerRequest.setSubname(binding.txtCustName.getText().toString());
            offerRequest.setOffer_id(selectedOffer.getOffer_Id());
            offerRequest.setCharge_type(selectedOffer.getCharge_Type());
            offerRequest.setProduct_type(selectedOffer.getProduct_Type());
            offerRequest.setAc(2);
            offerRequest.setAc_flag(flag);
            offerRequest.setCompany(selectedOffer.getCompany_id());
            // The query label, layout and progress come first here, the reverse of the pay calls,
            // so the query button becomes the busy one.
            AppHelper.updateButtonsVisibility(false, queryLabel, queryButtonLayout, payButtonLayout, queryProgress, this);
            sendRequest(offerRequest);
        } catch (Exception ex) {
            AppHelper.updateButtonsVisibility(true, queryLabel, queryButtonLayout, payButtonLayout, queryProgress, this);
            AppHelper.showToast("EX : خطاء في الإستعلام", Toast.LENGTH_LONG);
        }
    }

    /**
     * Copies the OfferReq fields into a map and sends it without blocking through Retrofit, which
     * on Android delivers callbacks on the main thread. An invalid activity stops the send with a
     * toast before anything is queued. The buttons are not restored on that path.
     */
    public void sendRequest(OfferReq a_order)
    {
        try {
            boolean is_activity_Active = AppUtils.isActivityValid(getBaseActivity());
            if (!is_activity_Active) {
                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                return;
            }
            // ACN is always 1 on requests sent from here.
            a_order.setACN(1);
            Map<String, Object> params = new HashMap<>();
            params.put("ac", a_order.getAc());
            params.put("ac_type", a_order.getAc_type());
            params.put("company", a_order.getCompany());
            params.put("product_type", a_order.getProduct_type());
            params.put("transctionid", a_order.getTransctionid());
            params.put("offer_id", a_order.getOffer_id());
            params.put("ACN", a_order.getACN());
            params.put("num", a_order.getNum());
            params.put("ac_flag", a_order.getAc_flag());
            params.put("flag", a_order.getFlag());
            params.put("subname", a_order.getSubname());
            params.put("number_type", a_order.getNumber_type());
            params.put("charge_type", a_order.getCharge_type());


            // the amount fields are only sent for a payment (ac == 1), not for a query
            if (a_order.getAc() == 1) {
                params.put("amount_final", a_order.getAmount_final());
                params.put("unit_count", a_order.getUnit_count());
                params.put("amount", a_order.getAmount());
            }

            // The whole request is the parameter map sent to getStatusSavByMap. The generic type
            // is the response body the callbacks read.
            Call<HelpPropTwo<StatusSav>> call = ApiClient.getApi().getStatusSavByMap(params);
            call.enqueue(new Callback<HelpPropTwo<StatusSav>>()
            {
                @Override
                public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response)
                {
                    try {

                        // Runs before the activity check, so the Ops record is updated even when
                        // the fragment has left the screen.
                        operations.AfterPay(getContext(),operations, a_order, response, false, null);
                        // No activity means the fragment is detached, so the UI is not touched.
                        // For a payment the user is told to check the result in the reports.
                        if (getActivity() == null) {
                            if (a_order.getAc() == 1) {
                                AppHelper.showToast(" خطأ في الوقت الحالي راجع العملية من التقارير", Toast.LENGTH_LONG);
                            }
                            return;
                        }
                        // Restores whichever button pair onPayClicked or onQueryClicked put into
                        // the busy state, chosen by ac.
                        if (a_order.getAc() == 1)
                            AppHelper.updateButtonsVisibility(true, payLabel, payButtonLayout, queryButtonLayout, payProgress, UtilityBillFragment.this);
                        else
                            AppHelper.updateButtonsVisibility(true, queryLabel, queryButtonLayout, payButtonLayout, queryProgress, UtilityBillFragment.this);
                        if (response.isSuccessful() && response.body() != null)
                        {
                            binding.txtResult.setText("");
                            // recode 1 means success. A payment shows the server text inline and
                            // in a timed message (15000 ms, type 1). It stores the new balance
                            // rounded to two decimals and refreshes the title balance. It opens
                            // the status screen only when the status is 1. A query only shows the
                            // text.
                            if (response.body().getRecode() == 1)
                            {
                                if (a_order.getAc()== 1)
                                {
                                    AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
                                    DialogHelper.showTimedMessage(getBaseActivity(), "", response.body().getRedesc(), 1, 15000);
                                    session.setBalance(String.valueOf(AppHelper.roundToTwoDecimals(response.body().getData().getRebalance())));
                                    AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);

                                    if (response.body().getStatus() == 1) {
                                        AppHelper.replaceFragment(getBaseActivity(), StatusOperationsFragment.newInstance(1), "StatusOperations", true);
                                    }
                                }
                                else
                                {
                                    AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
                                }
                            } else if (response.body().getRecode() == 5) {
                                AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                                AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
                                session.setBalance(String.valueOf(response.body().getData().rebalance));
                                AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                            } else if (response.body().getRecode() == 4400) {
                                AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
                                AppHelper.delayedLogout(getBaseActivity());
                            } else {
                                // Any other recode shows the server text in a timed message (10000
                                // ms, type 2) and inline.
                                DialogHelper.showTimedMessage(getBaseActivity(), "", response.body().getRedesc(), 2, 10000);
                                AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
                            }
                        } else if (response.code() == 401) {
                            DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), "", getString(R.string.stop_account), 2);
                            AppHelper.delayedLogout(getBaseActivity());
                        }
                        else {
                            AppHelper.showToast(" لايوجد إستجابة حاليا ", Toast.LENGTH_LONG);
                        }
                    }
                    catch (Exception ex)
                    {
                        // Errors while handling the response, such as a null data object, end
                        // here. The buttons have already been restored unless the error came
                        // earlier.
                        String message = "EX " + getString(R.string.act_fail);
                        AppHelper.showToast(message, Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable error)
                {
                    try
                    {
                        operations.AfterPay(getContext(),operations, a_order, null,true,error);
                        if (getActivity() != null) {
                            if (a_order.getAc() == 1) {
                                AppHelper.updateButtonsVisibility(true, payLabel, payButtonLayout, queryButtonLayout, payProgress, UtilityBillFragment.this);
                                if (AppHelper.isNetworkError(error.getMessage())) {
                                    AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                                    binding.txtResult.setText(getString(R.string.no_internet));
                                } else {
                                    AppHelper.showToast(getString(R.string.no_internet_no_confirm), Toast.LENGTH_LONG);
                                    binding.txtResult.setText(getString(R.string.no_internet_no_confirm));
                                }

                            } else {
                                AppHelper.updateButtonsVisibility(true, queryLabel, queryButtonLayout, payButtonLayout, queryProgress, UtilityBillFragment.this);
                                if (AppHelper.isNetworkError(error.getMessage())) {
                                    AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                                    binding.txtResult.setText(getString(R.string.no_internet));

                                } else {
                                    AppHelper.showToast("فشل الإتصال بالسيرفر", Toast.LENGTH_LONG);
                                    binding.txtResult.setText("فشل الإتصال بالسيرفر");

                                }

                            }

                        } else {
                            // Detached fragment: only a toast, with no view access.
                            AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);

                        }

                    }
                    catch (Exception ex)
                    {
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);

                    }
                }
            });
        } catch (Exception ex) {
            // Errors while building the map or queueing the call. The buttons are not restored
            // here.
            String message = "EX2 " + getString(R.string.act_fail);
            AppHelper.showToast(message, Toast.LENGTH_LONG);
        }
    }
    /**
     * Only pages whose position is below the toggle count (2) are tried, so with three pages the
     * third is never shown. A page needs an id_name_ch longer than one character. That name is
     * resolved as a view id, and the toggle with that id is shown when the user is allowed. The
     * first toggle shown is checked, which starts the offer load.
     */
    public void populateToggleButtons()
    {
        try
        {
            String user_roles = session.getUser().getUserroles();
            int code_gr=session.getUser().getCode_gr();
            int cratedToggles = 0;
            int index = -1;

            // Toggles are filled when there is at least one setting page; no page shows nothing
            // and is logged as no data.
            if (settingPages.size() > 0 && toggleButtons.size() > 0)
            {
                int materialToggleListSize = toggleButtons.size();

                for (int j = 0; j < settingPages.size(); j++)
                {
                    SettingPageOld settingPage = settingPages.get(j);
                    if (j < materialToggleListSize) {
                        if (settingPage.getId_name_ch() == null || settingPage.getId_name_ch().length() <= 1) {
                            continue;
                        }
                        AppHelper.logMessage("Ok", "materialButtonList ID : " + toggleButtons.get(j).getId());
                        // getIdentifier returns 0 when no id resource has that name. No toggle has
                        // id 0, so such a page shows nothing.
                        int resID = getResources().getIdentifier(settingPage.getId_name_ch(),
                                "id", getBaseActivity().getPackageName());
                        AppHelper.logMessage("Ok", "materialButtonList resID : " + resID);

                        for (int i2 = 0; i2 < toggleButtons.size(); i2++)
                        {
                            if (toggleButtons.get(i2).getId() == resID)
                            {

                                AppHelper.logMessage("Ok", "resID == : " + resID);
                                // Allowed when either ListMatcher check passes: the user's group
                                // code against the page's code list, or the user's roles against
                                // the page's roles.
                                boolean isAllowed = ListMatcher.getInstance().matchesIdListOrZero(code_gr, settingPage.getCode_gr())
                                        || ListMatcher.getInstance().containsValue(user_roles, settingPage.getRoles());
                                if (isAllowed)
                                {
                                    toggleButtons.get(i2).setVisibility(View.VISIBLE);
                                    toggleButtons.get(i2).setText(settingPage.getCh_title());
                                    // The tag keeps the page id that selectCheckedOffer later
                                    // matches against settingPages.
                                    toggleButtons.get(i2).setTag(settingPage.getId());
                                    cratedToggles++;
                                    // Keeps the first toggle shown. cratedToggles > 0 below
                                    // ensures it is set before it is used as a list index.
                                    if (index== -1) {
                                        index = i2;
                                    }
                                }
                            }
                        }

                    }
                }

                if (cratedToggles > 0)
                {

                    // Clearing first means the setChecked below changes state and fires a checked
                    // event to selectCheckedOffer, even if that button was already checked.
                    binding.toggleGroup.clearChecked();
                    binding.toggleGroup.setVisibility(View.VISIBLE);
                    // Check the first valid toggle button
                    MaterialButton msg = toggleButtons.get(index);
                    msg.setChecked(true);
                }
                else
                {
                    AppHelper.logError(" لايوجد بيانات - او الخدمة موقفة ",1);
                }

            }
            else
            {

                AppHelper.logError(" لايوجد بيانات - او الخدمة موقفة-2 ",1);

            }
        }
        catch (Exception ex) {
            AppHelper.logMessage("Ok", "VisibleChecked : EX  : " + ex.getMessage());
        }
    }
    public double credit = 0.00;
    public double dueAmount = 0.00;
    /**
     * The entered amount, or the offer's unit count for fixed-price offers. It is sent as
     * unit_count and amount_final.
     */
    double amount;

    /**
     * Replaced as a whole by the loader thread. It is read on the main thread only in callbacks
     * that run after the posted populateToggleButtons.
     */
    List<SettingPageOld> settingPages = new ArrayList<>();
    SettingPageOld selectedSetting =new SettingPageOld();

    /**
     * null after each reset or failed load. Pay and query refuse when it is null or empty. When
     * filled, it holds header rows as well as offers.
     */
    List<OffersBound> offers = new ArrayList<>();
    /**
     * Read by pay, query and the confirm callback. The picker and loadOffers replace it.
     */
    OffersBound selectedOffer =new OffersBound();
    SpinnerDialog offerPicker;
    /**
     * Read from txtNum when pay or query is tapped. The confirm callback uses the value held when
     * the user confirms.
     */
    public String accountNumber = "";
    /**
     * The offers as fetched, without header rows. The default selection comes from here.
     */
    List<OffersBound> fetchedOffers = new ArrayList<>();

    /**
     * The session read runs on a new thread so the UI is not blocked. The result reaches the
     * toggles through handler.post, which runs applyInitialCheck on the main thread after
     * settingPages is assigned. If the read throws, nothing is posted and the toggles stay hidden.
     */
    public void loadSettingPages()
    {
        try
        {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run()
                {
                    try {
                        settingPages = session.getSettingPages("PAGENAME","water", flag, mode);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                applyInitialCheck();

                            }
                        });

                    } catch (Exception ex) {
                        Log.d("Ok", " GetNum_State : " + ex.getMessage());
                    }
                }
            });
            thread.start();
        } catch (Exception ex) {
            Log.d("Ok", " GetNum_State : " + ex.getMessage());
        }
    }
    /**
     * Keeps any exception from populateToggleButtons inside the posted runnable, where it is only
     * logged.
     */
    private void applyInitialCheck()
    {
        try
        {
            populateToggleButtons();
        }
        catch (Exception ex)
        {
            AppHelper.logMessage("Ok", "initialCheckedToggle : EX  : " + ex.getMessage());
        }
    }
    /**
     * Picks the action by comparing the view itself. Before any offers load, offerPicker is null,
     * and the exception from tapping the offer field or type button is swallowed.
     */
    @Override
    public void onClick(View v) {
        try
        {
            if (v == payButtonLayout)
            {
                onPayClicked();
            }
            else if (v == queryButtonLayout)
            {
                onQueryClicked();
            }
            else if (v == binding.txtOfrList|| v==electrTypeButton)
            {
                offerPicker.showLegacyDialog();
            }

            else if (v == binding.btnImport)
            {
                // Opens the contact phone picker. Request code 1 is the code onActivityResult
                // waits for.
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(i, 1);

            }
        }
        catch (Exception ex)
        {

        }
    }
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked)
    {
        // Passes every check and uncheck from the toggle group to selectCheckedOffer, which
        // ignores unchecks.
        selectCheckedOffer(group,checkedId,isChecked);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no menu items of its own.
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles no items itself. Up navigation and other items go to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
