/*
 * Drives the account screens of the app under Robolectric, from login and registration through
 * device confirmation, password changes, logout, device sessions, settings, the PIN lock and the
 * contact pages. Each test gets a fresh AppHost in setUp and stops it in tearDown. A screen is
 * reached by launching the splash and following each started activity with host.follow. Widgets
 * are driven with setText and performClick, and host.runUntil polls until a dialog, a view or a
 * server change appears. Assertions read both the screens and the server's JSON state through
 * host.server.data() and host.serverUser. A few private helpers call the server over raw HTTP as a
 * second device, and SMS codes are read from the server's "codes" object.
 */
package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.database.TableUtils;
import app.helper.SessionPrefs;
import app.session.AppSession;
import sydevik.drim2.activity.About;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.activity.ChangePassword;
import sydevik.drim2.activity.MapsActivity;
import sydevik.drim2.activity.RegisterActivity;
import sydevik.drim2.activity.auth.ConfirmLog;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.activity.auth.LogOut;
import sydevik.drim2.activity.auth.LoginConfirm;
import sydevik.drim2.activity.auth.ResetPassword;
import sydevik.drim2.databases_models.DB_City;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.dummy.Passcode;
import sydevik.drim2.dummy.Passcode_log;
import sydevik.drim2.services.BackgroundService;

/**
 * The account jobs from where the program starts them, against the stub backend: new
 * device, account confirmation, password reset, registration and a distributor's new
 * user, change password, log out, devices, settings and app lock, instructions and contact.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The harness holding the app, its server and the activity-following logic. It is rebuilt for
     * every test, so server data changed in one test, such as a password or a device list, never
     * reaches the next.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the harness is stopped after every test
        // whatever its outcome.
        host.stop();
    }

    // ---- registration ----

    @Test
    public void aNewAgentRegistersFromTheLoginScreenAndTheServerHoldsTheRequest() {
        LoginActivity login = reachLogin();
        // no stored cities and no network: the refresh button stays for another try, which loads them
        DB_City.getInstance().deleteData();
        // The current active network is saved before it is cleared, so it can be restored later
        // and the second refresh can reach the server.
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        // Cities were deleted and the network is gone, so the first refresh on the register screen
        // has nothing to load from.
        login.findViewById(R.id.btnLinkToRegisterScreen).performClick();
        RegisterActivity reg = host.follow(RegisterActivity.class);
        View refresh = reg.findViewById(R.id.fab_refresh_city);
        refresh.performClick();
        // The condition never holds, so this only lets queued work run for the bound of 4.
        // Afterwards the refresh button must still be visible, because the offline try loaded
        // nothing.
        host.runUntil(() -> false, 4);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        net.setActiveNetworkInfo(online);
        refresh.performClick();
        // The second try, now online, must both hide the button and fill the local "city" table.
        // fillRegistration needs that table, because it picks a city by name.
        assertTrue(host.runUntil(() -> refresh.getVisibility() == View.GONE && TableUtils.getInstance().getRowCount("city") > 0));
        fillRegistration(reg, "saeed01", "770001112");
        reg.findViewById(R.id.lyl_signin).performClick();

        // The request is only stored as pending on the server, so the reply is a dialog and the
        // flow returns to the login screen instead of opening the home screen.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم استلام طلب التسجيل")));
        host.follow(LoginActivity.class);
        // find throws an AssertionError naming the rows if the user name was never stored, so a
        // missing registration fails here with its context.
        JsonObject pending = find(host.server.data().getAsJsonArray("registrations"), "saeed01");
        assertEquals("pending", pending.get("status").getAsString());
        assertEquals("770001112", pending.get("userphone").getAsString());
        // The city picked by name in fillRegistration is expected to reach the server as id_city
        // 1.
        assertEquals(1, pending.get("id_city").getAsInt());
    }

    @Test
    public void theRegisterScreenRefusesAShortUserNameAndShowsTheServersDuplicateError() {
        RegisterActivity reg = openRegistration();
        fillRegistration(reg, "ali01", "770001113");
        reg.findViewById(R.id.lyl_signin).performClick();
        // The too-short user name is refused on the screen itself. No dialog is awaited, which
        // shows the check runs before any call to the server.
        assertTrue(AppHost.screenText(reg).contains("يجب ان يكون أسم المستخدم"));

        // "agent1" already exists on the server, so this attempt passes the local length check and
        // gets the server's duplicate-name dialog.
        type(reg, R.id.txt_userlogname, "agent1");
        reg.findViewById(R.id.lyl_signin).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("اسم المستخدم موجود مسبقاً")));
        type(reg, R.id.txt_userlogname, "agent77");
        // With a free user name, the phone number is the next duplicate the server reports.
        type(reg, R.id.txt_phone_number, "771234567");
        reg.findViewById(R.id.lyl_signin).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("رقم الهاتف مسجل مسبقاً")));
        // None of the three refused attempts may leave a row in the server's "registrations".
        assertEquals(0, host.server.data().getAsJsonArray("registrations").size());
    }

    @Test
    public void aDistributorAddsAUserWithAMapPointAndTheServerCreatesIt() {
        MainActivity main = host.loginAs("dist1", "dist456");
        tapTile(main, "المستخدمين");
        // The users page loads after the tile is tapped, so the add button can only be clicked
        // once it exists.
        host.runUntil(() -> main.findViewById(R.id.addnew) != null);
        main.findViewById(R.id.addnew).performClick();
        RegisterActivity reg = host.follow(RegisterActivity.class);
        // the user types come from the server's USER_AGENT_TYPE_LIST row
        assertEquals("نقطة بيع", ((TextView) reg.findViewById(R.id.txt_agent_name)).getText().toString());

        // The GPS provider is switched on in the shadow LocationManager before the map row is
        // tapped.
        shadowOf((LocationManager) reg.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        reg.findViewById(R.id.lyl_open_map).performClick();
        MapsActivity map = host.follow(MapsActivity.class);
        // The map tap is simulated by calling onMapClick directly with the point. The add button
        // then closes the map with result code 100.
        map.onMapClick(new LatLng(15.3694, 44.1910));
        map.findViewById(R.id.btn_add).performClick();
        assertEquals(100, shadowOf(map).getResultCode());
        // Robolectric does not send a finished activity's result back on its own, so the map's
        // result intent is handed to the register screen with the same code 100.
        shadowOf(reg).receiveResult(new Intent(reg, MapsActivity.class), 100, shadowOf(map).getResultIntent());

        fillRegistration(reg, "newpoint1", "779998887");
        reg.findViewById(R.id.lyl_signin).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تمت إضافة المستخدم newpoint1")));
        JsonObject created = host.serverUser("newpoint1");
        assertNotNull(created);
        // These are the fields the server gives the new user. The latitude must match the tapped
        // point within 1e-6. first_log 1 marks a user who must change the password at the next
        // login, as tested in aFirstLoginMustChangeThePasswordBeforeTheHomeScreen.
        assertEquals(201, created.get("agentid").getAsInt());
        assertEquals(1, created.get("userpre").getAsInt());
        assertEquals(15.3694, created.get("latitude").getAsDouble(), 1e-6);
        assertEquals(1, created.get("first_log").getAsInt());
    }

    // ---- new device, account confirmation, forgotten password ----

    @Test
    public void aNewDeviceIsConfirmedWithTheServersCodeAndTheHomeScreenOpens() {
        // agent7's account asks to confirm every new device, so a correct password leads to
        // LoginConfirm and not to the home screen.
        submit(reachLogin(), "agent7", "agent789");
        LoginConfirm confirm = host.follow(LoginConfirm.class);
        assertTrue(AppHost.screenText(confirm).contains("هذا جهاز جديد"));
        // the splash takes a user who left the screen back to the pending confirmation
        AppHost.launch(ActivitySplash.class);
        LoginConfirm again = host.follow(LoginConfirm.class);

        // A wrong code must give the error dialog and leave the same screen open, so the right
        // code can be typed into it next.
        type(again, R.id.txt_num_one, "000000");
        again.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("رمز التحقق غير صحيح")));
        type(again, R.id.txt_num_one, code("agent7", "device"));
        again.findViewById(R.id.lyl_btn_pay).performClick();
        MainActivity main = host.follow(MainActivity.class);
        // After the confirmation the server holds exactly this device's serial as the first entry
        // in agent7's device list.
        assertEquals(new SessionPrefs(again).getSerialNumber(),
                host.serverUser("agent7").getAsJsonArray("devices").get(0).getAsString());

        // the device stays confirmed: after a logout the next login opens the home screen
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        host.follow(LogOut.class);
        submit(host.follow(LoginActivity.class), "agent7", "agent789");
        host.follow(MainActivity.class);
        // The second login from the same device must not add the serial again, so the list still
        // has one entry.
        assertEquals(1, host.serverUser("agent7").getAsJsonArray("devices").size());
    }

    @Test
    public void anUnconfirmedAccountIsConfirmedWithTheSmsCodeAndThenLogsIn() {
        submit(reachLogin(), "agent8", "agent321");
        // agent8's phone is not yet confirmed, so the login shows this dialog and then opens
        // ConfirmLog.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("لم يتم تأكيد رقم هاتفك")));
        ConfirmLog confirm = host.follow(ConfirmLog.class);

        type(confirm, R.id.txt_num_one, "000000");
        confirm.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("رمز التحقق غير صحيح")));
        // The first code is saved before it is resent, so the test can prove the resend replaced
        // it on the server.
        String first = code("agent8", "account");
        // The resend button starts disabled and turns on later, so the test polls until it is
        // enabled before clicking.
        assertTrue(host.runUntil(() -> confirm.findViewById(R.id.lyl_resend_code).isEnabled()));
        confirm.findViewById(R.id.lyl_resend_code).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم إرسال رمز تحقق جديد")));
        // The resend must store a different code under the same user and purpose, so the earlier
        // code no longer matches.
        assertNotEquals(first, code("agent8", "account"));
        type(confirm, R.id.txt_num_one, code("agent8", "account"));
        confirm.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم تأكيد حسابك بنجاح")));
        submit(host.follow(LoginActivity.class), "agent8", "agent321");
        host.follow(MainActivity.class);
        assertEquals(1, host.serverUser("agent8").get("phone_confirmed").getAsInt());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() {
        reachLogin().findViewById(R.id.btnforgetpass).performClick();
        ResetPassword reset = host.follow(ResetPassword.class);
        // The reset screen identifies the account by the user name typed into txt_num.
        type(reset, R.id.txt_num, "agent1");
        reset.findViewById(R.id.lyl_btn_pay).performClick();
        ConfirmLog confirm = host.follow(ConfirmLog.class);
        type(confirm, R.id.txt_num_one, code("agent1", "reset"));
        confirm.findViewById(R.id.lyl_btn_pay).performClick();
        // After the code is accepted, the flow opens a second ResetPassword instance that asks for
        // the new password.
        ResetPassword newPassword = host.follow(ResetPassword.class);

        type(newPassword, R.id.txt_password, "abc1234");
        type(newPassword, R.id.txt_re_password, "abc1234");
        newPassword.findViewById(R.id.lyl_btn_pay).performClick();
        // "abc1234" is refused as weak by a check on the screen, before any server call. getError
        // is wrapped in String.valueOf so a missing error becomes "null" instead of throwing.
        assertTrue(String.valueOf(((TextInputLayout) newPassword.findViewById(R.id.lyl_txt_password)).getError()).contains("ضعيفة"));
        type(newPassword, R.id.txt_password, "newpass123");
        type(newPassword, R.id.txt_re_password, "newpass123");
        newPassword.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم تغيير كلمة المرور بنجاح")));

        LoginActivity login = host.follow(LoginActivity.class);
        submit(login, "agent1", "agent123");
        // The old password must now fail. The same login screen is used for the retry, because a
        // failed login keeps it open.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("خطاء في أسم المستخدم أو كلمة المرور")));
        submit(login, "agent1", "newpass123");
        host.follow(MainActivity.class);
        assertEquals("newpass123", host.serverUser("agent1").get("password").getAsString());
    }

    // ---- change password ----

    @Test
    public void theChangePasswordTileChecksTheOldPasswordOnTheServerAndStoresTheNewOne() {
        MainActivity main = host.loginAs("agent1", "agent123");
        tapTile(main, "تغيير كلمة المرور");
        // The two new passwords differ by one character, so the mismatch error on the new-password
        // field is raised before anything is sent.
        changePassword(main, "agent123", "newpass123", "newpass124");
        assertTrue(String.valueOf(((TextInputLayout) main.findViewById(R.id.lyl_new_pass)).getError()).contains("غير متطابقة"));
        // A wrong old password is refused by the server, and the stored password must stay
        // "agent123".
        changePassword(main, "wrong-pass", "newpass123", "newpass123");
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("كلمة المرور السابقة غير صحيحة")));
        assertEquals("agent123", host.serverUser("agent1").get("password").getAsString());

        changePassword(main, "agent123", "newpass123", "newpass123");
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم تغيير كلمة المرور بنجاح")));
        assertEquals("newpass123", host.serverUser("agent1").get("password").getAsString());
        // The password cached in the session's user is updated too, so later checks made on the
        // device use the new value.
        assertEquals("newpass123", new SessionPrefs(main).getUser().getUserpassword());
    }

    @Test
    public void aFirstLoginMustChangeThePasswordBeforeTheHomeScreen() {
        // The flag is set on the server before the login, so the login reply carries it and forces
        // the change-password screen.
        host.serverUser("agent1").addProperty("first_log", 1);
        submit(reachLogin(), "agent1", "agent123");
        host.follow(MainActivity.class);
        // The home screen opens first and then starts ChangePassword on top of it, so both are
        // followed in that order.
        ChangePassword change = host.follow(ChangePassword.class);
        changePassword(change, "agent123", "", "");
        // assertEquals compares the message exactly, so its two trailing spaces must match.
        assertEquals("من فضلك ادخل كلمة المرور الجديدة  ",
                String.valueOf(((TextInputLayout) change.findViewById(R.id.lyl_new_pass)).getError()));

        changePassword(change, "agent123", "firstpass99", "firstpass99");
        host.follow(MainActivity.class);
        // A successful first change clears first_log on the server, so the next login goes
        // straight to the home screen.
        assertEquals(0, host.serverUser("agent1").get("first_log").getAsInt());
        assertEquals("firstpass99", host.serverUser("agent1").get("password").getAsString());
    }

    /**
     * Fills the old, new and repeated password through the edit texts of their TextInputLayouts
     * and clicks the submit button. The views are looked up by id on whatever activity is given,
     * so the same helper serves the ChangePassword screen and the home screen that shows the
     * change-password page.
     */
    private void changePassword(Activity screen, String old, String fresh, String again) {
        ((TextInputLayout) screen.findViewById(R.id.lyl_old_pass)).getEditText().setText(old);
        ((TextInputLayout) screen.findViewById(R.id.lyl_new_pass)).getEditText().setText(fresh);
        ((TextInputLayout) screen.findViewById(R.id.lyl_new_pass_two)).getEditText().setText(again);
        screen.findViewById(R.id.lyl_btn_pay).performClick();
    }

    // ---- log out, devices ----

    @Test
    public void theDrawersLogoutClearsTheSessionAndOpensTheLoginScreen() {
        MainActivity main = host.loginAs("agent1", "agent123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // LogOut is a screen of its own that shows a progress text and then opens the login
        // screen.
        LogOut out = host.follow(LogOut.class);
        assertTrue(AppHost.screenText(out).contains("جاري تسجيل الخروج"));
        host.follow(LoginActivity.class);
        // After the LogOut screen finishes, the stored session must report the user as logged out.
        assertFalse(new SessionPrefs(out).isLoggedIn());
    }

    @Test
    public void aPushedLogoutEndsTheTokenOnTheServer() throws Exception {
        MainActivity main = host.loginAs("agent1", "agent123");
        String token = new SessionPrefs(main).getToken();
        // The token is first shown to be accepted by the server, so the 401 later can only come
        // from the push.
        assertEquals(200, status(token));
        Bundle push = new Bundle();
        push.putString("job", "4400");
        // Robolectric builds the messaging service, and the push is handed to onMessageReceived
        // directly, without any real delivery. Its data payload carries only the "job" key.
        Robolectric.buildService(BackgroundService.class).create().get().onMessageReceived(new RemoteMessage(push));
        // The session is cleared after the push is handled, so the test polls for it. Its result
        // is checked by the final assertion.
        host.runUntil(() -> !new SessionPrefs(main).isLoggedIn());

        // A 401 shows the server no longer accepts the token, so the push ended the session on the
        // server and not only on the device.
        assertEquals(401, status(token));
        assertFalse(new SessionPrefs(main).isLoggedIn());
    }

    @Test
    public void theDevicesRowListsEachLoginEndsAnotherDeviceAndRevokingThisOneLogsOut() throws Exception {
        // The other session is opened first, so the device list holds two logins when the settings
        // page reads it.
        String other = loginElsewhere("agent1", "agent123", "SN-OTHER-7");
        MainActivity main = host.loginAs("agent1", "agent123");
        String mine = new SessionPrefs(main).getToken();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        host.runUntil(() -> main.findViewById(R.id.lyl_session_device) != null);
        main.findViewById(R.id.lyl_session_device).performClick();
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("ActiveDevices") != null);
        // The sessions list is the Rec_Yem view inside the fragment tagged "ActiveDevices". It is
        // looked up once and reused after each revoke.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("ActiveDevices").requireView().findViewById(R.id.Rec_Yem);
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertNotNull(withText(list, "هذا الجهاز"));
        // The current device's row is labelled both with a fixed text and with the Build model,
        // brand and manufacturer joined by spaces.
        assertNotNull(withText(list, Build.MODEL + " " + Build.BRAND + " " + Build.MANUFACTURER));

        // The list lays out only the rows that fit, so the row is scrolled into view before it is
        // tapped.
        reveal(list, "SN-OTHER-7");
        tap(list, "SN-OTHER-7");
        tapInSheetAndConfirm(main, "خروج من الجهاز");
        // Ending the other device removes its row and makes its token fail. This device's token
        // must still work.
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(401, status(other));
        assertEquals(200, status(mine));

        reveal(list, "هذا الجهاز");
        tap(list, "هذا الجهاز");
        // Revoking this device's own session goes through the LogOut screen, and its token must
        // then be refused.
        tapInSheetAndConfirm(main, "الخروج و إلغاء توثيق الجهاز");
        host.follow(LogOut.class);
        assertEquals(401, status(mine));
    }

    @Test
    public void aDeviceRevokedFromAnotherDeviceIsLoggedOutAtItsNextCall() throws Exception {
        // agent7's account confirms new devices; this one was confirmed before
        host.serverUser("agent7").getAsJsonArray("devices").add(new SessionPrefs(host.app).getSerialNumber());
        MainActivity main = host.loginAs("agent7", "agent789");
        // Another session is opened from a second serial, and its token is used to post the revoke
        // request.
        String other = loginElsewhere("agent7", "agent789", "SN-OTHER-8");
        JsonObject revoke = new JsonObject();
        revoke.addProperty("SN", "SN-OTHER-8");
        revoke.addProperty("ID", new SessionPrefs(main).getUser().getId_logs());
        revoke.addProperty("ACT", 2);
        // The revoke body names the serial SN-OTHER-8, this device's id_logs and ACT 2. The
        // server's reply must contain "RC":1.
        assertTrue(post(other, "api/tokLog/v1/ManageSessions", revoke.toString()).contains("\"RC\":1"));

        tapTile(main, "تغيير كلمة المرور");
        // The app learns of the revoke only at its next server call, and this password change is
        // that call.
        changePassword(main, "agent789", "newpass123", "newpass123");
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("يرجى إعادة التسجيل")));
        host.follow(LoginActivity.class);
        assertFalse(new SessionPrefs(main).isLoggedIn());
        // The refused call must not have changed the password on the server.
        assertEquals("agent789", host.serverUser("agent7").get("password").getAsString());
    }

    /**
     * Waits, up to the bound of 30, for a showing dialog that offers the action text, then taps
     * it. Next it waits for the fragment tagged "PaymentConfirmDialog" and presses its positive
     * button. Every wait is asserted, so a missing sheet or confirmation fails the test at that
     * step.
     */
    private void tapInSheetAndConfirm(MainActivity main, String action) {
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action) != null, 30));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        assertTrue(host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog") != null, 30));
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog")).requireDialog()
                .findViewById(R.id.dialog_button_positive).performClick();
    }

    /** Logs in from another device straight at the server (confirming it when asked); its Authorization value. */
    private String loginElsewhere(String user, String password, String sn) throws Exception {
        // The form fields are joined as they are, without URL-encoding, so the values passed here
        // are plain letters, digits and dashes.
        String form = "grant_type=password&logt=0&username=" + user + "&password=" + password + "&SN=" + sn;
        HttpURLConnection c = request("logins", null, form);
        // A 400 reply is taken as the server asking to confirm the device. The retry sends logt=1
        // and the server's device code for the user.
        if (c.getResponseCode() == 400) {
            c = request("logins", null, form.replace("logt=0", "logt=1") + "&cod=" + code(user, "device"));
        }
        // HttpURLConnection throws from getInputStream when the status is an error, so a retry
        // that still fails ends the test with an exception.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The "bearer " prefix makes the value usable as the Authorization header in status and
        // post.
        return "bearer " + JsonParser.parseString(body).getAsJsonObject().get("access_token").getAsString();
    }

    /** The HTTP status the server answers to a call carrying this Authorization. */
    private int status(String authorization) throws Exception {
        // The ActiveDevices call is used only as a probe: 200 means the token is accepted and 401
        // means it was ended. The empty body does not start with "{", so it is sent form-encoded.
        return request("api/tokLog/v1/ActiveDevices", authorization, "").getResponseCode();
    }

    /**
     * Sends the JSON through request and reads the whole reply body as UTF-8. An error status
     * makes getInputStream throw, so it is meant for calls expected to succeed.
     */
    private String post(String authorization, String path, String json) throws Exception {
        return new String(request(path, authorization, json).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Opens a POST to the server's base URL plus the path and adds the Authorization header only
     * when one is given. It chooses a JSON content type when the body starts with "{" and
     * form-encoding otherwise, writes the body as UTF-8, and returns the connection without
     * reading its reply. The caller reads the status or the stream.
     */
    private HttpURLConnection request(String path, String authorization, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return c;
    }

    // ---- settings and app lock ----

    @Test
    public void settingsStoreThePaymentConfirmationAndVoiceAndTheLanguageRestartsTheHome() {
        MainActivity main = host.loginAs("agent1", "agent123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The settings page is shown inside the home activity after the menu action, so the test
        // waits for its first row to exist.
        host.runUntil(() -> main.findViewById(R.id.lyl_payment_confirm) != null);
        // the view bound as the summary is the payment-confirmation row's label
        assertEquals(main.getString(R.string.lbl_msg_active), ((TextView) main.findViewById(R.id.txt_msg_active)).getText().toString());

        main.findViewById(R.id.lyl_payment_confirm).performClick();
        main.findViewById(R.id.lyl_voice_pay).performClick();
        ((TextInputLayout) main.findViewById(R.id.txt_amount_msg)).getEditText().setText("0500");
        main.findViewById(R.id.btn_Save_Msg_Pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains(main.getString(R.string.act_fail)), 30));
        ((TextInputLayout) main.findViewById(R.id.txt_amount_msg)).getEditText().setText("5000");
        main.findViewById(R.id.btn_Save_Msg_Pay).performClick();
        SessionPrefs prefs = new SessionPrefs(main);
        // The switches and the amount are stored as the string "1", the float 5000 and the int 1,
        // under the keys the pay screen reads.
        assertEquals("1", prefs.getStringValue("Msg_Pay"));
        assertEquals(5000f, prefs.getFloat("Msg_Pay_Amount"), 0.001);
        assertEquals(1, prefs.getInt("voice_pay_active"));

        main.findViewById(R.id.lyl_lang).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Changing the language restarts the home screen, so a new MainActivity is followed and
        // its configuration is checked.
        MainActivity english = host.follow(MainActivity.class);
        assertEquals("en", prefs.getStringValue("Lang_Name"));
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aPinLocksTheNextStartAndTooManyWrongPinsLogOut() {
        MainActivity main = host.loginAs("agent1", "agent123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        host.runUntil(() -> main.findViewById(R.id.lyl_go_lock_screen) != null);
        main.findViewById(R.id.lyl_go_lock_screen).performClick();
        Passcode setPin = host.follow(Passcode.class);
        // The PIN is typed and confirmed with "next", then typed again and confirmed, and only
        // then is the lock turned on.
        pin(setPin, "1234");
        setPin.findViewById(R.id.ly_btn_next).performClick();
        pin(setPin, "1234");
        setPin.findViewById(R.id.ly_btn_next).performClick();
        assertTrue(new AppSession(setPin).isPasscodeEnabled());

        AppHost.launch(ActivitySplash.class);
        Passcode_log lock = host.follow(Passcode_log.class);
        pin(lock, "9999");
        // A wrong PIN only shows a toast and keeps the lock screen open, so the right PIN can
        // follow on the same instance.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("رمز قفل الشاشة غير صحيح"));
        pin(lock, "1234");
        host.follow(MainActivity.class);

        AppHost.launch(ActivitySplash.class);
        Passcode_log again = host.follow(Passcode_log.class);
        // Four wrong PINs in a row end the session through LogOut and turn the lock off.
        for (int i = 0; i < 4; i++) pin(again, "9999");
        host.follow(LogOut.class);
        assertFalse(new AppSession(again).isPasscodeEnabled());
    }

    /**
     * Maps each digit to its key by index, using d - '0', so "1234" clicks one_btn, two_btn,
     * three_btn and four_btn. A character outside '0' to '9' gives an index outside the array and
     * throws. The condition given to runUntil holds from the start, so the call only lets the
     * harness handle the taps.
     */
    private void pin(Activity screen, String digits) {
        int[] keys = {R.id.zero_btn, R.id.one_btn, R.id.two_btn, R.id.three_btn, R.id.four_btn,
                R.id.five_btn, R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.nine_btn};
        for (char d : digits.toCharArray()) screen.findViewById(keys[d - '0']).performClick();
        host.runUntil(() -> true);
    }

    // ---- instructions and contact ----

    @Test
    public void contactShowsTheCompanysDataAndInstructionsLoadTheServersPage() throws Exception {
        LoginActivity login = reachLogin();
        login.findViewById(R.id.btn_contact_us).performClick();
        About about = host.follow(About.class);
        // The about screen can be opened from the login screen, before any login, and shows the
        // company's phone and email.
        assertTrue(AppHost.screenText(about).contains("01-234567"));
        assertTrue(AppHost.screenText(about).contains("info@example.com"));

        submit(login, "agent1", "agent123");
        MainActivity main = host.follow(MainActivity.class);
        host.runUntil(() -> withText(main.getWindow().getDecorView(), "الخدمات") != null);
        // The stored company info is deleted, so the instructions tile must fetch it again. The
        // row count of 1 afterwards proves the fetch.
        DB_CompanyInfo.getInstance().deleteData();
        tapTile(main, "التعليمات");
        WebView web = main.findViewById(R.id.webid);
        // The instructions page is the server's URL loaded into the WebView, checked through the
        // shadow's last loaded URL.
        assertTrue(host.runUntil(() -> (host.server.baseUrl() + "instructions").equals(shadowOf(web).getLastLoadedUrl())));
        assertEquals(1, TableUtils.getInstance().getRowCount("CompanyInfo"));
        // The page is fetched directly to check its content, because the shadow WebView does not
        // render what it loads.
        String page = new String(new URL(host.server.baseUrl() + "instructions").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("سمبل باي") && page.contains("777000111"));

        // Back closes the instructions page so the home grid shows again and the contact tile can
        // be tapped.
        main.getOnBackPressedDispatcher().onBackPressed();
        host.runUntil(() -> true);
        tapTile(main, "تواصل معنا");
        assertTrue(AppHost.screenText(host.follow(About.class)).contains("سمبل باي"));
    }

    /**
     * Launches the app up to the login screen, taps the register link and returns the
     * RegisterActivity that opens.
     */
    private RegisterActivity openRegistration() {
        LoginActivity login = reachLogin();
        login.findViewById(R.id.btnLinkToRegisterScreen).performClick();
        return host.follow(RegisterActivity.class);
    }

    /** Fills the form as a user does: typed fields, the pickers' rows, the gender and the birth date. */
    private void fillRegistration(RegisterActivity reg, String userName, String phone) {
        type(reg, R.id.txt_first_name, "سعيد");
        type(reg, R.id.txt_second_name, "محمد");
        type(reg, R.id.txt_third_name, "علي");
        type(reg, R.id.txt_four_name, "الشامي");
        type(reg, R.id.txt_usershop, "بقالة النور");
        type(reg, R.id.txt_userlogname, userName);
        type(reg, R.id.txt_phone_number, phone);
        type(reg, R.id.txt_adress, "صنعاء - الحصبة");
        // Each picker row opens a dialog list, and the item is chosen by its visible text.
        pick(reg, R.id.lyl_city, "صنعاء");
        pick(reg, R.id.lyl_zone, "التحرير");
        pick(reg, R.id.lyl_worktype, "بقالة");
        reg.findViewById(R.id.txt_male).performClick();
        reg.findViewById(R.id.lyl_date).performClick();
        // The date picker is a fragment shown by the library under the tag "Datepickerdialog". It
        // is driven directly instead of by tapping its calendar.
        host.runUntil(() -> reg.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog date = (DatePickerDialog) reg.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months are zero-based here as in java.util.Calendar, so 0 is January and the date is 15
        // January 1990.
        date.onDayOfMonthSelected(1990, 0, 15);
        // Picking a day does not tell the form by itself. notifyOnDateListener sends the date to
        // the form's listener before the dialog is dismissed.
        date.notifyOnDateListener();
        date.dismiss();
        host.runUntil(() -> true);
    }

    /** Opens a picker row and taps the item in the list it shows. */
    private void pick(Activity activity, int row, String item) {
        activity.findViewById(row).performClick();
        // Waits up to the bound of 30 for a showing dialog whose list contains the item, because
        // the list can fill after the dialog opens.
        host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null, 30);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        host.runUntil(() -> true);
    }

    // ---- helpers ----

    private LoginActivity reachLogin() {
        AppHost.launch(ActivitySplash.class);
        return host.follow(LoginActivity.class);
    }

    /**
     * Types the user name and password and presses the login button. The result is left for the
     * caller to follow, since it can be the home screen, a confirmation screen or a dialog.
     */
    private static void submit(LoginActivity login, String user, String password) {
        type(login, R.id.txt_userlogname, user);
        type(login, R.id.txt_password, password);
        login.findViewById(R.id.lyl_btn_pay).performClick();
    }

    /** The code the server "sent" (its stand-in for the SMS keeps it in its state). */
    private String code(String user, String purpose) {
        // The codes are kept per user and then per purpose ("device", "account" or "reset").
        // Asking before the server has stored a code fails with a NullPointerException.
        return host.server.data().getAsJsonObject("codes").getAsJsonObject(user).get(purpose).getAsString();
    }

    /**
     * Sets the text directly, without key events. Any TextWatcher on the field still runs.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the first row whose "userlogname" equals the name, and throws an AssertionError that
     * lists every row when none matches.
     */
    private static JsonObject find(com.google.gson.JsonArray rows, String userName) {
        for (JsonElement e : rows)
            if (e.getAsJsonObject().get("userlogname").getAsString().equals(userName)) return e.getAsJsonObject();
        throw new AssertionError(userName + " not in " + rows);
    }

    /** The visible TextView showing exactly this text (trimmed), or null. */
    private static View withText(View view, String text) {
        // A view that is not visible cuts off its whole subtree, so text inside a hidden or
        // collapsed part never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        // Children are searched depth-first in layout order, and the first match is returned.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Joins the text of every TextView in the tree, each followed by '|', visible or not. tap uses
     * it to show what was on screen when a text is missing.
     */
    private static String dump(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) b.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(dump(((ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    /**
     * Returns the first view, depth-first, that has a click listener. The search starts at the
     * view itself, and null means none in the subtree has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Taps a home-grid tile, scrolling the grid down to it as a user does. */
    private void tapTile(MainActivity main, String name) {
        // The scrolling and tapping are done by AppHost, and this helper then lets the opened page
        // settle.
        host.tapTile(main, name);
        host.runUntil(() -> true);
    }

    /** Scrolls the list until the text is on screen (a list lays out only the rows that fit). */
    private void reveal(RecyclerView list, String text) {
        list.scrollToPosition(0);
        host.runUntil(() -> true);
        // Scrolls at most 20 times by 300 pixels and stops as soon as the text is shown. It does
        // not fail by itself, and a later tap reports the text as not shown.
        for (int i = 0; i < 20 && withText(list, text) == null; i++) {
            list.scrollBy(0, 300);
            host.runUntil(() -> true);
        }
    }

    /** Taps the text as a user does: the nearest view around it that answers a click. */
    private static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("\"" + text + "\" not shown in " + dump(root));
        // Walks up from the text until a view that listens for clicks, a direct child of a
        // RecyclerView (a list row), or the top of the tree.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView) && v.getParent() instanceof View)
            v = (View) v.getParent();
        // a list row: the tap lands on the row's card, whichever of its views answers it
        View target = v.hasOnClickListeners() ? v : clickable(v);
        (target != null ? target : v).performClick();
    }
}
