/*
 * Shows the account details of a user picked from a search box and lets the operator transfer
 * balance to that user or switch the account on or off. Each change in the search text runs a
 * blocking search request on a background looper thread. The result is posted back to the main
 * thread to refill the suggestion adapter. Picking a suggestion loads that user's details with an
 * asynchronous request and fills the form through showAgent. selectedAgent is the shared state
 * that the pay button, the status toggle and onResume all read, and clearForm resets it after a
 * successful status change.
 */
package app.operations;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.wang.avi.AVLoadingIndicatorView;

import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.api.ApiClient;
import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.model_data.Agent.UserInfoForAgent;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.UserSearchAdapter;
import app.binding.DistributorUserInfoBinding;
import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.SessionPrefs;
import app.payment.PaymentConfirmDialog;
import app.ui.TransferFragment;

public class AgentSearchFragment extends Fragment implements View.OnClickListener, TextWatcher {
    DistributorUserInfoBinding binding;

    AVLoadingIndicatorView loadingView;
    FrameLayout payButton;
    FrameLayout queryButton;
    TextView payButtonText;
    TextView queryButtonText;
    AVLoadingIndicatorView payProgress;
    AVLoadingIndicatorView queryProgress;
    /**
     * Counts how many times onResume has run, so the first resume can be told apart from a return
     * to this screen.
     */
    int id = 0;

    Toolbar toolbar;
    TextView messageView;
    SessionPrefs localStore;
    Handler mainHandler;
    /**
     * The user currently shown in the form, or null when nothing is loaded or the form was
     * cleared; the button handlers do nothing useful without it.
     */
    UserInfoForAgent selectedAgent;
    LooperThread workerThread;
    private List<UserSearch> searchResults = new ArrayList<>();
    UserSearchAdapter searchAdapter;
    /**
     * When true, text changes start a search; it is set false for exactly one change and flipped
     * back by onTextChanged.
     */
    boolean skipTextChange = true;

    /**
     * Empties every detail field and hides the button row. Because selectedAgent becomes null, the
     * pay button is ignored and onResume keeps the buttons hidden until another user is loaded.
     */
    public void clearForm() {
        selectedAgent = null;
        binding.txtFullName.setText("");
        binding.txtUserLogName.setText("");
        binding.txtUserStatus.setText("");
        binding.txtTypeUser.setText("");
        binding.txtLastLog.setText("");
        binding.txtDateOfJoin.setText("");
        binding.txtPayAmount.setText("");
        binding.txtDebit.setText("");
        binding.txtCredit.setText("");
        binding.txtBalance.setText("");
        binding.txtLastOps.setText("");
        // Tag 0 marks no pending status; showAgent sets 1 or 2 to match the action the button
        // offers.
        queryButton.setTag(0);
        binding.lylBtn.setVisibility(View.GONE);
    }

    public void loadAgent(int userid) {
        try {
            // The spinner belongs to the host activity and is hidden again in both callbacks,
            // except when the fragment is detached on a response.
            loadingView.setVisibility(View.VISIBLE);
            Map<String, Object> params = new HashMap<>();
            params.put("userid", userid);
            Call<HelpRespData<UserInfoForAgent>> call = ApiClient.getService().getUserInfoForAgent(params);
            call.enqueue(new Callback<HelpRespData<UserInfoForAgent>>() {
                @Override
                public void onResponse(Call<HelpRespData<UserInfoForAgent>> call, Response<HelpRespData<UserInfoForAgent>> response) {
                    try {

                        // A late reply after the fragment left its activity is dropped, since
                        // touching views or getActivity would then fail.
                        if (!isAdded() || getActivity() == null) {
                            return;
                        } else {
                            loadingView.setVisibility(View.GONE);
                            if (response.isSuccessful() && response.body() != null) {
                                int rc = response.body().getRC();
                                // RC 1 means success; any other code shows the server's RD text in
                                // a warning dialog, and a non-successful HTTP reply is ignored
                                // silently.
                                if (rc == 1) {
                                    showAgent(response.body().getData());

                                } else {

                                    DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), " تنبية ", response.body().getRD(), 2);

                                }
                            }

                        }
                    } catch (Exception ex) {
                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي EX ", android.widget.Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<HelpRespData<UserInfoForAgent>> call, Throwable t) {
                    try {
                        // Fragment.getString throws when detached, so this branch reads the string
                        // through the application context instead.
                        if (!isAdded() || getActivity() == null) {
                            AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), android.widget.Toast.LENGTH_LONG);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            if (AppHelper.isNetworkError(t.getMessage())) {
                                AppHelper.showToast(getString(R.string.no_internet), android.widget.Toast.LENGTH_LONG);
                            } else {
                                AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", android.widget.Toast.LENGTH_LONG);

                            }

                        }
                    } catch (Exception ex) {
                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحاليEX ", android.widget.Toast.LENGTH_LONG);
                    }

                }
            });
        } catch (Exception ex) {
            AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي Out EX ", android.widget.Toast.LENGTH_LONG);

        }

    }

    /**
     * Searches on workerThread rather than the main thread, because call.execute below blocks
     * until the server answers. Only model.getSearch is sent; the other OfferReq fields set by
     * onTextChanged never reach the params map.
     */
    public synchronized void searchUsers(final OfferReq model) {
        final Map<String, Object> params = new HashMap<>();
        params.put("search", model.getSearch());
        try {
            // A null thread is only logged here; the getStatus call below then throws, the outer
            // catch logs it, and no search runs.
            if (workerThread == null) {
                AppHelper.logMessage("Ok", "_threadHelper == null) Search : ");
            }
            // status 0: not started yet, status 2: already finished
            if (workerThread.getStatus() == 0) {
                workerThread.start();
                // Waits 20 ms after starting the thread before its handler field is used below.
                AppHelper.sleepQuietly(20);
            } else if (workerThread.getStatus() == 2) {
                // A finished looper thread cannot be restarted, so a fresh LooperThread replaces
                // the one that onStop quit.
                workerThread = new LooperThread();
                workerThread.start();
                AppHelper.sleepQuietly(20);
            }

            workerThread.handler.post(new Runnable() {
                @Override
                public void run() {
                    Call<HelpRespData<List<UserSearch>>> call = ApiClient.getService().searchMyUsers(params);
                    try {
                        final Response<HelpRespData<List<UserSearch>>> response = call.execute();
                        // Adapter updates must happen on the UI thread, so the response is handed
                        // to mainHandler, which was created on the main thread in onCreateView.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleSearchResponse(response);
                            }
                        });

                    } catch (IOException e) {
                        // On a network error nothing is posted, so the suggestion list keeps its
                        // previous contents.
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", " Search EX: " + ex.getMessage());
        }

    }

    /**
     * Fills the form from one agent record and sets the status button to the opposite action. For
     * example, isactive 1 gives the stop label, tag 2 and a green status text. Any exception is
     * only logged, leaving the form partly filled.
     */
    public void showAgent(UserInfoForAgent agent) {
        try {
            selectedAgent = agent;
            binding.txtFullName.setText(agent.getFull_name());
            binding.txtUserLogName.setText(agent.getUserlogname());
            binding.txtUserStatus.setText(agent.getIs_active_name());
            binding.txtTypeUser.setText(agent.getUser_level());
            binding.txtLastLog.setText(agent.getLast_log_in());
            binding.txtDateOfJoin.setText(agent.getDate_of_join());
            binding.txtPayAmount.setText(AppHelper.formatNumber(agent.getPay_amount()));
            binding.txtDebit.setText(AppHelper.formatNumber(agent.getDebit()));
            binding.txtCredit.setText(AppHelper.formatNumber(agent.getCredit()));
            binding.txtBalance.setText(AppHelper.formatNumber(agent.getBalance()));
            binding.txtLastOps.setText(agent.getLast_ops());

            if (agent.getIsactive() == 1) {
                queryButtonText.setText("إيقاف الحساب");
                queryButton.setTag(2);
            } else {
                queryButtonText.setText("تفعيل الحساب");
                queryButton.setTag(1);
            }
            binding.lylBtn.setVisibility(View.VISIBLE);
            // Status colour: 1 is green_300, 0 is red_300, 3 is red_400 and every other value is
            // red_600.
            int color = (agent.getIsactive() == 1)
                    ? getResources().getColor(R.color.green_300) : (
                    (agent.getIsactive() == 0) ? getResources().getColor(R.color.red_300) : (
                            (agent.getIsactive() == 3) ? getResources().getColor(R.color.red_400) :
                                    getResources().getColor(R.color.red_600)));
            // A balance of exactly 0 counts as non-negative and is shown green; only values below
            // 0 turn red.
            int colorBalance = agent.getBalance() >= 0 ? getResources().getColor(R.color.green_300) :
                    getResources().getColor(R.color.red_300);
            binding.txtUserStatus.setTextColor(color);
            binding.txtBalance.setTextColor(colorBalance);

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : SetUserInfo " + ex.getMessage());
        }
    }

    /**
     * Builds an empty suggestion list and binds it to the autocomplete field. A click on a
     * suggestion hides the keyboard, starts loadAgent for that user id, and only 100 ms later
     * writes the chosen login name into the field and closes the dropdown.
     */
    public void setupAdapter() {
        try {
            searchResults = new ArrayList<>();
            searchAdapter = new UserSearchAdapter(getContext(), searchResults);
            binding.txtAutoUserlogname.setAdapter(searchAdapter);
            searchAdapter.setItemClickListener(new UserSearchAdapter.OnUserClickListener() {
                @Override
                public void onUserClick(View view, final UserSearch user, int position) {
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick position : " + position);
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick Userlogname : " + user.getUserlogname());
                    // the next text change comes from setText below and must not start a new search
                    skipTextChange = false;

                    AppHelper.hideKeyboard(getActivity());

                    loadAgent(user.getUserid());

                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This setText fires onTextChanged, which consumes the false flag set
                            // above instead of searching.
                            binding.txtAutoUserlogname.setText(user.getUserlogname());
                            binding.txtAutoUserlogname.dismissDropDown();
                        }
                    }, 100);

                }
            });

        } catch (Exception ex) {
        }
    }

    /**
     * Rebuilds the adapter contents by clearing it and appending each user at the current end, so
     * the order matches the server list. A null list leaves the adapter empty, and setUsers still
     * receives that null.
     */
    public void updateResults(List<UserSearch> results) {
        searchAdapter.clear();
        if (results != null) {
            for (UserSearch user : results) {
                searchAdapter.insert(user, searchAdapter.getCount());
            }

        }
        searchAdapter.setUsers(results);
        searchAdapter.notifyDataSetChanged(); // Notify that data has changed
    }

    /**
     * Each path that is not a successful RC 1 reply clears the suggestions first, then shows
     * either the server's RD text or a generic no-data toast. An empty or null data list on
     * success just clears them without a message.
     */
    public void handleSearchResponse(Response<HelpRespData<List<UserSearch>>> response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                int rc = response.body().getRC();
                if (rc == 1) {
                    if (response.body().getData() == null || response.body().getData().size() == 0) {
                        updateResults(new ArrayList<UserSearch>());
                    } else {
                        // Keeps the server list in searchResults, replacing the list the adapter
                        // was first built with in setupAdapter.
                        searchResults = response.body().getData();
                        updateResults(searchResults);
                    }
                } else {
                    updateResults(new ArrayList<UserSearch>());
                    AppHelper.showToast(response.body().getRD(), android.widget.Toast.LENGTH_LONG);
                }
            } else {
                updateResults(new ArrayList<UserSearch>());
                AppHelper.showToast("لايوجد بيانات", android.widget.Toast.LENGTH_LONG);
            }

        } catch (Exception ex) {
            updateResults(new ArrayList<UserSearch>());
            AppHelper.showToast("لايوجد بيانات   EX ", android.widget.Toast.LENGTH_LONG);
        }
    }

    /**
     * Sends the new status for one user. The buttons are put in their busy state before the call
     * and restored in both callbacks. Only RC 1 clears the form; other codes leave it unchanged
     * without a message.
     */
    public void setAccountStatus(int userId, int status, String note) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("userid", userId);
            params.put("status", status);
            params.put("note", note);
            AppHelper.updateButtonsVisibility(false, queryButtonText, queryButton, payButton, queryProgress, this);

            Call<ResponseBase> call = ApiClient.getService().changeUserStatusForAgent(params);
            call.enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    try {

                        // When the fragment is detached the reply is dropped and the buttons are
                        // not restored.
                        if (!isAdded() || getActivity() == null) {
                            return;
                        } else {
                            AppHelper.updateButtonsVisibility(true, queryButtonText, queryButton, payButton, queryProgress, AgentSearchFragment.this);
                            loadingView.setVisibility(View.GONE);
                            if (response.isSuccessful() && response.body() != null) {
                                int rc = response.body().getRC();
                                if (rc == 1) {
                                    clearForm();
                                }
                            }

                        }
                    } catch (Exception ex) {
                        AppHelper.showToast("onResponse Out EX ", android.widget.Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    try {
                        if (!isAdded() || getActivity() == null) {
                            AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), android.widget.Toast.LENGTH_LONG);
                        } else {
                            AppHelper.updateButtonsVisibility(true, queryButtonText, queryButton, payButton, queryProgress, AgentSearchFragment.this);
                            loadingView.setVisibility(View.GONE);
                            if (AppHelper.isNetworkError(t.getMessage())) {
                                AppHelper.showToast(getString(R.string.no_internet), android.widget.Toast.LENGTH_LONG);
                            } else {
                                AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي", android.widget.Toast.LENGTH_LONG);

                            }

                        }
                    } catch (Exception ex) {
                        AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحاليEX ", android.widget.Toast.LENGTH_LONG);
                    }

                }
            });
        } catch (Exception ex) {
            AppHelper.showToast("فشل الإتصال بالسيرفر في الوقت الحالي Out EX ", android.widget.Toast.LENGTH_LONG);

        }

    }

    /**
     * The pay button opens the transfer screen for the loaded user's login name. The status button
     * asks for confirmation first, and the actual change happens in onConfirm.
     */
    @Override
    public void onClick(View v) {
        try {
            if (payButton == v) {
                if (selectedAgent == null) return;
                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), TransferFragment.newInstance(selectedAgent.getUserlogname(), "0", 1), "Transfer", true);

            } else if (queryButton == v) {
                // The static isShowing flag keeps a second confirmation dialog from opening while
                // one is already visible.
                if (PaymentConfirmDialog.isShowing) return;

                final Notify notify = new Notify();
                // The activate question is chosen only for a loaded, inactive user; a null
                // selectedAgent falls through to the stop question.
                String pattern1 = ((selectedAgent != null && selectedAgent.getIsactive() != 1)
                        ? "هل تريد تفعيل حساب النقطة   ؟" : "هل تريد ايقاف حساب النقطة   ؟") + "   \n\n " +
                        "" + "\n \n";
                notify.setCount(2);
                notify.setNotify_Body(pattern1);
                notify.setNotify_Title(getString(R.string.act_warning));
                notify.setImage_Url("");
                final PaymentConfirmDialog dialog = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity()))
                        .createDialog(notify, 31);

                dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                    @Override
                    public void onConfirm(View v) {
                        dialog.dismissFragment();
                        // Sends 2 for an active account and 1 otherwise; for example, isactive 0
                        // or 3 both send 1.
                        int status = (selectedAgent.getIsactive() == 1) ? 2 : 1;
                        setAccountStatus(selectedAgent.getUserid(), status, "");
                    }

                    @Override
                    public void onCancel(View v) {
                        dialog.dismissFragment();
                    }
                });
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : onClick");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    /**
     * Returns the cached view when the binding already exists, so a re-created view keeps its
     * filled fields and skips creating another worker thread and listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (binding != null) {
            return binding.getRoot();
        }
        binding = DistributorUserInfoBinding.inflate(inflater, container, false);
        workerThread = new LooperThread();
        localStore = new SessionPrefs(getContext());
        mainHandler = new Handler();
        try {

            payButton = binding.getRoot().findViewById(R.id.lyl_btn_pay);
            queryButton = binding.getRoot().findViewById(R.id.lyl_btn_query);
            payButtonText = binding.getRoot().findViewById(R.id.txt_btn_pay);
            queryButtonText = binding.getRoot().findViewById(R.id.txt_btn_query);
            payProgress = binding.getRoot().findViewById(R.id.prog_btn_pay);
            queryProgress = binding.getRoot().findViewById(R.id.prog_btn_query);
            payProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            queryProgress.setIndicatorColor(getResources().getColor(R.color.colorWhite));
            payProgress.setIndicator("BallBeatIndicator");
            queryProgress.setIndicator("BallBeatIndicator");
            payButtonText.setText("تحويل رصيد");
            queryButtonText.setText("تفعيل الحساب");
            // The loading spinner, toolbar and message view are looked up in the host activity,
            // not in this fragment's layout. That is why onResume hides them and onStop shows them
            // again.
            loadingView = AppHelper.asAppCompatActivity(getActivity()).findViewById(R.id.prgLoading);
            loadingView.setVisibility(View.GONE);
            toolbar = AppHelper.asAppCompatActivity(getActivity()).findViewById(R.id.toolbar);
            messageView = AppHelper.asAppCompatActivity(getActivity()).findViewById(R.id.message);
            binding.txtAutoUserlogname.addTextChangedListener(this);
            payButton.setOnClickListener(this);
            queryButton.setOnClickListener(this);
            setupAdapter();
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : onCreateView");
        }
        return binding.getRoot();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The first change after a suggestion click only resets the flag; every other non-empty text
     * starts a search, and clearing the field starts none.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!skipTextChange) {
            skipTextChange = true;
            return;
        }
        if (s.length() > 0) {
            OfferReq order = new OfferReq();
            order.setNum(binding.txtAutoUserlogname.getText().toString());
            order.setSearch(binding.txtAutoUserlogname.getText().toString());
            // Company, ac and ac_type are fixed values written into the request object as they
            // stand.
            order.setCompany(9);
            order.setAc(6);
            order.setAc_type(15);
            searchUsers(order);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Recreates the worker thread if it is null. On the first resume id is 0 and the buttons stay
     * hidden; on later resumes, such as coming back to this screen, a loaded agent is redrawn so
     * its buttons and colours return.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (workerThread == null) workerThread = new LooperThread();
        } catch (Exception ex) {
        }
        toolbar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        if (selectedAgent == null) binding.lylBtn.setVisibility(View.GONE);
        if (id == 0) {
            binding.lylBtn.setVisibility(View.GONE);
        } else {
            if (selectedAgent != null) {
                showAgent(selectedAgent);
            }
        }
        id++;
    }

    @Override
    public void onStop() {

        // Restores the activity's toolbar and message view that onResume hid.
        super.onStop();
        toolbar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        try {
            // quitSafely exists only from API 18, so on older devices the thread is left running
            // and keeps status 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // status 1: running
                if (workerThread.getStatus() == 1) {
                    // Lets already queued messages finish, then ends the looper. Marking status 2
                    // makes the next searchUsers call create a new thread.
                    workerThread.looper.quitSafely();
                    workerThread.setStatus(2);
                }
            }

        } catch (Exception ex) {
        }
    }

    public static AgentSearchFragment newInstance() {
        return new AgentSearchFragment();
    }
}
