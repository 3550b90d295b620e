/*
 * Lets a logged-in user move balance to another in-app account. The form collects the recipient
 * number, amount, note and password. Once nine digits are typed, the recipient's name is fetched
 * from the server, and the transfer is sent only after a confirmation dialog. On view creation,
 * cached setting pages are read on a background thread and the first offer is loaded; its price,
 * active flag and ids drive the charged amount and the request. Number suggestions come from a
 * LooperThread worker that queries stored operations and posts results back to the main Handler.
 * The pay button's tag (1 submit, 2 reset) decides what a tap does.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.UserTransferInfo;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.TransferBinding;
import app.device.AppUtils;
import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import app.helper.Utils;
import app.payment.AlertDialogHelper;
import app.payment.PaymentConfirmDialog;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.format.AmountFormatter;
import app.common.SuggestionAdapter;

/**
 * Holds all form state in fields shared by the main thread, the worker and the network callbacks.
 * The binding is created once and reused when the view is recreated, so setup in onCreateView runs
 * only the first time.
 */
public  class  TransferFragment extends TabFragment implements View.OnClickListener {

    /**
     * Request code given to startActivityForResult for the contact picker; onActivityResult acts
     * only when the same code comes back.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Read from the "n_flag" argument and passed to getSettingPages to choose which pages are
     * loaded.
     */
    int flag;
    private String phoneNumber;
    /**
     * When this is "0" and the first offer has a note, loadOffers copies phoneNumber into the
     * number field.
     */
    private String state;
    /**
     * The amount as typed and parsed; finalAmount is this times the offer price, and that product
     * is what is checked against the balance and sent as "amount".
     */
    double transferAmount;
    double finalAmount;
    TransferBinding binding;
    private SessionPrefs session;
    TextView payButtonText, queryButtonText;
    /**
     * pageLoader is looked up in the host activity's layout, not in the binding, so it is shared
     * with whatever else the activity shows.
     */
    AVLoadingIndicatorView payProgress, queryProgress, pageLoader;
    FrameLayout payButtonLayout, queryButtonLayout;
    SuggestionAdapter offersAdapter;
    ActionBar actionBar ;
    int selectedIndex=0 ;
    private ActivityCallback callback;
    Handler handler ;
    LooperThread worker ;
    int userId = 0 ;
    /**
     * Replaced as a whole on the worker thread by searchNumber and read on the main thread by the
     * adapter after a delay; the adapter starts out bound to the initial empty list.
     */
    List<Ops> numberOps = new ArrayList<>();
    List<OffersBound> offersList = new ArrayList<>();
    public  double ratioValue = 0.0 ;
    /**
     * Written by the background thread in loadSettingPages and read only inside the runnable that
     * thread posts afterwards.
     */
    List<SettingPageOld> settingPages = new ArrayList<>();
    /**
     * Read by searchNumber: when its id is above zero, a number whose length equals its num_length
     * gets no suggestions.
     */
    SettingPageOld settingPage  = new SettingPageOld();
    /**
     * Local record of the transfer, saved just before the request and passed to AfterPay by both
     * network callbacks so the outcome can be stored against it.
     */
    Ops pendingOps  = new Ops() ;
    public  double extraValue = 0.0 ;
    DecimalFormat amountFormat;
    /**
     * Limit passed to GetDataByNumber for every suggestion lookup.
     */
    final int maxNumberLength = 47 ;
    private final int id = 1;
    /**
     * First entry of offersList once loadOffers succeeds; until then it is an empty instance, and
     * validateAndTransfer also refuses when offersList is empty.
     */
    OffersBound selectedOffer = new OffersBound();
    OfferReq offerRequest = new OfferReq();

    /**
     * Captured from the number field at validation time. The confirm callback reads this field
     * rather than the text box, so edits made while the dialog is open do not change the request.
     */
    public  String accountNumber = "" ;
    public TransferFragment() {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, e.g. 2.0 formats
        // as "2" and 3.5 as "3.5".
        amountFormat = new DecimalFormat("#.##");
        finalAmount = 0.0 ;
    }
    /**
     * Packs the number, state and flag under the keys that onCreate reads back; changing a key
     * here without changing it there loses the value.
     */
    public  static TransferFragment newInstance (String num, String state , int flag){
        TransferFragment pay = new TransferFragment() ;
        Bundle args = new Bundle();
        int getFlag = flag;
        args.putInt("n_flag", getFlag);
        args.putString("phon_num", num);
        args.putString("state",state);
        pay.setArguments(args);
        return pay;
    }

    /**
     * Reads the setting pages off the main thread, then posts to handler so the action bar and
     * views are touched only on the main thread. handler must already exist, which onCreateView
     * ensures by creating it before calling this.
     */
    public  void  loadSettingPages(){

        try {

            Thread thread = new Thread(new Runnable() {
                @SuppressLint("WrongConstant")
                @Override
                public void run() {

                    try {
                        // session is queried on the background thread; any exception here is only
                        // logged, so no toast appears and the title keeps its default.
                        settingPages =  session.getSettingPages("PAGENAME","transfer",flag,1) ;
                        handler.post( new Runnable() {

                            @SuppressLint("WrongConstant")
                            @Override
                            public void run() {
                                // Only the first page is used: it supplies the title and the offer
                                // query. An empty list shows a toast and leaves offersList empty,
                                // which later blocks validateAndTransfer.
                                if (settingPages.size() > 0) {
                                    actionBar.setTitle(settingPages.get(0).getTitle());
                                    loadOffers(settingPages.get(0));
                                }else{
                                    AppHelper.showToast(" لايوجد بيانات ", 1);

                                }

                            }
                        });
                    }catch (Exception exx){

                        Log.d("Ok",  " GetNum_State : " + exx.getMessage());

                    }



                }
            });

            thread.start();

        }catch (Exception x){
            Log.d("Ok",  " GetNum_State : " + x.getMessage());

        }
    }
    /**
     * Synchronized so that two quick text changes cannot both start or replace the worker at once.
     * Each call queues one lookup on the worker, and that lookup posts its result back to the main
     * thread.
     */
    public  synchronized   void  searchNumber(String num){

        try {

            // worker status: 0 = not started, 2 = finished
            if (worker.getStatus() == 0){
                worker.start();
                // Short pause after start before worker.handler is used below, giving the new
                // thread time to get ready.
                AppHelper.sleepQuietly(20) ;
            }else if (worker.getStatus() == 2){
                // A Java Thread cannot be started a second time, so a finished worker is replaced
                // by a new one.
                worker = new LooperThread() ;
                worker.start();
                AppHelper.sleepQuietly(20) ;
            }

            worker.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Empty input clears the suggestions. With a page id above zero and
                        // num_length 9, a nine-character number also gives an empty list, while
                        // shorter or longer input is looked up.
                        if (num.length() >0){

                            if (settingPage.getId() > 0){

                                if (num.length() !=  settingPage.getNum_length()){
                                    numberOps = Ops.getInstance().GetDataByNumber(userId,num,maxNumberLength);
                                }else{
                                    numberOps = new ArrayList<>();
                                }

                            }else{
                                numberOps = Ops.getInstance().GetDataByNumber(userId,num,maxNumberLength);
                            }

                        }else{
                            numberOps = new ArrayList<>();
                        }

                    }catch (Exception x){}

                    // The result travels back through the main handler and then waits a further 50
                    // ms before the adapter sees it. Exceptions in the lookup or the update are
                    // swallowed, which leaves the previous suggestions in place.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        offersAdapter.updateItems(numberOps);
                                    }catch (Exception fa){}
                                }
                            }, 50);

                        }
                    });

                }
            }) ;

            }catch (Exception io){}
        }
    /**
     * Builds the offer query by putting NewQuery() in front of the page's query text, with
     * parameters split on commas, e.g. "a,b" becomes {"a","b"}. Selects the first offer and fills
     * the note. A null list, an empty list or an exception each only show a toast.
     */
    public  void  loadOffers(SettingPageOld settingPage){

        OffersBound list = new OffersBound() ;
        try{

            String sql  ;
            sql = settingPage.getQuery();
            String param[] ;
            param = settingPage.getParam().split(",");
            offersList = list.GetOffersData(list.NewQuery() + sql , param) ;

            if (offersList != null) {

                if (offersList.size() >0) {

                    this.selectedOffer = offersList.get(0);
                    // A null note or the text "0" means no note of its own, so the fixed default
                    // text is shown instead.
                    if (selectedOffer.getNote() != null && ! selectedOffer.getNote().equals("0")) {

                        binding.txtNote.setText(selectedOffer.getNote());
                        try {
                            try {

                                // These returns leave loadOffers, which is harmless because
                                // nothing follows. Prefilling happens only when state is exactly
                                // "0" and the offer has a note.
                                if (this.state ==  null) return;
                                if (!this.state.equals("0")) return;
                                binding.txtNum.setText(this.phoneNumber);
                                binding.txtAmount.requestFocus();

                            } catch (Exception i) {

                            }

                        }catch (Exception p){}

                    }else{
                        binding.txtNote.setText("تحويل رصيد من حسابي الى حساب مشترك أخر داخل التطبيق");
                    }

                } else {
                    AppHelper.showToast(" لايوجد بيانات يرجى الإتصال بالنت ومن ثم تحديث الرصيد من أجل تحديث البيانات ", 1);
                }

            }else {
                AppHelper.showToast(" لايوجد بيانات يرجى الإتصال بالنت ومن ثم تحديث الرصيد من أجل تحديث البيانات ", 1);

            }

        }catch (Exception m){

            AppHelper.showToast(" لايوجد بيانات يرجى الإتصال بالنت ومن ثم تحديث الرصيد من أجل تحديث البيانات EX", 1);

        }

    }
    /**
     * Clears every field error first, so only the first failing check below shows. Checks run in a
     * fixed order and each failure returns early: network, offers present, offer active, number,
     * amount, password, non-zero amount, recipient name, password match, numeric amount, positive
     * amount, balance, and not self. Only after all pass does the confirmation dialog open.
     */
    public void   validateAndTransfer(){

        try {

            binding.layoutTxtAmount.setErrorEnabled(false);
            binding.layoutTxtAmount.setError("");
            binding.layoutTxtNum.setErrorEnabled(false);
            binding.layoutTxtNum.setError("");
            binding.layoutTxtPassword.setErrorEnabled(false);
            binding.layoutTxtPassword.setError("");
            binding.layoutTxtFullname.setErrorEnabled(false);
            binding.layoutTxtFullname.setError("");
            binding.layoutTxtTransferNote.setErrorEnabled(false);
            binding.layoutTxtTransferNote.setError("");

            // The tag is compared with an autoboxed Integer, so only an Integer tag of 1 or 2
            // matches. Any other tag falls through to the unknown-request toast.
            if (payButtonLayout.getTag().equals(1)) {

                if (!NetworkChecker.getInstance().isConnected(getBaseActivity())) {
                    AppHelper.showAlert(getBaseActivity(), "تنبية",
                            "أفتح الأنترنت أولا");
                    return;
                }
                AppHelper.hideKeyboardCurrentFocus(getActivity());
                this.accountNumber = binding.txtNum.getText().toString();
                String WholeAmount = binding.txtAmount.getText().toString();
                this.transferAmount = 0.0;
                String enteredPassword = binding.txtPassword.getText().toString();

                if (offersList == null) {
                    AppHelper.showAlert(getBaseActivity(), "خطأ",
                            "البيانات غير كاملة");
                    return;
                }

                if (offersList.size() <= 0) {
                    AppHelper.showAlert(getBaseActivity(), "خطأ",
                            "البيانات غير كاملة");
                    return;
                }

                if (selectedOffer.getIs_active() == 0) {
                    AppHelper.showAlert(getBaseActivity(), "عذراً",
                            "الخدمة غير مفعلة حاليا");
                    return;

                }

                if (accountNumber.equals("")) {
                    binding.layoutTxtNum.setErrorEnabled(true);
                    binding.layoutTxtNum.setError("ادخل رقم حساب العميل ");
                    return;
                }

                // Numbers of five characters or fewer are rejected here, e.g. "12345"; six or more
                // pass on to the next checks.
                if (accountNumber.length() <= 5) {


                    binding.layoutTxtNum.setErrorEnabled(true);
                    binding.layoutTxtNum.setError("طول رقم الحساب صغير جدا");
                    return;
                }

                if (WholeAmount.isEmpty())
                {

                    binding.layoutTxtAmount.setErrorEnabled(true);
                    binding.layoutTxtAmount.setError(" ادخل مبلغ التحويل اولا ");
                    return;

                }

                if (enteredPassword.isEmpty())
                {

                    binding.layoutTxtPassword.setErrorEnabled(true);
                    binding.layoutTxtPassword.setError("ادخل كلمة المرور اولا");
                    return;

                }


                // Matches only the exact text "0". Values such as "0.0" pass here and are caught
                // by the check after parsing.
                if (WholeAmount.trim().equals("0"))
                {
                    binding.layoutTxtAmount.setErrorEnabled(true);
                    binding.layoutTxtAmount.setError("المبلغ المدخل غير صحيح");
                    return;
                }

                // txtFullname is filled only by a successful lookup in fetchUserInfo and is
                // cleared whenever the number leaves nine characters. An empty name therefore
                // means the recipient has not been confirmed.
                if (binding.txtFullname.getText().toString().isEmpty()){
                    binding.layoutTxtNum.setErrorEnabled(true);
                    binding.layoutTxtNum.setError("يرجى تحديد حساب المشترك اولاً");
                    return;
                }

                // The password is compared with the copy stored in the session; no server call is
                // made for this check.
                if (!enteredPassword.equals(session.getUser().getUserpassword()))
                {
                    binding.layoutTxtPassword.setErrorEnabled(true);
                    binding.layoutTxtPassword.setError(" كلمة السر غير صحيحة ... ");
                    return;
                }

                // Checked before parseDouble so that malformed text gets a field error instead of
                // landing in the outer catch.
                if (!AppHelper.isDecimalNumber(WholeAmount)) {

                    binding.layoutTxtAmount.setErrorEnabled(true);
                    binding.layoutTxtAmount.setError(" المبلغ الذي أدخلتة غير صحيح ... ");
                    return;

                }
                this.transferAmount = Double.parseDouble(WholeAmount);


                if ( transferAmount <= 0){
                    binding.layoutTxtAmount.setErrorEnabled(true);
                    binding.layoutTxtAmount.setError("المبلغ المدخل غير صحيح");
                    return;
                }

                // The charge is the entered amount times the offer price, rounded by
                // multiplyRounded; e.g. 1000 at a price of 1.02 gives 1020, and that figure is
                // tested against the stored balance.
                this.finalAmount = AppHelper.multiplyRounded(transferAmount,selectedOffer.getPrice());
                String WholeBalance = session.getUser().getBalance();

                if (!Utils.isBalanceSufficient(String.valueOf(finalAmount),WholeBalance)){
                    AppHelper.showToast(getResources().getString(R.string.act_wrong_balance), 0);
                    return;
                }

                if (accountNumber.equals(session.getUser().getUserlogname())) {
                    binding.layoutTxtNum.setErrorEnabled(true);
                    binding.layoutTxtNum.setError("لايمكنك التحويل لنفسك");
                    return;
                }

                // This model feeds only the confirmation dialog. It carries both the entered
                // amount and the charged amount so the user sees each before confirming.
                ConfirmPay confirmModel = new ConfirmPay();
                confirmModel.setNameOperateor(selectedOffer.getProduct_Name());
                confirmModel.setType(1);
                confirmModel.setAmount(transferAmount);
                confirmModel.setFinalAmount(finalAmount);
                confirmModel.setAmountWord(String.valueOf( transferAmount));
                confirmModel.setFinalAmountWord(String.valueOf( finalAmount));
                confirmModel.setExtraName(selectedOffer.getProduct_Name());
                confirmModel.setSubTitle(selectedOffer.getService_name());
                confirmModel.setName(binding.txtFullname.getText().toString());
                confirmModel.setNumber(accountNumber);
                confirmModel.setFlage(1);
                confirmModel.setCount(1.0);
                confirmModel.setTitle(getString(R.string.title_pay_confirm_transfer));
                confirmModel.setOffer_Id(selectedOffer.getOffer_Id());
                confirmModel.setCompany(selectedOffer.getCompany_id());
                confirmModel.setImg_Url(selectedOffer.getImg());
                confirmModel.setUserLogName(session.getUser().getUserlogname());
                confirmModel.setPrice_note(selectedOffer.getPrice_note());
                confirmModel.setPrice_online(selectedOffer.getPrice_online());
                confirmModel.setOffer(selectedOffer);
                confirmModel.setSettingPageOld(new SettingPageOld());
                AppHelper.hideKeyboard(getActivity());
                // Hides the pay button and shows its progress indicator. onCancel restores them,
                // and so do both network callbacks in submitOffer.
                AppHelper.updateButtonsVisibility(false, payButtonText, payButtonLayout, queryButtonLayout, payProgress, this);
                PaymentConfirmDialog dialog = DialogBuilder.with(getBaseActivity()).createConfirmDialog(confirmModel, 21);

                dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                    @Override
                    public void onCancel(View v) {
                        dialog.dismissFragment();
                        AppHelper.updateButtonsVisibility(true,  payButtonText, payButtonLayout, queryButtonLayout, payProgress,TransferFragment.this);
                    }

                    @Override
                    public void onConfirm(View v) {
                        dialog.dismissFragment();
                        // The user id is an int, so + concatenates it with the timestamp text,
                        // e.g. 42 and "123456" give "42123456".
                        String transactionId = session.getUser().getUserid() + Utils.currentTimestampId();
                        binding.txtResult.setText(" جــاري تنفيذ العملية ... ");

                        // تعبئة وإنشاء كائن الطلب والبيانات ...
                        OfferReq offerRequest = new OfferReq();
                        // ac 1 marks this request; submitOffer's callbacks use ac == 1 to restore
                        // the pay button pair rather than the query pair.
                        offerRequest.setAc(Integer.parseInt("1")) ;
                        offerRequest.setNum(accountNumber) ;
                        offerRequest.setTransctionid(transactionId) ;
                        // amount_final and unit_count carry the entered amount, while amount
                        // carries the charged finalAmount as text.
                        offerRequest.setAmount_final(transferAmount);
                        offerRequest.setUnit_count(transferAmount);
                        offerRequest.setAmount(String.valueOf(finalAmount)) ;
                        offerRequest.setName(binding.txtFullname.getText().toString());
                        offerRequest.setCompany(selectedOffer.getCompany_id()) ;
                        offerRequest.setProduct_type(selectedOffer.getProduct_Type()) ;
                        offerRequest.setOffer_id(selectedOffer.getOffer_Id()) ;
                        offerRequest.setLatitude(session.getValue("latitude")) ;
                        offerRequest.setLongitude(session.getValue("longitude")) ;
                        offerRequest.setNTE(binding.txtTransferNote.getText().toString());
                        offerRequest.setUserBalance(Double.parseDouble(session.getUser().getBalance()));

                        pendingOps = new Ops();
                        // The local record is saved before the network call, so AfterPay can
                        // attach the outcome to it in either callback.
                        pendingOps = Ops.getInstance().SaveInsert(session.getUser().getUserid(),offerRequest,selectedOffer,Ops.REQ_OVER_NET);

                        submitOffer(offerRequest);

                    }
                });

            } else if (payButtonLayout.getTag().equals(2)) {


                // Tag 2 turns a tap into a form reset instead of a new transfer.
                resetForm();

            } else {

                AppHelper.showToast("طلب غير معروف", 1);

            }

        }catch (Exception m){

            // Any exception during validation ends here with a toast, and the page loader is
            // hidden.
            AppHelper.showToast("Ex يرجى المحاولة لاحقاً", 1);
            pageLoader.setVisibility(View.GONE);


        }

    }
    /**
     * Sends only some request fields as a map; the name, location and user balance set in
     * onConfirm are not included. Each reply first goes to AfterPay, then updates the UI only if
     * the fragment is still attached.
     */
    private  void  submitOffer(OfferReq offerRequest){


        if (!NetworkChecker.getInstance().isConnected(getBaseActivity())) {
            AppHelper.showToast("أفتح الأنترنت أولا",1);
            return ;
        }


        Map<String,Object> params = new HashMap<>();
        params.put("ac",offerRequest.getAc());
        params.put("company",offerRequest.getCompany());
        params.put("product_type",offerRequest.getProduct_type());
        params.put("offer_id",offerRequest.getOffer_id());
        params.put("num",offerRequest.getNum());
        params.put("transctionid",offerRequest.getTransctionid());
        params.put("NTE",offerRequest.getNTE());
        params.put("amount_final",offerRequest.getAmount_final());
        params.put("amount",offerRequest.getAmount());

        // Clears the in-progress text set in onConfirm before the request is queued.
        binding.txtResult.setText("");

        ApiClient.getApi().getStatusSavByMap(params).enqueue(new Callback<HelpPropTwo<StatusSav>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {

                try {

                    // Called before the isAdded check, so the stored operation gets the server
                    // result even after the user leaves the screen.
                    Ops.getInstance().AfterPay(getContext(),pendingOps,offerRequest,response,false,null);

                    if (isAdded()) {

                        if (getActivity() != null) {

                            binding.txtResult.setText("");
                            // ac decides which button pair is restored; for this screen it is
                            // always 1, so the pay button comes back.
                            if (offerRequest.getAc() == 1) {

                                AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, queryButtonLayout, payProgress, TransferFragment.this);

                            } else {

                                AppHelper.updateButtonsVisibility(true, queryButtonText, queryButtonLayout, payButtonLayout, queryProgress, TransferFragment.this);

                            }
                            if (response.isSuccessful() && response.body() != null) {

                                if (response.body().getRecode() == 1) {

                                    // On success the message is shown in a dialog and in the
                                    // result text. The form is reset both at once and again when
                                    // the dialog is confirmed.
                                    binding.txtResult.setText(response.body().getRedesc());
                                    AppHelper.showResultDialog(getBaseActivity(), getResources().getString(R.string.success_proc) ,response.body().getRedesc(),"موافق",1, new AlertDialogHelper.DialogClickListener() {
                                        @Override
                                        public void onConfirm() {

                                            resetForm();

                                        }
                                    });
                                    // The tag goes back to 1 so the next tap submits again.
                                    payButtonLayout.setTag(Integer.valueOf(1));
                                    resetForm();
                                    // The new balance comes from the response and is written to
                                    // the session before the action bar title is refreshed from
                                    // it.
                                    session.setBalance(String.valueOf(response.body().getData().getRebalance()));
                                    showAccountNumber();
                                    AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);

                                } else if (response.body().getRecode() == 4400) {

                                    // Code 4400 shows the server message and then logs the user
                                    // out after a delay.
                                    AppHelper.showToast(response.body().getRedesc(), 1);
                                    AppHelper.delayedLogout(getBaseActivity());

                                }else if (response.body().getRecode() == 5) {

                                        // Code 5 updates the stored balance and shows the message
                                        // but does not reset the form.
                                        session.setBalance(String.valueOf(response.body().getData().rebalance));
                                        AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                                        binding.txtResult.setText(response.body().getRedesc());


                                }else {

                                    // Any other result code shows the server message in a dialog
                                    // and in the result text.
                                    DialogHelper.showDialog(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRedesc(), 2);
                                    binding.txtResult.setText(response.body().getRedesc());

                                }

                            } else if (response.code() == 401) {

                                // HTTP 401 shows the stopped-account message and logs out. Other
                                // unsuccessful replies show only a toast.
                                DialogHelper.showDialog(AppHelper.asAppCompatActivity(getActivity()), "", getString(R.string.stop_account), 2);
                                AppHelper.delayedLogout(getBaseActivity());

                            } else {

                                AppHelper.showToast(" لايوجد إستجابة حاليا ", 1);

                            }

                        }

                    }



                }catch (Exception x){

                    x.getMessage();

                    AppHelper.showToast(" Ex : " + App.getAppContext().getString(R.string.no_internet_no_confirm), 1);

                }
                

            }

            @Override
            public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable t) {

                try {

                    // The failure flag is true and the throwable is passed along, so the stored
                    // operation is updated even when no reply arrived.
                    Ops.getInstance().AfterPay(getContext(),pendingOps,offerRequest,null,true,t);

                    if (isAdded() && getActivity() != null) {

                        if (offerRequest.getAc() == 1) {
                            AppHelper.updateButtonsVisibility(true, payButtonText, payButtonLayout, queryButtonLayout, payProgress, TransferFragment.this);
                        } else {
                            AppHelper.updateButtonsVisibility(true, queryButtonText, queryButtonLayout, payButtonLayout, queryProgress, TransferFragment.this);
                        }
                        // Network errors show the no-internet text in both a toast and the result
                        // field. Other failures show only the no-confirm toast.
                        if (AppHelper.isNetworkError(t.getMessage())) {

                            AppHelper.showToast(getString(R.string.no_internet), 1);
                            binding.txtResult.setText(getString(R.string.no_internet));

                        } else {

                            AppHelper.showToast(getString(R.string.no_internet_no_confirm), 1);


                        }

                    }else{

                        AppHelper.showToast( App.getAppContext().getString(R.string.no_internet_no_confirm), 1);

                    }
                }catch (Exception x){


                }

            }
        });



    }
    /**
     * Looks up the recipient's display name by login name. The name and result are cleared first
     * so a name from the previous number cannot remain. Every attached callback path hides the
     * page loader.
     */
    private  void  fetchUserInfo(String num){

        if (!NetworkChecker.getInstance().isConnected(getBaseActivity())) {
            AppHelper.showToast("أفتح الأنترنت أولا",1);
            return ;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("userlogname",num);
        binding.txtFullname.setText("");
        binding.txtResult.setText("");
        ApiClient.getApi().getUserTransferInfo(params).enqueue(new Callback<HelpRespData<UserTransferInfo>>() {
            @Override
            public void onResponse(Call<HelpRespData<UserTransferInfo>> call, Response<HelpRespData<UserTransferInfo>> response) {
                try {

                    if (getActivity() != null && isAdded()) {

                            pageLoader.setVisibility(View.GONE);
                            binding.layoutTxtNum.setErrorEnabled(false);
                            binding.layoutTxtNum.setError("");
                            binding.txtResult.setText("");
                            if (response.isSuccessful() && response.body() != null) {

                                if (response.body().getRC() == 1) {

                                    // RC 1 fills txtFullname, which is what lets
                                    // validateAndTransfer proceed.
                                    binding.txtFullname.setText(response.body().getData().getName());

                                } else {

                                    binding.layoutTxtNum.setErrorEnabled(true);
                                    binding.layoutTxtNum.setError(response.body().getRD());
                                    // A server-side refusal shows its message on the field and in
                                    // a dialog timed at 5000 ms.
                                    DialogHelper.showTimedDialog(getBaseActivity(), "", response.body().getRD(),7,5000);

                                }

                            } else if (response.code() == 401) {
                                DialogHelper.showTimedDialog(getBaseActivity(), "", "تم إيقاف الحساب الرجاء محاولة التسجيل مرة أخرى", 7, 5000);
                                AppHelper.delayedLogout((AppCompatActivity) getActivity());

                            } else {

                                // Other HTTP codes show the code on the field, e.g. 500 appears
                                // after the failure word.
                                binding.layoutTxtNum.setErrorEnabled(true);
                                binding.layoutTxtNum.setError(" فشل " + String.valueOf(response.code()));

                            }

                    }

                }catch (Exception p){

                    AppHelper.showToast(" فشل ", 1);

                }

            }

            @Override
            public void onFailure(Call<HelpRespData<UserTransferInfo>> call, Throwable t) {

                try{

                FragmentActivity activity = getActivity();
                // The default message is replaced by the no-internet string only when
                // isNetworkError matches the throwable's message.
                String errorMsg  = "تحقق من الإتصال بالإنترنت" ;
                if (activity != null && isAdded()) {

                        pageLoader.setVisibility(View.GONE);
                        if (AppHelper.isNetworkError(t.getMessage())){

                            AppHelper.showToast(getString(R.string.no_internet),1);
                            errorMsg = getString(R.string.no_internet);

                        }

                        binding.layoutTxtNum.setErrorEnabled(true);
                        binding.layoutTxtNum.setError(errorMsg);



                }else{
                    AppHelper.showToast( "تحقق من الإتصال بالإنترنت",1);
                }
            }catch (Exception x){

                    AppHelper.showToast( "تحقق من الإتصال بالإنترنت EX",1);

            }

            }
        });

    }
    /**
     * Shows the loader, which the callbacks of fetchUserInfo hide. The status text is set after
     * the call is queued, but the callback runs later on the main thread, so the text shows until
     * the reply clears it.
     */
    private  void   startNameLookup(String num){

        try  {

            AppHelper.hideKeyboardCurrentFocus(getActivity());
            pageLoader.setVisibility(View.VISIBLE);
            fetchUserInfo(num);
            binding.txtResult.setText("جاري جلب الاسم ... ");

        }catch (Exception xx){}

    }
    /**
     * Shows the user's own login name as their account number.
     */
    public  void  showAccountNumber(){

        String num  = session.getUser().getUserlogname()  ;
        binding.txtMyUserLogName.setText(  getString(R.string.my_account_number) +" " +num );

    }
    /**
     * Returns the form to submit mode. Clearing txtNum fires the number watcher with empty text,
     * which also empties the suggestions and the recipient name.
     */
    public   void   resetForm(){
        binding.txtResult.setText("");
        binding.txtPassword.setText("");
        binding.txtFullname.setText("");
        binding.txtAmount.setText("");
        binding.txtAmountWord.setText("");
        payButtonLayout.setTag(Integer.valueOf(1));
        payButtonText.setText(getString(R.string.transfer_acount));
        binding.txtTransferNote.setText("");
        binding.txtAmountWord.setVisibility(View.GONE);
        binding.txtAmountWord.setText("");
        binding.txtNum.setText("");

    }
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only a successful pick with PICK_CONTACT is handled. Setting the number fires the
        // watcher, so a nine-digit pick starts the name lookup.
        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {
                case ( PICK_CONTACT):
                    try {

                        String number =   AppHelper.getContactNumber(data) ;

                            // Numbers not starting with "7" are refused with a field error and the
                            // field keeps its old text.
                            if (number.startsWith("7")){

                                binding.txtNum.setText(number);

                            }else{
                                binding.layoutTxtNum.setErrorEnabled(true);
                                binding.layoutTxtNum.setError("يجب ان يبداء الرقم بـ 7");

                            }

                    }catch (Exception x){


                    }

                    break;
            }
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback is set only when the host implements ActivityCallback; onDetach sets it back to
        // null.
        if (context instanceof ActivityCallback) {
            callback = (ActivityCallback) context;
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        try {
            // Clicks are told apart by view identity; the three views register this fragment as
            // their listener in onCreateView.
            if (v == payButtonLayout) {
                validateAndTransfer();
            } else if (v == queryButtonLayout) {
                // the query button has no action on this screen
            } else if (v == binding.btnImport) {

                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, PICK_CONTACT);

            }
        }catch (Exception p){}

    }

    @Override
    public void   onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Arguments come from newInstance. Without them, flag stays 0 and the number and state
        // stay null.
        if (getArguments() != null) {
            flag = getArguments().getInt("n_flag");
            phoneNumber = getArguments().getString("phon_num");
            state = getArguments().getString("state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // On later view creations the existing binding is returned and no setup runs again, so
        // listeners, the worker and loadSettingPages are set up only once.
        if(binding != null){
            return binding.getRoot();
        }
        binding = TransferBinding.inflate(inflater, container, false);
        try {
            session = new SessionPrefs(getContext());
            // handler and worker must exist before loadSettingPages and the number watcher can use
            // them.
            handler = new Handler();
            worker = new LooperThread();
            // Leaves before session.getUser is used when no user is logged in, returning the bare
            // layout.
            if (!AppHelper.isLoggedIn()) {
                AppHelper.delayedLogout(getBaseActivity());
                return binding.getRoot();
            }
            userId = session.getUser().getUserid();
            actionBar = getBaseActivity().getSupportActionBar();
            actionBar.setTitle("تحويل رصيد");
            AppUtils.setNavigationBarColor(getBaseActivity(), 0);
            payButtonLayout = binding.getRoot().findViewById(R.id.lyl_btn_pay);
            queryButtonLayout = binding.getRoot().findViewById(R.id.lyl_btn_query);
            payButtonText = binding.getRoot().findViewById(R.id.txt_btn_pay);
            payButtonText.setText(getString(R.string.transfer_acount));
            queryButtonText = binding.getRoot().findViewById(R.id.txt_btn_query);
            payProgress = binding.getRoot().findViewById(R.id.prog_btn_pay);
            queryProgress = binding.getRoot().findViewById(R.id.prog_btn_query);
            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payProgress.setIndicator("BallBeatIndicator");
            queryProgress.setIndicator("BallBeatIndicator");
            binding.txtAmountWord.setVisibility(View.GONE);
            pageLoader = getActivity().findViewById(R.id.prgLoading);
            pageLoader.setVisibility(View.GONE);
            binding.btnImport.setOnClickListener(this);
            payButtonLayout.setOnClickListener(this);
            queryButtonLayout.setOnClickListener(this);
            payButtonLayout.setTag(Integer.valueOf(1));
            binding.txtNum.requestFocus();
            AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
            // Watcher ids: 1 is the number, 2 the amount, 3 the password.
            binding.txtNum.addTextChangedListener(new FieldWatcher(1));
            showAccountNumber() ;
            binding.txtAmount.addTextChangedListener(new FieldWatcher(2));
            binding.txtPassword.addTextChangedListener(new FieldWatcher(3));
            // The adapter is tied to txtNum and starts with the current list; searchNumber later
            // swaps the list and calls updateItems.
            offersAdapter = new SuggestionAdapter(getContext(),binding.txtNum);
            offersAdapter.setItems(numberOps);


            loadSettingPages();

        }catch (Exception x){



        }
        return binding.getRoot() ;

    }
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
    @Override
    public void onStop() {
        super.onStop();
        try{

            // A running worker's looper is quit safely on API 18 and later. searchNumber replaces
            // a worker whose status is 2 with a new thread on the next lookup.
            if (worker != null) {

                // status 1: the worker thread is running
                if ( worker.getStatus() == 1 ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        worker.looper.quitSafely();

                    }

                }

            }

        }catch (Exception m){


        }

    }
    @Override
    public  void  onResume(){
        super.onResume();
    }
    /**
     * Empty interface; onAttach keeps the host only when it implements it.
     */
    public  interface   ActivityCallback{}
    /**
     * One watcher class serves three fields; fieldId picks the behaviour, and all work happens in
     * onTextChanged.
     */
    @SuppressLint("WrongConstant")
      class  FieldWatcher implements TextWatcher
    {

          int fieldId  = 0 ;
          public FieldWatcher(int fieldId) {

            this.fieldId = fieldId;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {



        }
        /**
         * Exceptions are swallowed, so a failure while handling one change leaves the field text
         * as typed.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                if (fieldId == 1) {
                    String old  =  binding.txtNum.getText().toString() ;
                    String getText  =  s.toString() ;

                    // Each accepted prefix is stripped along with spaces, e.g. "+967 712345678"
                    // becomes "712345678". setText fires this watcher again with the stripped
                    // text, and return ends the current pass.
                    if (getText.startsWith("+967")) {
                                getText = getText.replace("+967", "").replace(" ", "");
                                binding.txtNum.setText(getText);
                                return;
                            }
                    if (getText.startsWith("00967")) {
                                getText = getText.substring(5).replace(" ", "");
                                binding.txtNum.setText(getText);
                                return;
                            }
                    if (getText.startsWith("967")) {
                                getText = getText.substring(3).replace(" ", "");
                                binding.txtNum.setText(getText);
                                return;
                            }


                    // Every change, including deletions, asks for new suggestions.
                    searchNumber(s.toString());

                    // Five characters or fewer clear any number error, matching the length check
                    // in validateAndTransfer.
                    if (s.length() <= 5) {

                        binding.layoutTxtNum.setErrorEnabled(false);
                        binding.layoutTxtNum.setError("");

                    }
                    // At exactly nine characters the number must not be the user's own, must start
                    // with an accepted prefix and must be all digits before the name lookup
                    // starts.
                    if (s.length() == 9) {

                        if (session.getUser().getUserlogname().equals(s.toString())) {

                            binding.layoutTxtNum.setErrorEnabled(true);
                            binding.layoutTxtNum.setError("لا يمكن التحويل لنفس المستخدم ...");

                            AppHelper.hideKeyboardCurrentFocus(getActivity());
                            return;
                        }
                        if (old.length() == 9 && old.startsWith("73")
                                || old.startsWith("71")
                                || old.startsWith("70")
                                || old.startsWith("77")) {

                            if (!AppHelper.isIntegerNumber(old)){

                                binding.layoutTxtNum.setErrorEnabled(true);
                                binding.layoutTxtNum.setError("يجب ان يكون الرقم عدد صحيح");
                                return;

                            }
                            binding.layoutTxtNum.setErrorEnabled(false);
                            binding.layoutTxtNum.setError("");
                            startNameLookup(old);

                        } else {

                            binding.layoutTxtNum.setErrorEnabled(true);
                            binding.layoutTxtNum.setError("بجب ان يبدأ الرقم بــ 73 او 71 او 77 او 70");

                        }


                    } else {
                        // Any other length clears the name, so a transfer is blocked until a
                        // nine-digit number is looked up again.
                        binding.txtFullname.setText("");
                    }


                } else if (fieldId == 2) {

                    // Amount words are updated only for up to seven characters; longer input
                    // leaves the previous words shown.
                    if (s.length() <= 7) {

                        if (s.equals("") || s.length() == 0) {
                            binding.txtAmountWord.setText("");
                            binding.txtAmountWord.setVisibility(View.GONE);
                            return;
                        }

                        // A valid decimal such as "1500" shows its words; invalid text hides the
                        // words line.
                        if (AppHelper.isDecimalNumber(String.valueOf(s))) {

                            binding.txtAmountWord.setVisibility(View.VISIBLE);
                            binding.txtAmountWord.setText(AmountFormatter.toWords(Double.parseDouble(s.toString())));

                        } else {
                            binding.txtAmountWord.setVisibility(View.GONE);
                            binding.txtAmountWord.setText("");
                        }

                    }


                } else if (fieldId == 3) {

                    // Typing in the password field clears its error.
                    binding.layoutTxtPassword.setErrorEnabled(false);
                    binding.layoutTxtPassword.setError("");

                }
            }catch (Exception x){

            }

        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
