/*
 * Builds a cart screen as a fragment with a two-page ViewPager2 that cannot be swiped, so the
 * activity's shared bottom navigation bar is the only way to switch pages. onCreateView inflates
 * the binding, sets the action bar title, loads the cart menu into the bottom bar with this
 * fragment as its listener, then builds the pager. onNavigationItemSelected maps each menu item to
 * a page index. The lifecycle callbacks share the bottomNav and actionBar fields: they show the
 * bar on resume, hide it on pause, stop and destroy, and onDestroy also puts the home title back.
 */
package app.operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import app.binding.FragmentCartServiceParentBinding;
import app.helper.AppHelper;
import app.spinner.TabsAdapter;
import app.transformer.PageTransformer;

import sydevik.drim2.R;

public class CartFragment extends Fragment implements
        View.OnClickListener, NavigationBarView.OnItemSelectedListener {

    FragmentCartServiceParentBinding binding;
    ActionBar actionBar;
    BottomNavigationView bottomNav;
    /**
     * onCreate fills openType and flags from the arguments; resumeCount counts onResume calls so
     * the bottom menu is rebuilt only on the first one.
     */
    int openType = -1, resumeCount = 0;
    private int flags = 0;

    TabsAdapter pagerAdapter;
    private void setupViewPager(ViewPager2 viewPager2){
        try {
            // The child fragment manager and this fragment's lifecycle tie the page fragments to
            // this fragment instead of the activity.
            pagerAdapter = new TabsAdapter(getChildFragmentManager(), getLifecycle());
            // The order of addFragment calls fixes the indices used in onNavigationItemSelected:
            // the operations page is 0 and the temporary SIM draft page is 1.
            pagerAdapter.addFragment(OperationsFragment.newInstance(0), getString(R.string.frag_CartServices));
            pagerAdapter.addFragment(SimCartFragment.newInstance("", ""), "مسودة الشرائح المؤقتة");
            viewPager2.setAdapter(pagerAdapter);

        } catch (Exception ex){
            // On failure the error is logged and the pager may be left without an adapter.
            AppHelper.logError("Ex setupViewPager: "+ex.getMessage(), 1);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public static CartFragment newInstance(int typeOpen, int type) {

        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();

        // These keys must match the ones read back in onCreate.
        bundle.putInt("type_open", typeOpen);
        bundle.putInt("flag", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

            // Returning true tells the navigation bar to show the item as selected; false leaves
            // the current selection as it is.
            if (item.getItemId() == R.id.nav_sim) {
                binding.viewPagers.setCurrentItem(0);
                return true;
            }
            if (item.getItemId() == R.id.nav_sim_temp) {
                binding.viewPagers.setCurrentItem(1);
                return true;
            }

            return false;
    }

    public void initPager() {
        try {
            // -1 is ViewPager2's default limit, so off-screen pages are kept or recreated by its
            // RecyclerView cache rather than all held alive.
            binding.viewPagers.setOffscreenPageLimit(-1);
            setupViewPager(binding.viewPagers);
            binding.viewPagers.setPageTransformer(new PageTransformer());
            // Disable touch on ViewPager
            binding.viewPagers.setUserInputEnabled(false);

        } catch (Exception ex) {

            AppHelper.logError("Ex IntialTap: " + ex.getMessage(), 1);

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppHelper.logDebug("Ok", getClass().getSimpleName() + " onCreate");

        super.onCreate(savedInstanceState);

        // Without arguments, openType stays -1 and flags stays 0.
        try {
            if (getArguments() != null) {
                openType = getArguments().getInt("type_open");
                flags = getArguments().getInt("flag");
            }

        } catch (Exception ex) {
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppHelper.logDebug("Ok", getClass().getSimpleName() + " onCreateView");

        binding = FragmentCartServiceParentBinding.inflate(inflater, container, false);

        try {
            actionBar = AppHelper.asAppCompatActivity(getActivity())
                    .getSupportActionBar();
            actionBar.setTitle(getString(R.string.package_yemen_mobile));
            // The fragment instance outlives its view, so the bar is looked up once and reused
            // when the view is recreated.
            if (bottomNav == null) {
                bottomNav = (BottomNavigationView) getActivity().findViewById(R.id.bottomNav);
            }
            // Clearing first stops the previous screen's items from being merged into the cart
            // menu.
            bottomNav.getMenu().clear();
            bottomNav.inflateMenu(R.menu.menu_cart_parent);
            bottomNav.setVisibility(View.VISIBLE);
            bottomNav.setOnItemSelectedListener(this);
            initPager();
//            Title
            AppHelper.setBalanceActionBarTitle(AppHelper.asAppCompatActivity(getActivity()), actionBar);


        } catch (Exception ex) {
            // Any exception, such as a missing support action bar, skips the rest of the setup,
            // but the inflated view is still returned.
            AppHelper.logError("Ex onCreateView onCreateView : " + ex.getMessage(), 1);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.home));
                actionBar.setSubtitle("");
            }

            if (bottomNav != null) {
                bottomNav.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // The bottom bar belongs to the activity, so it is hidden whenever this fragment
            // leaves the foreground; onResume animates it back and restores visibility.
            bottomNav.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logDebug("Ok", getClass().getSimpleName() + " onResume");

        // onCreateView has already configured the bar, so the first resume repeats that work;
        // later resumes skip it unless the field was lost.
        if (resumeCount == 0 || bottomNav == null) {
            bottomNav = (BottomNavigationView) getActivity().findViewById(R.id.bottomNav);
            bottomNav.getMenu().clear();
            bottomNav.inflateMenu(R.menu.menu_cart_parent);
            bottomNav.setVisibility(View.VISIBLE);
            bottomNav.setOnItemSelectedListener(this);
        }

        try {
            bottomNav.setVisibility(View.VISIBLE);
            // Animates the bar to its resting vertical position over 200 ms, clearing any offset
            // left on it.
            bottomNav.animate().translationY(0).setDuration(200);
        } catch (Exception ex) {
        }

        resumeCount = resumeCount + 1;
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Hidden again on stop, because pause alone does not run when the fragment is stopped
            // without a preceding resume.
            bottomNav.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
