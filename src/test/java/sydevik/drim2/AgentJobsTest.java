/*
 * Drives the app end to end as distributor dist1 through its home tiles, each test getting a fresh
 * AppHost and stopping its server afterwards. Every step acts on real views or dialogs and then
 * lets the main looper run through host.runUntil. The assertions compare what the screen, the
 * local balance table or an exported workbook show with the records the StubServer holds, which
 * the app's requests change and the tests also edit directly. Helpers find rows and tiles by their
 * visible text and pick users through the auto-complete search that the server answers.
 */
package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.IOException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.adapters.ReportAdapter2;
import app.helper.SessionPrefs;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.activity.MapsActivity;
import sydevik.drim2.activity.PermissionAsk;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.model_data.report.BalanceforUserAgent;
import sydevik.drim2.databases_models.DB_BalanceforUserAgent;

/**
 * The distributor's jobs from their home tiles for dist1, against the stub backend:
 * the users and their balances, a user's details and status, a point-of-sale visit, the map.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {
    /**
     * Recreated before every test, so each test starts with its own server, database helper and
     * session url.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Pairs with the StubServer.start made in the AppHost constructor.
        host.stop();
    }

    /** Taps the home grid's tile with this name, as a user does. */
    private void openTile(MainActivity main, String name) {
        host.tapTile(main, name);
        // The condition is already true after the first step, so this runs exactly one step
        // whatever count is given. That step is a 500 ms idle of the main looper, a run of any
        // started services and a 100 ms sleep.
        host.runUntil(() -> true, 2);
    }

    /** The view showing this text in a list, scrolled to as a user would. */
    private View row(RecyclerView list, String text) {
        View found = null;
        // Scrolls one position at a time and searches the whole list after each scroll, stopping
        // at the first position whose binding puts the text on screen. An empty adapter skips the
        // loop, and the assertion then fails with the text as its message.
        for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Lets the RecyclerView lay out the item just scrolled to before the list is searched.
            host.runUntil(() -> true, 1);
            found = find(list, text);
        }
        assertTrue(text, found != null);
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first search that matches a TextView's characters exactly through contentEquals.
        // The first match in child order wins, and null means no match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Types into a user field, a key at a time, and taps the first suggestion the server's search gives. */
    private void pick(AutoCompleteTextView field, String typed) {
        for (char c : typed.toCharArray()) {
            // Appending one character at a time raises one text change per keystroke, as typing
            // would, so the field's filtering sees each step.
            field.append(String.valueOf(c));
            host.runUntil(() -> true, 1);
        }
        // Waits up to the 600-step default for the first suggestion's full name joined to its
        // login name to contain the typed text. This way either a name fragment or a login number
        // matches.
        assertTrue(host.runUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0
                && (((UserSearch) field.getAdapter().getItem(0)).getUserfullname() + ((UserSearch) field.getAdapter().getItem(0)).getUserlogname()).contains(typed)));
        // A fresh row view for position 0 is built from the adapter, and its lyl_parent layout is
        // clicked directly.
        field.getAdapter().getView(0, null, (ViewGroup) field.getParent()).findViewById(R.id.lyl_parent).performClick();
        host.runUntil(() -> true, 2);
    }

    private Fragment shown(MainActivity main, String tag) {
        // Waits at most 20 steps, about 10 simulated seconds. If the tag never appears the result
        // is null, and the caller's next getView throws instead of failing an assertion.
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null, 20);
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theDistributorsUsersTileListsHisUsersTransfersToOneAndExportsThem() {
        MainActivity main = host.loginAs("dist1", "dist456");
        openTile(main, "المستخدمين");
        Fragment users = shown(main, "DistributorUsers");
        // Expected names come straight from the server's data in server order, keeping users whose
        // agentid is 201. The assertEquals below therefore checks the list's order as well as its
        // contents.
        List<String> his = new ArrayList<>();   // the users the server holds under dist1
        for (JsonElement u : host.server.data().getAsJsonArray("users"))
            if (u.getAsJsonObject().get("agentid").getAsInt() == 201) his.add(u.getAsJsonObject().get("userfullname").getAsString());

        // The count label ends with the number of his users, so matching it shows the list has
        // loaded before its adapter is read.
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("الــعــدد " + his.size())));
        RecyclerView rows = users.getView().findViewById(R.id.Rec_Yem);
        List<String> shown = new ArrayList<>();
        // Reads the adapter's backing items rather than bound views, so rows that are off screen
        // are compared too.
        for (Object row : ((ReportAdapter2) rows.getAdapter()).getItems()) shown.add(((BalanceforUserAgent) row).getUserfullname());
        assertEquals(his, shown);
        // The same rows must also land in the local balance table. getData with an empty filter
        // and null must return all of them.
        assertTrue(host.runUntil(() -> DB_BalanceforUserAgent.getInstance().getData("", null).size() == his.size()));

        // sorted from the highest balance down
        users.getView().findViewById(R.id.btn_filter).performClick();
        host.runUntil(() -> true, 1);
        // The filter button opens an AlertDialog list, and item 0 must sort by balance from
        // highest down. The next lines compare the shown order with a reverse-sorted copy:
        // balances 12000, 5000, 800 pass, but 5000, 12000 fail.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        host.runUntil(() -> true, 1);
        List<Double> balances = new ArrayList<>();
        // Opbalance is a string, so it is parsed to compare numerically rather than as text.
        for (Object r : ((ReportAdapter2) rows.getAdapter()).getItems()) balances.add(Double.parseDouble(((BalanceforUserAgent) r).getOpbalance()));
        List<Double> sorted = new ArrayList<>(balances);
        sorted.sort(java.util.Collections.reverseOrder());
        assertEquals(sorted, balances);

        // a row's transfer button: the transfer screen with the user's number filled
        View row = row(rows, "771112233");
        while (row.getParent() != rows) row = (View) row.getParent();
        // The text match is a TextView inside a row. Climbing to the RecyclerView's direct child
        // reaches the row that holds the transfer button.
        row.findViewById(R.id.btnyyy).performClick();
        View transfer = shown(main, "Transfer").getView();
        // The full name is filled in after the number is looked up, so it is waited for. The
        // number itself is already set.
        assertTrue(host.runUntil(() -> "سالم محمد الحكيمي".contentEquals(((TextView) transfer.findViewById(R.id.txt_fullname)).getText())));
        assertEquals("771112233", ((TextView) transfer.findViewById(R.id.txt_num)).getText().toString());
        ((TextView) transfer.findViewById(R.id.txt_amount)).setText("3000");
        ((TextView) transfer.findViewById(R.id.txt_password)).setText("dist456");
        // Pay only opens the confirmation DialogFragment. The transfer is sent when its positive
        // button is clicked.
        transfer.findViewById(R.id.lyl_btn_pay).performClick();
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog") != null, 10);
        ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog"))
                .getDialog().findViewById(R.id.dialog_button_positive).performClick();
        // The details test shows this user at 12,000, so adding the 3000 transfer must give 15000
        // on the server.
        assertTrue(host.runUntil(() -> host.serverUser("771112233").get("balance").getAsDouble() == 15000));

        // back on the list: refresh, then export it (report type 13)
        main.onBackPressed();
        // Waits until the users fragment shows its view again after the transfer screen is popped,
        // so its refresh button can be found.
        host.runUntil(() -> users.getView() != null, 10);
        users.getView().findViewById(R.id.btn_refrech).performClick();
        // Polls until the refreshed list shows the user's new balance, 15000, as the server now
        // holds it.
        assertTrue(host.runUntil(() -> {
            for (Object r : ((ReportAdapter2) rows.getAdapter()).getItems())
                if ("771112233".equals(((BalanceforUserAgent) r).getUserlogname())) return "15000".equals(((BalanceforUserAgent) r).getOpbalance());
            return false;
        }));
        // The toolbar's home item triggers the export here instead of navigating. The export
        // reports the file's path in a toast, which exported reads.
        shadowOf(main).clickMenuItem(android.R.id.home);   // the export (report type 13)
        List<List<String>> sheet = exported();
        // There must be one exported data row per user of his.
        assertEquals(his.size(), sheet.size());
        List<String> exportedRow = null;
        // Column 2 holds the login number, and the last matching row is kept. If no row matches,
        // the value stays null and subList throws.
        for (List<String> r : sheet) if (r.get(2).equals("771112233")) exportedRow = r;
        // Columns 1 to 6 hold the name and number, then amounts with thousands separators: 3,000
        // is the transfer and 15,000 the new balance.
        assertEquals(List.of("سالم محمد الحكيمي", "771112233", "3,000", "0", "0", "15,000"), exportedRow.subList(1, 7));
    }

    /** The data rows of the .xlsx the export wrote (its path is in the toast it shows), read back. */
    private List<List<String>> exported() {
        // The toast's text is the save message followed by the file path. Removing the message and
        // trimming leaves the path to open.
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("تم الحفظ بأسم")));
        List<List<String>> rows = new ArrayList<>();
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(ShadowToast.getTextOfLatestToast().replace(" تم الحفظ بأسم ", "").trim()))) {
            Sheet sheet = book.getSheetAt(0);
            // Reading starts at row index 2, so the first two rows are never returned. Rows that
            // are absent or have no first cell are skipped as well.
            for (int r = 2; r <= sheet.getLastRowNum(); r++) {
                Row cells = sheet.getRow(r);
                if (cells == null || cells.getCell(0) == null) continue;
                List<String> values = new ArrayList<>();
                // Cells must be string cells, because POI's getStringCellValue rejects numeric
                // ones. Empty cells become "" so the columns stay aligned.
                for (int c = 0; c < cells.getLastCellNum(); c++) values.add(cells.getCell(c) == null ? "" : cells.getCell(c).getStringCellValue());
                rows.add(values);
            }
        } catch (IOException e) {
            // An unreadable file fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
        return rows;
    }

    @Test
    public void fromTheUsersSearchADistributorSeesAUsersDetailsAndStopsHim() {
        MainActivity main = host.loginAs("dist1", "dist456");
        openTile(main, "المستخدمين");
        // The search button on the users list opens the per-user details fragment.
        shown(main, "DistributorUsers").getView().findViewById(R.id.btn_search_user).performClick();
        Fragment search = shown(main, "DistributorUserInfo");
        // A part of the full name is enough, since pick matches on the name and login together.
        pick(search.getView().findViewById(R.id.txt_auto_userlogname), "الحكيمي");
        // Waits for the status text to appear, then checks the name, the balance and the stop
        // button together in one screen snapshot.
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("نشط")));
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("سالم محمد الحكيمي") && screen.contains("12,000") && screen.contains("إيقاف الحساب"));
        // The query button sends the stop request, after the same confirmation dialog the transfer
        // uses.
        search.getView().findViewById(R.id.lyl_btn_query).performClick();
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog") != null, 10);
        ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog"))
                .getDialog().findViewById(R.id.dialog_button_positive).performClick();

        // the server's answer clears the form
        assertTrue(host.runUntil(() -> ((TextView) search.getView().findViewById(R.id.txtFullName)).getText().length() == 0));
        // Status 2 is the value the next test sets on the server to have this user's login
        // refused.
        assertEquals(2, host.serverUser("771112233").get("status").getAsInt());
    }

    @Test
    public void aStoppedUsersLoginIsRefusedWithTheServersError() {
        // The server record is changed before the app starts, so the login request meets a user
        // with status 2.
        host.serverUser("771112233").addProperty("status", 2);
        // The splash is expected to move on to LoginActivity, which follow waits for and builds.
        AppHost.launch(ActivitySplash.class);
        LoginActivity login = host.follow(LoginActivity.class);
        ((TextView) login.findViewById(R.id.txt_userlogname)).setText("771112233");
        ((TextView) login.findViewById(R.id.txt_password)).setText("point123");
        login.findViewById(R.id.lyl_btn_pay).performClick();

        // The server's refusal appears as a dialog, and the session must stay logged out.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم إيقاف حسابك من قبل الوكيل")));
        assertTrue(!new SessionPrefs(login).isLoggedIn());
    }

    @Test
    public void theDetailsOfAUserWhoIsNoLongerHisShowTheServersError() {
        MainActivity main = host.loginAs("dist1", "dist456");
        openTile(main, "المستخدمين");
        shown(main, "DistributorUsers").getView().findViewById(R.id.btn_search_user).performClick();
        Fragment search = shown(main, "DistributorUserInfo");
        AutoCompleteTextView field = search.getView().findViewById(R.id.txt_auto_userlogname);
        // the search runs on a worker that may not be ready for the first keystroke: typed again, as a user would
        assertTrue(host.actUntil(() -> field.setText("فهد"), () -> field.getAdapter() != null && field.getAdapter().getCount() == 1, 20));
        host.serverUser("772223344").addProperty("agentid", 113);   // moved to another distributor meanwhile
        // Changing agentid after the suggestion arrives but before it is picked makes the details
        // request the one the server refuses.
        field.getAdapter().getView(0, null, (ViewGroup) field.getParent()).findViewById(R.id.lyl_parent).performClick();

        // The refusal appears in a dialog, and the form must not show the user's name.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("المستخدم غير تابع لك")));
        assertTrue(!((TextView) search.getView().findViewById(R.id.txtFullName)).getText().toString().contains("فهد"));
    }

    /** Logs dist1 in, gives the device a position fix as its GPS would, and opens the visit tile. */
    private Fragment openVisit(MainActivity main) {
        // Robolectric's location shadow lets the test enable the GPS provider and push a fix
        // before the visit screen asks for a position.
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.8011);
        fix.setLongitude(44.9925);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix must be in place before the tile opens, because the visit test later expects
        // 12.8011, 44.9925 on the server record.
        shadowOf(locations).simulateLocation(fix);
        openTile(main, "زيارة نقطة بيع");
        Fragment visit = shown(main, "VisitePointSale");
        // Like every always-true wait here, this runs a single step.
        host.runUntil(() -> true, 4);
        return visit;
    }

    /**
     * Chooses a visit reason in the picker dialog by its visible name.
     */
    private void pickReason(Fragment visit, String reason) {
        // the reasons' picker is built after they are read on another thread; before, a tap only toasts
        assertTrue(host.actUntil(visit.getView().findViewById(R.id.lyl_reason_list)::performClick, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reason) != null, 2));
        // Searches the dialog's RecyclerView, scrolling it as needed, for the reason's name.
        View name = row(ShadowDialog.getLatestDialog().findViewById(R.id.Rec_Yem), reason);
        View card = name;
        while (card.getId() != R.id.lyl_card) card = (View) card.getParent();   // the row's card holds its name
        // The climb stops at the first ancestor with the id lyl_card, and clicking that card
        // selects the reason.
        card.performClick();
        host.runUntil(() -> true, 2);
    }

    @Test
    public void aPointOfSaleVisitIsSentWithThePositionTheUserAndTheReason() {
        MainActivity main = host.loginAs("dist1", "dist456");
        Fragment visit = openVisit(main);
        // Picking by login number must also fill the visible user field, which is checked next.
        pick(visit.getView().findViewById(R.id.txt_auto_userlogname), "772223344");
        assertEquals("772223344", ((TextView) visit.getView().findViewById(R.id.txt_userlogname)).getText().toString());
        pickReason(visit, "تحصيل مديونية");
        visit.getView().findViewById(R.id.lyl_btn_pay).performClick();

        // The success dialog includes the user's full name, which shows the server matched the
        // number.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم حفظ الزيارة لـ فهد عبدالله القاضي")));
        // The first entry of the server's visits array holds the sent fields. Coordinates are
        // compared within 1e-6 of the simulated fix.
        JsonObject saved = host.server.data().getAsJsonArray("visits").get(0).getAsJsonObject();
        assertEquals("772223344", saved.get("userlogname").getAsString());
        assertEquals("تحصيل مديونية", saved.get("reason").getAsString());
        assertEquals(12.8011, saved.get("latitude").getAsDouble(), 1e-6);
        assertEquals(44.9925, saved.get("longitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aVisitWithoutAReasonOrAUserIsRefusedByTheScreen() {
        MainActivity main = host.loginAs("dist1", "dist456");
        Fragment visit = openVisit(main);
        // With nothing chosen, the reason check comes first. Its message is on the screen right
        // away, since no wait is made.
        visit.getView().findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(AppHost.screenText(main).contains("الرجاء إختيار سبب الزيارة"));

        pickReason(visit, "متابعة المبيعات");
        visit.getView().findViewById(R.id.lyl_btn_pay).performClick();
        // Once a reason is set, the missing user is reported in a dialog instead.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("الرجاء تحديد اولا أسم المستخدم"), 10));
        // The absence of a visits array on the server shows that neither attempt sent a request.
        assertTrue(!host.server.data().has("visits"));
    }

    /** The titles of the markers on the map stand-in (it keeps them in memory). */
    @SuppressWarnings("unchecked")
    private static List<String> markerTitles(MapsActivity map) {
        List<String> titles = new ArrayList<>();
        try {
            // Reflection walks from the map fragment to its map, then its marker list, each
            // marker's options and their title. A missing field surfaces as IllegalStateException.
            Field googleMap = SupportMapFragment.class.getDeclaredField("map");
            Field markers = GoogleMap.class.getDeclaredField("markers");
            Field options = Marker.class.getDeclaredField("options");
            Field title = MarkerOptions.class.getDeclaredField("title");
            for (Field f : new Field[]{googleMap, markers, options, title}) f.setAccessible(true);
            // The map fragment is looked up by R.id.map in the activity.
            Object mapView = googleMap.get(map.getSupportFragmentManager().findFragmentById(R.id.map));
            for (Marker m : (List<Marker>) markers.get(mapView)) titles.add((String) title.get(options.get(m)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return titles;
    }

    @Test
    public void theMapTileShowsTheUsersMarkersAndAFilterChangeReloadsThem() {
        MainActivity main = host.loginAs("dist1", "dist456");
        openTile(main, "خريطة النقاط");
        // The tile starts MapsActivity, which follow creates once the start is seen.
        MapsActivity map = host.follow(MapsActivity.class);
        host.runUntil(() -> true, 4);
        // btn_add loads the markers, and three are expected for dist1's users, each titled with a
        // name and number.
        map.findViewById(R.id.btn_add).performClick();
        assertTrue(host.runUntil(() -> markerTitles(map).size() == 3));
        assertTrue(markerTitles(map).toString(), markerTitles(map).contains("سالم محمد الحكيمي - 771112233"));

        // the filters button stays dimmed until the map's filters are answered; a tap before only asks for them again
        assertTrue(host.runUntil(() -> map.findViewById(R.id.img_list_button).getAlpha() == 1f));
        map.findViewById(R.id.img_list_button).performClick();
        host.runUntil(() -> true, 2);
        AlertDialog filters = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3's label is checked before it is chosen, so a change in the filters' order fails
        // here rather than in the marker count.
        assertEquals("رصيد أقل من 1000", filters.getListView().getAdapter().getItem(3).toString());
        shadowOf(filters.getListView()).performItemClick(3);
        // The positive button applies the choice. Pressing btn_add again reloads the markers, and
        // only one user is left.
        filters.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        map.findViewById(R.id.btn_add).performClick();
        assertTrue(host.runUntil(() -> markerTitles(map).size() == 1));
        assertEquals("فهد عبدالله القاضي - 772223344", markerTitles(map).get(0));
    }

    @Test
    public void withoutPermissionsTheMapAsksForThemAndOpensOnceTheyAreGranted() {
        MainActivity main = host.loginAs("dist1", "dist456");
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Overrides the grant from AppHost for location only, before the tile is tapped.
        shadowOf(host.app).denyPermissions(location);
        openTile(main, "خريطة النقاط");
        // MapsActivity starts and then hands off to PermissionAsk. Each follow consumes the queued
        // starts up to the one it expects.
        host.follow(MapsActivity.class);
        PermissionAsk ask = host.follow(PermissionAsk.class);
        shadowOf(host.app).grantPermissions(location);
        // After the grant, the ask screen's button leads back to MainActivity, which starts the
        // map again.
        ask.findViewById(R.id.btn_ask).performClick();
        host.follow(MainActivity.class);
        MapsActivity map = host.follow(MapsActivity.class);

        // The restarted map must carry MAP_TYPE_NAME 2; the default 0 would mean the extra is
        // absent.
        assertEquals(2, map.getIntent().getIntExtra("MAP_TYPE_NAME", 0));
        map.findViewById(R.id.btn_add).performClick();
        assertTrue(host.runUntil(() -> markerTitles(map).size() == 3));
    }
}
