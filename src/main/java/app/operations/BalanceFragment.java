/*
 * Shows the logged-in user's name and account balance, then fetches a balance breakdown from the
 * server and fills it in. onCreateView builds the view once, fills the header from the user cached
 * in SessionPrefs, and calls reloadBalance, which shows the activity's loading indicator and calls
 * loadBalance. loadBalance posts an asynchronous request, and its callback fills the credit,
 * debit, sales and balance fields and writes the rounded balance back to the session. The refresh
 * button runs reloadBalance again. The collapse button expands the extra details.
 */
package app.operations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.report.AgentBalancesDetailes;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.binding.FragmentBalanceBinding;
import app.device.AppUtils;
import app.format.AmountFormatter;
import app.helper.AppHelper;
import app.helper.RotationHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui.TabFragment;

public class BalanceFragment extends TabFragment implements View.OnClickListener {

    /**
     * The indicator belongs to the host activity, not this layout, so other screens share it. It
     * stays null until onCreateView gets past the login check.
     */
    AVLoadingIndicatorView loadingIndicator;

    ActionBar actionBar;

    FragmentBalanceBinding binding;

    private SessionPrefs session;

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Reuse the cached view
        if (binding != null) return binding.getRoot();

        // Inflation happens once per fragment instance. Later calls return at the early exit
        // above, which skips all setup and the balance request.
        binding = FragmentBalanceBinding.inflate(inflater, container, false);

        try {
            // When no user is logged in, the bare layout is returned with no listeners. The
            // session and indicator stay null, so a later reload throws and shows its warning
            // toast.
            if (!AppHelper.isLoggedIn()) {
                AppHelper.delayedLogout(getBaseActivity());
                return binding.getRoot();
            }

            actionBar = getBaseActivity().getSupportActionBar();
            AppUtils.setNavigationBarColor(getBaseActivity(), 0);


            actionBar.setTitle(getString(R.string.frag_Balance));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            binding.btnCollapse.setOnClickListener(this);
            binding.btnRefresh.setOnClickListener(this);

            loadingIndicator = getBaseActivity().findViewById(R.id.prgLoading);
            session = new SessionPrefs(getContext());

            // These header lines use the session's cached user, so the balance shown is the last
            // stored value until the response replaces it.
            binding.txtUserlogname.setText(getString(R.string.user_name) + " : " + session.getUser().getUserlogname());

            binding.txtUserfullname.setText(getString(R.string.name) + " : " + session.getUser().getUserfullname());
            binding.txtMyBalance.setText(getString(R.string.my_balance) + " : " + AppHelper.formatAmount(session.getUser().getBalance()));
            loadingIndicator.setVisibility(View.VISIBLE);
            reloadBalance();


        } catch (Exception ex) {
            AppHelper.logError("Ex : " + ex.getMessage(), 1);
        }
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }

    public void reloadBalance() {

        try {
            loadingIndicator.setVisibility(View.VISIBLE);
            loadBalance();
        } catch (Exception e) {
            AppHelper.showToast(getResources().getString(R.string.act_warning), 0);
        }

    }

    public void loadBalance() {

        // Prepare request using ApiClient
        Map<String, Object> request = new HashMap<>();
        // Paging fields (length, start, draw) plus the opr name that selects the balance report
        // are sent as one map.
        request.put("length", 30);
        request.put("start", 0);
        request.put("opr", "rep_account_my_bal");
        request.put("draw", 0);


        // The call runs asynchronously. Retrofit on Android delivers the callbacks on the main
        // thread, so they can touch views directly.
        Call<HelpRespData<AgentBalancesDetailes>> call = ApiClient.getService().showAgentBalances(request);
        call.enqueue(new Callback<HelpRespData<AgentBalancesDetailes>>() {

            @Override
            public void onResponse(
                    Call<HelpRespData<AgentBalancesDetailes>> call,
                    Response<HelpRespData<AgentBalancesDetailes>> response
            ) {
                try {
                    // Check if fragment is still valid
                    if (!isAdded() || getActivity() == null) {
                        // The application context is used because the fragment's own getString
                        // throws once it is detached.
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                        return;
                    }

                    loadingIndicator.setVisibility(View.GONE);

                    // An unsuccessful HTTP status or an empty body only hides the indicator and
                    // shows no message.
                    if (response.isSuccessful() && response.body() != null) {

                        // RC 1 is success, 4400 ends the session with a logout, and any other code
                        // shows the server's RD text.
                        if (response.body().getRC() == 1) {

                            binding.txtAccountCredit.setText(AppHelper.formatAmount(String.valueOf(response.body().getData().getCredit())));
                            binding.txtAccountDebit.setText(AppHelper.formatAmount(String.valueOf(response.body().getData().getDebit())));
                            binding.txtPayAmount.setText(AppHelper.formatAmount(String.valueOf(response.body().getData().getSales())));
                            binding.txtMyBalanceWords.setText(AmountFormatter.format(response.body().getData().getBAL()));
                            binding.txtMyBalance.setText(getString(R.string.my_balance) + " : " + AppHelper.formatNumber(response.body().getData().getBAL()));
                            // The rounded balance replaces the session value, so the next
                            // inflation shows it in the header.
                            String bal = String.valueOf(AppHelper.roundToTwoDecimals(response.body().getData().getBAL()));
                            session.setBalance(bal);

                        } else if (response.body().getRC() == 4400) {

                            AppHelper.showToast("تم إيقاف حسابك يرجى إعادة التسجيل مرة أخرى ", 1);
                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));

                        } else {

                            AppHelper.showToast(response.body().getRD(), 1);
                        }

                    }

                } catch (Exception ex) {
                    // A failure while filling the views still hides the indicator before asking
                    // the user to retry.
                    loadingIndicator.setVisibility(View.GONE);
                    AppHelper.showToast(App.getAppContext().getString(R.string.please_try_again), 1);
                }
            }

            @Override
            public void onFailure(Call<HelpRespData<AgentBalancesDetailes>> call, Throwable t) {
                try {
                    // Check if fragment is still valid
                    if (!isAdded() || getActivity() == null) {
                        AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                        return;
                    }

                    loadingIndicator.setVisibility(View.GONE);

                    // Handle no network error

                    if (AppHelper.isNetworkError(t.getMessage())) {
                        AppHelper.showToast(getString(R.string.no_internet), 1);
                    } else {
                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", 1);
                    }

                } catch (Exception ex) {
                    AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            // Views are compared by identity against the binding's buttons.
            if (v == binding.btnCollapse) {

                // Rotates the collapse button, then toggles the extra content and scrolls the
                // NestedScrollView.
                RotationHelper.rotateThenScroll(v, binding.lylContentMore, binding.nestedScrollView);


            } else if (v == binding.btnRefresh) {


                // The refresh icon rotates as feedback, then the same path as the first load runs.
                UiUtils.toggleRotation(binding.btnRefresh);

                reloadBalance();


            }
        } catch (Exception e) {

        }
    }
}
