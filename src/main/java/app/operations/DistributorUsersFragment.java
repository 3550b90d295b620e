/*
 * Shows the agent users of the logged-in account as a list with balance, credit, debit and payment
 * figures, and lets the user sort it, search it and start a transfer to one row. Data comes from
 * fetchAgents over the network or from the DB_BalanceforUserAgent table. showAgents fills the
 * shared reports list, builds the adapter and, for network data, rewrites the cache on a
 * background thread. applyDefaultFilter then builds the sort choices and sorts reports in place
 * through applyFilter, so it must run after showAgents has filled reports and created the adapter.
 * Opening a transfer sets scrollPosition and transferPending, which onStop and applyFilter use to
 * scroll back to the same row later.
 */
package app.operations;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.activity.RegisterActivity;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_BalanceforUserAgent;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.SearchItem;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.report.BalanceforUserAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.adapters.ReportAdapter2;
import app.binding.DistributorUsersBinding;
import app.device.AppUtils;
import app.database.TableUtils;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.Constants;
import app.helper.NetworkChecker;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.api.ApiClient;
import app.touch.ItemTouchHelpers;
import app.ui.TabFragment;
import app.ui.TransferFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment handles the refresh and filter buttons itself through onClick. The rest of its
 * listeners are anonymous classes created in onCreateView, showAgents and onCreateOptionsMenu.
 */
public class DistributorUsersFragment extends TabFragment implements View.OnClickListener {
    /**
     * The order of these labels defines the filterItems indexes, and applyDefaultFilter relies on
     * index 8 being the default. Each text must match a branch in applyFilter exactly, including
     * the leading and trailing spaces on the entries at indexes 2, 4 and 6. A label with no
     * matching branch leaves the list in its current order.
     */
    private static final String[] filterLabels = {
            "من أكبر رصيد حالي إلى أسفل",
            "من أصغر رصيد حالي إلى أعلى",
            " من أكبر إيداعات إلى أصغر ",
            "من أصغر إيداعات إلى أعلى",
            " من أكبر حوالات إلى أصغر ",
            "من أصغر حوالات إلى أعلى",
            " من أكبر تسديدات إلى أصغر ",
            "من أصغر تسديدات إلى أعلى",
            "من أ إلى ي",
            "من ي إلى أ"
    };

    /**
     * This view is looked up in the activity layout rather than in this fragment's binding, so the
     * indicator is shared with the host activity.
     */
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Kept after the view is destroyed; onCreateView returns its root when it is non-null, so the
     * setup below runs once per fragment instance.
     */
    DistributorUsersBinding binding;
    SearchView searchView;
    RecyclerView recyclerView;
    ReportAdapter2 adapter;
    LinearLayoutManager layoutManager;
    Parcelable savedState;
    /**
     * The master list of rows, all cast to BalanceforUserAgent. The same list object is handed to
     * the adapter, so applyFilter sorts it in place with clear and addAll instead of replacing it.
     */
    List<IReport> reports = new ArrayList<>();
    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach.
     */
    private OnUsersActionListener listener;
    ActionBar actionBar;
    /**
     * Adapter position to scroll back to after a sort or a menu rebuild; -1 means no position is
     * stored.
     */
    int scrollPosition = -1;
    /**
     * True while a transfer opened from a row is pending. onStop keeps scrollPosition only while
     * this is true.
     */
    boolean transferPending = false;
    Handler handler;
    /**
     * Set when search text changes. While it is true, applyFilter does not scroll. onStop clears
     * it only when searchQuery is empty.
     */
    boolean searching = false;
    /**
     * The last query typed into the search view. onCreateOptionsMenu applies it again to the
     * adapter when the menu is rebuilt.
     */
    String searchQuery = "";
    boolean isLoaded = false;
    /**
     * Sort choices, empty until the first applyDefaultFilter call. A checked value of 1 marks the
     * current choice, and selecting one through the dialog leaves exactly one item checked.
     */
    List<SearchItem> filterItems = new ArrayList<>();
    private SessionPrefs prefs;
    /**
     * Declares no methods; onAttach captures the host context only if it implements this type.
     */
    public interface OnUsersActionListener {
    }

    /**
     * Stores the two strings in the arguments bundle under "param1" and "param2" before the
     * fragment is attached.
     */
    public static DistributorUsersFragment newInstance(String param1, String param2) {
        DistributorUsersFragment fragment = new DistributorUsersFragment();

        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sorts reports by the field named by filterName. It copies the rows into a typed list, sorts
     * that copy with a comparator that parses the string field as a double, then refills reports
     * and hands it to the adapter again. A selectedIndex of -1 leaves the checked flags as they
     * are, which is how applyDefaultFilter calls it. Any exception, such as a non-numeric field or
     * a row of another type, is caught and logged. Because the sort runs on the copy first,
     * reports keeps its old order in that case.
     */
    private void applyFilter(String filterName, int selectedIndex) {
        try {
            // With a null or empty list, only the toast at the end is shown, and the checked flags
            // are not touched.
            if ((this.reports != null) && (this.reports.size() != 0)) {
                if (selectedIndex != -1) {
                    // Clearing every flag before checking the chosen one keeps findCheckedFilter
                    // returning a single index.
                    setAllChecked(0);
                    this.filterItems.get(selectedIndex).setChecked(1);
                }
                // Label 0 sorts by opening balance, largest first. For values "50" and "200", 50 >
                // 200 is false, so the comparator returns 1 and 200 is placed first.
                if (filterName.equalsIgnoreCase("من أكبر رصيد حالي إلى أسفل")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            // Two values that parse to the same double compare as 0, so
                            // Collections.sort, which is stable, keeps their earlier relative
                            // order.
                            if (Double.valueOf(p1.getOpbalance()).equals(Double.valueOf(p2.getOpbalance())))
                                return 0;
                            return Double.parseDouble(p1.getOpbalance()) > Double.parseDouble(p2.getOpbalance()) ? -1 : 1;
                        }//compare
                    });
                    // The same list object is refilled rather than replaced, because the adapter
                    // and the other callbacks hold a reference to reports.
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase("من أصغر رصيد حالي إلى أعلى")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getOpbalance()).equals(Double.valueOf(p2.getOpbalance())))
                                return 0;
                            return Double.parseDouble(p1.getOpbalance()) < Double.parseDouble(p2.getOpbalance()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase(" من أكبر إيداعات إلى أصغر ")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getAcountcredit()).equals(Double.valueOf(p2.getAcountcredit())))
                                return 0;
                            return Double.parseDouble(p1.getAcountcredit()) > Double.parseDouble(p2.getAcountcredit()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase("من أصغر إيداعات إلى أعلى")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getAcountcredit()).equals(Double.valueOf(p2.getAcountcredit())))
                                return 0;
                            return Double.parseDouble(p1.getAcountcredit()) < Double.parseDouble(p2.getAcountcredit()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase(" من أكبر حوالات إلى أصغر ")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getAcountdebit()).equals(Double.valueOf(p2.getAcountdebit())))
                                return 0;
                            return Double.parseDouble(p1.getAcountdebit()) > Double.parseDouble(p2.getAcountdebit()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase("من أصغر حوالات إلى أعلى")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getAcountdebit()).equals(Double.valueOf(p2.getAcountdebit())))
                                return 0;
                            return Double.parseDouble(p1.getAcountdebit()) < Double.parseDouble(p2.getAcountdebit()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase(" من أكبر تسديدات إلى أصغر ")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getOppayamount()).equals(Double.valueOf(p2.getOppayamount())))
                                return 0;
                            return Double.parseDouble(p1.getOppayamount()) > Double.parseDouble(p2.getOppayamount()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase("من أصغر تسديدات إلى أعلى")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getOppayamount()).equals(Double.valueOf(p2.getOppayamount())))
                                return 0;
                            return Double.parseDouble(p1.getOppayamount()) < Double.parseDouble(p2.getOppayamount()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase("من أ إلى ي")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getNo()).equals(Double.valueOf(p2.getNo())))
                                return 0;
                            return Double.parseDouble(p1.getNo()) < Double.parseDouble(p2.getNo()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase("من ي إلى أ")) {
                    List<BalanceforUserAgent> list = new ArrayList<>();
                    for (int i = 0; i < this.reports.size(); i++) {
                        list.add((BalanceforUserAgent) this.reports.get(i));
                    }
                    Collections.sort(list, new Comparator<BalanceforUserAgent>() {
                        @Override
                        public int compare(BalanceforUserAgent p1, BalanceforUserAgent p2) {
                            if (Double.valueOf(p1.getNo()).equals(Double.valueOf(p2.getNo())))
                                return 0;
                            return Double.parseDouble(p1.getNo()) > Double.parseDouble(p2.getNo()) ? -1 : 1;
                        }//compare
                    });
                    this.reports.clear();
                    this.reports.addAll(list);
                    this.adapter.setItems(reports);
                    this.adapter.notifyDataSetChanged();
                } else if (filterName.equalsIgnoreCase("إلغاء الأمر")) {
                    // cancel: nothing to sort
                }
                // scroll to last position
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The scroll runs 500 ms after the sort so the adapter has rebound its
                        // rows first. It only happens when a position was stored, for example by a
                        // transfer, and no search is active, because positions in a filtered list
                        // do not match the full list.
                        if (layoutManager != null && scrollPosition != -1 && !searching){
                            layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                        }

                    }
                }, 500);
            } else {
                // This toast appears when applyFilter is called before any data has loaded, for
                // example from the filter dialog.
                AppHelper.showToast("لايوجد بيانات لفلترتها", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // Exceptions from the sort are only logged, so a failed sort leaves the list and
            // checked flags as they were at that point.
            AppHelper.logError("EX : Filter : " + e.getMessage(), Toast.LENGTH_LONG);
        }
    }
    /**
     * Sends the request through Retrofit's enqueue, which runs it in the background and delivers
     * both callbacks on the main thread. Every outcome re-enables pull-to-refresh and the refresh
     * button and hides the indicator, but only while the fragment is still attached. Recode 1
     * shows the data and sorts it. Recode 4400 and HTTP 401 log the user out. Any other reply
     * shows the server's message or a generic failure toast.
     */
    private void fetchAgents(OfferReq req) {
        ApiClient.getService().getBalanceForUserAgent(req).enqueue(new Callback<HelpPropTwo<List<BalanceforUserAgent>>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<List<BalanceforUserAgent>>> call, Response<HelpPropTwo<List<BalanceforUserAgent>>> response) {
                try {
                    // The response can arrive after the user has left this screen. Without this
                    // check, binding and getString would be used on a detached fragment.
                    if (isAdded() && getActivity() != null) {
                        binding.swipeToRefresh.setRefreshing(false);
                        binding.swipeToRefresh.setEnabled(true);
                        loadingIndicator.setVisibility(View.GONE);
                        binding.btnRefresh.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getRecode() == 1) {
                                // Passing true makes showAgents replace the cached table with this
                                // list.
                                showAgents(response.body().getData(), true);
                                // as the cached path does: builds the sort choices (empty until then) and keeps the chosen one
                                applyDefaultFilter();
                                // A status of 1 alongside recode 1 means the server sent a message
                                // to show in addition to the data.
                                if (response.body().getStatus() == 1) {
                                    AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                                }
                            } else if (response.body().getRecode() == 4400) {
                                AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                            } else {
                                AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                            }
                        } else if(response.code() ==401){
                            AppHelper.showToast(getString(R.string.stop_account), Toast.LENGTH_LONG);
                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                        }else {
                            AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the reply still resets the refresh controls, so
                    // the screen does not stay in its loading state.
                    if (isAdded() && getActivity() != null) {
                        binding.swipeToRefresh.setRefreshing(false);
                        binding.swipeToRefresh.setEnabled(true);
                        loadingIndicator.setVisibility(View.GONE);
                        binding.btnRefresh.setEnabled(true);
                        AppHelper.showToast("Exception", Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(Call<HelpPropTwo<List<BalanceforUserAgent>>> call, Throwable t) {
                // On a transport failure, the message depends on whether the throwable's text
                // looks like a network error.
                if (isAdded() && getActivity() != null) {
                    binding.swipeToRefresh.setRefreshing(false);
                    binding.swipeToRefresh.setEnabled(true);
                    loadingIndicator.setVisibility(View.GONE);
                    binding.btnRefresh.setEnabled(true);
                    if (AppHelper.isNetworkError(t.getMessage())) {
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                    } else {
                        AppHelper.showToast("فشل الإتصال بالسيرفر حاليا", Toast.LENGTH_LONG);
                    }
                } else {
                    // When detached, the application context is used because the fragment can no
                    // longer resolve resources itself.
                    AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), Toast.LENGTH_LONG);
                }
            }
        });
    }
    /**
     * Shows the sort choices as a single-choice list, with the current choice preselected.
     * findCheckedFilter returns -1 when nothing is checked, which opens the list with no
     * selection. Before any data has loaded, filterItems is empty and so is the list.
     */
    private void showFilterDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.options));
        builder.setCancelable(true);
        builder.setSingleChoiceItems(filterNames(), findCheckedFilter(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The dialog's rows come from filterNames in filterItems order, so the index it
                // reports indexes filterItems directly. Resetting the scroll state keeps a manual
                // sort from jumping back to an earlier transfer row.
                String filterName = filterItems.get(which).getName();
                scrollPosition = -1;
                transferPending = false;
                applyFilter(filterName,which);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Replaces reports with a non-empty list and rebuilds the list view around it: a new layout
     * manager, a new adapter over reports, touch helpers and listeners. A null or empty list only
     * shows a toast, leaving the old rows and adapter in place. When isFromNet is true, the cached
     * table is rewritten with the same list on a background thread.
     */
    private void showAgents(List<BalanceforUserAgent> list, boolean isFromNet) {
        try {
            if ((list != null) && (list.size() > 0)) {
                reports.clear();
                for (int i = 0; i < list.size(); i++) {
                    BalanceforUserAgent report = list.get(i);
                    // Each row is numbered 1 to n in the order received, so the third row gets
                    // "3". Sort labels 8 and 9 use this number. Rows that come from reports are
                    // renumbered in their current order.
                    report.setNo(String.valueOf(i + 1));
                    reports.add(report);
                }
                // The count shown is the full list size; the search callbacks later overwrite this
                // text with the filtered or original adapter counts.
                binding.txtCount.setText("الــعــدد " + reports.size());
                // A new layout manager is created on each call, so scrollPosition is always
                // applied to the one that matches the current adapter.
                layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                // The adapter receives reports itself, not a copy, so the in-place sorts in
                // applyFilter are visible to it once it is notified.
                adapter = new ReportAdapter2(getBaseActivity(), reports, 13, 13, 2);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                // Attaches a touch callback built around the adapter, which handles row swipes and
                // drags on the list.
                ItemTouchHelpers callback = new ItemTouchHelpers(adapter);
                ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(recyclerView);
                ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        Toast.makeText(getContext(),"on Move",Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        Toast.makeText(getContext(),"on Swipe",Toast.LENGTH_SHORT).show();
                    }
                };
                // Set up on click listener
                adapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, IReport obj, int id,int event) {
                        try {
                            // The id passed in is the row's position in the adapter's current
                            // list, and the clicked view's id picks the action.
                            switch (view.getId()) {
                                case R.id.btn_collapse:
                                    int delay = 100;
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, delay);
                                    // The collapse flag toggles between 1 and 0; any value other
                                    // than 1 becomes 1 on the first click.
                                    BalanceforUserAgent bobj = (BalanceforUserAgent) obj;
                                    if (bobj.getCollapse() == 1) {
                                        bobj.setCollapse(0);
                                    } else {
                                        bobj.setCollapse(1);
                                    }
                                    // id is a position in the adapter's current, possibly
                                    // filtered, list, so reports is updated at the item's own index.
                                    reports.set(reports.indexOf(bobj), bobj);
                                    // The adapter is told which position changed so that only that
                                    // row is redrawn with its new collapse state.
                                    adapter.updateItem(id, bobj);
                                    break;
                                // The position and pending flag are stored before the fragment is
                                // replaced, so onStop keeps scrollPosition and a later sort or
                                // menu rebuild can scroll back to this row.
                                case R.id.btnyyy:
                                    scrollPosition = id;
                                    transferPending = true;
                                    BalanceforUserAgent balanceforUserAgent = (BalanceforUserAgent) obj;
                                    AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), TransferFragment.newInstance(balanceforUserAgent.getUserlogname(),"0",1), "Transfer", true);
                                    break;
                            }

                        } catch (Exception ex) {
                            AppHelper.logError("Ex : " + ex.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                });
                adapter.setOnSwipeListener(new ReportAdapter2.ItemTouchListener() {

                    @Override
                    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
                        AppHelper.logMessage("Ok", "onItemSwipe");
                        // Drawing happens only while a swipe is in progress; drags and idle states
                        // fall through without any custom drawing.
                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            try {
                                View itemView = viewHolder.itemView;
                                Drawable background = new ColorDrawable();
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                                Paint shadowPaint = new Paint();
                                Rect bounds = new Rect();

                                // The icon is turned into a bitmap because Canvas.drawBitmap needs
                                // a Bitmap rather than a Drawable.
                                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_attach_money_black_24dp);
                                Bitmap icon = Constants.toBitmap(drawable);
                                if (icon == null) {
                                    AppHelper.logMessage("Ok", "onItemSwipe icon null ");
                                }
                                paint.setTextSize(16);
                                // For a right swipe, the whole row area is painted in the
                                // background colour, and the icon is placed 16 dp from the left
                                // edge and centred vertically. For a row with top 100, bottom 300
                                // and an icon 48 px tall, the offset is (200 - 48) / 2 = 76, so
                                // the icon is drawn at y 176.
                                if (dX > 0) { // swipe right
                                    paint.setARGB(255, 242, 251, 242); // background
                                    int xh = c.getWidth() / 2;  // x
                                    int y_ = c.getHeight() / 2;  // y
                                    float textwidth = paint.descent();
                                    float textheight = paint.ascent();

                                    c.drawRect(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
                                    float topTosrart = ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2;
                                    c.drawBitmap(icon, (float) itemView.getLeft() + dpToPx(16), topTosrart + itemView.getTop(),paint);
                                    paint.setColor(Color.BLACK);
                                    // The label size of 20 sp is converted to pixels with the
                                    // display metrics, so it scales with the user's font setting.
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
                                    paint.setTextSize(px);
                                    paint.setTextAlign(Paint.Align.LEFT);
                                    Paint.FontMetrics textMetrics = paint.getFontMetrics();
                                    float textHeight = (float) Math.ceil(textMetrics.descent - textMetrics.ascent);
                                    c.drawText(getString(R.string.send_credit), (float) itemView.getLeft() + dpToPx(150), topTosrart + itemView.getTop() + 200, paint);
                                } else {
                                    // here when swiping to the left
                                    paint.setARGB(255, 242, 251, 242); // background

                                    Log.d("MWalletDebug", "onChildDraw : swipe left");
                                    // dX is negative for a left swipe, so this paints only the
                                    // strip the row has uncovered. With a right edge at 1080 and
                                    // dX of -300, the strip spans 780 to 1080.
                                    c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
                                    float topTosrart = ((float) itemView.getBottom() - itemView.getTop() - icon.getHeight()) / 2;
                                    // The icon is right-aligned inside the row, 16 dp from its
                                    // right edge.
                                    c.drawBitmap(icon, itemView.getRight() - dpToPx(16) - icon.getWidth(), topTosrart + itemView.getTop(), paint);

                                    paint.setColor(Color.BLACK);
                                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
                                    paint.setTextSize(px);
                                    paint.setTextAlign(Paint.Align.LEFT);
                                    Paint.FontMetrics textMetrics = paint.getFontMetrics();
                                    float textHeight = (float) Math.ceil(textMetrics.descent - textMetrics.ascent);
                                    c.drawText(getString(R.string.send_credit), (float) itemView.getLeft() + dpToPx(150), topTosrart + itemView.getTop() + 200, paint);
                                }
                                // Fade out the view as it is swiped out of the parent's bounds
                                final float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                                // The row fades in proportion to how far it has moved. For a row
                                // 1080 px wide and dX of 540, alpha is 1 - 540 / 1080 = 0.5.
                                viewHolder.itemView.setAlpha(alpha);
                                viewHolder.itemView.setTranslationX(dX);
                            }catch (Exception ex){
                                // Any drawing error, including a null icon reaching
                                // icon.getHeight, ends up here. When that happens the row's alpha
                                // and translation are not updated for that frame.
                                AppHelper.logMessage("Ok", "EX : onItemSwipe : " + ex.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onItemDismiss(int id, int action) {
                        scrollPosition = id;
                        transferPending = true;
                        BalanceforUserAgent report = (BalanceforUserAgent) adapter.getItems().get(id);
                        adapter.notifyItemChanged(id);
                        AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), TransferFragment.newInstance(report.getUserlogname(),"0",1), "Transfer", true);
                    }

                    @Override
                    public void onItemSelected(int action, View view) {
                        // The background is tinted grey while a row is selected by the touch
                        // helper, and onItemClear sets it back to white.
                        view.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.grey_10));
                    }

                    @Override
                    public void onItemClear(View view) {
                        view.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.white));
                    }
                });
                // The cache is rewritten only for server data. The delete runs before the insert,
                // so the table ends up holding only the latest list.
                if (isFromNet) {
                    new Thread(new Runnable () {
                        @Override
                        public void run() {
                            DB_BalanceforUserAgent.getInstance().deleteData();
                            DB_BalanceforUserAgent.getInstance().insert(list);
                        }}).start();
                }
            } else {
                // The application context is used so this toast does not depend on the fragment
                // being attached.
                Toast.makeText(App.getAppContext(), "لا يوجد بيانات", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(App.getAppContext(), "Exception", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets every sort choice's checked value to newValue. It does nothing while filterItems is
     * empty.
     */
    public void setAllChecked(int newValue) {
        for (int i = 0; i < this.filterItems.size(); i++) {
            this.filterItems.get(i).setChecked(newValue);
        }
    }

    /**
     * Returns the index of the first checked choice, or -1 when none is checked or the list is
     * empty.
     */
    public int findCheckedFilter() {
        int res = -1;
        for (int i = 0; i < this.filterItems.size(); i++) {
            if (this.filterItems.get(i).getChecked() == 1) {
                res = i;
                break;
            }
        }
        return res;
    }

    /**
     * Builds the dialog labels in filterItems order, which keeps dialog indexes and filterItems
     * indexes aligned.
     */
    public String[] filterNames() {
        String[] res = new String[this.filterItems.size()];
        for (int i = 0; i < this.filterItems.size(); i++) {
            res[i] = this.filterItems.get(i).getName();
        }
        return res;
    }
    /**
     * When connected, sends a request with the fixed company, ac and ac_type values and the
     * session's agent id. When offline, it resets the refresh controls and shows a no-internet
     * dialog. prefs is set in onCreateView, so this must not run before that. Exceptions are
     * printed and logged.
     */
    public void loadData() {
        try{
            if (NetworkChecker.getInstance().isConnected(getActivity())) {
                loadingIndicator.setVisibility(View.VISIBLE);
                OfferReq OfferReq = new OfferReq();
                OfferReq.setCompany(9);
                OfferReq.setAc(6);
                OfferReq.setAc_type(4);
                OfferReq.setAgentid(prefs.getUser().getAgentid());
                fetchAgents(OfferReq);
            } else {
                binding.swipeToRefresh.setRefreshing(false);
                binding.swipeToRefresh.setEnabled(true);
                loadingIndicator.setVisibility(View.GONE);
                binding.btnRefresh.setEnabled(true);
                DialogHelper.showMessage(getBaseActivity(), "", getString(R.string.no_internet), 2);
            }
        } catch (Exception ex){
            ex.printStackTrace();
            AppHelper.logError("Ex : postOp " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }
    /**
     * On its first call, this builds one unchecked choice per label with ids 1 to 10 and sorts by
     * index 8 without checking it. Later calls sort again by the checked choice, or by index 8 if
     * none is checked. This keeps a user's chosen sort across reloads. Exceptions are swallowed
     * here.
     */
    public void applyDefaultFilter(){
        try{
            if ((this.filterItems == null || this.filterItems.size() == 0)) {
                for (int i = 0; i < this.filterLabels.length; i++) {
                    SearchItem s = new SearchItem();
                    s.setName(this.filterLabels[i]);
                    // Ids start at 1, while applyFilter and the dialog work with 0-based list
                    // indexes.
                    s.setId(i + 1);
                    s.setChecked(0);
                    this.filterItems.add(s);
                }
                // Index 8 sorts by the load number in ascending order, which is the order the data
                // arrived in.
                applyFilter(filterItems.get(8).getName(), -1);
            }
            else {
                boolean added = false;
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i).getChecked() == 1) {
                        applyFilter(filterItems.get(i).getName(), -1);
                        added = true;
                        break;
                    }
                }
                // This branch runs when choices exist but the user has never picked one, so the
                // default load order is applied.
                if (added == false) { // no filter saved
                    applyFilter(filterItems.get(8).getName(), -1);
                }
            }
        }catch (Exception ex){}
    }
    /**
     * The listener is stored only when the host context implements OnUsersActionListener;
     * otherwise it stays null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d("MWalletDebug", "DistributorUsers : onAttach : " + this.getClass().getName());
        if (context instanceof OnUsersActionListener) {
            listener = (OnUsersActionListener) context;
        }
    }

    /**
     * The refresh button disables itself and pull-to-refresh until the fetch callbacks enable them
     * again, which blocks overlapping requests. The filter button opens the sort dialog.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_refrech:
                    UiUtils.toggleRotation(binding.btnRefresh);
                    this.loadingIndicator.setVisibility(View.VISIBLE);
                    binding.swipeToRefresh.setRefreshing(true);
                    binding.swipeToRefresh.setEnabled(false);
                    binding.btnRefresh.setEnabled(false);
                    loadData();
                    break;
                case R.id.btn_filter:
                    showFilterDialog();
                    break;
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex : onClickListener " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Turning on the options menu is what makes onCreateOptionsMenu run and set up the search
     * view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MWalletDebug", "onCreate : " + this.getClass().getName());
        setHasOptionsMenu(true);
        getArguments();
    }
    /**
     * Creates the search view and wires query changes to the adapter's filter. If a query from
     * before is stored in searchQuery, it is applied again and the list is scrolled to the stored
     * row. Exceptions are swallowed so that a menu failure does not stop the screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        try{
            Log.d("MWalletDebug", "onCreateOptionsMenu : " + this.getClass().getName());
            searchView = AppHelper.createSearchMenu_static(AppHelper.asAppCompatActivity(getActivity()),menu);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            if (searchView != null) {
                // listening to search query text change
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(final String query) {
                        // filter recycler view with the query
                        if ((reports != null) && (reports.size() > 0)) {
                            // Every keystroke starts its own 2-second timer. When it finishes
                            // while the fragment is resumed, it saves the query under
                            // "Search_AgentUser" and shows the adapter's count at that moment, by
                            // which time the filter results are expected to be in place.
                            new CountDownTimer(2000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (isResumed()) {
                                        prefs.saveString("Search_AgentUser",query);
                                        binding.txtCount.setText(" العدد :  " + adapter.getItemCount());
                                    }
                                }
                            }.start();
                            // Queries are ignored until rows exist, because the adapter is only
                            // created once showAgents has data.
                            searching = true;
                            adapter.getFilter().filter(query);
                            searchQuery = query;
                        }
                        // Returning false leaves the search view's default handling in place.
                        return false;
                    }


                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }
                });
                // Closing the search restores the unfiltered count, clears searchQuery and stores
                // "-1" under the same key. searching stays true until onStop sees the empty query.
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        try {
                            binding.txtCount.setText(" العدد :  " + adapter.getOriginalCount());
                            searchView.setIconified(false);
                            searchQuery = "";
                            searchView.onActionViewCollapsed();
                            prefs.saveString("Search_AgentUser","-1");
                        } catch (Exception ex) {
                        }
                        return false;
                    }
                });
            }
            // When the menu is rebuilt, for example after coming back from a transfer, the stored
            // query is applied again. The query text is then restored without submitting it,
            // together with the scroll position.
            if ((this.searchQuery != null) && (this.searchQuery.length() > 0) && (searchView!=null)) {
                searchView.setIconified(false);
                adapter.getFilter().filter(searchQuery);
                if (layoutManager != null && scrollPosition != -1){
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                    searchView.setQuery(searchQuery, false);
                }
            }
        }catch (Exception ex){}
    }
    /**
     * Returns the existing root when a binding is already kept, so the rows, adapter and listeners
     * survive back navigation. The first time, it checks the session, sets up the action bar and
     * listeners, and then picks a data source in a fixed order: rows already in reports, then the
     * cached table, then the network.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(binding!=null)
            return binding.getRoot();
        // Inflate the layout for this fragment
        binding = DistributorUsersBinding.inflate(inflater, container, false);
        Log.d("MWalletDebug", "onCreateView : " + this.getClass().getName());
        // check session
        try {
            // A user who is not logged in gets an empty layout and a delayed logout. prefs remains
            // unset in that case.
            if (!AppHelper.isLoggedIn()) {
                AppHelper.delayedLogout(getBaseActivity());
                return binding.getRoot();
            }
            this.prefs = new SessionPrefs(getContext());
            handler = new Handler();
            transferPending = false;
            this.searching = false;
            Log.d("Ok" , " DistributorUsers : onCreateView " );
            actionBar = getBaseActivity().getSupportActionBar();
            actionBar.setTitle(getString(R.string.frag_DistributorUsers));
            AppHelper.setBalanceActionBarTitle(getBaseActivity(),actionBar);
            AppUtils.setNavigationBarColor(getBaseActivity(), 0);
            MainActivity mainActivity = (MainActivity) getActivity();
            // The indicator belongs to the activity, so it must exist in the activity's layout
            // when this runs.
            loadingIndicator = getBaseActivity().findViewById(R.id.prgLoading);
            loadingIndicator.setIndicatorColor(getContext().getResources().getColor(R.color.red_500));
            recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.Rec_Yem);
            binding.btnFilter.setOnClickListener(this);
            binding.btnRefresh.setOnClickListener(this);
            binding.floatMenu.setClosedOnTouchOutside(true);

            // register a new user
            binding.addNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Leaving to register a user clears the stored row, so coming back does
                        // not scroll.
                        scrollPosition = -1;
                        Intent intent = new Intent(getBaseActivity(), RegisterActivity.class);
                        intent.putExtra("New_Reg_Name", 1);
                        startActivity(intent);
                    } catch (Exception ex) {

                    }
                }
            });
            binding.btnSearchUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        AppHelper.replaceFragment(getBaseActivity(), AgentSearchFragment.newInstance(), "DistributorUserInfo", true);
                    }catch (Exception ex){}
                }
            });
            // Pull-to-refresh stays disabled until data has been shown or a fetch has finished.
            binding.swipeToRefresh.setEnabled(false);
            // pull to refresh
            binding.swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh disables itself and the refresh button while loadData runs,
                    // in the same way as the refresh button.
                    loadingIndicator.setVisibility(View.VISIBLE);
                    binding.swipeToRefresh.setRefreshing(true);
                    binding.swipeToRefresh.setEnabled(false);
                    binding.btnRefresh.setEnabled(false);
                    loadData();
                }
            });
            // reuse the data already loaded in this fragment
            if (this.reports != null && this.reports.size() > 0) {
                // The copy is built on a worker thread, then the UI work is posted through
                // handler. That handler was created on the main thread in this method, so
                // showAgents and applyDefaultFilter run there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<BalanceforUserAgent> reportss = new ArrayList<>();
                        for (int i = 0; i < reports.size(); i++) {
                            reportss.add((BalanceforUserAgent) reports.get(i));
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.swipeToRefresh.setEnabled(true);
                                loadingIndicator.setVisibility(View.GONE);
                                showAgents(reportss, false);
                                applyDefaultFilter();
                                }});
                    }
                }).start();
            } else {
                // The row count is checked first so that an empty table goes straight to the
                // network instead of showing the empty-data toast.
                if(TableUtils.getInstance().getRowCount("DB_BalanceforUserAgent")>0)
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final List<BalanceforUserAgent> reportss = DB_BalanceforUserAgent.getInstance().getData("",null);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.swipeToRefresh.setEnabled(true);
                                    loadingIndicator.setVisibility(View.GONE);
                                    showAgents(reportss, false);
                                    applyDefaultFilter();
                                }});
                        }
                    }).start();
                else{
                    // The indicator is shown before the request; fetchAgents hides it in every
                    // callback path.
                    loadingIndicator.setVisibility(View.VISIBLE);
                    // nothing cached, load from the server
                    loadData();
                }
            }
        }catch (Exception ex){
            // Setup errors are logged, and the root is still returned so the fragment has a view.
            AppHelper.logError("Ex : " + ex.getMessage(), Toast.LENGTH_LONG);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MWalletDebug", "DistributorUsers : onDestroy : " + this.getClass().getName());
    }
    /**
     * binding is not cleared here, which is what lets onCreateView reuse the same view tree.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("MWalletDebug", "DistributorUsers : onDestroyView : " + this.getClass().getName());
    }
    /**
     * The host reference is dropped so the fragment does not hold a detached context.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("Ok", "DistributorUsers : onDetach : " + this.getClass().getName());
        listener = null;
    }
    /**
     * The filter menu item is consumed without doing anything. Both the record item and the home
     * button export the current reports, in their current sort order, through
     * AppHelper.exportReport.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_filter:
                return true;
            case R.id.action_record:
            case android.R.id.home:
                AppHelper.exportReport(AppHelper.asAppCompatActivity(getActivity()), reports, "", "" , "المستخدمين وحساباتهم", 13,1,loadingIndicator);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Ok", "DistributorUsers : onPause : " + this.getClass().getName());
    }

    /**
     * Handles request code 800. If permission was granted, it runs the same export as the menu. On
     * API 23 and later, if permission was denied and no rationale should be shown, the user gets a
     * toast and is sent to the app's settings to grant storage access by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 800 && grantResults.length > 0) {
            boolean isPermitted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isPermitted) {
                AppHelper.exportReport(AppHelper.asAppCompatActivity(getActivity()), reports, "", "" , "المستخدمين وحساباتهم", 13,1,loadingIndicator);
            } else {
                if (Build.VERSION.SDK_INT >= 23)
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(getContext(), "سيتم نقلك الى إعدادت تطبيق المحفظة لتشغيل أذونات القراءة والكتابة يدوياً", Toast.LENGTH_LONG).show();
                        AppHelper.openAppSettings(AppHelper.asAppCompatActivity(getActivity()));
                    }
            }
        }
    }

    /**
     * Only logs; the search state is restored in onCreateOptionsMenu rather than here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("Ok", "DistributorUsers : onResume Search : " + this.searchQuery);
        Log.d("Ok", "DistributorUsers : onResume : " + this.getClass().getName());
    }

    /**
     * Saves the list's scroll state under "users_Distr". Before any list has been shown,
     * layoutManager is null; the resulting exception is caught and only logged.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d("MWalletDebug", " onSaveInstanceState : " + this.getClass().getName());
        try {
            // save the list scroll state
            savedState = layoutManager.onSaveInstanceState();
            savedInstanceState.putParcelable("users_Distr", savedState);
        } catch (Exception ex) {
            Log.d("MWalletDebug", "onSaveInstanceState Exception : " + this.getClass().getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Ok", "DistributorUsers : onStart : " + this.getClass().getName());
    }
    /**
     * The stored row survives a stop only when a transfer is pending, so leaving the screen any
     * other way clears it. searching is reset only when no query remains.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!transferPending)
            this.scrollPosition = -1;
        if (this.searchQuery.equals("")) {
            this.searching = false;
        }
        Log.d("Ok", "DistributorUsers : onStop : " + this.getClass().getName());
        Log.d("Ok", "DistributorUsers : onStop Search : " + this.searchQuery);
    }
    /**
     * Converts dp to pixels using the screen's horizontal dpi divided by the default density of
     * 160. With an xdpi of 320, 16 dp becomes 32 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }
}
