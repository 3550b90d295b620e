/*
 * Shows the user's charging operations as a searchable list and lets them act on each row.
 * onCreateView either reuses the list cached on the host activity or calls loadCharges, which
 * builds a request and passes it to requestReports. requestReports fetches the rows, caches them
 * on the activity, and hands them to showReports, which fills the RecyclerView and wires the row
 * clicks. A row whose pay-op code is "9000" offers cancellation through cancelCharge, which
 * reloads the list on success; any other row offers a repeat charge. Home in the action bar asks
 * for storage permission and then exports the list.
 */
package app.operations;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
 * Most view fields are bound in onCreateView only when the user is logged in, so the other methods
 * assume onCreateView already ran on that branch.
 */
public class ChargeReportFragment extends TabFragment {
    SwipeRefreshLayout refreshLayout;
    RecyclerView reportList;
    ReportAdapter2 reportAdapter;
    AVLoadingIndicatorView loadingIndicator;
    FloatingActionMenu floatingMenu;
    /**
     * Set in onAttach only when the context implements ReportHost, and cleared again in onDetach.
     */
    private ReportHost host;
    ActionBar actionBar;
    private SessionPrefs sessionStore;
    ImageButton refreshButton;
    View snackbarAnchor;
    /**
     * Holds the rows of the last successful load, after showReports has put "0" into their blank
     * fields; the row clicks, the search handler and the export all read this list.
     */
    private ArrayList<Object> items;
    /**
     * Copied from the "refresh" argument in onCreate; any non-zero value makes onCreateView skip
     * the activity's cached list once and load from the server.
     */
    private int refreshFlag = 0;
    List<IReport> reports = new ArrayList<>();
    TextView alertText;
    /**
     * The refresh button disables itself through refreshData, and only the requestReports
     * callbacks enable it again, so repeated taps can't queue overlapping loads.
     */
    private final View.OnClickListener refreshClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int i = v.getId();
                if (i == R.id.btn_refrech) {
                    UiUtils.toggleRotation(refreshButton);
                    refreshData();


                }
            } catch (Exception e) {
                AppHelper.logError("Ex : onClickListener " + e.getMessage(), 1);
            }
        }
    };

    /**
     * A refresh value of 0 lets the fragment reuse the reports the activity already holds; for
     * example, newInstance(1) forces one network load when the view is created.
     */
    public static ChargeReportFragment newInstance(int refresh) {
        ChargeReportFragment fragment = new ChargeReportFragment();
        Bundle args = new Bundle();
        args.putInt("refresh", refresh);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sends a request built from the row's number and its optypeid, which goes in the
     * transaction-id field, and then handles the reply on the main thread.
     */
    private void cancelCharge(String phone, String opsid) {
        try {
            // The company, ac and ac_type values are fixed here and differ from the ones
            // requestReports uses for loading the list.
            OfferReq offerReq = new OfferReq();
            offerReq.setCompany(9);
            offerReq.setAc(5);
            offerReq.setAc_type(3);
            offerReq.setNum(phone);
            offerReq.setTransctionid(opsid);
            ApiClient.getService().getStatusSavByReq(offerReq)
                    .enqueue(new Callback<HelpPropTwo<StatusSav>>() {
                        @Override
                        public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {
                            try {
                                // The reply can arrive after the fragment has left its activity,
                                // and then touching views or getString would fail, so this branch
                                // runs only while the fragment is attached.
                                if (isAdded() && getActivity() != null) {
                                    loadingIndicator.setVisibility(View.GONE);
                                    if (response.isSuccessful() && response.body() != null) {
                                        // Return codes 1 and 5 both count as success. The list is
                                        // reloaded and the indicator shown again, because it was
                                        // hidden just above; loadCharges also shows it on its own.
                                        if (response.body().getRecode() == 1 || response.body().getRecode() == 5) {
                                            AppHelper.showToast(response.body().getRedesc(), 0);
                                            loadCharges();
                                            loadingIndicator.setVisibility(View.VISIBLE);
                                        } else if (response.body().getRecode() == 4400) {
                                            AppHelper.showToast(response.body().getRedesc(), 0);
                                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                                        } else {
                                            AppHelper.showToast(response.body().getRedesc(), 0);

                                        }


                                    } else {
                                        if (response.code() != 401) {
                                            AppHelper.showToast(" فشل الإتصال بالسيرفر في الوقت الحالي " + response.code(), 0);
                                        } else {
                                            AppHelper.showToast(" إستعلام فاشل " + getString(R.string.stop_account), 0);
                                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                // Any exception while handling the reply, such as a view not yet
                                // bound, ends up as a failure toast that shows the HTTP status.
                                AppHelper.showToast(" إستعلام فاشل " + response.code(), 0);

                            }
                        }


                        @Override
                        public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable t) {
                            try {
                                // After the fragment has detached, the app-wide context still
                                // gives the no-internet text, so the user sees a message either
                                // way.
                                if (isAdded() && getActivity() != null) {
                                    loadingIndicator.setVisibility(View.GONE);
                                    if (AppHelper.isNetworkError(t.getMessage())) {
                                        AppHelper.showToast(getString(R.string.no_internet), 1);
                                    } else {
                                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", 1);
                                    }
                                } else {
                                    AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                                }
                            } catch (Exception ex) {

                            }

                        }
                    });


        } catch (Exception e) {
            AppHelper.showToast(" فشل الالغاء EX ", 0);

        }
    }


    /**
     * Writes fixed company, ac and ac_type values into the caller's OfferReq, so the caller's
     * object is changed. It then copies those values and the caller's dates, provider and flag
     * into a query map. loadCharges sets only provider and flag, so the start and end dates go out
     * as whatever the fresh OfferReq holds.
     */
    public void requestReports(OfferReq offerReq) {
        try {

            offerReq.setCompany(9);
            offerReq.setAc(6);
            offerReq.setAc_type(7);
            Map<String, Object> parms = new HashMap<>();
            parms.put("company", offerReq.getCompany());
            parms.put("ac", offerReq.getAc());
            parms.put("ac_type", offerReq.getAc_type());
            parms.put("startdate", offerReq.getStartdate());
            parms.put("enddate", offerReq.getEnddate());
            parms.put("provider", offerReq.getProvider());
            parms.put("flag", offerReq.getFlag());

            ApiClient.getService().getOpsRep(parms)
                    .enqueue(new Callback<HelpPropTwo<List<OpsRep>>>() {
                        @Override
                        public void onResponse(Call<HelpPropTwo<List<OpsRep>>> call, Response<HelpPropTwo<List<OpsRep>>> response) {
                            try {
                                if (isAdded() && getActivity() != null) {
                                    // Both callbacks stop the swipe spinner and enable swipe and
                                    // the refresh button again; the swipe handler and refreshData
                                    // disabled them before the call.
                                    refreshLayout.setRefreshing(false);
                                    refreshLayout.setEnabled(true);
                                    refreshButton.setEnabled(true);
                                    loadingIndicator.setVisibility(View.GONE);
                                    if (response.isSuccessful() && response.body() != null) {
                                        // Only return code 1 shows the rows. They are also stored
                                        // on the activity, so a later onCreateView with
                                        // refreshFlag 0 can skip the network.
                                        if (response.body().getRecode() == 1) {
                                            showReports(response.body().getData());
                                            if (getBaseActivity() != null)
                                                getBaseActivity().cachedOpsReports = response.body().getData();


                                        } else {
                                            AppHelper.showToast(response.body().getRedesc(), 0);
                                        }

                                    } else {
                                        // A 401 is handled as a stopped account and leads to
                                        // logout; any other HTTP error only shows a toast with its
                                        // code.
                                        if (response.code() != 401)
                                            AppHelper.showToast(" فشل الإستعلام " + response.code(), 0);
                                        else {
                                            AppHelper.showToast(" إستعلام فاشل " + getString(R.string.stop_account), 0);
                                            AppHelper.delayedLogout(getBaseActivity());
                                        }
                                    }

                                }

                            } catch (Exception ex) {
                                // Failures while handling the reply are logged under the tag "Ok"
                                // and shown as a no-internet toast, but only while the fragment is
                                // attached.
                                Log.d("Ok","ex:"+ex.getMessage());
                                if (isAdded() && getActivity() != null)
                                    AppHelper.showToast(getString(R.string.no_internet), 0);
                            }
                        }


                        @Override
                        public void onFailure(Call<HelpPropTwo<List<OpsRep>>> call, Throwable t) {
                            try {
                                if (isAdded() && getActivity() != null) {
                                    refreshLayout.setRefreshing(false);
                                    refreshLayout.setEnabled(true);
                                    refreshButton.setEnabled(true);
                                    loadingIndicator.setVisibility(View.GONE);
                                    if (AppHelper.isNetworkError(t.getMessage())) {
                                        AppHelper.showToast(getString(R.string.no_internet), 1);
                                    } else {
                                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", 1);
                                    }
                                } else {
                                    // This toast uses the short duration, unlike the attached
                                    // branch above.
                                    AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 0);
                                }
                            } catch (Exception ex) {

                            }

                        }
                    });
        } catch (Exception ex) {
            AppHelper.showToast(" فشل الإستعلام EX ", 0);
        }
    }

    /**
     * Empties and refills the reports list, then builds a new adapter on every call. A null result
     * throws inside the try and ends as the "EX" toast; an empty result shows a no-data toast and
     * leaves the list empty.
     */
    public void showReports(List<OpsRep> result) {
        try {
            reports.clear();
            if (result.size() > 0) {
                for (int i = 0; result.size() > i; i++) {
                    OpsRep item = result.get(i);
                    String op = item.getOpresponsedesc();
                    String op2 = item.getOpdate();
                    String op3 = item.getOptypeid();
                    String op4 = item.getOppaynum();
                    String op5 = item.getPayopcode();
                    String op6 = item.getNameAr();
                    String op7 = item.getOptranstyped();
                    // Each blank or null text field is set to "0" on the item itself. This also
                    // changes the objects held in the activity cache, and it keeps the later
                    // equals and format calls from hitting null values. For example, a row with no
                    // payopcode becomes "0" and is offered a repeat charge, not a cancel.
                    if (op == null || op.isEmpty()) {
                        item.setOpresponsedesc("0");
                    }
                    if (op2 == null || op2.isEmpty()) {
                        item.setOpdate("0");
                    }
                    if (op3 == null || op3.isEmpty()) {
                        item.setOptypeid("0");
                    }
                    if (op4 == null || op4.isEmpty()) {
                        item.setOppaynum("0");
                    }
                    if (op5 == null || op5.isEmpty()) {
                        item.setPayopcode("0");
                    }
                    if (op6 == null || op6.isEmpty()) {
                        item.setNameAr("0");
                    }
                    if (op7 == null || op7.isEmpty()) {
                        item.setOptranstyped("0");
                    }
                    reports.add(item);

                }
                // The layout manager and fixed-size flag are set again each time rows arrive,
                // together with the new adapter.
                reportList.setLayoutManager(new LinearLayoutManager(getActivity()));
                reportList.setHasFixedSize(true);

                // The adapter gets the fragment's reports list, so the search filter and this list
                // refer to the same rows.
                reportAdapter = new ReportAdapter2(getBaseActivity(), reports, 11, 11, 2);
                reportList.setAdapter(reportAdapter);
                reportAdapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, IReport item, int position, int company) {
                        try {
                            // The row's report is taken from the clicked item, so it matches the
                            // row even when the adapter is showing a filtered subset.
                            OpsRep opsrep = (OpsRep) item;


                            final String num = opsrep.getOppaynum();
                            final String opsid = opsrep.getOptypeid();
                            String PayOpCode = opsrep.getPayopcode();
                            String amount = AppHelper.formatNumber(opsrep.getOppayamount());
                            String payStaety = opsrep.getNameAr();
                            String payDesc = opsrep.getOptranstyped();

                            // Only the exact code "9000" takes the cancel branch. Every other
                            // code, including the "0" filled in above, leads to the repeat-charge
                            // dialog.
                            if (PayOpCode.equals("9000")) {
                                // PaymentConfirmDialog.isShowing is a static flag, so a second tap
                                // while any confirm dialog is open does nothing and dialogs don't
                                // pile up.
                                if (!PaymentConfirmDialog.isShowing) {
                                    String body = " هل تريد الغاء  تنفيذ هذا الطلب للرقم  " + num + "\n مبلغ التسديد : " + amount +
                                            "\n ملاحظة سيتم إلغاء الطلب في حالة لم تكن العملية قيد التنفيذ أو  ناجحة .. ";
                                    Notify notify = new Notify();
                                    notify.setCount(2);
                                    notify.setNotify_Body(body);
                                    notify.setNotify_Title(getString(R.string.act_warning));
                                    DialogBuilder builder = new DialogBuilder(getBaseActivity());
                                    // The same builder call and type 31 are used in both branches;
                                    // only the title and body text differ, and the listener
                                    // decides what confirming does.
                                    PaymentConfirmDialog dialog = builder.createConfirmDialog(notify, 31);
                                    dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                        @Override
                                        public void onConfirm(View v) {
                                            // The dialog is dismissed before the cancel request is
                                            // sent; cancelCharge reloads the list only when the
                                            // server accepts.
                                            dialog.dismissFragment();
                                            cancelCharge(num, opsid);
                                        }

                                        @Override
                                        public void onCancel(View v) {
                                            dialog.dismissFragment();
                                        }
                                    });


                                }


                            } else {
                                if (!PaymentConfirmDialog.isShowing) {
                                    String body;
                                    body = " هل تريد إعادة تسديد هذا الرقم : \n \n " + num + "\n" +
                                            " مبلغ التسديد : " + amount + "\n";
                                    Notify notify = new Notify();
                                    notify.setCount(2);
                                    notify.setNotify_Body(body);
                                    notify.setNotify_Title(" تنبية ! ");
                                    DialogBuilder builder = new DialogBuilder(getBaseActivity());
                                    PaymentConfirmDialog dialog = builder.createConfirmDialog(notify, 31);
                                    dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                        @Override
                                        public void onConfirm(View v) {
                                            dialog.dismissFragment();
                                            // Swaps in the recharge screen built from this row and
                                            // adds the swap to the back stack, so Back returns to
                                            // this report.
                                            AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), IntentFactory.createRechargeFragment(opsrep, 0), "DirectCharge", true);
                                        }

                                        @Override
                                        public void onCancel(View v) {
                                            dialog.dismissFragment();
                                        }
                                    });


                                }

                            }

                        } catch (Exception ex) {
                            // A row that isn't an OpsRep, or any other failure in the handler,
                            // ends up in this generic toast.
                            AppHelper.showToast("E", 0);

                        }
                    }
                });
            } else {
                AppHelper.showToast("لايوجد بيانات", 1);
            }

        } catch (Exception ex) {
            AppHelper.showToast("لايوجد بيانات EX", 1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that doesn't implement ReportHost is accepted, and host then stays null.
        if (context instanceof ReportHost) {
            host = (ReportHost) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called at all.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            refreshFlag = getArguments().getInt("refresh");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared search menu to the host activity's action bar before the items below are
        // looked up in the same menu.
        SearchView searchView = AppHelper.createSearchMenu(AppHelper.asAppCompatActivity(getActivity()), menu);
        MenuItem item2;
        MenuItem itemCurrentRec;
        MenuItem item;
        // The filter, spinner and record items may be missing from this menu, so each lookup is
        // checked for null before it is hidden.
        item = menu.findItem(R.id.action_filter);
        itemCurrentRec = menu.findItem(R.id.spinner);
        item2 = menu.findItem(R.id.action_record);
        if (item != null) {
            item.setVisible(false);
        }
        if (itemCurrentRec != null) {
            itemCurrentRec.setVisible(false);
        }
        if (item2 != null) {
            item2.setVisible(false);
        }
        if (item != null) {
            item.setVisible(false);
        }
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // reportAdapter is null until showReports gets at least one row, so the search
                    // is ignored while the list is empty.
                    if (reports != null && reports.size() > 0) {
                        reportAdapter.getFilter().filter(newText);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_report, container, false);
        try {
            boolean loggedIn = AppHelper.isLoggedIn();
            if (loggedIn) {
                // The loading indicator belongs to the activity's layout, not this fragment's
                // view. It also serves as the Snackbar anchor in loadCharges.
                snackbarAnchor = loadingIndicator = (AVLoadingIndicatorView) getBaseActivity().findViewById(R.id.prgLoading);
                alertText = view.findViewById(R.id.txtAlert);
                actionBar = getBaseActivity().getSupportActionBar();
                // The title set here is followed by a call to setBalanceActionBarTitle, which
                // changes the same action bar.
                actionBar.setTitle(getString(R.string.frag_ChargeReport));
                refreshButton = (ImageButton) view.findViewById(R.id.btn_refrech);

                refreshButton.setOnClickListener(refreshClickListener);
                AppUtils.setNavigationBarColor(getBaseActivity(), 0);
                AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
                items = new ArrayList<>();
                reportList = (RecyclerView) view.findViewById(R.id.Rec_Yem);
                sessionStore = new SessionPrefs(getContext());
                // setup refresh listener which triggers new data loading
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadCharges();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);

                    }

                });


                floatingMenu = (FloatingActionMenu) view.findViewById(R.id.floatmenue);
                floatingMenu.setClosedOnTouchOutside(true);
                // The floating menu's main button doesn't open the menu; it goes straight to a new
                // charge screen and adds the swap to the back stack.
                floatingMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), IntentFactory.createChargeFragment(0,0), "DirectCharge", true);
                    }
                });
                // Uses the activity's cached rows only when some exist and no refresh was asked
                // for. Otherwise it clears refreshFlag, so that recreating the view later can use
                // the cache again, and loads from the server.
                if (getBaseActivity().cachedOpsReports != null && getBaseActivity().cachedOpsReports.size() > 0 && refreshFlag == 0) {
                    loadingIndicator.setVisibility(View.GONE);
                    showReports(getBaseActivity().cachedOpsReports);
                } else {
                    refreshFlag = 0;
                    loadingIndicator.setVisibility(View.VISIBLE);
                    loadCharges();
                }
            } else {
                // When not logged in, the inflated view is returned without any of its widgets
                // wired up.
                AppHelper.delayedLogout(getBaseActivity());
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex onCreate : " + ex.getMessage(), 1);
        }
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        int i = item.getItemId();
        // Home and record export the list once storage may be written (onRequestPermissionsResult 800).
        if (i == android.R.id.home || i == R.id.action_record) {
            // Request code 800 is the one onRequestPermissionsResult handles to run the export.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 800);
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The load goes ahead only while the base activity is valid; otherwise a long Snackbar reports
     * no internet and the indicator is hidden. Provider and flag are the only fields set here;
     * requestReports adds the rest.
     */
    public void loadCharges() {
        try {
            if (AppUtils.isActivityValid(getBaseActivity())) {
                loadingIndicator.setVisibility(View.VISIBLE);
                OfferReq offerReq = new OfferReq();
                offerReq.setProvider("Charging");
                offerReq.setFlag(1);
                requestReports(offerReq);
            } else {
                Snackbar.make(snackbarAnchor, getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                loadingIndicator.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            AppHelper.showToast("Exception", 1);
        }
    }

    /**
     * Disables the refresh button before loading; it stays disabled until a requestReports
     * callback runs.
     */
    public void refreshData() {
        try {
            refreshButton.setEnabled(false);
            loadCharges();
        } catch (Exception ex) {

        }
    }

    /**
     * Has no members; onAttach uses it only to check the host's type.
     */
    public interface ReportHost {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 800:
                // An empty result array means the request was interrupted and is ignored. On
                // grant, the current reports list is exported.
                if (grantResults.length == 0) break;
                boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (writePermission) {
                    AppHelper.exportReport(AppHelper.asAppCompatActivity(getActivity()), reports, "", "", "جميع العمليات", 11, 1, loadingIndicator);
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRationale) {
                        Toast.makeText(getContext(), "سيتم نقلك الى إعدادت تطبيق المحفظة لتشغيل أذونات القراءة والكتابة يدوياً", Toast.LENGTH_LONG).show();
                        AppHelper.openAppSettings(AppHelper.asAppCompatActivity(getActivity()));
                    }
                }
                break;
            default:
                break;
        }
    }
}
