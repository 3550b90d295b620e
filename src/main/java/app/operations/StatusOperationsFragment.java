/*
 * Shows the server's list of operations in a searchable RecyclerView and turns a row tap into a
 * confirmation dialog. onCreateView either shows the host activity's cached pendingOpsReports, or
 * it calls loadOffers. It takes the second path when nothing is cached or when newInstance asked
 * for a refresh. loadOffers fills an OfferReq and passes it to loadOperations, and a successful
 * response goes to showOperations. showOperations fills the shared reports list, builds a new
 * adapter and wires the row dialogs. Swipe, the refresh button and a successful cancel all reload
 * through loadOffers, and all four network callbacks check isAdded before touching views.
 */
package app.operations;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.report.OpsRep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapters.ReportAdapter2;
import app.device.AppUtils;
import app.dialog.DialogBuilder;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiClient;
import app.payment.PaymentConfirmDialog;
import app.ui.IntentFactory;
import app.ui.TabFragment;

/**
 * Operations-status tab: lists reports from the server and lets a row be cancelled or re-paid
 * after a confirmation dialog. The list is shared with the host activity through pendingOpsReports,
 * so reopening the tab can skip the network call.
 */
public class StatusOperationsFragment extends TabFragment {
    /**
     * Marker interface with no methods; onAttach keeps the context only if it implements it, and
     * onDetach drops it.
     */
    public interface OperationsHost {
    }

    SwipeRefreshLayout swipeRefresh;
    ImageButton refreshButton;
    RecyclerView recyclerView;
    TextView alertText;
    AVLoadingIndicatorView loadingIndicator;
    View rootView;
    ActionBar actionBar;
    /**
     * Copied from the "refresh" argument in onCreate. Non-zero makes onCreateView skip the cached
     * list once; it is then reset to 0.
     */
    private int refreshMode = 0;
    /**
     * The list the adapter, search filter and export all read. showOperations clears and refills
     * it, so it holds only the latest successful load.
     */
    List<IReport> reports = new ArrayList<>();
    /**
     * Replaced on every showOperations call. The search listener always filters whichever adapter
     * was set last.
     */
    ReportAdapter2 adapter;
    private ArrayList<Object> pendingItems;
    FloatingActionMenu actionMenu;
    private SessionPrefs dataStore;
    private OperationsHost host;

    /**
     * Asks the server to cancel one operation. payNumber is the pay number and transactionId goes
     * out as the transaction id; the row click passes the row's optypeid there. Company 9, ac 5 and
     * ac_type 3 pick this request type on the server.
     */
    private void cancelOperation(String payNumber, String transactionId) {
        // A fresh request object per cancel, so nothing carries over from the list query's
        // OfferReq.
        OfferReq offerReq = new OfferReq();
        offerReq.setCompany(9);
        offerReq.setAc(5);
        offerReq.setAc_type(3);
        offerReq.setNum(payNumber);
        offerReq.setTransctionid(transactionId);
        // Asynchronous: the method returns at once, and the result arrives in one of the two
        // callbacks below.
        ApiClient.getService().getStatusSavByReq(offerReq).enqueue(new Callback<HelpPropTwo<StatusSav>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {
                try {
                    // A late response after the fragment is detached is dropped silently, because
                    // getString and the views need an attached fragment.
                    if (StatusOperationsFragment.this.isAdded() && StatusOperationsFragment.this.getActivity() != null) {
                        StatusOperationsFragment.this.loadingIndicator.setVisibility(View.GONE);
                        // An HTTP error or an empty body is checked before any recode, so
                        // response.body() is never read when it is null.
                        if (!response.isSuccessful() || response.body() == null) {
                            // HTTP 401 is treated as a stopped account: a toast, then a delayed
                            // logout, with no further handling.
                            if (response.code() == 401) {
                                AppHelper.showToast(" إستعلام فاشل " + StatusOperationsFragment.this.getString(R.string.stop_account), 0);
                                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(StatusOperationsFragment.this.getActivity()));
                                return;
                            }
                            AppHelper.showToast(" فشل الإتصال بالسيرفر في الوقت الحالي ", 0);
                        } else if (response.body().getRecode() == 1 || response.body().getRecode() == 5) {
                            AppHelper.showToast(response.body().getRedesc(), 0);
                            StatusOperationsFragment.this.loadOffers();
                            StatusOperationsFragment.this.loadingIndicator.setVisibility(View.VISIBLE);
                        } else if (response.body().getRecode() == 4400) {
                            AppHelper.showToast(StatusOperationsFragment.this.getString(R.string.stop_account), 0);
                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(StatusOperationsFragment.this.getActivity()));
                        } else {
                            AppHelper.showToast(response.body().getRedesc(), 0);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response ends up here and shows the
                    // HTTP status code instead.
                    AppHelper.showToast(" إستعلام فاشل " + response.code(), 0);
                }
            }

            @Override
            public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable e) {
                try {
                    // When detached, the fragment's getString is not used and the message comes
                    // from the application context instead; for example, the user left the tab
                    // before a timeout.
                    if (StatusOperationsFragment.this.isAdded() && StatusOperationsFragment.this.getActivity() != null) {
                        StatusOperationsFragment.this.loadingIndicator.setVisibility(View.GONE);
                        // isNetworkError decides from the exception message alone whether to show
                        // the no-internet text or the generic server-failure text.
                        if (AppHelper.isNetworkError(e.getMessage())) {
                            AppHelper.showToast(StatusOperationsFragment.this.getString(R.string.no_internet), 1);
                        } else {
                            AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", 1);
                        }
                    } else {
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                    }
                } catch (Exception exception) {

                }
            }
        });
    }

    /**
     * Sends the list query and updates the UI when it returns. Company, ac and ac_type are always
     * overwritten here, so callers only control start date, end date, provider and flag.
     */
    public void loadOperations(OfferReq offerReq) {
        offerReq.setCompany(9);
        offerReq.setAc(6);
        offerReq.setAc_type(9);
        // The request goes out as a field map built from the OfferReq getters rather than as the
        // object itself. Any field added to OfferReq must also be put here to reach the server.
        Map<String, Object> map = new HashMap<>();
        map.put("company", offerReq.getCompany());
        map.put("ac", offerReq.getAc());
        map.put("ac_type", offerReq.getAc_type());
        map.put("startdate", offerReq.getStartdate());
        map.put("enddate", offerReq.getEnddate());
        map.put("provider", offerReq.getProvider());
        map.put("flag", offerReq.getFlag());
        // Asynchronous. Both callbacks re-enable swipe and the refresh button, which refreshData
        // and onRefresh disable while the load is running.
        ApiClient.getService().getOpsRep(map).enqueue(new Callback<HelpPropTwo<List<OpsRep>>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<List<OpsRep>>> call, Response<HelpPropTwo<List<OpsRep>>> response) {
                try {
                    if (!StatusOperationsFragment.this.isAdded() || StatusOperationsFragment.this.getActivity() == null) {
                        return;
                    }
                    // These controls are restored before the response is checked, so an error
                    // still leaves the user able to retry.
                    StatusOperationsFragment.this.swipeRefresh.setRefreshing(false);
                    StatusOperationsFragment.this.swipeRefresh.setEnabled(true);
                    StatusOperationsFragment.this.refreshButton.setEnabled(true);
                    StatusOperationsFragment.this.loadingIndicator.setVisibility(View.GONE);
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.code() == 401) {
                            AppHelper.showToast(" إستعلام فاشل " + StatusOperationsFragment.this.getString(R.string.stop_account), 0);
                            AppHelper.delayedLogout(StatusOperationsFragment.this.getBaseActivity());
                            return;
                        }
                        AppHelper.showToast(" فشل الإستعلام " + String.valueOf(response.code()), 0);
                    } else if (response.body().getRecode() == 1) {
                        // The list is shown first and then stored on the activity, so reopening
                        // the tab can show it without a network call.
                        StatusOperationsFragment.this.showOperations(response.body().getData());
                        // getBaseActivity can be null here even after the isAdded check above, so
                        // the cache write is guarded.
                        if (StatusOperationsFragment.this.getBaseActivity() != null) {
                            StatusOperationsFragment.this.getBaseActivity().pendingOpsReports = response.body().getData();
                        }
                    } else {
                        // Any recode other than 1 only shows the server's description; the list on
                        // screen stays as it was.
                        AppHelper.showToast(response.body().getRedesc(), 0);
                    }
                } catch (Exception e) {
                    // Any exception while handling a response is shown as the no-internet message.
                    AppHelper.showToast(StatusOperationsFragment.this.getString(R.string.no_internet), 0);
                }
            }

            @Override
            public void onFailure(Call<HelpPropTwo<List<OpsRep>>> call, Throwable e) {
                try {
                    if (StatusOperationsFragment.this.isAdded() && StatusOperationsFragment.this.getActivity() != null) {
                        StatusOperationsFragment.this.swipeRefresh.setRefreshing(false);
                        StatusOperationsFragment.this.swipeRefresh.setEnabled(true);
                        StatusOperationsFragment.this.refreshButton.setEnabled(true);
                        StatusOperationsFragment.this.loadingIndicator.setVisibility(View.GONE);
                        if (AppHelper.isNetworkError(e.getMessage())) {
                            AppHelper.showToast(StatusOperationsFragment.this.getString(R.string.no_internet), 1);
                        } else {
                            AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", 1);
                        }
                    } else {
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                    }
                } catch (Exception exception) {

                }
            }
        });
    }

    /**
     * Fills reports from list and attaches a new adapter with row-click handling. An empty list
     * only shows a "no data" toast and does not rebuild the adapter. A null list throws inside the
     * try and shows the "EX" variant of that toast.
     */
    public void showOperations(List<OpsRep> list) {
        try {
            // Cleared before the size check, so an empty response also empties the search and
            // export data.
            reports.clear();
            if (list.size() > 0) {
                // Missing fields are shown as "0"
                for (int i = 0; i < list.size(); i++) {
                    // The placeholders below are written into the OpsRep objects themselves, so
                    // objects that are shown again already carry them.
                    OpsRep opsRep = list.get(i);
                    if (opsRep.getOpresponsedesc() == null || opsRep.getOpresponsedesc().isEmpty()) {
                        opsRep.setOpresponsedesc("0");
                    }
                    if (opsRep.getOpdate() == null || opsRep.getOpdate().isEmpty()) {
                        opsRep.setOpdate("0");
                    }
                    if (opsRep.getOptypeid() == null || opsRep.getOptypeid().isEmpty()) {
                        opsRep.setOptypeid("0");
                    }
                    if (opsRep.getOppaynum() == null || opsRep.getOppaynum().isEmpty()) {
                        opsRep.setOppaynum("0");
                    }
                    if (opsRep.getPayopcode() == null || opsRep.getPayopcode().isEmpty()) {
                        opsRep.setPayopcode("0");
                    }
                    if (opsRep.getNameAr() == null || opsRep.getNameAr().isEmpty()) {
                        opsRep.setNameAr("0");
                    }
                    if (opsRep.getOptranstyped() == null || opsRep.getOptranstyped().isEmpty()) {
                        opsRep.setOptranstyped("0");
                    }
                    reports.add(opsRep);
                }
                // A new layout manager and adapter are created on every call; nothing from the
                // previous adapter is reused.
                recyclerView.setLayoutManager(new LinearLayoutManager(StatusOperationsFragment.this.getActivity()));
                // The three numeric arguments are passed straight to ReportAdapter2 and are not
                // used anywhere else in this class.
                adapter = new ReportAdapter2(getBaseActivity(), reports, 11, 11, 2);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, final IReport data, int position, int type) {
                        try {
                            // The row's report is taken from the clicked item, so it matches the
                            // row even when the adapter is showing a filtered subset.
                            final OpsRep opsRep = (OpsRep) data;
                            // The values are read into final locals, so the dialog listeners below
                            // can still use them after the user taps.
                            final String oppaynum = opsRep.getOppaynum();
                            final String optypeid = opsRep.getOptypeid();
                            String payopcode = opsRep.getPayopcode();
                            opsRep.getNameAr();
                            opsRep.getOptranstyped();
                            // The amount only appears in the dialog text and is formatted for
                            // display.
                            String formatNumber = AppHelper.formatNumber(opsRep.getOppayamount());
                            // Pay op code "9000" selects the cancel dialog; any other code,
                            // including the "0" placeholder, selects the re-pay dialog.
                            if (payopcode.equals("9000")) {
                                // The dialog's static isShowing flag stops a second tap from
                                // opening another dialog on top of the first.
                                if (!PaymentConfirmDialog.isShowing) {
                                    String message = " هل تريد الغاء  تنفيذ هذا الطلب للرقم  " + oppaynum + "\n مبلغ التسديد : " + formatNumber + "\n ملاحظة سيتم إلغاء الطلب في حالة لم تكن العملية قيد التنفيذ أو  ناجحة .. ";
                                    Notify notify = new Notify();
                                    // The same count value and dialog type 31 are passed for both
                                    // the cancel and re-pay dialogs.
                                    notify.setCount(2);
                                    notify.setNotify_Body(message);
                                    notify.setNotify_Title(StatusOperationsFragment.this.getString(R.string.act_warning));
                                    final PaymentConfirmDialog cancelDialog = new DialogBuilder(StatusOperationsFragment.this.getBaseActivity()).show(notify,31);
                                    cancelDialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                        @Override
                                        public void onConfirm(View v) {
                                            // The dialog is dismissed before the request starts;
                                            // after that, cancelOperation's toasts are the only
                                            // feedback.
                                            cancelDialog.dismissFragment();
                                            // The row's pay number and type id go out as the
                                            // number and transaction id of the cancel request.
                                            StatusOperationsFragment.this.cancelOperation(oppaynum, optypeid);
                                        }

                                        @Override
                                        public void onCancel(View v) {
                                            cancelDialog.dismissFragment();
                                        }
                                    });
                                }
                            } else if (!PaymentConfirmDialog.isShowing) {
                                String message = " هل تريد إعادة تسديد هذا الرقم : \n \n " + oppaynum + "\n \n مبلغ التسديد : " + formatNumber + "\n";
                                Notify notify = new Notify();
                                notify.setCount(2);
                                notify.setNotify_Body(message);
                                notify.setNotify_Title("تنبية !");
                                final PaymentConfirmDialog repayDialog = new DialogBuilder(StatusOperationsFragment.this.getBaseActivity()).show(notify,31);
                                repayDialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                    @Override
                                    public void onConfirm(View v) {
                                        // Confirming only dismisses the dialog and, when the offer
                                        // id is null, sets it to "0"; nothing else runs in this
                                        // listener.
                                        repayDialog.dismissFragment();
                                        try {
                                            if (opsRep.getOffer_id() == null) {
                                                opsRep.setOffer_id("0");
                                            }
                                        } catch (Exception e3) {
                                            AppHelper.showToast("Ex : " + e3.getMessage(), 1);
                                        }
                                    }

                                    @Override
                                    public void onCancel(View v) {
                                        repayDialog.dismissFragment();
                                    }
                                });
                            }
                        } catch (Exception e2) {
                            // Any failure while building either dialog is reduced to this short
                            // toast.
                            AppHelper.showToast("E", 0);
                        }
                    }
                });
                // Returns here so that the "no data" toast below only runs for an empty list.
                return;
            }
            AppHelper.showToast("لايوجد بيانات", 1);
        } catch (Exception e3) {
            AppHelper.showToast("لايوجد بيانات EX", 1);
        }
    }

    /**
     * Starts a list load with flag 1 and the two providers in one comma-separated string. If the
     * activity check fails, it shows a no-internet Snackbar, hides the spinner and sends no
     * request.
     */
    public void loadOffers() {
        try {
            // isActivityValid decides whether a request is sent at all; on failure nothing is
            // sent.
            if (AppUtils.isActivityValid(getBaseActivity())) {
                loadingIndicator.setVisibility(View.VISIBLE);
                OfferReq offerReq = new OfferReq();
                offerReq.setFlag(1);
                offerReq.setProvider("RialMobile,SabaFonOffer");
                loadOperations(offerReq);
                return;
            }
            // rootView is the activity's loading indicator (see onCreateView), so the Snackbar is
            // anchored to the activity's layout.
            Snackbar.make(rootView, getString(R.string.no_internet), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            loadingIndicator.setVisibility(View.GONE);
        } catch (Exception e1) {
            e1.printStackTrace();
            AppHelper.showToast("Exception", 1);
        }
    }

    /**
     * Used by the refresh button. The button stays disabled until one of loadOperations' callbacks
     * re-enables it, which blocks repeated taps during a load.
     */
    public void refreshData() {
        try {
            refreshButton.setEnabled(false);
            loadOffers();
        } catch (Exception e1) {
        }
    }

    /**
     * Any non-zero refresh value makes the first onCreateView ignore the cached list and load from
     * the server.
     */
    public static StatusOperationsFragment newInstance(int refresh) {
        StatusOperationsFragment fragment = new StatusOperationsFragment();
        Bundle args = new Bundle();
        args.putInt("refresh", refresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Contexts that do not implement OperationsHost are accepted; host then just stays null.
        if (context instanceof OperationsHost) {
            host = (OperationsHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (as from create()), refreshMode keeps its default of 0, and the cache
        // is used when present.
        if (getArguments() != null) {
            refreshMode = getArguments().getInt("refresh");
        }
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The other menu items are looked up in the same menu; each is null-checked because the
        // inflated menu may not contain them.
        SearchView searchView = AppHelper.createSearchMenu(AppHelper.asAppCompatActivity(getActivity()), menu);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        MenuItem spinnerItem = menu.findItem(R.id.spinner);
        MenuItem recordItem = menu.findItem(R.id.action_record);
        if (filterItem != null) {
            filterItem.setVisible(false);
        }
        if (spinnerItem != null) {
            spinnerItem.setVisible(false);
        }
        if (recordItem != null) {
            recordItem.setVisible(false);
        }
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // reports is only non-empty after showOperations has set adapter, so this
                    // check also keeps adapter from being null here.
                    if (reports != null && reports.size() > 0) {
                        adapter.getFilter().filter(newText);
                        return false;
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to the SearchView; filtering already
                    // happens as the text changes.
                    return false;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The layout is inflated before the login check, so a view is returned on every path,
        // including after a logout or an exception.
        View v = layoutInflater.inflate(R.layout.fragment_status_operations, viewGroup, false);
        try {
            if (AppHelper.isLoggedIn()) {
                // The loading indicator belongs to the activity's layout, not to this fragment's
                // view, so showing or hiding it affects the whole screen.
                loadingIndicator = (AVLoadingIndicatorView) getBaseActivity().findViewById(R.id.prgLoading);
                rootView = loadingIndicator;
                alertText = (TextView) v.findViewById(R.id.txtAlert);
                actionBar = getBaseActivity().getSupportActionBar();
                actionBar.setTitle("سير العمليات");
                refreshButton = (ImageButton) v.findViewById(R.id.btn_refrech);
                refreshButton.setOnClickListener(refreshClickListener);
                AppUtils.setNavigationBarColor(getBaseActivity(), 0);
                AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipeToRefresh);
                pendingItems = new ArrayList<>();
                recyclerView = (RecyclerView) v.findViewById(R.id.Rec_Yem);
                dataStore = new SessionPrefs(getContext());
                // A swipe starts a load and then disables the gesture until a response or failure
                // re-enables it.
                swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        StatusOperationsFragment.this.loadOffers();
                        StatusOperationsFragment.this.swipeRefresh.setRefreshing(false);
                        StatusOperationsFragment.this.swipeRefresh.setEnabled(false);
                    }
                });
                actionMenu = (FloatingActionMenu) v.findViewById(R.id.floatmenue);
                actionMenu.setClosedOnTouchOutside(true);
                // Tapping the menu button replaces this fragment with one made by IntentFactory
                // and tagged "DirectCharge", with the last argument set to true.
                actionMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AppHelper.replaceFragment(AppHelper.asAppCompatActivity(StatusOperationsFragment.this.getActivity()), IntentFactory.createFragment(0, 0), "DirectCharge", true);
                    }
                });
                // Reuse the cached list unless a refresh was requested
                if (getBaseActivity().pendingOpsReports != null && getBaseActivity().pendingOpsReports.size() > 0 && refreshMode == 0) {
                    loadingIndicator.setVisibility(View.GONE);
                    showOperations(getBaseActivity().pendingOpsReports);
                    return v;
                }
                // Reset after a forced refresh, so a later view creation of this same instance can
                // use the cache.
                refreshMode = 0;
                loadingIndicator.setVisibility(View.VISIBLE);
                loadOffers();
                return v;
            }
            // When not logged in, none of the view fields are set, so later calls that use them
            // would fail inside their own try blocks.
            AppHelper.delayedLogout(getBaseActivity());
            return v;
        } catch (Exception e1) {
            AppHelper.logError("Ex onCreate : " + e1.getMessage(), 1);
            return v;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        host = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The record item is hidden in onCreateOptionsMenu, so in this fragment's menu the export
        // runs from the home item. It exports the current reports list.
        if (itemId == android.R.id.home || itemId == R.id.action_record) {
            AppHelper.exportReport(AppHelper.asAppCompatActivity(getActivity()), reports, "", "", "سير العمليات", 27, 1, loadingIndicator);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission request 800 is the storage permission for export. An empty result array means
        // the request was interrupted and is ignored.
        if (requestCode == 800 && grantResults.length > 0) {
            // Only the first result is checked, which assumes a single permission was requested
            // under this code.
            boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (writePermission) {
                AppHelper.exportReport(AppHelper.asAppCompatActivity(getActivity()), reports, "", "", "سير العمليات العمليات", 1, 1, loadingIndicator);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getContext(), "سيتم نقلك الى إعدادت تطبيق النخلة لتشغيل أذونات القراءة والكتابة يدوياً", Toast.LENGTH_LONG).show();
                AppHelper.openAppSettings(AppHelper.asAppCompatActivity(getActivity()));
            }
        }
    }

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Checks the id, so the listener acts only for the refresh button even if it is
                // attached to other views.
                if (view.getId() == R.id.btn_refrech) {
                    // The rotation starts here, but nothing in this class stops it when the load
                    // finishes.
                    UiUtils.toggleRotation(refreshButton);
                    refreshData();
                }
            } catch (Exception e1) {
                AppHelper.logError("Ex : onClickListener " + e1.getMessage(),1);
            }
        }
    };

    /**
     * Creates an instance with no arguments, so refreshMode stays 0 and a cached list is shown
     * when one exists.
     */
    public static StatusOperationsFragment create() {
        return new StatusOperationsFragment();
    }
}
