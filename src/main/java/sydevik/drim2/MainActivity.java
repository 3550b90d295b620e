package sydevik.drim2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import app.binding.MainBinding;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.operations.StatusOperationsFragment;
import app.ui.HomeFragment;
import app.ui.MaintenanceFragment;
import app.ui.SettingsFragment;
import payment.ops.OpsStatusHandler;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.activity.ChangePassword;
import sydevik.drim2.activity.MapsActivity;
import sydevik.drim2.activity.NotificationView.NotificationList;
import sydevik.drim2.activity.auth.LogOut;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.services.PriceService;

/**
 * The screen after login: a drawer around the toolbar, the fragment container that
 * AppHelper.replaceFragment fills (the home grid first) and the host views the fragments look up;
 * it is also the host whose report lists (BaseActivity) StatusOperationsFragment keeps.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        StatusOperationsFragment.OperationsHost {
    /**
     * Counts the home screen's openings; HomeFragment refreshes its data every fifth one.
     */
    public static int sessionCounter;

    MainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new SessionPrefs(this).getUser().getFirst_log() == 1) {
            // A first login must change the password first; ChangePassword comes back here.
            startActivity(new Intent(this, ChangePassword.class).putExtra("change_pass_type", 1));
            finish();
            return;
        }
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, toolbar,
                R.string.nav_home, R.string.nav_home);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(this);
        progressIndicator = findViewById(R.id.prgLoading);
        AppHelper.setBalanceActionBarTitle(this, getSupportActionBar());

        if (savedInstanceState == null) {
            AppHelper.replaceFragment(this, HomeFragment.newInstance("1"), "HomeFragment", false);
            new UserInfoMessage().RunWorker(this);
            syncAfterBalance();
            new OpsStatusHandler().runWorker(this);
            // PermissionAsk (ask=4) comes back here with the map type MapsActivity was opened with
            if (getIntent().getIntExtra("MAP_TYPE_NAME", 0) != 0)
                startActivity(new Intent(this, MapsActivity.class).putExtra("MAP_TYPE_NAME", getIntent().getIntExtra("MAP_TYPE_NAME", 0)));
        }
    }

    /**
     * Fetches the balance and its change counters, then lets PriceService refresh whatever data
     * changed on the server (home icons, prices, offers, settings...).
     */
    private void syncAfterBalance() {
        new Thread(() -> {
            HelpRespData<UserInfoMessage> balance = UserInfoMessage.getInstance().GetBalanceApi();
            if (balance != null && balance.getRC() == 1) {
                Intent sync = new Intent(this, PriceService.class).setAction("ACTION_AFTER_CALL_BALANCE");
                ContextCompat.startForegroundService(this, sync.putExtra("data", balance.getData()));
            }
        }).start();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_home:
                AppHelper.replaceFragment(this, HomeFragment.newInstance("0"), "HomeFragment", false);
                return true;
            case R.id.nav_notifications:
                startActivity(new Intent(this, NotificationList.class));
                return true;
            case R.id.nav_settings:
                AppHelper.replaceFragment(this, SettingsFragment.newInstance(), "SettingsFragment", true);
                return true;
            case R.id.nav_maintenance:
                AppHelper.replaceFragment(this, MaintenanceFragment.newInstance("", ""), "MaintenanceFragment", true);
                return true;
            case R.id.nav_logout:
                startActivity(new Intent(this, LogOut.class));
                finish();
                return true;
        }
        return false;
    }
}
