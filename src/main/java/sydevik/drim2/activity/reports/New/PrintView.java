/*
 * onCreate reads the row and the report filter from the intent, builds the receipt HTML once,
 * keeps it in the html field and loads it into the WebView. onClick then uses that state: print
 * sends the WebView's rendered page to PrintManager under jobName, and export passes the stored
 * html string to PdfExporter. PdfExporter reports back through ExportCallback, whose two branches
 * both hide the progress bar.
 */
package sydevik.drim2.activity.reports.New;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import app.binding.PrintViewBinding;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import report.export.ExportCallback;
import report.export.PdfExporter;
import report.export.ReportHtmlBuilder;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.report.AccountsRepNew;
import sydevik.drim2.model_data.report.OpsRepNew;
import sydevik.drim2.model_data.report.ReportViewModel;
import sydevik.drim2.model_data.report.reportSend.ReportTransFilter;

/**
 * Receipt screen for one row of AllTransactionsNew (extras "data" = OpsRepNew or AccountsRepNew,
 * "job" = the report's ReportTransFilter). The receipt HTML comes from ReportHtmlBuilder and is
 * shown in a WebView; the print button hands the page to the system print service and the export
 * button writes it to a PDF file through PdfExporter.
 */
public class PrintView extends BaseActivity implements View.OnClickListener {

    PrintViewBinding binding;
    /**
     * Starts empty, so an unknown data type or a failed build leaves a blank page for both print
     * and export.
     */
    String html = "";
    /**
     * The print job name stays "receipt" when the intent carries no report.
     */
    String jobName = "receipt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrintViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The progress bar stays hidden until an export starts.
        binding.prgLoading.setVisibility(View.GONE);
        binding.imgBack.setOnClickListener(this);
        binding.btnPrint.setOnClickListener(this);
        binding.btnExport.setOnClickListener(this);
        try {
            Object data = getIntent().getSerializableExtra("data");
            ReportTransFilter job = (ReportTransFilter) getIntent().getSerializableExtra("job");
            // With no job there is no report, so the title is not set, jobName keeps its default,
            // and an AccountsRepNew row falls back to the deposit layout.
            ReportViewModel report = job != null ? job.getReportViewModel() : null;
            if (report != null) {
                jobName = report.getTitle();
                binding.txtTitle.setText(report.getTitle());
            }
            List<CompanyInfo> companies = DB_CompanyInfo.getInstance().getCompanyInfo("", null);
            // When the table is empty, an empty CompanyInfo is used, so the builder always
            // receives a non-null company.
            CompanyInfo company = AppHelper.safeSize(companies) > 0 ? companies.get(0) : new CompanyInfo();
            ReportHtmlBuilder builder = ReportHtmlBuilder.create(this, new SessionPrefs(this).getUser());
            if (data instanceof OpsRepNew) {
                html = builder.buildTransactionHtml((OpsRepNew) data, company);
            } else if (data instanceof AccountsRepNew) {
                // Only RPT_TYPE_ACCOUNT_TRANSFER selects the transfer layout; every other report
                // type, and a missing report, gets the deposit layout.
                if (report != null && report.getRpt_type() == ReportViewModel.RPT_TYPE_ACCOUNT_TRANSFER)
                    html = builder.buildTransferHtml((AccountsRepNew) data, company);
                else
                    html = builder.buildDepositHtml((AccountsRepNew) data, company);
            }
            // The android_asset base URL lets relative references in the HTML load from the app's
            // assets folder.
            binding.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        } catch (Exception ex) {
            // A failure is only logged, and the screen stays open with whatever was loaded before
            // it.
            AppHelper.logMessage("Ok", "PrintView EX : " + ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's fields.
        if (v == binding.imgBack) {
            finish();
        } else if (v == binding.btnPrint) {
            try {
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                // The WebView's print adapter prints the page as it is rendered, and null
                // attributes let the print dialog use its defaults.
                printManager.print(jobName, binding.webView.createPrintDocumentAdapter(jobName), null);
            } catch (Exception ex) {
                // A failed print only shows a toast, and the screen stays as it was.
                AppHelper.showToast("فشلت عملية الطباعة", Toast.LENGTH_LONG);
            }
        } else if (v == binding.btnExport) {
            // The progress bar stays visible until one of the two callbacks hides it.
            binding.prgLoading.setVisibility(View.VISIBLE);
            PdfExporter exporter = new PdfExporter(this);
            exporter.setListener(new ExportCallback() {
                @Override
                public void onSuccess(File result) {
                    binding.prgLoading.setVisibility(View.GONE);
                    AppHelper.showToast(result.getAbsolutePath(), Toast.LENGTH_LONG);
                    // On success, the file's path is shown in a toast and the file is opened with
                    // the "PDF" type.
                    AppHelper.openFile(PrintView.this, result, "PDF");
                }

                @Override
                public void onError(Exception ex) {
                    binding.prgLoading.setVisibility(View.GONE);
                    AppHelper.showToast("فشلت عملية تحويل الملف الى PDF", Toast.LENGTH_LONG);
                }
            });
            // Exports the stored html string, not the WebView's rendered page, with "_receipt" as
            // PdfExporter's first argument.
            exporter.exportToPdf("_receipt", html);
        }
    }
}
