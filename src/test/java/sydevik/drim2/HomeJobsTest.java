/*
 * Exercises the home screen's grid, slider, list toggle, link and app tiles, the maintenance
 * screen and the update dialogs under Robolectric, starting each one from the tap, menu item or
 * launch a user would use. Each test has its own AppHost, usually logs in to get the MainActivity,
 * and finds the current screen through the fragment in content_frame. started captures the one
 * activity an action launches, while deviceWithBrowser and install tell the shadow package manager
 * which intents resolve, so link and app tiles are checked both with and without a target
 * installed. The stub server's JSON is read for expected counts and edited to change what the app
 * fetches next.
 */
package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.database.TableUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.operations.ReportFragment;
import app.ui.HomeFragment;
import app.ui.HomeFragment2;
import app.ui.MaintenanceFragment;
import app.ui.PayOfferFragment;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.activity.auth.LoginActivity;

/**
 * The home grid's other jobs, its links and apps, the maintenance screen and the
 * update check, each from where the program starts it, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Holds the app and the stub server for one test; a new one is made for every test and stopped
     * after it.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theSubGridOpensFromItsTileAndRoutesItsTiles() {
        MainActivity main = host.loginAs("agent1", "agent123");

        host.tapTile(main, "التقارير");
        // Tapping the reports tile must replace the home grid with the second-level grid in
        // content_frame.
        assertTrue(host.runUntil(() -> shown(main) instanceof HomeFragment2));
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("تقارير الوكيل"));
        assertTrue(screen, screen.contains("كل العمليات"));

        // A tile inside the sub-grid routes to its own screen, here the report fragment.
        host.tapTile(main, "كشف الحساب");
        assertTrue(host.runUntil(() -> shown(main) instanceof ReportFragment));
    }

    @Test
    public void aTilesInfoButtonShowsItsNoteAndTheSliderOpensItsSlidesLink() {
        MainActivity main = host.loginAs("agent1", "agent123");

        // Each tile carries an info button that opens a dialog with the tile's note.
        tile(main, "موقع الوكلاء").findViewById(R.id.btn_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("صفحة الوكلاء على موقع الشركة"));

        ViewPager2 pager = main.findViewById(R.id.pager_slider_img);
        // Only active slides are expected on the pager, so the count adds up is_active over the
        // server's sliders; it is copied to a final variable for the lambda.
        int active = 0;
        for (JsonElement s : host.server.data().getAsJsonArray("sliders"))
            active += s.getAsJsonObject().get("is_active").getAsInt();
        int slides = active;
        assertTrue(host.runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == slides));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyl_slider_img).getVisibility());
        // Jumps straight to the last slide without animation, so its title and link are the ones
        // checked.
        pager.setCurrentItem(slides - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("عروض الوكلاء", ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
        // The slide's floating button opens the slide's link as an ACTION_VIEW intent.
        Intent link = started(() -> main.findViewById(R.id.fab_img_url).performClick());
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/offers", link.getDataString());
    }

    @Test
    public void theListToggleChangesTheLayoutAndIsKeptAcrossARestart() {
        MainActivity main = host.loginAs("agent1", "agent123");
        MenuItem toggle = shadowOf(main).getOptionsMenu().findItem(R.id.menue_list);
        // The toggle is shown only once the home has loaded, so the test waits for it.
        assertTrue(host.runUntil(toggle::isVisible));
        assertEquals(3, ((GridLayoutManager) grid(main).getLayoutManager()).getSpanCount());

        // The toggle changes the grid from 3 columns to 2 and stores 2 under HomeGridTypeNew.
        shadowOf(main).clickMenuItem(R.id.menue_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridLayoutManager) grid(main).getLayoutManager()).getSpanCount());
        assertEquals(2, new SessionPrefs(main).getInt("HomeGridTypeNew"));
        // The tiles must still be found after the layout change; tile throws if they aren't.
        tile(main, "موقع الوكلاء");
        // A restart through the splash must read the stored layout and build the grid with 2
        // columns again.
        AppHost.launch(ActivitySplash.class);
        MainActivity again = host.follow(MainActivity.class);
        assertTrue(host.runUntil(() -> grid(again).getAdapter() != null && grid(again).getAdapter().getItemCount() > 0));
        assertEquals(2, ((GridLayoutManager) grid(again).getLayoutManager()).getSpanCount());
    }

    @Test
    public void linkTilesOpenTheirUrlsAndDirectChargeOpensItsScreen() {
        MainActivity main = host.loginAs("agent1", "agent123");
        // Without the browser, checkActivities(true) would make every https link fail to resolve.
        deviceWithBrowser();

        // Two kinds of link tile must both open their URL as ACTION_VIEW.
        Intent link = started(() -> host.tapTile(main, "موقع الوكلاء"));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/agents", link.getDataString());
        Intent linkUrl = started(() -> host.tapTile(main, "دليل الخدمات"));
        assertEquals(Intent.ACTION_VIEW, linkUrl.getAction());
        assertEquals("https://example.com/guide", linkUrl.getDataString());

        // The direct charge tile opens PayOfferFragment, whose text is filled in after it is
        // shown.
        host.tapTile(main, "شحن مباشر");
        assertTrue(host.runUntil(() -> shown(main) instanceof PayOfferFragment));
        assertTrue(host.runUntil(() -> texts(shown(main).getView()).contains("مباشر يمن موبايل")));
    }

    @Test
    public void appTilesLaunchTheirAppOrOpenTheirLinkWhenItIsNotInstalled() {
        MainActivity main = host.loginAs("agent1", "agent123");
        deviceWithBrowser();

        // With the wallet app missing, the tile falls back to its link and shows the
        // failed-to-open toast.
        Intent wallet = started(() -> host.tapTile(main, "المحفظة"));
        assertEquals("https://example.com/wallet", wallet.getDataString());
        assertEquals("فشل في فتح التطبيق", ShadowToast.getTextOfLatestToast().trim());
        // With the shop app missing, the tile opens its store page; the page's id parameter is the
        // shop's package, checked once that app can launch.
        Intent store = started(() -> host.tapTile(main, "المتجر"));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        String shop = store.getData().getQueryParameter("id");

        ComponentName walletApp = new ComponentName("com.example.wallet", "com.example.wallet.MainActivity");
        // Once the wallet is installed with a launcher activity, the same tile must launch it with
        // ACTION_MAIN.
        install(walletApp);
        Intent launched = started(() -> host.tapTile(main, "المحفظة"));
        assertEquals(Intent.ACTION_MAIN, launched.getAction());
        assertEquals(walletApp, launched.getComponent());
        // with the shop's package present (any explicit activity resolves)
        shadowOf(host.app).checkActivities(false);
        Intent shopApp = started(() -> host.tapTile(main, "المتجر"));
        assertEquals(Intent.ACTION_MAIN, shopApp.getAction());
        assertEquals(shop, shopApp.getComponent().getPackageName());
    }

    @Test
    public void maintenanceClearsOffersAndTilesAndTheHomeRefreshSyncsThemAgainFromTheServer() {
        MainActivity main = host.loginAs("agent1", "agent123");
        int offers = host.server.data().getAsJsonArray("offers").size();
        // Offers sync in the background after login, so the test waits until the local table holds
        // as many rows as the server.
        assertTrue(host.runUntil(() -> TableUtils.getInstance().getRowCount("OffersBound") == offers));
        drawer(main, R.id.nav_maintenance);
        assertTrue(host.runUntil(() -> shown(main) instanceof MaintenanceFragment));
        // The maintenance screen shows the offer count as a float after its label, so 12 offers
        // read as 12.0.
        assertEquals(" الاصناف : " + (float) offers, text(main, R.id.txtofferd));

        // Deleting offers must empty the OffersBound table and the tiles stored for user type 1.
        main.findViewById(R.id.btn_delete_offers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("تم الحذف بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TableUtils.getInstance().getRowCount("OffersBound"));
        assertEquals(0, new SessionPrefs(main).getHomeAppByUserType(1).size());

        // Renames tile 1201 on the server, so finding the new name later proves the tiles came
        // back from the server and not from what was stored before.
        for (JsonElement row : host.server.data().getAsJsonArray("home_icons"))
            for (JsonElement tile : row.getAsJsonObject().getAsJsonArray("value"))
                if (tile.getAsJsonObject().has("id") && tile.getAsJsonObject().get("id").getAsInt() == 1201)
                    tile.getAsJsonObject().addProperty("name", "بوابة الوكلاء");
        drawer(main, R.id.nav_home);
        assertTrue(shown(main) instanceof HomeFragment);
        // Runs the main looper 70 s ahead so the refresh button's delay passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        View refresh = main.findViewById(R.id.fab_refresh_offers);
        // the home reads its tiles on another thread and offers the refresh 70 s after finding none
        assertTrue(host.runUntil(() -> refresh.getVisibility() == View.VISIBLE));
        // The refresh must sync tiles again from the server and fill the grid.
        refresh.performClick();
        assertTrue(host.runUntil(() -> grid(main).getAdapter() != null && grid(main).getAdapter().getItemCount() > 0));
        tile(main, "بوابة الوكلاء");
    }

    @Test
    public void maintenanceBacksUpTheDatabaseTestsAUrlShowsTheDeviceAndDeletesThePushToken() throws Exception {
        MainActivity main = host.loginAs("agent1", "agent123");
        drawer(main, R.id.nav_maintenance);
        assertTrue(host.runUntil(() -> shown(main) instanceof MaintenanceFragment));

        // The backup is written later than the click, so the test waits for the success toast.
        main.findViewById(R.id.btn_db_backup).performClick();
        assertTrue(host.runUntil(() -> "تم عمل نسخة أحتياطية بنجاح".equals(ShadowToast.getTextOfLatestToast())));
        File[] backups = AppHelper.getExternalFolder("Backup").listFiles();
        assertEquals(1, backups.length);
        // The single backup is opened read-only, and its offer count must match the server's,
        // proving the copy holds the synced data.
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(backups[0].getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = copy.rawQuery("SELECT COUNT(*) FROM OffersBound", null)) {
            rows.moveToFirst();
            assertEquals(host.server.data().getAsJsonArray("offers").size(), rows.getInt(0));
        }

        // With the URL field empty, testing the URL only prompts for one.
        main.findViewById(R.id.btn_auth_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ادخل الرابط", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.txt_edit_url)).setText(host.server.baseUrl());
        // With the stub server's base URL, the toast echoes the URL that was tested.
        main.findViewById(R.id.btn_auth_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("URL : " + host.server.baseUrl(), ShadowToast.getTextOfLatestToast());

        // The device info dialog must show the serial number that the prefs hold.
        main.findViewById(R.id.btn_device_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("SN : " + new SessionPrefs(main).getSerialNumber()));

        // Deleting the push token sets LOGIN_CLEAR_FB to 1, empties the stored token and makes
        // Firebase hand out a different one.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        main.findViewById(R.id.btn_delete_fb_tkn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new SessionPrefs(main).getInt("LOGIN_CLEAR_FB"));
        assertEquals("", new SessionPrefs(main).getFirebaseToken());
        assertNotEquals(token, FirebaseMessaging.getInstance().getToken().getResult());
    }

    @Test
    public void aForcedUpdateOnTheServerShowsTheSplashsUpdateDialogWhichOpensTheLinkAndCloses() {
        JsonObject update = host.server.data().getAsJsonObject("update_config");
        // 41 is expected to be newer than the installed version code, and IsForced 1 makes the
        // update mandatory.
        update.addProperty("current_ver_code", 41);
        update.addProperty("IsForced", 1);
        update.addProperty("sub_title", "إصدار جديد متوفر");
        update.addProperty("Url_Update", "https://example.com/drim2.apk");

        ActivitySplash splash = AppHost.launch(ActivitySplash.class);
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("إصدار جديد متوفر")));
        // The dialog's one button opens the update link and, because the update is forced,
        // finishes the splash.
        Intent link = started(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dlg_one_button_btn_ok).performClick());
        assertEquals("https://example.com/drim2.apk", link.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theLoginScreenShowsTheUpdateDialogOnlyWhenTheServerHasANewerVersion() {
        // With the server's version not newer, the login screen must show no dialog, or only one
        // that is already closed.
        AppHost.launch(ActivitySplash.class);
        host.follow(LoginActivity.class);
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        SessionPrefs prefs = new SessionPrefs(host.app);
        // ten minutes later the login screen asks for the public data again
        prefs.saveString("last_get_public_data", "2024-01-01 00:00:00");
        AppHost.launch(ActivitySplash.class);
        host.follow(LoginActivity.class);
        // The wait ends once the login screen has replaced the old timestamp, that is once the
        // public data was fetched again.
        assertTrue(host.runUntil(() -> !prefs.getStringValue("last_get_public_data").startsWith("2024")));
        shadowOf(Looper.getMainLooper()).idle();
        // An empty dialog text means no update dialog appeared for the unchanged version.
        assertEquals("", AppHost.dialogText());

        // With a newer version that isn't forced, the login screen offers the store page for its
        // own package and stays open.
        host.server.data().getAsJsonObject("update_config").addProperty("current_ver_code", 41);
        prefs.saveString("last_get_public_data", "2024-01-01 00:00:00");
        AppHost.launch(ActivitySplash.class);
        LoginActivity again = host.follow(LoginActivity.class);
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تحديث التطبيق")));
        Intent store = started(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dlg_one_button_btn_ok).performClick());
        assertEquals("https://play.google.com/store/apps/details?id=" + again.getPackageName(), store.getDataString());
        assertTrue(!again.isFinishing());
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selects the drawer item as a tap would, then idles the main looper so the fragment
        // change has run when this returns.
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        // Reads the current text of a TextView on the main activity by id.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A device with a browser: https links resolve, other apps' activities only once installed. */
    private void deviceWithBrowser() {
        // With checks on, startActivity fails for intents that nothing resolves, so only the
        // browser and installed apps can be opened.
        shadowOf(host.app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        install(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // The browser takes ACTION_VIEW https intents in the default category, which is what link
        // tiles and slides send.
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    /** Installs an app whose launcher activity is the component. */
    private void install(ComponentName activity) {
        ShadowPackageManager pm = shadowOf(host.app.getPackageManager());
        // Registers the activity and a launcher filter, so a launch intent for its package
        // resolves to it.
        pm.addActivityIfNotPresent(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(activity, launcher);
    }

    /** The one activity intent the action starts, as the system receives it. */
    private Intent started(Runnable action) {
        while (shadowOf(host.app).getNextStartedActivity() != null) ;
        // Activities started earlier were drained first, so the intent read after the action is
        // the one the action started; idling lets posted work run before it is read.
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        // Fails the test when the action started no activity.
        if (intent == null) throw new AssertionError("nothing started");
        return intent;
    }

    private static RecyclerView grid(MainActivity main) {
        // The grid is looked up inside the shown fragment's view, so it is the current screen's
        // Rec_Yem and not another one's.
        return shown(main).getView().findViewById(R.id.Rec_Yem);
    }

    private static Fragment shown(MainActivity main) {
        // The fragment currently in content_frame, or null before one is shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private View tile(MainActivity main, String text) {
        RecyclerView grid = grid(main);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only positions on screen, so an unbound position is scrolled to
            // and the looper idled until it has a holder.
            if (grid.findViewHolderForAdapterPosition(i) == null) {
                grid.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            // A tile matches when any of its TextViews contains the text.
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        // The failure message lists everything on screen, to show which tiles were there instead.
        throw new AssertionError("no tile " + text + " on " + AppHost.screenText(main));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Walks the view tree depth first and adds one line for each TextView's text.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
