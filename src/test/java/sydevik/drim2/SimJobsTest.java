/*
 * Drives the app's SIM screens end to end under Robolectric, with a fresh AppHost and a logged-in
 * activity for every test. Each test taps a home tile, fills the form, feeds in gallery picks and
 * barcode scans by hand, and confirms the payment dialog. It then checks the screen, the stub
 * server's operations list and the user's balance, and sometimes the local draft table read
 * through DB_Sim. Every helper that changes the UI is followed by host.runUntil, so queued work
 * and server answers settle before the next assertion. The tests depend on that tap, wait, confirm
 * order.
 */
package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import app.operations.CartFragment;
import app.ui.HomeFragment;
import app.ui.ReplaceSimFragment;
import app.ui.SimFormFragment;
import sydevik.drim2.databases_models.DB_Sim;
import sydevik.drim2.activity.BarCode;

/**
 * The SIM order jobs from their home tiles against the stub backend: a new number's
 * order and draft, a SIM replacement, and the service cart's drafts and operations.
 */
// the legacy graphics shadows cannot decode a picked image file (ImageView.setImageURI); native ones do, as a device
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SimJobsTest {
    /**
     * Two 20-digit SIM numbers that differ only in their last four digits. Draft rows are told
     * apart by these numbers.
     */
    private static final String UIM = "89967012345678901234";
    private static final String OTHER_UIM = "89967012345678905678";
    /**
     * Both are rebuilt in setUp for every test. Every helper finds its views and fragments through
     * main, the activity returned by the login.
     */
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() {
        host = new AppHost();
        // a new process: FileProvider keeps its paths, under the previous test's folders, in a static
        ((Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // the device plays its sounds: the scanner's beep is a raw resource
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The login comes last, so the activity it returns starts with the FileProvider cache
        // already emptied and media playback already stubbed.
        main = host.loginAs("agent1", "agent123");
    }

    @After
    public void tearDown() {
        // setUp builds a new AppHost for every test, so this one is stopped after each test,
        // whether it passed or failed.
        host.stop();
    }

    @Test
    public void newNumberIsOrderedWithItsImagesAndScannedSimAndOpensTheCart() {
        openTile("رقم جديد", SimFormFragment.class);
        // These checks poll instead of asserting at once, because the price and the service dialog
        // appear only after the new screen's queued work has run.
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("قيمة الخط :1500")));   // the price, shown
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("الخدمة يمن موبايل - رقم جديد تعمل")));
        fillNewNumber();
        pickImage(R.id.btn_card);
        pickImage(R.id.btn_deal);
        scan(R.id.btnbarcode, UIM);
        // The scanned 20 digits come back as four dash-separated groups of five:
        // 89967012345678901234 becomes 89967-01234-56789-01234.
        assertEquals("89967-01234-56789-01234", text(R.id.txt_uim));

        click(R.id.lyl_btn_pay);
        confirm();
        assertTrue(host.runUntil(() -> current() instanceof CartFragment));
        // The dialog text is passed as the assertion message, so a failure shows what the dialog
        // actually said.
        assertTrue(AppHost.dialogText(), AppHost.dialogText().contains("تم إستلام الطلب وهو قيد التنفيذ"));

        JsonObject op = lastOperation();
        assertEquals("pending", op.get("status").getAsString());
        assertEquals(UIM, op.get("number").getAsString());
        assertEquals("سالم", op.getAsJsonObject("order").get("first_name").getAsString());
        // The starting balance of 50000 minus the 1500 shown on the form gives 48500. The delta is
        // there because the balance is read as a double.
        assertEquals(50000 - 1500, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void newNumberFormRefusesAnEmptyFieldAndShowsTheServersRefusal() {
        // Taken before any action, so the later check counts only what this test adds.
        int recorded = operations().size();
        openTile("رقم جديد", SimFormFragment.class);
        assertTrue(host.runUntil(() -> text(R.id.txt_cost).contains("1500")));
        fillNewNumberWithImages(UIM);
        setText(R.id.txt_frist_name, "");
        click(R.id.lyl_btn_pay);
        assertEquals("يرجي ادخال الاسم الاول", String.valueOf(((TextInputLayout) main.findViewById(R.id.layout_txt_firstName)).getError()));
        assertNull(dialogView());

        // the balance no longer covers the SIM's price: the server refuses and the form says so
        host.serverUser("agent1").addProperty("balance", 1000);
        setText(R.id.txt_frist_name, "سالم");
        click(R.id.lyl_btn_pay);
        confirm();
        assertTrue(host.runUntil(() -> text(R.id.txt_result).equals("الرصيد غير كاف لإتمام الطلب")));
        assertTrue(current() instanceof SimFormFragment);
        // The refusal must leave no trace: the same number of operations and the same 1000
        // balance.
        assertEquals(recorded, operations().size());
        assertEquals(1000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void simReplacementIsDraftedThenOrderedFromTheCartWithTheIdImageAndScannedSim() {
        openTile("بدل فاقد", ReplaceSimFragment.class);
        assertTrue(host.runUntil(() -> text(R.id.txt_price).contains("1000")));
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("الخدمة يمن موبايل - بدل فاقد تعمل")));
        setText(R.id.edt_phone, "7712345678");
        setText(R.id.edt_full_name, "سالم محمد علي الحداد");
        setText(R.id.edt_id_number, "01010123456");
        // the edit button on the ID card's photo picks it, and the photo shows the picked image
        assertNull(((ImageView) main.findViewById(R.id.img_id_card)).getDrawable());
        pickImage(R.id.fab_id_image);
        assertNotNull(((ImageView) main.findViewById(R.id.img_id_card)).getDrawable());
        scan(R.id.btn_scan_barcode, UIM);
        assertEquals("89967-01234-56789-01234", text(R.id.edt_sim_number));

        // the page's number length is 9: a longer number is refused on the screen
        click(R.id.lyl_btn_pay);
        assertEquals(" يرجى إدخال رقم الهاتف كاملا ", String.valueOf(((TextInputLayout) main.findViewById(R.id.til_phone)).getError()));
        assertNull(dialogView());
        // Nine digits, the length the page accepts.
        setText(R.id.edt_phone, "771234567");

        // kept as a draft, then opened from the cart's drafts and sent from there
        click(R.id.lyl_btn_query);
        assertTrue(AppHost.dialogText().contains("تم الحفظ بنجاح"));
        assertEquals("", text(R.id.edt_phone));
        back(HomeFragment.class);
        openTile("سلة الخدمات", CartFragment.class);
        click(R.id.nav_sim_temp);
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("شريحة بدل فاقد")));
        // clickInList takes the first visible match. With a single draft, that is its row.
        clickInList(R.id.lyl_view);
        assertTrue(host.runUntil(() -> current() instanceof ReplaceSimFragment
                && text(R.id.edt_sim_number).equals("89967-01234-56789-01234")));
        assertEquals("سالم محمد علي الحداد", text(R.id.edt_full_name));
        assertNotNull(((ImageView) main.findViewById(R.id.img_id_card)).getDrawable());
        click(R.id.lyl_btn_pay);
        confirm();
        assertTrue(host.runUntil(() -> current() instanceof CartFragment));
        JsonObject op = lastOperation();
        assertEquals("sim_replace", op.get("type").getAsString());
        assertEquals("771234567", op.get("number").getAsString());
        assertEquals(UIM, op.getAsJsonObject("order").get("uim").getAsString());
        assertEquals("pending", op.get("status").getAsString());
        assertEquals(50000 - 1000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);

        // the draft it came from is deleted from the cart's drafts
        click(R.id.nav_sim_temp);
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("شريحة بدل فاقد")));
        clickInList(R.id.lyl_delete);
        confirm();
        assertEquals("تم الحذف بنجاح", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Counts every row in the table whatever its status, so the delete removed the row itself.
        assertEquals(0, DB_Sim.getInstance().GetCount("SELECT count(*) as counts FROM opd_sim", null));
    }

    @Test
    public void aDraftIsSavedListedInTheCartOpenedForEditingAndSent() {
        int recorded = operations().size();
        openTile("رقم جديد", SimFormFragment.class);
        assertTrue(host.runUntil(() -> text(R.id.txt_cost).contains("1500")));
        // two drafts: another SIM's first, then this one, which the cart lists on top
        for (String uim : new String[]{OTHER_UIM, UIM}) {
            fillNewNumberWithImages(uim);
            click(R.id.lyl_btn_query);
            assertTrue(AppHost.dialogText().contains("تم الحفظ بنجاح"));
            assertEquals("", text(R.id.txt_frist_name));
        }
        assertEquals(recorded, operations().size());

        back(HomeFragment.class);
        openTile("سلة الخدمات", CartFragment.class);
        click(R.id.nav_sim_temp);
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("شريحة يمن موبايل جديدة")));
        // Newest first: UIM was saved last, so it heads the list.
        assertEquals(Arrays.asList(UIM, OTHER_UIM), draftRows());

        clickInList(R.id.lyl_view);
        assertTrue(host.runUntil(() -> current() instanceof SimFormFragment && text(R.id.txt_frist_name).equals("سالم")));
        assertEquals("89967-01234-56789-01234", text(R.id.txt_uim));
        back(CartFragment.class);

        // The send button in the first row, which belongs to UIM's draft.
        clickInList(R.id.lyl_send);
        confirm();
        assertTrue(host.runUntil(() -> operations().size() == recorded + 1));
        JsonObject op = lastOperation();
        assertEquals("sim_new", op.get("type").getAsString());
        assertEquals("الحداد", op.getAsJsonObject("order").get("last_name").getAsString());
        // The sent draft is not removed from opd_sim. Its status column becomes "3", and the
        // counts below depend on that.
        assertTrue(host.runUntil(() -> DB_Sim.getInstance().GetCount(
                "SELECT count(*) as counts FROM opd_sim WHERE status = ?", new String[]{"3"}) == 1));
        // the sent draft leaves the list; a delete then takes the other draft, not the sent one
        assertTrue(host.runUntil(() -> draftRows().equals(Arrays.asList(OTHER_UIM))));
        clickInList(R.id.lyl_delete);
        confirm();
        assertEquals("تم الحذف بنجاح", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.runUntil(() -> draftRows().isEmpty()));
        assertEquals(1, DB_Sim.getInstance().GetCount("SELECT count(*) as counts FROM opd_sim WHERE status = ?", new String[]{"3"}));
        // After the delete, one row is left in total, and it is the sent one with status "3".
        assertEquals(1, DB_Sim.getInstance().GetCount("SELECT count(*) as counts FROM opd_sim", null));
    }

    @Test
    public void aDraftSentAgainWhileItsRequestIsPendingIsOrderedOnce() {
        int recorded = operations().size();
        openTile("رقم جديد", SimFormFragment.class);
        assertTrue(host.runUntil(() -> text(R.id.txt_cost).contains("1500")));
        fillNewNumberWithImages(UIM);
        click(R.id.lyl_btn_query);
        back(HomeFragment.class);
        openTile("سلة الخدمات", CartFragment.class);
        click(R.id.nav_sim_temp);
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("شريحة يمن موبايل جديدة")));

        clickInList(R.id.lyl_send);
        assertTrue(host.runUntil(() -> dialogView() != null, 20));
        dialogView().findViewById(R.id.dialog_button_positive).performClick();   // the request goes out
        // Runs the fragment transactions directly instead of letting the host loop run, so the
        // dialog closes while the server's answer is still unread.
        main.getSupportFragmentManager().executePendingTransactions();   // its dialog closes; its answer is not read yet
        clickInList(R.id.lyl_send);   // send tapped again before the answer
        // The second tap may or may not open a dialog. It is confirmed only if it does, so the
        // test holds either way.
        if (dialogView() != null) confirm();
        assertTrue(host.runUntil(() -> draftRows().isEmpty()));
        // This condition is never true, so the full limit of 4 is spent. Any late duplicate
        // request has time to reach the server before the count is taken.
        host.runUntil(() -> false, 4);
        assertEquals(recorded + 1, operations().size());
        // One charge of 1500 only.
        assertEquals(50000 - 1500, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void theCartListsTheServersOperationsAndCancelsAPendingOne() {
        // a new-number order of today, still pending, as the SIM service records it
        JsonObject order = new JsonObject();
        order.addProperty("id", 900);
        order.addProperty("userid", 101);
        order.addProperty("type", "sim_new");
        order.addProperty("number", UIM);
        order.addProperty("amount", 1500);
        order.addProperty("offer", "ym_new_sim");
        // The date uses the yyyy-MM-dd HH:mm:ss pattern and the current time.
        order.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.addProperty("status", "pending");
        operations().add(order);
        host.serverUser("agent1").addProperty("balance", 48500);

        openTile("سلة الخدمات", CartFragment.class);
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains(UIM)));
        assertTrue(AppHost.screenText(main).contains("شريحة يمن موبايل جديدة"));
        tapText(UIM);
        confirm();
        // order is the same object that was added to the server's array, so the server's status
        // change shows through this reference.
        assertTrue(host.runUntil(() -> "cancelled".equals(order.get("status").getAsString())));
        assertEquals(50000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        assertTrue(host.runUntil(() -> "تم إلغاء العملية وإعادة المبلغ".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void aFailedOrderIsRepeatedFromTheCartInItsFormFilledFromTheServer() {
        JsonObject order = new JsonObject();
        order.addProperty("id", 901);
        order.addProperty("userid", 101);
        order.addProperty("type", "sim_new");
        order.addProperty("opcatID", "13");
        order.addProperty("number", UIM);
        order.addProperty("amount", 1500);
        order.addProperty("offer", "ym_new_sim");
        order.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.addProperty("status", "failed");
        JsonObject form = new JsonObject();
        form.addProperty("first_name", "سالم");
        form.addProperty("uim", UIM);
        order.add("order", form);
        operations().add(order);

        openTile("سلة الخدمات", CartFragment.class);
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains(UIM)));
        tapText(UIM);
        confirm();
        // Found by fragment tag instead of through current().
        assertTrue(host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("NewNumber") instanceof SimFormFragment));
        assertTrue(host.runUntil(() -> "سالم".equals(((TextView) main.findViewById(R.id.txt_frist_name)).getText().toString())));
    }

    // ---- the user's steps ----

    private void fillNewNumber() {
        setText(R.id.txt_frist_name, "سالم");
        setText(R.id.txt_second_name, "محمد");
        setText(R.id.txt_thrid_name, "علي");
        setText(R.id.txt_family_name, "الحداد");
        setText(R.id.txt_id_num, "01010123456");
        setText(R.id.releaseplace, "صنعاء");
        setText(R.id.birthplace, "تعز");
        setText(R.id.txt_place, "صنعاء - حدة");
        setText(R.id.txt_address, "شارع حدة");
        setText(R.id.txt_num_contract, "1234567");
        setText(R.id.txt_txt_birth_date, "1990-05-07");
        setText(R.id.txt_release_date, "2020-01-15");
        // choose also fires the dropdown's item listener, the way a real tap on an item would.
        choose(R.id.txt_nationality, "اليمن");
        choose(R.id.txt_gender, "ذكر");
        choose(R.id.txt_id_type, "بطاقة شخصية");
    }

    /**
     * Types the SIM number instead of scanning it. The draft tests use this to save several SIMs
     * quickly.
     */
    private void fillNewNumberWithImages(String uim) {
        fillNewNumber();
        pickImage(R.id.btn_card);
        pickImage(R.id.btn_deal);
        setText(R.id.txt_uim, uim);
    }

    /** Taps the home grid's tile with this name and waits for the screen it opens. */
    private <T extends Fragment> T openTile(String name, Class<T> screen) {
        // The cast comes after the assertion, so it runs only once the expected screen is current.
        host.tapTile(main, name);
        assertTrue(host.runUntil(() -> screen.isInstance(current())));
        return screen.cast(current());
    }

    /** What the user picks in the gallery: the picker's result handed back as the system would. */
    private void pickImage(int button) {
        click(button);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        // The button id is used as the last path segment, so each button gets its own content URI.
        Uri picked = Uri.parse("content://media/external/images/media/" + button);
        // Registers the PNG bytes so that opening this URI through the content resolver returns
        // them.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The condition is already true. Like the other helpers, this gives the host a short turn
        // before the next step.
        host.runUntil(() -> true, 1);
    }

    /** Opens the scanner, lets it decode the code and returns to the form. */
    private void scan(int button, String code) {
        click(button);
        // Pausing main before the scanner starts, and resuming it after the scanner finishes,
        // follows the order a device would give the form. onPostResume is protected, so it is
        // called through reflection.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        BarCode scanner = host.follow(BarCode.class);
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.CODE_128));
        // Handing over a decoded CODE_128 result must make the scanner finish by itself.
        assertTrue(scanner.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
        host.runUntil(() -> true, 1);
    }

    /** Turns on the confirm switch of the payment dialog and presses its confirm button. */
    private void confirm() {
        assertTrue(AppHost.dialogText(), host.runUntil(() -> dialogView() != null, 20));
        View dialog = dialogView();
        CompoundButton sure = dialog.findViewById(R.id.confirm);
        // Some dialogs have no confirm switch, so it is set only when present.
        if (sure != null) sure.setChecked(true);
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        host.runUntil(() -> true, 1);
    }

    private View dialogView() {
        // The dialog is recognised as a DialogFragment whose view contains the positive button.
        // null means no such dialog is open, which some tests assert.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.dialog_button_positive) != null)
                return f.getView();
        return null;
    }

    private Fragment current() {
        // The fragment in content_frame is the screen on show.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void choose(int id, String item) {
        AutoCompleteTextView field = main.findViewById(id);
        // Passing false keeps the dropdown's filter from opening a popup.
        field.setText(item, false);
        // Calls the listener as a tap on position 0 would, with null views and id 0. The listener
        // must not depend on those arguments.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private void setText(int id, String value) {
        ((TextView) main.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return String.valueOf(((TextView) main.findViewById(id)).getText());
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        host.runUntil(() -> true, 1);
    }

    /** The back button, until the screen below shows again. */
    private void back(Class<? extends Fragment> below) {
        // popBackStack is asynchronous, so the helper waits until the screen below is the current
        // one.
        main.getSupportFragmentManager().popBackStack();
        assertTrue(host.runUntil(() -> below.isInstance(current())));
    }

    private JsonObject lastOperation() {
        // Takes the newest operation as the last element. An empty list makes get(-1) throw.
        return operations().get(operations().size() - 1).getAsJsonObject();
    }

    /** The server's one list of recorded operations. */
    private JsonArray operations() {
        // Creates the empty array the first time it is used, so tests can count or append before
        // the server has recorded anything.
        if (!host.server.data().has("operations")) host.server.data().add("operations", new JsonArray());
        return host.server.data().getAsJsonArray("operations");
    }

    /** Taps the main area of the operations row showing this text. */
    private void tapText(String shown) {
        // Finds the first shown TextView whose text exactly equals the given string.
        View row = find(main.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView && shown.contentEquals(((TextView) v).getText()));
        assertNotNull(AppHost.screenText(main), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.lyl_main).performClick();
        host.runUntil(() -> true, 1);
    }

    /** The SIM numbers of the draft rows on screen, top to bottom. */
    private List<String> draftRows() {
        List<String> uims = new ArrayList<>();
        // The predicate records each visible send button and returns false, so find walks the
        // whole tree. The depth-first order gives the rows top to bottom.
        find(main.getWindow().getDecorView(), v -> {
            if (v.getId() == R.id.lyl_send && v.isShown()) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                uims.add(String.valueOf(((TextView) row.findViewById(R.id.txt_uim)).getText()));
            }
            return false;
        });
        return uims;
    }

    /** Taps the view with this id in the first row of the list on screen. */
    private void clickInList(int id) {
        // The first match in depth-first order, which is the topmost visible row.
        View row = find(main.getWindow().getDecorView(), v -> v.getId() == id && v.isShown());
        assertNotNull(row);
        row.performClick();
        host.runUntil(() -> true, 1);
    }

    /**
     * A depth-first search that checks a view before its children. It returns the first match, or
     * null if nothing matches.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    /** A small real PNG, as a camera or gallery would hand over. */
    private static byte[] png() {
        try {
            // A 40 by 30 RGB image with a single red pixel at (5, 5), enough for the image view to
            // decode a real picture.
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            image.setRGB(5, 5, 0xff0000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            // Wrapped as unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
