/*
 * Builds a home sub-screen. It reads sub-apps from SessionPrefs, filters them into report items
 * and shows them in a three-column RecyclerView grid, then fills a collapsing header with the
 * first settings page's images and title. The HomeApp passed to newInstance is read back in
 * onCreate and supplies the level and flag that both loaders use, so onCreateView depends on
 * onCreate having run first. onResume hides the host activity's top app bar and takes the behavior
 * off its content layout, keeping it in savedBehavior; onStop shows the bar again and puts that
 * behavior back. Most failures are caught and shown as toasts, but the onResume and onStop steps
 * drop theirs silently.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model_data.Account.HomeApp;
import sydevik.drim2.model_data.Home.HomeData;
import sydevik.drim2.model_data.Home.SettingPageOld;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ReportAdapter2;
import app.binding.HomeSubFragmentBinding;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;

public class HomeFragment2 extends TabFragment implements View.OnClickListener {

    AppBarLayout collapseAppBar;
    AppBarLayout topAppBar;
    CoordinatorLayout coordLayout;
    CoordinatorLayout contentLayout;
    /**
     * Created in onCreateView before either loader runs, because setUpOnlineHome and
     * loadSettingPages both read from it.
     */
    SessionPrefs dataSource;
    /**
     * Layout params of the activity's content layout, captured in onResume and reused by onStop;
     * if onResume never got that far it stays null and onStop's exception is swallowed.
     */
    CoordinatorLayout.LayoutParams coordParams;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView collapsingImage, toolbarImage, backImage, iconImage;
    LinearLayout imageLayout, titleLayout;
    TextView titleText, subTitleText;
    /**
     * Holds the behavior between onResume and onStop. It is only overwritten when a non-null
     * behavior is present, so a second onResume without an onStop in between finds the behavior
     * already cleared and keeps the first value rather than null.
     */
    CoordinatorLayout.Behavior<AppBarLayout> savedBehavior;

    /**
     * Kept for the life of the instance: onCreateView returns its root directly when it is already
     * set.
     */
    HomeSubFragmentBinding viewBinding;

    Toolbar toolbar, collapseToolbar;

    RecyclerView recyclerView;
    /**
     * Rebuilt by setUpOnlineHome and given to the adapter; its order must match the span list used
     * by the grid's size lookup.
     */
    List<IReport> reports = new ArrayList<>();
    List<HomeApp> homeApps;
    ReportAdapter2 adapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Read from the arguments in onCreate; when it is null, both loaders throw inside their catch
     * blocks and only a toast appears.
     */
    HomeApp homeApp;

    List<SettingPageOld> settingPages = new ArrayList<>();
    /**
     * Both default to empty values until loadSettingPages replaces the list.
     */
    SettingPageOld settingPage = new SettingPageOld();

    /**
     * Shows only the first settings page. A null or empty list gives a toast and leaves the header
     * unchanged, and binding errors are already caught inside bindSettingPage.
     */
    private void loadFirstSetting() {
        List<SettingPageOld> newSetting = new ArrayList<>();

        try {
            if (settingPages != null && settingPages.size() > 0) {
                settingPage = settingPages.get(0);
                bindSettingPage(settingPage);
            } else
                AppHelper.showToast(" \u0627\u0639\u062f\u0627\u062f\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629 \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629 ", Toast.LENGTH_LONG);

        } catch (Exception ex) {
            AppHelper.showToast(" initialPay EX " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * The HomeApp is stored under the "home" key that onCreate reads back, and fragment arguments
     * survive recreation, so the item is restored there too.
     */
    public static HomeFragment2 newInstance(HomeApp homeApp) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putSerializable("home", homeApp);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads sub-apps for user type 1, asks HomeData for the icon list at this HomeApp's level, and
     * keeps entries whose type_home is 1 or 2 and whose active flag is 1. If the stored list is
     * null or empty, nothing is set on the RecyclerView.
     */
    private void setUpOnlineHome() {
        reports = new ArrayList<>();
        try {
            homeApps = dataSource.getHomeSubAppByUserType(1);
            if (homeApps != null && homeApps.size() > 0) {

                List<HomeApp> iconApps = HomeData.getInstance().GetHomeIcon(homeApps, dataSource, homeApp.getLevel());

                // Parallel to reports: span.get(i) holds "1" or "0" for reports.get(i).
                List<String> span = new ArrayList<>();

                for (HomeApp item : iconApps) {
                    if ((item.getType_home() == 1 || item.getType_home() == 2) && item.getActive() == 1) {
                        // Entries with section 1 are copied field by field into a new SectionItem;
                        // every other kept entry is added as the HomeApp itself.
                        if (item.getSection() == 1) {
                            SectionItem sectionItem = new SectionItem(item.getName(), item.getSection(), item.getActive());
                            sectionItem.setTitle_en(item.getName_en());
                            sectionItem.setImag_url(item.getImag_url());
                            sectionItem.setTag(item.getTag());
                            sectionItem.setName_two(item.getName_two());
                            sectionItem.setName_two_en(item.getName_two_en());
                            sectionItem.setActive_note(item.getActive_note());
                            sectionItem.setActive_two(item.getActive_two());
                            sectionItem.setIs_new(item.getIs_new());
                            sectionItem.setImage(item.getImage());
                            sectionItem.setType_img(item.getType_img());

                            reports.add(sectionItem);
                        } else
                            reports.add(item);
                    }
                }

                // Items of class 14 take one column, all others span the whole row
                for (IReport item : reports) {
                    if (item.NameClass() == 14) {
                        span.add("1");
                    } else {
                        span.add("0");
                    }
                }

                // With three columns, a span of 1 lets three class-14 items share a row, and a
                // span of 3 fills a row alone. For example, reports of [other, 14, 14, 14, 14] lay
                // out as one full row, then a row of three icons, then a row holding the last
                // icon.
                gridLayoutManager = new GridLayoutManager(getContext(), 3);

                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Indexed by adapter position, so this relies on reports and span having
                        // the same length and order; changing reports without rebuilding span
                        // would break the lookup.
                        if (span.get(position).equals("1"))
                            return 1;
                        else
                            return 3;
                    }
                });

                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setHasFixedSize(true);
                adapter = new ReportAdapter2(getBaseActivity(), reports, 23, 18, 2, 1);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, IReport item, int pos, int flag) {
                        // The clicked item is cast to HomeApp before either branch. The info
                        // button opens a dialog with its note, and any other view hands the item
                        // and its position to HomeData to open its screen.
                        HomeApp home = (HomeApp) item;
                        if (v.getId() == R.id.btn_info)
                            DialogHelper.showDialog(getBaseActivity(), " \u0645\u0640\u0640\u0640\u0640\u0640\u0640\u0644\u0627\u062d\u0640\u0640\u0640\u0640\u0640\u0640\u0638\u0640\u0640\u0640\u0640\u0640\u0640\u0629 ", home.getNote(), 10, 10000);
                        else
                            HomeData.getInstance().OpenHomeFragment(getBaseActivity(), v, item, pos);
                    }
                });
            }
        } catch (Exception ex) {
            AppHelper.showToast(" setUpHomeOnline EX " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Loads the header and icon images from URLs resolved by UrlHelper, then sets the title. A
     * failure at any step shows a toast and leaves the remaining header views as they were.
     */
    private void bindSettingPage(SettingPageOld settingPage) {

        try {

            UiUtils.loadImageNoTransition(getBaseActivity(), collapsingImage, UrlHelper.getInstance().resolveUrl(settingPage.getHeader_img()));
            UiUtils.loadImage(getBaseActivity(), iconImage, UrlHelper.getInstance().resolveUrl(settingPage.getTitle_img()));
            titleText.setText(settingPage.getTitle());

        } catch (Exception ex) {
            AppHelper.showToast(" ControlUi EX " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Fetches pages named "HomeSub" for this HomeApp's ac_flag, replaces settingPages with them
     * and binds the first one.
     */
    public void loadSettingPages() {
        try {
            settingPages = dataSource.getSettingPages("PAGENAME", "HomeSub", homeApp.getAc_flag(), 1);
            loadFirstSetting();
        } catch (Exception ex) {
            AppHelper.showToast(" initial EX " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        // Either image leads back through the activity; in onCreateView only backImage gets this
        // listener.
        if (v == backImage || v == toolbarImage) {
            getBaseActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            homeApp = (HomeApp) getArguments().getSerializable("home");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained binding means the views were already found and filled, so setup is skipped
        // and the same root is returned.
        if (viewBinding != null) {
            return viewBinding.getRoot();
        }
        viewBinding = HomeSubFragmentBinding.inflate(inflater, container, false);

        try {

            dataSource = new SessionPrefs(getBaseActivity());

            // These views belong to the host activity, not to this fragment's layout; topAppBar
            // and contentLayout are changed later in onResume and onStop.
            coordLayout = getBaseActivity().findViewById(R.id.Coordlayout);
            toolbar = getBaseActivity().findViewById(R.id.toolbar);
            topAppBar = getBaseActivity().findViewById(R.id.toolbar3);
            contentLayout = getBaseActivity().findViewById(R.id.content);

            recyclerView = viewBinding.getRoot().findViewById(R.id.Rec_Yem);

            collapseAppBar = viewBinding.getRoot().findViewById(R.id.view_toolbar_collapse);
            // The header views are looked up inside the collapsing app bar from this fragment's
            // own layout.
            collapseToolbar = collapseAppBar.findViewById(R.id.toolbar_collapse);
            iconImage = collapseAppBar.findViewById(R.id.img_icon);
            collapsingImage = collapseAppBar.findViewById(R.id.img_collapsing);
            toolbarImage = collapseAppBar.findViewById(R.id.img_toolbar);
            backImage = collapseAppBar.findViewById(R.id.img_back);
            titleText = collapseAppBar.findViewById(R.id.txt_title);
            subTitleText = collapseAppBar.findViewById(R.id.txt_sub_title);
            imageLayout = collapseAppBar.findViewById(R.id.lyl_img);
            titleLayout = collapseAppBar.findViewById(R.id.lyl_title);
            collapsingToolbar = collapseAppBar.findViewById(R.id.collapsing_toolbar);

            backImage.setOnClickListener(this);

            // The grid is built before the header is filled, and both steps need dataSource and
            // homeApp to be set already.
            setUpOnlineHome();

            loadSettingPages();

            AppHelper.setStatusBarColor(getBaseActivity(), R.color.transparent);

        } catch (Exception ex) {
            AppHelper.showToast("EX : onCreateView : " + ex.getMessage(), Toast.LENGTH_LONG);
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Errors here are swallowed without a toast, for example when contentLayout was never
        // found because onCreateView failed early.
        try {

            // Taking the behavior off the content layout and requesting a new layout stops that
            // behavior from positioning the content while the top bar is hidden.
            coordParams = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
            if (coordParams.getBehavior() != null)
                savedBehavior = coordParams.getBehavior();
            coordParams.setBehavior(null);
            contentLayout.requestLayout();

            topAppBar.setVisibility(View.GONE);

            contentLayout.setFitsSystemWindows(true);

        } catch (Exception ex) {
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        try {

            // A ScrollingViewBehavior is set and then replaced by savedBehavior, so the behavior
            // left on the content layout is the one saved in onResume.
            topAppBar.setVisibility(View.VISIBLE);
            coordParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            contentLayout.setFitsSystemWindows(false);
            coordParams.setBehavior(savedBehavior);

        } catch (Exception ex) {
        }
    }
}
