/*
 * Shows an instructions web page in a WebView once company information is stored locally.
 * onCreateView checks the CompanyInfo table. When the table has no rows, fetchCompanyInfo
 * downloads the data through the API client, saves it and then calls loadInstructions; otherwise
 * the page loads straight away. The WebViewClient tracks the pageActive and pageRedirected flags
 * across page start, page finish and link events, and it stops the WebView from following any
 * link. A message view owned by the host activity is hidden while the fragment is resumed and
 * shown again on pause and stop.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;

import app.database.TableUtils;
import app.device.AppUtils;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.UrlHelper;
import app.api.ApiClient;
import app.payment.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstructionsFragment extends TabFragment {

    private WebView webView;
    TextView messageText;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Created in fetchCompanyInfo and dismissed in both request callbacks and in onDestroyView.
     */
    LoadingDialog progressDialog;
    /**
     * True once a load finishes without a redirect; cleared when a load starts or a link is
     * requested.
     */
    boolean pageActive = true;
    /**
     * Set when a link is requested while a load is still running; the next onPageFinished clears
     * it instead of marking the page active.
     */
    boolean pageRedirected = false;

    /**
     * Loads the page only when the stored company info list has at least one entry; otherwise a
     * notice dialog is shown and the WebView is left empty. JavaScript is enabled, and the wide
     * viewport and overview settings zoom the page out to fit its width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadInstructions() {

        String baseUrl = "";

        try {
            if (AppHelper.safeSize(DB_CompanyInfo.getInstance().getCompanyInfo("", null)) > 0) {

                WebSettings settings = webView.getSettings();

                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);

                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // This second call replaces the cache mode set on the line above, so only its
                // value applies.
                settings.setCacheMode(-1);

                baseUrl = UrlHelper.getInstance().getBaseUrl();

                // Adds a slash when it is missing, so a base ending in "api" becomes
                // "api/instructions" rather than "apiinstructions".
                if (!baseUrl.endsWith("/"))
                    baseUrl = baseUrl + "/";

                webView.loadUrl(baseUrl + "instructions");
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Trace: a plain start and finish leaves pageActive true. A start, then a
                        // link request, then a finish leaves both flags false.
                        if( !pageRedirected ){
                            //  no redirect happened, so the page is active again
                            pageActive = true;
                        } else {
                            //  reset the redirect flag and consume this finish event
                            pageRedirected = false;
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        //  a load has started, so the page is not active until it finishes
                        pageActive = false;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        //  a request while the page is still loading counts as a redirect
                        if( !pageActive ) {
                            pageRedirected = true;
                        }
                        pageActive = false;
                        //  navigation away from the page is always blocked
                        return true;
                    }
                });
            } else {
                DialogHelper.showDialog(getBaseActivity(),
                        " \u062a\u0646\u0628\u064a\u0629 ", " \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a ", 3, 5000);
            }
        } catch (Exception ex) {
            AppHelper.showToast("Ex : \u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627", Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns at once when the application context is not valid. Otherwise it shows a loading
     * dialog and enqueues the request; Retrofit on Android runs the callbacks on the main thread,
     * so they can touch views.
     */
    public void fetchCompanyInfo() {

        try {

            if (!AppUtils.isContextValid(App.getAppContext()))
                return;

            progressDialog = new LoadingDialog(getBaseActivity(), false);
            progressDialog.show();
            progressDialog.setMessage(" \u064a\u062a\u0645 \u062c\u0644\u0628 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u064a\u0631\u062c\u0649 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631 ");

            Call<HelpPropTwo<CompanyInfo>> callCompanyInfo = ApiClient.getInstance().getCompanyInfo();

            callCompanyInfo.enqueue(new Callback<HelpPropTwo<CompanyInfo>>() {
                @Override
                public void onResponse(Call<HelpPropTwo<CompanyInfo>> call, Response<HelpPropTwo<CompanyInfo>> response) {
                    // The dialog is always dismissed; the rest of a response arriving after the
                    // fragment leaves the resumed state is dropped.
                    progressDialog.dismiss();
                    if (AppHelper.isFragmentResumed(InstructionsFragment.this)) {
                        try {

                            if (response.isSuccessful() && response.body() != null) {
                                // With recode 1, the data is stored and the page is then loaded
                                // whether or not the insert returned a positive id; any other
                                // recode shows the body's redesc text.
                                if (response.body().getRecode() == 1) {

                                    long recordId = DB_CompanyInfo.getInstance().insertCompanyInfo(response.body().getData());
                                    if (recordId > 0) {
                                        loadInstructions();
                                    } else {
                                        loadInstructions();
                                    }
                                } else {
                                    AppHelper.showToast(response.body().getRedesc(), Toast.LENGTH_LONG);
                                }
                            } else {
                                // An unsuccessful HTTP status or a null body leads to this retry
                                // toast.
                                AppHelper.showToast("\u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627 2", Toast.LENGTH_LONG);
                            }
                        } catch (Exception ex) {
                            AppHelper.showToast("\u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627 ", Toast.LENGTH_LONG);
                        }
                    }
                }

                // The same toast is shown whether or not the fragment is resumed, and the dialog
                // is always dismissed.
                @Override
                public void onFailure(Call<HelpPropTwo<CompanyInfo>> call, Throwable t) {
                    try {
                        progressDialog.dismiss();
                        if (AppHelper.isFragmentResumed(InstructionsFragment.this)) {
                            AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0623\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a ", Toast.LENGTH_LONG);
                        } else {
                            AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0623\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a ", Toast.LENGTH_LONG);
                        }
                    } catch (Exception ex) {
                        AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0623\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a ", Toast.LENGTH_LONG);
                    }
                }

            });

        } catch (Exception ex) {
            AppHelper.showToast("\u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627 ", Toast.LENGTH_LONG);
        }
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of InstructionsFragment.
     */
    public static InstructionsFragment newInstance() {
        InstructionsFragment fragment = new InstructionsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_instructions, container, false);

        try {

            // The loading indicator and message view are looked up in the host activity, not in
            // this fragment's layout.
            loadingIndicator = getBaseActivity().findViewById(R.id.prgLoading);
            loadingIndicator.setVisibility(View.GONE);

            //  Find out the controls
            webView = (WebView) view.findViewById(R.id.webid);
            messageText = getBaseActivity().findViewById(R.id.message);

            // An empty CompanyInfo table triggers a download; otherwise the stored data is reused.
            // Exceptions here are only logged, not shown to the user.
            if (TableUtils.getInstance().getRowCount("CompanyInfo") <= 0)
                fetchCompanyInfo();
            else
                loadInstructions();
        } catch (Exception ex) {
            AppHelper.logError("Ex onCreateView :  " + ex.getMessage(), Toast.LENGTH_LONG);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity's message view is shown whenever this fragment leaves the resumed state and
        // hidden again in onResume.
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog left open by a request still in flight so it does not outlive this view;
        // the callbacks still call dismiss when the reply arrives.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroyView();
    }
}
