/*
 * Hosts three pay pages in a ViewPager2 and keeps them in step with the activity's shared bottom
 * navigation bar. newInstance puts flag and open type in the arguments, and onCreate reads them
 * back. onCreateView inflates the binding and takes over the activity's bottom bar, and the first
 * onResume builds the pages. Tapping a bar item moves the pager, and each page change marks the
 * matching item. onPause and onStop hide the bar, and onStop also restores the primary colours;
 * each teardown callback zeroes resumeCount so a recreated view gets its pages built again.
 */
package app.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import sydevik.drim2.R;

import app.device.AppUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.spinner.TabsAdapter;
import app.binding.PayParentBinding;
import app.ui.PayOfferFragment;

public class PayParentFragment extends Fragment implements NavigationBarView.OnItemSelectedListener {
    /**
     * Created fresh by setupViewPager each time the pages are built.
     */
    TabsAdapter pagerAdapter;
    PayParentBinding binding;
    ActionBar actionBar;
    SessionPrefs navHelper;
    BottomNavigationView bottomNav;
    /**
     * Taken from the n_flag argument and passed unchanged to every child page.
     */
    int flag = 0;
    int typeOpen = 0;
    /**
     * Counts resumes so onResume builds the pages only on the first one after the view is created.
     */
    int resumeCount = 0;

    /**
     * The keys n_flag and n_type_open must match the ones onCreate reads back.
     */
    public static PayParentFragment newInstance(int flag, int type_open) {
        PayParentFragment fragment = new PayParentFragment();
        Bundle args = new Bundle();
        args.putInt("n_flag", flag);
        args.putInt("n_type_open", type_open);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order pages are added fixes their positions, which onPageSelected and
     * onNavigationItemSelected both rely on.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        // Create Objects of the 3 fragments to be shown
        try {
            pagerAdapter = new TabsAdapter(getChildFragmentManager(), getLifecycle());
            // Add the 3 fragments to the adapter and set a title for each one
            pagerAdapter.addFragment(PayFragment.newInstance(flag , 10), getString(R.string.pay_all_networks));
            pagerAdapter.addFragment(PayBoundsFragment.newInstance(flag, 1), "الباقات والعروض");
            pagerAdapter.addFragment(PayOfferFragment.newInstance(flag, 1), "الهاتف و الإنترنت");
            // Set the viewPager adapter to be equal to the pagerAdapter
            viewPager.setAdapter(pagerAdapter);
            // Keep the bottom navigation in sync with the selected page
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Positions map 0 to nav_pay, 1 to nav_bound and 2 to nav_adsl, the same order
                    // as the pages added above.
                    if (position == 0) {
                        bottomNav.setSelectedItemId(R.id.nav_pay);
                    } else if (position == 1) {
                        bottomNav.setSelectedItemId(R.id.nav_bound);
                    } else if (position == 2) {
                        bottomNav.setSelectedItemId(R.id.nav_adsl);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

            });
        } catch (Exception ex) {
            AppHelper.logError("Ex setupViewPager: " + ex.getMessage(), 1);
        }
    }

    /**
     * Returning true lets the bar mark the item selected, and any other menu id returns false and
     * leaves the selection as it was.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_pay)
        {
            binding.viewPager.setCurrentItem(0);
            return true;
        } else if (item.getItemId() == R.id.nav_bound) {
            binding.viewPager.setCurrentItem(1);
            return true;
        } else if (item.getItemId() == R.id.nav_adsl) {
            binding.viewPager.setCurrentItem(2);
            return true;
        }
        return false;
    }

    /**
     * Looks up the action bar only if it is not cached yet, then sets the action bar, status bar
     * and navigation bar to colorPrimary.
     */
    public void applyPrimaryTheme() {
        try {
            if (actionBar == null)
                actionBar = AppHelper.asAppCompatActivity((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
            AppHelper.setStatusBarColor(AppHelper.asAppCompatActivity((AppCompatActivity) getActivity()),
                    R.color.colorPrimary);
            AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity((AppCompatActivity) getActivity()),
                    R.color.colorPrimary);
        } catch (Exception ex) {
        }

    }

    public void initPages() {
        try {
            // -1 is ViewPager2's default offscreen limit.
            binding.viewPager.setOffscreenPageLimit(-1);
            // Setup the view-pager + adapter
            setupViewPager(binding.viewPager);
            // Swiping is turned off, so pages change only when a bottom bar tap calls
            // setCurrentItem.
            binding.viewPager.setUserInputEnabled(false);
        } catch (Exception ex) {
            AppHelper.logError("Ex InitialTap: " + ex.getMessage(), 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, flag and typeOpen keep their default of 0.
        if (getArguments() != null) {
            flag = getArguments().getInt("n_flag");
            typeOpen = getArguments().getInt("n_type_open");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PayParentBinding.inflate(inflater, container, false);
        try {
            // The bar belongs to the activity, so its menu is cleared and reinflated to replace
            // any earlier items before this fragment becomes its listener.
            bottomNav = getActivity().findViewById(R.id.bottomNav);
            bottomNav.getMenu().clear();
            bottomNav.inflateMenu(R.menu.navigation);
            bottomNav.setVisibility(View.VISIBLE);
            bottomNav.setOnItemSelectedListener(this);
            navHelper = new SessionPrefs(getContext());
            this.actionBar = AppHelper.asAppCompatActivity(getActivity()).getSupportActionBar();
        } catch (Exception ex) {
            AppHelper.logError(" PayParent Ex onCreateView: " + ex.getMessage(), 1);
        }
        // The root is returned even if setting up the bar threw, and onResume retries the lookup
        // when bottomNav is still null.
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppHelper.logDebug("Ok", getClass().getSimpleName() + " onDestroy");
        resumeCount = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppHelper.logDebug("Ok", getClass().getSimpleName() + " onDestroyView");
        // The binding is replaced on the next onCreateView, so zeroing here makes the next
        // onResume build pages for the new pager.
        resumeCount = 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppHelper.logDebug("Ok", getClass().getSimpleName() + " onDetach");
        resumeCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Hides the shared bar when this screen pauses, and onResume shows it again.
            bottomNav.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Repeats the bar setup from onCreateView for the case where that step did not get the
            // bar.
            if (bottomNav == null) {
                bottomNav = getActivity().findViewById(R.id.bottomNav);
                bottomNav.setOnItemSelectedListener(this);
                bottomNav.getMenu().clear();
                bottomNav.inflateMenu(R.menu.navigation);
                bottomNav.setVisibility(View.VISIBLE);
            }
            bottomNav.setVisibility(View.VISIBLE);
            // Slides the bar back to its resting position over 200 ms.
            bottomNav.animate().translationY(0).setDuration(200);
            if (resumeCount == 0) // load once
                initPages();
            resumeCount++;
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Restores the primary colours and hides the bar when the screen stops.
            applyPrimaryTheme();
            bottomNav.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }
}
