/*
 * Shows a paged transaction or account report. It reads a report description from the launching
 * intent, builds a filter, requests the first page from the API and fills a RecyclerView adapter,
 * then fetches later pages on a looper worker thread as the list asks for more. Report types 1 and
 * 2 use the operations endpoint and OpsRepNew rows; every other type uses the accounts endpoint
 * and AccountsRepNew rows. Running totals and page counters are shared fields, and a generation
 * counter lets a fresh first-page load drop later pages still in flight. Rows can be cancelled or
 * printed, and the filtered report can be exported as a file downloaded on a background executor
 * with a progress dialog.
 */
package sydevik.drim2.activity.reports.New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.ExportDataModel;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.report.AccountsRepNew;
import sydevik.drim2.model_data.report.OpsRepNew;
import sydevik.drim2.model_data.report.ReportViewModel;
import sydevik.drim2.model_data.report.reportSend.ReportTransFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import app.report.list.ReportListAdapter;
import app.adapters.EndlessScrollListener;
import app.device.AppUtils;
import app.binding.AllTransactionsBinding;
import app.binding.ViewDownloadProgressBinding;
import app.payment.PaymentConfirmDialog;
import app.report.ReportFilterFragment;
import dates.DateUtils;
import app.dialog.DialogBuilder;
import app.api.ApiClient;
import report.export.PdfExporter;

/**
 * The activity is its own click listener for the back and toolbar images. Nearly every method
 * catches its exceptions and logs them or shows a toast instead of letting them propagate.
 */
public class AllTransactionsNew extends BaseActivity implements View.OnClickListener {

    
    /**
     * Session preferences; setupScreen reads the light icon name from them.
     */
    SessionPrefs settings;
    AllTransactionsBinding binding;
    /**
     * Handler on the looper of the thread that ran onCreate, which is the main thread. The worker
     * and download threads post UI work through it.
     */
    Handler uiHandler;


    /**
     * initRecycler recreates this on every first-page load, so a reference kept to an older
     * adapter no longer matches the screen.
     */
    ReportListAdapter adapter;
    /**
     * Background looper for next-page requests; loadNextPage starts it lazily and replaces it once
     * onStop has quit it.
     */
    LooperThread workerThread;

    ActionBar actionBar;
    /**
     * Current filter. The filter dialog's apply and clear actions replace it as a whole, and it is
     * passed to PrintView as the "job" extra.
     */
    ReportTransFilter filter;
    MenuItem filterMenuItem;
    MenuItem exportMenuItem;
    EndlessScrollListener scrollListener;
    /**
     * Locally stored pay services, loaded off the main thread in setupScreen; prepareOpsList
     * copies image and product fields from them onto matching rows.
     */
    List<PayServices> payServices;


    /**
     * Report description taken from the intent extra "data". Its rpt_type chooses the endpoint and
     * which summary panels are shown.
     */
    ReportViewModel reportModel;
    /**
     * Sent as "opr" in every request; setupScreen replaces the default with the report model's
     * value.
     */
    String operationName = "all_trans_api";
    /**
     * Set on every row through setClass_type before the rows reach the adapter.
     */
    int classType = 1;
    int requestCount = 0;
    int retryCount = 0;
    /**
     * Page size sent as "length". setupScreen replaces it with the report's initial length, or
     * with the number of pay services when the report shows them and the list is not empty.
     */
    int pageLength = 30;
    /**
     * Counts onResume calls so that setupScreen runs only on the first one.
     */
    int resumeCount = 0;
    /**
     * Stays true until loadFirstPage first runs. While it is true, back presses are ignored and
     * the filter dialog's primary action starts the initial load.
     */
    boolean firstLoad = true;
    /**
     * Total reported by the server; loadNextPage stops requesting once the adapter holds this many
     * items.
     */
    int recordsTotal = 0;
    /**
     * Sum of the counts reported for the pages loaded so far: the first page sets it and each
     * later page adds to it.
     */
    int recordsFiltered = 0;
    /**
     * Lets only one next-page request run at a time. It is set on the UI thread before
     * loadNextPage and cleared on the worker thread when the call returns or throws.
     */
    boolean loading = false;
    boolean paused = false;
    /**
     * One-based number of the last page loaded, shown in the page indicator.
     */
    int pageNumber = 0;
    /**
     * Each loadFirstPage increments this. Next-page requests capture it and drop their result if
     * it has changed meanwhile, so rows from an earlier filter never join the new list.
     */
    int loadGeneration = 0;


    /**
     * Credit and debit sums over account rows with status 1 or 2, shown for report types 3 and 4.
     */
    double creditTotal = 0;
    double debitTotal = 0;
    /**
     * Sum of pay_amount over operation rows, kept only for report type 2.
     */
    double commissionTotal = 0;
    /**
     * Adds up the number of operation rows passed to prepareOpsList, not an amount.
     */
    double amountTotal = 0;



    /**
     * Copy of the first page handed to initRecycler; the adapter is built over this list.
     */
    List<IReport> reports = new ArrayList<>();
    /**
     * Every account row loaded since the last first-page request.
     */
    List<AccountsRepNew> accountReports = new ArrayList<>();
    /**
     * Every operation row loaded since the last first-page request.
     */
    List<OpsRepNew> opsReports2 = new ArrayList<>();

    
    /**
     * Each call to downloadFile creates a new single-thread executor here.
     */
    ExecutorService executor;
    /**
     * Progress dialog and its view binding. showDownloadDialog creates both, and the download task
     * updates them through posts to the UI thread.
     */
    AlertDialog progressDialog;
    ViewDownloadProgressBinding progressBinding;


    // 1 = downloaded, 0 = not finished, -1 = failed with an error
    int downloadState = 0;
    /**
     * Connection of the running download, kept in a field so the dialog's cancel paths can
     * disconnect it from the UI thread.
     */
    HttpURLConnection connection = null;
    String filePath = "";
    /**
     * Destination file, set on the download thread once the server's file name is known; the
     * open-file button opens it.
     */
    File file = null;
    /**
     * Percentage written by the download thread and read by the UI posts and the cancel button; it
     * is reset to 0 when a download ends or fails.
     */
    int downloadPercent = 0;
    
    /**
     * Asks the user to confirm before cancelling an operation row. It returns at once if a
     * PaymentConfirmDialog is already showing; on confirm it dismisses the dialog and calls
     * cancelOperation with the row's operation id and adapter position.
     */
    private void confirmCancel(final OpsRepNew op, int position) {


        try {
            if (PaymentConfirmDialog.isShowing) {
                return;
            }
            // The message names the product of the row being cancelled.
            String text = "هل تريد إلغاء  تنفيذ هذا الطلب :  \n\n " + op.getProduct_Name() +
                    "\n \n " + "ملاحظة سيتم إلغاء الطلب في حالة لم تكن العملية قيد التنفيذ أو  ناجحة .. ";

            Notify notify = new Notify();
            notify.setCount(2);
            notify.setNotify_Body(text);
            notify.setNotify_Title(getString(R.string.act_warning));

            final PaymentConfirmDialog dialog = new DialogBuilder(this).showConfirmDialog(notify, 31);
            dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                @Override
                public void onConfirm(View view) {
                    dialog.dismissFragment();
                    cancelOperation(op.getOpid(), position);

                }

                @Override
                public void onCancel(View view) {
                    dialog.dismissFragment();
                }


            });


        } catch (Exception ex) {


        }


    }

    /**
     * Posts {"opid": id} to the cancel endpoint asynchronously. The loading indicator stays
     * visible until a callback hides it.
     */
    private void cancelOperation(int op_id, final int position) {
        Map<String, Object> dict = new HashMap<>();
        dict.put("opid", op_id);
        binding.loadingIndicator.smoothToShow();
        ApiClient.getApi().cancelOps(dict).enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {

                try {
                    // Once the activity is finishing, the callback returns before touching the
                    // binding.
                    if (isFinishing() == true) {
                        return;
                    }
                    binding.loadingIndicator.smoothToHide();

                    // HTTP 401 is handled as a stopped account and logs the user out. Any other
                    // HTTP failure, or an empty body, shows the status code.
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.code() == 401) {
                            AppHelper.showToast(" عملية فاشلة " + getString(R.string.stop_account), 1);
                            AppHelper.logout(AllTransactionsNew.this);
                        } else {
                            AppHelper.showToast(" فشل الإتصال بالسيرفر في الوقت الحالي " + response.code(), 1);
                        }
                        return;
                    }


                    // RC 1 means the operation was cancelled: the server message is shown and the
                    // row at the captured position is removed. RC 4400 logs out like HTTP 401, and
                    // any other RC shows the server text and leaves the list as it is.
                    if (response.body().getRC() == 1) {
                        AppHelper.showToast(response.body().getRD(), 1);
                        adapter.removeItem(position);


                    } else if (response.body().getRC() == 4400) {
                        AppHelper.showToast(" عملية فاشلة " + getString(R.string.stop_account), 1);
                        AppHelper.logout(AllTransactionsNew.this);

                    } else {
                        AppHelper.showToast(response.body().getRD(), 1);
                    }


                } catch (Exception ex) {
                    AppHelper.showToast(" عملية فاشلة " + response.code(), 1);
                    return;
                }


            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                // When the activity is finishing, the slow-connection message asking for a report
                // refresh is still shown, but the binding is left alone.
                if (isFinishing() == true) {
                    AppHelper.showToast(" الأنترنت بطي جدا , حدث التقرير لمعرفة حالة العملية ", 1);

                    return;
                }
                binding.loadingIndicator.smoothToHide();


                // A failure that AppHelper recognises as no internet gets that message. Any other
                // failure gets the slow-connection message, because the outcome of the cancel is
                // unknown until the report is refreshed.
                if (AppHelper.isNoInternet(t.getMessage()) == true) {
                    AppHelper.showToast(getString(R.string.no_internet), 1);
                } else {
                    AppHelper.showToast(" الأنترنت بطي جدا , حدث التقرير لمعرفة حالة العملية ", 1);

                }

            }
        });

    }

    /**
     * Hides the page, deposit and commission panels and blanks their texts; every failed
     * first-page load calls it.
     */
    public void resetSummary() {
        binding.lylParentInfoPages.setVisibility(View.GONE);
        binding.lylDepositInfo.setVisibility(View.GONE);
        binding.lylSumAmtInfoParent.setVisibility(View.GONE);
        binding.txtPage.setText("");
        binding.txtTotalNow.setText("");
        binding.txtTotal.setText("");
        binding.txtAmtPay.setText("");
        binding.txtCredit.setText("");
        binding.txtDebit.setText("");
    }

    /**
     * Downloads url into a file on a fresh single-thread executor and shows progress in the dialog
     * from showDownloadDialog. When the read loop ends, the final state is reported from
     * downloadState.
     */
    public void downloadFile(final String url) {

        try {
            executor = Executors.newSingleThreadExecutor();
            downloadState = 0;
            // The dialog must exist before the task runs, because every UI post below uses
            // progressDialog or progressBinding.
            showDownloadDialog();


            executor.execute(new Runnable() {
                @Override
                public void run() {
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    downloadPercent = 0;
                    connection = null;

                    try {
                        URL fileURL = new URL(url);
                        // HTTPS URLs are cast to HttpsURLConnection and others to
                        // HttpURLConnection; both are stored in the same field.
                        if (fileURL.getProtocol().equals("https")) {
                            connection = (HttpsURLConnection) fileURL.openConnection();
                        } else {
                            connection = (HttpURLConnection) fileURL.openConnection();
                        }

                        connection.connect();

                        // Any status other than 200 dismisses the dialog on the UI thread and
                        // returns. The finally block still disconnects, but the final status post
                        // below is skipped.
                        if (connection.getResponseCode() != 200) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    downloadPercent = 0;
                                    progressDialog.dismiss();
                                    AppHelper.showToast("فشل التحميل", 1);
                                }
                            });
                            return;
                        }

                        int contentLength = connection.getContentLength();
                        // The file name comes from the Content-Disposition header, and PdfExporter
                        // resolves the target file from that name and the report title.
                        String filename = connection.getHeaderField("Content-Disposition");
                        connection.getContentType();
                        String fileName = PdfExporter.parseAttachmentName(filename);

                        file = PdfExporter.resolveXlsxFile(fileName, filter.getReportViewModel().getTitle());

                        filePath = file.getAbsolutePath();


                        inputStream = connection.getInputStream();
                        outputStream = new FileOutputStream(filePath);

                        int bytesRead = -1;
                        byte[] buffer = new byte[4096];
                        long total = 0;

                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            // If the activity finishes mid-download, the loop stops and the task
                            // returns. finally closes the streams and disconnects, the status post
                            // is skipped, and downloadState stays 0.
                            if (isFinishing() == true) {
                                inputStream.close();
                                return;
                            }

                            total += bytesRead;
                            outputStream.write(buffer, 0, bytesRead);

                            // A progress post is sent for each 4096-byte chunk, but only when the
                            // server announced a length. For example, with contentLength 10000,
                            // after 8192 bytes the percent is 819200 / 10000 = 81. Without a
                            // length the bar does not move until the final post.
                            if (contentLength > 0) {
                                // total is a long, so total * 100 is computed in long arithmetic
                                // before the integer division.
                                downloadPercent = (int) ((total * 100) / contentLength);
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {


                                        progressBinding.txtTitle.setText("جاري التحميل");
                                        progressBinding.txtFileName.setText(file.getName());
                                        progressBinding.txtDownload.setText("جاري التحميل...");
                                        progressBinding.progressBar.setProgress(downloadPercent);
                                        progressBinding.txtStatus.setText(downloadPercent + " %");


                                        // Reaching 100 here only changes the texts; the open-file
                                        // button appears in the final post once downloadState is
                                        // 1.
                                        if (downloadPercent >= 100) {

                                            progressBinding.txtTitle.setText("" + "");
                                            progressBinding.txtDownload.setText("تم التحميل...");
                                            progressBinding.progressBar.setProgress(100);
                                            progressBinding.txtStatus.setText("100 %");


                                        }
                                    }
                                });

                            }
                        }

                        // Reached only when the read loop ends normally.
                        downloadState = 1;


                    } catch (IOException ex) {
                        // Any exception after the connection is opened marks the download as
                        // failed with -1 and resets the percentage.
                        downloadState = -1;
                        downloadPercent = 0;
                        AppHelper.log("Ok", " IOException: " + ex.getMessage());
                    } catch (Exception ex) {
                        downloadPercent = 0;
                        downloadState = -1;
                        AppHelper.log("Ok", " Exception: " + ex.getMessage());
                    } finally {
                        // The streams are closed and the connection dropped on every exit from the
                        // try block, including the early returns above.
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (Exception ex2) {
                            AppHelper.log("Ok", " finally Exception: " + ex2.getMessage());
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }


                    // Runs on the UI thread after cleanup. State 1 reveals the open-file button
                    // and the saved path; failure states turn the cancel button into a close
                    // button and show a failure message, with -1 naming a connection error.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {


                            if (downloadState == 1) {
                                progressBinding.btnOpenFile.setVisibility(View.VISIBLE);
                                progressBinding.btnCancel.setVisibility(View.GONE);
                                progressBinding.txtTitle.setText("تم حفظ الملف في المسار : ");
                                progressBinding.txtPath.setText(file.getAbsolutePath());
                                progressBinding.txtDownload.setText("تم التحميل...");
                                progressBinding.progressBar.setProgress(100);
                                progressBinding.txtStatus.setText("100 %");
                                AppHelper.showToast("تم التحميل بنجاح", 1);

                            } else if (downloadState == 0) {
                                progressBinding.txtDownload.setText("فشل التحميل");
                                progressBinding.progressBar.setProgress(0);
                                progressBinding.txtTitle.setText("فشل تحميل الملف ");
                                progressBinding.btnCancel.setText("اغلاق");
                                AppHelper.showToast("فشل تحميل الملف ", 1);

                            } else {
                                progressBinding.txtDownload.setText("فشل التحميل");
                                progressBinding.progressBar.setProgress(0);
                                progressBinding.txtTitle.setText("فشل تحميل الملف : خطأ في الإتصال");
                                progressBinding.btnCancel.setText("اغلاق");
                                AppHelper.showToast("فشل تحميل الملف : خطأ في الإتصال", 1);


                            }
                        }
                    });
                    // The percentage is reset after the final post is queued, so a later cancel
                    // tap does not disconnect anything.
                    downloadPercent = 0;
                }
            });


        } catch (Exception ex) {
            // A failure before the task is queued dismisses the dialog opened above.
            AppHelper.showToast("فشل تحميل الملف", 1);
            AppHelper.log("Ok", " start Exception: " + ex.getMessage());
            progressDialog.dismiss();
            downloadPercent = 0;
        }
    }

    /**
     * Sends the current filter, with opr included, to the export endpoint. On RC 1, onExportReady
     * downloads the returned file; otherwise the server message is shown.
     */
    public void exportData() {
        try {
            // Unlike list requests, the export sends the filter fields at the top level of the
            // body instead of nested under "Data".
            Map<String, Object> dict = buildRequestParams(true);


            binding.loadingIndicator.smoothToShow();

            ApiClient.getApi().exportData(dict).enqueue(new Callback<HelpRespData<ExportDataModel>>() {
                @Override
                public void onResponse(Call<HelpRespData<ExportDataModel>> call, Response<HelpRespData<ExportDataModel>> response) {
                    try {
                        if (isFinishing() == true) {
                            return;
                        }

                        binding.loadingIndicator.smoothToHide();

                        if (!response.isSuccessful() || response.body() == null) {
                            AppHelper.showToast("  " + "فشلت عملية التصدير " + response.code(), 1);
                            return;
                        }

                        if (response.body().getRC() == 1) {
                            onExportReady(response.body());
                        } else {
                            AppHelper.showToast(response.body().getRD(), 1);
                        }


                    } catch (Exception ex) {
                        AppHelper.showToast("  " + "فشلت عملية التصدير EX ", 1);
                    }
                }

                @Override
                public void onFailure(Call<HelpRespData<ExportDataModel>> call, Throwable t) {
                    try {
                        if (isFinishing() == true) {
                            return;
                        }
                        binding.loadingIndicator.smoothToHide();


                        AppHelper.showToast("فشلت عملية التصدير  EX", 1);

                    } catch (Exception ex) {

                    }


                }
            });
        } catch (Exception ex) {
            AppHelper.log("Ok", " ExportData EX: " + ex.getMessage());
        }
    }

    /**
     * Prepares the filter before a first-page request: it fills in missing dates and rebuilds the
     * id lists from the dialog's search lists. A list is rebuilt only when its search list is
     * non-empty, so an earlier list is kept when the search list is null or empty.
     */
    public void fillFilterDefaults() {
        try {
            if (filter.getDate_from() == null || filter.getDate_from().isEmpty()) {
                // A missing start date defaults to seven days before today, and a missing end date
                // defaults to today.
                filter.setDate_from(DateUtils.daysFromToday(-7));
            }

            if (filter.getDate_to() == null || filter.getDate_to().isEmpty()) {
                filter.setDate_to(DateUtils.today());
            }


            // Only pay codes whose is_checked is 1 are kept, identified by their userlogname.
            if (filter.getPayCode_SearchList() != null && filter.getPayCode_SearchList().size() > 0) {
                filter.setPay_code_ARR(new ArrayList<String>());
                for (int i = 0; i < filter.getPayCode_SearchList().size(); i++) {
                    if (filter.getPayCode_SearchList().get(i).getIs_checked() == 1) {
                        filter.getPay_code_ARR().add(filter.getPayCode_SearchList().get(i).getUserlogname());
                    }
                }
            }


            // Each checked service adds its userid as a service id.
            if (filter.getPayService_SearchList() != null && filter.getPayService_SearchList().size() > 0) {

                filter.setPay_services_id_ARR(new ArrayList<Integer>());
                for (int i = 0; i < filter.getPayService_SearchList().size(); i++) {
                    if (filter.getPayService_SearchList().get(i).getIs_checked() == 1) {
                        filter.getPay_services_id_ARR().add(filter.getPayService_SearchList().get(i).getUserid());
                    }
                }

                // every service selected means no service filter
                if (filter.getCount_pay_service() == filter.getPay_services_id_ARR().size()) {
                    filter.setPay_services_id_ARR(null);
                }
            }


            // Users and agents are added without checking is_checked, so every entry in those
            // search lists is sent.
            if (filter.getUserSearchList() != null && filter.getUserSearchList().size() > 0) {
                filter.setUser_id_ARR(new ArrayList<Integer>());
                for (int i = 0; i < filter.getUserSearchList().size(); i++) {
                    filter.getUser_id_ARR().add(filter.getUserSearchList().get(i).getUserid());
                }
            }


            if (filter.getUser_agent_SearchList() != null && filter.getUser_agent_SearchList().size() > 0) {
                filter.setAgent_id_ARR(new ArrayList<Integer>());
                for (int i = 0; i < filter.getUser_agent_SearchList().size(); i++) {
                    filter.getAgent_id_ARR().add(filter.getUser_agent_SearchList().get(i).getAgent_id());
                }
            }


            // Statuses are filtered by is_checked, like services and pay codes.
            if (filter.getStatus_account_SearchList() != null && filter.getStatus_account_SearchList().size() > 0) {


                filter.setStatus_ARR(new ArrayList<Integer>());


                for (int i = 0; i < filter.getStatus_account_SearchList().size(); i++) {
                    if (filter.getStatus_account_SearchList().get(i).getIs_checked() == 1) {


                        filter.getStatus_ARR().add(filter.getStatus_account_SearchList().get(i).getUserid());
                    }

                }

            }


        } catch (Exception ex) {
            // If an exception stops this method part way, the request is still built from the
            // partly prepared filter.
            AppHelper.log("Ok", "EX GetDataBeforeCall: " + ex.getMessage());
        }
    }

    /**
     * Starts a fresh report load: it increments the generation, clears the totals and accumulated
     * rows, prepares the filter and requests page one asynchronously. Whatever the outcome, the
     * callbacks end by rebuilding the recycler, with an empty list on any failure.
     */
    public void loadFirstPage() {
        try {
            // Next-page results still in flight compare against this counter and are dropped once
            // it changes.
            loadGeneration += 1;
            creditTotal = 0;
            debitTotal = 0;
            commissionTotal = 0;
            amountTotal = 0;
            opsReports2 = new ArrayList<>();
            accountReports = new ArrayList<>();


            fillFilterDefaults();


            recordsTotal = 0;
            recordsFiltered = 0;
            pageNumber = 0;
            // List requests nest the filter under "Data" next to the paging keys; start 0 asks for
            // the first row.
            Map<String, Object> dict = new HashMap<>();
            dict.put("length", pageLength);
            dict.put("start", 0);
            dict.put("opr", operationName);
            dict.put("draw", 0);
            dict.put("Data", buildRequestParams(false));


            // Cleared before the response arrives, so back presses work again and the filter
            // dialog's primary action no longer starts a load.
            firstLoad = false;

            binding.loadingIndicator.smoothToShow();
            // Report types 1 and 2 come from the operations endpoint; every other type comes from
            // the accounts endpoint.
            if (filter.getReportViewModel().getRpt_type() == 1 || filter.getReportViewModel().getRpt_type() == 2) {

                ApiClient.getApi().showOpsReport(dict).enqueue(new Callback<HelpRespData<List<OpsRepNew>>>() {
                    @Override
                    public void onResponse(Call<HelpRespData<List<OpsRepNew>>> call, Response<HelpRespData<List<OpsRepNew>>> response) {
                        try {
                            if (isFinishing() == true) {
                                return;
                            }

                            binding.loadingIndicator.smoothToHide();

                            if (!response.isSuccessful() || response.body() == null) {
                                resetSummary();
                                onOpsFirstPage(new ArrayList<OpsRepNew>());
                                return;
                            }


                            if (response.body().getRC() == 1) {


                                // Rows are enriched and the totals updated before the summary is
                                // drawn, so updatePageInfo sees the new sums.
                                prepareOpsList(response.body().getData());

                                opsReports2.addAll(response.body().getData());
                                // The first page assigns recordsFiltered and moves pageNumber from
                                // 0 to 1; later pages add to recordsFiltered instead.
                                recordsTotal = response.body().getRecordsTotal();
                                recordsFiltered = response.body().getCount();
                                binding.txtTotal.setText(String.valueOf(recordsTotal));

                                binding.txtTotalNow.setText(String.valueOf(recordsFiltered));
                                pageNumber += 1;
                                binding.txtPage.setText(String.valueOf(pageNumber));
                                updatePageInfo();

                                // The empty-result, failure and exception paths here and in the
                                // accounts branch all call onOpsFirstPage with an empty list,
                                // which shows the no-data message and an empty recycler.
                                onOpsFirstPage(response.body().getData());

                            } else {

                                resetSummary();
                                onOpsFirstPage(new ArrayList<OpsRepNew>());
                            }


                        } catch (Exception ex) {
                            // An exception while handling the response is treated like an empty
                            // result unless the activity is finishing.
                            if (isFinishing() == true) {
                                return;
                            } else {
                                resetSummary();
                                onOpsFirstPage(new ArrayList<OpsRepNew>());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<HelpRespData<List<OpsRepNew>>> call, Throwable t) {
                        try {
                            if (isFinishing() == true) {
                                return;
                            }
                            AppHelper.showToast("خطأ في الأتصال", 1);
                            resetSummary();
                            binding.loadingIndicator.smoothToHide();
                            onOpsFirstPage(new ArrayList<OpsRepNew>());
                        } catch (Exception ex) {

                        }

                    }
                });

            } else {
                ApiClient.getApi().showAccountsReport(dict).enqueue(new Callback<HelpRespData<List<AccountsRepNew>>>() {
                    @Override
                    public void onResponse(Call<HelpRespData<List<AccountsRepNew>>> call, Response<HelpRespData<List<AccountsRepNew>>> response) {
                        try {
                            if (isFinishing() == true) {
                                return;
                            }

                            binding.loadingIndicator.smoothToHide();

                            if (!response.isSuccessful() || response.body() == null) {
                                resetSummary();
                                onOpsFirstPage(new ArrayList<OpsRepNew>());
                                return;
                            }


                            if (response.body().getRC() == 1) {

                                // computeTotals runs before the summary so that credit and debit
                                // include this page.
                                computeTotals(response.body().getData());
                                // The accounts list is started fresh with this page, matching the
                                // reset at the top of the method.
                                accountReports = new ArrayList<>();
                                accountReports.addAll(response.body().getData());
                                recordsTotal = response.body().getRecordsTotal();
                                recordsFiltered = response.body().getCount();
                                binding.txtTotal.setText(String.valueOf(recordsTotal));

                                binding.txtTotalNow.setText(String.valueOf(recordsFiltered));
                                pageNumber += 1;
                                binding.txtPage.setText(String.valueOf(pageNumber));
                                updatePageInfo();
                                onAccountsFirstPage(response.body().getData());

                            } else {

                                resetSummary();
                                onOpsFirstPage(new ArrayList<OpsRepNew>());
                            }


                        } catch (Exception ex) {
                            if (isFinishing() == true) {
                                return;
                            } else {
                                resetSummary();
                                onOpsFirstPage(new ArrayList<OpsRepNew>());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<HelpRespData<List<AccountsRepNew>>> call, Throwable t) {
                        try {
                            if (isFinishing() == true) {
                                return;
                            }
                            // A failed call shows a connection error, clears the summary and shows
                            // an empty list.
                            AppHelper.showToast("خطأ في الأتصال", 1);
                            resetSummary();
                            binding.loadingIndicator.smoothToHide();
                            onOpsFirstPage(new ArrayList<OpsRepNew>());
                        } catch (Exception ex) {

                        }
                    }
                });
            }


        } catch (Exception ex) {
            resetSummary();
            onOpsFirstPage(new ArrayList<OpsRepNew>());
            AppHelper.log("Ok", " GetDataFirstReq EX: " + ex.getMessage());
        }
    }

    /**
     * Builds the filter map sent with list and export requests, adding a field only when it has a
     * value. If an exception occurs, the entries added so far are returned.
     */
    public Map<String, Object> buildRequestParams(boolean isExport) {
        Map<String, Object> dict = new HashMap<>();

        try {

            // Exports need opr inside this map; list requests already send it next to "Data".
            if (isExport) {
                dict.put("opr", operationName);
            }


            // is_deported is sent only when it is positive.
            if (filter.getIs_deported() > 0) {
                dict.put("is_deported", filter.getIs_deported());
            }

            // Dates shorter than seven characters are treated as absent and left out.
            if (filter.getDate_from() != null && filter.getDate_from().length() > 6) {
                dict.put("date_from", filter.getDate_from());
            }


            if (filter.getDate_to() != null && filter.getDate_to().length() > 6) {
                dict.put("date_to", filter.getDate_to());
            }

            if (filter.getNum() != null && filter.getNum().length() > 0) {
                dict.put("num", filter.getNum());
            }

            if (filter.getUserlogname() != null && filter.getUserlogname().length() > 0) {
                dict.put("userlogname", filter.getUserlogname());
            }

            if (filter.getRef_id() != null && filter.getRef_id().length() > 0) {
                dict.put("ref_id", filter.getRef_id());
            }

            // Empty lists are left out, and so is the service list that fillFilterDefaults sets to
            // null when every service is checked.
            if (filter.getPay_services_id_ARR() != null && filter.getPay_services_id_ARR().size() > 0) {
                dict.put("pay_services_id_ARR", filter.getPay_services_id_ARR());
            }

            if (filter.getPay_code_ARR() != null && filter.getPay_code_ARR().size() > 0) {
                dict.put("pay_code_ARR", filter.getPay_code_ARR());
            }


            if (filter.getUser_id_ARR() != null && filter.getUser_id_ARR().size() > 0) {
                dict.put("user_id_ARR", filter.getUser_id_ARR());
            }


            if (filter.getAgent_id_ARR() != null && filter.getAgent_id_ARR().size() > 0) {
                dict.put("agent_id_ARR", filter.getAgent_id_ARR());
            }


            if (filter.getStatus_ARR() != null && filter.getStatus_ARR().size() > 0) {
                dict.put("status_ARR", filter.getStatus_ARR());
            }


        } catch (Exception ex) {
            AppHelper.log("Ok", "EX GetDataForExport: " + ex.getMessage());
        }
        return dict;
    }

    /**
     * Requests the next page on the worker thread with a blocking Retrofit call, then posts the
     * result to the UI thread. The load-more callback sets loading to true before calling it; the
     * early returns, the catch blocks and the worker after the call clear it.
     */
    public synchronized void loadNextPage() {

        try {

            // Stops once the adapter already holds recordsTotal items or more. In that case no
            // page number is used up.
            if (adapter.getItemCount() == recordsTotal) {
                loading = false;
                AppHelper.log("Ok", " All Data Here :  " + adapter.getItemCount());
                AppHelper.log("Ok", " All Data Here _TOTAL_DATA :  " + recordsTotal);
                return;

            } else if (adapter.getItemCount() > recordsTotal) {
                loading = false;
                AppHelper.log("Ok", " All Data Here :  " + adapter.getItemCount());
                AppHelper.log("Ok", " All Data Here _TOTAL_DATA :  " + recordsTotal);
                return;
            }


            pageNumber += 1;
            // The loading row is added before the offset is computed, which is why the offset
            // below leaves it out. For example, 30 data rows plus the loading row give a count of
            // 31 and a start of 30.
            adapter.showLoading();
            int start = 0;
            // the loading row is not part of the data
            if (adapter.loadingMore) {
                start = adapter.getItemCount() - 1;

            } else {
                start = adapter.getItemCount();
            }


            // Loop state 0 means the thread was never started. State 2 means onStop quit its
            // looper, and a thread cannot be started twice, so a new LooperThread takes its place.
            if (workerThread.getLoopState() == 0) {
                workerThread.start();
                // A 20 ms pause comes before workerThread.handler is used below.
                AppHelper.sleepQuietly(20);
            } else if (workerThread.getLoopState() == 2) {
                workerThread = new LooperThread();
                workerThread.start();
                AppHelper.sleepQuietly(20);
            }


            // The generation is captured on the UI thread; the UI post below compares it with the
            // loadGeneration current at that time.
            final int generation = loadGeneration;
            final Map<String, Object> dict = new HashMap<>();
            dict.put("length", pageLength);
            dict.put("start", start);
            dict.put("opr", operationName);
            dict.put("draw", 0);
            dict.put("Data", buildRequestParams(false));

            if (filter.getReportViewModel().getRpt_type() == 1 || filter.getReportViewModel().getRpt_type() == 2) {


                workerThread.handler.post(new Runnable() {
                    @Override
                    public void run() {

                        Call<HelpRespData<List<OpsRepNew>>> call = ApiClient.getApi().showOpsReport(dict);


                        try {
                            // execute blocks the worker looper until the response arrives, so page
                            // requests queued on it run one after another.
                            final Response<HelpRespData<List<OpsRepNew>>> response = call.execute();
                            loading = false;
                            if (isFinishing() == true) {
                                return;
                            }
                            // An unsuccessful HTTP response or an empty body returns without
                            // posting anything to the UI thread.
                            if (!response.isSuccessful() || response.body() == null) {
                                return;

                            }
                            if (response.body().getRC() == 1) {

                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A newer first-page load has replaced the list, so this
                                        // page is dropped.
                                        if (generation != loadGeneration) {
                                            return;
                                        }
                                        try {
                                            prepareOpsList(response.body().getData());
                                            opsReports2.addAll(response.body().getData());
                                            recordsTotal = response.body().getRecordsTotal();
                                            // Unlike the first page, later pages add their count
                                            // to recordsFiltered.
                                            recordsFiltered += response.body().getCount();
                                            binding.txtTotal.setText(String.valueOf(recordsTotal));

                                            binding.txtTotalNow.setText(String.valueOf(recordsFiltered));
                                            updatePageInfo();
                                            onOpsLoaded(response.body().getData());
                                        } catch (Exception ex) {
                                            // If processing the page fails, the loading row is
                                            // removed and no rows are added.
                                            adapter.removeLoading();
                                        }
                                    }
                                });


                            } else {
                                // Any RC other than 1 removes the loading row through a post to
                                // the UI thread.
                                notifyLoadFailed();
                            }
                        } catch (Exception ex) {
                            loading = false;

                            AppHelper.log("Ok", "GetReportPaging EX : " + ex.getMessage());
                            notifyLoadFailed();

                            AppHelper.showToast("خطأ في الأتصال", 1);


                        }
                    }
                });
            } else {


                workerThread.handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Same flow as the operations branch, except that rows go through
                        // computeTotals and accumulate into accountReports.
                        Call<HelpRespData<List<AccountsRepNew>>> call = ApiClient.getApi().showAccountsReport(dict);


                        try {
                            final Response<HelpRespData<List<AccountsRepNew>>> response = call.execute();
                            loading = false;
                            if (isFinishing() == true) {
                                return;
                            }
                            if (!response.isSuccessful() || response.body() == null) {
                                return;

                            }
                            if (response.body().getRC() == 1) {

                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (generation != loadGeneration) {
                                            return;
                                        }
                                        try {
                                            computeTotals(response.body().getData());
                                            accountReports.addAll(response.body().getData());
                                            recordsTotal = response.body().getRecordsTotal();
                                            recordsFiltered += response.body().getCount();
                                            binding.txtTotal.setText(String.valueOf(recordsTotal));

                                            binding.txtTotalNow.setText(String.valueOf(recordsFiltered));
                                            updatePageInfo();
                                            onAccountsLoaded(response.body().getData());
                                        } catch (Exception ex) {
                                            adapter.removeLoading();
                                        }
                                    }
                                });


                            } else {
                                notifyLoadFailed();
                            }
                        } catch (Exception ex) {
                            loading = false;

                            AppHelper.log("Ok", "GetReportPaging EX : " + ex.getMessage());
                            notifyLoadFailed();
                            AppHelper.showToast("خطأ في الأتصال", 1);
                        }
                    }
                });
            }


        } catch (Exception ex) {

            // A failure while preparing the request happens on the calling thread, so the loading
            // flag is cleared and the loading row removed directly.
            loading = false;
            adapter.removeLoading();
            AppHelper.showToast("خطأ في جلب البيانات", 1);


            AppHelper.log("Ok", " GetReport EX: " + ex.getMessage());

        }

    }

    /**
     * Reads every stored pay service ordered by company and service index; returns an empty list
     * if the query throws.
     */
    public List<PayServices> loadPayServices() {

        List<PayServices> payList = new ArrayList<>();
        // " 1 > 0 " is a condition that is always true, so the ORDER BY clause can follow it
        // without filtering any rows.
        String Where = " 1 > 0 ";
        Where += " order by company_id,pay_services_index ASC";


        try {
            payList = PayServices.getInstance().GetPayServices(Where, null);
        } catch (Exception ex) {

        }
        return payList;


    }

    /**
     * Shows the filter dialog for the given filter and handles its three actions.
     */
    public void openFilter(ReportTransFilter filter) {
        try {
            final ReportFilterFragment fragment = DialogBuilder.from(this).showFilterDialog(filter);


            fragment.setListener(new ReportFilterFragment.FilterListener() {
                // Primary action: dismisses the dialog and starts the first load only if no load
                // has started yet, as when show_filter_after_open opened the dialog before any
                // data.
                @Override
                public void onPrimaryAction(View view, ReportTransFilter filter) {

                    try {
                        AppHelper.log("Ok", "onItemClickCancel : ");
                        fragment.dismiss();

                        if (firstLoad == true) {
                            loadFirstPage();
                        }


                    } catch (Exception ex) {
                        AppHelper.log("Ok", "onItemClickCancel EX : " + ex.getMessage());
                    }


                }

                // Secondary action: adopts the filter returned by the dialog and reloads from page
                // one.
                @Override
                public void onSecondaryAction(View view, ReportTransFilter filter2) {
                    try {
                        AppHelper.log("Ok", "onItemClickOk");

                        AllTransactionsNew.this.filter = filter2;
                        fragment.dismiss();
                        loadFirstPage();

                    } catch (Exception ex) {
                        AppHelper.log("Ok", "onItemClickOk EX : " + ex.getMessage());
                    }
                }

                // Clear action: adopts the returned filter without reloading, so the list keeps
                // the old results until the next load.
                @Override
                public void onClearAction(View view, ReportTransFilter filter3) {

                    try {
                        AppHelper.log("Ok", "onClickClear : ");

                        AllTransactionsNew.this.filter = filter3;


                    } catch (Exception ex) {
                        AppHelper.log("Ok", "onClickClear EX : " + ex.getMessage());
                    }

                }
            });


        } catch (Exception ex) {
            AppHelper.log("Ok", "OpenFilter EX: " + ex.getMessage());
        }
    }

    /**
     * Reads the report description and prepares the filter. A background thread then loads pay
     * services when the report shows them, and a post back to the UI thread either opens the
     * filter dialog or loads the first page.
     */
    public void setupScreen() {
        try {
            binding.imgBack.setOnClickListener(this);
            binding.imgToolbar.setOnClickListener(this);

            binding.lylParentInfoPages.setVisibility(View.GONE);

            filter = new ReportTransFilter();
            // The report model arrives serialized under the intent extra "data".
            reportModel = (ReportViewModel) getIntent().getSerializableExtra("data");

            if (reportModel == null) {
                finish();
            }

            // This fixed title is replaced straight away by the report's own title two lines
            // below.
            binding.txtTitle.setText("تقرير تفصيلي");
            binding.txtSubTitle.setText(reportModel.getSub_title());
            binding.txtTitle.setText(reportModel.getTitle());


            String resName = null;
            resName = settings.getStringValue("ICON_LIGHT");
            UiUtils.loadImageSafely(this, binding.imgBack, resName);


            filter.setReportViewModel(reportModel);
            operationName = reportModel.getOpr();
            classType = reportModel.getClass_name();

            pageLength = reportModel.getLength_initial();


            AppHelper.log("Ok", "getOpr " + operationName);
            AppHelper.log("Ok", "_Class_Name " + classType);
            AppHelper.log("Ok", "_length_initial " + pageLength);


            // Both dates start at today, so the seven-day default in fillFilterDefaults applies
            // only after the dates are cleared.
            filter.setDate_from(DateUtils.today());
            filter.setDate_to(DateUtils.today());


            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {


                    if (filter.getReportViewModel().getPay_service_show() == 1) {
                        payServices = loadPayServices();
                        // When pay services exist, the page size becomes their count; for example,
                        // 12 stored services give pages of 12 rows.
                        pageLength = payServices.size() > 0 ? payServices.size() : pageLength;


                        // The new size is written back to the report model only when the model had
                        // no initial length.
                        if (reportModel.getLength_initial() == 0) {
                            reportModel.setLength_initial(pageLength);
                        }
                    }


                    // The next step touches views, so it is posted to the UI thread after
                    // payServices is assigned; the first page is then enriched with the services.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (reportModel.getShow_filter_after_open() == 1) {
                                openFilterDelayed();
                            } else {

                                loadFirstPage();
                            }


                        }
                    });


                }
            });
            thread.start();

        } catch (Exception ex) {
            AppHelper.log("Ok", "Ex : ReportSetting: " + ex.getMessage());
        }
    }

    /**
     * Prepares operation rows before they reach the adapter. It adds the row count to amountTotal,
     * sets classType on each row and adds pay_amount to commissionTotal for report type 2. When
     * pay services are loaded, it also copies image, company, product and charge fields from the
     * service with the same id.
     */
    public void prepareOpsList(List<OpsRepNew> list) {

        try {
            amountTotal += list.size();







            // Without pay services, the rows keep the image and product fields the server sent.
            if (payServices != null && payServices.size() > 0) {
            for(int i=0;i<list.size();i++) {
                            list.get(i).setClass_type(classType);
                            if (filter.getReportViewModel().getRpt_type() == 2) {
                                commissionTotal += list.get(i).getPay_amount();
                            }







                // Each row is compared with every service, so n rows and m services take n*m
                // comparisons; if service ids repeat, the last match wins.
                for (int i2 = 0; i2 < payServices.size(); i2++) {
                    PayServices pay = payServices.get(i2);
                    if (list.get(i).getPay_services_id() == pay.getPay_services_id()) {
                        list.get(i).setImg(pay.getImg());
                        list.get(i).setCompany_id(pay.getCompany_id());
                        list.get(i).setProduct_Type(pay.getProduct_Type());
                        list.get(i).setProduct_kind(pay.getProduct_kind());
                        list.get(i).setCharge_Type(pay.getCharge_Type());
                        list.get(i).setService_code(pay.getService_code());
                    }
                }


            }
    }else{



                for(int i=0;i<list.size();i++) {
                    list.get(i).setClass_type(classType);
                    if (filter.getReportViewModel().getRpt_type() == 2) {
                        commissionTotal += list.get(i).getPay_amount();
                    }







                }

            }
        } catch (Exception ex) {


        }

    }

    /**
     * Sets classType on each account row and adds credit and debit to the running totals only for
     * rows with status 1 or 2; rows with other statuses are listed but not summed.
     */
    public void computeTotals(List<AccountsRepNew> list) {
        try {


            for (int i = 0; i < list.size(); i++) {


                list.get(i).setClass_type(classType);


                if (list.get(i).getStatus() == 1 || list.get(i).getStatus() == 2) {
                    creditTotal += list.get(i).getCredit();
                    debitTotal += list.get(i).getDebit();


                }


            }
        } catch (Exception ex) {


        }
    }

    /**
     * Shows the credit/debit panel with the formatted totals only for report types 3 and 4, and
     * hides it otherwise.
     */
    public void updateAmountInfo() {
        try {
            binding.lylDepositInfo.setVisibility(View.GONE);
            boolean can_show = false;
            if (filter.getReportViewModel().getRpt_type() == 3 || filter.getReportViewModel().getRpt_type() == 4) {
                can_show = true;
            }

            if (can_show == true) {


                binding.lylDepositInfo.setVisibility(View.VISIBLE);
                String debit = AppHelper.formatAmount(debitTotal);
                String credit = AppHelper.formatAmount(creditTotal);
                binding.txtDebit.setText(debit);
                binding.txtCredit.setText(credit);


            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows the commission panel with commissionTotal, formatted by AppHelper, only for report
     * type 2.
     */
    public void updateCommissionInfo() {

        try {

            binding.lylSumAmtInfoParent.setVisibility(View.GONE);
            if (filter.getReportViewModel().getRpt_type() == 2) {
                binding.lylSumAmtInfoParent.setVisibility(View.VISIBLE);
                String commission_total = AppHelper.formatAmount(commissionTotal);
                binding.txtAmtPay.setText(commission_total);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Refreshes both amount panels, then writes the current page and page count into the page
     * indicator.
     */
    public void updatePageInfo() {
        try {

            updateAmountInfo();
            updateCommissionInfo();

            binding.lylParentInfoPages.setVisibility(View.VISIBLE);

            // When the total fits in one page, the indicator shows page 1 of 1 whatever pageNumber
            // is.
            if (recordsTotal <= pageLength) {
                String text_pages = "(*) من (**)".replace("(*)", "1").replace("(**)", "1");
                binding.txtPage.setText(text_pages);
                return;
            }


            // The page count is recordsTotal / pageLength rounded up. For example, 95 records at
            // 30 per page give 3.17, rounded up to 4, so after the second page the indicator shows
            // 2 of 4.
            double result = Double.valueOf(recordsTotal) / Double.valueOf(pageLength);
            int scaledResult = 0;
            scaledResult = (int) Math.ceil(result);

            String text_pages = "(*) من (**)".replace("(*)", String.valueOf(pageNumber)).replace("(**)", String.valueOf(scaledResult));
            binding.txtPage.setText(text_pages);


        } catch (Exception ex) {
            AppHelper.log("Ok", "SetInfoPage EX : " + ex.getMessage());
        }
    }


    /**
     * Builds and shows the download progress dialog before the download task runs. Its buttons act
     * on the shared connection and file fields.
     */
    public void showDownloadDialog() {
        try {
            progressDialog = (new AlertDialog.Builder(this)).create();
            progressBinding = ViewDownloadProgressBinding.inflate(getLayoutInflater(), binding.getRoot(), false);
            progressDialog.setView(progressBinding.getRoot());
            progressBinding.btnCancel.setVisibility(View.VISIBLE);
            progressBinding.btnOpenFile.setVisibility(View.GONE);


            progressBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                    try {
                        // Below 100 percent the running download is disconnected; if there is no
                        // connection, the exception is ignored.
                        if (downloadPercent < 100) {
                            connection.disconnect();
                        }
                    } catch (Exception ex) {

                    }
                }
            });

            progressBinding.progressBar.setProgress(1);


            progressDialog.setCancelable(true);
            // Back presses and taps outside cancel the dialog, and the cancel also drops the
            // connection unless the file is ready.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    try {
                        // the open button is shown only once the download is done
                        if (progressBinding.btnOpenFile.getVisibility() == View.VISIBLE) {

                        } else {
                            connection.disconnect();
                        }
                    } catch (Exception ex) {

                    }
                }
            });

            progressBinding.btnOpenFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the downloaded file through AppHelper with the "EXCEL" type, then
                    // closes the dialog.
                    AppHelper.openFile(getApplicationContext(), file, "EXCEL");
                    progressDialog.dismiss();
                }
            });

            progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            progressDialog.show();
        } catch (Exception ex) {
            AppHelper.log("Ok", "EX ShowDialog: " + ex.getMessage());
        }
    }

    /**
     * Replaces the adapter with a new one built over a copy of list, attaches it to the
     * RecyclerView, and wires row clicks and load-more requests.
     */
    public void initRecycler(List<IReport> list)

    {

        try {
            reports = new ArrayList<>(list);
            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());

            // The adapter is built over reports, the copy made just above, not over the caller's
            // list.
            adapter = new ReportListAdapter(this, reports, 0, 30);
            binding.recViewInclude.recyclerView.setLayoutManager(llm);
            binding.recViewInclude.recyclerView.setAdapter(adapter);


            adapter.setOnItemClickListener(new ReportListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final IReport data, final int position) {


                    AppHelper.log("Ok", " onItemClick : ");


                    // Operation rows support cancel and print, account rows support print only,
                    // and taps on a row's body are only logged.
                    if (data instanceof OpsRepNew) {

                        final OpsRepNew op = (OpsRepNew) data;

                        if (view.getId() == R.id.lyl_btn_cancel || view.getId() == R.id.btn_cancel) {

                            AppHelper.log("Ok", " onItemClick : lyl_btn_cancel");
                            confirmCancel(op, position);


                        } else if (view.getId() == R.id.lyl_btn_print || view.getId() == R.id.btn_print) {
                            AppHelper.log("Ok", " onItemClick : lyl_btn_print");

                            Intent print = new Intent(getApplicationContext(), PrintView.class);
                            print.putExtra("data", op);
                            // PrintView receives the tapped row as "data" and the current filter
                            // as "job".
                            print.putExtra("job", filter);
                            startActivity(print);

                        } else if (view.getId() == R.id.lyl_parent) {
                            AppHelper.log("Ok", " onItemClick : lyl_parent");
                        }


                    } else if (data instanceof AccountsRepNew) {

                        final AccountsRepNew cr = (AccountsRepNew) data;

                        if (view.getId() == R.id.lyl_btn_print || view.getId() == R.id.btn_print) {
                            AppHelper.log("Ok", " onItemClick : lyl_btn_print");

                            Intent print = new Intent(getApplicationContext(), PrintView.class);
                            print.putExtra("data", cr);
                            print.putExtra("job", filter);
                            startActivity(print);

                        } else if (view.getId() == R.id.lyl_parent) {

                            AppHelper.log("Ok", " onItemClick : lyl_parent");
                        }

                    }


                }
            });
            adapter.setOnLoadMoreListener(new ReportListAdapter.OnLoadMoreListener() {
                          @Override
                          public void onLoadMore(int current_page) {
                              AppHelper.log("Ok", "current_page :  " + current_page);

                              // The load-more check is posted to the RecyclerView, and the loading
                              // flag lets only one next-page request through at a time.
                              binding.recViewInclude.recyclerView.post(new Runnable() {
                                  @Override
                                  public void run() {

                                      if (loading == false) {
                                          AppHelper.log("Ok", " Allow Call Req: ");
                                          loading = true;
                                          loadNextPage();

                                      } else {

                                          AppHelper.log("Ok", " Denny Call Req: ");
                                      }
                                  }
                              });

                          }
                      }
            );


            // This scroll listener only logs; paging is driven by the adapter's load-more callback
            // above.
            scrollListener = new EndlessScrollListener(llm) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    AppHelper.log("Ok", " EndlessRecyclerViewScrollListener onLoadMore page: " + page);
                    AppHelper.log("Ok", " EndlessRecyclerViewScrollListener onLoadMore totalItemsCount: " + totalItemsCount);


                }
            };


            binding.recViewInclude.recyclerView.addOnScrollListener(scrollListener);

        } catch (
                Exception ex) {
            AppHelper.log("Ok", "EX : initialRecycleView " + ex.getMessage());
        }

    }

    /**
     * Back presses are ignored until the first load has started, that is while firstLoad is true.
     */
    @Override
    public void onBackPressed() {
        if (firstLoad == true) {

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // Both the back image and the toolbar image close the screen.
            if (v == binding.imgBack || v == binding.imgToolbar) {
                finish();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Creates the binding, the UI handler and an unstarted worker thread; the rest of the setup
     * waits for the first onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            binding = AllTransactionsBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // onCreate runs on the main thread, so Looper.myLooper() returns the main looper here.
            uiHandler = new Handler(Looper.myLooper());
            workerThread = new LooperThread();
            settings = new SessionPrefs(getApplicationContext());


            setSupportActionBar(binding.toolbarCollapse);
            AppUtils.setNavigationBarColor(this, R.color.transparent);


        } catch (Exception ex) {
            AppHelper.log("Ok", "EX : onCreate " + ex.getMessage());
        }
    }

    /**
     * Inflates the menu and turns the sync item's action view into a white-tinted image; tapping
     * it spins the image and reloads from page one.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_all_transactions_new, menu);
            filterMenuItem = menu.findItem(R.id.action_filter);
            exportMenuItem = menu.findItem(R.id.action_export);

            MenuItem syncItem = menu.findItem(R.id.action_sync);
            ImageView image = (ImageView) syncItem.getActionView();
            image.setPadding(15, 5, 15, 5);


            Drawable drawable = null;

            drawable=  AppCompatResources.getDrawable(this,R.drawable.ic_sync);
            if (drawable != null) {
                DrawableCompat.setTint(drawable, getResources().getColor(R.color.colorWhite));
                image.setImageDrawable(drawable);

            }
            image.setOnClickListener(new android.view.View.OnClickListener() {

                @Override

                public void onClick(View view) {

                    UiUtils.toggleRotation(view);

                    loadFirstPage();


                }

            });


        } catch (Exception ex) {
            AppHelper.showToast("ex:onCreateOptionsMenu : " + ex.getMessage(), 1);
        }

        // Returning true lets the menu be shown.
        return true;
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        try {
            // Home closes the screen, filter opens the dialog over the current filter, export
            // starts exportData, and sync reloads from page one.
            if (item.getItemId() == android.R.id.home) {
                finish();
            } else if (item.getItemId() == R.id.action_filter) {


                openFilter(filter);
            } else if (item.getItemId() == R.id.action_export) {

                exportData();
            } else if (item.getItemId() == R.id.action_sync) {

                loadFirstPage();
                AppHelper.showToast("action_sync  ", 0);
            } else {


                AppHelper.showToast("else ", 0);
            }
        } catch (Exception ex) {
            AppHelper.log("Ok", "EX : onOptionsItemSelected :" + ex.getMessage());
        }

        // The superclass result is returned for every item, whether it was handled here or not.
        return super.onOptionsItemSelected(item);
    }


    /**
     * setupScreen runs only on the first resume, so returning to this screen keeps the loaded list
     * and filter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (resumeCount == 0) {
                actionBar = getSupportActionBar();
                setupScreen();
            }

            resumeCount += 1;
        } catch (Exception ex) {

        }
    }

    /**
     * Stops the worker looper once the messages already due have run and marks it with state 2, so
     * the next loadNextPage starts a new thread. quitSafely needs API 18, which is why the version
     * is checked.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                if (workerThread != null && workerThread.getLoopState() == 1) {
                    workerThread.looper.quitSafely();
                    workerThread.setLoopState(2);
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Appends a later page to the adapter, copying the rows into a list of IReport.
     */
    public synchronized void onOpsLoaded(List<OpsRepNew> data) {

        try {
            ArrayList<IReport> list2 = new ArrayList<IReport>(data);
            adapter.addItems(list2);


        } catch (Exception ex) {
            AppHelper.log("Ok", "AfterGet : EX " + ex.getMessage());
        }

    }

    /**
     * Same as onOpsLoaded for account rows.
     */
    public synchronized void onAccountsLoaded(List<AccountsRepNew> data) {

        try {
            ArrayList<IReport> list2 = new ArrayList<IReport>(data);
            adapter.addItems(list2);
        } catch (Exception ex) {
            AppHelper.log("Ok", "AfterGetAccount : EX " + ex.getMessage());
        }


    }

    /**
     * Resolves the URL returned by the export through UrlHelper and downloads it.
     */
    public void onExportReady(HelpRespData<ExportDataModel> resp) {
        downloadFile(UrlHelper.getInstance().resolveUrl(resp.getData().getUrl()));
    }

    /**
     * Rebuilds the list from the first page; when the page is empty, it shows the no-data message
     * and an empty list. Every failed first-page load ends here with an empty list.
     */
    public void onOpsFirstPage(List<OpsRepNew> data) {

        try {
            if (data.size() > 0) {

                reports = new ArrayList<>(data);
                initRecycler(reports);
            } else {
                AppHelper.showToast(" لايوجد بيانات ", 1);

                initRecycler(new ArrayList<IReport>());
            }
        } catch (Exception ex) {
            AppHelper.log("Ok", "AfterGetFirstTime : EX " + ex.getMessage());
        }
    }

    /**
     * Same as onOpsFirstPage for account rows.
     */
    public void onAccountsFirstPage(List<AccountsRepNew> data) {

        try {
            if (data.size() > 0) {

                reports = new ArrayList<>(data);
                initRecycler(reports);
            } else {
                AppHelper.showToast(" لايوجد بيانات ", 1);
                initRecycler(new ArrayList<IReport>());
            }
        } catch (Exception ex) {
            AppHelper.log("Ok", "AfterGetFirstTime : EX " + ex.getMessage());
        }
    }

    /**
     * Opens the filter dialog 150 ms later on the calling thread's looper, unless the activity is
     * finishing by then; setupScreen calls it from a post on the UI thread.
     */
    public void openFilterDelayed() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() == true) {
                    return;
                }

                openFilter(filter);
            }
        }, 150);


    }

    /**
     * Removes the loading row on the UI thread; the worker calls it after a failed next-page
     * request.
     */
    public void notifyLoadFailed() {


        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.removeLoading();
            }
        });




    }

}
