/*
 * Drives the payment screens from their home tiles under Robolectric and checks each result
 * against the server's JSON state: balances, subscribers, bills and the recorded operations. Each
 * test logs in through a fresh AppHost. tab taps a tile and waits for the fragment of the given
 * class, and shown finds a fragment anywhere in the nested fragment managers, such as
 * PaymentConfirmDialog, whose positive button completes a payment. Fields are typed with a short
 * pause so lookups started by text watchers can run. Balance assertions compare the server's value
 * with the starting 50000 less the amount paid.
 */
package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.helper.SessionPrefs;
import app.offers.YemenOffersFragment;
import app.operations.BalanceFragment;
import app.pay.PayBoundsFragment;
import app.pay.PayFragment;
import app.operations.ChargeReportFragment;
import app.operations.StatusOperationsFragment;
import app.ui.ManualSendFragment;
import app.ui.PayOfferFragment;
import app.ui.UtilityBillFragment;
import app.ui.TransferFragment;
import sydevik.drim2.activity.reports.New.AllTransactionsNew;
import app.payment.PaymentConfirmDialog;

/** The payment jobs from their home tiles against the stub backend, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Rebuilt in setUp for every test, so each test starts with the server's original balances,
     * subscribers and operations.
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
    public void rechargeFromThePayTileQueriesTheNumberThenChargesTheAgentAndRecordsTheOperation() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View pay = tab(main, "السداد والشحن", PayFragment.class, "شحن رصيد وباقات يمن موبايل");
        type(pay, R.id.num_txt, "701234567");
        pay.findViewById(R.id.lyl_btn_query).performClick();
        // The query fills the subscriber's balance and line type from the server. The test polls
        // until both fields show them.
        assertTrue(host.runUntil(() -> text(pay, R.id.txt_deposit).equals("800") && text(pay, R.id.txt_type_number).equals("دفع مسبق")));
        type(pay, R.id.txt_amount, "1500");
        pay.findViewById(R.id.lyl_btn_pay).performClick();
        PaymentConfirmDialog confirm = shown(main, PaymentConfirmDialog.class);
        confirm.getView().findViewById(R.id.dialog_button_positive).performClick();

        assertTrue(host.runUntil(() -> text(pay, R.id.txtresult).contains("تمت العملية بنجاح")));
        // On success the app starts the transactions report. lastStartedActivity empties the queue
        // of started activities and returns the last one.
        assertEquals(AllTransactionsNew.class.getName(), lastStartedActivity());
        // 50000 less the 1500 paid gives 48500, and the subscriber's 800 shown by the query plus
        // 1500 gives 2300.
        assertEquals(48500, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        assertEquals(2300, subscriber("701234567").get("balance").getAsDouble(), 0.001);
        JsonObject op = lastOperation();
        assertEquals("701234567", op.get("number").getAsString());
        assertEquals(1500, op.get("amount").getAsDouble(), 0.001);
        // The home screen shows the new balance with a thousands separator, so 48500 appears as
        // "48,500". The full screen text is the message if the check fails.
        assertTrue(AppHost.screenText(main), AppHost.screenText(main).contains("48,500"));
    }

    @Test
    public void thePayPageRefusesANumberOfAnotherPrefixOrLengthAndAskToConfirmLargeAmounts() {
        MainActivity main = host.loginAs("agent1", "agent123");
        // Confirmation of large payments is switched on in the stored settings, with a limit of
        // 1000, before the pay page reads them.
        new SessionPrefs(main).saveString("Msg_Pay", "1");
        new SessionPrefs(main).saveFloat("Msg_Pay_Amount", 1000);
        View pay = tab(main, "السداد والشحن", PayFragment.class, "شحن رصيد وباقات يمن موبايل");
        type(pay, R.id.num_txt, "771234567");
        type(pay, R.id.num_txt, "731234567");
        // Typing a number of a different prefix replaces the valid one, and the prefix error must
        // be set on the number's layout.
        assertEquals("رقم يمن موبايل يبدأ بـ 77 أو 78", error(pay, R.id.layout_txt_num_txt));

        type(pay, R.id.num_txt, "771234567");
        type(pay, R.id.txt_amount, "500");
        type(pay, R.id.num_txt, "77123456");
        pay.findViewById(R.id.lyl_btn_pay).performClick();
        // An 8-digit number is refused when paying, and the error names the required length of 9.
        assertTrue(error(pay, R.id.layout_txt_num_txt).contains("9"));

        type(pay, R.id.num_txt, "771234567");
        type(pay, R.id.txt_amount, "1500");
        pay.findViewById(R.id.lyl_btn_pay).performClick();
        PaymentConfirmDialog confirm = shown(main, PaymentConfirmDialog.class);
        // 1500 is above the limit of 1000, so the confirmation opens with its positive button
        // disabled and an alert. The payment cannot be sent.
        assertFalse(confirm.getView().findViewById(R.id.dialog_button_positive).isEnabled());
        assertEquals("المبلغ 1,500 يتجاوز الحد المحدد لتأكيد السداد", text(confirm.getView(), R.id.txt_alert));
        // Nothing reached the server, so the balance is still the starting 50000.
        assertEquals(50000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aNumberPastedWithTheCountryCodeKeepsAllItsDigits() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View pay = tab(main, "السداد والشحن", PayFragment.class, "شحن رصيد وباقات يمن موبايل");
        type(pay, R.id.num_txt, "967779671234");   // "967" again inside the subscriber's digits
        // Only the leading country code is removed: 967779671234 loses its first "967" to give
        // 779671234, and the "967" inside the digits stays.
        assertEquals("779671234", text(pay, R.id.num_txt));
    }

    @Test
    public void aPaymentBeyondTheServersBalanceShowsItsErrorAndChangesNothing() {
        MainActivity main = host.loginAs("agent1", "agent123");
        // The balance is lowered on the server after login, so the refusal has to come from the
        // server and not from a check on the device.
        host.serverUser("agent1").addProperty("balance", 1000);
        int before = operations();
        View pay = tab(main, "السداد والشحن", PayFragment.class, "شحن رصيد وباقات يمن موبايل");
        type(pay, R.id.num_txt, "771234567");
        type(pay, R.id.txt_amount, "1500");
        pay.findViewById(R.id.lyl_btn_pay).performClick();
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();

        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("رصيدك غير كافي")));
        assertEquals(1000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        // A refused payment must not add a row to the server's operations.
        assertEquals(before, operations());
    }

    @Test
    public void myBalanceShowsTheServersBalanceAndMovements() {
        MainActivity main = host.loginAs("agent1", "agent123");
        host.serverUser("agent1").addProperty("balance", 42750);
        com.google.gson.JsonArray ops = new com.google.gson.JsonArray();
        ops.add(com.google.gson.JsonParser.parseString("{\"id\":1,\"userid\":101,\"type\":\"deposit\",\"number\":\"\",\"amount\":20000,\"status\":\"success\"}"));
        ops.add(com.google.gson.JsonParser.parseString("{\"id\":2,\"userid\":101,\"type\":\"pay\",\"number\":\"771234567\",\"amount\":1250,\"status\":\"success\"}"));
        // The server's operations are replaced with one deposit of 20000 and one payment of 1250.
        // Both rows carry userid 101.
        host.server.data().add("operations", ops);
        View balance = tab(main, "رصيدي", BalanceFragment.class);

        assertTrue(host.runUntil(() -> text(balance, R.id.txt_my_balance).contains("42,750")));
        assertTrue(text(balance, R.id.txt_account_credit), text(balance, R.id.txt_account_credit).contains("20,000"));
        assertTrue(text(balance, R.id.txt_pay_amount), text(balance, R.id.txt_pay_amount).contains("1,250"));
        // The session stores the server's balance as the text of a double, so 42750 becomes
        // "42750.0".
        assertEquals("42750.0", new SessionPrefs(main).getUser().getBalance());
    }

    @Test
    public void aTransferLooksTheRecipientUpAndMovesTheBalance() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View transfer = tab(main, "تحويل رصيد", TransferFragment.class, "تحويل رصيد من حسابي إلى حساب مستخدم آخر");
        type(transfer, R.id.txt_num, "771000200");
        // Typing the number starts a lookup on its own, and the recipient's full name fills in
        // once the server answers.
        assertTrue(host.runUntil(() -> text(transfer, R.id.txt_fullname).equals("سالم حسن علي")));
        type(transfer, R.id.txt_amount, "2500");
        type(transfer, R.id.txt_password, "agent123");
        transfer.findViewById(R.id.lyl_btn_pay).performClick();
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();

        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تم تحويل 2500")));
        // 50000 less 2500 gives 47500, and the recipient's row rises by the same 2500 to 4500.
        assertEquals(47500, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        assertEquals(4500, host.serverUser("771000200").get("balance").getAsDouble(), 0.001);
        assertEquals("transfer", lastOperation().get("type").getAsString());
    }

    @Test
    public void anUnknownRecipientGetsTheServersError() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View transfer = tab(main, "تحويل رصيد", TransferFragment.class, "تحويل رصيد من حسابي إلى حساب مستخدم آخر");
        type(transfer, R.id.txt_num, "779999999");

        assertTrue(host.runUntil(() -> "المستخدم غير موجود".equals(error(transfer, R.id.layout_txt_num))));
        // For an unknown number the server's error goes on the number's layout and the name stays
        // empty.
        assertEquals("", text(transfer, R.id.txt_fullname));
    }

    @Test
    public void aPackageBoughtOnThePackagesTabReplacesTheSubscribersCheaperOne() {
        MainActivity main = host.loginAs("agent1", "agent123");
        tab(main, "السداد والشحن", PayFragment.class);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_bound);
        View bounds = shown(main, PayBoundsFragment.class).getView();
        RecyclerView list = bounds.findViewById(R.id.Rec_Yem);
        // it reads its pages on another thread and shows no sign when done: a number typed before is not looked up, so typed again
        assertTrue(host.actUntil(() -> type(bounds, R.id.txtNum, "771234567"),
                () -> listText(list).contains("باقة مزايا الشهرية") && listText(list).contains("باقة مزايا الأسبوعية"), 20));
        assertFalse(listText(list), listText(list).contains("شريحة"));   // the SIM services are the SIM screens'
        // The number's balance, 350, is filled in by the same lookup that loads the packages.
        assertTrue(text(bounds, R.id.txt_deposit).contains("350"));

        clickItem(list, "باقة مزايا الشهرية");
        // Tapping the row opens a dialog whose button starts the purchase, which then needs the
        // usual confirmation.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_payactive).performClick();
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();

        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تمت العملية بنجاح")));
        // 50000 less 49000 means the monthly package cost 1000.
        assertEquals(49000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        String packages = subscriber("771234567").get("packages").toString();
        // The subscriber's package list must now hold the monthly code and no longer the weekly
        // one.
        assertTrue(packages, packages.contains("YM_PKG_M") && !packages.contains("YM_PKG_W"));
        // After the purchase the app queries the number again and shows a toast when it does.
        assertTrue(host.runUntil(() -> main.getString(R.string.query_made).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void adslFromItsTileChecksTheServiceQueriesTheLineAndPaysThePackage() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View adsl = tab(main, "الإنترنت الأرضي", PayOfferFragment.class);
        // Opening the tile checks the service first and shows whether it is running.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("الخدمة الإنترنت الأرضي تعمل")));
        type(adsl, R.id.txt_num, "01234567");
        clickItem(adsl.findViewById(R.id.Rec_Yem), "باقة 2 ميجا");
        // Choosing a package fills the amount field with its price, 5000, so the amount is not
        // typed.
        assertEquals("5000", text(adsl, R.id.txt_amount));
        adsl.findViewById(R.id.lyl_btn_query).performClick();
        // The line query shows the line's current package and its end date from the server.
        assertTrue(host.runUntil(() -> text(adsl, R.id.txt_pkg_name).equals("باقة 2 ميجا") && text(adsl, R.id.txt_date_off).equals("2024-07-01")));

        adsl.findViewById(R.id.lyl_btn_pay).performClick();
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تمت العملية بنجاح")));
        // 50000 less the 5000 package gives 45000, and the line number is kept on the operation.
        assertEquals(45000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        assertEquals("01234567", lastOperation().get("number").getAsString());
    }

    @Test
    public void anElectricityBillIsQueriedAndPaidFromItsTile() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View bill = tab(main, "الكهرباء والمياه", UtilityBillFragment.class, "سداد فاتورة الكهرباء");
        type(bill, R.id.txt_num, "1001234");
        bill.findViewById(R.id.lyl_btn_query).performClick();
        // The query result shows the bill's due amount, 7500, which is then typed as the amount.
        assertTrue(host.runUntil(() -> text(bill, R.id.txt_result).contains("7500")));

        type(bill, R.id.txt_amount, "7500");
        type(bill, R.id.txt_cust_name, "محمد أحمد");
        bill.findViewById(R.id.lyl_btn_pay).performClick();
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();
        // After the payment the app opens the operation status page. Waiting for it makes sure the
        // server call has finished.
        shown(main, StatusOperationsFragment.class);
        assertEquals(42500, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        // Paying the full amount leaves the first bill on the server with nothing due.
        assertEquals(0, host.server.data().getAsJsonArray("bills").get(0).getAsJsonObject().get("due").getAsDouble(), 0.001);
    }

    @Test
    public void aManualSendListsTheSyncedPackagesChecksTheServiceAndSendsOne() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View bound = tab(main, "الإرسال اليدوي", ManualSendFragment.class);
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("الخدمة باقات الإرسال اليدوي تعمل")));
        // The first package synced from the server is already chosen when the page opens.
        assertEquals("باقة واي 500", text(bound, R.id.btn_bound_type));
        type(bound, R.id.tel, "701234567");
        bound.findViewById(R.id.lyl_btn_pay).performClick();
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();

        shown(main, ChargeReportFragment.class);
        // 50000 less 500 gives 49500, and the operation keeps the package's offer code.
        assertEquals(49500, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        assertEquals("BND_500", lastOperation().get("offer").getAsString());

        // back on the form, the next order is sent and the user leaves before its reply comes
        main.getSupportFragmentManager().popBackStackImmediate();
        View again = shown(main, ManualSendFragment.class).getView();
        type(again, R.id.tel, "701234568");
        again.findViewById(R.id.lyl_btn_pay).performClick();
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();
        // Leaving right after confirming checks that a reply arriving with no screen to show it
        // still completes the order.
        main.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(host.runUntil(() -> "701234568".equals(lastOperation().get("number").getAsString())));
        // The condition never holds, so this only lets any late work run for the bound of 4 before
        // the balance is read.
        host.runUntil(() -> false, 4);
        // 49500 less another 500 gives 49000, so the order was charged exactly once even though
        // the screen was gone.
        assertEquals(49000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aGameCardAsksForThePlayerIdThenIsBoughtAndRecordedAndAnInternetCardAsksForNone() {
        MainActivity main = host.loginAs("agent1", "agent123");
        View cards = tab(main, "بطاقات الألعاب", YemenOffersFragment.class);
        type(cards, R.id.txt_num, "771234567");
        clickItem(cards.findViewById(R.id.Rec_Yem), "شدات ببجي 60");
        // A game card needs a player ID, so tapping it with the field empty sets this error and
        // opens no confirmation.
        assertEquals("ادخل البيانات", error(cards, R.id.layout_player_id_txt));

        type(cards, R.id.txt_player_id, "5123456789");
        clickItem(cards.findViewById(R.id.Rec_Yem), "شدات ببجي 60");
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("تمت العملية بنجاح")));
        // 50000 less 49100 means the card cost 900, and the operation records the provider and the
        // player ID.
        assertEquals(49100, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        JsonObject op = lastOperation();
        assertEquals("ChargingCard", op.get("provider").getAsString());
        assertEquals("5123456789", op.get("player").getAsString());

        main.getSupportFragmentManager().popBackStack();
        // popBackStack is asynchronous, so the test polls until the cards fragment is gone before
        // opening the other tile from the same fragment class.
        assertTrue(host.runUntil(() -> find(main.getSupportFragmentManager(), YemenOffersFragment.class) == null));
        View net = tab(main, "بطاقات الإنترنت", YemenOffersFragment.class);
        type(net, R.id.txt_num, "771234567");
        clickItem(net.findViewById(R.id.Rec_Yem), "كرت إنترنت 1000");
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(host.runUntil(() -> "NET_1000".equals(lastOperation().get("offer").getAsString())));
        // An internet card records no player, and its operation carries a card number and a serial
        // from the server's stock.
        assertFalse(lastOperation().has("player"));
        assertEquals("418273650192 7705-1000-0001", lastOperation().get("card").getAsString() + " " + lastOperation().get("serial").getAsString());
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("كرت إنترنت 1000 للرقم 771234567")));
        type(net, R.id.txt_num, "775550033");   // a second sale of the offer: the stock's next card
        clickItem(net.findViewById(R.id.Rec_Yem), "كرت إنترنت 1000");
        shown(main, PaymentConfirmDialog.class).getView().findViewById(R.id.dialog_button_positive).performClick();
        // The second sale of the same offer must get a different card, the next one in the stock.
        assertTrue(host.runUntil(() -> "529384761203".equals(lastOperation().get("card").getAsString())));
    }

    // ---- helpers ----

    /** Opens the home tile showing the given name and waits for the screen of the given class. */
    private View tab(MainActivity main, String tile, Class<? extends Fragment> screen) {
        // Passing "" makes the page wait pass at once, because every text contains the empty
        // string.
        return tab(main, tile, screen, "");
    }

    /** The same, then waits as a user does for the screen to show its page (that text), which it reads on another thread. */
    private View tab(MainActivity main, String tile, Class<? extends Fragment> screen, String page) {
        host.tapTile(main, tile);
        // The one-element array lets the lambda store the fragment it finds, since a local it
        // captures must be effectively final.
        Fragment[] found = new Fragment[1];
        assertTrue(screen.getSimpleName() + " not shown",
                host.runUntil(() -> (found[0] = find(main.getSupportFragmentManager(), screen)) != null && found[0].getView() != null));
        // A fixed pause for pages that load data after the view exists, before the page text is
        // awaited.
        host.runUntil(() -> false, 4);
        assertTrue(page + " not shown", host.runUntil(() -> textOf(found[0].getView()).contains(page)));
        return found[0].getView();
    }

    /**
     * Polls until a fragment of the class is attached anywhere in the nested fragment managers and
     * has a view, asserts that it was found, and returns it cast to the class. The cast is
     * unchecked but holds, because find matches with isInstance.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(MainActivity main, Class<T> screen) {
        Fragment[] found = new Fragment[1];
        assertTrue(screen.getSimpleName() + " not shown",
                host.runUntil(() -> (found[0] = find(main.getSupportFragmentManager(), screen)) != null && found[0].getView() != null));
        return (T) found[0];
    }

    /**
     * Searches depth-first, each fragment before its children's managers, in the order
     * getFragments returns, and returns the first instance of the class or null.
     */
    private static Fragment find(FragmentManager fm, Class<? extends Fragment> screen) {
        for (Fragment f : fm.getFragments()) {
            if (screen.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager(), screen);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Sets the text and then waits, with a condition that never holds, for the bound of 2. Lookups
     * started by the field's watchers can run before the next step.
     */
    private void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
        host.runUntil(() -> false, 2);
    }

    /**
     * Reads the error of the TextInputLayout with that id. String.valueOf turns a missing error
     * into "null".
     */
    private static String error(View root, int id) {
        return String.valueOf(((com.google.android.material.textfield.TextInputLayout) root.findViewById(id)).getError());
    }

    /**
     * Reads a TextView's text as a String, and a null text becomes "null".
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * Joins the text of every visible TextView in the tree, each followed by a newline. A view
     * that is not visible gives "" for its whole subtree.
     */
    private static String textOf(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(textOf(((android.view.ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /**
     * Takes every queued started activity from the shadow application and returns the class name
     * of the last one that has a component, or "" when none do. The queue is left empty
     * afterwards.
     */
    private String lastStartedActivity() {
        String last = "";
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(host.app).getNextStartedActivity()) != null; )
            if (i.getComponent() != null) last = i.getComponent().getClassName();
        return last;
    }

    /**
     * Returns the server's subscriber row with that number, or null when there is none.
     */
    private JsonObject subscriber(String number) {
        for (JsonElement e : host.server.data().getAsJsonArray("subscribers"))
            if (e.getAsJsonObject().get("number").getAsString().equals(number)) return e.getAsJsonObject();
        return null;
    }

    /**
     * Scrolls to each position and idles the main looper so that row is bound, then joins the text
     * of the bound rows. A row still unbound after the scroll is skipped.
     */
    private String listText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) out.append(textOf(h.itemView));
        }
        return out.toString();
    }

    /** Taps the row showing the text, on its first view that listens for taps. */
    private void clickItem(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && textOf(h.itemView).contains(text)) {
                // The tap goes to the first view in the row, depth-first, that has a click
                // listener. That can be a child view, not the row itself.
                clickable(h.itemView).performClick();
                host.runUntil(() -> false, 2);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Returns the first view, depth-first from the view itself, that has a click listener, or null
     * when none in the subtree has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Counts the server's operations, and gives 0 when the "operations" key is absent, so it works
     * before the first operation.
     */
    private int operations() {
        return host.server.data().has("operations") ? host.server.data().getAsJsonArray("operations").size() : 0;
    }

    /**
     * Returns the last row of the server's operations and fails the test when the list is empty.
     */
    private JsonObject lastOperation() {
        JsonElement last = null;
        for (JsonElement e : host.server.data().getAsJsonArray("operations")) last = e;
        assertNotNull(last);
        return last.getAsJsonObject();
    }
}
