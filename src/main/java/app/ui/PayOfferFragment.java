/*
 * Drives a screen where the user picks a service page, enters a subscriber number, queries that
 * number's account and pays for an offer. Setting pages are read from the session and turned into
 * toggle buttons, and checking one sets selectedPage. configureView then lays out the form, and
 * loadOffersFor fills offers and the grid. Typing in the number field runs PhoneTextWatcher, which
 * strips a country prefix, validates the number and asks a LooperThread for past operations to
 * suggest. Query (ac 2) and pay (ac 1) both go through sendRequest, which sends a map with
 * Retrofit and passes query results to handleResponse. The methods share selectedPage,
 * selectedOffer, offers, pageItems, packagePrice and pendingFlag, and background work posts its UI
 * changes through mainHandler.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model.AdslBoundList;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.report.OpsRep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import app.adapters.OffersAdapter;
import app.api.ApiClient;
import app.binding.AdslBinding;
import app.device.AppUtils;
import app.device.ToggleGroupHelper;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.ListMatcher;
import app.helper.LooperThread;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import app.helper.Utils;
import app.payment.AlertDialogHelper;
import app.payment.PaymentConfirmDialog;
import app.common.SuggestionAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayOfferFragment extends TabFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Created once in onCreateView and kept, so a recreated view reuses the same layout and its
     * field contents.
     */
    AdslBinding binding;
    RecyclerView recyclerView;
    GridLayoutManager gridManager;
    OffersAdapter offerAdapter;
    List<AdslBoundList> pageItems;
    ActionBar actionBar;
    /**
     * Units the user asked for: the typed amount for kind-1 offers, otherwise the offer's unit
     * count. submitPayment resets all three amounts to zero before each attempt.
     */
    double enteredAmount;
    /**
     * Money charged for the payment; this is the value checked against the user's balance and sent
     * as "amount".
     */
    double payAmount;
    /**
     * Amount shown in the confirm dialog; it equals enteredAmount in both branches of
     * submitPayment.
     */
    double finalAmount;
    private SessionPrefs session;
    private OpsRep renewReport;
    AVLoadingIndicatorView queryProgress, payProgress, pageLoader;
    FrameLayout payLayout, queryLayout;
    TextView payText, queryText;
    boolean initialized = false;
    /**
     * Last query result handled by handleResponse; the info button replays its text, and
     * resetFields sets it back to null.
     */
    HelpPropTwo<StatusSav> response;
    /**
     * Number suggestions. The worker thread replaces the list, then updateItems on the main thread
     * hands it to numberSuggest.
     */
    List<Ops> operations = new ArrayList<>();
    SuggestionAdapter numberSuggest;
    int userId;
    /**
     * Background looper for suggestion lookups. As used here, status 0 means not started, 1 means
     * running and 2 means quit by onStop.
     */
    LooperThread worker;
    /**
     * Price returned by the last successful query. The next request sends it once as "cur_pkg",
     * and any edit of the number field resets it to zero.
     */
    double packagePrice;
    /**
     * True while a pay request is in flight; offer taps are ignored until the response or failure
     * clears it.
     */
    boolean pendingFlag = false;
    /**
     * Bound to the looper of the thread that runs onCreateView, so background threads use it to
     * run UI updates there.
     */
    Handler mainHandler = null;
    User user;
    OffersBound selectedOffer = new OffersBound();                 //العرض الحالي أو المختار
    List<OffersBound> offers = new ArrayList<>();                  //قائمة العروض التي تمثل الصفحة الحالية
    SettingPageOld selectedPage = new SettingPageOld();            //صفحة الإعداد الحالية أو المختارة
    List<SettingPageOld> pages = new ArrayList<>();                //قائمة صفحات الإعداد الكاملة
    OfferReq pendingRequest = new OfferReq();
    /**
     * Local operation record created before a payment is sent; the response and failure callbacks
     * hand it to AfterPay.
     */
    Ops ops = new Ops();

    /**
     * flag comes from the "n_flag" argument and selects which setting pages getSettingPages
     * returns.
     */
    int id = 0, typePage = 0, flag = 0, openType = 0;
    private final int defaultMode = 1;

    /**
     * The list currently handed to the adapter; each refresh builds a new copy instead of changing
     * the source list.
     */
    List<IReport> visibleItems = new ArrayList<>();

    public PayOfferFragment() {
        // Required empty public constructor
    }

    /**
     * Colours the action bar, status bar and navigation bar and tints the import button. Any
     * exception is swallowed, so a missing action bar leaves the old colours and onResume carries
     * on.
     */
    private void applyTheme() {
        try {
            actionBar = getBaseActivity().getSupportActionBar();
            AppHelper.setStatusBarColor(getBaseActivity(), R.color.colorPrimary);
            AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorPrimary);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
            binding.btnImport.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            // logic to avoid crash
        }
    }

    /**
     * Called for every toggle change. Unchecking the previous button also fires here with
     * isChecked false, and that event is ignored, so the work runs once per switch.
     */
    private void onToggleChecked(MaterialButtonToggleGroup group,
                                 int checkedId,
                                 boolean isChecked) {
        if (isChecked) {
            try {
                binding.layoutNum.setErrorEnabled(false);
                binding.layoutNum.setError("");
                // The form is wiped before the new page is applied, so no value or result from the
                // previous page can leak into a payment on the new one.
                hideOffers();
                // Nulling these makes submitPayment and queryBalance refuse to act until
                // loadOffersFor has filled them for the new page.
                offers = null;
                selectedOffer = null;
                binding.txtAmount.setText("");
                binding.txtNamePay.setText("");
                AppHelper.hideKeyboard(getBaseActivity());
                selectedPage = new SettingPageOld();
                // A fresh empty list makes showPageList read the new page's list, because it only
                // reads when pageItems is empty.
                pageItems = new ArrayList<AdslBoundList>();
                binding.txtBalance.setText("");
                binding.txtDateOff.setText("");
                binding.txtPrice.setText("");
                binding.txtMinPay.setText("");
                binding.txtCallBal.setText("");
                binding.lylBalance.setVisibility(View.INVISIBLE);
                // With no pages loaded there is nothing to match the button against, so the
                // cleared form is left as it is.
                if (pages.size() == 0) {
                    AppHelper.logError(" لايوجد بيانات الخدمة  ", 1);
                    return;
                }
                AppHelper.logMessage("Ok", "PositionCheckedNew:_off_list_selected.size()  : " + pages.size());
                MaterialButton checkedBtn = group.findViewById(group.getCheckedButtonId());
                // The button tag holds a page id, not an index; the loop below picks the page with
                // that id. If several share it, the last one wins.
                int pos = (int) checkedBtn.getTag();
                for (int index = 0; index < pages.size(); index++) {
                    if (pages.get(index).getId() == pos)
                        selectedPage = pages.get(index);
                }
                // If no page matched, selectedPage is still the blank object created above, and
                // configureView stops unless its id is positive.
                configureView(false);
                // Only a row of more than three buttons is scrolled to bring the checked one into
                // view.
                if (group.getChildCount() > 3)
                    AppHelper.scrollToCheckedButton(getContext(), checkedBtn, binding.horzScroll);
            } catch (Exception ex) {
                AppHelper.showToast("EX :PositionCheckedNewToggle: " + ex.getMessage(), 1);

            }
        }
    }

    /**
     * Builds the page toggle buttons from pages and opens the page to show. With one page and no
     * buttons, that page is shown straight away.
     */
    private void applyInitialSelection() {
        try {

            // The listener is added before the buttons are built, so any button that
            // populateButtons checks already reaches onToggleChecked.
            setupToggleListener();
            int btnToSelectId = 0;
            // The return value is the number of buttons added; zero or less means there is no
            // toggle row to choose from.
            int size = ToggleGroupHelper.getInstance().populateButtons(getContext(), btnToSelectId, user, pages, binding.toggleGroup, binding.horzScroll);
            if (size <= 0) {
                // A single page gets no toggle button; it is opened directly.
                if (pages.size() == 1) {
                    selectedPage = pages.get(0);
                    configureView(false);
                    return;
                }
                // Reached when there are no pages or no buttons were made for several pages; the
                // form stays empty apart from this log.
                AppHelper.logError("start لايوجد بيانات - او الخدمة موقفة ", 1);
                return;
            }

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "initialCheckedToggle : EX  : " + ex.getMessage());
        }
    }

    /**
     * Sets up the first four-column grid and an adapter with an empty list; later methods swap in
     * the layout manager and items they need.
     */
    private void setupRecycler() {
        try {
            gridManager = new GridLayoutManager(getBaseActivity(), 4);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Every cell takes one span, so four items fit on each row.
                    return 1;
                }
            });
            recyclerView.setLayoutManager(gridManager);
            recyclerView.setHasFixedSize(true);
            final List<IReport> items = new ArrayList<>();
            recyclerView.setVisibility(View.VISIBLE);
            offerAdapter = new OffersAdapter(getBaseActivity(), items, 1 + 24 + 24, 2);
            recyclerView.setAdapter(offerAdapter);


            // One listener serves both kinds of items the grid can hold, told apart by type.
            offerAdapter.setOnItemClickListener(new OffersAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, IReport item, int position) {
                    if (item instanceof AdslBoundList) {
                        // The cast to int drops any fraction, so a list price of 1500.75 puts
                        // "1500" in the amount field.
                        int price = (int) ((AdslBoundList) item).getPrice();
                        // When the page sets a number length, a list item fills the amount only
                        // after a full-length number has been typed; otherwise the number field
                        // shakes with an error.
                        if (selectedPage.getNum_length() > 0) {
                            if (selectedPage.getNum_length() == binding.txtNum.getText().toString().length())
                                binding.txtAmount.setText(String.valueOf(price));
                            else {
                                binding.layoutNum.setError(" ادخل رقم الهاتف ");
                                binding.layoutNum.setErrorEnabled(true);
                                YoYo.with(Techniques.Shake).playOn(binding.layoutNum);
                            }
                        } else {
                            binding.txtAmount.setText(String.valueOf(price));

                        }
                    } else if (item instanceof OffersBound) {
                        // While a payment is pending, taps on offers do nothing, so a second
                        // payment cannot start from the grid.
                        if (pendingFlag)
                            return;
                        selectedOffer = (OffersBound) item;
                        // A fixed offer is paid at once: the tap goes straight into validation and
                        // the confirm dialog, with no pay button press.
                        submitPayment();
                    }

                }

            });


        } catch (Exception ex) {
            AppHelper.showToast(" اعدادات الصفحة غير متوفرة Rec EX", 1);

        }


    }

    /**
     * Builds the fragment with the two values that onCreate reads back under the same keys. The
     * "renew" and "type_page" keys are not set here, so onCreate gets null and 0 for them.
     */
    public static PayOfferFragment newInstance(int flag, int openType) {
        PayOfferFragment fragment = new PayOfferFragment();
        Bundle args = new Bundle();
        args.putInt("n_flag", flag);
        args.putInt("n_type_open", openType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the result of a query (any request that is not ac 1). Recode 1 fills the balance
     * panel, and any other code only shows the message.
     */
    public void handleResponse(OfferReq request, HelpPropTwo<StatusSav> res) {
        try {
            // Earlier values are cleared first, so a field missing from this response does not
            // show the value from a previous one.
            resetFields(false);
            response = res;
            if (res.getRecode() == 1) {
                AppHelper.setHtmlText(binding.txtResult, res.getRedesc());
                DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", res.getRedesc(), 6, 950000);
                // Counts how many detail rows were filled; the balance panel and info button
                // appear only if at least one was.
                int show = 0;
                if (res.getData().getPrice() > 0) {
                    binding.txtPrice.setText(String.valueOf(res.getData().getPrice()));
                    show++;
                    binding.lylTxtPrice.setVisibility(View.VISIBLE);
                }

                // Text values of one character or less are treated as empty and their rows stay
                // hidden.
                if (res.getData().getRemaine() != null && res.getData().getRemaine().length() > 1) {
                    binding.txtBalance.setText((res.getData().getRemaine()));
                    show++;
                    binding.lylTxtBalance.setVisibility(View.VISIBLE);
                }

                if (res.getData().getDate_off() != null && res.getData().getDate_off().length() > 1) {
                    binding.txtDateOff.setText((res.getData().getDate_off()));
                    show++;
                    binding.lylTxtDateOff.setVisibility(View.VISIBLE);
                }

                if (res.getData().getMin_pay() > 0) {
                    binding.txtMinPay.setText(String.valueOf(res.getData().getMin_pay()));
                    show++;
                    binding.lylTxtMinPay.setVisibility(View.VISIBLE);
                }

                if (res.getData().getCall_bal() != null && res.getData().getCall_bal().length() > 1) {
                    show++;
                    binding.txtCallBal.setText(res.getData().getCall_bal());
                    binding.lylTxtCallBal.setVisibility(View.VISIBLE);
                }

                if (res.getData().getPkg_name() != null && res.getData().getPkg_name().length() > 1) {
                    binding.txtPkgName.setText((res.getData().getPkg_name()));
                    show++;
                    binding.lylTxtPkgName.setVisibility(View.VISIBLE);
                }

                if (show > 0) {
                    binding.lylBalance.setVisibility(View.VISIBLE);
                    binding.lylBtnInfo.setVisibility(View.VISIBLE);
                }

                // Pages that show a list mark the item whose price equals the returned price.
                // Otherwise a fixed-offer page marks the offer whose unit count equals it, for
                // example a price of 3000 marks and selects the offer with 3000 units.
                if (selectedPage.getList_show() == 1)
                    selectPage(res.getData().getPrice());
                else {
                    if (selectedOffer.getProduct_kind() != 1)
                        selectOffer(res.getData().getPrice());
                }
                // Kept so the next request can send it once as "cur_pkg".
                packagePrice = res.getData().getPrice();
                // The scroll is delayed 200 ms so that it runs after the newly shown rows are laid
                // out.
                AppHelper.scrollToEndDelayed(binding.horzScrollBalance, 200);
            } else {
                DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", res.getRedesc(), 7, 950 * 100);
                AppHelper.setHtmlText(binding.txtResult, res.getRedesc());
            }

        } catch (Exception ec) {
            AppHelper.showToast(" خطأ في قراءة البيانات ", 1);
        }
    }


    /**
     * Asks the server whether the chosen service is available and shows the answer as a message.
     * The second parameter is not read.
     */
    public void checkServiceStatus(Map<String, Object> msg, boolean isCheckingExam) {

        DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", "جاري التحقق من حالة الخدمة", 10);
        ApiClient.getService().checkService(msg).enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> apiCall, Response<ResponseBase> response) {
                try {
                    // The response can arrive after the fragment has left its activity, and then
                    // nothing is shown.
                    if (getActivity() == null)
                        return;
                    if (response.isSuccessful() && response.body() != null) {

                        ResponseBase res = response.body();
                        // RC 1 and other codes show the same text with a different message type.
                        if (res.getRC() == 1) {
                            DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", res.getRD(), 1);
                        } else {
                            DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", res.getRD(), 45);
                        }
                    } else if (response.code() == 401) {
                        AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                    } else
                        AppHelper.showToast("EX : فشل التحقق " + response.code(), 1);
                } catch (Exception ex) {
                    AppHelper.showToast("EX : فشل التحقق ", 1);


                }


            }

            @Override
            public void onFailure(Call<ResponseBase> apiCall, Throwable t) {
                try {
                    // getString needs an attached fragment, so the application context supplies
                    // the text when the fragment has left.
                    if (getActivity() != null)
                        AppHelper.showToast(getString(R.string.no_internet), 1);
                    else
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm_sms), 1);

                } catch (Exception e) {
                    AppHelper.showToast("EX : فشل التحقق 2", 1);


                }
            }
        });
    }

    /**
     * Clears the checked mark on every list item before selectPage marks the match; pageItems must
     * not be null.
     */
    public void uncheckAllPages() {
        for (int i = 0; i < pageItems.size(); i++)
            pageItems.get(i).setChecked(0);
    }

    /**
     * Same for offers. offers must be non-null, and both callers check that it is non-empty first.
     */
    public void uncheckAllOffers() {
        for (int i = 0; i < offers.size(); i++)
            offers.get(i).setChecked(0);
    }

    /**
     * Uses the pages already loaded, otherwise reads them on a new thread. The toggle buttons are
     * always built on the main thread.
     */
    public void loadPages() {
        try {
            // On a freshly created fragment pages is empty, so the background path runs.
            // applyInitialSelection then runs from a post, after onCreateView has created the
            // adapter.
            if (pages != null && pages.size() > 0)
                applyInitialSelection();
            else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // قراءة البيانات بالخلفية
                            pages = session.getSettingPages("PAGENAME", "adsl", flag, 1);

                            // بعد الانتهاء، تحديث الـ UI
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    applyInitialSelection(); // تعبئة الأزرار بعد وصول البيانات
                                }
                            });

                        } catch (Exception ex) {
                            AppHelper.logDebug("Ok", " GetOfferPage : " + ex.getMessage());
                        }
                    }
                }).start();
            }

        } catch (Exception ex) {
            AppHelper.logDebug("Ok", " GetOfferPage : " + ex.getMessage());

        }
    }

    /**
     * Validates the form, works out the amounts, checks the balance and opens the confirm dialog.
     * Only its confirm callback builds the request, records the operation and sends it.
     */
    public void submitPayment() {
        try {
            binding.layoutNum.setErrorEnabled(false);
            binding.layoutNum.setError("");
            binding.layoutAmount.setErrorEnabled(false);
            binding.layoutAmount.setError("");
            binding.layoutNamePay.setErrorEnabled(false);
            binding.layoutNamePay.setError("");

            // Without a connection nothing is validated and the pay button is not touched.
            if (!NetworkChecker.getInstance().isConnected(getBaseActivity())) {
                AppHelper.showAlert(getBaseActivity(), "تنبية", "افتح اتصال الإنترنت اولا");
                return;
            }
            confirmPay = new ConfirmPay();
            AppHelper.hideKeyboard(getActivity());
            finalAmount = 0;
            payAmount = 0;
            enteredAmount = 0;
            String a = binding.txtAmount.getText().toString();
            String n = binding.txtNum.getText().toString();
            // Checked in this order: page, offer, offer list, and then a chosen offer id; an offer
            // id of 0 counts as no choice.
            if (selectedPage == null) {
                AppHelper.showAlert(getBaseActivity(), "تنبية", "البيانات غير كاملة");
                return;
            }
            if (selectedOffer == null) {
                AppHelper.showAlert(getBaseActivity(), "تنبية", "البيانات غير كاملة 2");
                return;
            }
            if (offers == null || offers.size() <= 0) {
                AppHelper.showAlert(getBaseActivity(), "تنبية", "البيانات غير كاملة");
                return;
            }

            if (selectedOffer.getId() == 0) {
                AppHelper.showAlert(getBaseActivity(), "تنبية", "يرجى تحديد نوع الخدمة");
                return;
            }
            // For kind-1 offers the typed value is a count. payAmount is that count times the
            // offer price, for example 100 at a price of 1.5 gives 150, rounded by
            // multiplyRounded.
            if (selectedOffer.getProduct_kind() == 1)   //posted amount
            {
                if (a.isEmpty()) {
                    binding.layoutAmount.setError("من فضلك اكتب المبلغ !");
                    binding.layoutAmount.setErrorEnabled(true);
                    YoYo.with(Techniques.Shake).playOn(binding.layoutAmount);
                    return;
                }

                if (!AppHelper.isDecimalNumber(a)) {
                    binding.layoutAmount.setError("المبلغ غير صحيح!");
                    binding.layoutAmount.setErrorEnabled(true);
                    YoYo.with(Techniques.Shake).playOn(binding.layoutAmount);
                    return;
                }

                enteredAmount = Double.parseDouble(a);
                finalAmount = Double.parseDouble(a);
                payAmount = AppHelper.multiplyRounded(enteredAmount, selectedOffer.getPrice());

                // The number is parsed before this check, so a typed "0" or a negative value
                // passes the format test and fails here.
                if (enteredAmount <= 0) {
                    binding.layoutAmount.setError("المبلغ غير صحيح ! ");
                    binding.layoutAmount.setErrorEnabled(true);
                    YoYo.with(Techniques.Shake).playOn(binding.layoutAmount);

                    return;
                }
            } else  //constant amount
            {
                // Fixed offers take units and price from the offer. An offer with 3000 units
                // priced 3200 gives entered and final 3000 and a charge of 3200.
                enteredAmount = selectedOffer.getUnit_Count();
                payAmount = selectedOffer.getPrice();
                finalAmount = selectedOffer.getUnit_Count();
            }

            // The number must be present, start with the page's allowed prefix and, when a length
            // is set, have exactly that length.
            if (n.isEmpty()) {
                binding.layoutNum.setError(" من فضلك ادخل رقم  " + selectedPage.getHint_num());
                binding.layoutNum.setErrorEnabled(true);
                YoYo.with(Techniques.Shake).playOn(binding.layoutNum);
                return;
            }
            // check valid number HERE
            if (!SettingPageOld.IsStartWith(n, selectedPage)) {
                binding.layoutNum.setError(selectedPage.getMsg_error());
                binding.layoutNum.setErrorEnabled(true);
                YoYo.with(Techniques.Shake).playOn(binding.layoutNum);
                return;
            }

            if (selectedPage.getNum_length() > 0) {
                if (n.length() != selectedPage.getNum_length()) {
                    binding.layoutNum.setError(" يجب ان يكون رقم الموبايل مكون من  " + selectedPage.getNum_length() + " أرقام ");
                    binding.layoutNum.setErrorEnabled(true);
                    YoYo.with(Techniques.Shake).playOn(binding.layoutNum);
                    return;
                }

            }
            // When the page asks for a name, it needs more than four characters: "abcd" is
            // rejected and "abcde" passes.
            if (selectedPage.getSend_name() == 1) {
                if (binding.txtNamePay.getText().toString().length() <= 4) {
                    binding.layoutNamePay.setErrorEnabled(true);
                    binding.layoutNamePay.setError(" هذا الحقل مطلوب   ");
                    YoYo.with(Techniques.Shake).playOn(binding.layoutNamePay);
                    return;
                }

            }


            // The charge is checked against the stored balance before the dialog opens, so a short
            // balance never reaches the server.
            if (!Utils.isBalanceSufficient(String.valueOf(payAmount), session.getUser().getBalance())) {
                AppHelper.showToast(getResources().getString(R.string.act_wrong_balance), 1);
                return;
            }

            // 21 is written into the confirm data and is also passed to buildPayDialog below.
            confirmPay.setFlage(21);
            confirmPay.setType(21);
            confirmPay.setNameOperateor(selectedOffer.getProduct_Name());
            confirmPay.setAmount(finalAmount);
            confirmPay.setFinalAmount(payAmount);
            confirmPay.setAmountWord(String.valueOf(finalAmount));
            confirmPay.setFinalAmountWord(String.valueOf(payAmount));
            confirmPay.setExtraName(selectedOffer.getProduct_Name());
            confirmPay.setName(binding.txtName.getText().toString());
            confirmPay.setSubTitle(selectedOffer.getService_name());
            confirmPay.setNumber(n);
            confirmPay.setImagePerson(0);
            confirmPay.setOffer_Id(selectedOffer.getOffer_Id());
            confirmPay.setCompany(selectedOffer.getCompany_id());
            confirmPay.setNote(selectedOffer.getNote());
            confirmPay.setImg_Url(selectedOffer.getImg());
            confirmPay.setUserLogName(session.getUser().getUserlogname());
            confirmPay.setPrice_note(selectedOffer.getPrice_note());
            confirmPay.setPrice_online(selectedOffer.getPrice_online());
            confirmPay.setOffer(selectedOffer);
            confirmPay.setShowMultipleSelected(selectedPage.isShowMultipleSelected());
            confirmPay.setSettingPageOld(selectedPage);
            confirmPay.setShowInsertAmount(selectedPage.isAllow_ext_amt());

            pendingRequest = new OfferReq();
            // Swaps the pay button for its progress view. Every outcome after this point, whether
            // cancel, response or failure, has to turn it back on.
            AppHelper.updateButtonsVisibility(false, payText, payLayout, queryLayout, payProgress, this);
            AppHelper.hideKeyboard(getActivity());
            PaymentConfirmDialog dialog = DialogBuilder.with(getBaseActivity()).buildPayDialog(confirmPay, 21);


            dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                @Override
                public void onCancel(View v) {
                    dialog.dismissFragment();
                    AppHelper.updateButtonsVisibility(true, payText, payLayout, queryLayout, payProgress, PayOfferFragment.this);
                }

                @Override
                public void onConfirm(View v) {
                    // This local copy hides the field inside the callback and can be replaced by
                    // the offer chosen in the dialog.
                    OffersBound selectedOffer = PayOfferFragment.this.selectedOffer;
                    try {
                        if (!NetworkChecker.getInstance().isConnected(getBaseActivity())) {
                            AppHelper.showAlert(getBaseActivity(), "تنبية", "افتح اتصال الإنترنت اولا");
                            return;
                        }

                        binding.txtResult.setText(R.string.result_txt_pay);
                        // The transaction id is the user id joined to a timestamp id as a string,
                        // so it differs for each press.
                        String transctionid = session.getUser().getUserid() + Utils.currentTimestampId();
                        OfferReq request = new OfferReq();
                        request.setAc(1);
                        request.setLatitude(session.getFloat("latitude"));
                        request.setLongitude(session.getFloat("longitude"));
                        // n was read when submitPayment ran, so edits made while the dialog is
                        // open are not sent.
                        request.setNum(n);
                        request.setTransctionid(transctionid);
                        request.setCount(1);
                        if (binding.txtNamePay.getText().toString().length() > 1)
                            request.setSubname(binding.txtNamePay.getText().toString());

                        // If the user changed the amount or offer in the dialog, the dialog's
                        // offer and amounts replace the ones validated on the form.
                        if (dialog.isAmountEdited()) {
                            request.setCompany(dialog.getSelectedOffer().getCompany_id());
                            request.setNumber_type(dialog.getSelectedOffer().getNumber_Type());
                            request.setOffer_id(dialog.getSelectedOffer().getOffer_Id());
                            request.setCharge_type(dialog.getSelectedOffer().getCharge_Type());
                            request.setProduct_type(dialog.getSelectedOffer().getProduct_Type());

                            // Kind-1 offers send the typed units as amount_final and unit_count
                            // and the charge as amount; fixed offers send the offer's unit count
                            // and price.
                            if (dialog.getSelectedOffer().getProduct_kind() == 1) {
                                request.setAmount_final(dialog.getAmount());
                                request.setUnit_count(dialog.getAmount());
                                request.setAmount(String.valueOf(dialog.getFinalAmount()));
                            } else {
                                request.setAmount_final(dialog.getSelectedOffer().getUnit_Count());
                                request.setUnit_count(dialog.getSelectedOffer().getUnit_Count());
                                request.setAmount(String.valueOf(dialog.getSelectedOffer().getPrice()));
                            }
                            selectedOffer = dialog.getSelectedOffer();
                        } else {
                            selectedOffer = PayOfferFragment.this.selectedOffer;
                            request.setCompany(selectedOffer.getCompany_id());
                            request.setNumber_type(PayOfferFragment.this.selectedOffer.getNumber_Type());
                            request.setOffer_id(PayOfferFragment.this.selectedOffer.getOffer_Id());
                            request.setCharge_type(PayOfferFragment.this.selectedOffer.getCharge_Type());
                            request.setProduct_type(PayOfferFragment.this.selectedOffer.getProduct_Type());

                            // Same split as above, using the values computed by submitPayment.
                            if (PayOfferFragment.this.selectedOffer.getProduct_kind() == 1) {
                                request.setAmount_final(enteredAmount);
                                request.setUnit_count(enteredAmount);
                                request.setAmount(String.valueOf(payAmount));
                            } else {
                                request.setAmount_final(PayOfferFragment.this.selectedOffer.getUnit_Count());
                                request.setUnit_count(PayOfferFragment.this.selectedOffer.getUnit_Count());
                                request.setAmount(String.valueOf(PayOfferFragment.this.selectedOffer.getPrice()));
                            }
                        }
                        // The dialog is closed and the result panel cleared before the request, so
                        // the panel only shows this payment's result.
                        dialog.dismissFragment();

                        resetFields(false);
                        ops = new Ops();
                        // The operation is saved locally before the call is made, so AfterPay can
                        // update the same record whether the call succeeds or fails.
                        ops = Ops.getInstance().SaveInsert(session.getUser().getUserid(), request, selectedOffer, Ops.REQ_OVER_NET);
                        sendRequest(request);
                    } catch (Exception ex) {
                        AppHelper.showToast("Ex 2 Error", 1);
                    }
                }
            });


        } catch (Exception ex) {
            AppHelper.showToast("Ex Error", 1);
            AppHelper.updateButtonsVisibility(true, payText, payLayout, queryLayout, payProgress, PayOfferFragment.this);


        }
    }

    /**
     * Looks up earlier operations for the typed number on the worker thread and passes them to the
     * suggestion adapter on the main thread. It is synchronized so two rapid edits cannot both
     * start or replace the worker.
     */
    public synchronized void queryOperations(final String query) {
        try {
            // A worker that was never started is started here. One that onStop has quit (status 2)
            // cannot be restarted, so a new one replaces it.
            if (worker.getStatus() == 0) {
                worker.start();
                AppHelper.sleepQuietly(20); // Allow some time for looper to initialize

            } else if (worker.getStatus() == 2) {
                worker = new LooperThread();
                worker.start();
                AppHelper.sleepQuietly(20); // Allow some time for looper to initialize

            }

            // Assumes the 20 ms pause was enough for the new thread to create its handler.
            worker.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        // An empty query clears the suggestions. Otherwise the stored operations
                        // for this user that match the number are fetched.
                        if (query.length() > 0) {
                            if (selectedPage.getId() > 0) {
                                if (query.length() == selectedPage.getNum_length())
                                    operations = new ArrayList<>();  //suspended suggestion when complete
                                else operations = Ops.getInstance().GetDataByNumber(userId, query, 0);
                            } else
                                operations = Ops.getInstance().GetDataByNumber(userId, query, 0);
                        } else
                            operations = new ArrayList<>();

                    } catch (Exception ex) {
                    }

                    // The list is built off the main thread, and this post moves the adapter
                    // update back onto it.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            // A further 50 ms delay before handing the list to the adapter.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        numberSuggest.updateItems(operations);
                                    } catch (Exception ex) {
                                    }

                                }
                            }, 50);
                        }
                    });
                }
            });


        } catch (Exception ex) {
        }
    }

    /**
     * Sends a query (ac 2) or payment (ac 1) as a field map and routes the answer. Pay results are
     * handled here, and all others go to handleResponse.
     */
    public void sendRequest(OfferReq request) {
        try {
            request.setACN(1);
            Map<String, Object> mapR = new HashMap<>();
            mapR.put("ac", request.getAc());
            mapR.put("ac_type", request.getAc_type());
            mapR.put("company", request.getCompany());
            mapR.put("product_type", request.getProduct_type());
            mapR.put("offer_id", request.getOffer_id());
            mapR.put("ACN", request.getACN());
            mapR.put("num", request.getNum());
            mapR.put("number_type", request.getNumber_type());
            mapR.put("ac_flag", request.getAc_flag());
            mapR.put("flag", request.getFlag());
            mapR.put("transctionid", request.getTransctionid());

            // The price from the last query goes out with only one request, because it is zeroed
            // as soon as it is added.
            if (packagePrice > 0) {
                mapR.put("cur_pkg", packagePrice);
                packagePrice = 0;
            }

            if (request.getSubname() != null)
                mapR.put("subname", request.getSubname());
            // Only payments carry amounts, so a query map has no amount keys.
            if (request.getAc() == 1) {
                mapR.put("amount_final", request.getAmount_final());
                mapR.put("unit_count", request.getUnit_count());
                mapR.put("amount", request.getAmount());
            }


            // Set just before the call, so offer taps are blocked from here until a callback or
            // the catch below clears it.
            if (request.getAc() == 1)
                pendingFlag = true;
            ApiClient.getService().getStatusSavByMap(mapR).enqueue(new Callback<HelpPropTwo<StatusSav>>() {
                @Override
                public void onResponse(Call<HelpPropTwo<StatusSav>> apiCall, Response<HelpPropTwo<StatusSav>> response) {
                    try {
                        packagePrice = 0;
                        if (request.getAc() == 1)
                            pendingFlag = false;
                        // The result is recorded against the saved operation before any check that
                        // the fragment is attached, so the record is updated even if the screen
                        // has gone.
                        ops.AfterPay(getContext(), ops, request, response, false, null);

                        // With the fragment gone, a payment whose result is not shown gets a toast
                        // pointing to the reports.
                        if (!isAdded() || getActivity() == null) {
                            if (request.getAc() == 1) {
                                AppHelper.showToast(" العملية معلقة راجع العملية من التقارير", 1);

                            }

                            return;
                        }

                        binding.txtResult.setText("");
                        // Payments restore the pay button and queries restore the query button,
                        // matching the button each one hid.
                        if (request.getAc() == 1)
                            AppHelper.updateButtonsVisibility(true, payText, payLayout, queryLayout, payProgress, PayOfferFragment.this);
                        else
                            AppHelper.updateButtonsVisibility(true, queryText, queryLayout, payLayout, queryProgress, PayOfferFragment.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (request.getAc() == 1) //pay
                            {
                                // Codes 1, 2 and -1 count as processed payments. The balance is
                                // updated from the response and the form is cleared.
                                if (response.body().getRecode() == 1 || response.body().getRecode() == 2 || response.body().getRecode() == -1) {

                                    DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRedesc(), 6, 950000);
                                    AppHelper.setHtmlText(binding.txtResult, response.body().getRedesc());
                                    // The new balance is rounded to two decimals before it is
                                    // stored in the session, and the action bar title is built
                                    // from it.
                                    session.setBalance(String.valueOf(AppHelper.roundToTwoDecimals(response.body().getData().getRebalance())));

                                    AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                                    clearInputs();
                                    resetFields(false);
                                    // Clears any checked mark left in the grid now that the number
                                    // and amount are empty.
                                    refreshSelection();
                                    int typeDialog;

                                    // Code 1 gets dialog type 1, and codes 2 and -1 get type 2.
                                    if (response.body().getRecode() == 1)
                                        typeDialog = 1;
                                    else
                                        typeDialog = 2;

                                    // The description may hold HTML, so it is turned into plain
                                    // text for the dialog.
                                    AppHelper.showOneButtonDialog(AppHelper.asAppCompatActivity(getActivity()), "تنبيه", Html.fromHtml(response.body().getRedesc()).toString(), "حسنا", typeDialog, new AlertDialogHelper.DialogClickListener() {
                                        @Override
                                        public void onConfirm() {

                                        }

                                    });

                                } else {

                                    DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRedesc(), 7, 950000);
                                    AppHelper.showOneButtonDialog(AppHelper.asAppCompatActivity(getActivity()), "تنبيه", response.body().getRedesc(), "حسنا", 2, new AlertDialogHelper.DialogClickListener() {

                                        @Override
                                        public void onConfirm() {
                                        }


                                    });
                                    // Code 4400 is treated as an ended session and leads to a
                                    // delayed logout after the error dialog.
                                    if (response.body().getRecode() == 4400)
                                        AppHelper.delayedLogout(getBaseActivity());
                                }
                            } else
                                handleResponse(request, response.body());
                        } else
                            AppHelper.showToast(" لايوجد إستجابة حاليا ", 1);

                    } catch (Exception ex) {
                        AppHelper.showToast("EX : " + getString(R.string.no_internet_no_confirm), 1);
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<StatusSav>> apiCall, Throwable t) {
                    try {
                        // The flag is cleared and the failure recorded before the attached check,
                        // so both happen even if the screen has gone.
                        if (request.getAc() == 1)
                            pendingFlag = false;
                        ops.AfterPay(getContext(), ops, request, null, true, t);

                        Log.d("Ok", "ex1 : " + t.getMessage());

                        if (!isAdded() || getActivity() == null) {
                            AppHelper.showToast(getString(R.string.no_internet_no_confirm), 1);
                            return;
                        }

                        if (request.getAc() == 1) {
                            AppHelper.updateButtonsVisibility(true, payText, payLayout, queryLayout, payProgress, PayOfferFragment.this);
                            // A network error gets the plain no-connection message. For a payment,
                            // any other failure gets a different message.
                            if (AppHelper.isNetworkError(t.getMessage()))
                                AppHelper.showToast(getString(R.string.no_internet), 1);
                            else
                                AppHelper.showToast(getString(R.string.no_internet_no_confirm), 1);
                        } else {
                            AppHelper.updateButtonsVisibility(true, queryText, queryLayout, payLayout, queryProgress, PayOfferFragment.this);
                            if (AppHelper.isNetworkError(t.getMessage()))
                                AppHelper.showToast(getString(R.string.no_internet), 1);
                            else
                                AppHelper.showToast(" فشل الإتصال بالسيرفر حاليا ", 1);
                        }

                    } catch (Exception ex) {
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                    }
                }
            });

        } catch (Exception ex) {
            // Reached if building or enqueuing the call throws; the flag is cleared here because
            // no callback will run.
            if (request.getAc() == 1)
                pendingFlag = false;
            AppHelper.showToast("EX2 " + getString(R.string.act_fail), 1);
        }
    }

    /**
     * Marks the list item whose price equals amount and shows the list. refreshSelection passes
     * -1, which matches only an item priced -1.
     */
    public void selectPage(double amount) {
        if (pageItems.size() > 0)
            if (selectedPage.getList_show() == 1) {
                recyclerView.setVisibility(View.VISIBLE);
                uncheckAllPages();
                for (int i = 0; i < pageItems.size(); i++) {
                    if (pageItems.get(i).getPrice() == amount)
                        pageItems.get(i).setChecked(1);
                }

                // The adapter gets a copy, so its later changes do not touch pageItems.
                visibleItems = new ArrayList<>(pageItems);
                offerAdapter.replaceItems(visibleItems);
            }

    }

    /**
     * Marks the offer whose unit count equals count and makes it the selected offer. If several
     * match, the last one is selected. If none match, selectedOffer keeps its value.
     */
    public void selectOffer(double count) {
        if (offers.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            uncheckAllOffers();
            for (int i = 0; i < offers.size(); i++) {
                if (offers.get(i).getUnit_Count() == count) {
                    offers.get(i).setChecked(1);
                    selectedOffer = offers.get(i);
                }

            }

            visibleItems = new ArrayList<>(offers);
            offerAdapter.replaceItems(visibleItems);
        }
    }

    /**
     * Picks the parameter set, query text and SLP value for the page, loads its offers and lays
     * out the form for the kind of the first offer.
     */
    public void loadOffersFor(SettingPageOld settingPage) {
        try {
            OffersBound offerBound = OffersBound.getInstance();
            // By default the plain set is used; the blocks below may switch to the _south set.
            String[] params = settingPage.getParam().split(",");
            String strQuery = settingPage.getQuery();
            int lp = selectedPage.getSLP();
            offers = null;
            selectedOffer = null;
            user.getUserroles();
            int northOrSouth = user.getCode_gr();
            // Multiple-selection pages follow the user's code_gr: 1 keeps the plain set and any
            // other value takes the _south set.
            if (settingPage.isShowMultipleSelected()) {
                if (northOrSouth == 1) {
                    params = settingPage.getParam().split(",");
                    strQuery = settingPage.getQuery();
                    lp = selectedPage.getSLP();
                } else {
                    params = settingPage.getParam_south().split(",");
                    strQuery = settingPage.getQuery_south();
                    lp = selectedPage.getSLP_S();
                }
            }
            // Double-choice pages start from the set matching the user's code_gr, and a checked
            // switch flips to the other one. For example, code_gr 1 with the switch on uses the
            // _south set.
            if (settingPage.isDouble_choice_pay()) {
                if (northOrSouth == 1) {
                    params = settingPage.getParam().split(",");
                    strQuery = settingPage.getQuery();
                    lp = selectedPage.getSLP();
                    if (binding.swhNorthOrSouth.isChecked()) {
                        params = settingPage.getParam_south().split(",");
                        strQuery = settingPage.getQuery_south();
                        lp = selectedPage.getSLP_S();
                    }

                } else {
                    params = settingPage.getParam_south().split(",");
                    strQuery = settingPage.getQuery_south();
                    lp = selectedPage.getSLP_S();
                    if (binding.swhNorthOrSouth.isChecked()) {
                        params = settingPage.getParam().split(",");
                        strQuery = settingPage.getQuery();
                        lp = selectedPage.getSLP();
                    }
                }
            }

            // Pages with N_and_s 1 load offers together with prices. Other pages first build the
            // query from the page and then run it.
            if (selectedPage.getN_and_s() == 1) {
                offers = offerBound.GetOfferAndPrice(strQuery, params, lp, selectedPage);
            } else {
                strQuery = offerBound.GetQueryOfrBound(selectedPage, strQuery);
                offers = offerBound.GetOffersData(strQuery, params);
            }

            // No offers hides the grid, amount and name fields and leaves offers and selectedOffer
            // null, so pay and query are refused.
            if (offers == null || offers.size() == 0) {
                offers = null;
                selectedOffer = null;
                recyclerView.setVisibility(View.GONE);
                binding.layoutAmount.setVisibility(View.GONE);
                binding.layoutNamePay.setVisibility(View.GONE);
                AppHelper.logError(" لايوجد بيانات - او الخدمة موقفة 2  ", 1);
                return;
            }
            binding.layoutNum.setVisibility(View.VISIBLE);
            AppHelper.logMessage("Ok", "Count : " + offers.size());
            // The first offer becomes the default selection, and its kind decides the whole
            // layout.
            selectedOffer = offers.get(0);
            AppHelper.logMessage("Ok", "Product_kind : " + selectedOffer.getProduct_kind());
            // Non-kind-1 offers are picked from a grid. Kind-1 offers need a typed amount, which
            // may come from the page's list.
            if (selectedOffer.getProduct_kind() != 1) {
                binding.layoutAmount.setVisibility(View.GONE);
                showOfferGrid(offers);

            } else {
                if (selectedPage.getList_show() == 1)
                    showPageList();
                payLayout.setVisibility(View.VISIBLE);
                binding.layoutAmount.setEnabled(true);
                binding.layoutAmount.setVisibility(View.VISIBLE);
                binding.layoutAmount.setHint(selectedPage.getHint());

            }
            // Pages that check a time window ask the server for the service status of the default
            // offer.
            if (selectedPage.isTime_check()) {
                Map<String, Object> mapR = new HashMap<>();
                mapR.put(OfferReq.AC, 2);
                mapR.put(OfferReq.CMP, selectedOffer.getCompany_id());
                mapR.put(OfferReq.PRT, selectedOffer.getProduct_Type());
                mapR.put(OfferReq.OFFER_ID, selectedOffer.getOffer_Id());
                mapR.put("id_time", selectedPage.getTime_id());
                checkServiceStatus(mapR, false);
            }
            // A number already typed is checked again against the new page's prefix and length
            // rules.
            validateNumber();
        } catch (
                Exception ex) {
            AppHelper.showToast(" لايوجد بيانات - او الخدمة موقفة EX", 1);
        }


    }

    /**
     * Shows the switch for the other parameter set only on double-choice pages and only to users
     * whose code_gr or roles are in the page's lists.
     */
    public void showSwitch(SettingPageOld settingPage) {
        try {
            // Hidden and unchecked first. The change this fires is ignored by onCheckedChanged
            // because the row is already hidden.
            binding.lylSwhNorthOrSouth.setVisibility(View.GONE);
            binding.swhNorthOrSouth.setChecked(false);

            int northOrSouth = user.getCode_gr();

            String roles = user.getUserroles();
            String roles_select = settingPage.getRoles_multi_choice();
            String code_gr_select = settingPage.getCode_gr_multi_choice();
            if (selectedPage.isDouble_choice_pay())
            {
                // The code_gr list is tried first, and the roles list only if that fails.
                boolean isCheckUser = ListMatcher.getInstance().matchesIdListOrZero(northOrSouth, code_gr_select);
                if (!isCheckUser)
                    isCheckUser = ListMatcher.getInstance().containsValue(roles, roles_select);

                if (isCheckUser) {
                    binding.lylSwhNorthOrSouth.setVisibility(View.VISIBLE);
                    binding.swhNorthOrSouth.setVisibility(View.VISIBLE);
                    String txt_label = "";
                    // The label names the other set: users with code_gr 1 see the _south label,
                    // others the north one.
                    if (northOrSouth == 1)
                        txt_label = selectedPage.getChecked_south_lbl();
                    else
                        txt_label = selectedPage.getChecked_north_lbl();

                    binding.txtMsgSwhNorthOrSouth.setText(txt_label);
                }
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX PAY :ShowSwitch :  " + ex.getMessage());
        }
    }

    /**
     * The list items are read on a background thread once per selected page and then kept in pageItems; the
     * grid is rebuilt with four columns on the main thread.
     */
    public void showPageList() {
        try {
            visibleItems = new ArrayList<>();
            if (selectedPage.getList_show() == 1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // قراءة البيانات بالخلفية
                        if (pageItems == null || pageItems.size() == 0)
                            pageItems = session.getAdslBoundList(selectedPage.getList_tag());

                        // بعد الانتهاء، تحديث الـ UI
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty list leaves the grid as it was.
                                if (pageItems.size() > 0) {
                                    gridManager = new GridLayoutManager(getBaseActivity(), 4);
                                    gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int i) {
                                            return 1;
                                        }
                                    });
                                    recyclerView.setLayoutManager(gridManager);
                                    visibleItems = new ArrayList<>(pageItems);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    offerAdapter.replaceItems(visibleItems);

                                }


                            }
                        });
                    }
                }).start();

            } else hideOffers();
        } catch (Exception ex) {

        }
    }

    /**
     * Shows offers in a three-column grid, where the page list uses four. The thread only posts
     * back, so the grid is rebuilt on the main thread.
     */
    public void showOfferGrid(List<OffersBound> offers) {
        try {
            visibleItems = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // بعد الانتهاء، تحديث الـ UI
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (offers.size() > 0) {
                                gridManager = new GridLayoutManager(getBaseActivity(), 3);
                                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int i) {
                                        return 1;
                                    }
                                });
                                recyclerView.setLayoutManager(gridManager);

                                visibleItems = new ArrayList<>(offers);
                                recyclerView.setVisibility(View.VISIBLE);
                                offerAdapter.replaceItems(visibleItems);

                            }
                        }
                    });

                }
            }).start();

        } catch (Exception ex) {

        }
    }

    /**
     * Shows an error under the number field for a wrong prefix or length, without the shake used
     * on submit. An empty field is left without an error.
     */
    public void validateNumber() {
        try {
            binding.layoutNum.setErrorEnabled(false);
            binding.layoutNum.setError("");
            String n = binding.txtNum.getText().toString();
            if (n.length() == 0)
                return;

            // check valid number HERE
            if (!SettingPageOld.IsStartWith(n, selectedPage)) {
                binding.layoutNum.setError(selectedPage.getMsg_error());
                binding.layoutNum.setErrorEnabled(true);
                return;
            }

            if (selectedPage.getNum_length() > 0) {
                if (n.length() != selectedPage.getNum_length()) {
                    binding.layoutNum.setError(" يجب ان يكون رقم الموبايل مكون من  " + selectedPage.getNum_length() + " أرقام ");
                    binding.layoutNum.setErrorEnabled(true);
                    return;
                }
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "ValidNumber EX " + ex.getMessage());
        }
    }

    /**
     * Clears and hides every row of the query result panel and drops the stored response. isHid
     * also empties the grid.
     */
    public void resetFields(boolean isHid) {
        binding.txtBalance.setText("");
        binding.txtPrice.setText("");
        binding.txtDateOff.setText("");
        binding.txtMinPay.setText("");
        binding.txtCallBal.setText("");
        binding.txtPkgName.setText("");
        binding.lylBalance.setVisibility(View.INVISIBLE);
        binding.lylBtnInfo.setVisibility(View.GONE);
        binding.lylTxtBalance.setVisibility(View.GONE);
        binding.lylTxtPrice.setVisibility(View.GONE);
        binding.lylTxtDateOff.setVisibility(View.GONE);
        binding.lylTxtMinPay.setVisibility(View.GONE);
        binding.lylTxtCallBal.setVisibility(View.GONE);
        binding.lylTxtPkgName.setVisibility(View.GONE);
        response = null;
        if (isHid)
            hideOffers();

    }

    /**
     * Replaces the adapter's items with a new empty list and hides the grid.
     */
    public void hideOffers() {
        try {
            visibleItems = new ArrayList<>();
            recyclerView.setVisibility(View.GONE);
            offerAdapter.replaceItems(visibleItems);
        } catch (Exception ex) {
        }
    }

    /**
     * Clearing the number field runs PhoneTextWatcher, which also resets packagePrice and hides
     * the contact name.
     */
    public void clearInputs() {
        binding.txtNum.getText().clear();
        binding.txtAmount.getText().clear();
        binding.txtNamePay.getText().clear();
    }


    /**
     * Lays out the form for selectedPage and reloads its offers. isFirst is true only when the
     * switch was flipped, and then the switch and the typed amount are kept.
     */
    public void configureView(boolean isFirst) {
        try {
            // A page without a positive id has no data to show, so only the amount field is
            // hidden.
            if (selectedPage.getId() <= 0) {
                binding.layoutAmount.setVisibility(View.GONE);
                AppHelper.logError(" لايوجد بيانات الخدمة 2 ", 1);
                return;
            }

            if(!isFirst) {

                // showSwitch unchecks the switch. Calling it after a switch flip would undo that
                // flip, which is why the isFirst path skips it.
                showSwitch(selectedPage);
                binding.txtAmount.getText().clear();

            }

            binding.txtNamePay.setText("");
            binding.layoutNum.setHint(selectedPage.getHint_num());

            binding.txtResult.setText("");

            // PRK 1 shows the amount field with the page's hint; otherwise it is hidden.
            if (selectedPage.getPRK() == 1) {
                binding.layoutAmount.setVisibility(View.VISIBLE);
                binding.layoutAmount.setHint(selectedPage.getHint());
            } else binding.layoutAmount.setVisibility(View.GONE);

            // The query button appears only on pages with is_num_query 1.
            queryLayout.setVisibility(selectedPage.getIs_num_query() == 1 ? View.VISIBLE : View.GONE);
            binding.txtNoteBound.setText(selectedPage.getSub_title());
            binding.layoutNamePay.setVisibility(selectedPage.getSend_name() == 1 ? View.VISIBLE : View.GONE);
            binding.imageBrand.setVisibility(View.VISIBLE);

            UiUtils.loadImage(getBaseActivity(), binding.imageBrand,
                    UrlHelper.getInstance().resolveUrl(selectedPage.getImg()));

            loadOffersFor(selectedPage);

        } catch (Exception ex) {
            AppHelper.showToast("EX :configureView: " + ex.getMessage(), 1);
        }
    }

    /**
     * Runs on every edit of the number field. It normalises the prefix, checks the number against
     * the page, asks for suggestions and shows a matching contact name.
     */
    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Any edit makes the price from an earlier query stale, so it will not be sent
                // with the next request.
                packagePrice = 0;
                binding.txtName.setText("");
                // A short field gets its 20-character limit back after an earlier cap to the
                // page's number length.
                if (s.length() <= 1)
                    AppHelper.setMaxLength(binding.txtNum, 20);
                binding.txtName.setVisibility(View.GONE);
                binding.layoutNum.setErrorEnabled(false);
                binding.layoutNum.setError("");
                String n = binding.txtNum.getText().toString();
                if (n.length() == 0)
                    return;
                // strip the country prefix
                if (n.startsWith("+967")) {
                    // replace removes every "+967" and every space, and setText runs this watcher
                    // again on the shorter text, hence the return.
                    n = n.replace("+967", "").replace(" ", "");
                    binding.txtNum.setText(n);
                    return;
                }

                if (n.startsWith("00967")) {
                    // substring(5) drops the five-character prefix; the rest is set and checked on
                    // the next run of the watcher.
                    n = n.substring(5).replace(" ", "");
                    binding.txtNum.setText(n);
                    return;
                }
                if (n.startsWith("967")) {
                    // Only the leading "967" is removed, so a local number that contains "967"
                    // further on keeps those digits.
                    n = n.substring(3).replace(" ", "");
                    binding.txtNum.setText(n);
                    return;
                }


                // Without a valid page there are no rules to check against, so an error is shown
                // and no suggestions are fetched.
                if (selectedPage.getId() <= 0) {
                    binding.layoutNum.setErrorEnabled(true);
                    binding.layoutNum.setError("خطاء في البيانات غير كاملة");
                    return;
                }
                // Suggestions are fetched before the prefix checks, so they appear even for a
                // number that then shows an error.
                queryOperations(n);


                // When the page has a prefix, a number that does not start with it gets an error
                // and none of the checks below run.
                if (selectedPage.getSW() != null && !selectedPage.getSW().isEmpty()) {

                    if (n.length() == selectedPage.getSW().length() && !SettingPageOld.IsStartWith(n, selectedPage)) {

                        binding.layoutNum.setErrorEnabled(true);
                        binding.layoutNum.setError(" يجب ان يبدأ الرقم بــ " + selectedPage.getSW());
                        return;
                    }

                    if (!SettingPageOld.IsStartWith(n, selectedPage)) {
                        binding.layoutNum.setErrorEnabled(true);
                        binding.layoutNum.setError(" يجب ان يبدأ الرقم بــ " + selectedPage.getSW());
                        return;
                    }


                }
                if (n.length() > 0 && selectedPage.getSW() != null && !SettingPageOld.IsStartWith(n, selectedPage)) {
                    binding.layoutNum.setErrorEnabled(true);
                    binding.layoutNum.setError(" يجب ان يبدأ الرقم بــ " + selectedPage.getSW());
                    return;
                }


                if (selectedPage.getNum_length() > 0) {

                    // At full length the field is capped, the keyboard closed and the contact name
                    // looked up. A longer number gets an error.
                    if (n.length() == selectedPage.getNum_length()) {

                        if (!SettingPageOld.IsStartWith(n, selectedPage)) {
                            binding.layoutNum.setErrorEnabled(true);
                            binding.layoutNum.setError(" يجب ان يبدأ الرقم بــ " + selectedPage.getSW());
                            return;
                        }
                        AppHelper.setMaxLength(binding.txtNum, selectedPage.getNum_length());
                        binding.layoutNum.setErrorEnabled(false);
                        binding.layoutNum.setError("");
                        binding.txtName.setVisibility(View.GONE);
                        String name = AppHelper.getContactName(n);
                        // The name is shown only when the lookup returns something other than the
                        // number.
                        if (!name.equals(n)) {
                            binding.txtName.setText(name);
                            binding.txtName.setVisibility(View.VISIBLE);
                        }
                        AppHelper.hideKeyboard(getActivity());
                    } else {

                        if (n.length() > selectedPage.getNum_length()) {
                            binding.layoutNum.setErrorEnabled(true);
                            binding.layoutNum.setError(" يجب ان لايتعدى طول الرقم  " + selectedPage.getNum_length() + "  ارقام");
                            return;
                        }

                        binding.txtName.setText("");
                        binding.txtName.setVisibility(View.GONE);
                    }

                } else if (n.length() >= 8) {
                    String name = AppHelper.getContactName(n);
                    if (!name.equals(n)) {
                        binding.txtName.setText(name);
                        binding.txtName.setVisibility(View.VISIBLE);
                    }

                }

            } catch (Exception ex) {
                AppHelper.logMessage("Ok", "EX onTextChanged: " + ex.getMessage());

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Sends a query (ac 2) for the typed number with the selected offer's company and product. The
     * answer is shown by handleResponse.
     */
    public void queryBalance() {
        try {
            binding.layoutNum.setErrorEnabled(false);
            binding.layoutNum.setError("");
            binding.layoutAmount.setErrorEnabled(false);
            binding.layoutAmount.setError("");
            binding.layoutNamePay.setErrorEnabled(false);
            binding.layoutNamePay.setError("");

            // This checks only that the activity is usable, even though the message asks for the
            // internet to be turned on.
            if (!AppUtils.isActivityValid(getBaseActivity())) {
                AppHelper.showAlert(getBaseActivity(), "تنبية", "أفتح الأنترنت أولا");
                return;
            }
            String n = binding.txtNum.getText().toString();

            AppHelper.hideKeyboard(getActivity());
            if (offers == null || offers.size() <= 0) {
                AppHelper.showAlert(getBaseActivity(), "خطأ", "البيانات غير كاملة");
                return;
            }

            // Same number checks as submitPayment: present, right prefix and exact length when one
            // is set.
            if (n.equals("")) {
                binding.layoutNum.setError("من فضلك ادخل رقم الهاتف ");
                binding.layoutNum.setErrorEnabled(true);
                return;
            }

            // check valid number HERE
            if (!SettingPageOld.IsStartWith(n, selectedPage)) {
                binding.layoutNum.setError(selectedPage.getMsg_error());
                binding.layoutNum.setErrorEnabled(true);
                return;
            }

            if (selectedPage.getNum_length() > 0) {
                if (n.length() != selectedPage.getNum_length()) {
                    binding.layoutNum.setError(" يجب ان يكون رقم الموبايل مكون من  " + selectedPage.getNum_length() + " أرقام ");
                    binding.layoutNum.setErrorEnabled(true);
                    return;
                }

            }

            // Same id form as a payment: user id followed by a timestamp id.
            String transctionid = user.getUserid() + Utils.currentTimestampId();
            OfferReq request = new OfferReq();
            request.setTransctionid(transctionid);
            request.setNum(n);
            request.setCompany(selectedOffer.getCompany_id());
            request.setAc(2);
            request.setOffer_id(selectedOffer.getOffer_Id());
            request.setCharge_type(selectedOffer.getCharge_Type());
            request.setProduct_type(selectedOffer.getProduct_Type());

            AppHelper.updateButtonsVisibility(false, queryText, queryLayout, payLayout, queryProgress, PayOfferFragment.this);
            binding.txtResult.setText("");
            resetFields(false);
            // Zeroed so a query never sends "cur_pkg" from an earlier one.
            packagePrice = 0;
            sendRequest(request);

        } catch (Exception ex) {
            AppHelper.showAlert(getBaseActivity(), "خـــطــأ", "تأكد من صحة المعلومات ex");
        }
    }

    /**
     * After a payment, removes the checked mark from whichever grid is showing by matching -1. A
     * hidden grid is left as it is.
     */
    public void refreshSelection() {
        try {
            if (recyclerView.getVisibility() == View.VISIBLE)
                if (selectedPage.getList_show() == 1)
                    selectPage(-1);
                else {
                    if (offers != null && offers.size() > 0)
                        selectOffer(-1);
                }


        } catch (Exception ex) {

        }
    }


    /**
     * Request code 1 is the contact picker opened by the import button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode,
                data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        binding.layoutNum.setError("");
                        binding.layoutNum.setErrorEnabled(false);
                        String number = AppHelper.getContactPhone(data);
                        // Setting the text runs PhoneTextWatcher, so a picked number has its
                        // country prefix stripped and is checked like typed input.
                        binding.txtNum.setText(number);
                    } catch (Exception ex) {
                        AppHelper.logError("EX : " + ex.getMessage(), 1);
                    }
            }
        }

    }

    /**
     * Reacts to the switch only while its row is visible. configureView(true) reloads offers with
     * the flipped parameter set and leaves the switch as it is.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (buttonView == binding.swhNorthOrSouth && binding.lylSwhNorthOrSouth.getVisibility() == View.VISIBLE) {
                configureView(true);


            }
        } catch (Exception ec) {
            AppHelper.logMessage("Ok", "onCheckedChanged : EX  : " + ec.getMessage());

        }
    }

    /**
     * Routes the query and pay buttons, the contact picker, the switch row and the info button.
     */
    @Override
    public void onClick(View theView) {
        try {
            if (theView == queryLayout) {
                queryBalance();

            } else if (theView == payLayout) {
                submitPayment();
            } else if (theView == binding.btnImport) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
            } else if (theView == binding.lylSwhNorthOrSouth) {
                // A tap on the row flips the switch, which reaches onCheckedChanged.
                binding.swhNorthOrSouth.setChecked(!binding.swhNorthOrSouth.isChecked());

            } else if (theView == binding.btnInfo) {
                // Replays the message of the last query; after resetFields there is nothing to
                // show.
                if (response != null) {
                    DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.getRedesc(), 6, 950000);
                }
            }

        } catch (Exception ex) {
            AppHelper.logError("EX OnClick : " + ex.getMessage(), 1);
        }
    }

    /**
     * Reads the values stored by newInstance; a missing key gives 0, or null for "renew".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flag = getArguments().getInt("n_flag");
            openType = getArguments().getInt("n_type_open");
            renewReport = (OpsRep) getArguments().getSerializable("renew");
            typePage = getArguments().getInt("type_page");
        }


    }

    /**
     * Builds the view once, connects the listeners and starts loading pages. A later call returns
     * the same view with its state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding != null) {
            return binding.getRoot();
        }


        binding = AdslBinding.inflate(inflater, container, false);

        // When the user is not logged in, logout is scheduled and the bare layout is returned with
        // no listeners or state set up.
        if (!AppHelper.isLoggedIn()) {
            AppHelper.delayedLogout(getBaseActivity());
            return binding.getRoot();
        }

        // session, user and mainHandler must exist before loadPages, because its thread reads the
        // session and posts through mainHandler.
        worker = new LooperThread();
        pageItems = new ArrayList<AdslBoundList>();
        session = new SessionPrefs(getContext());
        user = session.getUser();
        initialized = true;
        mainHandler = new Handler(Looper.myLooper());

        actionBar = getBaseActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        AppUtils.setNavigationBarColor(getBaseActivity(), 0);
        recyclerView = binding.getRoot().findViewById(R.id.Rec_Yem);
        recyclerView.setVisibility(View.GONE);
        payLayout = binding.getRoot().findViewById(R.id.lyl_btn_pay);
        queryLayout = binding.getRoot().findViewById(R.id.lyl_btn_query);
        payText = binding.getRoot().findViewById(R.id.txt_btn_pay);
        queryText = binding.getRoot().findViewById(R.id.txt_btn_query);
        payProgress = binding.getRoot().findViewById(R.id.prog_btn_pay);
        queryProgress = binding.getRoot().findViewById(R.id.prog_btn_query);
        payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
        queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));

        payProgress.setIndicator("BallBeatIndicator");
        queryProgress.setIndicator("BallBeatIndicator");

        binding.txtName.setVisibility(View.GONE);
        // The watcher is added once here, so every later text change, including ones made in code,
        // goes through it.
        binding.txtNum.addTextChangedListener(new PhoneTextWatcher());
        binding.btnImport.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        queryLayout.setOnClickListener(this);
        binding.btnInfo.setOnClickListener(this);
        binding.layoutNamePay.setVisibility(View.GONE);
        binding.toggleGroup.setVisibility(View.GONE);

        // The loader belongs to the activity layout, not this fragment's, and is hidden while this
        // screen is shown.
        pageLoader = getActivity().findViewById(R.id.prgLoading);
        pageLoader.setVisibility(View.GONE);

        binding.lylBalance.setVisibility(View.INVISIBLE);
        binding.txtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                AppHelper.hideKeyboardCurrentFocus(getActivity());
                // Returning false lets the field's default editor action run after the keyboard is
                // hidden.
                return false;
            }
        });

        binding.lylSwhNorthOrSouth.setVisibility(View.GONE);
        binding.lylSwhNorthOrSouth.setOnClickListener(this);
        binding.swhNorthOrSouth.setOnCheckedChangeListener(this);

        // The pages load on a thread and the buttons are built from a post, so the adapter made in
        // the next call exists by then.
        loadPages();

        appendSetupRecyclerAndKeyboard();

        return binding.getRoot();
    }

    /**
     * Creates the grid adapter, hides the grid while the keyboard is open and connects the
     * suggestion adapter to the number field.
     */
    private void appendSetupRecyclerAndKeyboard() {
        setupRecycler();
        KeyboardVisibilityEvent.setEventListener(getActivity(), getViewLifecycleOwner(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {

                // The grid is hidden while typing and shown again 400 ms after the keyboard
                // closes, whether or not it has items.
                if (isOpen)
                    recyclerView.setVisibility(View.GONE);
                else
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }, 400);


            }
        });

        // Gets the same list object that queryOperations later replaces and passes in through
        // updateItems.
        numberSuggest = new SuggestionAdapter(getContext(), binding.txtNum);
        numberSuggest.setItems(operations);
    }

    /**
     * Refreshes the user id used for lookups, makes sure a worker exists, reapplies colours and
     * sets the title from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            userId = session.getUser().getUserid();
            if (worker == null)
                worker = new LooperThread();
            applyTheme();
            AppHelper.logMessage("Ok", "onResume : " + this.getClass().getName());
            if (pages.size() > 0) {
                AppHelper.logMessage("Ok", "onResume : " + pages.get(0).getTitle() + "  " + this.getClass().getName());

                actionBar.setTitle(pages.get(0).getTitle());
            }

            // The text is read now, and 185 ms later the keyboard opens only if the number then
            // read had five characters or fewer and the fragment is still resumed.
            String number = binding.txtNum.getText().toString();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (number.length() <= 5) {
                            if (isResumed())
                                AppHelper.showKeyboard(AppHelper.asAppCompatActivity(getActivity()), binding.txtNum);
                        }
                    } catch (Exception ex) {

                    }
                }
            }, 185);
        } catch (Exception ex) {

        }
    }


    /**
     * Quits a running worker looper. quitSafely needs API 18, and status 2 makes queryOperations
     * create a new thread on the next lookup.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (worker != null) {
                    if (worker.getStatus() == 1) {
                        worker.looper.quitSafely();
                        worker.setStatus(2);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Forwards every checked change of the toggle group to onToggleChecked after logging it. Each
     * call adds one more listener.
     */
    public void setupToggleListener() {
        try {
            binding.toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                @Override
                public void onButtonChecked(MaterialButtonToggleGroup group, int checkId,
                                         boolean isChecked) {
                    AppHelper.logMessage("Ok", " checkedId : " + checkId);
                    AppHelper.logMessage("Ok", " isChecked : " + isChecked);
                    onToggleChecked(group, checkId, isChecked);
                }
            });
        } catch (Exception ex) {

        }
    }

}
