/*
 * Drives the app's background work under Robolectric through the same entry points the system
 * uses. Push payloads go to a freshly created BackgroundService, notification buttons fire through
 * their PendingIntents, and drawer entries, relaunches and simulated location fixes start the
 * rest. Each test logs in through its own AppHost, so server data and app state start over for
 * every test. Results are read from three places: the stub server's live JSON, the local tables
 * through DB_Notify, Ops and the other models, and Robolectric's shadows of notifications, toasts
 * and started or stopped components. Effects that finish later are awaited with host.runUntil
 * rather than asserted straight away.
 */
package sydevik.drim2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import sydevik.drim2.activity.NotificationView.NotificationList;
import sydevik.drim2.activity.NotificationView.NotificationShow;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.services.BackgroundService;
import sydevik.drim2.services.ServiceTracker;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.databases_models.DB_City;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import app.database.TableUtils;
import app.helper.AppHelper;
import app.helper.Constants;
import app.helper.SessionPrefs;
import payment.ops.OpsStatusHandler;

/**
 * The background jobs: push messages as Firebase hands them to the app, the
 * notifications they leave, the push token, the balance and data syncs, the workers and location
 * tracking, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Holds the app, the stub server and the logged-in session; every test and helper reaches them
     * through this field.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // A new host for every test, so no stored rows, prefs or server edits carry over between
        // tests.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, whether it passed or failed, so each host is stopped
        // before the next test creates its own.
        host.stop();
    }

    /** Firebase's part: the system builds the messaging service and hands it a push's data keys. */
    private static void push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments are read as key/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. Every value is stored as a string,
        // including job codes and flags such as ac and ac_t.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        // A new service is built and created for every push, so only what the app stores links one
        // push to the next. Tests that assert right after push rely on the effect being finished
        // by the time onMessageReceived returns.
        Robolectric.buildService(BackgroundService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static void openDrawerEntry(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Fires the drawer item's selection as a tap would, without opening the drawer. Unlike the
        // drawer helper in HomeJobsTest it does not idle the main looper, so callers wait with
        // runUntil.
        nav.getMenu().performIdentifierAction(id, 0);
    }

    private static List<Notify> stored(String userName) {
        // Returns the user's notification rows in the order the table gives them; the tests treat
        // index 0 as the earliest push.
        return DB_Notify.getNotify("SELECT * FROM TBLNotify WHERE Log_Name=?", new String[]{userName});
    }

    @Test
    public void pushedMessagesArePostedBadgedListedShownAndMarkedRead() {
        // loginAs returns the MainActivity that the later drawer and badge checks use.
        MainActivity main = host.loginAs("agent1", "agent123");
        push("job", "1000", "title", "عرض الشهر", "body", "باقة الشهر متاحة الآن بسعر خاص");
        // A second push with a different job code is also expected to count as an unread
        // notification.
        push("job", "1007", "title", "تنبيه الرصيد", "body", "تم تحديث أسعار الباقات");

        TextView badge = main.findViewById(R.id.notify_badge);
        // The badge must read exactly 2 and be visible, so both pushes must have been stored as
        // unread before the wait ends.
        assertTrue(host.runUntil(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE, 40));
        assertNotNull(posted("عرض الشهر"));

        openDrawerEntry(main, R.id.nav_notifications);
        // follow takes the activity that the drawer entry started.
        NotificationList list = host.follow(NotificationList.class);
        assertTrue(AppHost.screenText(list).contains("تنبيه الرصيد"));
        RecyclerView rows = list.findViewById(R.id.Rec_Yem);
        // Rows bind later than the activity starts, so the test waits until position 1 has a
        // holder before clicking it.
        host.runUntil(() -> rows.findViewHolderForAdapterPosition(1) != null, 10);
        // Position 1 is the earlier push: the detail text checked next is the first push's body.
        // The list therefore shows newest first, while stored() returns oldest first, which is why
        // get(0) is the row now viewed.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyt_parent).performClick();
        NotificationShow show = host.follow(NotificationShow.class);
        assertTrue(host.runUntil(() -> AppHost.screenText(show).contains("باقة الشهر متاحة الآن بسعر خاص"), 40));
        assertEquals(1, stored("agent1").get(0).getViewed());
        assertEquals(0, stored("agent1").get(1).getViewed());

        // The list's select-all-read menu action must also mark the second row viewed.
        shadowOf(list).clickMenuItem(R.id.action_select_all_read);
        // The badge is only re-read when main resumes, as it would on returning from the list;
        // without this resume the badge would keep its old state.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(1, stored("agent1").get(1).getViewed());
    }

    /**
     * Searches every notification the shadow NotificationManager holds for a matching EXTRA_TITLE.
     * It returns null when none matches, which the test uses to prove a notification was
     * dismissed.
     */
    private Notification posted(String title) {
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        return null;
    }

    @Test
    public void theNotificationsButtonsMarkItReadAndOpenItsLink() throws Exception {
        host.loginAs("agent1", "agent123");
        push("job", "1000", "title", "إشعار للقراءة", "body", "نص الإشعار الأول");
        // ac_t 2 with web_url and url_text is expected to give the notification a button labelled
        // with url_text that opens web_url.
        push("job", "1000", "title", "عرض برابط", "body", "تفاصيل العرض على الموقع", "ac_t", "2",
                "web_url", "https://offers.example/month", "url_text", "التفاصيل");
        // Both pushes must have been posted before their buttons are read.
        host.runUntil(() -> posted("عرض برابط") != null, 10);

        Notification plain = posted("إشعار للقراءة");
        // A push without a link gets the mark-as-read button as its first action.
        assertEquals("تحديد كمقروءة", String.valueOf(plain.actions[0].title));
        // send fires the PendingIntent the way the system does when the button is tapped.
        plain.actions[0].actionIntent.send();
        host.runUntil(() -> stored("agent1").get(0).getViewed() == 1, 10);
        assertEquals(1, stored("agent1").get(0).getViewed());
        // After it is marked read, the notification must also have been removed from the status
        // bar.
        assertEquals(null, posted("إشعار للقراءة"));

        Notification linked = posted("عرض برابط");
        assertEquals("التفاصيل", String.valueOf(linked.actions[0].title));
        linked.actions[0].actionIntent.send();
        // A condition that never holds just keeps the app running for the whole bound, so the link
        // intent has time to be started.
        host.runUntil(() -> false, 2);
        android.content.Intent view = shadowOf(host.app).getNextStartedActivity();
        assertEquals("https://offers.example/month", String.valueOf(view.getData()));
    }

    @Test
    public void aPushedImageIsSavedAndShownWithTheNotification() throws Exception {
        host.loginAs("agent1", "agent123");
        // The image is served by the stub server, so the download goes through the same HTTP path
        // as real data.
        String url = host.server.baseUrl() + "img/push/offer.png";
        push("job", "1000", "title", "صورة العرض", "body", "عرض مصور جديد لهذا الشهر", "ac_t", "3", "image_url", url);

        File folder = AppHelper.getInternalFolder(Constants.iconFolderName);
        // Saved push images are recognised by the Img_md_ file name prefix in the icon folder.
        java.io.FilenameFilter pushed = (dir, name) -> name.startsWith("Img_md_");
        // list() returns null while the folder doesn't exist, hence the null check; exactly one
        // saved image is expected.
        assertTrue(host.runUntil(() -> folder.list(pushed) != null && folder.list(pushed).length == 1, 20));
        // The stub keeps push images as base64 strings keyed by path. Decoding one gives the bytes
        // it served, which the saved file must match byte for byte.
        byte[] served = java.util.Base64.getDecoder().decode(host.server.data().getAsJsonObject("push_images").get("img/push/offer.png").getAsString());
        assertArrayEquals(served, Files.readAllBytes(folder.listFiles(pushed)[0].toPath()));
        // EXTRA_PICTURE being set shows that the notification carries the downloaded image.
        assertNotNull(posted("صورة العرض").extras.get(Notification.EXTRA_PICTURE));

        // Opens the detail screen directly with the stored row as its data extra, instead of going
        // through the list.
        android.content.Intent open = new android.content.Intent(host.app, NotificationShow.class).putExtra("data", stored("agent1").get(0));
        NotificationShow show = Robolectric.buildActivity(NotificationShow.class, open).setup().get();
        assertTrue(host.runUntil(() -> AppHost.screenText(show).contains("عرض مصور جديد لهذا الشهر"), 20));
        RecyclerView rows = show.findViewById(R.id.Rec_Yem);
        // The detail list's second row is expected to hold the image, made visible.
        View image = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void aNewPushTokenIsSavedOnTheServerForTheLoggedInUser() {
        host.loginAs("agent1", "agent123");
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        // The system calls onNewToken when the token changes; calling it directly has the same
        // effect here.
        service.onNewToken("fcm-token-agent1");

        // The stub records the last token sent for each user, so the wait ends once the upload has
        // reached it.
        assertTrue(host.runUntil(() -> "fcm-token-agent1".equals(host.server.pushToken("agent1")), 20));
    }

    @Test
    public void pushControlMessagesLogOutReLogInAndSetTheSettings() {
        host.loginAs("agent1", "agent123");
        SessionPrefs prefs = new SessionPrefs(host.app);
        String firstToken = prefs.getToken();
        // The login count and session token are read before the push, so the re-login can be told
        // apart from the first login.
        int logins = host.serverUser("agent1").get("log_in_count").getAsInt();

        // Job 4401 is expected to log in again: a new session token, an access token other than
        // log_out, the server's count up by one and a login push record.
        push("job", "4401");
        assertTrue(host.runUntil(() -> !firstToken.equals(prefs.getToken()) && !"log_out".equals(prefs.getUser().getAccess_token()), 20));
        assertEquals(logins + 1, host.serverUser("agent1").get("log_in_count").getAsInt());
        // push_records is turned into a string and searched for the quoted word login, so a record
        // of any shape passes as long as that value appears.
        assertTrue(host.runUntil(() -> String.valueOf(host.server.data().get("push_records")).contains("\"login\""), 20));

        push("job", "7001", "url", "client-77");
        push("job", "7003", "url", "https://web.example/");
        // ac 10 carries the three timeouts; only the read timeout of 20 is checked.
        push("job", "200", "ac", "10", "ac_t", "3", "con", "15", "read", "20", "write", "25");
        // Settings pushes take effect by the time onMessageReceived returns, so they are checked
        // without waiting.
        assertEquals("client-77", prefs.getStringValue("CLIENTID"));
        assertEquals("https://web.example/", prefs.getStringValue("url_web"));
        assertEquals(20, prefs.getInt("api_read_timeout"));

        push("job", "1000", "title", "رسالة", "body", "نص الرسالة");
        host.runUntil(() -> stored("agent1").size() == 1, 10);
        // ac 6 with ac_t 1 is expected to delete the stored notifications straight away.
        push("job", "200", "ac", "6", "ac_t", "1");
        assertEquals(0, stored("agent1").size());

        // ac 1 and ac 2 are expected, between them, to empty the home tiles for user type 1, the
        // OffersBound table and the cities.
        push("job", "200", "ac", "1", "ac_t", "1");
        push("job", "200", "ac", "2", "ac_t", "1");
        assertEquals(0, prefs.getHomeAppByUserType(1).size());
        assertEquals(0, TableUtils.getInstance().getRowCount("OffersBound"));
        assertEquals(0, DB_City.getInstance().Get("", null).size());

        // The session id is read before logging out, because the prefs no longer hold it
        // afterwards.
        long session = prefs.getUser().getId_logs();
        // Job 4400 logs out, and the server must mark that session inactive.
        push("job", "4400");
        host.runUntil(() -> !prefs.isLoggedIn(), 20);
        assertTrue(!prefs.isLoggedIn());
        JsonObject ended = null;
        // The last matching session wins; if none matches, ended stays null and the next line
        // fails with a NullPointerException.
        for (JsonElement e : host.server.data().getAsJsonArray("sessions"))
            if (e.getAsJsonObject().get("id_logs").getAsLong() == session) ended = e.getAsJsonObject();
        assertEquals(0, ended.get("isactive").getAsInt());
        // After the logout, a cold start through the splash must lead to the login screen.
        AppHost.launch(ActivitySplash.class);
        host.follow(LoginActivity.class);
    }

    @Test
    public void versionGatedPushesActOnlyForTheirVersionAndAReceiptIsRecorded() {
        host.loginAs("agent1", "agent123");
        push("job", "1000", "title", "رسالة", "body", "نص الرسالة");
        host.runUntil(() -> stored("agent1").size() == 1, 10);

        // The same clear action is expected to be ignored with ver_c 39 and carried out with 40,
        // so ac_k 1 with a version code makes the action depend on the version.
        push("job", "201", "ac", "6", "ac_t", "1", "ac_k", "1", "ver_c", "39");
        assertEquals(1, stored("agent1").size());
        push("job", "201", "ac", "6", "ac_t", "1", "ac_k", "1", "ver_c", "40");
        assertEquals(0, stored("agent1").size());

        // Job 202 only leaves a receipt on the server, recorded as notify.
        push("job", "202");
        assertTrue(host.runUntil(() -> String.valueOf(host.server.data().get("push_records")).contains("\"notify\""), 20));
    }

    @Test
    public void aBalancePushSyncsWhatTheServerChanged() {
        host.loginAs("agent1", "agent123");
        // data() is the stub's live JSON, so editing it changes what the app's next requests
        // return.
        JsonObject data = host.server.data();
        JsonObject city = new JsonObject();
        city.addProperty("id_city", 4);
        city.addProperty("city_name", "إب");
        city.addProperty("id_country", 1);
        city.addProperty("is_active", 1);
        data.getAsJsonArray("cities").add(city);
        // A new city alone isn't fetched; the city_change counter must also move for the sync to
        // ask for cities again.
        data.getAsJsonObject("versions").addProperty("city_change", 2);
        data.getAsJsonObject("company").addProperty("nameone", "سمبل باي الجديدة");

        push("job", "200", "ac", "7");
        // A count of four means the stub started with three cities and the added one was synced.
        assertTrue(host.runUntil(() -> DB_City.getInstance().Get("", null).size() == 4, 40));
        // the company counter did not move, so the company data is not fetched again
        assertEquals("سمبل باي", DB_CompanyInfo.getInstance().getCompanyInfo("", null).get(0).getNameone());

        // Raising company_change is what makes the next ac 7 push fetch the new company name.
        data.getAsJsonObject("versions").addProperty("company_change", 2);
        push("job", "200", "ac", "7");
        assertTrue(host.runUntil(() -> "سمبل باي الجديدة".equals(DB_CompanyInfo.getInstance().getCompanyInfo("", null).get(0).getNameone()), 40));
    }

    /** What a payment whose answer never came leaves behind: a local operation row still pending (pay code 2). */
    private static long pendingOperation() {
        // The stub server already holds an operation with this transaction id, so its status there
        // decides the outcome.
        OfferReq req = new OfferReq();
        req.setTransctionid("TR-9001");
        req.setNum("771234567");
        req.setAmount_final(1000);
        OffersBound offer = new OffersBound();
        offer.setId(1);
        offer.setPay_services_id(1);
        // SaveInsert stores the row as pending and returns it; the same 101 is later passed to
        // processPendingOps.
        return Ops.getInstance().SaveInsert(101, req, offer, 0).getOps_id();
    }

    @Test
    public void maintenanceProcessesPendingOperationsWithTheServer() {
        MainActivity main = host.loginAs("agent1", "agent123");
        long id = pendingOperation();
        openDrawerEntry(main, R.id.nav_maintenance);
        // The maintenance screen's button appears only after the fragment is shown, so the test
        // waits for it before clicking.
        host.runUntil(() -> main.findViewById(R.id.btn_ops_process) != null, 10);
        main.findViewById(R.id.btn_ops_process).performClick();

        // The toast reports how many operations were handled; 1 means the single pending row.
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HandleOps :  1"), 40));
        Ops row = Ops.getInstance().GetDataById(id);
        // A pending row that the server confirms moves to pay code 1; one the server refuses moves
        // to 3.
        assertEquals(1, row.getPay_code_id());
        assertEquals("success", serverOperation("TR-9001").get("status").getAsString());
    }

    private JsonObject serverOperation(String tranId) {
        for (JsonElement e : host.server.data().getAsJsonArray("operations"))
            if (e.getAsJsonObject().has("transctionid") && tranId.equals(e.getAsJsonObject().get("transctionid").getAsString()))
                return e.getAsJsonObject();
        return null;
    }

    @Test
    public void aPendingOperationTheServerRefusesIsMarkedFailed() {
        host.loginAs("agent1", "agent123");
        // The server's record is set to failed before the row exists, so the check of this
        // operation returns that refusal.
        serverOperation("TR-9001").addProperty("status", "failed");
        long id = pendingOperation();

        // processPendingOps returns the number of rows it handled, here the single pending one.
        assertEquals(1, OpsStatusHandler.create().processPendingOps(101));
        assertEquals(3, Ops.getInstance().GetDataById(id).getPay_code_id());
    }

    @Test
    public void afterTheSixthOpeningThePeriodicWorkersSyncAndSettle() {
        MainActivity main = host.loginAs("agent1", "agent123");
        // The tile count before the server change, so the later check can expect exactly one more.
        int tiles = ((RecyclerView) main.findViewById(R.id.Rec_Yem)).getAdapter().getItemCount();
        long id = pendingOperation();
        JsonObject data = host.server.data();
        JsonObject tile = new JsonObject();
        tile.addProperty("id", 40);
        tile.addProperty("index", 5);
        tile.addProperty("father", 1);
        tile.addProperty("section", 0);
        tile.addProperty("active", 1);
        tile.addProperty("type_home", 1);
        tile.addProperty("user_type", 1);
        tile.addProperty("tag", "Instructions");
        tile.addProperty("name", "دليل الوكيل");
        tile.addProperty("ac_flag", 1);
        tile.addProperty("is_boss", 0);
        tile.addProperty("roles", "0");
        // The tile is added to the first home_icons group, and icon_home_ch is raised so the next
        // sync fetches the tiles again.
        data.getAsJsonArray("home_icons").get(0).getAsJsonObject().getAsJsonArray("value").add(tile);
        data.getAsJsonObject("versions").addProperty("icon_home_ch", 2);

        // The login counts as the first opening; five more launches reach the sixth, after which
        // the periodic workers are expected to run.
        for (int opening = 2; opening <= 6; opening++) AppHost.launch(MainActivity.class);
        // Both the balance worker's flag and the settled operation must be seen before the wait
        // ends.
        assertTrue(host.runUntil(() -> new SessionPrefs(host.app).getInt("WORK_BAL_CALL") == 1
                && Ops.getInstance().GetDataById(id).getPay_code_id() == 1, 60));
        assertEquals("success", serverOperation("TR-9001").get("status").getAsString());
        MainActivity again = AppHost.launch(MainActivity.class);
        // DB_Home holds the synced tiles as a string, so the new tile's name must appear in it.
        assertTrue(new SessionPrefs(host.app).getStringValue("DB_Home").contains("دليل الوكيل"));
        RecyclerView grid = again.findViewById(R.id.Rec_Yem);
        // The grid fills later than the launch, so the test waits for exactly one tile more than
        // before.
        assertTrue(host.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == tiles + 1, 40));
    }

    @Test
    public void aLocationPushTracksTheAgentAndTheServerHoldsThePosition() {
        host.loginAs("agent1", "agent123");
        // ac 8 with ac_t 1 is expected to start location tracking; ac_t 2 stops it again at the
        // end.
        push("job", "200", "ac", "8", "ac_t", "1");
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // Gives the tracker time to start and request location updates before a fix is simulated.
        host.runUntil(() -> false, 4);

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(15.3694);
        fix.setLongitude(44.191);
        fix.setTime(System.currentTimeMillis());
        // Time and elapsed realtime are set so the fix counts as a complete, current one.
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        // The server user gets a latitude only after the first fix has been uploaded.
        assertTrue(host.runUntil(() -> host.serverUser("agent1").has("latitude"), 20));
        assertEquals(44.191, host.serverUser("agent1").get("longitude").getAsDouble(), 1e-6);

        // the settings' location_distance_service (100 m) and location_min_time_service (60 s) pass a 150 m move a minute later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        Location moved = new Location(LocationManager.NETWORK_PROVIDER);
        // Latitude goes up by 0.0014 degrees, about 156 m, with the same longitude: more than the
        // 100 m distance setting.
        moved.setLatitude(15.3708);
        moved.setLongitude(44.191);
        moved.setTime(System.currentTimeMillis());
        moved.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(moved);
        // Only the second fix is above 15.37, so this proves the move was uploaded as well.
        assertTrue(host.runUntil(() -> host.serverUser("agent1").get("latitude").getAsDouble() > 15.37, 20));

        push("job", "200", "ac", "8", "ac_t", "2");
        // The stop push must stop ServiceTracker, as the next stopped service shows.
        assertEquals(ServiceTracker.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
    }
}
