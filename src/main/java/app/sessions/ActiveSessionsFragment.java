/*
 * Lists the account's active sessions fetched from the server, places this device's session first,
 * and lets the user end a chosen session from a bottom sheet, either as a plain logout or as a
 * logout that also revokes the device. onCreateView reads this device's serial number and calls
 * loadSessions. That call flows through showSessions into the adapter's click handler, then to
 * showSessionSheet and the two click listeners. A confirmation dialog sits between each listener
 * and sendDeviceAction. serialNumber, sessionSheet and loadingView are shared fields, so they must
 * be set before the callbacks and listeners that read them run. After a successful action the
 * fragment either hands off to the logout screen or reloads the list.
 */
package app.sessions;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import app.api.ApiClient;

import app.adapters.ReportAdapter2;
import app.binding.ActiveDevicesBinding;
import app.binding.DialogBinding;
import app.device.AppUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.payment.PaymentConfirmDialog;
import app.ui.TabFragment;

import androidx.appcompat.content.res.AppCompatResources;

import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;

import sydevik.drim2.R;
import sydevik.drim2.activity.auth.LogOut;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.Response.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab fragment that owns the session list UI. The nested listener classes reach back into it
 * through an explicit fragment reference to call sendDeviceAction and hide sessionSheet.
 */
public class ActiveSessionsFragment extends TabFragment implements View.OnClickListener {

    /**
     * Backing list handed to the adapter. It is cleared and refilled on every showSessions call
     * rather than replaced, so it keeps the same instance.
     */
    List<IReport> sessions = new ArrayList<>();
    RecyclerView sessionList;
    AVLoadingIndicatorView loadingView;
    ReportAdapter2 sessionAdapter;
    androidx.appcompat.app.ActionBar actionBar;
    /**
     * Holds the most recently opened sheet. Both click listeners hide it through
     * fragment.sessionSheet, so showSessionSheet must assign it before the buttons can be tapped.
     */
    com.google.android.material.bottomsheet.BottomSheetDialog sessionSheet;
    /**
     * Filled in onCreateView from SessionPrefs. It is compared with each session's serial number
     * to spot this device's session, and it is sent as "SN" with every action.
     */
    String serialNumber = "";
    private SessionPrefs deviceStore;
    /**
     * Kept across view recreation so that onCreateView can return the existing root instead of
     * inflating the layout again.
     */
    ActiveDevicesBinding binding;

    public static ActiveSessionsFragment newInstance() {
        return new ActiveSessionsFragment();
    }

    /**
     * Shows the loading indicator and enqueues an asynchronous request, so the method returns
     * before any result exists. The result arrives later in onResponse or onFailure. The outer
     * catch only covers errors raised while building or enqueuing the call.
     */
    public void loadSessions() {
        try {
            loadingView.smoothToShow();
            ApiClient.getInstance().getActiveDevices().enqueue(new Callback<HelpRespData<List<TokenLog>>>() {
                @Override
                public void onResponse(Call<HelpRespData<List<TokenLog>>> call,
                        Response<HelpRespData<List<TokenLog>>> response) {
                    try {
                        // The callback can arrive after the fragment has been detached. Returning
                        // early here avoids touching views or the host activity that no longer
                        // belong to it.
                        if (isDetached())
                            return;
                        loadingView.hide();

                        // An unsuccessful HTTP status and a missing body are treated alike: a type
                        // 2 alert dialog with a generic connection-failure text.
                        if (!response.isSuccessful() || response.body() == null) {
                            DialogHelper.showDialog(getBaseActivity(), "تنبية", "فشل الاتصال",
                                    2);
                            return;
                        }
                        // Result code 1 takes the success path and passes the data list to
                        // showSessions. Any other code shows the server's RD text in a dialog
                        // instead.
                        if (response.body().getRC() == 1) {
                            final List<TokenLog> sessions = response.body().getData();
                            showSessions(sessions);
                        } else
                            DialogHelper.showDialog(getBaseActivity(), "تنبية", response.body().getRD(),
                                    2);
                    } catch (Exception e) {
                        // Any exception thrown while handling the response, for example in
                        // showSessions or dialog creation, is reduced to a toast.
                        AppHelper.showToast("فشل الاتصال EX " + "", Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<HelpRespData<List<TokenLog>>> call, Throwable e) {
                    try {
                        // Network-level failure. The indicator is hidden only if the fragment is
                        // still attached. getString throws when the fragment has no context, and
                        // the inner catch turns that into a fixed-text toast.
                        if (!isDetached())
                            loadingView.hide();
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                    } catch (Exception ex) {
                        AppHelper.showToast("فشل الاتصال  EX I " + "", Toast.LENGTH_LONG);
                    }
                }
            });

        } catch (Exception e) {
            AppHelper.showToast("فشل الاتصال EX " + "", Toast.LENGTH_LONG);
        }

    }

    /**
     * Posts a session action built by the listeners: "SN" is this device's serial, "ID" is the
     * chosen session's id and "ACT" selects the action. isCurrentDevice decides what happens after
     * a success.
     */
    public void sendDeviceAction(Map<String, Object> line, boolean isCurrentDevice) {
        try {
            loadingView.smoothToShow();
            ApiClient.getInstance().manageSessions(line).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    try {
                        if (isDetached())
                            return;

                        loadingView.hide();

                        if (!response.isSuccessful() || response.body() == null) {
                            // The error body is appended to the failure text, so the dialog shows
                            // whatever its string form is.
                            DialogHelper.showDialog(getBaseActivity(), "تنبية", "فشل الاتصال" + response.errorBody(),
                                    2);
                            return;
                        }

                        // On result code 1 the server's RD message is shown as a type 1 dialog
                        // before branching on whether the ended session belonged to this device.
                        if (response.body().getRC() == 1) {
                            DialogHelper.showDialog(getBaseActivity(), "تنبية", response.body().getRD(),
                                    1);
                            if (isCurrentDevice) {
                                // Ending this device's own session invalidates the local login.
                                // The LogOut activity is started and the host activity finished
                                // with a transition animation, instead of reloading a list this
                                // device can no longer fetch.
                                Intent delay = new Intent(getBaseActivity(), LogOut.class);
                                startActivity(delay);
                                getBaseActivity().finish();
                                getBaseActivity().overridePendingTransition(R.anim.open_next, R.anim.close_next);
                            } else {
                                AppHelper.showToast("جاري تحديث البيانات", Toast.LENGTH_LONG);
                                // For another device the list is fetched again so the ended
                                // session disappears. This also re-shows the loading indicator.
                                loadSessions();
                            }

                        } else {
                            DialogHelper.showDialog(getBaseActivity(), "تنبية", response.body().getRD(),
                                    2);
                        }
                    } catch (Exception e) {
                        AppHelper.showToast("فشل الاتصال 3EX ", Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable e) {
                    try {
                        if (!isDetached())
                            loadingView.hide();
                        AppHelper.showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
                    } catch (Exception ex) {
                        AppHelper.showToast("فشل الاتصال  EX I ", Toast.LENGTH_LONG);
                    }
                }
            });

        } catch (Exception e) {
            AppHelper.showToast("فشل الاتصال EX ", Toast.LENGTH_LONG);
        }

    }

    /**
     * Rebuilds the list from a fresh server result. The clear runs before the empty check, so an
     * empty or null result leaves the backing list empty and only a toast is shown.
     */
    public void showSessions(List<TokenLog> sessions) {
        try {
            this.sessions.clear();
            if (sessions == null || sessions.size() == 0) {
                AppHelper.showToast(" لايوجد بيانات  ", Toast.LENGTH_LONG);
                return;
            }
            // Move the session of this device to the top of the list
            TokenLog withCurrentDevice = new TokenLog();
            // The loop keeps the last match. Example: serials [A, B, C] with this device B gives
            // index 1. B is removed and reinserted at 0, giving [B, A, C].
            int index = 0;
            for (int i = 0; i < sessions.size(); i++) {
                if (serialNumber.equals(sessions.get(i).getSerialnumber())) {
                    withCurrentDevice = sessions.get(i);
                    index = i;
                }
            }
            // The move is gated on a positive id of the entry found, the check that tells a real
            // match apart from the placeholder created above. Note that the caller's list is
            // reordered in place.
            if (withCurrentDevice.getId() > 0) {
                sessions.remove(index);
                sessions.add(0, withCurrentDevice);
            }
            this.sessions.addAll(sessions);

            // A new layout manager and adapter are created on each load and bound to the same
            // backing list. The click listener is re-attached to the new adapter.
            LinearLayoutManager cLayout = new LinearLayoutManager(getBaseActivity());
            sessionList.setLayoutManager(cLayout);
            sessionList.setHasFixedSize(true);
            sessionAdapter = new ReportAdapter2(getBaseActivity(), this.sessions, 48,
                    48);
            sessionList.setAdapter(sessionAdapter);
            sessionAdapter.setOnItemClickListener(new ReportAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(View view, IReport obj, int type, int dataId) {
                    // The cast holds because this.sessions is only ever filled from TokenLog lists
                    // in this method.
                    TokenLog tokenLog = (TokenLog) obj;
                    showSessionSheet(tokenLog);
                }
            });

        } catch (Exception e) {
            AppHelper.showToast("EX : initialListView  ", Toast.LENGTH_LONG);
        }
    }

    /**
     * Builds a fresh bottom sheet for one session each time it is called. The sheet offers logout,
     * logout-and-revoke, and cancel.
     */
    public void showSessionSheet(TokenLog session) {
        try {
            // Computed once here and carried through both listeners to sendDeviceAction. It
            // decides between the logout hand-off and a list reload.
            boolean isCurrentDevice = serialNumber.equals(session.getSerialnumber());
            final DialogBinding binding1 = DialogBinding.inflate(getLayoutInflater(),
                    null, false);

            sessionSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(getBaseActivity());
            sessionSheet.setContentView(binding1.getRoot());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                sessionSheet.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            sessionSheet.setCanceledOnTouchOutside(true);
            sessionSheet.setCancelable(true);

            // The shared dialog layout is reused. Two buttons are hidden and two are relabelled
            // for the two session actions.
            binding1.btnBaysolf.setVisibility(View.GONE);
            binding1.btnDelete.setVisibility(View.GONE);
            binding1.btnActive.setText("خروج من الجهاز");
            binding1.btnPayactive.setText(" الخروج و إلغاء توثيق الجهاز");

            // One map is shared by both listeners. "ACT" is added only when a button is tapped (1
            // for logout, 2 for revoke), and a later tap overwrites the earlier value.
            final Map<String, Object> line = new HashMap<>();
            line.put("SN", serialNumber);
            line.put("ID", session.getId());
            // The notification's title is set here. Each listener writes its own body text before
            // creating the confirmation dialog.
            final Notify notify = new Notify();
            notify.setCount(2);
            notify.setNotify_Title(getString(R.string.act_warning));
            final DialogBuilder dialogBuilder = new DialogBuilder(getBaseActivity());
            // While a confirmation dialog is already showing, the method returns before wiring the
            // buttons or showing the sheet, so no second sheet appears.
            if (PaymentConfirmDialog.isShowing) {

                return;
            }
            binding1.btnActive.setOnClickListener(new LogoutClickListener (this, line, notify, dialogBuilder, isCurrentDevice));
            binding1.btnPayactive.setOnClickListener(new RevokeClickListener (this, line, notify, dialogBuilder, isCurrentDevice));
            binding1.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sessionSheet.hide();
                }
            });

            sessionSheet.show();
        } catch (Exception ex) {
            AppHelper.showToast("EX : CreateBottomSheet  ", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu so onCreateOptionsMenu is invoked for this fragment. It adds
        // the refresh action.
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // The search item's action view is treated as an ImageView and given a white-tinted
            // sync icon. Tapping it spins the view and reloads, so the refresh goes through this
            // listener rather than onOptionsItemSelected.
            getBaseActivity().getMenuInflater().inflate(R.menu.menu_search_setting, menu);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            ImageView buttonSearch = (ImageView) searchItem.getActionView();
            buttonSearch.setPadding(15, 5, 15, 5);
            Drawable searchImage = AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_sync);
            if (searchImage != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTint(searchImage, getResources().getColor(R.color.colorWhite));
                buttonSearch.setImageDrawable(searchImage);
            }
            buttonSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.toggleRotation(v);
                    loadSessions();
                }
            });
        } catch (Exception ex) {
            AppHelper.showToast("ex:onCreateOptionsMenu : " + ex.getMessage(), Toast.LENGTH_LONG);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // On view recreation the existing binding is reused and none of the setup below runs
        // again, so no extra load is triggered.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = ActiveDevicesBinding.inflate(inflater, container, false);

        try {
            deviceStore = new SessionPrefs(getContext());
            actionBar = getBaseActivity().getSupportActionBar();
            actionBar.setTitle("الجلسات النشطة");
            AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity(getActivity()), 0);

            // Views are looked up by id on the binding root. The serial number is read before
            // loadSessions so that showSessions can identify this device's session.
            sessionList = binding.getRoot().findViewById(R.id.Rec_Yem);
            loadingView = binding.getRoot().findViewById(R.id.prgLoading);
            serialNumber = deviceStore.getSerialNumber();
            loadSessions();
        } catch (
                Exception ex) {
            // Any setup failure, for example a missing action bar, is reduced to a toast, and the
            // inflated root is still returned.
            AppHelper.showToast("EX : onCreateView  ", Toast.LENGTH_LONG);
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       try {
            int id = item.getItemId();
            // Reloads when the refresh item is dispatched through the normal menu path. The call
            // still defers to the superclass for the return value.
            if (id == R.id.action_search) {
                loadSessions();
            }
        } catch (Exception ex) {
            AppHelper.showToast("ex:onOptionsItemSelected : " + ex.getMessage(), Toast.LENGTH_LONG);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Re-checks the login state on every resume and schedules a logout if it has lapsed.
            // Exceptions here are swallowed.
            if (!AppHelper.isLoggedIn()) {
                AppHelper.delayedLogout(getBaseActivity());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Click handler for the plain logout button. It holds the fragment and the shared request data
     * so the nested confirmation listener can reach them through parent.
     */
    class LogoutClickListener implements View.OnClickListener {
        private final ActiveSessionsFragment fragment;
        private final Map<String, Object> line;
        private final Notify notify;
        private final DialogBuilder dialogBuilder;
        private final boolean isCurrentDevice;

        LogoutClickListener(ActiveSessionsFragment fragment,
                            Map<String, Object> line,
                            Notify notify,
                            DialogBuilder dialogBuilder,
                            boolean isCurrentDevice) {
            this.fragment = fragment;
            this.line = line;
            this.notify = notify;
            this.dialogBuilder = dialogBuilder;
            this.isCurrentDevice = isCurrentDevice;
        }

        @Override
        public void onClick(View v) {
            // Hides the sheet first, then sets action 1 and the matching body text before creating
            // the confirmation dialog through DialogBuilder.
            fragment.sessionSheet.hide();
            line.put("ACT", 1);
            notify.setNotify_Body("هل ترغب حقا في الخروج من هذا الجهاز");
            PaymentConfirmDialog payDlg = dialogBuilder.create(notify,
                    31);
            payDlg.setListener(new LogoutConfirmListener(this, payDlg));
        }

        // Inner class for logout confirmation
        class LogoutConfirmListener implements PaymentConfirmDialog.PaymentActionListener {
            private final LogoutClickListener parent;
            private final PaymentConfirmDialog dlg;

            LogoutConfirmListener(LogoutClickListener parent, PaymentConfirmDialog dlg) {
                this.parent = parent;
                this.dlg = dlg;
            }

            @Override
            public void onConfirm(View v) {
                dlg.dismissFragment();
                // The dialog is dismissed before the request starts, so the confirmation cannot be
                // tapped twice while the call is in flight.
                parent.fragment.sendDeviceAction(parent.line, parent.isCurrentDevice);
            }

            @Override
            public void onCancel(View v) {
                dlg.dismissFragment();
            }
        }
    }

    // Inner class for RevokeClick
    class RevokeClickListener implements View.OnClickListener {
        private final ActiveSessionsFragment fragment;
        private final Map<String, Object> line;
        private final Notify notify;
        private final DialogBuilder dialogBuilder;
        private final boolean isCurrentDevice;

        RevokeClickListener(ActiveSessionsFragment fragment,
                            Map<String, Object> line,
                            Notify notify,
                            DialogBuilder dialogBuilder,
                            boolean isCurrentDevice) {
            this.fragment = fragment;
            this.line = line;
            this.notify = notify;
            this.dialogBuilder = dialogBuilder;
            this.isCurrentDevice = isCurrentDevice;
        }

        @Override
        public void onClick(View v) {
            fragment.sessionSheet.hide();
            line.put("ACT", 2);
            notify.setNotify_Body("هل ترغب حقا في الخروج و إلغاء توثيق هذا الجهاز");
            PaymentConfirmDialog payDlg = dialogBuilder.create(notify,
                    31);
            payDlg.setListener(new RevokeConfirmListener(this, payDlg));
        }

        // Inner class for revoke confirmation
        class RevokeConfirmListener implements PaymentConfirmDialog.PaymentActionListener {
            private final RevokeClickListener parent;
            private final PaymentConfirmDialog dlg;

            RevokeConfirmListener(RevokeClickListener parent, PaymentConfirmDialog dlg) {
                this.parent = parent;
                this.dlg = dlg;
            }

            @Override
            public void onConfirm(View v) {
                dlg.dismissFragment();
                // Uses the isCurrentDevice captured when the sheet opened. Revoking this device's
                // own session therefore also leads to the LogOut hand-off.
                parent.fragment.sendDeviceAction(parent.line, parent.isCurrentDevice);
            }

            @Override
            public void onCancel(View v) {
                dlg.dismissFragment();
            }
        }
    }

}
