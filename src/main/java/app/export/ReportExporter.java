/*
 * Writes a list of report records to a spreadsheet file on a background thread and then tells the
 * user how it went. The constructor stores its inputs, normalizes the report type and starts
 * ExportTask at once, so creating an instance is what runs the export. doInBackground builds a
 * workbook in memory: a date row, a header row taken from one of four static header arrays, one
 * data row per record and a total row. It writes the workbook to the given file and returns "1",
 * or returns null on any failure. onPostExecute runs on the UI thread, hides progressView and
 * shows a toast and, while the activity is still live, a dialog that can open the saved file.
 */
package app.export;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.DialogBuilder;

import sydevik.drim2.app.App;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.report.AccountsRep;
import sydevik.drim2.model_data.report.BalanceforUserAgent;
import sydevik.drim2.model_data.report.OpsRep;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * All state is set once in the constructor and is then only read by the inner task through the
 * enclosing instance; the class exposes nothing beyond the constructor.
 */
public class ReportExporter {
    /**
     * Every element must be the model class that matches reportType (OpsRep for 1, 10 and 40,
     * AccountsRep for 12, BalanceforUserAgent for 13), because the row loops cast each one without
     * checking and onPreExecute reads the first element.
     */
    private List<IReport> reports;
    private AppCompatActivity activity;
    private String startDate, endDate;
    private String sheetName;
    /**
     * Holds the normalized value; only 1, 10, 12, 13 and 40 select a header and row layout, and
     * any other value gives a sheet with just the date row and a zero total.
     */
    private int reportType;
    /**
     * The caller shows this view before the export; it is hidden only from onPostExecute, either
     * when the activity is not finishing or when handling the result throws.
     */
    View progressView;
    /**
     * Destination that FileOutputStream overwrites; its absolute path also appears in the success
     * toast and is passed to the open-file action.
     */
    private File file;

    /**
     * The constructor has side effects: it assigns every field and then starts the export, so no
     * field is unset when the task reads it. Example: a reportType of 27 is stored as 1 and
     * exported with the nine defaultHeaders columns.
     */
    public ReportExporter(AppCompatActivity activity, List<IReport> reports, File file, String startDate,
                          String endDate, String sheetName,
                          int reportType, View progressView) {
        this.activity = activity;
        this.reports = reports;
        this.file = file;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sheetName = sheetName;
        // the charge report (11), scratch cards (26) and operations flow (27) list OpsRep rows, as 1 does
        this.reportType = reportType == 11 || reportType == 26 || reportType == 27 ? 1 : reportType;
        this.progressView = progressView;

        // A new ExportTask is created for each exporter because an AsyncTask instance can execute
        // only once; the "0" argument is never read by doInBackground.
        ExportTask exportTask = new ExportTask();
        // AsyncTask requires execute to be called on the main thread, so this constructor must
        // also run there.
        exportTask.execute("0");
    }

    /**
     * Builds the workbook and writes the file off the UI thread, then reports back through a
     * String: "1" when the file was written, null on every failure path.
     */
    public class ExportTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... as) {
            try {
                try {
                    // xlsx on API 21+, legacy xls otherwise
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            // XSSFWorkbook holds the whole sheet in memory until the write at the
                            // end.
                            Workbook workbook = new XSSFWorkbook();
                            workbook.getCreationHelper();
                            Sheet sheet = workbook.createSheet(sheetName);
                            Font headerFont = workbook.createFont();
                            headerFont.setFontHeightInPoints((short) 11);
                            headerFont.setColor(IndexedColors.GREEN.getIndex());

                            // Row 0 holds only a caption joining startDate and endDate, placed in
                            // column 2. The header goes in row 1 and data starts at row 2.
                            Row dateRow = sheet.createRow(0);
                            Cell dateCell = dateRow.createCell(2);
                            dateCell.setCellValue(" من تاريخ : " + startDate + " إلى تاريخ : " + endDate);

                            Row headerRow = sheet.createRow(1);
                            // The non-short-circuit | on two plain int comparisons gives the same
                            // result as ||. Each header array has as many entries as the matching
                            // row loop writes cells, so a column added to one must also be added
                            // to the other.
                            if (reportType == 1 | reportType == 10) {
                                for (int i = 0; i < defaultHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue(defaultHeaders[i]);
                                }
                            } else if (reportType == 40) {
                                for (int i = 0; i < opsHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue(opsHeaders[i]);
                                }
                            } else if (reportType == 12) {
                                for (int i = 0; i < accountHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue((accountHeaders[i]));
                                }
                            } else if (reportType == 13) {
                                for (int i = 0; i < balanceHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue((balanceHeaders[i]));
                                }
                            }
                            // rowNumber advances once per record, so record k (counting from 0)
                            // lands on sheet row k + 2. total sums payment amounts only for the
                            // OpsRep layouts; for 12 and 13 it stays 0.
                            int rowNumber = 2;
                            double total = 0;

                            if (reportType == 1 | reportType == 10) {
                                int count = 0;
                                // count starts at 1 for the first record and is written as text in
                                // column 0, giving a 1-based serial number separate from the sheet
                                // row index.
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    // If a record is not an OpsRep, this cast throws
                                    // ClassCastException; the inner catch logs it and the task
                                    // returns null, so onPostExecute shows the failure toast.
                                    OpsRep opsRep = (OpsRep) report;

                                    Cell cellNo = row.createCell(0);
                                    count++;
                                    cellNo.setCellValue(String.valueOf(count));
                                    row.createCell(1).setCellValue(opsRep.getOppaynum());
                                    row.createCell(2).setCellValue(opsRep.getNameAr());
                                    row.createCell(3).setCellValue(opsRep.getProduct_Name());
                                    row.createCell(4).setCellValue(AppHelper.formatNumber(opsRep.getOppayamount()));
                                    row.createCell(5).setCellValue(AppHelper.formatNumber(opsRep.getOpboundamount()));
                                    // Column 6 shows the status name unless it is null or the
                                    // string "0"; in those cases the pay operation code is written
                                    // instead.
                                    if (opsRep.getStatus_name() != null && !opsRep.getStatus_name().equals("0")) {
                                        row.createCell(6).setCellValue(opsRep.getStatus_name());
                                    } else {
                                        row.createCell(6).setCellValue(opsRep.getPayopcode());
                                    }
                                    row.createCell(7).setCellValue(opsRep.getOpdate());
                                    row.createCell(8).setCellValue(opsRep.getNotes());
                                    // The sum uses the raw getOppayamount value, not the formatted
                                    // text written to column 4.
                                    total = total + opsRep.getOppayamount();
                                }
                            } else if (reportType == 40) {
                                int counter = 0;
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    OpsRep opsRep = (OpsRep) report;

                                    counter++;
                                    Cell cellNo = row.createCell(0);
                                    cellNo.setCellValue(String.valueOf(counter));

                                    row.createCell(1).setCellValue(opsRep.getNameAr());
                                    row.createCell(2).setCellValue(opsRep.getProduct_Name());
                                    row.createCell(3).setCellValue(AppHelper.formatNumber(opsRep.getCounts()));
                                    row.createCell(4).setCellValue(AppHelper.formatNumber(opsRep.getOppayamount()));
                                    row.createCell(5).setCellValue(AppHelper.formatNumber(opsRep.getOpboundamount()));
                                    if (opsRep.getStatus_name() != null && !opsRep.getStatus_name().equals("0")) {
                                        row.createCell(6).setCellValue(opsRep.getStatus_name());
                                    } else {
                                        row.createCell(6).setCellValue(opsRep.getPayopcode());
                                    }
                                    total = total + opsRep.getOppayamount();
                                }
                            } else if (reportType == 12) {
                                int counter = 0;
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    AccountsRep acountsrep = (AccountsRep) report;

                                    counter++;
                                    Cell cellNo = row.createCell(0);
                                    cellNo.setCellValue(String.valueOf(counter));

                                    row.createCell(1).setCellValue(acountsrep.getReftype());
                                    row.createCell(2).setCellValue(acountsrep.getUserfullname());
                                    // Column 3 shows the source user when credit is positive and
                                    // the target user otherwise, so a zero or negative credit
                                    // shows U_to.
                                    if (acountsrep.getAcountcredit() > 0) {
                                        row.createCell(3).setCellValue(acountsrep.getU_from());
                                    } else {
                                        row.createCell(3).setCellValue(acountsrep.getU_to());
                                    }
                                    row.createCell(4).setCellValue(AppHelper.formatNumber(acountsrep.getAcountdebit()));
                                    row.createCell(5).setCellValue(AppHelper.formatNumber(acountsrep.getAcountcredit()));
                                    row.createCell(6).setCellValue(AppHelper.formatNumber(acountsrep.getUserbalance()));
                                    row.createCell(7).setCellValue(acountsrep.getAcountdate());
                                    row.createCell(8).setCellValue(acountsrep.getAcountnote());
                                    row.createCell(9).setCellValue(acountsrep.getAcount_status());
                                }
                            } else if (reportType == 13) {
                                int counter = 0;
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    BalanceforUserAgent userAgent = (BalanceforUserAgent) report;

                                    counter++;
                                    Cell cellNo = row.createCell(0);
                                    cellNo.setCellValue(String.valueOf(counter));

                                    row.createCell(1).setCellValue(userAgent.getUserfullname());
                                    row.createCell(2).setCellValue(userAgent.getUserlogname());
                                    row.createCell(3).setCellValue(AppHelper.formatAmount((userAgent.getAcountcredit())));
                                    row.createCell(4).setCellValue(AppHelper.formatAmount(userAgent.getOppayamount()));
                                    row.createCell(5).setCellValue(AppHelper.formatAmount(userAgent.getAcountdebit()));
                                    row.createCell(6).setCellValue(AppHelper.formatAmount(userAgent.getOpbalance()));
                                }
                            }

                            // The total row goes at reports.size() + 4, two rows past the last
                            // data row. With 3 records, data fills rows 2 to 4, rows 5 and 6 stay
                            // empty, and the total goes in row 7, column 3.
                            Row row = sheet.createRow((reports.size() + 4));
                            // total is rounded through AppHelper before it is joined into the
                            // caption text.
                            total = AppHelper.roundToTwoDecimals(total);

                            Cell cellT = row.createCell(3);
                            cellT.setCellValue(" الإجمـــالي : " + total);
                            // Success is returned only after both write and close finish; if
                            // either throws, the catch logs it and control falls through to the
                            // method's final return null.
                            try {
                                FileOutputStream fileOut = new FileOutputStream(file);
                                workbook.write(fileOut);
                                fileOut.close();
                                return "1";
                            } catch (Exception ex) {
                                AppHelper.logMessage("Ok", "EX ExcelHelp : " + ex.getMessage());
                            }
                        } catch (Exception ex) {
                            AppHelper.logMessage("Ok", "EX2 ExcelHelp : " + ex.getMessage());
                            return null;
                        }

                    } else {
                        // HSSFWorkbook writes the older binary format. Everything below builds the
                        // same rows, columns and total row as the XSSF branch, so any layout
                        // change must be made in both branches.
                        try {
                            HSSFWorkbook workbook = new HSSFWorkbook();
                            Sheet sheet = workbook.createSheet(sheetName);

                            Font headerFont = workbook.createFont();
                            headerFont.setFontHeightInPoints((short) 11);
                            headerFont.setColor(IndexedColors.GREEN.getIndex());

                            Row dateRow = sheet.createRow(0);
                            Cell dateCell = dateRow.createCell(2);
                            dateCell.setCellValue(" من تاريخ : " + startDate + " إلى تاريخ : " + endDate);

                            Row headerRow = sheet.createRow(1);
                            if (reportType == 1 | reportType == 10) {
                                for (int i = 0; i < defaultHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue(defaultHeaders[i]);
                                }
                            } else if (reportType == 40) {
                                for (int i = 0; i < opsHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue(opsHeaders[i]);
                                }
                            } else if (reportType == 12) {
                                for (int i = 0; i < accountHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue((accountHeaders[i]));
                                }
                            } else if (reportType == 13) {
                                for (int i = 0; i < balanceHeaders.length; i++) {
                                    headerRow.createCell(i).setCellValue((balanceHeaders[i]));
                                }
                            }
                            int rowNumber = 2;
                            double total = 0;

                            if (reportType == 1 | reportType == 10) {
                                int count = 0;
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    OpsRep opsRep = (OpsRep) report;

                                    Cell cellNo = row.createCell(0);
                                    count++;
                                    cellNo.setCellValue(String.valueOf(count));
                                    row.createCell(1).setCellValue(opsRep.getOppaynum());
                                    row.createCell(2).setCellValue(opsRep.getNameAr());
                                    row.createCell(3).setCellValue(opsRep.getProduct_Name());
                                    row.createCell(4).setCellValue(AppHelper.formatNumber(opsRep.getOppayamount()));
                                    row.createCell(5).setCellValue(AppHelper.formatNumber(opsRep.getOpboundamount()));
                                    if (opsRep.getStatus_name() != null && !opsRep.getStatus_name().equals("0")) {
                                        row.createCell(6).setCellValue(opsRep.getStatus_name());
                                    } else {
                                        row.createCell(6).setCellValue(opsRep.getPayopcode());
                                    }
                                    row.createCell(7).setCellValue(opsRep.getOpdate());
                                    row.createCell(8).setCellValue(opsRep.getNotes());
                                    total = total + opsRep.getOppayamount();
                                }
                            } else if (reportType == 40) {
                                int counter = 0;
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    OpsRep opsRep = (OpsRep) report;

                                    counter++;
                                    Cell cellNo = row.createCell(0);
                                    cellNo.setCellValue(String.valueOf(counter));

                                    row.createCell(1).setCellValue(opsRep.getNameAr());
                                    row.createCell(2).setCellValue(opsRep.getProduct_Name());
                                    row.createCell(3).setCellValue(AppHelper.formatNumber(opsRep.getCounts()));
                                    row.createCell(4).setCellValue(AppHelper.formatNumber(opsRep.getOppayamount()));
                                    row.createCell(5).setCellValue(AppHelper.formatNumber(opsRep.getOpboundamount()));
                                    if (opsRep.getStatus_name() != null && !opsRep.getStatus_name().equals("0")) {
                                        row.createCell(6).setCellValue(opsRep.getStatus_name());
                                    } else {
                                        row.createCell(6).setCellValue(opsRep.getPayopcode());
                                    }
                                    total = total + opsRep.getOppayamount();
                                }
                            } else if (reportType == 12) {
                                int counter = 0;
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    AccountsRep acountsrep = (AccountsRep) report;

                                    counter++;
                                    Cell cellNo = row.createCell(0);
                                    cellNo.setCellValue(String.valueOf(counter));

                                    row.createCell(1).setCellValue(acountsrep.getReftype());
                                    row.createCell(2).setCellValue(acountsrep.getUserfullname());
                                    if (acountsrep.getAcountcredit() > 0) {
                                        row.createCell(3).setCellValue(acountsrep.getU_from());
                                    } else {
                                        row.createCell(3).setCellValue(acountsrep.getU_to());
                                    }
                                    row.createCell(4).setCellValue(AppHelper.formatNumber(acountsrep.getAcountdebit()));
                                    row.createCell(5).setCellValue(AppHelper.formatNumber(acountsrep.getAcountcredit()));
                                    row.createCell(6).setCellValue(AppHelper.formatNumber(acountsrep.getUserbalance()));
                                    row.createCell(7).setCellValue(acountsrep.getAcountdate());
                                    row.createCell(8).setCellValue(acountsrep.getAcountnote());
                                    row.createCell(9).setCellValue(acountsrep.getAcount_status());
                                }
                            } else if (reportType == 13) {
                                int counter = 0;
                                for (IReport report : reports) {
                                    Row row = sheet.createRow(rowNumber++);
                                    BalanceforUserAgent userAgent = (BalanceforUserAgent) report;

                                    counter++;
                                    Cell cellNo = row.createCell(0);
                                    cellNo.setCellValue(String.valueOf(counter));

                                    row.createCell(1).setCellValue(userAgent.getUserfullname());
                                    row.createCell(2).setCellValue(userAgent.getUserlogname());
                                    row.createCell(3).setCellValue(AppHelper.formatAmount((userAgent.getAcountcredit())));
                                    row.createCell(4).setCellValue(AppHelper.formatAmount(userAgent.getOppayamount()));
                                    row.createCell(5).setCellValue(AppHelper.formatAmount(userAgent.getAcountdebit()));
                                    row.createCell(6).setCellValue(AppHelper.formatAmount(userAgent.getOpbalance()));
                                }
                            }

                            // Placed the same way as in the other branch: two blank rows after the
                            // data, then the total in column 3.
                            Row row = sheet.createRow((reports.size() + 4));
                            total = AppHelper.roundToTwoDecimals(total);

                            Cell cellT = row.createCell(3);
                            cellT.setCellValue(" الإجمـــالي : " + total);
                            try {
                                FileOutputStream fileOut = new FileOutputStream(file);
                                workbook.write(fileOut);
                                fileOut.close();
                                return "1";
                            } catch (Exception ex) {
                                AppHelper.logMessage("Ok", "EX ExcelHelp : " + ex.getMessage());
                            }
                        } catch (Exception ex) {
                            AppHelper.logMessage("Ok", "EX2 ExcelHelp : " + ex.getMessage());
                            return null;
                        }
                    }
                } catch (Exception ex) {
                    AppHelper.logMessage("Ok", "EX0 ExcelHelp : " + ex.getMessage());
                    return null;
                }
            } catch (ExceptionInInitializerError ex1) {
                AppHelper.logMessage("Ok", "EX ExcelHelp ExceptionInInitializerError : " + ex1.getMessage());
            } catch (Throwable ex2) {
                AppHelper.logMessage("Ok", "EX ExcelHelp Throwable : " + ex2.getMessage());
            }
            return null;
        }

        /**
         * Never invoked, since doInBackground does not call publishProgress.
         */
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    if (AppHelper.isActivityFinishing(activity)) {
                        AppHelper.showToast(" تم الحفظ بأسم " + file.getAbsolutePath(), 1);
                    } else {
                        progressView.setVisibility(View.GONE);
                        AppHelper.showToast(" تم الحفظ بأسم " + file.getAbsolutePath(), 1);
                        // The dialog icon comes from the ICON_LIGHT session preference.
                        SessionPrefs sessionPrefs = new SessionPrefs();
                        DialogBuilder dialogBuilder = new DialogBuilder(AppHelper.asAppCompatActivity(activity));
                        dialogBuilder.show("تم التصدير بنجاح",
                                "يمكنك الان فتح التقرير اذا كان لديك برنامج لقراءة ال EXCEL",
                                "فتح الملف",
                                true, sessionPrefs.getStringValue("ICON_LIGHT"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismisses the dialog first, then hands the file to
                                        // AppHelper.openFile using App.getAppContext() rather than
                                        // the activity.
                                        dialogBuilder.getDialog().dismiss();
                                        AppHelper.openFile(App.getAppContext(), file,"EXCEL");
                                    }
                                });
                    }
                } else {
                    // The failure toast is shown every time, but progressView is changed only
                    // while the activity is not finishing.
                    AppHelper.showToast(" فشل التصدير ", 1);
                    if (!AppHelper.isActivityFinishing(activity)) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                // Any exception while reporting the result hides progressView and logs the
                // message; this path does not check whether the activity is finishing.
                progressView.setVisibility(View.GONE);
                AppHelper.logError("Ex " + ex.getMessage(), 1);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground and logs the record count and the first
            // record's NameClass(). Because it reads reports.get(0), the list must not be empty.
            AppHelper.logError("Size : " + reports.size() + " Type : " + reports.get(0).NameClass(), 1);
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
        }
    }

    /**
     * Nine columns for layouts 1 and 10, in the order the row loop writes cells 0 to 8: serial,
     * payment number, name, product, amount, bound amount, status, date, notes. Static arrays are
     * set up when the class loads, before any constructor runs, so declaring them after ExportTask
     * is fine.
     */
    private static final String[] defaultHeaders = {

            "No",
            "الرقم",
            "نوع العملية",
            "أســم الــصــنــف",
            "الــمــبــلــغ",
            "الــكــمــيــة",
            "الحالة",
            "التاريخ",
            "مــلاحــظــة"
    };

    /**
     * Seven columns for layout 40, matching cells 0 to 6; column 3 holds the operation count.
     */
    private static final String[] opsHeaders = {

            "No",
            "نوع الــعــمــلــيــة",
            "أســم الــصــنــف",
            " عــدد الــعــمـلــيــات ",
            "الــمــبــلــغ",
            "الــكــمــيــة",
            "الــحــالــة"
    };

    /**
     * Ten columns for layout 12, matching cells 0 to 9; column 3 holds the from-or-to user chosen
     * by the sign of the credit.
     */
    private static final String[] accountHeaders = {

            "No",
            "نوع العملية",
            "الأســم",
            "مــن / إلى",
            "مــديــن ( عــلــيـة )",
            "دائـــن ( لــه )",
            "الرصيد الحالي",
            "التاريخ",
            "البيان",
            "الــحــالــة"
    };

    /**
     * Seven columns for layout 13, matching cells 0 to 6: serial, full name, login name, then four
     * amounts formatted with formatAmount.
     */
    private static final String[] balanceHeaders = {

            "No",
            "الإسم",
            "رقم الهاتف",
            "الإيداعات",
            "التسديدات",
            "الحوالات المالية",
            "الرصيد"
    };

}
