package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.helper.SessionPrefs;

import sydevik.drim2.activity.ActivitySplash;
import sydevik.drim2.activity.MapsActivity;
import sydevik.drim2.activity.RegisterActivity;
import sydevik.drim2.activity.auth.ConfirmLog;
import sydevik.drim2.activity.auth.LoginActivity;
import sydevik.drim2.activity.auth.LoginConfirm;
import sydevik.drim2.activity.auth.ResetPassword;

/**
 * The account jobs (issue 7) from where the program starts them, against the stub backend:
 * registration and a distributor's new user (J5).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // ---- J5 registration ----

    @Test
    public void aNewAgentRegistersFromTheLoginScreenAndTheServerHoldsTheRequest() {
        RegisterActivity reg = openRegistration();
        fillRegistration(reg, "saeed01", "770001112");
        reg.findViewById(R.id.lyl_signin).performClick();

        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم استلام طلب التسجيل")));
        host.follow(LoginActivity.class);
        JsonObject pending = find(host.server.data().getAsJsonArray("registrations"), "saeed01");
        assertEquals("pending", pending.get("status").getAsString());
        assertEquals("770001112", pending.get("userphone").getAsString());
        assertEquals(1, pending.get("id_city").getAsInt());
    }

    @Test
    public void theRegisterScreenRefusesAShortUserNameAndShowsTheServersDuplicateError() {
        RegisterActivity reg = openRegistration();
        fillRegistration(reg, "ali01", "770001113");
        reg.findViewById(R.id.lyl_signin).performClick();
        assertTrue(AppHost.screenText(reg).contains("يجب ان يكون أسم المستخدم"));

        type(reg, R.id.txt_userlogname, "agent1");
        reg.findViewById(R.id.lyl_signin).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("اسم المستخدم موجود مسبقاً")));
        type(reg, R.id.txt_userlogname, "agent77");
        type(reg, R.id.txt_phone_number, "771234567");
        reg.findViewById(R.id.lyl_signin).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("رقم الهاتف مسجل مسبقاً")));
        assertEquals(0, host.server.data().getAsJsonArray("registrations").size());
    }

    @Test
    public void aDistributorAddsAUserWithAMapPointAndTheServerCreatesIt() {
        MainActivity main = host.loginAs("dist1", "dist456");
        tapTile(main, "المستخدمين");
        host.runUntil(() -> main.findViewById(R.id.addnew) != null);
        main.findViewById(R.id.addnew).performClick();
        RegisterActivity reg = host.follow(RegisterActivity.class);
        // the user types come from the server's USER_AGENT_TYPE_LIST row
        assertEquals("نقطة بيع", ((TextView) reg.findViewById(R.id.txt_agent_name)).getText().toString());

        shadowOf((LocationManager) reg.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        reg.findViewById(R.id.lyl_open_map).performClick();
        MapsActivity map = host.follow(MapsActivity.class);
        map.onMapClick(new LatLng(15.3694, 44.1910));
        map.findViewById(R.id.btn_add).performClick();
        assertEquals(100, shadowOf(map).getResultCode());
        shadowOf(reg).receiveResult(new Intent(reg, MapsActivity.class), 100, shadowOf(map).getResultIntent());

        fillRegistration(reg, "newpoint1", "779998887");
        reg.findViewById(R.id.lyl_signin).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تمت إضافة المستخدم newpoint1")));
        JsonObject created = host.serverUser("newpoint1");
        assertNotNull(created);
        assertEquals(201, created.get("agentid").getAsInt());
        assertEquals(1, created.get("userpre").getAsInt());
        assertEquals(15.3694, created.get("latitude").getAsDouble(), 1e-6);
        assertEquals(1, created.get("first_log").getAsInt());
    }

    // ---- J2 new device, J3 account confirmation, J4 forgotten password ----

    @Test
    public void aNewDeviceIsConfirmedWithTheServersCodeAndTheHomeScreenOpens() {
        submit(reachLogin(), "agent2", "agent789");
        LoginConfirm confirm = host.follow(LoginConfirm.class);
        assertTrue(AppHost.screenText(confirm).contains("هذا جهاز جديد"));
        // the splash takes a user who left the screen back to the pending confirmation
        AppHost.launch(ActivitySplash.class);
        LoginConfirm again = host.follow(LoginConfirm.class);

        type(again, R.id.txt_num_one, "000000");
        again.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("رمز التحقق غير صحيح")));
        type(again, R.id.txt_num_one, code("agent2", "device"));
        again.findViewById(R.id.lyl_btn_pay).performClick();
        host.follow(MainActivity.class);
        assertEquals(new SessionPrefs(again).getSerialNumber(),
                host.serverUser("agent2").getAsJsonArray("devices").get(0).getAsString());
    }

    @Test
    public void anUnconfirmedAccountIsConfirmedWithTheSmsCodeAndThenLogsIn() {
        submit(reachLogin(), "agent3", "agent321");
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("لم يتم تأكيد رقم هاتفك")));
        ConfirmLog confirm = host.follow(ConfirmLog.class);

        type(confirm, R.id.txt_num_one, "000000");
        confirm.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("رمز التحقق غير صحيح")));
        type(confirm, R.id.txt_num_one, code("agent3", "account"));
        confirm.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم تأكيد حسابك بنجاح")));
        submit(host.follow(LoginActivity.class), "agent3", "agent321");
        host.follow(MainActivity.class);
        assertEquals(1, host.serverUser("agent3").get("phone_confirmed").getAsInt());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() {
        reachLogin().findViewById(R.id.btnforgetpass).performClick();
        ResetPassword reset = host.follow(ResetPassword.class);
        type(reset, R.id.txt_num, "agent1");
        reset.findViewById(R.id.lyl_btn_pay).performClick();
        ConfirmLog confirm = host.follow(ConfirmLog.class);
        type(confirm, R.id.txt_num_one, code("agent1", "reset"));
        confirm.findViewById(R.id.lyl_btn_pay).performClick();
        ResetPassword newPassword = host.follow(ResetPassword.class);

        type(newPassword, R.id.txt_password, "abc1234");
        type(newPassword, R.id.txt_re_password, "abc1234");
        newPassword.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(String.valueOf(((TextInputLayout) newPassword.findViewById(R.id.lyl_txt_password)).getError()).contains("ضعيفة"));
        type(newPassword, R.id.txt_password, "newpass123");
        type(newPassword, R.id.txt_re_password, "newpass123");
        newPassword.findViewById(R.id.lyl_btn_pay).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم تغيير كلمة المرور بنجاح")));

        LoginActivity login = host.follow(LoginActivity.class);
        submit(login, "agent1", "agent123");
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("خطاء في أسم المستخدم أو كلمة المرور")));
        submit(login, "agent1", "newpass123");
        host.follow(MainActivity.class);
        assertEquals("newpass123", host.serverUser("agent1").get("password").getAsString());
    }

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
        pick(reg, R.id.lyl_city, "صنعاء");
        pick(reg, R.id.lyl_zone, "التحرير");
        pick(reg, R.id.lyl_worktype, "بقالة");
        reg.findViewById(R.id.txt_male).performClick();
        reg.findViewById(R.id.lyl_date).performClick();
        host.runUntil(() -> reg.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog date = (DatePickerDialog) reg.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        date.onDayOfMonthSelected(1990, 0, 15);
        date.notifyOnDateListener();
        date.dismiss();
        host.runUntil(() -> true);
    }

    /** Opens a picker row and taps the item in the list it shows. */
    private void pick(Activity activity, int row, String item) {
        activity.findViewById(row).performClick();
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

    private static void submit(LoginActivity login, String user, String password) {
        type(login, R.id.txt_userlogname, user);
        type(login, R.id.txt_password, password);
        login.findViewById(R.id.lyl_btn_pay).performClick();
    }

    /** The code the server "sent" (its stand-in for the SMS keeps it in its state). */
    private String code(String user, String purpose) {
        return host.server.data().getAsJsonObject("codes").getAsJsonObject(user).get(purpose).getAsString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static JsonObject find(com.google.gson.JsonArray rows, String userName) {
        for (JsonElement e : rows)
            if (e.getAsJsonObject().get("userlogname").getAsString().equals(userName)) return e.getAsJsonObject();
        throw new AssertionError(userName + " not in " + rows);
    }

    /** The visible TextView showing exactly this text (trimmed), or null. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static String dump(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) b.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(dump(((ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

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
        RecyclerView grid = main.findViewById(R.id.Rec_Yem);
        for (int i = 0; i < 20 && withText(grid, name) == null; i++) {
            grid.scrollBy(0, 300);
            host.runUntil(() -> true);
        }
        tap(grid, name);
        host.runUntil(() -> true);
    }

    /** Taps the text as a user does: the nearest view around it that answers a click. */
    private static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("\"" + text + "\" not shown in " + dump(root));
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView) && v.getParent() instanceof View)
            v = (View) v.getParent();
        // a list row: the tap lands on the row's card, whichever of its views answers it
        View target = v.hasOnClickListeners() ? v : clickable(v);
        (target != null ? target : v).performClick();
    }
}
