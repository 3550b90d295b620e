/*
 * Drives the program's first screens under Robolectric through AppHost, with a fresh host made in
 * setUp for each test and stopped by tearDown even when the test fails. Most tests reach the login
 * screen by launching ActivitySplash and following it to LoginActivity, fill and click the form
 * through submit, and call runUntil to wait for results that arrive later. They then check
 * SessionPrefs, DB_City, the text on screen or in a dialog, and whether a next activity was
 * started.
 */
package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.SessionPrefs;
import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.activity.PermissionAsk;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.databases_models.DB_City;

/**
 * The program's start as a user meets it: the launcher's first sync, the
 * permission screen, the login screen, and the home grid after a login, all against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * Not final: the permission test replaces it, so tearDown always stops whichever host is
     * current at the end.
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

    private LoginActivity reachLogin() {
        AppHost.launch(ActivitySplash.class);
        return host.follow(LoginActivity.class);
    }

    /**
     * Sets both text fields before the click, because clicking lyl_btn_pay is what makes
     * LoginActivity read them and submit.
     */
    private void submit(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.txt_userlogname)).setText(user);
        ((TextView) login.findViewById(R.id.txt_password)).setText(password);
        login.findViewById(R.id.lyl_btn_pay).performClick();
    }

    @Test
    public void firstStartSyncsWithTheServerAndReachesTheLoginScreen() {
        LoginActivity login = reachLogin();

        // Both the stored "url" and the DB_City rows are written by the first sync, so they can
        // only be read once reachLogin has returned.
        assertEquals(host.server.baseUrl(), new SessionPrefs(login).getStringValue("url"));
        assertEquals(3, DB_City.getInstance().Get("", null).size());
        assertTrue(AppHost.screenText(login).contains(login.getString(R.string.btn_login)));
    }

    @Test
    public void withoutPermissionsTheSplashAsksForThemWithTheServersText() {
        // Stops the host from setUp before the replacement is assigned, since tearDown only stops
        // the host left in the field.
        host.stop();
        host = new AppHost(false);
        AppHost.launch(ActivitySplash.class);
        PermissionAsk ask = host.follow(PermissionAsk.class);

        // The prompt text comes from the server after the screen opens, so it is waited for rather
        // than read at once.
        assertTrue(host.runUntil(() -> AppHost.screenText(ask).contains("يحتاج التطبيق إلى إذن الموقع")));
    }

    @Test
    public void theSeededUserLandsOnTheHomeGridFromTheServersIcons() {
        MainActivity main = host.loginAs("agent1", "agent123");

        RecyclerView grid = main.findViewById(R.id.Rec_Yem);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("تحويل رصيد"));
        assertTrue(new SessionPrefs(main).isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysOnLogin() {
        LoginActivity login = reachLogin();
        submit(login, "agent1", "not-the-password");

        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("خطاء في أسم المستخدم أو كلمة المرور")));
        // A null next started activity shows that the failed login opened no other screen.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertTrue(!new SessionPrefs(login).isLoggedIn());
    }

    @Test
    public void anEmptyUserNameIsRefusedBeforeAnythingIsSent() {
        LoginActivity login = reachLogin();
        submit(login, "", "agent123");

        assertEquals("يرجى إدخال (أسم المستخدم)",
                String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                        login.findViewById(R.id.layout_txt_userlogname)).getError()));
        // The always-true condition still runs the host once before the check below, so a screen
        // started by the refused input would be seen.
        host.runUntil(() -> true);
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
