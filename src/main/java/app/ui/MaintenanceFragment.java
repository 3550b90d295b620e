/*
 * Runs a maintenance and diagnostics screen for the local data store. onCreateView reads stored
 * counters, the signed-in user and row counts of several local tables, and shows them in text
 * views. It then wires every button to onClick, which dispatches on the clicked view: clearing
 * cached data, dropping tables, starting a database backup through BackupTask, inspecting a typed
 * URL, opening other fragments, or processing pending operations on a worker thread. The prefs,
 * user and handler fields are set in onCreateView and read by onClick, so clicks depend on that
 * setup having completed.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.databases_models.DB_CompanyInfo;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Transaction.Ops;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import app.database.TableUtils;
import app.binding.FragmentSettingsBinding;
import app.device.SettingPageData;
import app.helper.AppHelper;
import app.helper.DeviceIdProvider;
import app.helper.SessionPrefs;
import app.helper.UrlHelper;
import payment.ops.OpsStatusHandler;
import app.operations.ReportFragment;


public class MaintenanceFragment extends TabFragment implements View.OnClickListener{

    /**
     * Created in onCreateView on the thread that builds the view, so runnables posted from the
     * pending-operations worker thread come back to that thread to show their toast.
     */
    Handler handler;
    AppCompatButton btnOpen,btnOpen_ADSL,btnOpen_scratch,scratchReportButton,newPaySRC,deleteOffers,backupButton,openDevicesInfo,btnOpenAuthUrl;
    AVLoadingIndicatorView progress;
    /**
     * Loaded from prefs in onCreateView; its user id is passed both to the pending-operations
     * count and to the background processing in onClick.
     */
    User user;

    SessionPrefs prefs;

    TextInputLayout textInputLayoutUrl; AppCompatEditText editTextUrl;

    List<IReport>rePort = new ArrayList<>();

    private AppCompatTextView urlText;
    private AppCompatTextView txtnotify;
    private AppCompatTextView txtofferd;
    private AppCompatTextView txtcompany;

    String reportText = "";

    FragmentSettingsBinding binding;

    private AppCompatTextView txtConfig;
    private AppCompatTextView txtBound;
    private AppCompatTextView txtUpdate;

    /**
     * Filled from the argument bundle in onCreate under the keys "param1" and "param2".
     */
    private String param1;
    private String param2;

    private HostCallbacks mListener;

    public MaintenanceFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the fragment arguments under the same keys that onCreate reads back,
     * so they are restored if the system recreates the fragment.
     */
    public static MaintenanceFragment newInstance(String param1, String param2) {
        MaintenanceFragment fragment = new MaintenanceFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    // Appends the database table names to the list text
    public  void showList()
    {
    	// Any failure while listing tables is swallowed, leaving the text view as it was.
    	try {
			Object data;
			// Appends to the current text rather than replacing it, so callers that want a fresh
			// list must clear the view first.
			List<String> l = TableUtils.getInstance().getTableNames();
			int count=0;
			if(l!=null&&l.size()>0)
			{
				for(String i:l)
				{
					count=count+1;
					data = binding.txtDbTableList.getText();
					// Numbers each table name from 1; for tables "a" and "b" the text grows from
					// "" to " 1 : , a ;" and then to " 1 : , a ; 2 : , b ;".
					data = data+" "+count+" : , "+i+" ;";
					binding.txtDbTableList.setText(data.toString());
				}

			}
		}catch (Exception x){}
    }

    public void deleteTables()  // Drops the cached tables and clears the related preferences
    {
        // The database acquired here is handed back in the finally block, so the acquire and
        // release stay paired on both the success and the failure path.
        SQLiteDatabase db = DatabaseManager.getInstance().acquireDatabase();
        String db_name ="";
        try{
            db_name = "PayServices";
            // IF EXISTS makes each drop a no-op for a table that is absent; an exception from any
            // drop skips the remaining drops, the preference resets and the list refresh.
            db.execSQL("DROP TABLE IF EXISTS "+db_name);

            db_name = "OffersBound";
            db.execSQL("DROP TABLE IF EXISTS "+db_name);

            db_name = "PriceServices";
            db.execSQL("DROP TABLE IF EXISTS "+db_name);

            db_name = "users";
            db.execSQL("DROP TABLE IF EXISTS "+db_name);

            db_name = "SliderHome";
            db.execSQL("DROP TABLE IF EXISTS "+db_name);


            db_name = "AppHomeIcon";
            db.execSQL("DROP TABLE IF EXISTS "+db_name);

            db_name = "ops";
            db.execSQL("DROP TABLE IF EXISTS "+db_name);

            db_name = "opd_sim";
            db.execSQL("DROP TABLE IF EXISTS "+db_name);


            // These keys are cleared only after every drop has succeeded, so the stored values
            // stay in place if a drop fails.
            prefs.saveString("DB_Home","");
            prefs.saveString("DB_Home_sub","");
            prefs.saveString("PAGENAME","");

            // Appends the remaining table names to whatever the list view already shows.
            showList();
        }catch (Exception e)
        {
            AppHelper.showToast("EX : DeleteTable ", Toast.LENGTH_LONG);
        }
        finally {
            // Runs whether the drops succeed or throw, so the database manager never keeps this
            // acquisition open.
            DatabaseManager.getInstance().releaseDatabase();
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mListener is set only when the host context implements HostCallbacks; otherwise it stays
        // null.
        if (context instanceof HostCallbacks) {
            mListener = (HostCallbacks) context;
        }
    }
    /**
     * Declares no methods, so a host only needs to implement it as a marker.
     */
    public interface HostCallbacks {

    }
    /**
     * Copies the database off the main thread. The success toast appears only when the copy
     * completes; an exception caught inside doInBackground leads to an error toast instead.
     */
    public class BackupTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            try {
                try {
                    // Runs on the AsyncTask worker thread; the activity is fetched there and
                    // passed to the backup helper.
                    AppHelper.backupDatabase(getBaseActivity());
                    // Any non-null value counts as success in onPostExecute; "OK" is only that
                    // marker.
                    return "OK";

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
            }

            // Reached when the backup throws; the null result makes onPostExecute show the error
            // toast.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            if (result != null)
                AppHelper.showToast("تم عمل نسخة أحتياطية بنجاح", Toast.LENGTH_LONG);
            else
                AppHelper.showToast("EX : Backup ", Toast.LENGTH_LONG);
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
   

        }
    }
    @Override
    public void onClick(View view) {
        // Any exception thrown while handling a click ends in one generic error toast, so a
        // failure in one branch does not propagate out of the listener.
        try {

            // Views are matched by identity against the fields assigned in onCreateView and the
            // binding, so a view that was never wired matches no branch.
            if (view == btnOpen)
            {
                // No action for this button
            }
            else if (view == deleteOffers)
            {
                // Clears the DB_Home preference together with the offers data, the same key that
                // deleteTables also resets.
                prefs.saveString("DB_Home","");
                OffersBound.getInstance().DeleteAllData();
                AppHelper.showToast("تم الحذف بنجاح", Toast.LENGTH_LONG);


            }else if (view == btnOpenAuthUrl)
            {
                String temp = editTextUrl.getText().toString();

                // An empty field gives a prompt toast instead of parsing.
                if (temp.length() > 0)
                {
                    UrlHelper h = UrlHelper.getInstance();
                    Uri s = h.parseImageUrl(temp);
                    // A null parse result gives the "URL : NULL" toast; otherwise each part of the
                    // parsed Uri is logged and the whole URL is shown.
                    if (s != null)
                    {
                        String name="Ok";
                        AppHelper.logMessage(name,"HOST : "+s.getHost());
                        AppHelper.logMessage(name,"Authority : "+s.getAuthority());
                        AppHelper.logMessage(name,"Scheme : "+s.getScheme());
                        AppHelper.logMessage(name,"Port : "+s.getPort());
                        AppHelper.logMessage(name,"isAbsolute : "+ s.isAbsolute());
                        AppHelper.logMessage(name,"isHierarchical : "+s.isHierarchical());
                        AppHelper.logMessage(name,"isOpaque : "+s.isOpaque());
                        AppHelper.logMessage(name,"isRelative : "+s.isRelative());

                        AppHelper.showToast("URL : "+s.toString(), Toast.LENGTH_LONG);
                    }else
                    {
                        AppHelper.showToast("URL : NULL", Toast.LENGTH_LONG);
                    }

                }else
                {
                    AppHelper.showToast("ادخل الرابط", Toast.LENGTH_LONG);

                }

            }
            else if (view == backupButton)
            {
                // A new task is created on every tap because an AsyncTask instance can be executed
                // only once; the "0" argument is not read by doInBackground.
                BackupTask runner = new BackupTask();
                runner.execute("0");
            }else if (view == btnOpen_ADSL)
            {
              // Replaces the current fragment with the offer screen under the tag "AdslRial"; the
              // final true is passed through to AppHelper.
              AppHelper.replaceFragment(this.getBaseActivity(),PayOfferFragment.newInstance(0, 0),"AdslRial", true);
            }
            else if (view == btnOpen_scratch || view == newPaySRC)
            {
                // No action for these buttons
            }
            else if (view == scratchReportButton)
            {
                  // Opens ReportFragment built with the value 3 under the tag
                  // "ScratchCardsReport".
                  AppHelper.replaceFragment(getBaseActivity(),ReportFragment.newInstance(3),"ScratchCardsReport",true);
            }
            else if (view == openDevicesInfo)
            {
                final SettingPageData p = new SettingPageData();

				String name="Ok";
				// Logs the stored serial number under the tag "Ok" before the device info is
				// shown.
				String dataToLog = " SN : "+ prefs.getSerialNumber();

				Log.d(name,dataToLog);

                final DeviceIdProvider d = DeviceIdProvider.getInstance();
                d.showDeviceInfo(getBaseActivity());

            }
            else if (view == binding.btnDeleteServicePay)
            {
                PayServices.getInstance().deleteAllData();
            }
            else if (view == binding.btnDeleteFbTkn)
            {
                TokenLog.getInstance().DeleteToken(prefs);
            }
            else if (view == binding.btnCalBalClear)
            {
                // Resets the stored WORK_BAL_CALL counter to 0.
                prefs.saveInt("WORK_BAL_CALL",0);
            }
            else if (view == binding.btnDeleteTable)
            {
                // Drops the cached tables, resets their preferences and appends the table list
                // again.
                deleteTables();
            }
            else if (view == binding.btnOpsProcess)
            {
                // Process pending operations off the main thread, then report the result
                Runnable task = new Runnable() {
                    @Override
                    public void run() {

                        // Runs on a new thread so that processing the pending operations does not
                        // block the UI thread.
                        OpsStatusHandler  ops = OpsStatusHandler.create();
                        // Declared final so the posted runnable below can capture the count that
                        // processPendingOps returns.
                        final int i = ops.processPendingOps(user.getUserid());
                        // Toasts must be shown from a thread with a Looper, so the result is
                        // posted through the handler created in onCreateView.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppHelper.showToast(" HandleOps :  " + i, Toast.LENGTH_LONG);

                            }
                        });



                    }
                };
                Thread thread = new Thread(task);
                thread.start();

            }

        }catch (Exception e)
        {
            AppHelper.showToast("EX : onClickListener ", Toast.LENGTH_LONG);
        }


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the existing binding when the view is created again, so the setup below runs once
        // per fragment instance.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        // Created before the try block, so prefs exists for onClick even when later setup throws.
        prefs = new SessionPrefs(getContext());
        try {
            // The no-argument Handler binds to the Looper of the current thread, which is the one
            // running onCreateView.
            handler = new Handler();

            user =  prefs.getUser();
            TableUtils t  = TableUtils.getInstance();

            urlText = (AppCompatTextView) binding.getRoot().findViewById(R.id.txt_url);
            txtcompany = (AppCompatTextView) binding.getRoot().findViewById(R.id.txtcompany);
            txtnotify = (AppCompatTextView) binding.getRoot().findViewById(R.id.txtnotify);
            txtofferd = (AppCompatTextView) binding.getRoot().findViewById(R.id.txtofferd);

            txtConfig = (AppCompatTextView) binding.getRoot().findViewById(R.id.txt_config);

            txtBound = (AppCompatTextView) binding.getRoot().findViewById(R.id.txt_bound);

            txtUpdate = (AppCompatTextView) binding.getRoot().findViewById(R.id.txt_Update);

            // The loading indicator is found in the activity layout, not in this fragment's
            // binding, and is hidden here.
            progress =  getActivity().findViewById(R.id.prgLoading);
            progress.setVisibility(View.GONE);
            btnOpen = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_open_rial_yemen);
            btnOpen_ADSL = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_open_rial_adsl);
            btnOpen_scratch = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_open_rial_scratch);
            scratchReportButton = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_open_scratch_report);
            newPaySRC = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_open_rial_transfer);
            backupButton  =(AppCompatButton)  binding.getRoot().findViewById(R.id.btn_db_backup);

            deleteOffers = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_delete_offers);
            openDevicesInfo = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_device_info);
            btnOpenAuthUrl = (AppCompatButton) binding.getRoot().findViewById(R.id.btn_auth_url);

            textInputLayoutUrl =(TextInputLayout)binding.getRoot().findViewById(R.id.layout_txt_url);

            editTextUrl  =(AppCompatEditText)binding.getRoot().findViewById(R.id.txt_edit_url);

            // Counts are held as floats, so they print with a decimal part; a table with 12 rows
            // appears as "12.0".
            float totalCompany = t.getRowCount("CompanyInfo");


            float totalNotify = t.getRowCount("TBLNotify");
            float totalOfferd = t.getRowCount("OffersBound");
            float bound = t.getRowCount("PriceServices");
            float bound2 = t.getRowCount("PayServices");
            float configApp = t.getRowCount("AppHomeIcon");
            float configSetting = t.getRowCount("settingsapp");

            // INIT VALUES
            binding.txtDbTableList.setText("");
            // Shows the base URL from UrlHelper next to the remote URL stored under the "url" key.
            urlText.setText(UrlHelper.getInstance().getBaseUrl()+"  "+ "REMOTE : "+prefs.getStringValue("url"));

            txtofferd.setText(" الاصناف : "+totalOfferd);
            txtnotify.setText(" الاشعارات : "+totalNotify);
            txtcompany.setText(" بيانات التطبيق : "+totalCompany);
            txtConfig.setText(" بيانات اعدادات الشاشة :  "+configApp);
            txtBound.setText(" بيانات الاسعار :  "+bound);
            // Appends to the text set just above, so both the price and the service counts appear
            // in one view; the same is done for txtConfig on the next line.
            txtBound.setText(txtBound.getText().toString()+"  بيانات اسماء الخدمات :  "+bound2);
            txtConfig.setText(txtConfig.getText().toString()+" بيانات اعدادات النظام :  "+configSetting);

            // Counts the pending operations for the user read from prefs above.
            int opsCountSus_wait = Ops.getInstance().GetCountOpsSus(user.getUserid());
            String count_OpsWork = " عدد مرات المعالجة في الخلفية "+prefs.getInt("Ops_Status_WORK");

            String statusCall =" حالة استدعاء المعالجة في الخلفية "+prefs.getInt("WORK_Ops_Status_CALL");

            binding.txtGetBal.setText(" عدد استعلامات الرصيد في الخلفية "+prefs.getInt("BAL_WORK"));

            binding.txtOpsProcessor.setText(count_OpsWork+"\n"+statusCall);

            binding.txtAfterUpdate.setText(" حالة بعد التحديث "+prefs.getInt("AFTER_UPDATE"));
            binding.txtOpsCountSus.setText(" عدد العمليات المعلقة "+opsCountSus_wait);

            // Company details are read only when the table has rows; the first returned record
            // supplies the note text.
            if (totalCompany > 0)
            {
                try
                {
                    CompanyInfo ee = DB_CompanyInfo.getInstance().getCompanyInfo("",null).get(0);
                    String msg = " بيانات التحديث "+ee.getNoteComp();
                    txtUpdate.setText(msg);
                }catch (Exception e2){
                  // If reading the record fails, the exception message is shown in place of the
                  // note.
                  String msg = e2.getMessage();
                    txtUpdate.setText(msg);
                }



            }


            binding.txtDbOldVersion.setText("DB oldVersion : "+ " " + prefs.getInt("DataBaseUpgradeFrom"));
            binding.txtDbNewVersion.setText("DB newVersion : "+ "  " + prefs.getInt("DataBaseUpgradeTo"));
            binding.txtLastTknDateFb.setText(" LAST New TKN FB :  "+ prefs.getStringValue("last_date_tkn_fb"));

            int count_request =prefs.getInt("REQUEST_COUNT");
            binding.txtRequestCount.setText(" عدد تكرارات الطلب : "+count_request);

            // Listeners are attached only after every view lookup and count succeeds; an exception
            // earlier skips the remaining wiring and falls through to the error toast.
            btnOpen.setOnClickListener(this);
            backupButton.setOnClickListener(this);
            deleteOffers.setOnClickListener(this);
            btnOpen_ADSL.setOnClickListener(this);
            btnOpen_scratch.setOnClickListener(this);
            scratchReportButton.setOnClickListener(this);
            newPaySRC.setOnClickListener(this);
            openDevicesInfo.setOnClickListener(this);
            btnOpenAuthUrl.setOnClickListener(this);

            binding.btnDeleteServicePay.setOnClickListener(this);
            binding.btnDeleteFbTkn.setOnClickListener(this);
            binding.btnCalBalClear.setOnClickListener(this);
            binding.btnDeleteTable.setOnClickListener(this);
            binding.btnOpsProcess.setOnClickListener(this);

            // Starts from the empty text set under INIT VALUES, so this first call lists each
            // table exactly once.
            showList();

        } catch (Exception e) {
            AppHelper.showToast("Ex : "+e.getMessage(), Toast.LENGTH_LONG);
        }

        // Returns the root even when setup failed part way, so the screen still shows whatever was
        // filled in.
        return binding.getRoot();
    }






    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference set in onAttach once the fragment is detached.
        mListener = null;
    }
}
