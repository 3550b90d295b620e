/*
 * Shows one of four date-ranged transaction or account reports in a RecyclerView, picked by the
 * page type passed to newInstance. onCreateView sets up the shared ReportHeader for that page
 * type, loads the filter list on a background thread, shows a header-only list and, for some page
 * types, sends a first request for today's date. The header row's buttons set requestType and call
 * loadOperations or loadAccountReport. Their Retrofit callbacks rebuild reportItems and create a
 * new ReportAdapter2 through showOperations, showAccounts, showChargingCards or showHeaderOnly.
 * requestType also chooses the export title and layout when the options menu exports the current
 * list.
 */
package app.operations;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model.FilterAc;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.ReportHeader;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.SearchItem;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.report.AccountsRep;
import sydevik.drim2.model_data.report.OpsRep;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.adapters.ReportAdapter2;
import app.api.ApiClient;
import app.device.AppUtils;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import payment.ops.TransactionStatusMapper;
import app.spinner.SpinnerDialog;
import app.ui.TabFragment;

/**
 * Fragment shown as a tab. The click interface serves the fragment-level date and button views,
 * while the adapter's header row gets its own listeners, created again each time the list is
 * rebuilt.
 */
public class ReportFragment extends TabFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the page type and onCreate reads it back.
     */
    private static final String ARG_PAGE_TYPE = "type_page";
    FrameLayout queryFrame;
    FrameLayout payFrame;
    LinearLayout fromDateFrame;
    LinearLayout toDateFrame;
    ImageButton fromDateButton;
    ImageButton toDateButton;
    TextView fromDateText;
    TextView toDateText;
    TextView queryLabel;
    TextView payLabel;
    ActionBar actionBar;
    com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePicker;
    AVLoadingIndicatorView loadingIndicator;
    View loadingView;
    ReportAdapter2 adapter;
    RecyclerView recyclerView;
    private ReportListener listener;
    private SessionPrefs cacheStore;
    private String lastQuery = "";
    private String lastFilter = "";
    private AssetManager assets;
    private SimpleDateFormat dateFormat;
    private DatePickerDialog fromDatePicker;
    private DatePickerDialog toDatePicker;
    /**
     * Backing list for every adapter this fragment creates: the shared header sits at index 0 and
     * any report rows follow it, so a list of size 1 holds only the header.
     */
    List<IReport> reportItems = new ArrayList<>();
    boolean isLoading = false;
    /**
     * Value sent as ac_type by loadOperations and read by onOptionsItemSelected to choose the
     * export. It is set from pageType and the button pressed, for example 1, 2, 3 or 10 for the
     * pay button and 13 or 14 for the query button.
     */
    int requestType = 1;
    /**
     * Page type from the fragment arguments: 0, 1, 2 and 3 get their own setup in onCreateView,
     * and any other value falls back to a header-only list.
     */
    int pageType = 0;
    /**
     * Single header instance that is re-added as the first row on every rebuild, so the chosen
     * dates, totals, selected button and filter text carry over from one list to the next.
     */
    ReportHeader header = new ReportHeader();
    /**
     * Used to post the export back to the main thread once the background copy is built.
     * onCreateView replaces it with a new Handler on the thread that creates the view.
     */
    Handler handler = new Handler();
    /**
     * Filter options for the current page type, replaced from a background thread by
     * loadFilterList. Each item's checked flag (1 or 0) is edited in place by the filter dialog.
     */
    List<SearchItem> filterItems = new ArrayList<>();
    /**
     * Title of the filter dialog, also copied into the header row by showHeaderOnly.
     */
    String filterLabel = "";
    boolean enabled = true;
    int counter = 0;
    boolean visible = true;
    /**
     * Export layout and title chosen in onOptionsItemSelected and read later by the posted export
     * task.
     */
    int exportType = 0;
    String exportTitle = "";

    /**
     * Stores the page type in the arguments Bundle instead of a constructor, so the value survives
     * the platform re-creating the fragment. onCreate reads it back.
     */
    public static ReportFragment newInstance(int param1) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds two platform date dialogs opened at today's year, month and day. A failure here, such
     * as a null context, is logged and leaves both dialogs unset.
     */
    private void initDatePickers() {
        try {
            Calendar calendar = Calendar.getInstance();
            fromDatePicker = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);

                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            toDatePicker = new DatePickerDialog(getContext(),
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);

                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception ex) {
            AppHelper.logError("Ex setDateTimeField : " + ex.getMessage(), 1);
        }

    }

    /**
     * Requests the account report for the dates and filter in offerReq and rebuilds the list from
     * the reply. holder is the header row whose total fields are cleared first; it is null on the
     * first automatic load from onCreateView.
     */
    public void loadAccountReport(OfferReq offerReq, final ReportAdapter2.HeaderViewHolder holder) {
        // These fixed values overwrite whatever the caller set, so ac_type is always 3 here,
        // whatever requestType holds.
        offerReq.setCompany(9);
        offerReq.setAc(6);
        offerReq.setAc_type(3);
        // The request body is a plain map whose keys are the field names the endpoint reads.
        // startdate and enddate pass through as the yyyy-MM-dd text taken from the header row.
        Map<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("company", offerReq.getCompany());
        postParam.put("ac", offerReq.getAc());
        postParam.put("ac_type", offerReq.getAc_type());
        postParam.put("startdate", offerReq.getStartdate());
        postParam.put("enddate", offerReq.getEnddate());
        postParam.put("ac_filter", offerReq.getAc_filter());
        Call<HelpPropTwo<List<AccountsRep>>> getOffers = ApiClient.getInstance().getAccountsReport(postParam);
        // enqueue runs the call off the main thread and delivers both callbacks on the main
        // thread, so the callbacks may update views directly.
        getOffers.enqueue(new Callback<HelpPropTwo<List<AccountsRep>>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<List<AccountsRep>>> call, Response<HelpPropTwo<List<AccountsRep>>> response) {
                try {
                    // The reply can arrive after the fragment has been detached. Touching
                    // loadingIndicator, getString or the holder without this guard would throw.
                    if (isAdded() && getActivity() != null) {
                        loadingIndicator.setVisibility(View.GONE);
                        // Reset totals
                        if (holder != null) {
                            holder.totalText.setText("0");
                            holder.totalTwoText.setText("0");
                            // Update
                            header.setTxt_tottal("0");
                            header.setTxt_tottal_two("0");
                        }
                        if (response.isSuccessful() && response.body() != null) {
                            // A recode of 1 means the reply carries data. A status of 1 on that
                            // reply additionally shows the server's message in a dialog, after the
                            // list has been built.
                            if (response.body().getRecode() == 1) {
                                showAccounts(response.body().getData());
                                if (response.body().getStatus() == 1)
                                    DialogHelper.show(getBaseActivity(), " تنبية ", response.body().getRedesc(), 1);
                            } else if (response.body().getRecode() == 4400) {
                                AppHelper.showToast(response.body().getRedesc(), 1);
                                AppHelper.delayedLogout(getBaseActivity());
                            } else {
                                // Any other recode keeps only the header row, drawn with the
                                // account layout 12, and shows the server's message.
                                showHeaderOnly(12);
                                AppHelper.showToast(response.body().getRedesc(), 1);
                            }
                        } else {
                            // Reset totals
                            if (holder != null) {
                                holder.totalText.setText("0");
                                holder.totalTwoText.setText("0");
                                // Update
                                header.setTxt_tottal("0");
                                header.setTxt_tottal_two("0");
                            }
                            // An unsuccessful HTTP reply or an empty body gets the same
                            // header-only fallback as an error recode.
                            showHeaderOnly(12);


                            // HTTP 401 is treated as a stopped account and logs the user out. Any
                            // other code shows a generic connection message.
                            if (response.code() == 401) {
                                AppHelper.showToast(" عملية بحث فاشلة " + getString(R.string.stop_account), 1);
                                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                            } else {
                                AppHelper.showToast(" فشل الإتصال بالسيرفر في الوقت الحالي ", 1);
                            }

                        }
                    }
                } catch (Exception ex) {
                    if (isAdded() && getActivity() != null) {
                        loadingIndicator.setVisibility(View.GONE);
                        // Reset totals
                        if (holder != null) {
                            holder.totalText.setText("0");
                            holder.totalTwoText.setText("0");
                            // Update
                            header.setTxt_tottal("0");
                            header.setTxt_tottal_two("0");
                        }
                        showHeaderOnly(12);
                    }
                    AppHelper.showToast("لايوجد بيانات" + " EX", 1);
                }
            }

            // Called when no HTTP reply arrives at all. The message of the throwable decides
            // between the no-internet text and the generic server message.
            @Override
            public void onFailure(Call<HelpPropTwo<List<AccountsRep>>> call, Throwable t) {
                try {
                    String msg = t.getMessage();
                    if (isAdded() && getActivity() != null) {
                        // Reset totals
                        if (holder != null) {
                            holder.totalText.setText("0");
                            holder.totalTwoText.setText("0");
                            // Update
                            header.setTxt_tottal("0");
                            header.setTxt_tottal_two("0");
                        }
                        loadingIndicator.setVisibility(View.GONE);
                        showHeaderOnly(12);
                        // Network
                        if (AppHelper.isNetworkError(msg)) {
                            AppHelper.showToast(getString(R.string.no_internet), 1);
                        } else {
                            AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", 1);
                        }
                    } else {
                        // If the fragment is no longer attached, only a toast is shown, built from
                        // the application context because getString on a detached fragment would
                        // throw.
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                    }
                } catch (Exception ex) {
                    AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي EX  ", 1);
                }
            }
        });
    }

    /**
     * Shows the filter options as a multi-choice list. Each tick is written straight into
     * filterItems, so the choice is kept even if the dialog is cancelled, and it is applied the
     * next time a pay or query button builds a request through getCheckedFilters.
     */
    private void showFilterDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());

            builder.setTitle(filterLabel);

            builder.setCancelable(true);

            // The icon is tinted with the primary colour. If the drawable cannot be loaded, the
            // dialog is shown without an icon.
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_assignment_black_24dp);
            if (drawable != null) {
                DrawableCompat.setTint(drawable, getResources().getColor(R.color.colorPrimary));
                builder.setIcon(drawable);
            }


            // The names and checked flags are read in the same order as filterItems, so the which
            // index passed to the click handler points at the same item.
            builder.setMultiChoiceItems(getFilterNames(),
                    getFilterChecked(),
                    new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            filterItems.get(which).setChecked(isChecked ? 1 : 0);
                        }
                    });
            // The positive button only closes the dialog, because the ticks are already stored by
            // the multi-choice handler.
            builder.setPositiveButton("\u0645\u0640\u0640\u0648\u0627\u0641\u0640\u0640\u0642", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            builder.show();

        } catch (Exception ex) {
            AppHelper.logError("ShowFilter : " + ex.getMessage(), 1);
        }

    }

    /**
     * Display names of the filter items, by position, for the dialog list.
     */
    public String[] getFilterNames() {
        String[] nameList = new String[filterItems.size()];
        for (int i = 0; i < filterItems.size(); i++) {
            nameList[i] = filterItems.get(i).getName();
        }
        return nameList;
    }

    /**
     * Checked state of each filter item as a boolean array, true where the stored flag equals 1,
     * used to pre-tick the dialog.
     */
    public boolean[] getFilterChecked() {
        boolean[] nameList = new boolean[filterItems.size()];
        for (int i = 0; i < filterItems.size(); i++) {
            nameList[i] = filterItems.get(i).getChecked() == 1;
        }
        return nameList;
    }

    /**
     * Collects the filter value of every checked item, in list order. The result goes into
     * FilterAc.setId_report for the request; it is an empty list when nothing is checked.
     */
    public ArrayList<String> getCheckedFilters() {
        ArrayList<String> selectedId = new ArrayList<>();
        for (int i = 0; i < filterItems.size(); i++) {
            if (filterItems.get(i).getChecked() == 1) {
                selectedId.add(filterItems.get(i).getFilter());
            }
        }
        return selectedId;
    }



    /**
     * Joins the names of the checked items with commas for display in the header. For checked
     * names A and C out of A, B, C the loop builds "A,C," and the trim gives "A,C". With nothing
     * checked it returns "".
     */
    public String getCheckedFilterText() {
        String selectedId = "";
        ArrayList<String> selectedItem = new ArrayList<>();
        for (int i = 0; i < filterItems.size(); i++) {
            if (filterItems.get(i).getChecked() == 1) {
                selectedItem.add(filterItems.get(i).getName());
            }
        }
        if (selectedItem.size() > 0) {
            // Loop All filter
            for (int i = 0; i < selectedItem.size(); i++) {
                selectedId += selectedItem.get(i) + ",";
            }
            // Drops the one trailing comma added by the loop. This only runs when at least one
            // name was added, so the string is never empty here.
            selectedId =
                    selectedId.substring(0, selectedId.length() - 1);
        }
        return selectedId;
    }

    /**
     * Requests the operations report and routes the reply to the matching display method. The
     * caller picks which report by setting requestType beforehand, because both ac_type fields are
     * taken from it. type is the adapter layout used if only the header is shown.
     */
    public void loadOperations(OfferReq offerReq, final ReportAdapter2.HeaderViewHolder holder, final int
            type) {
        try {
            offerReq.setCompany(9);
            offerReq.setAc(6);
            // ac_type in offerReq is set from requestType too, because the reply handler reads it
            // back to tell a charging-card detail request (11) from a list request.
            offerReq.setAc_type(requestType);
            Map<String, Object> postParam = new HashMap<String, Object>();
            postParam.put("company", offerReq.getCompany());
            postParam.put("ac", offerReq.getAc());
            postParam.put("ac_type", requestType);
            postParam.put("startdate", offerReq.getStartdate());
            postParam.put("enddate", offerReq.getEnddate());
            postParam.put("ac_filter", offerReq.getAc_filter());
            // opid is only set when a charging-card row is tapped in showOperations. The list
            // requests from the header buttons leave it unset.
            postParam.put("opid", offerReq.getOpid());


            // Same threading as loadAccountReport: the callbacks run on the main thread after the
            // request finishes.
            Call<HelpPropTwo<List<OpsRep>>> getOffers = ApiClient.getInstance().getOpsRep(postParam);
            getOffers.enqueue(new Callback<HelpPropTwo<List<OpsRep>>>() {
                @Override
                public void onResponse(Call<HelpPropTwo<List<OpsRep>>> call, Response<HelpPropTwo<List<OpsRep>>> response) {
                    try {
                        if (isAdded() && getActivity() != null) {
                            try {
                                // Only the second total and the header's first total are cleared
                                // here, and any error while doing so is ignored so that it cannot
                                // stop the reply from being handled.
                                if (holder != null) {
                                    holder.totalTwoText.setText("0");
                                    // Update
                                    header.setTxt_tottal("0");
                                }
                            } catch (Exception ex) {
                            }

                            loadingIndicator.setVisibility(View.GONE);

                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getRecode() == 1) {
                                    if (response.body().getStatus() == 1) {
                                        DialogHelper.show(getBaseActivity(), " تنبية ", response.body().getRedesc(), 1);
                                    }
                                    // Show Charging Cards
                                    if (pageType == 3 && offerReq.getAc_type() == 11) {
                                        // On page type 3, a reply to a request sent with ac_type
                                        // 11 (from a tapped charging-card row) opens the card
                                        // dialog over the current list instead of replacing it.
                                        // Every other successful reply rebuilds the list in
                                        // showOperations.
                                        showChargingCards(response.body().getData());
                                    }
                                    // Other
                                    else {
                                        showOperations(response.body().getData(), offerReq.getAc_type());
                                    }

                                } else {
                                    // An error recode keeps only the header in the layout given by
                                    // the caller, for example 40 for the query button or 26 for
                                    // the charging-card page.
                                    showHeaderOnly(type);
                                    AppHelper.showToast(response.body().getRedesc(), 1);
                                }
                            } else {
                                if (holder != null) {
                                    holder.totalTwoText.setText("0");
                                    // Update
                                    header.setTxt_tottal("0");
                                }
                                showHeaderOnly(type);
                                // HTTP 401 shows the stopped-account message and logs out. Any
                                // other failing code is shown to the user as the bare number.
                                if (response.code() == 401) {
                                    AppHelper.showToast(getString(R.string.stop_account), 1);
                                    AppHelper.delayedLogout(getBaseActivity());
                                } else {
                                    AppHelper.showToast(String.valueOf(response.code()), 1);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // If building the list throws, the header-only list is restored. The
                        // indicator is hidden only while the fragment is resumed.
                        if (isAdded() && getActivity() != null) {
                            AppHelper.showToast("EX : " + getString(R.string.no_internet), 1);
                            if (holder != null) {
                                holder.totalTwoText.setText("0");
                                // Update
                                header.setTxt_tottal("0");
                            }
                            showHeaderOnly(type);
                            if (isResumed()) {
                                loadingIndicator.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<HelpPropTwo<List<OpsRep>>> call, Throwable t) {
                    // Offline
                    if (isAdded() && getActivity() != null) {
                        // Network failure: totals are cleared and the header-only list is shown
                        // before the message, so the header buttons stay usable for a retry.
                        if (holder != null) {
                            holder.totalTwoText.setText("0");
                            // Update
                            header.setTxt_tottal("0");
                        }
                        showHeaderOnly(type);
                        loadingIndicator.setVisibility(View.GONE);
                        String msg = t.getMessage();
                        // Network
                        if (AppHelper.isNetworkError(msg)) {
                            AppHelper.showToast(getString(R.string.no_internet), 1);
                        } else {
                            AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", 1);
                        }
                    } else {
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                    }
                }
            });
        } catch (Exception ex) {
            AppHelper.showToast("EX : ", 1);
        }
    }

    /**
     * Shows the rows of a charging-card detail reply in a dialog, leaving reportItems and the
     * RecyclerView as they are. A null or empty list only shows a no-data toast.
     */
    public void showChargingCards(List<OpsRep> opsReps) {
        try {
            List<IReport> reportItemMap = new ArrayList<>();
            // Check Data
            if (opsReps != null && opsReps.size() > 0) {
                for (int i = 0; i < opsReps.size(); i++) {
                    OpsRep op = opsReps.get(i);
                    // Prevent Null Pointer Exception
                    if (op.getOpresponsedesc() == null || op.getOpresponsedesc().isEmpty())
                        op.setOpresponsedesc("0");
                    // Null or empty text fields are replaced with "0" before display, so the
                    // dialog's row views never receive null. The replacement changes the OpsRep
                    // objects themselves.
                    if (op.getOpdate() == null || op.getOpdate().isEmpty()) op.setOpdate("0");
                    if (op.getOptypeid() == null || op.getOptypeid().isEmpty())
                        op.setOptypeid("0");
                    if (op.getOppaynum() == null || op.getOppaynum().isEmpty())
                        op.setOppaynum("0");
                    if (op.getPayopcode() == null || op.getPayopcode().isEmpty())
                        op.setPayopcode("0");
                    if (op.getNameAr() == null || op.getNameAr().isEmpty()) op.setNameAr("0");
                    if (op.getOptranstyped() == null || op.getOptranstyped().isEmpty())
                        op.setOptranstyped("0");
                    reportItemMap.add(op);
                }
            }
            // Show Data
            if (reportItemMap != null && reportItemMap.size() > 0) {
                // The two trailing numbers are layout arguments of SpinnerDialog. Search is turned
                // off, and showLegacyDialog displays it.
                SpinnerDialog spinnerDialog = new SpinnerDialog(getBaseActivity(), reportItemMap, "كروت الخدش ", " إغلاق ", 19, 29);
                spinnerDialog.setCancelable(true);
                spinnerDialog.setSearchEnabled(false);
                spinnerDialog.showLegacyDialog();
            } else {
                AppHelper.showToast("لايوجد بيانات", 1);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Rebuilds reportItems from an operations reply: it fills empty fields, numbers the rows, sums
     * the amounts, puts the header first and attaches a new adapter. acType is the ac_type of the
     * request and picks the row layout.
     */
    public void showOperations(List<OpsRep> opsReps, int acType) {
        try {
            double total = 0d;
            // Set when at least one row has a pay code that asks for the processing button on the
            // header.
            boolean mnajaz = false;
            // Clearing first means a reply replaces the previous rows instead of adding to them.
            reportItems.clear();
            if (opsReps != null && opsReps.size() > 0) {
                // Show Recycler List
                recyclerView.setVisibility(View.VISIBLE);
                // Get value
                for (int i = 0; i < opsReps.size(); i++) {
                    OpsRep op = opsReps.get(i);
                    // Prevent Null Pointer Exception
                    if (op.getOppaynum() == null || op.getOppaynum().isEmpty())
                        op.setOppaynum("0");
                    if (op.getOptypeid() == null || op.getOptypeid().isEmpty())
                        op.setOptypeid("0");
                    // Operation Date
                    if (op.getOpdate() == null || op.getOpdate().isEmpty()) op.setOpdate("0");
                    // Account
                    if (op.getNameAr() == null || op.getNameAr().isEmpty()) op.setNameAr("0");
                    // Pay code
                    if (op.getPayopcode() == null || op.getPayopcode().isEmpty())
                        op.setPayopcode("0");
                    // Check name
                    if (op.getProduct_Name() == null || op.getProduct_Name().isEmpty())
                        op.setProduct_NameE("0");
                    // Show Process Request
                    if ((op.getPayopcode().equals("9000") && op.getType_pay() == 1)
                            || (op.getPayopcode().equals("4000") && op.getType_pay() == 3)) {
                        // The pay code is checked here, before the next step replaces it with
                        // display text; after that replacement the "9000" and "4000" tests could
                        // no longer match.
                        mnajaz = true;
                    }

                    // Update Status
                    op.setPayopcode(TransactionStatusMapper.create().getStatusText(op.getPayopcode(), op.getType_pay(), getBaseActivity()));
                    // Rows are numbered from 1 in reply order. The header is inserted later, so
                    // numbering is not shifted by it.
                    op.setNo_item(String.valueOf(i + 1));
                    // Each amount is rounded before it is added. For example, rows of 100 and 50.5
                    // give a total of 150.5, which formatAmount then turns into the header total
                    // text.
                    total += AppHelper.roundToTwoDecimals(op.getOppayamount());
                    reportItems.add(op);
                }
                // Show Header
                header.setShow_processing_btn(mnajaz);
                header.setTxt_processing("معالجة العمليات المعلقة");
                header.setTxt_tottal(AppHelper.formatAmount(String.valueOf(total)));
                // The header is inserted at index 0 after the loop, so it is always the first row
                // of a non-empty list.
                reportItems.add(0, header);
            } else {
                // An empty reply still shows the header row, so the date and button controls
                // remain on screen.
                reportItems.add(header);
                AppHelper.showToast("لايوجد بيانات", 1);
            }

            // Use a linear layout manager
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // Create adapter
            if (acType == 1 || acType == 2) {
                // Layout choice by acType: 1 or 2 use layout 1, 10 uses 26, and anything else,
                // such as 13 or 14 from the query button, uses 40.
                adapter = new ReportAdapter2(getBaseActivity(), reportItems, 1, 1, 2);
            }
            // Charging Cards
            else if (acType == 10) {
                adapter = new ReportAdapter2(getBaseActivity(), reportItems, 26, 26, 2);
            }
            // Other
            else {
                adapter = new ReportAdapter2(getBaseActivity(), reportItems, 40, 40, 2);
            }
            // Item clicks are cast to OpsRep. Only rows whose product type is 8 start a follow-up
            // request.
            adapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(View view, IReport casieMarch, int position, int status) {
                    try {
                        AppHelper.logError("Item Click : " + position, 1);
                        // Charging Cards
                        OpsRep op = (OpsRep) casieMarch;
                        if (op != null) {
                            if (op.getProduct_Type() == 8) {
                                OfferReq offerReq = new OfferReq();
                                offerReq.setProvider("ChargingCard");
                                offerReq.setOpid(op.getOpid());
                                offerReq.setNumber_type(op.getOpid());
                                offerReq.setFlag(2);
                                offerReq.setAc_type(11);
                                // requestType is set to 11 before the request, because
                                // loadOperations copies it into ac_type and the reply handler
                                // checks for 11 to open the card dialog instead of replacing the
                                // list.
                                requestType = 11;
                                offerReq.setCompany(9);
                                loadingIndicator.setVisibility(View.VISIBLE);
                                // The null holder means no header totals are cleared for this
                                // detail request, and 26 is the layout used if only the header is
                                // shown.
                                loadOperations(offerReq, null, 26);
                            }

                        }
                    } catch (Exception ex) {
                        AppHelper.showToast("Ex : " + ex.getMessage(), Toast.LENGTH_SHORT);
                        loadingIndicator.setVisibility(View.GONE);
                    }
                }
            });
            // Header row button handler. It tells the buttons apart by view id and always writes
            // state into the fragment's own header field instead of the clicked item.
            adapter.setOnButtonClickListener(new ReportAdapter2.ButtonClickListener() {

                @Override
                public void onButtonClick(View view, IReport casieMarch, int position
                        , RecyclerView.ViewHolder holder) {
                    Log.d("Ok", " Click : " + position);
                    ReportHeader header = (ReportHeader) casieMarch;
                    ReportAdapter2.HeaderViewHolder headerViewHolder = (ReportAdapter2.HeaderViewHolder) holder;

                    // The date rows open the material date picker, which writes the chosen date
                    // into both the header's text view and the shared header object.
                    if (view.getId() == R.id.lyl_date_from) {
                        ReportFragment.this.header.setIs_selected_date_from(true);
                        pickDate(" من تاريخ ", headerViewHolder.dateFromText, headerViewHolder.dateFromButton, true);
                    } else if (view.getId() == R.id.lyl_date_to) {
                        ReportFragment.this.header.setIs_selected_date_to(true);
                        pickDate(" الى تاريخ ", headerViewHolder.dateToText, headerViewHolder.dateToButton, false);
                    } else if (view.getId() == R.id.lyl_btn_pay) {
                        // Pay button mapping from page type to requestType: 0 gives 1, 1 gives 2,
                        // 2 gives 3, 3 gives 10, and anything else gives 1.
                        requestType = 1;
                        ReportFragment.this.header.setSelected_btn(1);
                        if (pageType == 0) requestType = 1;
                        else if (pageType == 1) requestType = 2;
                        else if (pageType == 2) requestType = 3;
                        else if (pageType == 3) requestType = 10;
                        else requestType = 1;
                        // The request dates are read from the visible text views, not from the
                        // header object. They are also copied into the header so the next rebuild
                        // shows the same range.
                        String from = headerViewHolder.dateFromText.getText().toString();
                        String to = headerViewHolder.dateToText.getText().toString();
                        ReportFragment.this.header.setDate_to(to);
                        ReportFragment.this.header.setDate_from(from);
                        // The pay and query buttons swap highlight colours only on page types 0
                        // and 1.
                        if (pageType == 0 || pageType == 1) {
                            headerViewHolder.payLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            headerViewHolder.payButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.queryLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.queryButtonText.setTextColor(getResources().getColor(R.color.colorBlack));
                        }

                        // The spinner replaces the button label while the request runs. The list
                        // is rebuilt with a new adapter when the reply arrives.
                        headerViewHolder.progressPay.setVisibility(View.VISIBLE);
                        headerViewHolder.payButtonText.setVisibility(View.GONE);
                        OfferReq offerReq = new OfferReq();
                        FilterAc acFilter = new FilterAc();
                        acFilter.setId_report(getCheckedFilters());
                        offerReq.setAc_filter(acFilter);
                        offerReq.setStartdate(from);
                        offerReq.setEnddate(to);
                        // Layout 1 is passed for the header-only fallback of a pay request.
                        loadOperations(offerReq, headerViewHolder, 1);
                    }
                    // All Report
                    else if (view.getId() == R.id.lyl_btn_query) {
                        // Query button: page type 1 gives requestType 14 and every other page type
                        // gives 13. The request uses layout 40 for its fallback.
                        ReportFragment.this.header.setSelected_btn(2);
                        String from = headerViewHolder.dateFromText.getText().toString();
                        String to = headerViewHolder.dateToText.getText().toString();
                        requestType = 13;
                        if (pageType == 0) requestType = 13;
                        else if (pageType == 1) requestType = 14;
                        else requestType = 13;
                        ReportFragment.this.header.setDate_to(to);
                        ReportFragment.this.header.setDate_from(from);
                        if (pageType == 0 || pageType == 1) {
                            headerViewHolder.queryLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            headerViewHolder.queryButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.payLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.payButtonText.setTextColor(getResources().getColor(R.color.colorBlack));
                        }
                        headerViewHolder.progressQuery.setVisibility(View.VISIBLE);
                        headerViewHolder.queryButtonText.setVisibility(View.GONE);
                        OfferReq offerReq = new OfferReq();
                        FilterAc acFilter = new FilterAc();
                        acFilter.setId_report(getCheckedFilters());
                        offerReq.setAc_filter(acFilter);
                        offerReq.setStartdate(from);
                        offerReq.setEnddate(to);
                        loadOperations(offerReq, headerViewHolder, 40);
                    }
                    // Filter
                    else if (view.getId() == R.id.lyl_filter ||
                            view.getId() == R.id.btn_filter) {

                        // The dialog opens only once loadFilterList has produced a non-empty list.
                        // Until then, filter clicks do nothing.
                        if (filterItems != null && filterItems.size() > 0) {
                            showFilterDialog();
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            AppHelper.logError("Ex OpsRep : " + ex.getMessage(), 1);
        }

    }

    /**
     * Resets the list to just the header row and attaches a new adapter in the given layout. It is
     * used on first display and whenever a request fails. The header's processing button and
     * spinner are turned off, and its filter label and text are refreshed from filterItems.
     */
    public void showHeaderOnly(final int type) {
        try {
            reportItems.clear();
            // Use a linear layout manager
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            header.setShow_processing_btn(false);
            header.setShow_processing_progress(false);
            // The filter text reflects the checked items at this moment, so ticks made in the
            // dialog appear in the header only after the next rebuild.
            header.setTxt_filter_lbl(filterLabel);
            header.setTxt_filter(getCheckedFilterText());
            // reportItems is cleared above, so the header is the only row and the list has size 1,
            // which the export treats as having no data.
            reportItems.add(header);
            // Create adapter
            adapter = new ReportAdapter2(getBaseActivity(), reportItems, type, type, 2);
            // Same handler as in showOperations, with one difference in the pay branch: page type
            // 2 sends an account request instead of an operations request.
            adapter.setOnButtonClickListener(new ReportAdapter2.ButtonClickListener() {
                @Override
                public void onButtonClick(View view, IReport casieMarch, int position, RecyclerView.ViewHolder holder) {
                    Log.d("Ok", " Click : " + position);
                    ReportHeader header = (ReportHeader) casieMarch;
                    ReportAdapter2.HeaderViewHolder headerViewHolder = (ReportAdapter2.HeaderViewHolder) holder;

                    if (view.getId() == R.id.lyl_date_from) {
                        ReportFragment.this.header.setIs_selected_date_from(true);
                        pickDate(" من تاريخ ", headerViewHolder.dateFromText, headerViewHolder.dateFromButton, true);
                    } else if (view.getId() == R.id.lyl_date_to) {
                        ReportFragment.this.header.setIs_selected_date_to(true);
                        pickDate(" الى تاريخ ", headerViewHolder.dateToText, headerViewHolder.dateToButton, false);
                    } else if (view.getId() == R.id.lyl_btn_pay) {
                        requestType = 1;
                        if (pageType == 0) requestType = 1;
                        else if (pageType == 1) requestType = 2;
                        else if (pageType == 2) requestType = 3;
                        else if (pageType == 3) requestType = 10;
                        else requestType = 1;
                        String from = headerViewHolder.dateFromText.getText().toString();
                        String to = headerViewHolder.dateToText.getText().toString();
                        ReportFragment.this.header.setDate_to(to);
                        ReportFragment.this.header.setDate_from(from);
                        ReportFragment.this.header.setSelected_btn(1);
                        if (pageType == 0 || pageType == 1) {
                            headerViewHolder.payLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            headerViewHolder.payButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.queryLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.queryButtonText.setTextColor(getResources().getColor(R.color.colorBlack));

                        }
                        headerViewHolder.progressPay.setVisibility(View.VISIBLE);
                        headerViewHolder.payButtonText.setVisibility(View.GONE);
                        OfferReq offerReq = new OfferReq();
                        FilterAc acFilter = new FilterAc();
                        acFilter.setId_report(getCheckedFilters());
                        offerReq.setAc_filter(acFilter);
                        offerReq.setStartdate(from);
                        offerReq.setEnddate(to);
                        // Page type 2 sends an account request here, while other page types send
                        // an operations request with layout 1.
                        if (pageType == 2) {
                            offerReq.setAc_type(3);
                            loadAccountReport(offerReq, headerViewHolder);
                        } else {
                            loadOperations(offerReq, headerViewHolder, 1);
                        }
                    }
                    // All Report
                    else if (view.getId() == R.id.lyl_btn_query) {
                        ReportFragment.this.header.setSelected_btn(2);
                        String from = headerViewHolder.dateFromText.getText().toString();
                        String to = headerViewHolder.dateToText.getText().toString();
                        requestType = 13;
                        if (pageType == 0) requestType = 13;
                        else if (pageType == 1) requestType = 14;
                        else requestType = 13;
                        ReportFragment.this.header.setDate_to(to);
                        ReportFragment.this.header.setDate_from(from);
                        if (pageType == 0 || pageType == 1) {
                            headerViewHolder.queryLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            headerViewHolder.queryButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.payLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            headerViewHolder.payButtonText.setTextColor(getResources().getColor(R.color.colorBlack));
                        }
                        headerViewHolder.progressQuery.setVisibility(View.VISIBLE);
                        headerViewHolder.queryButtonText.setVisibility(View.GONE);
                        OfferReq offerReq = new OfferReq();
                        FilterAc acFilter = new FilterAc();
                        acFilter.setId_report(getCheckedFilters());
                        offerReq.setAc_filter(acFilter);
                        offerReq.setStartdate(from);
                        offerReq.setEnddate(to);
                        loadOperations(offerReq, headerViewHolder, 40);
                    }
                    // Filter
                    else if (view.getId() == R.id.lyl_filter ||
                            view.getId() == R.id.btn_filter) {

                        if (filterItems != null && filterItems.size() > 0) {
                            showFilterDialog();
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // The list is made visible here, because showOperations only does so when rows exist.
            recyclerView.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            AppHelper.logError("Ex HDReport : " + ex.getMessage(), 1);
        }

    }

    /**
     * Reads the cached filter list for the given page type on a new thread, so the preferences
     * read does not block the UI. The result is assigned without any synchronisation, and a
     * failure is ignored, leaving the previous list in place.
     */
    public void loadFilterList(final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    filterItems = cacheStore.getFilterReport("report_filter_list", type);
                } catch (Exception ex) {
                }
            }
        }).start();

    }

    /**
     * Rebuilds reportItems from an account reply. The header goes first, then each row with its
     * empty fields filled and its number set, and the credit and debit totals are written into the
     * header before the adapter in layout 12 is attached.
     */
    public void showAccounts(List<AccountsRep> accReps) {
        try {
            double totalCre = 0;
            double totalDeb = 0;
            reportItems.clear();
            if (accReps != null && accReps.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                header.setShow_processing_btn(false);
                // Unlike showOperations, the header is added before the loop, so rows follow it
                // directly at indexes 1 to n.
                reportItems.add(header);
                // Get value
                for (int i = 0; i < accReps.size(); i++) {
                    AccountsRep akc = accReps.get(i);
                    // Prevent Null Pointer Exception
                    if (akc.getUserfullnames() == null || akc.getUserfullnames().isEmpty())
                        akc.setUserfullnames("0");
                    if (akc.getUserfullname() == null || akc.getUserfullname().isEmpty())
                        akc.setUserfullname("0");
                    if (akc.getReftype() == null || akc.getReftype().isEmpty())
                        akc.setReftype("0");
                    if (akc.getAcountid() == null || akc.getAcountid().isEmpty())
                        akc.setAcountid("0");
                    if (akc.getUserlogname() == null || akc.getUserlogname().isEmpty())
                        akc.setUserlogname("0");
                    if (akc.getAcountdate() == null || akc.getAcountdate().isEmpty())
                        akc.setAcountdate("0");
                    if (akc.getAcountnote() == null || akc.getAcountnote().isEmpty())
                        akc.setAcountnote("0");
                    if (akc.getU_from() == null || akc.getU_from().isEmpty()) akc.setU_from("0");
                    if (akc.getU_to() == null || akc.getU_to().isEmpty()) akc.setU_to("0");
                    if (akc.getDeposite_name() == null || akc.getDeposite_name().isEmpty())
                        akc.setDeposite_name("0");
                    // An empty status becomes "." instead of "0", unlike the other fields.
                    if (akc.getAcount_status() == null || akc.getAcount_status().isEmpty())
                        akc.setAcount_status(".");
                    // Row numbers start at 1. For example, the third account row gets "3".
                    akc.setNo_item(String.valueOf(i + 1));
                    reportItems.add(akc);
                    // Credit and debit are summed separately after rounding. Rows with credit 10
                    // and 5 and debit 0 and 7 give header totals of 15 and 7, formatted by
                    // formatNumber.
                    totalCre += AppHelper.roundToTwoDecimals(akc.getAcountcredit());
                    totalDeb += AppHelper.roundToTwoDecimals(akc.getAcountdebit());

                }
                header.setTxt_tottal(AppHelper.formatNumber(totalCre));
                header.setTxt_tottal_two(AppHelper.formatNumber(totalDeb));
            } else {
                // An empty reply shows the header only, with whatever totals it held before, plus
                // a no-data toast.
                reportItems.add(header);
                AppHelper.showToast("لا يوجد بيانات", 1);
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            // Create adapter
            adapter = new ReportAdapter2(getBaseActivity(), reportItems, 12, 12, 2);
            recyclerView.setAdapter(adapter);
            adapter.setOnButtonClickListener(new ReportAdapter2.ButtonClickListener() {
                @Override
                public void onButtonClick(View view, IReport casieMarch, int position, RecyclerView.ViewHolder holder) {
                    try {
                        Log.d("Ok", " Click : " + position);
                        ReportAdapter2.HeaderViewHolder headerViewHolder = (ReportAdapter2.HeaderViewHolder) holder;

                        if (view.getId() == R.id.lyl_date_from) {
                            header.setIs_selected_date_from(true);
                            pickDate(" من تاريخ ", headerViewHolder.dateFromText, headerViewHolder.dateFromButton, true);
                        } else if (view.getId() == R.id.lyl_date_to) {
                            header.setIs_selected_date_to(true);
                            pickDate(" الى تاريخ ", headerViewHolder.dateToText, headerViewHolder.dateToButton, false);
                        } else if (view.getId() == R.id.lyl_btn_pay) {
                            // Both buttons in this list send account requests. requestType is
                            // still set from page type, and onOptionsItemSelected later reads it
                            // to choose the export title.
                            requestType = 3;
                            header.setSelected_btn(1);
                            if (pageType == 0) requestType = 1;
                            else if (pageType == 1) requestType = 2;
                            else if (pageType == 2) requestType = 3;
                            else if (pageType == 3) requestType = 10;
                            else requestType = 1;
                            String from = headerViewHolder.dateFromText.getText().toString();
                            String to = headerViewHolder.dateToText.getText().toString();
                            header.setDate_to(to);
                            header.setDate_from(from);
                            if (pageType == 0 || pageType == 1) {
                                headerViewHolder.payLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                headerViewHolder.payButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
                                headerViewHolder.queryLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                headerViewHolder.queryButtonText.setTextColor(getResources().getColor(R.color.colorBlack));
                            }
                            headerViewHolder.progressPay.setVisibility(View.VISIBLE);
                            headerViewHolder.payButtonText.setVisibility(View.GONE);
                            OfferReq offerReq = new OfferReq();
                            FilterAc acFilter = new FilterAc();
                            acFilter.setId_report(getCheckedFilters());
                            offerReq.setAc_filter(acFilter);
                            offerReq.setStartdate(from);
                            offerReq.setEnddate(to);
                            offerReq.setAc_type(3);
                            // loadAccountReport overwrites ac_type with 3 itself, so the value set
                            // here does not change the request.
                            loadAccountReport(offerReq, headerViewHolder);
                        }
                        // All Report
                        else if (view.getId() == R.id.lyl_btn_query) {
                            header.setSelected_btn(2);
                            String from = headerViewHolder.dateFromText.getText().toString();
                            String to = headerViewHolder.dateToText.getText().toString();
                            requestType = 3;
                            if (pageType == 0) requestType = 13;
                            else if (pageType == 1) requestType = 14;
                            else requestType = 13;
                            header.setDate_to(to);
                            header.setDate_from(from);
                            if (pageType == 0 || pageType == 1) {
                                headerViewHolder.queryLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                headerViewHolder.queryButtonText.setTextColor(getResources().getColor(R.color.colorWhite));
                                headerViewHolder.payLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                headerViewHolder.payButtonText.setTextColor(getResources().getColor(R.color.colorBlack));
                            }
                            headerViewHolder.progressQuery.setVisibility(View.VISIBLE);
                            headerViewHolder.queryButtonText.setVisibility(View.GONE);
                            OfferReq offerReq = new OfferReq();
                            FilterAc acFilter = new FilterAc();
                            acFilter.setId_report(getCheckedFilters());
                            offerReq.setAc_filter(acFilter);
                            offerReq.setStartdate(from);
                            offerReq.setEnddate(to);
                            // The query button follows the same path as pay, apart from the
                            // highlight colours and the spinner it shows.
                            offerReq.setAc_type(3);
                            loadAccountReport(offerReq, headerViewHolder);
                        }
                        // Filter
                        else if (view.getId() == R.id.lyl_filter ||
                                view.getId() == R.id.btn_filter) {
                            if (filterItems != null && filterItems.size() > 0) {
                                showFilterDialog();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception ex) {
            AppHelper.showToast("لا يوجد بيانات E", 1);
        }
    }

    /**
     * Keeps the host as listener only when it implements ReportListener. Otherwise listener stays
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReportListener) {
            listener = (ReportListener) context;
        }

    }

    /**
     * Handles the fragment-level date frames and buttons. The pay and query branches only update
     * requestType and the highlight colours; they send no request.
     */
    @Override
    public void onClick(View v) {
        try {
            // Select from date
            if (v == fromDateFrame) {
                pickDate("من تاريخ", fromDateText, fromDateButton, true);
            }
            // Select to date
            else if (v == toDateFrame) {
                pickDate("الى تاريخ", toDateText, toDateButton, false);
            } else if (v == payFrame) {
                // Same page-type mapping as the header pay button: 0 gives 1, 1 gives 2, 2 gives
                // 3, 3 gives 10, and anything else gives 1.
                requestType = 1;
                if (pageType == 0) requestType = 1;
                else if (pageType == 1) requestType = 2;
                else if (pageType == 2) requestType = 3;
                else if (pageType == 3) requestType = 10;
                else requestType = 1;
                if (pageType == 0 || pageType == 1) {
                    payFrame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    payLabel.setTextColor(getResources().getColor(R.color.colorWhite));
                    queryFrame.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    queryLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                }
            } else if (v == queryFrame) {
                // Unlike the pay branch, the query colours here change on every page type.
                requestType = 13;
                if (pageType == 0) requestType = 13;
                else if (pageType == 1) requestType = 14;
                else requestType = 13;
                queryFrame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                queryLabel.setTextColor(getResources().getColor(R.color.colorWhite));
                payFrame.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                payLabel.setTextColor(getResources().getColor(R.color.colorBlack));
            } else {
                v.getId();
            }

        } catch (Exception ex) {
            AppHelper.showToast("EX : onClick : ", 1);
        }
    }

    /**
     * Enables the options menu so that onCreateOptionsMenu and onOptionsItemSelected are called.
     * It reads pageType from the arguments, and pageType stays 0 when there are none.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_PAGE_TYPE);
        }
    }


    /**
     * Adds the search view and hides the filter menu item, since filtering is done from the header
     * row.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = AppHelper.createSearchMenu(AppHelper.asAppCompatActivity(getActivity()), menu);
        MenuItem item = menu.findItem(R.id.action_filter);
        if (item != null)
            item.setVisible(false);
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Typing filters the current adapter as the text changes. The guard skips
                    // filtering while reportItems is empty; returning false leaves default
                    // handling in place.
                    if (reportItems != null && reportItems.size() > 0) {
                        adapter.getFilter().filter(query);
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

    /**
     * Builds the view for the current pageType. When logged in, it prepares storage, title, the
     * loading indicator and date handling, then sets up the header and filter list and may start a
     * first request. When not logged in, it starts a delayed logout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_transctions, container, false);
        try {
            if (AppHelper.isLoggedIn()) {
                // Get Storage
                cacheStore = new SessionPrefs(getContext());
                handler = new Handler();
                // Set Title
                actionBar = getBaseActivity().getSupportActionBar();
                actionBar.setTitle(getString(R.string.frag_AllTransctions));
                AppUtils.setNavigationBarColor(getBaseActivity(), 0);
                recyclerView = (RecyclerView) rootView.findViewById(R.id.Rec_Yem);
                // The loading indicator belongs to the host activity's layout, not this fragment,
                // so its visibility is shared with anything else the activity shows.
                loadingIndicator = (AVLoadingIndicatorView) getBaseActivity().findViewById(R.id.prgLoading);
                loadingView = loadingIndicator;
                loadingIndicator.setVisibility(View.GONE);
                // Calendar
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                String currentDay;
                // Single-digit days are padded, so 7 becomes "07". The month is shifted by one
                // because Calendar months start at zero.
                if (String.valueOf(day).length() == 1) {
                    currentDay = "0" + String.valueOf(day);
                } else {
                    currentDay = String.valueOf(day);
                }
                String currentYear = String.valueOf(year);
                String currentMonth = String.valueOf(month);

                assets = getContext().getAssets();
                initDatePickers();
                loadingIndicator.setVisibility(View.VISIBLE);
                try {
                    requestType = 1;
                } catch (Exception ex) {

                }
                // Both ends of the range start at today, so the first automatic requests cover the
                // current day only.
                header.setDate_from(AppUtils.getCurrentDate());
                header.setDate_to(AppUtils.getCurrentDate());
                header.setTxt_tottal_two_lbl("");
                header.setTxt_tottal_two("");
                header.setIs_filter(true);
                // Page type 0 loads filters "0", shows a layout-1 header and sends an operations
                // request for today with requestType 1.
                if (pageType == 0) {
                    filterLabel = "حالة العملية";
                    requestType = 1;
                    actionBar.setTitle(getString(R.string.frag_AllTransctions));
                    actionBar.setSubtitle("");
                    header.setTxt_tottal_lbl("الإجمالي");
                    header.setTxt_details(" تقرير تفصيلي ");
                    header.setTxt_sum("تقرير إجمالي");
                    header.setLyl_details_open(true);
                    header.setLyl_sum_open(true);
                    loadFilterList("0");
                    showHeaderOnly(1);
                    OfferReq offerReq = new OfferReq();
                    offerReq.setStartdate(AppUtils.getCurrentDate());
                    offerReq.setEnddate(AppUtils.getCurrentDate());
                    loadOperations(offerReq, null, 1);
                } else if (pageType == 1) {
                    filterLabel = "حالة العملية";
                    // Page type 1 hides the indicator and only shows the header. No request is
                    // sent until a header button is pressed.
                    loadingIndicator.setVisibility(View.GONE);
                    requestType = 2;
                    actionBar.setTitle(getString(R.string.frag_AllTransctionsDeported));
                    actionBar.setSubtitle(getString(R.string.frag_AllTransctionsDeported_title));
                    header.setTxt_tottal_lbl("الإجمالي");
                    header.setTxt_details(" تقرير تفصيلي ");
                    header.setTxt_sum("تقرير إجمالي");
                    header.setLyl_details_open(true);
                    header.setLyl_sum_open(true);
                    loadFilterList("1");
                    showHeaderOnly(1);
                } else if (pageType == 2) {
                    // Page type 2 shows credit and debit labels with both totals at "0", a
                    // layout-12 header, and sends an account request for today.
                    filterLabel = "نوع الحركة";
                    requestType = 3;
                    actionBar.setTitle(getString(R.string.frag_AccountReport));
                    header.setLyl_details_open(true);
                    header.setLyl_sum_open(false);
                    header.setTxt_tottal_lbl(getString(R.string.Creditor));
                    header.setTxt_tottal_two_lbl(getString(R.string.Debit));
                    header.setTxt_tottal("0");
                    header.setTxt_tottal_two("0");
                    header.setTxt_details("\u0628\u0640\u0640\u062d\u0640\u0640\u0640\u062b");
                    actionBar.setSubtitle("");
                    loadFilterList("2");
                    showHeaderOnly(12);
                    OfferReq offerReqtwo = new OfferReq();
                    offerReqtwo.setStartdate(AppUtils.getCurrentDate());
                    offerReqtwo.setEnddate(AppUtils.getCurrentDate());
                    offerReqtwo.setAc_type(3);
                    loadAccountReport(offerReqtwo, null);
                } else if (pageType == 3) {
                    // Page type 3 uses layout 26 and sends an operations request with requestType
                    // 10. Its reply goes to showOperations, which picks layout 26 for acType 10.
                    filterLabel = "حالة العملية";
                    requestType = 10;
                    header.setLyl_details_open(true);
                    header.setLyl_sum_open(false);
                    actionBar.setTitle("تقرير كروت الخدش");
                    header.setTxt_tottal_lbl("الإجمالي");
                    header.setTxt_details(" \u0628\u0640\u0640\u062d\u0640\u0640\u0640\u062b ");
                    header.setTxt_sum(" تقرير إجمالي ");
                    actionBar.setSubtitle("");
                    loadFilterList("3");
                    showHeaderOnly(26);
                    OfferReq offerReq = new OfferReq();
                    offerReq.setStartdate(AppUtils.getCurrentDate());
                    offerReq.setEnddate(AppUtils.getCurrentDate());
                    loadOperations(offerReq, null, 26);
                } else {
                    filterLabel = "حالة العملية";
                    loadFilterList("0");
                    showHeaderOnly(1);
                }

            } else {
                // With no login, nothing is set up and an empty layout is returned while the
                // logout runs.
                AppHelper.delayedLogout(getBaseActivity());
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex : onCreate : " + ex.getMessage(), 1);
        }
        return rootView;
    }

    /**
     * Drops the host reference so the fragment does not keep the activity after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Exports the current list when the home or record item is chosen. requestType selects the
     * export layout and title: 1 and 2 give 1, 3 gives 12, and 13 and 14 give 40. The
     * charging-card types 10 and 11 and any unknown value return without exporting.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item also starts an export, not just the record item.
        if (id == android.R.id.home
                || id == R.id.action_record) {
            // Operations
            if (requestType == 1) {
                exportType = 1;
                exportTitle = "تقرير جميع العمليات تفصيلي";
            }
            // Operations Deported
            else if (requestType == 2) {
                exportType = 1;
                exportTitle = "تقرير جميع العمليات المرحلة تفصيلي";
            }
            // Deposits
            else if (requestType == 3) {
                exportType = 12;
                exportTitle = "تقرير الإيداعات ";
            }
            // Operations Total All
            else if (requestType == 13) {
                exportType = 40;
                exportTitle = "تقرير جميع العمليات إجمالي";
            }
            // Operations Deported Total All
            else if (requestType == 14) {
                exportType = 40;
                exportTitle = "تقرير جميع العمليات المرحلة إجمالي";
            }
            // Charging Cards
            else if (requestType == 10) {
                exportType = 26;
                exportTitle = "تقرير كروت الخدش";
                // For the charging-card types, exportType and exportTitle are still updated before
                // returning to default handling.
                return super.onOptionsItemSelected(item);
            }
            else if (requestType == 11) {
                exportType = 26;
                exportTitle = "تقرير كروت الخدش";
                return super.onOptionsItemSelected(item);
            } else {
                AppHelper.showToast(" غير معروف ", 1);
                return super.onOptionsItemSelected(item);
            }
            // A list of size 1 holds only the header, so it counts as no data.
            if (reportItems != null && reportItems.size() != 1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The copy skips index 0 so the header is not exported. It is taken on a
                        // worker thread while the UI may still replace reportItems.
                        final List<IReport> report = new ArrayList<>();
                        for (int i = 0; i < reportItems.size(); i++) {
                            if (i > 0)
                                report.add(reportItems.get(i));
                        }
                        // The export touches the activity and the loading indicator, so it is
                        // posted back to the handler created in onCreateView.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppHelper.exportReport(AppHelper.asAppCompatActivity(getActivity()),
                                        report, header.getDate_from(), header.getDate_to(),
                                        exportTitle, exportType, 1, loadingIndicator);
                            }
                        });
                    }
                }).start();
                return true;
            } else {
                AppHelper.showToast(" لايوجد بيانات ", 1);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 800 marks the storage permission request for this export. Only the first
        // result is checked; an empty result array means the request was interrupted and is ignored.
        if (requestCode == 800 && grantResults.length > 0) {
            boolean canAccessStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (canAccessStorage) {
                // This path exports reportItems as it stands, header included, with the text of
                // the fragment-level date views and export layout 1.
                AppHelper.exportReport(AppHelper.asAppCompatActivity(getActivity()),
                        reportItems, fromDateText.getText().toString(), toDateText.getText().toString(), "جميع العمليات", 1, 1, loadingIndicator);
            } else {
                // Show Settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When no rationale is to be shown after a denial, asking again would not show
                    // the system prompt, so the user is sent to the app settings to grant storage
                    // access by hand.
                    if (!shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(getContext(),
                                "سيتم نقلك الى إعدادت تطبيق المثال لتشغيل أذونات القراءة والكتابة يدوياً", 1).show();
                        AppHelper.openAppSettings(AppHelper.asAppCompatActivity(getActivity()));
                    }
                }
            }

        }
    }

    /**
     * Opens the material date picker for one end of the range. The chosen date is written into
     * dateText and into the shared header, as date_from when from is true, otherwise date_to. The
     * button is then tinted. dateFormat has to be set by onCreateView first.
     */
    public void pickDate(String title, final TextView dateText, final ImageButton button, final boolean
            from) {
        try {
            datePicker = AppHelper.showDatePickerDialog(getBaseActivity(), dateText, true, title,
                    new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            Calendar newDate = Calendar.getInstance();
                            // monthOfYear is zero-based as Calendar expects, so it is passed
                            // unchanged. The yyyy-MM-dd format adds one back, so monthOfYear 2 is
                            // written as month "03".
                            newDate.set(year, monthOfYear, dayOfMonth);
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            calendar.getTimeInMillis();
                            dateText.setTextColor(getResources().getColor(R.color.overlay_dark_50));
                            dateText.setText(dateFormat.format(newDate.getTime()));
                            // The tag 1 marks the text view as holding a date the user picked.
                            dateText.setTag(1);
                            // SetValue
                            if (from) {
                                // The header is updated as well as the view, because list rebuilds
                                // draw the header row from this object, not from the old view.
                                header.setDate_from(dateText.getText().toString());
                            } else {
                                header.setDate_to(dateText.getText().toString());
                            }
                            //Change Color
                            try {
                                button.setColorFilter(getResources().getColor(R.color.colorPrimary));
                            } catch (Exception ex) {
                            }
                        }
                    });
        } catch (Exception ex) {
        }


    }

    /**
     * Hosts may implement this to be kept as listener in onAttach. It declares no methods.
     */
    public interface ReportListener {
    }
}
