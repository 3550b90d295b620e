/*
 * Shows a date-bounded report of past operations and lets the user cancel or resend a listed
 * operation. The first onResume calls loadOperations, which reads the two date fields and hands a
 * request to fetchOperations; its callback fills reports through showOperations, which builds the
 * adapter and wires row clicks. After a confirmation dialog, a row click either runs
 * cancelOperation and requestCancel, which reloads the list on success, or runs
 * checkRepeatOperation, whose first result goes to openRepeatFlow to open a prefilled form
 * fragment. The payLayout button reruns the query, the floating buttons open blank forms, and
 * every network callback checks isAdded before touching views.
 */
package app.operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;
import app.adapters.ReportAdapter2;
import app.device.AppUtils;
import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.RepetOpre;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.report.OpsRep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dates.DateUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.Utils;

import app.binding.CartServicesBinding;

import app.ui.ManualSendFragment;
import app.ui.ReplaceSimFragment;
import app.ui.SimFormFragment;
import app.ui.TabFragment;

import app.payment.PaymentConfirmDialog;

import app.dialog.DialogBuilder;

/**
 * Tab fragment that is also the click listener for its three floating buttons, the floating menu
 * and payLayout, so onClick dispatches on view id or on view identity.
 */
public class OperationsFragment extends TabFragment implements View.OnClickListener {
    /**
     * Read from the REFRESH argument in onCreate and set back to 0 the first time the view is
     * inflated, since onCreate runs before onCreateView.
     */
    int refreshFlag = 0;
    RecyclerView recyclerView;
    public double total = 0d;
    ReportAdapter2 adapter;
    /**
     * This same list instance is handed to ReportAdapter2, so clearing and refilling it in
     * showOperations changes what the adapter holds; that is why the empty case only calls
     * notifyDataSetChanged.
     */
    List<IReport> reports = new ArrayList<>();
    FrameLayout payLayout;
    AVLoadingIndicatorView payLoader;
    TextView payText;
    ActionBar actionBar;
    CartServicesBinding binding;
    FloatingActionMenu menuFab;
    String startDate;
    String endDate;
    /**
     * True while setMenuVisible has moved the floating menu down; it keeps repeated scroll events
     * from restarting the same animation.
     */
    boolean menuHidden = false;
    FloatingActionButton fabNewSim, fabRenewSim, fabBound;
    private SessionPrefs session;
    /**
     * Stores refreshFlag under the "REFRESH" key so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static OperationsFragment newInstance(int refreshFlag) {
        OperationsFragment fragment = new OperationsFragment();
        Bundle args = new Bundle();
        args.putInt("REFRESH", refreshFlag);
        fragment.setArguments(args);
        return fragment;
    }
    View loaderView;
    /**
     * Last successful list from fetchOperations, kept alongside the copy put on the base activity.
     */
    List<OpsRep> opsList;
    AVLoadingIndicatorView loader;
    /**
     * Counts onResume calls; only the first one, with the count still 0, starts an automatic load.
     */
    int resumeCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the binding already exists, for example when the fragment returns from the back
        // stack, the old view tree is reused, so listeners, chosen dates and the loaded list are
        // kept and the setup below runs only once.
        if (binding != null) {
            return binding.getRoot();
        }
        // Any exception during setup is swallowed, so a failure part way leaves the later views
        // unwired and the method still goes on to return binding.getRoot().
        try {
            session = new SessionPrefs(getContext());
            binding = CartServicesBinding.inflate(inflater, container, false);
            actionBar = AppHelper.asAppCompatActivity(getActivity()).getSupportActionBar();

            // Must run after binding is inflated because it writes the date fields through
            // binding.
            setupFields();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                AppHelper.setBalanceActionBarTitle(AppHelper.asAppCompatActivity(getActivity()), actionBar);
            }
            AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity(getActivity()), 0);

            // The loader comes from the activity layout, not this fragment's binding; it starts
            // hidden and is shown only while one of this fragment's requests is in flight.
            loader = (AVLoadingIndicatorView) AppHelper.asAppCompatActivity(getActivity()).findViewById(R.id.prgLoading);
            loader.setVisibility(View.GONE);
            loaderView = loader;

            recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.Rec_Yem);
            menuFab = (FloatingActionMenu) binding.getRoot().findViewById(R.id.floatmenue);
            fabNewSim = (FloatingActionButton) binding.getRoot().findViewById(R.id.btnnewsim);
            fabRenewSim = (FloatingActionButton) binding.getRoot().findViewById(R.id.btnrenewsim);
            fabBound = (FloatingActionButton) binding.getRoot().findViewById(R.id.btnbound);

            // Tapping outside the expanded floating menu closes it.
            menuFab.setClosedOnTouchOutside(true);

            fabBound.setOnClickListener(this);
            fabRenewSim.setOnClickListener(this);
            fabNewSim.setOnClickListener(this);
            menuFab.setOnClickListener(this);

            // Both SIM buttons start hidden and are shown below only for matching roles; fabBound
            // stays visible for every user.
            fabNewSim.setVisibility(View.GONE);
            fabRenewSim.setVisibility(View.GONE);

            payLayout = (FrameLayout) binding.getRoot().findViewById(R.id.lyl_btn_pay);
            payText = (TextView) binding.getRoot().findViewById(R.id.txt_btn_pay);
            payLoader = (AVLoadingIndicatorView) binding.getRoot().findViewById(R.id.prog_btn_pay);
            payLoader.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payLoader.setIndicator("BallBeatIndicator");
            payLayout.setOnClickListener(this);
            payText.setText("ب"+"ــحــث");



            // The role checks are contains tests on the user's role value, so "ymnew" enables the
            // new-SIM button and "ymch" the renew button; a user with both sees both.
            if (session.getUser().getUserroles().contains("ymnew")) {
                fabNewSim.setVisibility(View.VISIBLE);
            }
            if (session.getUser().getUserroles().contains("ymch")) {
                fabRenewSim.setVisibility(View.VISIBLE);
            }

            refreshFlag = 0;
        } catch (Exception ex) {

        }

        return binding.getRoot();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and action_record are consumed here with no action, so nothing further handles
        // them; other items fall through to the superclass.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            return true;
        } else if (itemId == R.id.action_record) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onResume() {
        super.onResume();
        try {
            // The action bar belongs to the activity, so its title and home buttons are set again
            // on every resume rather than only at view creation.
            actionBar.setTitle(getString(R.string.frag_CartServices));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity(getActivity()), 0);
            AppHelper.setBalanceActionBarTitle(AppHelper.asAppCompatActivity(getActivity()), actionBar);

            // A logged-out user gets the delayed logout and the method returns before resumeCount
            // is incremented, so the automatic first load can still happen on a later resume.
            if (!AppHelper.isLoggedIn())
            {
                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                return;
            }
            // Later resumes keep the list already shown; a fresh query then needs the payLayout
            // button, which calls loadOperations.
            if (resumeCount == 0) {
                loader.setVisibility(View.VISIBLE);
                loadOperations();
            }
            resumeCount++;


        } catch (Exception ex) {

        }
    }

    /**
     * Sends a cancel request whose body holds only opid. RC 1 shows the server message and reloads
     * the report; RC 4400 or HTTP 401 is handled as a stopped account and triggers delayed logout;
     * any other result shows the server text or the HTTP code.
     */
    private void requestCancel(int opid) {

        Map<String, Object> requestData = new HashMap<>();
        requestData.put("opid", opid);


        Call<ResponseBase> apiCall = ApiClient.getService().cancelOps(requestData);
        apiCall.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    // The callback can arrive after the fragment left its activity; returning here
                    // avoids touching views and getString, which need an attached fragment.
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    loader.setVisibility(View.GONE);


                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getRC() == 1) {
                            AppHelper.showToast(response.body().getRD(), 1);
                            // The loader is shown again right after being hidden because
                            // loadOperations starts a new request whose callback hides it.
                            loadOperations();
                            loader.setVisibility(View.VISIBLE);
                        } else if (response.body().getRC() == 4400) {
                            AppHelper.showToast(" عملية فاشلة " + getString(R.string.stop_account), Toast.LENGTH_LONG);
                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                        } else {
                            AppHelper.showToast(response.body().getRD(), Toast.LENGTH_LONG);
                        }
                    } else if (response.code() == 401) {
                        AppHelper.showToast(" عملية فاشلة " + getString(R.string.stop_account), Toast.LENGTH_LONG);
                        AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                    } else {
                        AppHelper.showToast(" فشل الإتصال بالسيرفر في الوقت الحالي "+response.code(), Toast.LENGTH_LONG);

                    }

                } catch (Exception ex) {
                    // An exception while handling the response ends here, with the HTTP status
                    // code in the toast.
                    AppHelper.showToast(" عملية فاشلة "+response.code(), Toast.LENGTH_LONG);
                }

            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                // When detached, only a toast is shown and the views are left alone.
                if(!isAdded() || getActivity() == null){
                    AppHelper.showToast(" الأنترنت بطي جدا , حدث التقرير لمعرفة حالة العملية " , Toast.LENGTH_LONG);
                    return;
                }
                loader.setVisibility(View.GONE);
                // isNetworkError classifies the failure by the throwable's message text, picking
                // the no_internet string for connectivity failures and a generic message
                // otherwise.
                if (AppHelper.isNetworkError(t.getMessage())) {
                    AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                } else {
                    AppHelper.showToast(" الأنترنت بطي جدا , حدث التقرير لمعرفة حالة العملية ", Toast.LENGTH_LONG);
                }
            }
        });
    }


    /**
     * Posts the report query as a map of five fields copied from companyParamsReq.
     * updateButtonsVisibility(false, ...) puts payLayout into its loading state before enqueueing,
     * and each attached callback path calls it with true so the button returns after success,
     * error or exception.
     */
    private void fetchOperations(OfferReq companyParamsReq) {

        Map<String, Object> requestData = new HashMap<>();
        requestData.put("company", companyParamsReq.getCompany());
        requestData.put("ac", companyParamsReq.getAc());
        requestData.put("ac_type", companyParamsReq.getAc_type());
        requestData.put("startdate", companyParamsReq.getStartdate());
        requestData.put("enddate", companyParamsReq.getEnddate());

        AppHelper.updateButtonsVisibility(false, payText, payLayout, null, payLoader, OperationsFragment.this);

        Call<HelpPropTwo<List<OpsRep>>> apiCall = ApiClient.getService().getOpsRep(requestData);
        apiCall.enqueue(new Callback<HelpPropTwo<List<OpsRep>>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<List<OpsRep>>> call, Response<HelpPropTwo<List<OpsRep>>> response) {
                try {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    AppHelper.updateButtonsVisibility(true, payText, payLayout, null, payLoader, OperationsFragment.this);
                    loader.setVisibility(View.GONE);

                    if (response.isSuccessful() && response.body() != null) {
                        // Recode 1 is success: the list is kept in opsList, rendered, and also set
                        // on the base activity's opsReports field.
                        if (response.body().getRecode() == 1) {
                            opsList = response.body().getData();
                            showOperations(response.body().getData());
                            getBaseActivity().opsReports = response.body().getData();
                        } else if (response.body().getRecode() == 4400) {
                            AppHelper.showToast(" إستعلام فاشل " + getString(R.string.stop_account), Toast.LENGTH_SHORT);
                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                        } else {
                            AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_SHORT);
                        }
                    } else if (response.code() == 401) {
                        AppHelper.showToast(" إستعلام فاشل " + getString(R.string.stop_account), Toast.LENGTH_SHORT);
                        AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                    } else {
                        AppHelper.showToast(" إستعلام فاشل " + response.code(), Toast.LENGTH_SHORT);
                    }

                } catch (Exception ex) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    AppHelper.updateButtonsVisibility(true, payText, payLayout, null, payLoader, OperationsFragment.this);
                    // response is non-null in this callback, so its status code can go into the
                    // toast even when body handling failed.
                    AppHelper.showToast(" إستعلام فاشل " + String.valueOf(response.code()), Toast.LENGTH_SHORT);
                }


            }

            @Override
            public void onFailure(Call<HelpPropTwo<List<OpsRep>>> call, Throwable t) {
                try {
                    if (!isAdded() || getActivity() == null) {
                        // Uses App.getInstance() for the string because getString on a detached
                        // fragment throws.
                        AppHelper.showToast(App.getInstance().getString(R.string.no_internet), Toast.LENGTH_LONG);
                        return;
                    }
                    AppHelper.updateButtonsVisibility(true, payText, payLayout, null, payLoader, OperationsFragment.this);
                    loader.setVisibility(View.GONE);

                    if (AppHelper.isNetworkError(t.getMessage())) {
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                    } else {
                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {
                    AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي" + "EX ", Toast.LENGTH_LONG);
                }

            }
        });
    }

    /**
     * Rebuilds the list from scratch on every load. The items are modified in place: empty fields
     * are filled with "0", except opuim, which gets "". This keeps the adapter and the click
     * handler from seeing null. For an empty or null list, the old rows are cleared from reports
     * and the existing adapter is notified, but not rebuilt.
     */
    private void showOperations(List<OpsRep> szItems) {
        try {
            reports.clear();
            if (AppHelper.safeSize(szItems) > 0) {

                // Replace missing fields with defaults before showing
                for (int i = 0; i < szItems.size(); i++) {
                    OpsRep rp = szItems.get(i);
                    if (AppHelper.isNullOrEmpty(rp.getOpresponsedesc())) {
                        rp.setOpresponsedesc("0");
                    }

                    if (AppHelper.isNullOrEmpty(rp.getOpdate())) {
                        rp.setOpdate("0");
                    }
                    if (AppHelper.isNullOrEmpty(rp.getOptypeid())) {
                        rp.setOptypeid("0");
                    }
                    if (AppHelper.isNullOrEmpty(rp.getOppaynum())) {
                        rp.setOppaynum("0");
                    }
                    // Example: a row arriving with payopcode null or empty leaves this loop with
                    // "0", which later sends its click to the resend branch.
                    if (AppHelper.isNullOrEmpty(rp.getPayopcode())) {
                        rp.setPayopcode("0");
                    }
                    if (AppHelper.isNullOrEmpty(rp.getNameAr())) {
                        rp.setNameAr("0");
                    }
                    if (AppHelper.isNullOrEmpty(rp.getOpuim())) {
                        rp.setOpuim("");
                    }
                    if (AppHelper.isNullOrEmpty(rp.getOppaysubname())) {
                        rp.setOppaysubname("0");
                    }
                    if (AppHelper.isNullOrEmpty(rp.getOffer_id())) {
                        rp.setOffer_id("0");
                    }


                    reports.add(rp);
                }


                // A new layout manager and adapter are created on every non-empty load, replacing
                // the previous ones, and the click listener below is set on the new adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setHasFixedSize(true);
                adapter = new ReportAdapter2(AppHelper.asAppCompatActivity(getActivity()), reports, 3,3,2);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, IReport parent, int position, int pType) {
                        try {
                            if (parent == null) {
                                return;
                            }
                            // Only rows whose NameClass is 3 are handled, and they are cast to
                            // OpsRep; other rows ignore clicks.
                            if (parent.NameClass() == 3) {
                                OpsRep opsRes = (OpsRep) parent;
                                String opnum = opsRes.getOppaynum();
                                String opType = opsRes.getOptypeid();
                                int opId = opsRes.getOpid();
                                String payopcode = opsRes.getPayopcode();
                                String transtyped = opsRes.getOpcatID();
                                String opName = opsRes.getNameAr();
                                String offerId = opsRes.getOpofferid();
                                String product_Name = opsRes.getProduct_Name();
                                // A non-empty product name replaces getNameAr() as the name shown
                                // in the dialog text.
                                if(product_Name != null && product_Name.length()>0){
                                    opName = product_Name;
                                }


                                // payopcode chooses the action: "9000" offers a cancel, "4000"
                                // does nothing, and every other code, including the "0" default
                                // filled above, offers a resend.
                                if (payopcode.equals("9000")) {
                                    String body = "هل تريد إلغاء  تنفيذ هذا الطلب :  "+"\n\n "+opName+"\n" +
                                            " \n ملاحظة سيتم إلغاء الطلب في حالة لم تكن العملية قيد التنفيذ أو  ناجحة .. ";
                                    if (!PaymentConfirmDialog.isShowing) {//Check the bool to avoid double dialogs
                                        Notify notifyAlert = new Notify();
                                        notifyAlert.setCount(2);
                                        notifyAlert.setNotify_Body(body);

                                        notifyAlert.setNotify_Title(getString(R.string.act_warning));

                                        // The dialog is built by DialogBuilder with type 31 and
                                        // its listener is attached afterwards; both buttons
                                        // dismiss it first, and only confirm goes on to
                                        // cancelOperation with the captured opId.
                                        PaymentConfirmDialog dialog = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity())).create(notifyAlert, 31);
                                        dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                            @Override
                                            public void onConfirm(View view) {
                                                dialog.dismissFragment();
                                                cancelOperation(opId);
                                            }

                                            @Override
                                            public void onCancel(View view) {
                                                dialog.dismissFragment();
                                            }
                                        });
                                    }
                                }
                                else if(!payopcode.equals("4000")) {
                                    String body = " هل تريد إعادة إرسال العملية من جديد \n \n نوع العملية :  "+ opName;
                                    if (!PaymentConfirmDialog.isShowing) {//Check the bool to avoid double dialogs
                                        Notify notifyAlert = new Notify();
                                        notifyAlert.setCount(2);
                                        notifyAlert.setNotify_Body(body);
                                        notifyAlert.setNotify_Title("تــنــبــيــة !");
                                        PaymentConfirmDialog dialog = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity())).create(notifyAlert, 31);
                                        dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                            @Override
                                            public void onConfirm(View view) {
                                                dialog.dismissFragment();
                                                // The loader is shown here because
                                                // checkRepeatOperation does not show it itself,
                                                // while its callbacks hide it.
                                                loader.setVisibility(View.VISIBLE);
                                                checkRepeatOperation(transtyped, opType,offerId);
                                            }

                                            @Override
                                            public void onCancel(View view) {
                                                dialog.dismissFragment();
                                            }
                                        });
                                    }

                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                });

                // A scroll with dy > 0 calls setMenuVisible(true), moving the menu down by twice
                // its height; any other dy, including 0, calls it with false and moves it back to
                // 0.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        if (dy > 0) {
                            // Scroll Down
                            setMenuVisible(true);
                        } else {
                            // Scroll Up
                            setMenuVisible(false);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);


                    }
                });
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                AppHelper.showToast("لايوجد بيانات", Toast.LENGTH_SHORT);
            }
        } catch (Exception ex) {
            // An exception while building rows or the adapter ends here with a toast, leaving
            // reports holding only the rows added before it.
            AppHelper.showToast("لايوجد بيانات EX", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);


        if (getArguments() != null) {
            refreshFlag = getArguments().getInt("REFRESH");
        }
    }

    // Slides the floating menu out of view while scrolling down and back while scrolling up
    private void setMenuVisible(final boolean visible) {
        // Returns early when the requested state is already applied, that is when menuHidden
        // already equals visible.
        if (menuHidden && visible)
            return;
        else if (!menuHidden && !visible)
            return;

        // Example: with a menu 60 px tall, a downward scroll sets menuHidden to true and animates
        // translationY to 120, below its resting place; an upward scroll then animates it back to
        // 0.
        menuHidden = visible;
        int height = visible ? (2 * menuFab.getHeight()) : 0;

        menuFab.animate().translationY(height).setStartDelay(100).setDuration(300).start();
    }


    /**
     * Fills the two date fields, using startDate or endDate when set and otherwise the values of
     * DateUtils.daysAgo(-5) and DateUtils.today(). The text fields are disabled, so dates change
     * only through the end-icon pickers, which receive the surrounding layout; loadOperations
     * later reads whatever text the fields hold.
     */
    public void setupFields() {
        try {
            if (startDate != null) {
                binding.txtDateFrom.setText(startDate);
            } else {
                binding.txtDateFrom.setText(DateUtils.daysAgo(-5));
            }
            if (endDate != null) {
                binding.txtDateTo.setText(endDate);
            } else {
                binding.txtDateTo.setText(DateUtils.today());
            }


            binding.txtDateFrom.setEnabled(false);
            binding.txtDateTo.setEnabled(false);
            binding.layoutTxtDateTo.setEndIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.showSingleDateTimePicker(getContext(), binding.layoutTxtDateTo);
                }


            });
            binding.layoutTxtDateFrom.setEndIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.showSingleDateTimePicker(getContext(), binding.layoutTxtDateFrom);
                }


            });


            binding.txtDateTo.setTextColor(getResources().getColor(R.color.overlay_dark_50));
            binding.txtDateFrom.setTextColor(getResources().getColor(R.color.overlay_dark_50));


        } catch (Exception ex) {

        }
    }


    /**
     * Shows the shared loader and hands the id to requestCancel, whose callbacks hide it again;
     * exceptions here are only printed.
     */
    public void cancelOperation(int opid) {
        try {

            loader.setVisibility(View.VISIBLE);

            final String userid = String.valueOf(session.getUser().getUserid());
            final String transactionID = Utils.currentTimestampId();
            requestCancel(opid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the report request from the current date field text and the fixed values company 9,
     * ac 6 and ac_type 8, then starts fetchOperations. If isActivityValid rejects the activity,
     * only the no_internet toast is shown and no request is sent.
     */
    public void loadOperations() {
        try {


            if (AppUtils.isActivityValid(AppHelper.asAppCompatActivity(getActivity()))) {
                OfferReq companyParamsReq = new OfferReq();
                companyParamsReq.setCompany(9);
                companyParamsReq.setAc(6);
                companyParamsReq.setAc_type(8);
                companyParamsReq.setStartdate(binding.txtDateFrom.getText().toString());
                companyParamsReq.setEnddate(binding.txtDateTo.getText().toString());


                fetchOperations(companyParamsReq);

                // Shown after enqueue; Retrofit delivers callbacks later on the main thread, so
                // this line runs before any callback can hide the loader.
                loader.setVisibility(View.VISIBLE);

            } else {
                AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                loader.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // A failure while building the request is only logged, and the loader keeps whatever
            // state it had.
            AppHelper.logMessage("Ok", " postOp");
        }
    }




    /**
     * Asks the server for the data needed to repeat an operation, sending an OfferReq with company
     * 9, ac 6, ac_type 12, the offer id, optypeid and the category id. On recode 1 the first
     * element of the returned list goes to openRepeatFlow; an empty list throws inside the try,
     * which only hides the loader without a message.
     */
    public void checkRepeatOperation(String optypedid, String optypeid,String offerId) {

        Map<String, Object> requestData = new HashMap<>();
        requestData.put("optranstyped", optypedid);
        requestData.put("optypeid", optypeid);
        OfferReq req = new OfferReq();
        req.setCompany(9);
        req.setAc(6);
        req.setAc_type(12);
        req.setOffer_id(offerId);
        req.setOptypeid(optypeid);
        req.setOpcatid(optypedid);

        Call<HelpPropTwo<List<RepetOpre>>> apiCall = ApiClient.getService().getRepetOpre(req);
        try {
            apiCall.enqueue(new Callback<HelpPropTwo<List<RepetOpre>>>() {
                @Override
                public void onResponse(Call<HelpPropTwo<List<RepetOpre>>> call, Response<HelpPropTwo<List<RepetOpre>>> response) {
                    try {
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }

                        loader.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getRecode() == 1) {
                                // Example: for a tapped row with opcatID "13" and opofferid
                                // "rial_mobile_sim", the first RepetOpre here opens
                                // SimFormFragment with mode 1.
                                RepetOpre ops = response.body().getData().get(0);
                                openRepeatFlow(ops,optypedid,offerId);

                            } else {
                                AppHelper.showToast(response.body().getRedesc(), 1);
                            }
                        } else {
                            AppHelper.showToast(" فشل الإتصال بالسيفر في الوقت الحالي ", 1);

                        }

                    } catch (Exception ex) {
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }
                        loader.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onFailure(Call<HelpPropTwo<List<RepetOpre>>> call, Throwable t) {
                    if(!isAdded() || getActivity() == null){
                        AppHelper.showToast(" فشل الإتصال بالسيفر في الوقت الحالي ", 1);

                        return;
                    }
                    loader.setVisibility(View.GONE);
                    if(AppHelper.isNetworkError(t.getMessage())){
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                    }else {
                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", Toast.LENGTH_LONG);
                    }


                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Opens a form prefilled from ops, passing ops.getAc_flag() through, and adds it under a tag.
     * Category "13" opens SimFormFragment, whose second argument is 1 only when offerId equals
     * "rial_mobile_sim" and 0 otherwise, including null; "12" opens ManualSendFragment and "14"
     * ReplaceSimFragment. Any other category opens nothing.
     */
    public void openRepeatFlow(RepetOpre ops, String optypedId, String offerId) {
        switch (optypedId) {
            case "13": //New Number
                if (offerId != null) {
                    if (offerId.equals("rial_mobile_sim")) {
                        AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), SimFormFragment.newRenewInstance(ops, 1, ops.getAc_flag()), "NewNumberRial", true);
                    } else {
                        AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), SimFormFragment.newRenewInstance(ops, 0, ops.getAc_flag()), "NewNumber", true);
                    }
                }else{
                    AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), SimFormFragment.newRenewInstance(ops, 0, ops.getAc_flag()), "NewNumber", true);
                }

                break;
            case "12":
                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), ManualSendFragment.newRenewInstance(ops, ops.getAc_flag()), "Bound", true);
                break;
            case "14": //استبدال شريحة
                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), ReplaceSimFragment.newInstanceFromRenew(ops, ops.getAc_flag()), "ReplaceNumber", true);
                break;
        }
    }

    /**
     * Dispatches by view id for the floating buttons, each opening a blank form fragment with an
     * empty tag, and by identity for payLayout, which reruns loadOperations with the current
     * dates. Exceptions become an error toast carrying the exception message.
     */
    @Override
    public void onClick(View v) {
        try {
            int i = v.getId();
            if (i == R.id.floatmenue) {
                if (session.getUser().getUserroles().contains("trusted")) {
                    session.getUser().getUserroles().replace("trusted", "");
                }
            } else if (i == R.id.btnnewsim) {
                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), new SimFormFragment(), "", true);
            } else if (i == R.id.btnrenewsim) {
                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), new ReplaceSimFragment(), "", true);
            } else if (i == R.id.btnbound) {
                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), new ManualSendFragment(), "", true);
            } else if (v == payLayout) {
                loadOperations();
            }

        } catch (Exception ex) {
            AppHelper.showErrorToast("Ex : " + "onClickListener " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // createSearchMenu builds the search item; the filter, spinner and record items are hidden
        // when this menu contains them.
        SearchView searchView = AppHelper.createSearchMenu(AppHelper.asAppCompatActivity(getActivity()),menu);

        MenuItem filterItem = menu.findItem(R.id.action_filter);
        MenuItem spinnerItem = menu.findItem(R.id.spinner);
        MenuItem itemRecord = menu.findItem(R.id.action_record);
        if (filterItem != null) {
            filterItem.setVisible(false);
        }
        if (spinnerItem != null) {
            spinnerItem.setVisible(false);
        }
        if (itemRecord != null) {
            itemRecord.setVisible(false);
        }

        if (filterItem != null) {
            filterItem.setVisible(false);
        }

        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {


                    // Filtering runs only on submit, and only once the list has rows and an
                    // adapter exists; the query goes through the adapter's getFilter().
                    if (reports != null && reports.size() > 0) {
                        if (adapter != null) {
                            adapter.getFilter().filter(query);
                        }
                    }

                    // Returning false leaves the SearchView's default submit handling in place;
                    // onQueryTextChange does nothing, so typing alone never filters.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }


    }


}
