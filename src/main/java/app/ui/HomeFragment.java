/*
 * Builds the home screen as a RecyclerView grid of home entries and keeps it filled. On first view
 * creation, getGridType reads the "home_grid" setting and the saved entries on a worker thread,
 * then posts setUpHome to the main thread, which filters the entries, picks a three-column or
 * two-column layout and installs a new adapter. When no entries are stored, PriceService is
 * started in the foreground, a loading dialog is shown, and onNotification later rebuilds the grid
 * or retries, counting failures in retryCount. The options-menu item flips the "HomeGridTypeNew"
 * preference and rebuilds; onPause saves the scroll position that the next rebuild restores.
 */
package app.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.adapters.ReportAdapter2;
import app.binding.HomeFragmentBinding;
import app.device.AppUtils;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.payment.LoadingDialog;
import sydevik.drim2.MainActivity;
import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model_data.Account.HomeApp;
import sydevik.drim2.model_data.Home.DB_SettingsApp;
import sydevik.drim2.model_data.Home.HomeData;
import sydevik.drim2.model_data.Home.SliderHomeShow;
import sydevik.drim2.services.PriceService;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends TabFragment implements View.OnClickListener, BaseActivity.ConnectionListener {

    /**
     * Home entries for user type 1 read from preferences; null or empty means nothing is stored
     * yet and sends the code down the fetch-and-wait path. Written on the worker thread in
     * getGridType and on the main thread elsewhere.
     */
    List<HomeApp> _lst;

    ReportAdapter2 adapter;
    /**
     * Backing list handed to each new adapter; setUpHome clears and refills the same instance on
     * every rebuild.
     */
    List<IReport> _products = new ArrayList<>();

    LoadingDialog _progressDialog;

    SessionPrefs _prefs;

    /**
     * Integer value of the "home_grid" setting, 0 until loaded; 1 makes the layout toggle visible,
     * 3 forces two columns, 0 or 2 force three columns.
     */
    int gridType = 0;

    String _TypeStr;
    MainActivity _main;

    Handler handler;

    /**
     * Count of failed fetches reported through onNotification status 2; automatic retries stop
     * once it reaches 3, and a successful fetch resets it to 0.
     */
    int retryCount = 0;
    boolean pendingSetData = true;

    /**
     * First visible adapter position captured in onPause; -1 means nothing has been saved, so
     * setUpHome skips the scroll restore.
     */
    int scrollIndex = -1;
    int scrollOffset = 0;

    int loadCount = 0;
    /**
     * Only read in onConfigurationChanged, where a non-null bundle's "scroll_rec" entry is
     * restored into the layout manager.
     */
    private Bundle recyclerViewState;

    private Parcelable savedRecyclerLayoutState = null;

    BottomNavigationView bottomNav;
    TabLayout tabLayout;

    private HomeFragmentBinding binding;

    // Slide Image
    TextView _tv_messege;
    SliderHomeShow _slider;

    // refresh offers
    FloatingActionButton btnRefreshOffers;

    androidx.appcompat.app.ActionBar actionBar;

    /**
     * Set in onCreateOptionsMenu; setUpHome(true) and the delayed menu check both change its
     * visibility.
     */
    MenuItem menue_list;


    //---------------------------Recyctler View
    GridLayoutManager gridLayoutManager;

    RecyclerView recyclerView;

    /**
     * Becomes true only when setUpHome has reapplied a saved scroll position; onCreateView resets
     * it to false.
     */
    boolean isReady = false;

    /**
     * Needs handler and _prefs to exist, so onCreateView creates both before calling it. The
     * database and preference reads run on a new thread and setUpHome(false) is posted back
     * through handler, so the view work stays on the thread that created the handler. Every path,
     * including exceptions, still reaches setUpHome so the empty-list loader can appear.
     */
    private void getGridType() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DB_SettingsApp _Item = DB_SettingsApp.getInstance().GetByIdCode("home_grid");
                        if (_Item != null) {
                            // A setting counts as found only when its id is positive; its double
                            // value is truncated, so 3.0 becomes gridType 3.
                            if (_Item.getId_setting() > 0) {
                                gridType = (int) _Item.getValue_d();
                                Log.d("Ok", "Home : getGridType equal : " + gridType);
                            }
                        }

                        _lst = _prefs.getHomeAppByUserType(1);
                        // Marks one attempt already used when nothing is stored, so
                        // onNotification's later count reaches the limit of 3 after two failures
                        // rather than three.
                        if (_lst == null || _lst.size() == 0) {
                            retryCount = 1;
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                setUpHome(false);
                            }
                        });
                    } catch (Exception ex) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setUpHome(false);
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception ex) {
            // Falls back to a direct call on the current thread if the worker thread cannot be
            // started.
            setUpHome(false);
            AppHelper.logError("Ex GridType : " + ex.getMessage(), 1);
        }
    }

    public HomeFragment() {
    }

    /**
     * The argument is stored under "param1" and read back into _TypeStr in onCreate.
     */
    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * With isFine false it lays out the _lst already loaded by getGridType; with true it re-reads
     * the entries from preferences and syncs the menu item's visibility, which requires
     * onCreateOptionsMenu to have run. Any exception is swallowed, leaving the previous grid in
     * place.
     */
    private void setUpHome(boolean isFine) {

        try {

            // this code to check if refresh data
            List<HomeApp> _Lst = new ArrayList<>();
            List<String> lst_is_new = new ArrayList<>();
            if (isFine) {
                _lst = _prefs.getHomeAppByUserType(1);
                menue_list.setVisible(this.gridType == 1);
            }

            if (_lst != null && _lst.size() > 0) {
                _prefs.saveInt("is_new", 0);
                // The entries are passed through HomeData.GetHomeIcon with user type 1, and only
                // its returned list is laid out.
                List<HomeApp> lst = HomeData.getInstance().GetHomeIcon(_lst, _prefs, 1);

                List<String> list_SpanSize = new ArrayList<>();

                int gridTypeNew = _prefs.getInt("HomeGridTypeNew");
                int gridType;
                // Preference value 2 selects two columns; 0, -1, 1 and any other value fall back
                // to the three-column mode 1.
                if (gridTypeNew == 0 || gridTypeNew == -1 || gridTypeNew == 1) {
                    gridType = 1;
                } else if (gridTypeNew == 2) {
                    gridType = 2;
                } else {
                    gridType = 1;
                }

                Log.d("Ok", "setUpHomeOnline gridType : " + gridTypeNew);
                Log.d("Ok", "setUpHomeOnline grid : " + gridType);
                Log.d("Ok", "setUpHomeOnline _home_grid : " + this.gridType);

                _products.clear();
                // The "home_grid" setting overrides the preference: 0 or 2 force mode 1 and 3
                // forces mode 2, so only a setting of 1 leaves the user's choice in effect.
                // Example: setting 1 with preference 2 gives two columns, while setting 0 with
                // preference 2 still gives three.
                if (this.gridType == 0 || this.gridType == 2) {
                    gridType = 1;
                } else if (this.gridType == 3) {
                    gridType = 2;
                }

                int bind_layout = 14;
                // Three-column mode keeps active entries (active 1) whose type_home is 1 or 2;
                // entries with section 1 are copied field by field into a SectionItem, and the
                // rest are added as they are.
                if (gridType == 1) {

                    for (HomeApp _home_itm : lst) {
                        if ((_home_itm.getType_home() == 1 || _home_itm.getType_home() == 2) && _home_itm.getActive() == 1) {
                            _Lst.add(_home_itm);
                        } else {
                            continue;
                        }

                        if (_home_itm.getSection() == 1) {
                            SectionItem _itm = new SectionItem(_home_itm.getName(), _home_itm.getSection(), _home_itm.getActive());
                            _itm.setTitle_en(_home_itm.getName_en());
                            _itm.setImag_url(_home_itm.getImag_url());
                            _itm.setTag(_home_itm.getTag());
                            _itm.setName_two(_home_itm.getName_two());
                            _itm.setName_two_en(_home_itm.getName_two_en());
                            _itm.setActive_note(_home_itm.getActive_note());
                            _itm.setActive_two(_home_itm.getActive_two());
                            _itm.setIs_new(_home_itm.getIs_new());
                            _itm.setImage(_home_itm.getImage());
                            _itm.setType_img(_home_itm.getType_img());
                            _products.add(_itm);
                        } else {
                            _products.add(_home_itm);
                        }
                    }

                    // Builds a span flag per product at the same index as _products, so the lookup
                    // below can index it by adapter position; the list is captured by the lookup
                    // and stays in step only while _products is not changed elsewhere.
                    for (IReport item : _products) {
                        if (item.NameClass() == 14) {
                            list_SpanSize.add("1");
                        } else {
                            list_SpanSize.add("0");
                        }
                    }

                    // Layout code passed to the adapter: 18 here, 14 for the two-column branch.
                    bind_layout = 18;
                    // Products whose NameClass is 14 take one of the three columns and every other
                    // product fills a whole row. Example: classes [x, 14, 14, 14, 14] give spans
                    // 3, 1, 1, 1, 1, so a full-width row, a row of three cells, then one cell on a
                    // new row.
                    gridLayoutManager = new GridLayoutManager(getContext(), 3);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            String ss = list_SpanSize.get(position);
                            if (ss.equals("1")) {
                                return (1);
                            } else {
                                return (3);
                            }
                        }
                    });

                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setHasFixedSize(true);

                } else {

                    // Two-column mode keeps active entries whose type_home is 2 or 3, adds them
                    // without section conversion, and uses the default span of one cell each.
                    for (HomeApp _home_itm : lst) {
                        if ((_home_itm.getType_home() == 2 || _home_itm.getType_home() == 3) && _home_itm.getActive() == 1) {
                            _Lst.add(_home_itm);
                        } else {
                            continue;
                        }
                        _products.add(_home_itm);
                    }

                    gridLayoutManager = new GridLayoutManager(getContext(), 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setHasFixedSize(true);

                }

                // A new adapter is created on each rebuild, so the click listener below is
                // attached again every time.
                adapter = new ReportAdapter2(getBaseActivity(), _products, 23, bind_layout, 2, gridType);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, IReport item, int position, int _pos) {
                        // The info button opens a dialog with the item's note under a fixed title;
                        // any other click is handed to HomeData.OpenHomeFragment with the clicked
                        // item and position.
                        HomeApp _item = (HomeApp) item;

                        if (view.getId() == R.id.btn_info) {
                            DialogHelper.showMessage(getBaseActivity(), " \u0645\u0640\u0640\u0640\u0640\u0640\u0640\u0644\u0627\u062d\u0640\u0640\u0640\u0640\u0640\u0640\u0638\u0640\u0640\u0640\u0640\u0640\u0640\u0629 ", _item.getNote(), 10, 10_000);
                        } else {
                            HomeData.getInstance().OpenHomeFragment(getBaseActivity(), view, item, position);
                        }
                    }
                });

                // Reapplies the position and pixel offset saved in onPause to the newly created
                // layout manager.
                if (scrollIndex != -1) {
                    gridLayoutManager.scrollToPositionWithOffset(scrollIndex, scrollOffset);
                    isReady = true;
                }
            } else {
                // Reached when no entries are stored. With a valid context it shows a loading
                // dialog and gives the fetch 70 seconds, after which, if the fragment is still
                // resumed, it closes the dialog and shows the refresh button when the list is
                // still empty.
                if (AppUtils.isContextValid(getContext())) {
                    if (!getBaseActivity().isFinishing()) {
                        _progressDialog = LoadingDialog.create(getBaseActivity(), false);
                        _progressDialog.setMessage(getString(R.string.please_wait));
                        _progressDialog.show();

                        // new Handler() binds to the calling thread's looper, which here is the
                        // main thread because setUpHome is posted there or called from UI
                        // callbacks.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isResumed()) {
                                    _progressDialog.dismiss();
                                    if (_lst == null || _lst.size() == 0) {
                                        btnRefreshOffers.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 70_000);
                    }
                } else {
                    // When the context check fails, the refresh button is shown at once with a
                    // fixed toast instead of waiting.
                    btnRefreshOffers.setVisibility(View.VISIBLE);
                    AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u064a\u0631\u062c\u0649 \u0641\u062a\u062d \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0644\u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ", 1);
                }
            }
        } catch (Exception ex) {

        }
    }

    // Network
    boolean showRestart = true;

    /**
     * Acts only while the fragment is resumed. Mobile data on with no Wi-Fi starts a fetch when no
     * entries are stored, dismissing any earlier dialog before showing a new one and hiding the
     * refresh button; otherwise it only shows a toast. Mobile data off with no Wi-Fi shows a
     * different toast, and a Wi-Fi connection does nothing.
     */
    @Override
    public void onConnectionChanged(int mobileDataEnabled, boolean isWifiConnected) {
        try {
            if (isResumed()) {
                if (mobileDataEnabled == 1 && !isWifiConnected) {

                    if (_lst == null || _lst.size() == 0) {

                        Intent i = new Intent(getBaseActivity(), PriceService.class);
                        i.setAction("ACTION_SAVE_APP_HOME_ICON");
                        // Status extra 6 is sent on every fetch request in this class: here, in
                        // onNotification retries and in onClick.
                        i.putExtra("status", 6);
                        ContextCompat.startForegroundService(getBaseActivity(), i);

                        if (_progressDialog != null) {
                            _progressDialog.dismiss();
                        }
                        _progressDialog = LoadingDialog.create(getBaseActivity(), false);
                        _progressDialog.setMessage(getString(R.string.please_wait));
                        _progressDialog.show();

                        btnRefreshOffers.setVisibility(View.GONE);
                    } else {
                        AppHelper.showToast(" \u062a\u0645 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a ", 1);
                    }
                } else if (mobileDataEnabled == 0 && !isWifiConnected) {
                    AppHelper.showToast(" \u062a\u0645 \u0625\u063a\u0644\u0627\u0642 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a ", 1);
                }
            }
        } catch (Exception ex) {
            AppHelper.showToast("onNetWorkChange ex : " + ex.getMessage(), 1);
        }
    }

    /**
     * A "slider_change" extra of 1 marks a slider event, where status 1 either shows a hidden
     * slider or refreshes a visible one. Any other intent is a fetch result: status 1 rebuilds the
     * grid from fresh preferences, and status 2 counts a failure and may retry.
     */
    @Override
    public void onNotification(Intent data, int status) {
        try {
            int slider_show = data.getIntExtra("slider_change", 0);
            if (slider_show == 1) {
                if (status == 1) {
                    if (binding.lylSliderImg.getVisibility() == View.GONE) {
                        _slider.ShowSlider(true);
                    } else {
                        _slider.Refresh();
                    }
                }
            } else {
                // Assumes a dialog is present, which onCreateView guarantees by creating one on
                // first view creation.
                _progressDialog.dismiss();
                if (status == 1) {
                    setUpHome(true);
                    btnRefreshOffers.setVisibility(View.GONE);

                    retryCount = 0;
                } else if (status == 2) {

                    // Trace from an empty start: getGridType set 1, the first failure makes 2 and
                    // retries, the second makes 3 and stops retrying.
                    retryCount++;

                    _lst = _prefs.getHomeAppByUserType(1);
                    if (_lst == null || _lst.size() == 0) {

                        // Each retry starts the service again and appends the attempt number to
                        // the dialog message, for example "please wait  2".
                        if (retryCount < 3) {

                            Intent i = new Intent(getBaseActivity(), PriceService.class);
                            i.setAction("ACTION_SAVE_APP_HOME_ICON");
                            i.putExtra("status", 6);
                            ContextCompat.startForegroundService(getBaseActivity(), i);

                            _progressDialog = LoadingDialog.create(getBaseActivity(), false);
                            _progressDialog.setMessage(getString(R.string.please_wait) + "  " + retryCount);
                            _progressDialog.show();
                        } else {
                            if (_lst != null && _lst.size() > 0) {
                                btnRefreshOffers.setVisibility(View.GONE);
                                AppHelper.showToast(" \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a , \u0628\u0633\u0628\u0628 \u0636\u0639\u0641 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u064a\u0631\u062c\u0649 \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0632\u0631 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0631\u0635\u064a\u062f \u0644\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 ", 1);
                            } else {
                                AppHelper.showToast(" \u0644\u0645 \u064a\u062a\u0645 \u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0623\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0627\u0644\u0645\u0648\u062c\u0648\u062f \u0648\u0633\u0637 \u0627\u0644\u0634\u0627\u0634\u0629 \u0644\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 ", 1);
                                btnRefreshOffers.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Entries stored before the failure stay on screen; the refresh button is
                        // hidden and a toast is shown.
                        if (_lst != null && _lst.size() > 0) {
                            btnRefreshOffers.setVisibility(View.GONE);
                            AppHelper.showToast(" \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a , \u0628\u0633\u0628\u0628 \u0636\u0639\u0641 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u064a\u0631\u062c\u0649 \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0632\u0631 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0631\u0635\u064a\u062f \u0644\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 ", 1);
                        } else {
                            AppHelper.showToast(" \u0644\u0645 \u064a\u062a\u0645 \u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0623\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0627\u0644\u0645\u0648\u062c\u0648\u062f \u0648\u0633\u0637 \u0627\u0644\u0634\u0627\u0634\u0629 \u0644\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 ", 1);
                            btnRefreshOffers.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppHelper.showToast("onResonse ex : " + ex.getMessage(), 1);
        }
    }

    /**
     * Only the refresh button is handled. With a valid context it starts a fetch, shows the
     * loader, rotates the button and hides it one second later; otherwise it shows a toast and
     * leaves the button visible.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == btnRefreshOffers) {

                if (AppUtils.isContextValid(getContext())) {
                    Intent i = new Intent(getBaseActivity(), PriceService.class);
                    i.setAction("ACTION_SAVE_APP_HOME_ICON");
                    i.putExtra("status", 6);
                    ContextCompat.startForegroundService(getBaseActivity(), i);

                    _progressDialog = LoadingDialog.create(getBaseActivity(), false);
                    _progressDialog.setMessage(getString(R.string.please_wait));
                    _progressDialog.show();

                    UiUtils.toggleRotation(btnRefreshOffers);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnRefreshOffers.setVisibility(View.GONE);
                        }
                    }, 1000);
                } else {
                    AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u064a\u0631\u062c\u0649 \u0641\u062a\u062d \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0644\u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a ", 1);
                }
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex : " + ex.getMessage(), 1);
        }
    }

    /**
     * The layout manager is reattached right away, while the saved state, when present, is
     * restored 50 ms later on the main thread. Failures, such as a view not yet created, are
     * swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        try {
            Log.e("Ok", "onConfigurationChanged: ");
            if (recyclerViewState != null) {
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        savedRecyclerLayoutState = recyclerViewState.getParcelable("scroll_rec");
                        recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerLayoutState);
                    }
                }, 50);
            }

            recyclerView.setLayoutManager(gridLayoutManager);
        } catch (Exception ex) {

        }
    }

    /**
     * Turns on the options menu so onCreateOptionsMenu runs, and copies the "param1" argument into
     * _TypeStr.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setHasOptionsMenu(true);
            if (getArguments() != null) {
                _TypeStr = getArguments().getString("param1");
            }
        } catch (Exception ex) {

        }
    }


    /**
     * The toggle starts hidden and is re-evaluated 1500 ms later using the gridType field as it
     * stands then, which getGridType's worker thread may have set in the meantime. Its icon
     * follows the preference: 2 shows the comfy icon and any other value the list icon.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {

            getBaseActivity().getMenuInflater().inflate(R.menu.menu_home, menu);
            this.menue_list = menu.findItem(R.id.menue_list);
            menue_list.setVisible(false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("Ok", "Home : onCreateOptionsMenu ");

                    int gridType = _prefs.getInt("HomeGridTypeNew");

                    if (HomeFragment.this.gridType == 1) {
                        menue_list.setVisible(true);
                        Log.d("Ok", "Home : onCreateOptionsMenu 2 ");

                        if (gridType == 2) {
                            menue_list.setIcon(R.drawable.ic_view_comfy);
                        } else if (gridType == 1 || gridType == -1 || gridType == 0) {
                            menue_list.setIcon(R.drawable.ic_view_list);
                        } else {
                            menue_list.setIcon(R.drawable.ic_view_list);
                        }
                    } else {

                        menue_list.setVisible(false);
                    }
                }
            }, 1500);
        } catch (Exception ex) {
            AppHelper.logError("Ex onCreateOptionsMenu : " + ex.getMessage(), 1);
        }
    }


    /**
     * Flips the stored layout preference between 2 and 1 and sets the setting field to 1, so
     * setUpHome honours the preference: the first tap from 0, -1 or 1 saves 2 and gives two
     * columns, the next saves 1 and gives three. Other stored values only show a toast. The
     * superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            if (item.getItemId() == R.id.menue_list) {
                int gridType = _prefs.getInt("HomeGridTypeNew");
                Log.d("Ok", "Home : gridTypeNew before : " + gridType);
                if (gridType == 1 || gridType == -1 || gridType == 0) {
                    _prefs.saveInt("HomeGridTypeNew", 2);
                    item.setIcon(R.drawable.ic_view_comfy);
                    gridType = 1;
                    Log.d("Ok", "Home : gridTypeNew : 2");

                    this.gridType = gridType;
                    setUpHome(true);
                } else if (gridType == 2) {
                    _prefs.saveInt("HomeGridTypeNew", 1);
                    item.setIcon(R.drawable.ic_view_list);
                    Log.d("Ok", "Home : gridTypeNew : 1");

                    this.gridType = 1;
                    setUpHome(true);
                } else {
                    AppHelper.showToast(" None ", 1);
                }
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex : onOptionsItemSelected " + ex.getMessage(), 1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the first visible position and that child's top minus the list's top padding. Example:
     * item 6 with top at -40 px and padding 8 px gives scrollIndex 6 and scrollOffset -48.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            scrollIndex = gridLayoutManager.findFirstVisibleItemPosition();
            View v = recyclerView.getChildAt(0);
            scrollOffset = (v == null) ? 0 : (v.getTop() - recyclerView.getPaddingTop());
        } catch (Exception ex) {
        }
    }

    /**
     * A binding that already exists is returned as is, so fields, adapter and slider survive
     * returning from the back stack and the setup below runs only once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding != null) {
            return binding.getRoot();
        }

        binding = HomeFragmentBinding.inflate(inflater, container, false);
        try {
            try {
                isReady = false;
                handler = new Handler();
                _prefs = new SessionPrefs(getContext());

                _main = (MainActivity) getActivity();
                if (_main != null) {
                    // Registers this fragment with the activity so onConnectionChanged receives
                    // network changes.
                    _main.setConnectionListener(this);
                }

                // Shared counter across creations: when the argument is "1" or the count reaches
                // 5, _TypeStr becomes "0" and the counter restarts at 0.
                MainActivity.sessionCounter++;
                if ((_TypeStr != null && _TypeStr.equals("1")) || MainActivity.sessionCounter >= 5) {
                    _TypeStr = "0";
                    MainActivity.sessionCounter = 0;
                }
            } catch (Exception ex) {
                AppHelper.logError("Ex onCreateView2 : " + ex.getMessage(), 1);
            }

            binding.lylSliderImg.setVisibility(View.GONE);
            // Slide Image
            _tv_messege = AppHelper.asAppCompatActivity(getActivity()).findViewById(R.id.message);

            tabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);
            bottomNav = (BottomNavigationView) getActivity().findViewById(R.id.bottomNav);


            // Hides the activity's progress bar and prepares a dialog so later code can dismiss
            // one even before a fetch has started.
            getBaseActivity().progressIndicator.setVisibility(View.GONE);
            _progressDialog = LoadingDialog.create(getBaseActivity(), false);
            _progressDialog.setMessage(getString(R.string.please_wait));

            btnRefreshOffers = binding.getRoot().findViewById(R.id.fab_refresh_offers);
            btnRefreshOffers.setVisibility(View.GONE);

            recyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.Rec_Yem);


            Log.d("Ok", "Home : onCreateView  ");
            btnRefreshOffers.setOnClickListener(this);
            // Runs after handler, _prefs and recyclerView are set, because the posted setUpHome
            // uses all three.
            getGridType();

            // A stored value of -1 is written back as 0; any other value is saved unchanged.
            int isActiveVoice = _prefs.getInt("voice_pay_active");
            _prefs.saveInt("voice_pay_active", isActiveVoice != -1 ? isActiveVoice : 0);
        } catch (Exception ex) {
            AppHelper.logError("Ex onCreateView : " + ex.getMessage(), 1);
        }

        return binding.getRoot();
    }

    /**
     * Stops automatic sliding only when the slider reports _slider_show as 1; the try block also
     * absorbs a slider that was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (_slider._slider_show == 1) {
                _slider.StopSliderAuto();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The slider is created and shown once, on the first resume. Each resume hides the activity's
     * bottom navigation and tab bar, shows its message view, and resets the action bar title,
     * subtitle and colors.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (_slider == null) {
                _slider = new SliderHomeShow(getBaseActivity(), binding);
                _slider.ShowSlider(true);
            }

            bottomNav.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            _tv_messege.setVisibility(View.VISIBLE);
            actionBar = getBaseActivity().getSupportActionBar();

            if (actionBar != null) {
                actionBar.setSubtitle("");
                actionBar.setTitle(getString(R.string.home));
                actionBar.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.color.colorPrimary, getContext().getTheme()));
            }

            AppHelper.setStatusBarColor(getActivity(), R.color.colorPrimary);
            AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorPrimary);
        } catch (Exception ex) {
        }
    }

    /**
     * Hides the activity message view that onResume made visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            _tv_messege.setVisibility(View.GONE);
        } catch (Exception ex) {

        }
    }
}
