/*
 * Drives the app's report screens end to end under Robolectric. Each test logs in through AppHost,
 * opens a report from its home tile or the drawer, and uses runUntil to wait until the list shows
 * the expected operations. It then acts as a user would: tapping rows, confirming dialogs, picking
 * dates, searching, scrolling and exporting. Assertions read the screen's text and also the stub
 * server's JSON data, so a cancel is checked on the server's operation record and the agent's
 * balance as well as on the row. The helpers find the report list Rec_Yem, lay it out tall enough
 * to hold its rows, and read exported spreadsheets back with POI.
 */
package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import app.payment.PaymentConfirmDialog;
import sydevik.drim2.activity.reports.ReportEm;
import sydevik.drim2.activity.reports.New.AllTransactionsNew;
import sydevik.drim2.activity.reports.New.PrintView;

/**
 * The report jobs from their tiles after a real login, against the stub backend's
 * recorded operations (stub-seed-report.json and what the jobs add).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * The app under test and its stub server, built anew before each test and stopped after it.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // Being static, this flag outlives the previous test's host and activity, so it is cleared
        // by hand before anything is shown.
        PaymentConfirmDialog.isShowing = false;   // a new process: no confirm dialog open
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void chargeReportListsTheOperationsAndCancelsAPendingOne() {
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "تقرير العمليات");
        assertTrue(host.runUntil(() -> listText(main).contains("771112223")));
        String list = listText(main);
        // The message argument is the whole list text, so a failure shows what the report actually
        // held; 773330000 must be filtered out of this report.
        assertTrue(list, list.contains("775551234") && list.contains("712345678") && !list.contains("773330000"));

        clickRow(main, "771112223");
        confirm(main);
        // Operation 6 is the pending one behind 771112223; the test polls the server record,
        // because the cancel request completes asynchronously.
        assertTrue(host.runUntil(() -> "cancelled".equals(operation(6).get("status").getAsString())));
        // The agent starts at 50000, as the refusal test shows when its balance is left unchanged,
        // and cancelling the pending 300 refunds it: 50000 + 300 = 50300.
        assertEquals(50300, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        assertTrue(host.runUntil(() -> rowText(main, "771112223").contains(main.getString(R.string.canceled))));
        assertEquals("تم إلغاء العملية وإعادة المبلغ", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(android.R.id.home);   // export, storage being writable
        // exported() waits for the saved toast and reads every data row after the two header rows
        // it skips.
        List<List<String>> sheet = exported();
        assertEquals(6, sheet.size());   // the report seed's five and the push seed's pending TR-9001
        // The first data row holds whole cells compared exactly, including the running number "1"
        // and amounts formatted with thousands separators.
        assertEquals(List.of("1", "771234567", "يمن موبايل - رصيد", "رصيد يمن موبايل", "1,000", "1,000", "0000", "2024-06-01 09:15:00", "رصيد"), sheet.get(0));
        // Column 6 of the cancelled operation's row is checked by exact cell value.
        assertEquals("3000", row(sheet, "771112223").get(6));
    }

    @Test
    public void aRowTappedInASearchCancelsItsOwnOperation() {
        // Operation 1 is made pending as well, so the test can show that the tap cancels the
        // filtered row's own operation even though the unfiltered list has another pending row at
        // the first position.
        operation(1).addProperty("status", "pending");   // the list's first row is pending too
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "تقرير العمليات");
        assertTrue(host.runUntil(() -> listText(main).contains("771112223")));
        // The search lives in the toolbar's action view, so it is expanded before its SearchView
        // is reached.
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("771112223", false);
        // setQuery is called with submit false, so the list narrows on the text change alone; the
        // test waits until a non-matching number disappears.
        assertTrue(host.runUntil(() -> !listText(main).contains("775551234")));

        clickRow(main, "771112223");   // the one row the search leaves
        confirm(main);
        assertTrue(host.runUntil(() -> "تم إلغاء العملية وإعادة المبلغ".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("cancelled", operation(6).get("status").getAsString());
        // The other pending operation must be untouched, which proves the tap did not act on the
        // unfiltered list's first row.
        assertEquals("pending", operation(1).get("status").getAsString());
    }

    @Test
    public void operationsFlowListsTheProvidersOperationsCancelsAndExports() {
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "سير العمليات");
        assertTrue(host.runUntil(() -> listText(main).contains("771112223")));
        String list = listText(main);
        // This flow shows a provider's operations, including an unsuccessful one, and leaves out
        // 775551234.
        assertTrue(list, list.contains("713334445") && list.contains(main.getString(R.string.unsuccessful)) && !list.contains("775551234"));

        clickRow(main, "771112223");
        confirm(main);
        assertTrue(host.runUntil(() -> rowText(main, "771112223").contains(main.getString(R.string.canceled))));
        assertEquals("cancelled", operation(6).get("status").getAsString());
        assertEquals(50300, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);

        shadowOf(main).clickMenuItem(android.R.id.home);
        List<List<String>> sheet = exported();
        // Four data rows after the two header rows that exported() skips.
        assertEquals(4, sheet.size());
        assertEquals("3000", row(sheet, "771112223").get(6));
        // Column 4 holds the amount in its formatted form.
        assertEquals("1,500", row(sheet, "713334445").get(4));
    }

    @Test
    public void allTransactionsListBetweenPickedDatesWithTotalsAndFilterChips() {
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "التقارير");
        openTile(main, "كل العمليات");
        // Waits until the report list shows the row with that label, which means the
        // all-transactions header has been built.
        assertTrue(host.runUntil(() -> row(main, "تقرير تفصيلي") != null));
        pickDates(main, "2024-06-01", "2024-06-03");
        clickIn(main, R.id.lyl_btn_pay);
        assertTrue(host.runUntil(() -> listText(main).contains("771112223")));
        String list = listText(main);
        assertTrue(list, list.contains("775551234") && list.contains("713334445") && !list.contains("773330000"));
        assertTrue(list, list.contains("4,300"));   // 1000 + 500 + 1000 + 300 + 1500

        // The header's buttons live inside the list as a row, which is why clickIn searches the
        // list rather than the activity.
        clickIn(main, R.id.lyl_filter);   // the chips from report_filter_list: tick "ناجحة"
        AlertDialog chips = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chips.getListView();
        // The chip dialog offers exactly four items.
        assertEquals(4, items.getCount());
        // performItemClick needs a row view, so one is built from the adapter for position 0 and
        // ticked.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        chips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Ticking a chip alone does not rerun the report, so the pay button is pressed again.
        clickIn(main, R.id.lyl_btn_pay);
        assertTrue(host.runUntil(() -> !listText(main).contains("771112223")));
        list = listText(main);
        // With only the ticked status kept, 712345678 drops out and the shown total becomes 2,000.
        assertTrue(list, list.contains("771234567") && list.contains("775551234") && list.contains("2,000") && !list.contains("712345678"));

        clickIn(main, R.id.lyl_btn_query);   // the total report: one row per offer and status
        // The total report replaces the per-operation rows, so the wait ends when a single
        // operation's number is no longer listed.
        assertTrue(host.runUntil(() -> !listText(main).contains("771234567")));
        list = listText(main);
        assertTrue(list, list.contains("باقة مزايا الشهرية") && list.contains("رصيد يمن موبايل"));
    }

    @Test
    public void accountReportAndScratchCardReportListWhatTheServerRecorded() {
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "التقارير");
        openTile(main, "كشف الحساب");
        // The account report header is ready once its pay button exists inside the list.
        assertTrue(host.runUntil(() -> list(main).findViewById(R.id.lyl_btn_pay) != null));
        pickDates(main, "2024-06-01", "2024-06-03");
        clickIn(main, R.id.lyl_btn_pay);
        assertTrue(host.runUntil(() -> listText(main).contains("بنك الكريمي")));
        String list = listText(main);
        // The statement shows the seeded deposits and amounts, each checked as formatted text.
        assertTrue(list, list.contains("20,000") && list.contains("خالد سعيد ناصر") && list.contains("23,000") && list.contains("5,000"));

        // a second card sale of the same day, beside the seeded one
        host.server.data().getAsJsonArray("operations").add(JsonParser.parseString("{\"id\": 950, \"userid\": 101, \"type\": \"card\", \"number\": \"771234567\", \"amount\": 500,"
                + " \"offer\": \"YM_BAL\", \"provider\": \"ChargingCard\", \"date\": \"2024-06-03 15:00:00\", \"status\": \"success\", \"serial\": \"6601-7788-9900\", \"card\": \"741852963012\", \"note\": \"كرت 500\"}"));
        // A RoboMenuItem with the maintenance id stands for the drawer's item, so the activity's
        // navigation handler runs as if it had been tapped.
        android.view.MenuItem maintenance = new org.robolectric.fakes.RoboMenuItem(R.id.nav_maintenance);
        main.onNavigationItemSelected(maintenance);   // the drawer's maintenance page, its scratch-card report
        // The result is not asserted here; if the button never appears, the next line fails on it.
        host.runUntil(() -> main.findViewById(R.id.btn_open_scratch_report) != null, 10);
        main.findViewById(R.id.btn_open_scratch_report).performClick();
        assertTrue(host.runUntil(() -> list(main).findViewById(R.id.lyl_btn_pay) != null));
        pickDates(main, "2024-06-01", "2024-06-03");
        clickIn(main, R.id.lyl_btn_pay);
        assertTrue(host.runUntil(() -> listText(main).contains("كرت 1000")));
        list = listText(main);
        // The scratch-card report lists card sales only, so a non-card operation's number must be
        // absent.
        assertTrue(list, !list.contains("775551234"));
        clickRow(main, "كرت 500");   // a card sale: its cards only
        // The card dialog is read through AppHost.dialogText() until it shows the added sale's
        // card number and serial.
        assertTrue(host.runUntil(() -> AppHost.dialogText().contains("741852963012") && AppHost.dialogText().contains("6601-7788-9900")));
        // The seeded sale's serial must be absent, so the dialog shows one sale's cards rather
        // than the whole day's.
        assertTrue(AppHost.dialogText(), !AppHost.dialogText().contains("5501-2233-4455"));
    }

    @Test
    public void allTransactionsPagesFiltersCancelsPrintsAndExports() throws IOException {
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "كشف العمليات");
        // The tile starts ReportEm, which in turn starts AllTransactionsNew; follow returns the
        // activity each step started.
        host.follow(ReportEm.class);
        AllTransactionsNew report = host.follow(AllTransactionsNew.class);
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("لايوجد بيانات")));   // today: nothing yet

        // The filter is a DialogFragment found later by its tag.
        shadowOf(report).clickMenuItem(R.id.action_filter);   // from 2024-06-01, statuses as ticked
        host.runUntil(() -> report.getSupportFragmentManager().findFragmentByTag("ReportFilterFragment") != null, 10);
        View filter = ((DialogFragment) report.getSupportFragmentManager().findFragmentByTag("ReportFilterFragment")).getView();
        // The month passed is zero-based, as DatePicker.updateDate expects, so 5 is the sixth
        // month.
        pickFilterDate(filter, R.id.layout_txt_date_from, 2024, 5, 1);
        filter.findViewById(R.id.btn_ok).performClick();
        // newest first, a page as long as the services list: the card, the pending order, the package...
        assertTrue(host.runUntil(() -> listText(report).contains("771112223")));
        String list = listText(report);
        // The order is compared through indexOf on the joined text: the card serial comes before
        // the pending order, which comes before the package, so the list is newest first.
        assertTrue(list, list.indexOf("5501-2233-4455") < list.indexOf("771112223") && list.indexOf("771112223") < list.indexOf("775551234")
                && !list.contains("713334445") && !list.contains("773330000"));

        View pending = row(report, "771112223");
        // 300 units of credit at its offer's price of 1
        assertEquals("300 1", ((TextView) pending.findViewById(R.id.txt_unite_count)).getText() + " " + ((TextView) pending.findViewById(R.id.txt_unite_price)).getText());
        pending.findViewById(R.id.lyl_btn_cancel).performClick();
        confirm(report);
        assertTrue(host.runUntil(() -> "cancelled".equals(operation(6).get("status").getAsString())));
        assertEquals(50300, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);
        // Unlike the other reports, which keep the row marked as cancelled, this list drops the
        // cancelled row once the cancel is done.
        assertTrue(host.runUntil(() -> !listText(report).contains("771112223")));

        // the receipt of a successful row
        row(report, "775551234").findViewById(R.id.lyl_btn_print).performClick();
        PrintView print = host.follow(PrintView.class);
        // The receipt is HTML loaded into a WebView, read through the shadow's last
        // loadDataWithBaseURL call.
        String receipt = shadowOf((android.webkit.WebView) print.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(receipt, receipt.contains("775551234") && receipt.contains("باقة مزايا الشهرية") && receipt.contains("#4#") && receipt.contains("سمبل باي"));
        print.findViewById(R.id.btn_export).performClick();   // and its PDF
        // The export announces the PDF's path in a toast, so the wait ends on a toast ending in
        // ".pdf".
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(".pdf")));
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(ShadowToast.getTextOfLatestToast().trim())) {
            // read() must return all five bytes, so a shorter file fails here rather than in the
            // header comparison.
            assertEquals(5, in.read(head));
        }
        // Every PDF file begins with the ASCII header "%PDF-".
        assertEquals("%PDF-", new String(head, java.nio.charset.StandardCharsets.US_ASCII));
        String pdf;   // its text as PDFBox reads it back, presentation forms normalized
        // The file is reopened with PDFBox, and NFKC folds Arabic presentation-form glyphs back
        // into ordinary letters so plain substrings can match.
        try (org.apache.pdfbox.pdmodel.PDDocument document = org.apache.pdfbox.Loader.loadPDF(new File(ShadowToast.getTextOfLatestToast().trim()))) {
            pdf = Normalizer.normalize(new org.apache.pdfbox.text.PDFTextStripper().getText(document), Normalizer.Form.NFKC);
        }
        for (String word : "775551234 باقة مزايا الشهرية سمبل باي ناجحة".split(" ")) {   // word by word: RTL runs may come in visual order
            assertTrue(pdf, pdf.contains(word));
        }
        // Finishing the print screen returns to the report, whose menu the export uses.
        print.finish();

        // export: the server writes the filtered rows, the screen downloads, saves and opens the file
        shadowOf(report).clickMenuItem(R.id.action_export);
        assertTrue(host.runUntil(() -> "تم التحميل بنجاح".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is the download progress dialog, which shows the saved file's path and
        // the open button.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        File saved = new File(((TextView) progress.findViewById(R.id.txt_path)).getText().toString());
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(saved))) {
            Sheet sheet = book.getSheetAt(0);
            // getLastRowNum is zero-based, so 4 means five rows: the header and four operations.
            assertEquals(4, sheet.getLastRowNum());   // header + ops 9, 4, 2, 1 (6 cancelled, 8 not ticked)
            assertEquals("opid", sheet.getRow(0).getCell(0).getStringCellValue());
            // Row 2 is the second operation after the header, and its third cell holds the number.
            assertEquals("775551234", sheet.getRow(2).getCell(2).getStringCellValue());
        }
        progress.findViewById(R.id.btn_open_file).performClick();
        // The open button starts a viewer activity, caught by the application's shadow; its intent
        // carries the xlsx MIME type.
        android.content.Intent open = shadowOf(host.app).getNextStartedActivity();
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", open.getType());
    }

    @Test
    public void aDistributorFiltersTheReportByAUserHeFinds() {
        // A distributor account, whose report can be filtered by one of its users.
        MainActivity main = host.loginAs("dist1", "dist456");
        openTile(main, "بحسب المستخدم والخدمة");
        host.follow(ReportEm.class);
        AllTransactionsNew report = host.follow(AllTransactionsNew.class);
        // This tile opens the report straight onto its filter, so the test waits for the fragment
        // instead of a toast.
        assertTrue(host.runUntil(() -> report.getSupportFragmentManager().findFragmentByTag("ReportFilterFragment") != null));
        View filter = ((DialogFragment) report.getSupportFragmentManager().findFragmentByTag("ReportFilterFragment")).getView();
        pickFilterDate(filter, R.id.layout_txt_date_from, 2024, 5, 1);
        ((android.widget.CompoundButton) filter.findViewById(R.id.chip_search_by_agent_or_user)).setChecked(false);   // users, not agents
        android.widget.AutoCompleteTextView search = filter.findViewById(R.id.txt_userlogname);
        // MyUsersSearch among dist1's users, typed again until its worker answers
        assertTrue(host.actUntil(() -> search.setText("agent"), () -> search.getAdapter() != null && search.getAdapter().getCount() == 1, 20));
        // The suggestion is picked by clicking its lyl_parent view, built from the adapter inside
        // the filter's view.
        search.getAdapter().getView(0, null, (ViewGroup) filter).findViewById(R.id.lyl_parent).performClick();
        filter.findViewById(R.id.btn_ok).performClick();
        // per user and service: agent1's three rows (2,300 / 2,000 / 1,000); dist1's own 2,000 is left out
        assertTrue(host.runUntil(() -> listText(report).contains("agent1")));
        String list = listText(report);
        // Only the chosen user's rows are listed: the sums 2,300 and 1,000 show, and the
        // distributor's own name does not.
        assertTrue(list, list.contains("2,300") && list.contains("1,000") && !list.contains("dist1"));
    }

    @Test
    public void scrollingTheDepositsReportLoadsTheServersNextPage() {
        // Ids 101 to 135 with amounts 100 to 3500; with the seeded deposit they make 36 deposits.
        for (int i = 1; i <= 35; i++) {   // 36 deposits in all: more than one page of 30
            JsonObject deposit = JsonParser.parseString("{\"id\": " + (100 + i) + ", \"userid\": 101, \"type\": \"deposit\", \"number\": \"\", \"amount\": " + (100 * i)
                    + ", \"offer\": \"\", \"provider\": \"بنك التضامن\", \"date\": \"2024-06-05 10:00:00\", \"status\": \"success\"}").getAsJsonObject();
            host.server.data().getAsJsonArray("operations").add(deposit);
        }
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "الإيداعات");
        host.follow(ReportEm.class);
        AllTransactionsNew report = host.follow(AllTransactionsNew.class);
        assertTrue(host.runUntil(() -> report.getSupportFragmentManager().findFragmentByTag("ReportFilterFragment") != null));   // it opens on its filter
        View filter = ((DialogFragment) report.getSupportFragmentManager().findFragmentByTag("ReportFilterFragment")).getView();
        pickFilterDate(filter, R.id.layout_txt_date_from, 2024, 5, 1);
        filter.findViewById(R.id.btn_ok).performClick();
        // The 35th deposit's 3500 is shown as 3,500 once the first page is in.
        assertTrue(host.runUntil(() -> listText(report).contains("3,500")));   // newest first: the 35th deposit
        // The first page holds exactly 30 rows.
        assertEquals(30, list(report).getAdapter().getItemCount());
        // No explicit scroll is made: the wait repeatedly lays the list out through listText, and
        // the test expects this to fetch the next page that holds the seeded 20,000 deposit.
        assertTrue(host.runUntil(() -> listText(report).contains("20,000")));   // scrolled to the end: the seeded deposit
        // At least the 36 deposits are expected once the second page is appended.
        assertTrue(list(report).getAdapter().getItemCount() >= 36);
    }

    @Test
    public void theServersRefusalsAreShown() {
        MainActivity main = host.loginAs("agent1", "agent123");
        openTile(main, "تقرير العمليات");
        assertTrue(host.runUntil(() -> listText(main).contains("771112223")));
        // The server record changes after the list was loaded, so the screen still offers the
        // cancel and the server's answer decides.
        operation(6).addProperty("status", "success");   // carried out meanwhile: no longer cancellable
        clickRow(main, "771112223");
        confirm(main);
        assertTrue(host.runUntil(() -> "لا يمكن إلغاء العملية بعد تنفيذها".equals(ShadowToast.getTextOfLatestToast())));
        // The refused cancel leaves the balance at its starting 50000.
        assertEquals(50000, host.serverUser("agent1").get("balance").getAsDouble(), 0.001);

        // Pops the report fragment to return to the tile grid, then waits until the tile is shown
        // again.
        main.getSupportFragmentManager().popBackStack();
        host.runUntil(() -> row(main, "كشف العمليات") != null, 10);
        openTile(main, "كشف العمليات");
        host.follow(ReportEm.class);
        AllTransactionsNew report = host.follow(AllTransactionsNew.class);
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("لايوجد بيانات")));
        shadowOf(report).clickMenuItem(R.id.action_export);   // today's report is empty: nothing to export
        // With no rows loaded, the export stops at a toast and writes no file.
        assertTrue(host.runUntil(() -> "لا توجد بيانات للتصدير".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- helpers: the screen as the user meets it ----

    /** Picks a day in a report filter's date field (its calendar icon opens the date dialog). */
    private void pickFilterDate(View filter, int field, int year, int month, int day) {
        // the filter wires its icons only once its lists are read on its worker: tap until a new date dialog opens
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The earlier dialog is compared by identity, so only a newly opened, showing dialog that
        // contains a DatePicker counts; the tap is retried up to the limit of 2.
        assertTrue("the date icon opens no date dialog: the filter is not wired", host.actUntil(
                filter.findViewById(field).findViewById(com.google.android.material.R.id.text_input_end_icon)::performClick,
                () -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                        && findDatePicker(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()) != null, 2));
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The month passed in is zero-based, as updateDate expects.
        findDatePicker(picker.getWindow().getDecorView()).updateDate(year, month, day);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // A condition that never holds simply lets the host run to its limit, so the chosen date
        // reaches the filter field.
        host.runUntil(() -> false, 1);
    }

    /**
     * Depth-first search that returns the first DatePicker under the view, or null if there is
     * none.
     */
    private static android.widget.DatePicker findDatePicker(View v) {
        if (v instanceof android.widget.DatePicker) return (android.widget.DatePicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.DatePicker p = findDatePicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    /** Picks the report header's from and to dates in its date dialogs. */
    private void pickDates(MainActivity main, String from, String to) {
        // From is picked before to; each tap opens the picker library's dialog, which pick() finds
        // by its tag.
        clickIn(main, R.id.lyl_date_from);
        pick(main, from);
        clickIn(main, R.id.lyl_date_to);
        pick(main, to);
    }

    private void pick(MainActivity main, String day) {
        // The picker is a fragment added under the tag "Datepickerdialog", so the test waits for
        // it to be added before using it.
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null, 10);
        DatePickerDialog picker = (DatePickerDialog) main.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        String[] ymd = day.split("-");
        // The string is split as year-month-day, and the month is lowered by one to be zero-based,
        // so "06" becomes 5.
        picker.onDayOfMonthSelected(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // Choosing a day does not deliver it; the dialog's OK button passes the date to the
        // screen.
        picker.getView().findViewById(R.id.mdtp_ok).performClick();
        host.runUntil(() -> false, 2);
    }

    /** Clicks the view with that id inside the shown list (the report header's buttons). */
    private void clickIn(Activity main, int id) {
        // The id is looked up inside the laid-out list, because the report header is one of its
        // rows.
        View v = list(main).findViewById(id);
        // The failure message lists the list's text, so a missing button shows what the screen
        // held instead.
        if (v == null) throw new AssertionError("no view " + id + " in\n" + listText(main));
        v.performClick();
        // Lets the click's work run, since a click often starts a request answered later.
        host.runUntil(() -> false, 2);
    }

    /** The data rows of the .xlsx the last export wrote (its path is in the saved toast), read back with POI. */
    private List<List<String>> exported() {
        // The saved toast carries the file's path, so the test waits for it before reading.
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("تم الحفظ بأسم")));
        // Stripping the fixed saved-as phrase from the toast leaves the path, and trim removes any
        // leftover spaces.
        File file = new File(ShadowToast.getTextOfLatestToast().replace(" تم الحفظ بأسم ", "").trim());
        List<List<String>> rows = new ArrayList<>();
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(file))) {
            Sheet sheet = book.getSheetAt(0);
            // Rows 0 and 1 are skipped as the sheet's header rows, so index 0 of the result is the
            // first data row.
            for (int r = 2; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                // Rows with no first cell are skipped, so blank or footer-like rows do not count
                // toward the sizes the tests assert.
                if (row == null || row.getCell(0) == null) continue;
                List<String> cells = new ArrayList<>();
                // Missing cells become empty strings, which keeps column positions aligned for
                // get(6) and get(4).
                for (int c = 0; c < row.getLastCellNum(); c++) cells.add(row.getCell(c) == null ? "" : row.getCell(c).getStringCellValue());
                rows.add(cells);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return rows;
    }

    private static List<String> row(List<List<String>> sheet, String contained) {
        // List.contains uses equals, so the match is on a whole cell value, not a substring.
        for (List<String> row : sheet) if (row.contains(contained)) return row;
        throw new AssertionError("no row with " + contained + " in " + sheet);
    }

    /** Clicks the home grid's tile with that name, as a user's tap would. */
    private void openTile(MainActivity main, String name) {
        host.tapTile(main, name);
        // Lets the opened screen load its data before the caller continues.
        host.runUntil(() -> false, 4);
    }

    /** The shown list (Rec_Yem), all its rows laid out. */
    private RecyclerView list(Activity main) {
        RecyclerView list = main.findViewById(R.id.Rec_Yem);
        // An exact 1080 by 30000 size makes the RecyclerView lay out far more rows than a phone
        // screen would, so rows are children that row() can find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list;
    }

    private String listText(Activity main) {
        RecyclerView list = main.findViewById(R.id.Rec_Yem);
        // Returns empty rather than failing, so runUntil can keep polling before the list or its
        // adapter exists.
        if (list == null || list.getAdapter() == null) return "";
        StringBuilder text = new StringBuilder();
        AppHost.collect(list(main), text);
        return text.toString();
    }

    private String rowText(Activity main, String contained) {
        // A missing row yields empty text, so contains() checks simply stay false while polling.
        View row = row(main, contained);
        StringBuilder text = new StringBuilder();
        if (row != null) AppHost.collect(row, text);
        return text.toString();
    }

    /**
     * Compares collected text by substring and returns the first matching child in layout order,
     * or null if none matches.
     */
    private View row(Activity main, String contained) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            AppHost.collect(list.getChildAt(i), text);
            if (text.toString().contains(contained)) return list.getChildAt(i);
        }
        return null;
    }

    private void clickRow(Activity main, String contained) {
        View row = row(main, contained);
        // The failure message includes the list's text, so a missing row shows what was there.
        if (row == null) throw new AssertionError("no row with " + contained + " in\n" + listText(main));
        row.performClick();
        host.runUntil(() -> false, 2);
    }

    /** Confirms the confirm dialog shown over the screen. */
    private void confirm(AppCompatActivity main) {
        // Polls until a dialog fragment has a view, because the confirm dialog is added after the
        // tap's work runs.
        host.runUntil(() -> dialog(main) != null);
        // Clicks the positive button inside the dialog's own view.
        dialog(main).getView().findViewById(R.id.dialog_button_positive).performClick();
    }

    private static DialogFragment dialog(AppCompatActivity main) {
        // Returns the first DialogFragment that has a view; fragments not yet created, or already
        // destroyed, are passed over.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null) return (DialogFragment) f;
        return null;
    }

    /**
     * Looks an operation up in the stub server's data by its id, returning null if none matches;
     * tests both read and set its status through it.
     */
    private JsonObject operation(long id) {
        for (JsonElement e : host.server.data().getAsJsonArray("operations"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }
}
