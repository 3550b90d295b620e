/*
 * Lists the current user's locally stored SIM drafts (opd_sim rows with status 1) page by page and
 * lets the user edit, delete or submit each one. onCreateView sets up the session, the action bar
 * and the activity's loading indicator, then calls setupList. setupList loads the first eight rows
 * into reports, binds SimListAdapter with a click listener and adds an endless-scroll listener
 * that pages in more rows. Submitting builds a request map from the row plus Base64 images and
 * posts it. On RC 1 the row is marked as sent in the database and removed from reports. Shared
 * state ties these together: reports backs the adapter, sendingIds blocks double sends, and
 * selectedSim holds the last clicked row for the dialog callbacks.
 */
package app.operations;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.databases_models.DB_Sim;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.databases_models.OpdSim;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.adapters.EndlessScrollListener;
import app.adapters.ReportAdapter;
import app.adapters.SimListAdapter;
import app.api.ApiClient;
import app.binding.FragmentCartServiceLocalBinding;
import app.device.AppUtils;
import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.Utils;
import imagepicker.ImageCompressor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.payment.PaymentConfirmDialog;
import app.ui.ReplaceSimFragment;
import app.ui.SimFormFragment;

public class SimCartFragment extends Fragment  implements View.OnClickListener {
    FragmentCartServiceLocalBinding binding;

    ActionBar actionBar;

    AVLoadingIndicatorView loadingIndicator;

    SessionPrefs session;

    /**
     * Holds the first page returned by querySims; later pages go straight into the adapter.
     */
    List<OpdSim> opdSims;


    SimListAdapter adapter;

    RecyclerView recyclerView;

    private EndlessScrollListener scrollListener;

    /**
     * Set on every item click and read later by the delete dialog's confirm callback and by
     * onResume.
     */
    OpdSim selectedSim;

    /**
     * Ids of rows whose submit request is in flight. An id is added just before enqueue and
     * removed at the start of both callbacks and in the outer catch; a send tap on a listed id is
     * ignored.
     */
    Set<Integer> sendingIds = new HashSet<>();
    ;

    /**
     * Reset to empty at the start of each submit and filled only when the image file exists.
     */
    String idImageBase64 = "";

    String contractImageBase64 = "";

    // Pass arguments to the fragment
    public static SimCartFragment newInstance(String param1, String param2) {
        // Stores the two strings under the keys param1 and param2.
        SimCartFragment fragment = new SimCartFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Counts this user's rows with status 1, using bound parameters for the user id and status.
     */
    public int countSims() {
        String sql = "SELECT count(opd_sim_id) as counts FROM opd_sim WHERE  userid=? and status =? ";
        String[] Selec = new String[]{String.valueOf(session.getUser().getUserid()),
                String.valueOf(1)};


        return DB_Sim.getInstance().GetCount(sql, Selec);
    }

    /**
     * Inner joins drop any draft whose offer or pay service row is missing. Rows come newest first
     * by opd_sim_id, and limit and offset are concatenated into the SQL as ints. For example,
     * limit 8 and offset 16 return the 17th to 24th newest rows.
     */
    public List<OpdSim> querySims(int limit, int offset) {
        List<OpdSim> data = new ArrayList<>();
        String sql = "SELECT sim.* , pay.*,  Name_Arabic ,  ofr. Offer_Id , ofr.Sim_Type , ofr.Number_Type , ofr.Id FROM opd_sim sim  INNER JOIN OffersBound ofr  on sim.Offer_Id_Id = ofr.Id INNER JOIN PayServices pay on pay.pay_services_id = ofr.pay_services_id WHERE  sim.userid=? and sim.status =?  order by sim.opd_sim_id DESC LIMIT " + limit + " offset " + offset;

        String[] Selec = new String[]{String.valueOf(session.getUser().getUserid()),
                String.valueOf(1)};
        data = DB_Sim.getInstance().getData(sql, Selec);
        return data;
    }

    /**
     * Used both for the first page and for each load-more page, and also passed to the adapter.
     */
    int pageSize = 8;
    ;

    /**
     * Backs the adapter. Removals use indexOf with the same OpdSim objects taken from the
     * adapter's items.
     */
    List<IReport> reports = new ArrayList<>();

    /**
     * Configures the RecyclerView and loads Sim data for the list.
     */
    public void setupList() {

        try {


            int CartItems = countSims();
            Log.d("Ok", " getCount " + CartItems);


            opdSims = querySims(pageSize, 0);

            // With no rows, the method returns before any adapter or scroll listener is attached,
            // so the list stays blank for this view.
            if (opdSims.size() == 0) {
                AppHelper.showToast(" لايوجد بيانات ", 1);
                return;
            }
            Log.d("Ok", " العدد " + opdSims.size());

            // Cleared so a second setup does not duplicate rows.
            reports.clear();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            reports.addAll(opdSims);

            adapter = new SimListAdapter(AppHelper.asAppCompatActivity(getActivity()),
                    reports, 57, pageSize, 2);

            recyclerView.setAdapter(adapter);


            adapter.setItemClickListener(new ReportAdapter.ReportClickListener() {
                @Override
                public void onItemClick(View view, IReport IModel, int position) {

                    try {


                        // Records the scroll position before navigating away or opening a dialog.
                        scrollOffset = recyclerView.computeVerticalScrollOffset();

                        selectedSim = (OpdSim) IModel;
                        String Text = "";
                        PaymentConfirmDialog dialog = null;
                        Notify notify = new Notify();

                        // Each row has three click targets: lyl_view opens the form, lyl_delete
                        // asks to delete, and lyl_send asks to submit.
                        if (view.getId() == R.id.lyl_view) {


                            // Tells onResume, on return from the form, to clear selectedSim and
                            // the saved offset.
                            pendingRefresh = true;

                            // Product type 5 opens the replacement-number form and any other type
                            // opens the new-number form, each pushed under its own tag.
                            if (selectedSim.getProduct_Type() == 5) {
                                Fragment fragment = ReplaceSimFragment.newInstanceFromSim(selectedSim, 0);
                                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), fragment, "ReplaceNumber", true);

                            } else {
                                Fragment fragment = SimFormFragment.newSimInstance(0, 0, selectedSim);
                                AppHelper.replaceFragment(AppHelper.asAppCompatActivity(getActivity()), fragment, "NewNumber", true);
                            }

                        } else if (view.getId() == R.id.lyl_delete) {

                            // PaymentConfirmDialog.isShowing is static, which stops a second
                            // confirm dialog from stacking on an open one.
                            if (PaymentConfirmDialog.isShowing) {
                                return;
                            }

                            AppHelper.logMessage("Ok", "ID : " + selectedSim.getOpd_sim_id());

                            Text = "هل تريد الحذف   ؟   " + "\n\n " + ""

                                    + "\n \n";
                            ;
                            notify.setCount(2);
                            notify.setNotify_Body(Text);
                            notify.setNotify_Title(getString(R.string.act_warning));
                            notify.setImage_Url(selectedSim.getImg());

                            dialog = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity()))
                                    .build(notify, 31);

                            PaymentConfirmDialog finalDialog = dialog;
                            dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                @Override
                                public void onConfirm(View v) {

                                    finalDialog.dismissFragment();

                                    // deleteByID returns the affected row count, so any value
                                    // above zero means the draft left the database.
                                    int res = DB_Sim.getInstance().deleteByID(selectedSim.getOpd_sim_id());


                                    if (res > 0) {
                                        AppHelper.showToast("تم الحذف بنجاح", 1);
                                        // The row leaves the list the adapter shows, so the next
                                        // page offset, taken from the adapter's item count, counts
                                        // only the rows still in the database.
                                        int index = reports.indexOf(selectedSim);
                                        if (index >= 0) {
                                            reports.remove(index);
                                            adapter.notifyItemRemoved(index);
                                        }
                                    } else {
                                        AppHelper.showToast("فشل الحذف", 1);
                                    }
                                }

                                @Override
                                public void onCancel(View v) {
                                    finalDialog.dismissFragment();
                                }
                            });

                        } else if (view.getId() == R.id.lyl_send) {

                            // Ignored while a dialog is open or while this row's submit is still
                            // awaiting a reply.
                            if (PaymentConfirmDialog.isShowing || sendingIds.contains(selectedSim.getOpd_sim_id())) {
                                return;
                            }

                            Text = "هل تريد ارسال هذا الطلب لتفعيلة :  " + "\n\n " + selectedSim.getProduct_Name()

                                    + "\n \n";
                            ;
                            notify.setCount(2);
                            notify.setNotify_Body(Text);
                            notify.setImage_Url(selectedSim.getImg());
                            notify.setNotify_Title(getString(R.string.act_warning));

                            dialog = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity()))
                                    .build(notify, 31);

                            PaymentConfirmDialog finalDialog1 = dialog;
                            dialog.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                                @Override
                                public void onConfirm(View v) {
                                      finalDialog1.dismissFragment();
                                    // position is passed along, but submitSim finds the row to
                                    // remove by object lookup in reports.
                                    submitSim(selectedSim, position);
                                }

                                @Override
                                public void onCancel(View v) {
                                    finalDialog1.dismissFragment();
                                }
                            });


                        }

                        AppHelper.logMessage("Ok", " onItemClick " + position);
                    } catch (Exception ex) {
                        AppHelper.showToast("EX : فشل العرض", 1);
                    }
                }

                @Override
                public void onItemLongClick(View view, IReport IModel, int position) {
                }
            });

            adapter.setLoadMoreListener(new ReportAdapter.ReportSelectionListener() {
            });



            // Scroll listener for lazy loading
            scrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int totalItemsCount, int pageNumber, RecyclerView view) {

                    // Each time the scroll listener reaches the end, another page is scheduled.
                    scheduleLoadMore(); // Call the helper method

                }
            };

            recyclerView.addOnScrollListener(scrollListener);

        } catch (Exception ex) {
            AppHelper.showToast(" EX initialListView ", 1);
        }


    }

    /**
     * The adapter shows a loading row, then after 100 ms the next page is queried on the main
     * thread's Handler. An empty page removes the loading row instead of appending.
     */
    private void scheduleLoadMore() {
        // Show loading indicator
        adapter.showLoading();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // The loading placeholder counts as an adapter item, so it is excluded from the
                // offset. For example, 8 rows plus the placeholder give 9 items, offset 8, and the
                // next 8 rows.
                int currentDataSize = adapter.getLoadingMore() ? adapter.getItemCount() - 1 : adapter.getItemCount();
                List<OpdSim> moreData = querySims(pageSize, currentDataSize);

                if (moreData.size() > 0) {
                    List<IReport> moreReport = new ArrayList<>(moreData);
                    adapter.appendItems(moreReport);
                } else {
                    adapter.removeLoadingItem(); // Remove loading item
                }

            }
        }, 100);
    }

    public void submitSim(OpdSim opdSim, int position) {

        try {
            // Convert Local images to Base64 using helper
            idImageBase64 = "";
            contractImageBase64 = "";

            // A path must be non-null, longer than two characters and point to an existing file;
            // otherwise the field is sent as an empty string. A decode failure is swallowed and
            // sending continues.
            if (opdSim.getId_img_url() != null && opdSim.getId_img_url().length() > 2 && new File(opdSim.getId_img_url()).exists()) {
                idImageBase64 = AppUtils.bitmapToBase64(ImageCompressor.getInstance().loadBitmap(opdSim.getId_img_url()));
            }

            if (opdSim.getContract_img_url() != null && opdSim.getContract_img_url().length() > 2 && new File(opdSim.getContract_img_url()).exists()) {
                contractImageBase64 = AppUtils.bitmapToBase64(ImageCompressor.getInstance().loadBitmap(opdSim.getContract_img_url()));
            }
        } catch (Exception ex) {

        }

        try {

            // The transaction id combines the user id with Utils.currentTimestampId().
            String tranId = session.getUser().getUserid() + Utils.currentTimestampId();


            // Prepare request map
            Map<String, Object> request = new HashMap<>();
            // These fields go out for every product type; only types 6 and 5 add more below.
            request.put(OfferReq.PRT, opdSim.getProduct_Type());
            request.put(OfferReq.OFFER_ID, opdSim.getOffer_Id());
            request.put(OfferReq.CMP, opdSim.getCompany_id());
            request.put(OfferReq.TRANID, tranId);
            request.put("id_num", opdSim.getId_num());
            request.put("uim", opdSim.getUim());
            request.put("id_img", idImageBase64);

            // Type 6 adds the holder's identity and contract details and the contract image.
            // agent_name and personal_id are included only when longer than two characters. Type 5
            // adds the full name and the number.
            if (opdSim.getProduct_Type() == 6) {
                request.put("first_name", opdSim.getFirst_name());
                request.put("second_name", opdSim.getSecond_name());
                request.put("third_name", opdSim.getThird_name());
                request.put("last_name", opdSim.getLast_name());
                request.put("contract_id", opdSim.getContract_id());
                request.put("nationality", opdSim.getNationality());
                request.put("id_type", opdSim.getId_type());
                request.put("id_release_date", opdSim.getId_release_date());
                request.put("id_release_place", opdSim.getId_release_place());
                request.put("birth_date", opdSim.getBirth_date());
                request.put("birth_place", opdSim.getBirth_place());
                request.put("address", opdSim.getAddress());
                request.put("place", opdSim.getPlace());
                request.put("note", opdSim.getNote());
                request.put("gender", opdSim.getGender());
                request.put("contract_img", contractImageBase64);
                if (opdSim.getAgent_name() != null && opdSim.getAgent_name().length() > 2) {
                    request.put("agent_name", opdSim.getAgent_name());
                }
                if (opdSim.getPersonal_id() != null && opdSim.getPersonal_id().length() > 2) {
                    request.put("personal_id", opdSim.getPersonal_id());
                }
            } else if (opdSim.getProduct_Type() == 5) {
                request.put("full_name", opdSim.getFull_name());
                request.put(OfferReq.NUM, opdSim.getNum());
            }

            // Show loading indicator
            loadingIndicator.smoothToShow();
            // Marked in flight right after the indicator shows and before the request is enqueued.
            sendingIds.add(opdSim.getOpd_sim_id());

            // Make API call
            Call<ResponseBase> call = ApiClient.getService().simService(request);
            call.enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {

                    try {
                        // Cleared first so the row can be sent again whatever the outcome, even
                        // when the fragment is detached.
                        sendingIds.remove(opdSim.getOpd_sim_id());
                        loadingIndicator.smoothToHide();
                        // Check if fragment is still attached
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }

                        // Handle response
                        if (response.isSuccessful() && response.body() != null) {
                            ResponseBase responseBase = response.body();
                            // Only RC 1 falls through to the block below that marks and removes
                            // the row. Every other branch returns, so the draft stays listed.
                            if (responseBase.getRC() == 1) {
                                idImageBase64 = "";
                                contractImageBase64 = "";
                                // Stores the balance the server returns after the operation.
                                session.setBalance(String.valueOf(response.body().getBAL()));
                                DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRD(), 1);
                            } else if (responseBase.getRC() == 4400) {

                                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                                return;

                            } else {
                                DialogHelper.show(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRD(), 45);
                                return;
                            }
                        } else if (response.code() == 401) {
                            // Unauthorized, log out
                            AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                            return;
                        } else {
                            AppHelper.showToast("EX : فشل التحقق " + response.code(), 1);
                            return;
                        }

                    } catch (Exception ex) {
                        AppHelper.showToast("EX : فشل التحقق ", 1);
                        return;
                    }

                    try {
                        // Changing the status takes the row out of querySims, which reads only
                        // status 1. Removing it from reports keeps later page offsets aligned with
                        // the database.
                        markAsSubmitted(opdSim.getOpd_sim_id());
                        int index = reports.indexOf(opdSim);
                        if (index >= 0) {
                            reports.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    try {
                        sendingIds.remove(opdSim.getOpd_sim_id());
                        loadingIndicator.smoothToHide();
                        // Check if fragment is still attached
                        if (!isAdded() || getActivity() == null) {
                            // Detached fragments toast through the application context, since
                            // getString would throw.
                            AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm_sms), 1);
                            return;
                        }

                        // Handle network error

                        if (AppHelper.isNetworkError(t.getMessage())) {
                            AppHelper.showToast(getString(R.string.no_internet), 1);
                        } else {
                            AppHelper.showToast(getString(R.string.no_internet_no_confirm_sms), 1);
                        }

                    } catch (Exception ex) {
                        AppHelper.showToast("EX : فشل التحقق 2", 1);
                    }
                }
            });


        } catch (Exception ex) {
            // A failure while building or enqueuing the request clears the in-flight mark so the
            // row can be sent again.
            sendingIds.remove(opdSim.getOpd_sim_id());
            AppHelper.showToast("EX : فشل الارسال 2", 1);
        }

    }


    /**
     * Returns the updated row count from updateData, or -1 if the update throws.
     */
    public long markAsSubmitted(int id) {
        long res = -1;
        try {

            ContentValues cv = new ContentValues();
            cv.put("status", OpdSim.STATUS_SEND); // Update status
            String whereClause = "opd_sim_id =? ";
            String[] whereArgs = new String[]{String.valueOf(id)};

            DB_Sim db = DB_Sim.getInstance();
            res = db.updateData(cv, whereClause, whereArgs);

        } catch (Exception ex) {

        }


        return res;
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
        binding = FragmentCartServiceLocalBinding.inflate(inflater, container, false);

        try {
            // The session is created before the login check, and setupList reads the user id from
            // it.
            session = new SessionPrefs(getContext());

            if (!AppHelper.isLoggedIn()) {
                AppHelper.delayedLogout(AppHelper.asAppCompatActivity(getActivity()));
                return binding.getRoot();
            }

            actionBar = AppHelper.asAppCompatActivity(getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                AppHelper.setBalanceActionBarTitle(AppHelper.asAppCompatActivity(getActivity()), actionBar);
            }

            AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity(getActivity()), 0);

            // The indicator lives in the activity layout and is hidden until a submit starts.
            loadingIndicator = AppHelper.asAppCompatActivity(getActivity()).findViewById(R.id.prgLoading);
            loadingIndicator.setVisibility(View.GONE);
            recyclerView = binding.getRoot().findViewById(R.id.Rec_Yem);
            binding.btnRefresh.setOnClickListener(this);

            setupList();

        } catch (Exception ex) {
            AppHelper.showToast("onCreateView : ", 1);
        }

        return binding.getRoot();
    }

    /**
     * Counts onResume calls. The first call follows onCreateView, so pendingRefresh is only acted
     * on from the second call on.
     */
    int resumeCount = 0;

    int scrollOffset = 0; // مكان التمرير 

    boolean pendingRefresh = false;

    @Override
    public void onResume() {
        try {
            super.onResume();


            // On return from a form this resets selectedSim to an empty record and clears the
            // saved offset. The list itself is not queried again here.
            if (resumeCount != 0 && pendingRefresh) {
                pendingRefresh = false;

                selectedSim = new OpdSim();
                scrollOffset = 0;

            }
            resumeCount++;
            AppHelper.logMessage("Ok", "CartServiceLocal : onResume " + resumeCount);


        } catch (Exception ex) {
            AppHelper.showToast("EX : onResume", 1);
        }


        try {
            actionBar = AppHelper.asAppCompatActivity(getActivity()).getSupportActionBar();
            // The fixed title is set first, then setBalanceActionBarTitle runs on the same action
            // bar.
            actionBar.setTitle("مسودة الشرائح المؤقتة");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            AppUtils.setNavigationBarColor(AppHelper.asAppCompatActivity(getActivity()), 0);
            AppHelper.setBalanceActionBarTitle(AppHelper.asAppCompatActivity(getActivity()), actionBar);

        } catch (Exception ex) {

        }


    }

    @Override
    public void onClick(View v) {

    }
}
