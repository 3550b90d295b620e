/*
 * Runs a screen where a phone number is typed and a package or offer is bought, renewed or removed
 * for it. Each text change matches the number's prefix against setting pages read from the
 * session, and the matched page in selectedPage decides the path. Local offers are read by
 * loadOfflineOffers and paid through onSinglePayment and payOffer. For CMP 1 pages that query the
 * number, queryOffers and showOffersResult build a server offer list, which is acted on through
 * onOfferClicked, confirmOffer and submitOfferRequest. Plain threads and workerThread fill shared
 * fields such as displayItems, offersBoundList and ymOffers, and hand every view change back
 * through handler. The text watcher stays off until onResume, and workerThread is created in
 * onResume and started by searchOps, which the watcher calls before the page logic.
 */
package app.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.app.App;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.Packages_Available_N;
import sydevik.drim2.model.Packages_New_N;
import sydevik.drim2.model.PayFilter;
import sydevik.drim2.model.PayListFilter;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model.YmOffersResp;
import sydevik.drim2.model.Ym_Info;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.Account.HelpProp;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.YemenMobile.YmFullQuerys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helper.Utils;
import app.helper.SessionPrefs;
import app.helper.LooperThread;
import app.helper.UiUtils;
import app.helper.AppHelper;
import app.helper.UrlHelper;
import app.helper.ListMatcher;
import app.helper.NetworkChecker;

import app.binding.PayBoundsBinding;

import app.ui.TabFragment;

import app.payment.PaymentConfirmDialog;
import app.payment.AlertDialogHelper;

import app.device.ToggleGroupHelper;
import app.device.AppUtils;

import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;

import app.api.ApiClient;

import app.common.SuggestionAdapter;

import sydevik.drim2.adapter.ReportAdapter;

public class PayBoundsFragment  extends TabFragment implements Runnable, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    androidx.appcompat.app.ActionBar actionBar;
    GridLayoutManager gridLayoutManager;
    /**
     * Shows displayItems. A reassigned displayItems list reaches the screen only through
     * setReports, and the grid's span lookup reads the displayItems field by position, so the two
     * are set together.
     */
    ReportAdapter adapter;
    /**
     * Brand filter row placed in the list. Each chip's id is the view id given to its PayFilter,
     * and onToggle passes that id to GetById to find the chip the user picked.
     */
    PayListFilter payListFilter;
    User user;
    private double balance;
    /**
     * Last offers response from the server query. queryOffers sets it to null before handling each
     * response. It is read for the loan status on package clicks, by filterOffers for CMP 1 pages,
     * and by confirmOffer to decide which available packages to remove.
     */
    YmOffersResp ymOffers;
    /**
     * Set on the first onCreateView and not cleared in this class, so later calls return the same
     * root and skip the setup that follows the early return.
     */
    PayBoundsBinding binding;
    RecyclerView recyclerView;
    SessionPrefs session;
    AppCompatButton payAdvanceButton;
    /**
     * Bound to the looper of the thread running onCreateView, which for a fragment is the main
     * thread. The background lookups and the looper thread post their view changes through it.
     */
    Handler handler;
    List<MaterialButton> payButtons;
    AppCompatButton payActiveButton;
    AppCompatButton activeButton;
    AppCompatButton deleteButton;
    FloatingActionButton cancelButton;
    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    AVLoadingIndicatorView loadingIndicator;
    View bottomSheetView;
    DialogBuilder loadingDialog;
    public DialogBuilder dialog;
    Call<HelpProp<YmFullQuerys>> queryCall;
    DialogBuilder queryDialog;
    DialogBuilder payDialog;
    SuggestionAdapter suggestions;
    /**
     * Offers query started by queryOffers. The cancel button of the loading dialog in
     * applyPageForLength cancels it, and the call then reaches onFailure with isCanceled true.
     */
    Call<HelpPropTwo<YmOffersResp>> payCall;
    /**
     * Looper thread for history lookups and for building the server offer list. Its run state is
     * read as 0 for not started, 1 for running and 2 for quit. searchOps starts it at 0 and
     * replaces it at 2; onStop quits it at 1 and records 2.
     */
    LooperThread workerThread;
    /**
     * Parameters for the local offer query. loadOfflineOffers fills them, together with queryText
     * and slpValue, from either the north or the south fields of selectedPage.
     */
    String[] paramArray;
    int count=0;
    OfferReq offerReq=new OfferReq();
    double finalAmount=0;
    double priceHolder=0;
    double balanceHolder=0;
    public String lastAction="";
    /**
     * balanceValue holds the balance from the last server response and is reset to 0 when a new
     * response is handled. It is passed to onOfferClicked, where it decides whether the
     * pay-and-activate button may show.
     */
    public double amountHolder=0,unitHolder=0,balanceValue=0;
    private final  int defaultType=1;
    public StringBuilder logBuilder=new StringBuilder();
    public ArrayList<Object> tempItems=new ArrayList<>();
    /**
     * Items behind the adapter: section headers, the filter row, server packages or local offers.
     * Most code replaces it with a new list rather than clearing it, and then calls setReports.
     */
    List<IReport> displayItems=new ArrayList<>();
    /**
     * Local offers found by loadOffersForPage; its first entry becomes selectedOffer.
     */
    List<OffersBound> offersList=new ArrayList<>();
    /**
     * Company offer template for the current page, set by loadOffersForPage. confirmOffer copies
     * it and refuses to go on while its id is 0 or less, and the package buttons read its company
     * id and product type.
     */
    OffersBound selectedOffer=new OffersBound();
    /**
     * Setting pages for this screen. They are loaded once from the session and reused by
     * loadPages, and findPagesByPrefix searches them by number prefix.
     */
    List<SettingPageOld> pages=new ArrayList<>();
    /**
     * The page matched to the typed number. Much of the code treats id 0 as no page. When no page
     * applies, this is a blank SettingPageOld rather than null, so getters can still be called on
     * it.
     */
    SettingPageOld selectedPage=new SettingPageOld();
    /**
     * Pages whose prefix matched the number. Their ids are the tags of the page buttons in
     * toggleGroupTypeCheckedPay, which onPayGroupChecked looks up.
     */
    List<SettingPageOld> matchedPages=new ArrayList<>();
    /**
     * newPackage and availablePackage hold the package last clicked in onOfferClicked, and the
     * bottom sheet's button handlers read them after the click. Whichever of the two does not
     * match the clicked kind is a fresh empty instance.
     */
    Packages_New_N newPackage=new Packages_New_N();
    Packages_Available_N availablePackage=new Packages_Available_N();
    /**
     * flag comes from the arguments. It selects the pages loaded from the session and is sent as
     * ac_flag in the requests.
     */
    int flag=0,openType=0;
    /**
     * All local offers from the last loadOfflineOffers run; set to null when the number or the
     * page changes.
     */
    List<OffersBound> offersBoundList=new ArrayList<>();
    /**
     * The part of offersBoundList with the requested number type, or all of it. filterOffers
     * narrows it further by brand for pages whose CMP is not 1.
     */
    List<OffersBound> filteredOffers=new ArrayList<>();
    /**
     * Local offer the user tapped. onSinglePayment's confirm handler sends it when the dialog
     * amount was not edited.
     */
    OffersBound selectedBound=new OffersBound();
    List<Ops> opsList=new ArrayList<>();
    /**
     * Local record of the request in flight. Ops.SaveInsert creates it before the request is sent,
     * and AfterPay receives it with the outcome.
     */
    Ops currentOps=new Ops();
    /**
     * User id taken from the session in onResume; searchOps filters the history by it.
     */
    int userId=0;
    /**
     * Gate for the text watcher. It is false from onCreateView until onResume, so text set while
     * the view is being created skips the search and the page logic.
     */
    boolean searchEnabled=true;
    int createCount=0;
    String queryText="";
    int slpValue=0;
    /**
     * Chips of the current filter row, rebuilt by loadOfflineOffers and buildPayFilters.
     */
    List<PayFilter> payFilters=new ArrayList<>();
    /**
     * Number and internet types from the last server response. They are reset to 0 when a response
     * arrives and sent with each package request.
     */
    int numberType=0,internetType=0;
    /**
     * The same literal names the fixed first chip in both filter builders and is the name
     * filterOffers compares against to show every item. The code repeats the literal rather than
     * reading this field.
     */
    final String allFilterName="\u0627\u0644\u0643\u0644";
    /**
     * Number of the last type query. queryNumberBalance skips the call when asked again for this
     * number, and each text change clears it.
     */
    String lastNumber="";

    /**
     * Refreshes the number suggestions for text. The lookup runs on workerThread, and the result
     * then goes through handler and a further 50 ms delay to the suggestion adapter. The body is
     * synchronized on the fragment, so two calls cannot start or replace the thread at the same
     * time. Any exception in the lookup or the update is dropped, and opsList then keeps its last
     * value.
     */
    public void searchOps(String text) {
        synchronized (this) {
            try {
                // A new thread is started and given 20 ms, so that its handler exists before the
                // post below.
                if (workerThread.getRunState() == 0) {
                    workerThread.start();
                    AppHelper.sleepQuietly(20L);
                } else if (workerThread.getRunState() == 2) {
                    // A thread whose looper has quit cannot be started again, so state 2 gets a
                    // fresh LooperThread.
                    workerThread = new LooperThread();
                    workerThread.start();
                    AppHelper.sleepQuietly(20L);
                }
                // look up matching history on the worker thread, publish on the ui thread
                workerThread.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (text.length() > 0) {
                                // Once a page is chosen and the text has reached the page's full
                                // length, suggestions are emptied; otherwise history is searched
                                // for the text. Example: with a page length of 9, eight digits are
                                // searched and nine digits show nothing. Empty text also shows
                                // nothing.
                                if (selectedPage.getId() > 0) {
                                    if (text.length() == selectedPage.getNum_length()) {
                                        opsList = new ArrayList<>();
                                    } else {
                                        opsList = Ops.getInstance().GetDataByNumber(userId, text, 0);
                                    }
                                } else {
                                    opsList = Ops.getInstance().GetDataByNumber(userId, text, 0);
                                }
                            } else {
                                opsList = new ArrayList<>();
                            }
                        } catch (Exception e) {
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This Handler is created on handler's thread, so the 50 ms delay
                                // also runs there.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            suggestions.updateItems(opsList);
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 50L);
                            }
                        });
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores flag and type_open in the arguments under the keys onCreate reads back, so they come
     * back if the system recreates the fragment.
     */
    public static PayBoundsFragment newInstance(int flag, int type_open)
    {
        PayBoundsFragment fragment = new PayBoundsFragment();
        Bundle args = new Bundle();
        args.putInt("n_flag", flag);
        args.putInt("n_type_open", type_open);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, flag and openType keep their default of 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flag = getArguments().getInt("n_flag");
            openType = getArguments().getInt("n_type_open");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The watcher stays silent until onResume sets this back, including when the early return
        // below is taken.
        searchEnabled=false;
        if (binding != null) {
            // returning from the back stack: reuse the existing view
            return binding.getRoot();
        }
        binding = PayBoundsBinding.inflate(inflater, container, false);
        try {
            session = new SessionPrefs(getContext());
            user = session.getUser();
            // Captured before any background work starts, so the posts from the threads below
            // reach this thread.
            handler = new Handler(Looper.myLooper());
            // These views belong to the host activity, not to this fragment's layout.
            bottomSheetView=getBaseActivity().findViewById(R.id.bottom_sheet);
            actionBar = getBaseActivity().getSupportActionBar();
            loadingIndicator=(AVLoadingIndicatorView) AppHelper.asAppCompatActivity(getActivity()).findViewById(R.id.prgLoading);
            loadingIndicator.setVisibility(View.GONE);
            loadingDialog=new DialogBuilder(getBaseActivity());
            dialog=new DialogBuilder(getBaseActivity());
            if(recyclerView==null)
            {
                recyclerView=(RecyclerView) binding.getRoot().findViewById(R.id.Rec_Yem);
            }
            // Mode 1 is the only mode the watcher acts on.
            PhoneTextWatcher phoneTextWatcher=new PhoneTextWatcher(1);
            binding.txtNum.addTextChangedListener(phoneTextWatcher);
            binding.lylBalance.setVisibility(View.GONE);
            binding.btnImport.setOnClickListener(this);
            binding.lylSwhNorthOrSouth.setOnClickListener(this);
            binding.swhNorthOrSouth.setOnCheckedChangeListener(this);

            binding.toggleGroupTypeNum.setVisibility(View.GONE);
            binding.toggleGroupTypeCheckedPay.setVisibility(View.GONE);
            binding.btnPrep.setVisibility(View.GONE);
            binding.btnPostp.setVisibility(View.GONE);
            binding.btnAll.setVisibility(View.GONE);

            // setupRecycler creates the adapter that every later list update passes through with
            // setReports.
            setupRecycler();
            initButtonTags();
            loadPages();
            suggestions=new SuggestionAdapter(getContext(),binding.txtNum);
            suggestions.setItems(opsList);
            // The toggle listeners are attached 150 ms later, so check changes made before then
            // trigger no offer loads.
            new Handler().postDelayed(() -> {
                bindToggleListeners();
            },150L);

            createCount+=1;

        } catch (Exception e) {
            AppHelper.logError("Ex onCreateView : PayBounds : "+e.getMessage(),1);
        }
        return binding.getRoot();
    }
    /**
     * Attaches the listeners of the two toggle groups. onCreateView calls it once per inflated
     * view, after a short delay.
     */
    public void bindToggleListeners() {
        try
            {
            binding.toggleGroupTypeNum.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                @Override
                public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                    binding.txtNum.getText().toString();
                    AppHelper.logMessage("Ok"," : onButtonChecked toggleGroupTypeNum");
                    // Reloads only on a check, not an uncheck, and only while the group is
                    // visible, so checks made while it is hidden are ignored. Pages with CMP 1 are
                    // skipped because their offers come from the server. btn_all maps to type 0
                    // (all types), btn_prep to 1 and btn_postp to 2.
                    if(isChecked && binding.toggleGroupTypeNum.getVisibility()==View.VISIBLE && selectedPage.getCMP()!=1)
                    {
                        if(R.id.btn_all==checkedId)
                        {
                            loadOfflineOffers(0);
                        }
                        else if(R.id.btn_prep==checkedId)
                        {
                            loadOfflineOffers(1);
                        }
                        else if(R.id.btn_postp==checkedId)
                        {
                            loadOfflineOffers(2);
                        }
                    }
                }
            });
            binding.toggleGroupTypeCheckedPay.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                @Override
                public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                    AppHelper.logMessage("Ok"," : onButtonChecked toggleGroupTypeCheckedPay");
                    // Page buttons act only while the page row is visible. applyPageForLength
                    // hides the row when populateButtons reports one button or none.
                    if(binding.toggleGroupTypeCheckedPay.getVisibility()==View.VISIBLE)
                    {
                        onPayGroupChecked(group,checkedId,isChecked);
                    }
                }
            });
            }
        catch (Exception e)
        {
            AppHelper.logMessage("Ok"," EX : PayBounds EventView");
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        try {
            // quitSafely exists only from API 18, so on older versions the thread is left running.
            // Recording state 2 makes the next searchOps replace the thread, because a looper that
            // has quit cannot be started again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                LooperThread thread=this.workerThread;
                if(thread!=null && thread.getRunState()==1)
                {
                    this.workerThread.looper.quitSafely();
                    this.workerThread.setRunState(2);
                }
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void run() {
    }
    /**
     * Gives the prepaid, postpaid and all buttons an Integer tag of 0. applyPageForLength calls it
     * again before the page buttons are rebuilt.
     */
    public void initButtonTags()
    {
        payButtons=new ArrayList<>();
        payButtons.add(binding.btnPrep);
        payButtons.add(binding.btnPostp);
        payButtons.add(binding.btnAll);
        for (int p = 0; p < payButtons.size(); p++) {
            payButtons.get(p).setTag(0);
        }
    }

   /**
    * The page's NT decides which number-type buttons are shown. NT 0 hides the group and loads all
    * offers. NT 1 and 2 each show one fixed type. NT 3 shows both types, and the type is either
    * queried from the server or taken from the current selection. With forPayment true, the
    * buttons are set up, and NT 1 and 2 load offers only for a page whose CMP is not 1.
    */
   public void initCheckedPay(boolean forPayment) {
       AppHelper.logMessage("Ok"," : CheckedPayInitial");
       AppHelper.logMessage("Ok"," : CheckedPayInitial NT: "+selectedPage.getNT());
       try
       {
           // Read first because the NT 3 server query below is sent for this number.
           String txtStrInserted = binding.txtNum.getText().toString();
           binding.btnAll.setVisibility(View.GONE);
           int NT=selectedPage.getNT();
           int id=0;
           if(NT==0)
           {
               binding.toggleGroupTypeNum.setVisibility(View.GONE);
               binding.toggleGroupTypeNum.clearChecked();
               loadOfflineOffers(0);
               return;
           }
           if(selectedPage.getNT()==1)
           {
               binding.toggleGroupTypeNum.clearChecked();
               binding.toggleGroupTypeNum.setVisibility(View.GONE);
               binding.btnPostp.setVisibility(View.GONE);
               binding.btnPrep.setVisibility(View.VISIBLE);
               // btnPrep is checked while the group is still hidden, so the group listener ignores
               // that check. The offers come only from the explicit call below. NT 2 follows the
               // same order with btnPostp.
               binding.btnPrep.setChecked(true);
               binding.toggleGroupTypeNum.setVisibility(View.VISIBLE);
               if(!forPayment || selectedPage.getCMP()!=1)
               {
                   loadOfflineOffers(1);
               }
               return;
           }
           if(selectedPage.getNT()==2)
           {
               binding.toggleGroupTypeNum.clearChecked();
               binding.toggleGroupTypeNum.setVisibility(View.GONE);
               binding.btnPostp.setVisibility(View.VISIBLE);
               binding.btnPrep.setVisibility(View.GONE);
               binding.btnPostp.setChecked(true);
               binding.toggleGroupTypeNum.setVisibility(View.VISIBLE);
               if(!forPayment || selectedPage.getCMP()!=1)
               {
                   loadOfflineOffers(2);
               }
               return;
           }
           // Any NT outside 0 to 3 leaves bothTypes false and the buttons as they were.
           boolean bothTypes;
           if(selectedPage.getNT()==3)
           {
               binding.toggleGroupTypeNum.setVisibility(View.VISIBLE);
               binding.btnPostp.setVisibility(View.VISIBLE);
               binding.btnPrep.setVisibility(View.VISIBLE);
               bothTypes=true;
           }
           else
           {
               bothTypes=false;
           }
           // With is_num_query 0, the type comes from the buttons. For NT 3 the group is visible,
           // so checking a button that was not already checked also fires the group listener,
           // which loads offers for pages whose CMP is not 1. With nothing checked, btnPrep is
           // checked but id stays 0, so the explicit call, made only when forPayment is false,
           // loads all types.
           if(selectedPage.getIs_num_query()==0)
           {
               int checked=binding.toggleGroupTypeNum.getCheckedButtonId();
               if(checked==R.id.btn_prep)
               {
                   binding.btnPrep.setChecked(true);
                   id=1;
               }
               else if(checked==R.id.btn_postp)
               {
                   binding.btnPostp.setChecked(true);
                   id=2;
               }
               else {
                   binding.btnPrep.setChecked(true);
               }
               if(!forPayment)
               {
                   loadOfflineOffers(id);
               }
               return;
           }
           // Reached only when is_num_query is not 0. For NT 3, queryNumberBalance asks the server
           // for the number type with ac 2, and its reply checks a button through
           // setPayTypeChecked; any other NT stops here. The transaction id is the user id
           // followed by the timestamp id as text; for example, user 15 and stamp 1700 give
           // "151700".
           if(bothTypes)
           {
               binding.toggleGroupTypeNum.clearChecked();
               String transctionid = session.getUser().getUserid()+String.valueOf(Utils.currentTimestampId());
               OfferReq offerReq=new OfferReq();
               offerReq.setAc(2);
               offerReq.setTransctionid(transctionid);
               offerReq.setCompany(selectedPage.getCMP());
               offerReq.setNum(txtStrInserted);
               offerReq.setProduct_type(selectedPage.getPRT());
               offerReq.setAc_flag(flag);
               offerReq.setFlag(selectedPage.getFlag());
               queryNumberBalance(offerReq);
           }
       }
       catch (Exception ex)
       {
           AppHelper.logMessage("Ok","EX : CheckedPayInitial  : "+ex.getMessage());
       }
    }
    /**
     * Switches selectedPage to the page whose button was checked in the page row, then reloads
     * that page's offers. Uncheck events are ignored.
     */
    public void onPayGroupChecked(MaterialButtonToggleGroup group,int checkedId,boolean isChecked) {
          AppHelper.logMessage("Ok","ClickCheckedPay Group  : ");
          if(isChecked)
          {
            try
            {
                binding.layoutTxtNum.setErrorEnabled(false);
                binding.layoutTxtNum.setError("");
                offersBoundList=null;
                selectedBound=null;
                AppHelper.hideKeyboard(getBaseActivity());
                // The previous page's results are dropped first. If no matched page has the
                // button's id, selectedPage stays this blank instance with id 0: the switch is not
                // shown, and initCheckedPay works from the blank page's settings.
                selectedPage = new SettingPageOld();
                // With no matched pages the method logs and stops, leaving selectedPage blank.
                if(matchedPages.size()==0)
                {
                    AppHelper.logError(" \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a - \u0627\u0648 \u0627\u0644\u062e\u062f\u0645\u0629 \u0645\u0648\u0642\u0641\u0629 "+getClass().getName(),1);
                    return;
                }
                AppHelper.logMessage("Ok","ClickCheckedPay:_off_list_selected.size()  : " + matchedPages.size());
                MaterialButton button = (MaterialButton)group.findViewById(group.getCheckedButtonId());
                // Page buttons carry their page id as an Integer tag. If two matched pages share
                // an id, the last one in the list wins.
                int id=(Integer) button.getTag();
                for (int F = 0; F < matchedPages.size(); F++) {
                    if (matchedPages.get(F).getId() == id) {
                        selectedPage = matchedPages.get(F);
                    }
                }
                if(selectedPage.getId()>0)
                {
                    showSwitch(selectedPage);
                }
                AppHelper.logMessage("Ok","ClickCheckedPay:id  : " + id);
                AppHelper.logMessage("Ok","ClickCheckedPay:_offer_page.getId()  : " + selectedPage.getId());
                // forPayment false means NT 1 and NT 2 pages load offers whatever their CMP.
                initCheckedPay(false);
                // The scroll view is moved only when the row holds more than three buttons.
                if(group.getChildCount()>3)
                {
                    AppHelper.scrollToCheckedButton(getContext(),button,binding.horzScroll);
                }
            } catch (Exception e) {
                AppHelper.showToast("EX :PositionCheckedNewToggle: " + e.getMessage(), 1);
            }
         }
    }

  /**
   * Picks a query source from selectedPage and the user's code group. Then, on a new thread, it
   * reads offers from the local store and keeps those of number type NT (NT 1 or 2; any other
   * value keeps all). It builds a brand filter row and posts the result to the adapter. A store
   * result of exactly one offer is not listed; it goes to loadOffersForPage on the handler thread
   * instead.
   */
  public void loadOfflineOffers(int NT)
  {
      OffersBound offBound=OffersBound.getInstance() ;
      AppHelper.logMessage("Ok"," : InitialBoundOffline : "+NT);
      List<String> lst2=new ArrayList<>();
      queryText=null;
      paramArray=null;
      offersBoundList=new ArrayList<>();
      selectedBound =new OffersBound();
      filteredOffers=new ArrayList<>();

      int code_gr=session.getUser().getCode_gr();
      // The north fields are the default. showMultipleSelected switches to the south fields for
      // any code group other than 1. double_choice_pay is checked after that and overrides it: the
      // user's own side is used, flipped when the north/south switch row is visible and checked.
      // Example: code group 2 with double choice and the switch shown and checked reads getParam,
      // getQuery and getSLP.
      paramArray = selectedPage.getParam().split(",");
      queryText=selectedPage.getQuery();
      slpValue=selectedPage.getSLP();
      if(selectedPage.isShowMultipleSelected())
      {
          if(code_gr==1)
          {
              paramArray = selectedPage.getParam().split(",");
              queryText=selectedPage.getQuery();
              slpValue=selectedPage.getSLP();
          }
          else
          {
              paramArray = selectedPage.getParam_south().split(",");
              queryText=selectedPage.getQuery_south();
              slpValue=selectedPage.getSLP_S();
          }
      }
      if(selectedPage.isDouble_choice_pay())
      {
          if(code_gr==1)
          {
              // North
              paramArray = selectedPage.getParam().split(",");
              queryText=selectedPage.getQuery();
              slpValue=selectedPage.getSLP();

              if(binding.swhNorthOrSouth.isChecked() && binding.lylSwhNorthOrSouth.getVisibility()==View.VISIBLE)
              {
                  paramArray = selectedPage.getParam_south().split(",");
                  queryText=selectedPage.getQuery_south();
                  slpValue=selectedPage.getSLP_S();
              }
          }
          else
          {
              // South
              paramArray = selectedPage.getParam_south().split(",");
              queryText=selectedPage.getQuery_south();
              slpValue=selectedPage.getSLP_S();
              if(binding.swhNorthOrSouth.isChecked() && binding.lylSwhNorthOrSouth.getVisibility()==View.VISIBLE)
              {
                  paramArray = selectedPage.getParam().split(",");
                  queryText=selectedPage.getQuery();
                  slpValue=selectedPage.getSLP();
              }
          }
      }

      // Everything below runs on a plain thread; views are touched only from runnables posted to
      // handler.
      new Thread(new Runnable() {
          @Override
          public void run() {
              try {
                  payListFilter =new PayListFilter(0);
                  payFilters=new ArrayList<>();
                  displayItems =new ArrayList<>();
                  // N_and_s 1 uses GetOfferAndPrice with the chosen slp value. Any other value
                  // builds the page query with GetQueryOfrBound and runs it with the chosen
                  // parameters.
                  if(selectedPage.getN_and_s()==1)
                  {
                      offersBoundList=offBound.GetOfferAndPrice(queryText,paramArray,slpValue,selectedPage);
                  }
                  else
                  {
                      offersBoundList=offBound.GetOffersData(offBound.GetQueryOfrBound(selectedPage,queryText),paramArray);
                  }
                  // An empty result still posts the empty displayItems, so the previous offers are
                  // cleared from the list.
                  if(offersBoundList.size()==0)
                  {
                      handler.post(new Runnable() {
                          @Override
                          public void run() {
                              AppHelper.showToast("\u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a",0);
                              adapter.setReports(displayItems);
                          }
                      });
                      return;
                  }
                  // More than one offer is filtered by number type: NT 1 keeps offers of type 1,
                  // NT 2 keeps offers of type 2, and any other NT keeps all of them.
                  if(offersBoundList.size()>1)
                  {
                      if(NT==1)
                      {
                          for(OffersBound off:offersBoundList)
                          {
                              if(off.getNumber_Type()==1)
                              {
                                  filteredOffers.add(off);
                              }
                          }
                      }
                      else if(NT==2)
                      {
                          for(OffersBound off:offersBoundList)
                          {
                              if(off.getNumber_Type()==2)
                              {
                                  filteredOffers.add(off);
                              }
                          }
                      }
                      else
                      {
                          filteredOffers.addAll(offersBoundList);
                      }
                      if(filteredOffers.size()>0)
                      {
                          AppHelper.logMessage("Ok","COUNT BOUND : "+filteredOffers.size());
                          // Chips are made from distinct brand names in first-seen order. Each
                          // offer's flag is reset to 0, and each new chip gets a view id from
                          // generateViewId, or from ViewCompat below API 17. After SortDate, a
                          // fixed chip with id 1 and flag 1 is placed first. Example: brands A, B,
                          // A give the fixed chip followed by A and B in SortDate order.
                          for(OffersBound offT:filteredOffers)
                          {
                              offT.setFlag(0);
                              boolean find=false;
                              for(int i = 0; i< lst2.size(); i++)
                              {
                                  if(offT.getBrand_Name().equals(lst2.get(i)))
                                  {
                                      find=true;
                                  }
                              }
                              if(find==false)
                              {
                                  lst2.add(offT.getBrand_Name());
                                  int viewId;
                                  if (Build.VERSION.SDK_INT >= 17) {
                                      viewId=View.generateViewId();
                                  } else {
                                      viewId=ViewCompat.generateViewId();
                                  }
                                  payFilters.add(new PayFilter(viewId,offT.getBrand_Name(),"",0));
                              }
                          }
                          PayFilter.getInstance().SortDate(payFilters);
                          payFilters.add(0,new PayFilter(1,"\u0627\u0644\u0643\u0644","all",1));
                          // The filter row is item 0 and the offers follow it, which is the same
                          // layout filterOffers rebuilds for pages whose CMP is not 1.
                          payListFilter=new PayListFilter(57);
                          payListFilter.setFilterList(payFilters);
                          displayItems.add(0,payListFilter);
                          displayItems.addAll(filteredOffers);
                          handler.post(new Runnable() {
                              @Override
                              public void run() {
                                  // The extra 150 ms delay runs on a Handler created on the
                                  // handler thread, and binding is checked before the list is
                                  // touched.
                                  new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          if (binding != null) {
                                              recyclerView.setVisibility(View.VISIBLE);
                                              adapter.setReports(displayItems);
                                          }
                                      }
                                  }, 150L);
                              }
                          });
                      }else{
                          // More than one offer was found but none of number type NT, so the list
                          // is cleared and a toast is shown.
                          displayItems.clear();
                          handler.post(new Runnable() {
                              @Override
                              public void run() {
                                  AppHelper.showToast("\u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a 2 ",0);
                                  adapter.setReports(displayItems);
                              }
                          });
                      }
                  }
                  else {
                      // Exactly one offer skips the list. loadOffersForPage runs on the handler
                      // thread and stores the page's offer as selectedOffer.
                      handler.post(new Runnable() {
                          @Override
                          public void run() {
                              loadOffersForPage(selectedPage);
                          }
                      });
                  }
              } catch (Exception e) {
                  AppHelper.logMessage("Ok","EX InitialBoundOffline : "+e.getMessage());
              }
          }
      }).start();
  }
    /**
     * Sets up a two-column grid over displayItems and routes item clicks and filter-chip checks.
     */
    private void setupRecycler() {
        try {
            gridLayoutManager = new GridLayoutManager(getBaseActivity(), 2);
            // Packages_New_N and OffersBound take one column each, so two fit per row. Headers,
            // the filter row and every other item take the full width. A position that is no
            // longer in displayItems also gets the full width instead of failing.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    try
                    {
                        IReport iReport=displayItems.get(position);
                        if(!(iReport instanceof Packages_New_N) && !(iReport instanceof OffersBound))
                        {
                            return 2;
                        }
                        return 1;
                    }
                    catch (Exception e)
                    {
                        return 2;
                    }
                }
            });
            displayItems = new ArrayList<>();
            adapter = new ReportAdapter(getContext(), displayItems,0);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // Server packages open onOfferClicked with the number type, internet type and balance
            // from the last response. Local offers go to onSinglePayment. Headers and the filter
            // row do nothing.
            adapter.setListener(new ReportAdapter.ItemListener() {
                @Override
                public void onItemClick(View view, IReport item, int pos) {
                    if(!(item instanceof Packages_New_N) && !(item instanceof Packages_Available_N))
                    {
                        if(item instanceof OffersBound)
                        {
                            selectedBound =(OffersBound) item;
                            onSinglePayment(selectedBound );
                        }
                    }
                    else
                    {
                        // The loan status is 0 when the last response had no info.
                        int loan_status=ymOffers.getYm_info()!=null?ymOffers.getYm_info().getLoan_status():0;
                        onOfferClicked(view, item,
                                numberType,balanceValue
                                ,internetType,loan_status);
                    }
                }

                @Override
                public void onToggle(MaterialButtonToggleGroup button, int checkedId, boolean isChecked,int pos) {
                    try {
                        // Only checks on a visible chip row filter the list. checkedId is the
                        // chip's generated view id, which GetById matches inside payListFilter.
                        if(isChecked && button.getVisibility()==View.VISIBLE)
                        {
                            String txtStrInserted = binding.txtNum.getText().toString();
                            PayFilter payFilter = PayListFilter.getInstance().GetById(payListFilter,checkedId);
                            filterOffers(txtStrInserted,payFilter);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Rebuilds the list for the chosen brand chip. The chip whose name equals the fixed first
     * chip's name shows everything; any other chip keeps only items whose brand equals its name.
     * Example: with chips for all, A and B, choosing B keeps only the B items. If there are no B
     * items, only the headers and the row remain.
     */
    public void filterOffers(String txtStrInserted,PayFilter payFilter)
    {
        try {
            AppHelper.logMessage("Ok", "onClickFilterRecycleView : " + txtStrInserted + "  filter :  " + payFilter.getName());
            displayItems = new ArrayList<>();
            // CMP 1 pages rebuild the server layout: the available packages under their header,
            // then the number's header, the filter row and the new packages. The available
            // packages are never filtered.
            if (selectedPage.getCMP() == 1) {
                displayItems.add(new SectionItem(getString(R.string.packages_available)));
                displayItems.addAll(ymOffers.getOffers_available());
                displayItems.add(new SectionItem(getString(R.string.packages_for_number)));
                displayItems.add(payListFilter);
                if(payFilter.getName().equals("\u0627\u0644\u0643\u0644"))
                {
                    displayItems.addAll(ymOffers.getOffers_new());
                }
                else
                {
                    List<Packages_New_N> pkg=new ArrayList<>();
                    for (int i = 0; i < ymOffers.getOffers_new().size(); i++) {
                        String BN = ymOffers.getOffers_new().get(i).getBN();
                        if (payFilter.getName().equals(BN)) {
                            pkg.add(ymOffers.getOffers_new().get(i));
                        }
                    }
                    if(pkg.size()>0)
                    {
                        displayItems.addAll(pkg);
                    }
                }
            } else {
                // Other pages show the row followed by the local offers of the current number
                // type.
                displayItems.add(payListFilter);
                if (payFilter.getName().equals("\u0627\u0644\u0643\u0644")) {
                    displayItems.addAll(filteredOffers);
                } else {
                    List<OffersBound> pkg = new ArrayList<>();
                    for (int i = 0; i < filteredOffers.size(); i++) {
                        String BN = filteredOffers.get(i).getBrand_Name();
                        if (payFilter.getName().equals(BN)) {
                            pkg.add(filteredOffers.get(i));
                        }
                    }
                    if (pkg.size() > 0) {
                        displayItems.addAll(pkg);
                    }
                }
            }
            adapter.setReports(displayItems);
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "Exception : onClickFilterRecycleView : " + e.getMessage());
        }
    }

    /**
     * Handles a tap on a server package. After the number is checked against selectedPage, the
     * package is copied into a local OffersBound. Then either an ac_type 3 request goes straight
     * to confirmOffer, or a bottom sheet opens whose buttons fill offerReq and call confirmOffer.
     */
    private void onOfferClicked(View view,IReport iReport,int numberType,double balance,int internetType,int loan_status)
    {
        try
        {
            AppHelper.logMessage("Ok", "Event_BoundOnline : " + view.getId());
            availablePackage=new Packages_Available_N();
            newPackage=new Packages_New_N();
            OfferReq offerReq=new OfferReq();
            OffersBound selctedOffer=new OffersBound();
            long id = view.getId();
            String txtStrInserted = binding.txtNum.getText().toString();
            try {
                // The number must not be empty and must start with a prefix that
                // SettingPageOld.IsStartWith accepts for selectedPage. When the page sets a
                // length, the number must be exactly that long. Each failure shows a toast or a
                // field error and stops.
                if(iReport==null)
                {
                    AppHelper.showToast("\u0623\u062f\u062e\u0644 \u0627\u0644\u0631\u0642\u0645 \u0628\u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0635\u062d\u064a\u062d \u0644\u0627\u064a\u0648\u062c\u062f \u0639\u0631\u0648\u0636", 0);
                    return;
                }
                if (txtStrInserted.isEmpty()) {
                    AppHelper.showToast("\u0623\u062f\u062e\u0644 \u0627\u0644\u0631\u0642\u0645 \u0628\u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0635\u062d\u064a\u062d", 0);
                    return;
                }
                if (!SettingPageOld.IsStartWith(txtStrInserted, selectedPage)) {
                    binding.layoutTxtNum.setError(selectedPage.getMsg_error());
                    binding.layoutTxtNum.setErrorEnabled(true);
                    return;
                }
                if (selectedPage.getNum_length() > 0 && txtStrInserted.length() != selectedPage.getNum_length()) {
                    binding.layoutTxtNum.setError(" \u064a\u062c\u0628 \u0627\u0646 \u064a\u0643\u0648\u0646 \u0631\u0642\u0645 \u0627\u0644\u0645\u0648\u0628\u0627\u064a\u0644 \u0645\u0643\u0648\u0646 \u0645\u0646  " + selectedPage.getNum_length() + " \u0623\u0631\u0642\u0627\u0645 ");
                    binding.layoutTxtNum.setErrorEnabled(true);
                    return;
                }
            }
            catch (Exception e)
            {
                // A failure inside these checks only shows a toast; the method then carries on as
                // if the checks had passed.
                AppHelper.showToast("\u0623\u062f\u062e\u0644 \u0627\u0644\u0631\u0642\u0645 \u0628\u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0635\u062d\u064a\u062d EX", 0);
            }
            boolean isNewItem=false;
            if(iReport!=null)
            {
                // NameClass 7 marks a section header, which needs no action, and 31 marks an
                // available package; any other item is cast to Packages_New_N. Both kinds copy the
                // same fields into selctedOffer, which confirmOffer later merges into the company
                // offer.
                if(iReport.NameClass()==7)
                {
                    SectionItem sectionOffer=(SectionItem)iReport;
                    return;
                }
                if(iReport.NameClass()!=31)
                {
                    isNewItem=true;
                    newPackage=(Packages_New_N)iReport ;
                    selctedOffer.setId(newPackage.getId());
                    selctedOffer.setProduct_Name(newPackage.getOffer_name());
                    selctedOffer.setOffer_Id(newPackage.getOffer_id());
                    selctedOffer.setPrice(newPackage.getAmount());
                    selctedOffer.setUnit_Count(newPackage.getPrice_unite());
                    selctedOffer.setPrice_Solfa(newPackage.getLoan());
                    selctedOffer.setIs_new(newPackage.getIs_new());
                    selctedOffer.setPkg_call(newPackage.getPkg_call());
                    selctedOffer.setPkg_time(newPackage.getPkg_time());
                    selctedOffer.setPkg_sms(newPackage.getPkg_sms());
                    selctedOffer.setPkg_net(newPackage.getPkg_net());
                    selctedOffer.setPkg_net3g(newPackage.getPkg_net3g());
                    selctedOffer.setPkg_net4g(newPackage.getPkg_net4g());
                    selctedOffer.setPkg_net5g(newPackage.getPkg_net5g());
                    selctedOffer.setNote(newPackage.getNote());
                }
                else
                {
                    availablePackage =(Packages_Available_N)iReport ;
                    selctedOffer.setId(availablePackage.getId());
                    selctedOffer.setProduct_Name(availablePackage.getOffer_name());
                    selctedOffer.setOffer_Id(availablePackage.getOffer_id());
                    selctedOffer.setPrice(availablePackage.getAmount());
                    selctedOffer.setUnit_Count(availablePackage.getPrice_unite());
                    selctedOffer.setPrice_Solfa(availablePackage.getLoan());
                    selctedOffer.setIs_new(availablePackage.getIs_new());
                    selctedOffer.setPkg_call(availablePackage.getPkg_call());
                    selctedOffer.setPkg_time(availablePackage.getPkg_time());
                    selctedOffer.setPkg_sms(availablePackage.getPkg_sms());
                    selctedOffer.setPkg_net(availablePackage.getPkg_net());
                    selctedOffer.setPkg_net3g(availablePackage.getPkg_net3g());
                    selctedOffer.setPkg_net4g(availablePackage.getPkg_net4g());
                    selctedOffer.setPkg_net5g(availablePackage.getPkg_net5g());
                    selctedOffer.setNote(availablePackage.getNote());
                }
            }
            lastAction="0";
             // A tap on txtIs_New_Active skips the sheet and sends an ac_type 3 request with zero
             // amounts for availablePackage. availablePackage is filled only when the tapped item
             // was an available package.
             if (id == R.id.txtIs_New_Active) {
                    try {
                        offerReq.setOffer_id(availablePackage.getOffer_id());
                        offerReq.setAc(1);
                        offerReq.setNum(txtStrInserted);
                        offerReq.setUnit_count(0.0);
                        offerReq.setAmount_final(0.0);
                        offerReq.setAc_type(3);
                        offerReq.setCompany(selectedOffer.getCompany_id());
                        offerReq.setProduct_type(selectedOffer.getProduct_Type());
                        offerReq.setNumber_type(numberType);
                        offerReq.setInternet_type(internetType);
                        offerReq.setName(availablePackage.getOffer_name());
                        offerReq.setBalance(balance);
                        confirmOffer(offerReq,selctedOffer);
                    } catch (Exception ex) {
                        Log.d("Ok", " EX : " + ex.getMessage());
                    }
            }
             else
             {
                 // Any other view opens a bottom sheet. Every button in it closes the sheet and
                 // passes the shared offerReq to confirmOffer.
                 View bottomSheetDialogView = getLayoutInflater().inflate(R.layout.ymdailog, null);
                 bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(getBaseActivity());
                 bottomSheetDialog.setContentView(bottomSheetDialogView);
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                 bottomSheetDialog.setCanceledOnTouchOutside(true);
                 bottomSheetDialog.setCancelable(true);
                 // Clears bottomSheetDialog once it is dismissed; the button handlers call hide
                 // and dismiss, which ends up here.
                 bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                     @Override
                     public void onDismiss(DialogInterface dialog) {
                         try {
                             AppHelper.logMessage("Ok", "bottomSheetDialog : onDismiss");
                             bottomSheetDialog.dismiss();
                             bottomSheetDialog = null;
                         } catch (Exception e) {
                             AppHelper.logMessage("Ok", "EX : bottomSheetDialog : onDismiss : " + e.getMessage());
                         }
                     }
                 });

                    cancelButton = (FloatingActionButton) bottomSheetDialogView.findViewById(R.id.btn_cancel);
                    activeButton = (AppCompatButton) bottomSheetDialogView.findViewById(R.id.btn_active);
                    payActiveButton = (AppCompatButton) bottomSheetDialogView.findViewById(R.id.btn_payactive);
                    payAdvanceButton = (AppCompatButton) bottomSheetDialogView.findViewById(R.id.btn_baysolf);
                    deleteButton = (AppCompatButton) bottomSheetDialogView.findViewById(R.id.btn_delete);
                    AppCompatTextView productName = (AppCompatTextView) bottomSheetDialogView.findViewById(R.id.txt_product_name);
                    productName.setText(selctedOffer.getProduct_Name());

                 payActiveButton.setVisibility(View.VISIBLE);
                 activeButton.setVisibility(View.VISIBLE);
                 // Applies when the session flag hide_active_with_no_loan is 1 and numberType is 1
                 // or 2. Loan status 1 hides pay-and-activate, 0 and 2 show it, and any other
                 // status hides it only when the balance is below 100. Example: status 3 with
                 // balance 80 hides it, while balance 150 keeps it. Any other numberType leaves it
                 // visible.
                 if(session.getInt("hide_active_with_no_loan")==1)
                 {
                     if(numberType==1)
                     {
                         if(loan_status==1)
                         {
                             payActiveButton.setVisibility(View.GONE);
                         }
                         else if(loan_status!=0 && loan_status!=2)
                         {
                             if(balance<100.0)
                             {
                                 payActiveButton.setVisibility(View.GONE);
                             }
                         }
                         else
                         {
                             payActiveButton.setVisibility(View.VISIBLE);
                         }
                     }
                     else if(numberType==2)
                     {
                         if(loan_status==1)
                         {
                             payActiveButton.setVisibility(View.GONE);
                         }
                         else if(loan_status!=0 && loan_status!=2)
                         {
                             if(balance<100.0)
                             {
                                 payActiveButton.setVisibility(View.GONE);
                             }
                         }
                         else
                         {
                             payActiveButton.setVisibility(View.VISIBLE);
                         }
                     }
                 }
                 cancelButton.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         bottomSheetDialog.hide();
                         bottomSheetDialog.dismiss();
                     }
                 });
                    // A new package with no positive price cannot be paid, so both pay buttons are
                    // hidden, and the remove button is hidden for every new package.
                    if(isNewItem)
                    {
                        if(selctedOffer.getPrice()<=0.0)
                        {
                            payAdvanceButton.setVisibility(View.GONE);
                            payActiveButton.setVisibility(View.GONE);
                        }
                        deleteButton.setVisibility(View.GONE);
                        bottomSheetDialog.show();

                        // Pay in advance for a new package: ac_type 1 and flag 2, so confirmOffer
                        // charges the unit count plus the loan. Company and product type come from
                        // selectedOffer, the page template, not from the package.
                        payAdvanceButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    bottomSheetDialog.hide();
                                    bottomSheetDialog.dismiss();
                                    offerReq.setOffer_id(newPackage.getOffer_id());
                                    offerReq.setAc(1);
                                    offerReq.setNum(txtStrInserted);
                                    offerReq.setUnit_count(newPackage.getPrice_unite());
                                    offerReq.setAmount_final(newPackage.getAmount());
                                    offerReq.setAc_type(1);
                                    offerReq.setCompany(selectedOffer.getCompany_id());
                                    offerReq.setProduct_type(selectedOffer.getProduct_Type());
                                    offerReq.setFlag(2);
                                    offerReq.setInternet_type(internetType);
                                    offerReq.setNumber_type(numberType);
                                    offerReq.setName(newPackage.getOffer_name());
                                    offerReq.setBalance(balance);
                                    confirmOffer(offerReq,selctedOffer);
                                } catch (Exception ex) {
                                    Log.d("Ok", "EX : " + ex.getMessage());
                                }
                            }

                        });
                        // Pay and activate: ac_type 1 and flag 1, so confirmOffer charges the unit
                        // count only.
                        payActiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    bottomSheetDialog.hide();
                                    bottomSheetDialog.dismiss();
                                    offerReq.setOffer_id(newPackage.getOffer_id());
                                    offerReq.setAc(1);
                                    offerReq.setNum(txtStrInserted);
                                    offerReq.setUnit_count(newPackage.getPrice_unite());
                                    offerReq.setAmount_final(newPackage.getAmount());
                                    offerReq.setAc_type(1);
                                    offerReq.setCompany(selectedOffer.getCompany_id());
                                    offerReq.setProduct_type(selectedOffer.getProduct_Type());
                                    offerReq.setFlag(1);
                                    offerReq.setInternet_type(internetType);
                                    offerReq.setNumber_type(numberType);
                                    offerReq.setName(newPackage.getOffer_name());
                                    offerReq.setBalance(balance);
                                    confirmOffer(offerReq,selctedOffer);
                                } catch (Exception ex) {
                                    Log.d("Ok", "EX: " + ex.getMessage());
                                }
                            }
                        });

                        // Activate only: zero amounts and flag 0, which confirmOffer turns into a
                        // zero charge.
                        activeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.hide();
                                bottomSheetDialog.dismiss();
                                offerReq.setOffer_id(newPackage.getOffer_id());
                                offerReq.setAc(1);
                                offerReq.setNum(txtStrInserted);
                                offerReq.setUnit_count(0.0);
                                offerReq.setAmount_final(0.0);
                                offerReq.setAc_type(1);
                                offerReq.setCompany(selectedOffer.getCompany_id());
                                offerReq.setProduct_type(selectedOffer.getProduct_Type());
                                offerReq.setFlag(0);
                                offerReq.setInternet_type(internetType);
                                offerReq.setNumber_type(numberType);
                                offerReq.setName(newPackage.getOffer_name());
                                offerReq.setBalance(balance);
                                confirmOffer(offerReq,selctedOffer);
                            }

                        });
                    }
                    else
                    {
                        // For an available package the sheet offers renewal and removal, and the
                        // button texts are changed to match.
                        deleteButton.setVisibility(View.VISIBLE);
                        logBuilder=new StringBuilder();
                        activeButton.setText(getString(R.string.only_renew));
                        payActiveButton.setText(getString(R.string.payment_and_renewal));
                        payAdvanceButton.setText(getString(R.string.Pay_renew_advance));
                        try {
                            bottomSheetDialog.show();
                        } catch (Exception e) {
                            AppHelper.logError("Ex : "+e.getMessage(),1);
                        }

                        // Remove: ac_type 3 with zero amounts. flag is not set here, so
                        // confirmOffer's amount branch runs on the OfferReq's default flag.
                        deleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.hide();
                                bottomSheetDialog.dismiss();
                                offerReq.setOffer_id(availablePackage.getOffer_id());
                                offerReq.setAc(1);
                                offerReq.setNum(txtStrInserted);
                                offerReq.setUnit_count(0.0);
                                offerReq.setAmount_final(0.0);
                                offerReq.setAc_type(3);
                                offerReq.setCompany(selectedOffer.getCompany_id());
                                offerReq.setProduct_type(selectedOffer.getProduct_Type());
                                offerReq.setNumber_type(numberType);
                                offerReq.setInternet_type(internetType);
                                offerReq.setName(availablePackage.getOffer_name());
                                offerReq.setBalance(balance);
                                confirmOffer(offerReq,selctedOffer);
                            }
                        });
                        // Renew only: ac_type 2 and flag 0, for a zero charge.
                        activeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomSheetDialog.hide();
                                bottomSheetDialog.dismiss();
                                offerReq.setOffer_id(availablePackage.getOffer_id());
                                offerReq.setAc(1);
                                offerReq.setNum(txtStrInserted);
                                offerReq.setUnit_count(0.0);
                                offerReq.setAmount_final(0.0);
                                offerReq.setAc_type(2);
                                offerReq.setCompany(selectedOffer.getCompany_id());
                                offerReq.setProduct_type(selectedOffer.getProduct_Type());
                                offerReq.setFlag(0);
                                offerReq.setInternet_type(internetType);
                                offerReq.setNumber_type(numberType);
                                offerReq.setName(availablePackage.getOffer_name());
                                offerReq.setBalance(balance);
                                confirmOffer(offerReq,selctedOffer);
                            }
                        });
                        // Pay and renew: ac_type 2 and flag 1, charged on the unit count.
                        payActiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    bottomSheetDialog.hide();
                                    bottomSheetDialog.dismiss();
                                    offerReq.setOffer_id(availablePackage.getOffer_id());
                                    offerReq.setAc(1);
                                    offerReq.setNum(txtStrInserted);
                                    offerReq.setUnit_count(availablePackage.getPrice_unite());
                                    offerReq.setAmount_final(availablePackage.getAmount());
                                    offerReq.setAc_type(2);
                                    offerReq.setCompany(selectedOffer.getCompany_id());
                                    offerReq.setProduct_type(selectedOffer.getProduct_Type());
                                    offerReq.setFlag(1);
                                    offerReq.setInternet_type(internetType);
                                    offerReq.setNumber_type(numberType);
                                    offerReq.setName(availablePackage.getOffer_name());
                                    offerReq.setBalance(balance);
                                    confirmOffer(offerReq,selctedOffer);
                                } catch (Exception ex) {
                                    Log.d("Ok", "EX :  " + ex.getMessage());
                                }
                            }
                        });
                        // Pay and renew in advance: ac_type 2 and flag 2, charged on the unit
                        // count plus the loan.
                        payAdvanceButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    bottomSheetDialog.hide();
                                    bottomSheetDialog.dismiss();
                                    offerReq.setOffer_id(availablePackage.getOffer_id());
                                    offerReq.setAc(1);
                                    offerReq.setNum(txtStrInserted);
                                    offerReq.setUnit_count(availablePackage.getPrice_unite());
                                    offerReq.setAmount_final(availablePackage.getAmount());
                                    offerReq.setAc_type(2);
                                    offerReq.setCompany(selectedOffer.getCompany_id());
                                    offerReq.setProduct_type(selectedOffer.getProduct_Type());
                                    offerReq.setFlag(2);
                                    offerReq.setInternet_type(internetType);
                                    offerReq.setNumber_type(numberType);
                                    offerReq.setName(availablePackage.getOffer_name());
                                    offerReq.setBalance(balance);
                                    confirmOffer(offerReq,selctedOffer);
                                } catch (Exception ex) {
                                    Log.d("Ok", "EX :  " + ex.getMessage());
                                }
                            }
                        });
                    }
             }
             dialog = new DialogBuilder(getBaseActivity());
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : " + ex.getMessage());
            AppHelper.logError("Ex Event_BoundOnline : "+ex.getMessage(),1);
        }
    }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // result of the contact picker started from onClick
      if (resultCode == Activity.RESULT_OK && requestCode == 1) {
          try {
              // Both groups and the error are cleared first. The page is matched before setText
              // because setText runs the watcher, whose full-length branch compares the length
              // with selectedPage's length.
              binding.toggleGroupTypeNum.clearChecked();
              binding.toggleGroupTypeCheckedPay.clearChecked();
              binding.layoutTxtNum.setError(null);
              binding.layoutTxtNum.setErrorEnabled(false);
              String number= AppHelper.getContactPhone(data);
              findPagesByPrefix(number);
              binding.txtNum.setText(number);
          }
          catch (Exception e)
          {
              AppHelper.showToast("EX : "+e.getMessage(),1);
          }
      }
  }

    @Override
    public void onClick(View v) {
        try
        {
            // Request code 1 is the code onActivityResult checks for.
            if(v==binding.btnImport)
            {
                Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent,1);
            }
            else if(v==binding.lylSwhNorthOrSouth)
            {
                // Changing the switch from code fires onCheckedChanged, just as a tap does.
                binding.swhNorthOrSouth.setChecked(!binding.swhNorthOrSouth.isChecked());
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try
        {
            // Acts only while the switch row is visible. showSwitch unchecks the switch while the
            // row is hidden, so that reset reloads nothing. CMP 1 pages reload the company
            // template through loadOffersForPage; other pages reload the local offers from the
            // other side's fields.
            if(binding.lylSwhNorthOrSouth.getVisibility()==View.VISIBLE)
            {
                binding.txtNum.getText().toString();
                if(selectedPage.getCMP()==1){
                    loadOffersForPage(selectedPage);
                }
                else
                {
                    initCheckedPay(false);
                }
            }
        }
        catch (Exception e)
        {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The saved number is cleared so that a later instance's onResume does not restore it.
            session.saveString("num_from_pay_frag","");
        } catch (Exception e) {

        }
        AppHelper.logMessage("Ok","onDestroy : "+this.getClass().getName());
    }
    @Override
    public void onResume() {
        super.onResume();
        // Turns back on the watcher that onCreateView switched off.
        searchEnabled=true;
        userId=session.getUser().getUserid();
        AppHelper.logMessage("Ok","onResume : "+this.getClass().getName());
        if(workerThread==null)
        {
            // Created but not started; searchOps starts it on first use.
            workerThread=new LooperThread();
        }
        try {
            actionBar.setTitle("\u0627\u0644\u0639\u0631\u0648\u0636 \u0648\u0627\u0644\u0628\u0627\u0642\u0627\u062a");

            // When pages are already loaded, the first page's title replaces the default title.
            if(pages.size()>0)
            {
                actionBar.setTitle(pages.get(0).getTitle());
            }
            String txtStrInserted = binding.txtNum.getText().toString();
            String num_from_pay_frag=session.getStringValue("num_from_pay_frag");
            // After 300 ms, and only if the fragment is still resumed, the number saved by
            // onNumberTextChanged is put back when it has more than 6 characters and differs from
            // the text read before the delay. setText runs the watcher, which redoes the page
            // setup. Otherwise the keyboard is shown for text of 7 characters or fewer and hidden
            // for longer text.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(isResumed()){
                            if (num_from_pay_frag.length()>6)
                            {
                                if(!num_from_pay_frag.equals(txtStrInserted))
                                {
                                    binding.txtNum.setText(num_from_pay_frag);
                                    AppHelper.hideKeyboard(getActivity());
                                    AppHelper.logMessage("Ok", " :PayBounds num.length() <= 7 hideKeyboard");
                                }
                            }
                            else
                            {
                                if (txtStrInserted.length() <= 7)
                                {
                                    AppHelper.logMessage("Ok"," :PayBounds num.length() <= 7 showSoftKeyboard");
                                    AppHelper.showKeyboard(getActivity(), binding.txtNum);
                                }
                                else
                                {
                                    AppHelper.hideKeyboard(getActivity());
                                    AppHelper.logMessage("Ok", " :PayBounds hideKeyboard");
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppHelper.logMessage("Ok",getClass().getName()+" EX:onResume  "+e.getMessage());
                    }

                }
            },300L);
            // Reapplies the current page's colours to the activity's bars; applyThemeColor uses
            // the primary colours for a CMP other than 1, 2 or 4.
            if(selectedPage!=null)
            {
                applyThemeColor(selectedPage.getCMP());
            }

        } catch (Exception e) {
            AppHelper.logMessage("Ok",getClass().getName()+" EX:onResume "+e.getMessage());
        }

    }

    public void showSwitch(SettingPageOld page)
    {
        try {
            // The row starts hidden and unchecked on every call. Unchecking while the row is
            // hidden reloads nothing, because onCheckedChanged needs the row to be visible.
            binding.lylSwhNorthOrSouth.setVisibility(View.GONE);
            binding.swhNorthOrSouth.setChecked(false);
            int code_gr=session.getUser().getCode_gr();
            String userroles=session.getUser().getUserroles();
            String roles_multi_choice=page.getRoles_multi_choice();
            String code_gr_multi_choice=page.getCode_gr_multi_choice();
            // The row is shown only for a double-choice page when ListMatcher matches the user's
            // code group against the page's group list, or finds the page's roles value in the
            // user's roles. Double choice is read from selectedPage, while the lists are read from
            // page.
            if(selectedPage.isDouble_choice_pay() && (ListMatcher.getInstance().matchesIdListOrZero(code_gr,code_gr_multi_choice)
                    || ListMatcher.getInstance().containsValue(userroles,roles_multi_choice)))
            {
                binding.lylSwhNorthOrSouth.setVisibility(View.VISIBLE);
                binding.swhNorthOrSouth.setVisibility(View.VISIBLE);
                // The label names the other side: code group 1 sees the south label, and every
                // other group sees the north label.
                String label=code_gr==1?selectedPage.getChecked_south_lbl():selectedPage.getChecked_north_lbl();
                binding.txtMsgSwhNorthOrSouth.setText(label);
            }
        } catch (Exception e) {
            AppHelper.logMessage("Ok","ShowSwitch : EX  : "+e.getMessage());
        }
    }

    public void showYmInfo(YmOffersResp ymResp)
    {
        try {
            // A response without info gets an empty Ym_Info, so the getters below still work.
            if (ymResp.getYm_info() == null) {
                ymResp.setYm_info(new Ym_Info());
            }
            balance=balanceValue=ymResp.getYm_info().getBalance();
            showLoanStatus(ymResp.getYm_info());
            binding.lylNum.setVisibility(View.VISIBLE);
            binding.lylBalance.setVisibility(View.VISIBLE);
            binding.lylTypeNum.setVisibility(View.VISIBLE);
            binding.txtDeposit.setText(AppHelper.formatNumber(ymResp.getYm_info().getBalance()));
            binding.txtDepositLbl.setText("\u0627\u0644\u0631\u0635\u064a\u062f");
            binding.txtDepositLbl.setVisibility(View.VISIBLE);
            binding.toggleGroupTypeNum.setVisibility(View.VISIBLE);
            // NT 2 shows the credit figure and locks the buttons to postpaid, and NT 1 locks them
            // to prepaid. Checking a button fires the group listener, but this path serves CMP 1
            // pages, which that listener skips. Any other NT leaves numberType at 0.
            if(ymResp.getYm_info().getNT()==2)
            {
                binding.txtAvailableCred.setVisibility(View.VISIBLE);
                binding.txtAvailableCred.setText(AppHelper.formatNumber(ymResp.getYm_info().getAvailcredit()));
                binding.txtAvailableCredLbl.setText("\u0627\u0644\u0641\u0627\u062a\u0648\u0631\u0629");
                binding.txtAvailableCredLbl.setVisibility(View.VISIBLE);
                numberType=2;
                binding.btnPostp.setVisibility(View.VISIBLE);
                binding.btnPrep.setVisibility(View.VISIBLE);
                binding.btnPostp.setEnabled(true);
                binding.btnPrep.setEnabled(false);
                binding.btnPostp.setChecked(true);
            }
            else if(ymResp.getYm_info().getNT()==1)
            {
                numberType=1;
                binding.btnPostp.setVisibility(View.VISIBLE);
                binding.btnPrep.setVisibility(View.VISIBLE);
                binding.btnPostp.setEnabled(false);
                binding.btnPrep.setEnabled(true);
                binding.btnPrep.setChecked(true);
            }
        } catch (Exception ex) {

        }
    }
    /**
     * Loan status 0 and loan status 1 each get their own text; every other value gets the
     * check-advance text.
     */
    private void showLoanStatus(Ym_Info ym_info) {
        try {
            if (ym_info.getLoan_status()==0) {
                String message=getString(R.string.non_beggar);
                binding.txtSolfa.setText(message);
            } else if (ym_info.getLoan_status()==1) {
                binding.txtSolfa.setText("\u0645\u062a\u0640\u0633\u0640\u0644\u0640\u0641");
            } else {
                binding.txtSolfa.setText(getString(R.string.check_advance));
            }

        } catch (Exception e) {

        }
    }

    public void refreshList()
    {
        try {
            // An empty list leaves the adapter showing what it had before.
            if(displayItems!=null && displayItems.size()>0)
            {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setReports(displayItems);
            }

        } catch (Exception e) {

        }
    }
    public void loadPages()
    {
        try
        {
            // Pages already loaded are reused. Otherwise a new thread reads them from the session
            // and resets selectedOffer to a blank offer, and handlePages then only warns when none
            // were found.
            if(pages!=null && pages.size()>0)
            {
                handlePages(pages);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    selectedOffer=new OffersBound();
                    pages=session.getSettingPages("PAGENAME","pay_bounds",flag,1);
                    handlePages(pages);
                }
            }).start();
        }
        catch (Exception e)
        {

        }

    }
    /**
     * Watches the number field. Only onTextChanged acts, and only in mode 1 while searchEnabled is
     * true.
     */
    class PhoneTextWatcher implements TextWatcher {
        int mode;
        PhoneTextWatcher(int mode) {
            this.mode = mode;
        }
        @Override
        public void afterTextChanged(Editable e) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start,
                                  int before, int count) {
            AppHelper.logMessage("Ok", sequence.toString());

            if (mode == 1) {
                if (!searchEnabled) {
                    AppHelper.logMessage("Ok", "not _search_number "+sequence.toString());

                    return;
                }
                String txtStrInserted = binding.txtNum.getText().toString();
                AppHelper.logMessage("Ok", txtStrInserted);
                // strip the country prefix from pasted numbers
                if(txtStrInserted.startsWith("+967"))
                {
                    // setText runs this watcher again with the cleaned text, so the return keeps
                    // the rest from running twice. Every occurrence of "+967" and every space is
                    // removed; for example, "+967 12 34" becomes "1234".
                    String txtStrInserted2=txtStrInserted.replace("+967","").replace(" ","");
                    binding.txtNum.setText(txtStrInserted2);
                    return;
                }
                else if(txtStrInserted.startsWith("00967"))
                {
                    // Drops the first five characters and every space; for example, "00967 12"
                    // becomes "12".
                    String txtStrInserted2=txtStrInserted.substring(5).replace(" ","");
                    binding.txtNum.setText(txtStrInserted2);
                    return;
                }
                else if(txtStrInserted.startsWith("967"))
                {
                    // Any text starting with 967 loses those three characters; for example,
                    // "96712" becomes "12".
                    String txtStrInserted2=txtStrInserted.substring(3).replace(" ","");
                    binding.txtNum.setText(txtStrInserted2);
                    return;
                }

                // Suggestions are refreshed before the page logic runs.
                searchOps(sequence.toString());
                onNumberTextChanged(sequence.toString(), start, before, count);
            }
        }
    }

    public void handlePages(List<SettingPageOld> pages) {
        try {
            // Only warns when no pages were found; the list is not otherwise used here.
            if (pages == null || pages.size() == 0) {
                AppHelper.showToast(" \u064a\u0631\u062c\u0649 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631 \u0628\u064a\u0646\u0645\u0627 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0648\u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 , \u0623\u0648 \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0632\u0631 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0631\u0635\u064a\u062f \u0644\u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u062a\u0627\u062a ", 1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads the local offers for page on the calling thread and keeps the first one as
     * selectedOffer, the template that confirmOffer and the package buttons use. An empty or
     * failed read leaves selectedOffer as the new blank OffersBound and shows a toast.
     */
    private void loadOffersForPage(SettingPageOld page)
    {
        OffersBound offBound=OffersBound.getInstance() ;
        page.getSLP();
        try {
            int code_gr=session.getUser().getCode_gr();
            selectedOffer =new OffersBound();
            page.getParam().split(",");
            page.getQuery();
            String[] pageParams;
            String pageQuery;
            int pageSlp;
            // Unlike loadOfflineOffers, the default source here follows the code group: group 1
            // uses the north fields and any other group the south ones. On a double-choice page, a
            // visible and checked switch then flips to the other side. Example: group 2 with the
            // switch checked reads getParam, getQuery and getSLP.
            if(code_gr==1)
            {
                pageParams = page.getParam().split(",");
                pageQuery=page.getQuery();
                pageSlp=page.getSLP();
            }
            else
            {
                pageParams = page.getParam_south().split(",");
                pageQuery=page.getQuery_south();
                pageSlp=page.getSLP_S();
            }
            if(page.isDouble_choice_pay())
            {
                if(code_gr==1)
                {
                    // North, switched to South
                    if(binding.swhNorthOrSouth.isChecked() && binding.lylSwhNorthOrSouth.getVisibility()==View.VISIBLE)
                    {
                        pageParams = page.getParam_south().split(",");
                        pageQuery=page.getQuery_south();
                        pageSlp=page.getSLP_S();
                    }
                }
                else if(binding.swhNorthOrSouth.isChecked() && binding.lylSwhNorthOrSouth.getVisibility()==View.VISIBLE)
                {
                    // South, switched to North
                    pageParams = page.getParam().split(",");
                    pageQuery=page.getQuery();
                    pageSlp=page.getSLP();
                }
            }
            if(page.getN_and_s()==1)
            {
                offersList=offBound.GetOfferAndPrice(pageQuery,pageParams,pageSlp,page);
            }
            else
            {
                offersList=offBound.GetOffersData(offBound.GetQueryOfrBound(page,pageQuery),pageParams);
            }
            // Only the first offer found is kept.
            if(offersList!=null && offersList.size()>0)
            {
                selectedOffer = offersList.get(0);
            }
            else
            {
                AppHelper.showToast(" \u064a\u0631\u062c\u0649 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631 \u0628\u064a\u0646\u0645\u0627 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0648\u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 , \u0623\u0648 \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0632\u0631 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0631\u0635\u064a\u062f \u0644\u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u062a\u0627\u062a " , 1);
            }

        }
        catch (Exception e)
        {
            AppHelper.showToast(" \u064a\u0631\u062c\u0649 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631 \u0628\u064a\u0646\u0645\u0627 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0648\u0627\u0644\u062f\u062e\u0648\u0644 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649 , \u0623\u0648 \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0632\u0631 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0631\u0635\u064a\u062f \u0644\u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0628\u064a\u0627\u062a\u0627\u062a EX" , 1);
        }
    }

    /**
     * Posts the number to the offers service with ACN 1. A reply with recode 1 clears the list and
     * hands the data to showOffersResult. Retrofit's Android callbacks arrive on the main thread.
     * isIcon only decides whether a toast reports the query.
     */
    final void queryOffers(OfferReq offerReq,boolean isIcon) {
        offerReq.setACN(1);
        Map<String, Object> payload = new HashMap<>();
        payload.put("ac",offerReq.getAc());
        payload.put("ACN",offerReq.getACN());
        payload.put("num",offerReq.getNum());
        payload.put("company",offerReq.getCompany());
        payload.put("product_type",offerReq.getProduct_type());
        payload.put("transctionid",offerReq.getTransctionid());
        payload.put("ac_flag",offerReq.getAc_flag());
        payload.put("flag",offerReq.getFlag());
        payCall= ApiClient.getService().getYmOffers(payload);
        payCall.enqueue(new Callback<HelpPropTwo<YmOffersResp>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<YmOffersResp>> call, Response<HelpPropTwo<YmOffersResp>> response) {
                try {
                    // The loading dialog is closed first unless the activity is finishing. The
                    // callback then stops if the fragment is detached, so no view is touched after
                    // that point.
                    if (!getBaseActivity().isFinishing()) {
                        if(loadingDialog!=null)
                            loadingDialog.getDialog().dismiss();
                    }
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    // The previous response is dropped before this one is read, so a reply that is
                    // not a success leaves ymOffers null.
                    ymOffers=null;
                    loadingIndicator.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        // Recode 1 is a success. Recode 4400 shows the server text and logs out
                        // after a delay. Any other code shows the server text in a failure
                        // message.
                        if (response.body().getRecode() == 1) {
                            binding.lylBalance.setVisibility(View.VISIBLE);
                            displayItems=new ArrayList<>();
                            adapter.setReports(displayItems);
                            showOffersResult(response.body().getData(), isIcon);
                        } else if(response.body().getRecode()==4400) {
                            AppHelper.showToast(response.body().getRedesc(), 1);
                            AppHelper.delayedLogout(getBaseActivity());
                        }else {
                            DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), getString(R.string.act_fail), response.body().getRedesc(), 2);
                        }
                    } else {
                        // HTTP 401 reports the account as stopped and logs out; other HTTP errors
                        // only show a toast.
                        if (response.code() == 401) {
                            DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), "", getString(R.string.stop_account), 2);
                            AppHelper.delayedLogout(getBaseActivity());
                        } else {
                            AppHelper.showToast("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a",1);
                        }
                    }
                } catch (Exception e) {
                    AppHelper.showToast(" Ex :  \u0641\u0634\u0644 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 " , 1);
                }
            }
            @Override
            public void onFailure(Call<HelpPropTwo<YmOffersResp>> call, Throwable t) {
                try {
                    if (!getBaseActivity().isFinishing()) {
                        if(loadingDialog!=null)
                            loadingDialog.getDialog().dismiss();
                    }
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    // A cancel from the loading dialog arrives here with isCanceled true. Other
                    // failures are split by AppHelper.isNetworkError.
                    if (call.isCanceled()) {
                        AppHelper.showToast(" \u062a\u0645 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0625\u0633\u062a\u0639\u0644\u0627\u0645 " , 1);
                        return;
                    }
                    if (AppHelper.isNetworkError(t.getMessage())) {
                        AppHelper.showToast(getString(R.string.no_internet), 1);
                    } else {
                        AppHelper.showToast(" \u0641\u0634\u0644 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 " , 1);
                    }
                } catch (Exception ex) {
                    AppHelper.showToast(" \u0641\u0634\u0644 \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631 " , 1);
                }
            }
        });
    }
    /**
     * Resets the number state and builds the list for a server offers response. The info panel is
     * updated on the calling thread; the list itself is built on workerThread and shown through
     * refreshList on handler.
     */
    private void showOffersResult(YmOffersResp ymResp,boolean isIcon)
    {
        try {
        ymOffers = ymResp;
        // Types and balance start at 0 for every response, so a response without these values
        // leaves them at 0 rather than at the previous number's values.
        internetType=0;
        numberType=0;
        balanceValue=0.0;
        if (isIcon) {
            AppHelper.showToast( getString(R.string.query_made), 1);
        }
        displayItems =new ArrayList<>();
        payListFilter=new PayListFilter(57);
        payFilters =new ArrayList<>();
        // showYmInfo makes the balance row visible again whenever the response is not null.
        binding.lylBalance.setVisibility(View.GONE);
        if (ymResp == null)
        {
            AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a S " , 1);
            return;
        }
        showYmInfo(ymResp);
        // With neither new nor available packages, the list stays empty.
        if((ymResp.getOffers_new()==null || ymResp.getOffers_new().size()==0)&&
                (ymResp.getOffers_available()==null || ymResp.getOffers_available().size()==0))
        {
            AppHelper.showToast("\u0644\u0627\u064a\u0648\u062c\u062f \u0639\u0631\u0648\u0636 2" , 0);
            return;
        }
        // build the list on the worker thread, then refresh on the ui thread
        workerThread.handler.post(new Runnable() {
            @Override
            public void run() {
                try
                {
                    Packages_New_N.getInstance().SetOfferData(ymResp.getOffers_new());
                    Packages_Available_N.getInstance().SetOfferData(ymResp.getOffers_available());
                    ymOffers=ymResp;
                    // List order: a header and the available packages (only if there are any), a
                    // header for the number's packages, the filter row if buildPayFilters made
                    // one, then the new packages. Example: 2 available and 3 new packages from 2
                    // brands give 1 + 2 + 1 + 1 + 3 = 8 items.
                    if(ymResp.getOffers_available()!=null && ymResp.getOffers_available().size()>0)
                    {
                        displayItems.add(new SectionItem(getString(R.string.packages_available)));
                        displayItems.addAll(ymResp.getOffers_available());
                    }
                    displayItems.add(new SectionItem(getString(R.string.packages_for_number)));
                    // buildPayFilters adds the filter row here, between the number's header and
                    // its new packages, but only when at least one brand name qualifies.
                    buildPayFilters(ymResp);
                    if(ymResp.getOffers_new()!=null && ymResp.getOffers_new().size()>0)
                    {
                        displayItems.addAll(ymResp.getOffers_new());
                    }
                    internetType= ymResp.getInternet_type();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    });
                }
                catch (Exception e)
                {

                }
            }
        });
        } catch (Exception e) {
            AppHelper.showToast(" \u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627 E "+e.getMessage() , 1);
        }
    }

    /**
     * Sends the payment for a local offer. It checks the connection, shows a progress dialog and
     * records the request with Ops.SaveInsert, then posts the amounts with the number type and
     * charge type. A successful reply updates the stored balance, and the server text is reported
     * in each reply case.
     */
    private void payOffer(OfferReq bindings, OffersBound offers) {
        bindings.setACN(1);
        if (!NetworkChecker.getInstance().isConnected(getBaseActivity().getApplicationContext())) {
            DialogHelper.showMessage(getBaseActivity(), " \u062a\u0646\u0628\u064a\u0629 ", getString(R.string.no_internet), 2);
            return;
        }
        payDialog = new DialogBuilder(getBaseActivity());
        // The number replaces the (**) marker in the progress text.
        String messageTxt=" \u062c\u0627\u0631\u064a \u062a\u0641\u0639\u064a\u0644 \u0648\u062a\u0633\u062f\u064a\u062f \u0627\u0644\u0628\u0627\u0642\u0629 \u0644\u0644\u0631\u0642\u0645 (**) ".replace("(**)", bindings.getNum());
        payDialog.showProgress(true, false, messageTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    payDialog.getDialog().dismiss();
                } catch (Exception e) {
                }
            }
        });
        Map<String, Object> payload = new HashMap<>();
        payload.put("ac",bindings.getAc());
        payload.put("ac_type",bindings.getAc_type());
        payload.put("company",bindings.getCompany());
        payload.put("product_type",bindings.getProduct_type());
        payload.put("amount_final",bindings.getAmount_final());
        payload.put("unit_count",bindings.getUnit_count());
        payload.put("offer_id",bindings.getOffer_id());
        payload.put("ACN",bindings.getACN());
        payload.put("num", bindings.getNum());
        payload.put("number_type", bindings.getNumber_type());
        payload.put("charge_type", bindings.getCharge_type());
        payload.put("ac_flag", bindings.getAc_flag());
        payload.put("flag", bindings.getFlag());
        payload.put("amount", bindings.getAmount());
        payload.put("transctionid",bindings.getTransctionid());
        currentOps=new Ops();
        // The request is recorded locally before it is sent. AfterPay receives the response or the
        // failure even when the fragment is no longer attached.
        currentOps=Ops.getInstance().SaveInsert(session.getUser().getUserid(),bindings,offers,Ops.REQ_OVER_NET);
        ApiClient.getService().getStatusSavByMap(payload).enqueue(new Callback<HelpPropTwo<StatusSav>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {
                try {
                    currentOps.AfterPay(getContext(),currentOps,bindings,response,false,null);
                    if (!getBaseActivity().isFinishing()) {
                        payDialog.getDialog().dismiss();
                    }
                    if (isAdded() && getActivity() != null) {
                        loadingIndicator.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            // Recodes 1, 2 and -1 all update the stored balance from rebalance,
                            // refresh the bar title and clear the number field, which resets the
                            // screen through the watcher. The dialog type is 1 for recode 1 and 2
                            // for the other two, and the server text is turned from HTML into
                            // plain text first.
                            if (response.body().getRecode() == 1 || response.body().getRecode() == 2||response.body().getRecode()==-1) {
                                session.setBalance(String.valueOf(response.body().getData().rebalance));
                                AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                                binding.txtNum.getText().clear();
                                DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRedesc(), 6, 950000);
                                int typeAlert=response.body().getRecode() == 1 ? 1 : 2;
                                String message= Html.fromHtml(response.body().getRedesc()).toString();
                                AppHelper.showOneButtonDialog(AppHelper.asAppCompatActivity(getActivity()), "\u062a\u0646\u0628\u064a\u0629", message, "\u062d\u0633\u0646\u0627", typeAlert,new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                            } else if(response.body().getRecode() == 4400) {
                                DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRedesc(), 7, 950000);
                                AppHelper.delayedLogout(getBaseActivity());
                            }else if(response.body().getRecode() == 5) {
                                DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRedesc(), 7, 950000);
                                // Recode 5 also carries a new balance, shown with a type 2 dialog.
                                session.setBalance(String.valueOf(response.body().getData().rebalance));
                                AppHelper.setBalanceActionBarTitle(getBaseActivity(), actionBar);
                                AppHelper.showOneButtonDialog(AppHelper.asAppCompatActivity(getActivity()), "\u062a\u0646\u0628\u064a\u0629", response.body().getRedesc(), "\u062d\u0633\u0646\u0627", 2, new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                            } else {
                                DialogHelper.showTimedMessage(AppHelper.asAppCompatActivity(getActivity()), "", response.body().getRedesc(), 7, 950000);
                                AppHelper.showOneButtonDialog(AppHelper.asAppCompatActivity(getActivity()), "\u062a\u0646\u0628\u064a\u0629", response.body().getRedesc(), "\u062d\u0633\u0646\u0627",2, new AlertDialogHelper.DialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                            }
                        } else {
                            // Any HTTP error other than 401 also resets the number-type buttons to
                            // prepaid with both enabled.
                            if (response.code() == 401) {
                                DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), App.getAppContext().getString(R.string.act_fail), App.getAppContext().getString(R.string.stop_account), 7);
                                AppHelper.delayedLogout(getBaseActivity());
                            } else {
                                AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u0633\u062a\u062c\u0627\u0628\u0629 \u062d\u0627\u0644\u064a\u0627 "  , 1);
                                if (isAdded() && getActivity() != null) {
                                    setPayTypeChecked(1,true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppHelper.showToast(" Ex : " + App.getAppContext().getString(R.string.no_internet_no_confirm), 1);
                }
            }

            @Override
            public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable t) {
                try {
                    // The failure is recorded through AfterPay before anything else, even when the
                    // fragment is detached.
                    currentOps.AfterPay(getContext(),currentOps,bindings,null,true,t);
                    if (!getBaseActivity().isFinishing()) {
                        payDialog.getDialog().dismiss();
                    }
                    if (isAdded() && getActivity() != null) {
                        loadingIndicator.setVisibility(View.GONE);
                        if (AppHelper.isNetworkError(t.getMessage())) {
                            AppHelper.showToast("  " + getString(R.string.no_internet_no_confirm) , 1);
                        } else {
                            AppHelper.showToast("  " + getString(R.string.no_internet) , 1);
                        }
                    } else {
                        // A detached fragment takes its strings from the application context.
                        if (AppHelper.isNetworkError(t.getMessage())) {
                            AppHelper.showToast(App.getAppContext().getString(R.string.no_internet), 1);
                        } else {
                            AppHelper.showToast(App.getAppContext().getString(R.string.no_internet_no_confirm), 1);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Turns a package button press into a confirmation dialog. It merges the clicked package into
     * a copy of the page's company offer, works out the charge from the request's flag, picks the
     * message and the available packages to remove, and checks the user's balance. On confirm it
     * completes the request and calls submitOfferRequest.
     */
    private void confirmOffer(OfferReq offerReq, OffersBound clickedOffer) {
        ArrayList<String> lst=new ArrayList<>();
        try {
            if (!NetworkChecker.getInstance().isConnected(getContext())) {
                AppHelper.showAlert(getBaseActivity(), "\u062a\u0646\u0628\u064a\u0629", "\u0627\u0641\u062a\u062d \u0627\u062a\u0635\u0627\u0644 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0627\u0648\u0644\u0627");
                return;
            }
            confirmPay = new ConfirmPay();
            finalAmount=0.0;
            int ac_type=offerReq.getAc_type();
            // selectedOffer must have been loaded by loadOffersForPage. With an id of 0 or less
            // the user gets an alert and nothing is sent. The copy made by CopyOfrYem is checked
            // the same way.
            OffersBound sourceBound=selectedOffer;
            if(sourceBound==null || sourceBound.getId()<=0)
            {
                AppHelper.showAlert(getBaseActivity(), "\u062a\u0646\u0628\u064a\u0629", "\u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u063a\u064a\u0631 \u0643\u0627\u0645\u0644\u0629 p");
                return;
            }
            OffersBound bindings1 = selectedOffer.CopyOfrYem(selectedOffer);
            if(bindings1==null || bindings1.getId()<=0)
            {
                AppHelper.showAlert(getBaseActivity(), "\u062a\u0646\u0628\u064a\u0629", "\u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u063a\u064a\u0631 \u0643\u0627\u0645\u0644\u0629 CY");
                return;
            }
            // A null English name on the clicked package becomes an empty string before it is
            // copied.
            clickedOffer.setProduct_NameE(clickedOffer.getProduct_NameE()==null?"":clickedOffer.getProduct_NameE());
            bindings1.setOffer_Id(clickedOffer.getOffer_Id());
            bindings1.setProduct_Name(clickedOffer.getProduct_Name());
            bindings1.setProduct_NameE(clickedOffer.getProduct_NameE());
            if(clickedOffer.getId()>0)
            {
                // copy the package details onto the company offer
                bindings1.setId(clickedOffer.getId());
                bindings1.setIs_new(clickedOffer.getIs_new());
                bindings1.setPkg_call(clickedOffer.getPkg_call());
                bindings1.setPkg_time(clickedOffer.getPkg_time());
                bindings1.setPkg_sms(clickedOffer.getPkg_sms());
                bindings1.setPkg_net(clickedOffer.getPkg_net());
                bindings1.setPkg_net3g(clickedOffer.getPkg_net3g());
                bindings1.setPkg_net4g(clickedOffer.getPkg_net4g());
                bindings1.setPkg_net5g(clickedOffer.getPkg_net5g());
                bindings1.setNote(clickedOffer.getNote());
            }
            double unit_price;
            // Flag 0 charges nothing. Flag 1 multiplies the package's unit count by the template's
            // unit price. Any other flag adds the loan amount to the unit count first. Example:
            // unit count 500, loan 100, unit price 1.5 and flag 2 give (500 + 100) × 1.5 = 900,
            // rounded by multiplyRounded.
            if(offerReq.getFlag()==0)
            {
                finalAmount = 0.0;
                unit_price=0.0;
            }
            else if (offerReq.getFlag()==1)
            {
                unit_price = clickedOffer.getUnit_Count();
                finalAmount = AppHelper.multiplyRounded(unit_price, bindings1.getUnit_price());
            }
            else
            {
                unit_price = clickedOffer.getUnit_Count() + clickedOffer.getPrice_Solfa();
                finalAmount = AppHelper.multiplyRounded(unit_price, bindings1.getUnit_price());
            }

            String itemName=" \u062d\u0630\u0641 \u0628\u0627\u0642\u0629 ";
            String itemNameE=" \u0625\u064e\u064e\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 ";
            String messageTxt;
            boolean insertRemoveOffer;
            // A zero unit count picks the message by ac_type: 1 as sent by the add buttons, 2 as
            // sent by the renew buttons, and anything else as sent by the remove button. No other
            // packages are removed in this case, and itemName becomes the label shown in the
            // dialog.
            if(unit_price==0.0)
            {
                if(ac_type==1)
                {
                    " \u0625\u064e\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 (***) \u0645\u0646 \u0631\u0635\u064a\u062f \u0627\u0644\u0639\u0645\u064a\u0644 ".replace("(***)", bindings1.getProduct_Name());
                    messageTxt = " \u0625\u064e\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 (***) \u0645\u0646 \u0631\u0635\u064a\u062f \u0627\u0644\u0639\u0645\u064a\u0644 ".replace("(***)", bindings1.getProduct_Name());
                    itemName = " \u0625\u064e\u064e\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 ";
                }
                else if(ac_type==2)
                {
                    " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 (***) \u0645\u0646 \u0631\u0635\u064a\u062f \u0627\u0644\u0639\u0645\u064a\u0644 ".replace("(***)", bindings1.getProduct_Name());
                    messageTxt = " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 (***) \u0645\u0646 \u0631\u0635\u064a\u062f \u0627\u0644\u0639\u0645\u064a\u0644 ".replace("(***)", bindings1.getProduct_Name());
                    itemName = " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 ";
                }
                else
                {
                    " \u062d\u0630\u0641 \u0628\u0627\u0642\u0629 (***) ".replace("(***)", bindings1.getProduct_Name());
                    messageTxt = " \u062d\u0630\u0641 \u0628\u0627\u0642\u0629 (***) ".replace("(***)", bindings1.getProduct_Name());
                }
                insertRemoveOffer=false;
            }
            else
            {
                // With a charge, ac_type 1 and 2 get a message with the package name and the
                // amount put in its markers, while ac_type 3 and other values get an empty
                // message. Flag 2 then replaces both message and label for ac_type 1 and 2; every
                // other case takes itemNameE as the label.
                if(ac_type==1)
                {
                    " \u0625\u064e\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 (****)  ".replace("(****)", bindings1.getProduct_Name());
                    messageTxt =  " \u0625\u064e\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 (****) \u0628\u0645\u0628\u0644\u063a (***) \u0631\u064a\u0627\u0644 \u064a\u0645\u0646\u064a ".replace("(****)", bindings1.getProduct_Name()).replace("(***)", String.valueOf(finalAmount));
                }
                else if(ac_type==2)
                {
                    " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 (***)  ".replace("(***)", bindings1.getProduct_Name());
                    messageTxt =  " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 (****) \u0628\u0645\u0628\u0644\u063a (***) \u0631\u064a\u0627\u0644 \u064a\u0645\u0646\u064a ".replace("(***)", String.valueOf(finalAmount)).replace("(****)", bindings1.getProduct_Name());
                    itemNameE = " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 ";
                }
                else if(ac_type==3)
                {
                    itemNameE = " \u062d\u0630\u0641 \u0628\u0627\u0642\u0629 ";
                    messageTxt = "";
                }
                else
                {
                    messageTxt = "";
                    itemNameE = "";
                }
                if(ac_type==1 && offerReq.getFlag()==2) {
                    itemName=" \u0625\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 \u0645\u0639 \u0627\u0644\u0633\u0644\u0641\u0629 ";
                    " \u0625\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 (***) \u0645\u0639 \u0627\u0644\u0633\u0644\u0641\u0629  ".replace("(***)", bindings1.getProduct_Name());
                    messageTxt = " \u0625\u0636\u0627\u0641\u0629 \u0628\u0627\u0642\u0629 (****) \u0645\u0639 \u0627\u0644\u0633\u0644\u0641\u0629 \u0628\u0645\u0628\u0644\u063a (***)  \u0631\u064a\u0627\u0644 \u064a\u0645\u0646\u064a ".replace("(***)", String.valueOf(finalAmount)).replace("(****)", bindings1.getProduct_Name());
                }
                else if(ac_type==2 && offerReq.getFlag()==2)
                {
                    itemName=" \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 \u0645\u0639 \u0627\u0644\u0633\u0644\u0641\u0629 ";
                    " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 (***) \u0645\u0639 \u0627\u0644\u0633\u0644\u0641\u0629 ".replace("(***)", bindings1.getProduct_Name());
                    messageTxt = " \u062a\u062c\u062f\u064a\u062f \u0628\u0627\u0642\u0629 (****) \u0645\u0639 \u0627\u0644\u0633\u0644\u0641\u0629 \u0628\u0645\u0628\u0644\u063a (***) \u0631\u064a\u0627\u0644 \u064a\u0645\u0646\u064a ".replace("(***)", String.valueOf(finalAmount)).replace("(****)", bindings1.getProduct_Name());
                }
                else
                {
                    itemName=itemNameE;
                }
                // Removal is considered only for a charged request, and only when the last server
                // response listed available packages.
                insertRemoveOffer = ymOffers!=null && ymOffers.getOffers_available()!=null && ymOffers.getOffers_available().size()>0;
            }

            // The computed charge, as text, is compared with the user's session balance. A zero
            // charge goes through the same check.
            if(!Utils.isBalanceSufficient(String.valueOf(finalAmount),session.getUser().getBalance()))
            {
                AppHelper.showAlert(getBaseActivity(), "\u062a\u0646\u0628\u064a\u0629", "\u0631\u0635\u064a\u062f\u0643 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a");
                return;
            }
            if(insertRemoveOffer)
            {
                // remove the cheaper available packages replaced by this one
                for (int i = 0; i< ymOffers.getOffers_available().size(); i++) {
                    Packages_Available_N package_available=ymOffers.getOffers_available().get(i);
                    // Example: a request with amount_final 1000 and available packages at 500,
                    // 1200 and 0 lists only the one at 500. A package with the same offer id as
                    // the request is never listed.
                    if(package_available.getAmount()>0.0 && package_available.getAmount() <= offerReq.getAmount_final() &&
                            !package_available.getOffer_id().equals(offerReq.getOffer_id())) {
                        lst.add(package_available.getOffer_id());
                    }
                }
                offerReq.setOffer_remove(lst);
            }
            // The dialog data come from the merged copy, and type 21 matches the type passed to
            // showConfirmPay.
            confirmPay.setPrice_online(bindings1.getPrice_online());
            confirmPay.setSubTitle(bindings1.getService_name());
            confirmPay.setNameOperateor(bindings1.getProduct_Name());
            confirmPay.setType(21);
            confirmPay.setAmount(unit_price);
            confirmPay.setFinalAmount(finalAmount);
            confirmPay.setAmountWord(String.valueOf(unit_price));
            confirmPay.setFinalAmountWord(String.valueOf(finalAmount));
            confirmPay.setExtraName(bindings1.getProduct_Name());
            confirmPay.setName(binding.txtName.getText().toString());
            confirmPay.setNumber(offerReq.getNum());
            confirmPay.setImagePerson(0);
            confirmPay.setNote(bindings1.getNote());
            confirmPay.setOffer_Id(bindings1.getOffer_Id());
            confirmPay.setCompany(bindings1.getCompany_id());
            confirmPay.setImg_Url(bindings1.getImg());
            confirmPay.setUserLogName(session.getUser().getUserlogname());
            confirmPay.setPrice_note(bindings1.getPrice_note());
            confirmPay.setShowInsertAmount(false);
            confirmPay.setSettingPageOld(selectedPage);
            confirmPay.setOffer(bindings1);
            confirmPay.setYmBoundAcType(itemName);
            confirmPay.setShowMultipleSelected(selectedPage.isShowMultipleSelected());
            // An extra amount may be typed only for a charged request on a page that allows it.
            if(unit_price>0.0)
            {
                confirmPay.setShowInsertAmount(selectedPage.isAllow_ext_amt());
            }
            loadingIndicator.setVisibility(View.GONE);
            PaymentConfirmDialog dialogRef=DialogBuilder.with(getBaseActivity()).showConfirmPay(confirmPay,21);
            // messageTxt is assigned twice on some paths, so the listener cannot capture it
            // directly; these copies can be captured.
            double amount=unit_price;
            String message=messageTxt;
            dialogRef.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                @Override
                public void onConfirm(View v) {
                    // On confirm, the request gets a new transaction id (the user id followed by
                    // the timestamp id), the page's ac_flag and flag, ACN 1, the stored location
                    // and the template's company. The flag set by the package button is
                    // overwritten here, after it has already chosen the charge.
                    offerReq.setTransctionid(session.getUser().getUserid()+String.valueOf(Utils.currentTimestampId()));
                    offerReq.setAc_flag(flag);
                    offerReq.setFlag(selectedPage.getFlag());
                    offerReq.setACN(1);
                    offerReq.setLatitude(session.getFloat("latitude"));
                    offerReq.setLongitude(session.getFloat("longitude"));
                    offerReq.setCompany(bindings1.getCompany_id());
                    OffersBound dataBound;
                    // An edited amount takes the amounts and the offer from the dialog. Otherwise
                    // the unit count goes in as both amount_final and unit_count, and the computed
                    // charge as amount.
                    if(dialogRef.isAmountEdited())
                    {
                        offerReq.setAmount_final(dialogRef.getAmount());
                        offerReq.setUnit_count(dialogRef.getAmount());
                        offerReq.setAmount(String.valueOf(dialogRef.getFinalAmount()));
                        int productType=dialogRef.getSelectedOffer().getProduct_Type();
                        AppHelper.logMessage("Ok", "isChecked_grp_clicked Product_Type : "+productType);
                        // Product type 11 is sent as 10 and product type 3 as 1; other types pass
                        // through unchanged.
                        offerReq.setProduct_type(productType==11?10:productType==3?1:productType);
                        dataBound=dialogRef.getSelectedOffer();
                    }
                    else
                    {
                        AppHelper.logMessage("Ok", "Product_Type : "+bindings1.getProduct_Type());
                        offerReq.setProduct_type(bindings1.getProduct_Type()==11?10:bindings1.getProduct_Type()==3?1:bindings1.getProduct_Type());
                        offerReq.setAmount_final(amount);
                        offerReq.setUnit_count(amount);
                        offerReq.setAmount(String.valueOf(finalAmount));
                        dataBound=bindings1;
                    }

                    currentOps=new Ops();
                    // Only requests with a positive amount_final are recorded locally, so
                    // zero-charge requests such as activate-only are not recorded.
                    if(offerReq.getAmount_final()>0.0)
                    {
                        currentOps=Ops.getInstance().SaveInsert(session.getUser().getUserid(),offerReq,dataBound,Ops.REQ_OVER_NET);
                    }
                    dialogRef.dismissFragment();
                    submitOfferRequest(offerReq,message);
                }

                @Override
                public void onCancel(View v) {
                    dialogRef.dismissFragment();
                }
            });
        } catch (Exception e) {
            AppHelper.showToast(" \u062e\u0637\u0627\u0621 \u063a\u064a\u0631 \u0645\u062a\u0648\u0642\u0639 EX " , 1);
            loadingIndicator.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the brand chips for the server's new packages and, when there is at least one chip,
     * appends the filter row to displayItems. Null brand names and names of length 0 or 1 are
     * skipped. Each remaining name gets one chip, in first-seen order, before SortDate, and the
     * fixed chip with id 1 and flag 1 goes first. Example: names A1, B2, A1 and X give the fixed
     * chip, A1 and B2.
     */
    private void buildPayFilters(YmOffersResp offers) {
        List<String> lst2=new ArrayList<>();
        payFilters=new ArrayList<>();
        try {
            for (Packages_New_N off: offers.getOffers_new())
            {
                if(off.getBN()!=null && off.getBN().length()>1)
                {
                    boolean find=false;
                    for(int i = 0; i< lst2.size(); i++)
                    {
                        if(off.getBN().equals(lst2.get(i)))
                        {
                            find=true;
                        }
                    }
                    if(find==false)
                    {
                        lst2.add(off.getBN());
                        int viewId;
                        if (Build.VERSION.SDK_INT >= 17) {
                            viewId=View.generateViewId();
                        } else {
                            viewId=ViewCompat.generateViewId();
                        }
                        AppHelper.logMessage("Ok","id : view "+viewId);
                        payFilters.add(new PayFilter(viewId,off.getBN(),"",0));
                    }
                }
            }

            // If no brand qualifies, no row is added, and payListFilter stays the empty one that
            // showOffersResult created.
            if(payFilters.size()>0)
            {
                PayFilter.getInstance().SortDate(payFilters);
                payFilters.add(0,new PayFilter(1,"\u0627\u0644\u0643\u0644","all",1));
                payListFilter=new PayListFilter(57);
                payListFilter.setFilterList(payFilters);
                displayItems.add(payListFilter);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends a server-offer request built by confirmOffer. Unlike payOffer, the payload has no
     * number_type or charge_type, and it includes offer_remove only when that list is not empty.
     * The reply goes to PayResponseCallback, together with the request and the progress dialog.
     */
    private void submitOfferRequest(OfferReq bindings, String updateMessagesHolderTxt) {
        bindings.setACN(1);
        Map<String, Object> payload = new HashMap<>();
        payload.put("ac",bindings.getAc());
        payload.put("ac_type",bindings.getAc_type());
        payload.put("company",bindings.getCompany());
        payload.put("product_type",bindings.getProduct_type());
        payload.put("amount_final",bindings.getAmount_final());
        payload.put("unit_count",bindings.getUnit_count());
        payload.put("offer_id",bindings.getOffer_id());
        payload.put("ACN",bindings.getACN());
        payload.put("num", bindings.getNum());
        payload.put("ac_flag", bindings.getAc_flag());
        payload.put("flag", bindings.getFlag());
        payload.put("amount", bindings.getAmount());
        payload.put("transctionid",bindings.getTransctionid());
        if(bindings.getOffer_remove()!=null && bindings.getOffer_remove().size()>0)
        payload.put("offer_remove",bindings.getOffer_remove());
        DialogBuilder dialogBuilder = new DialogBuilder(AppHelper.asAppCompatActivity(getActivity()));

        dialogBuilder.showProgress(true, false, updateMessagesHolderTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ApiClient.getService().getStatusSavByMap(payload).enqueue(new PayResponseCallback(this, bindings, dialogBuilder, new OfferReq()));

    }
    /**
     * Asks the server for the number's type and balance (ac 2, from initCheckedPay) and checks the
     * matching number-type button. Every path that cannot tell the type falls back to prepaid with
     * both buttons enabled.
     */
    private void queryNumberBalance(OfferReq bindings) {
        if (!NetworkChecker.getInstance().isConnected(getBaseActivity().getApplicationContext())) {
            DialogHelper.showMessage(getBaseActivity(), " \u062a\u0646\u0628\u064a\u0629 ", getString(R.string.no_internet), 2);
            setPayTypeChecked(1,true);
            return;
        }

        // A repeat query for the same number skips the call. lastNumber is cleared on each text
        // change, so a repeat happens only when the page is set up again without the number being
        // edited.
        if(lastNumber.equals(bindings.getNum()))
        {
            setPayTypeChecked(1,true);
            return;
        }
        // Stored before sending, so a failed query still counts as asked for this number until the
        // text changes.
        lastNumber=bindings.getNum();
        bindings.setACN(1);
        Map<String, Object> payload = new HashMap<>();
        payload.put("ac",bindings.getAc());
        payload.put("ac_type",bindings.getAc_type());
        payload.put("company",bindings.getCompany());
        payload.put("product_type",bindings.getProduct_type());
        payload.put("offer_id",bindings.getOffer_id());
        payload.put("ACN",bindings.getACN());
        payload.put("num", bindings.getNum());
        payload.put("ac_flag", bindings.getAc_flag());
        payload.put("flag", bindings.getFlag());
        payload.put("transctionid",bindings.getTransctionid());
        Call<HelpPropTwo<StatusSav>> call = ApiClient.getService().getStatusSavByMap(payload);
        queryDialog = new DialogBuilder(getBaseActivity());
        String messageTxt=" \u064a\u0631\u062c\u0626 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631 \u062c\u0627\u0631\u064a \u0627\u0644\u0625\u0633\u062a\u0639\u0644\u0627\u0645 \u0639\u0646 \u0646\u0648\u0639 \u0627\u0644\u0631\u0642\u0645 (**) ".replace("(**)", bindings.getNum());
        // The dialog's button cancels the call, which then reaches onFailure with isCanceled true.
        queryDialog.showProgress(false, false, messageTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    call.cancel();
                    queryDialog.getDialog().dismiss();
                } catch (Exception e) {
                }
            }
        });
        call.enqueue(new Callback<HelpPropTwo<StatusSav>>() {
            @Override
            public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {
                try {
                    if (!getBaseActivity().isFinishing()) {
                        queryDialog.getDialog().dismiss();
                    }
                    if (isAdded() && getActivity() != null) {
                        // The deposit field shows a fixed text until a successful reply replaces
                        // it with the balance.
                        binding.txtDeposit.setText("\u063a\u064a\u0631 \u0645\u0639\u0631\u0648\u0641");
                        binding.txtDeposit.setVisibility(View.VISIBLE);
                        loadingIndicator.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            // Recode 1 shows the returned balance and locks the buttons to
                            // postpaid. Checking btnPostp fires the group listener, which loads
                            // type 2 offers for pages whose CMP is not 1.
                            if (response.body().getRecode() == 1) {
                                binding.txtDeposit.setText(AppHelper.formatNumber(response.body().getData().getRebalance()));
                                binding.txtDeposit.setVisibility(View.VISIBLE);
                                binding.lylBalance.setVisibility(View.VISIBLE);
                                binding.txtDepositLbl.setText("\u0627\u0644\u0631\u0635\u064a\u062f");
                                binding.txtDepositLbl.setVisibility(View.VISIBLE);
                                setPayTypeChecked(2,false);
                            } else if (response.body().getRecode() == 4400) {
                                AppHelper.showToast(response.body().getRedesc(), 1);
                                AppHelper.delayedLogout(getBaseActivity());
                            }else if (response.body().getRecode() == 5) {
                                binding.txtDeposit.setText("\u063a\u064a\u0631 \u0645\u0639\u0631\u0648\u0641");
                                binding.txtDeposit.setVisibility(View.VISIBLE);
                                binding.lylBalance.setVisibility(View.VISIBLE);
                                setPayTypeChecked(1,true);
                                binding.txtDepositLbl.setText("\u0627\u0644\u0631\u0635\u064a\u062f");
                                binding.txtDepositLbl.setVisibility(View.VISIBLE);
                            } else {
                                binding.txtDeposit.setText("\u063a\u064a\u0631 \u0645\u0639\u0631\u0648\u0641");
                                binding.txtDeposit.setVisibility(View.VISIBLE);
                                binding.lylBalance.setVisibility(View.VISIBLE);
                                binding.txtDepositLbl.setText("\u0627\u0644\u0631\u0635\u064a\u062f");
                                binding.txtDepositLbl.setVisibility(View.VISIBLE);
                                setPayTypeChecked(1,true);
                            }
                        } else {
                            if (response.code() == 401) {
                                DialogHelper.showMessage(AppHelper.asAppCompatActivity(getActivity()), App.getAppContext().getString(R.string.act_fail), App.getAppContext().getString(R.string.stop_account), 2);
                                AppHelper.delayedLogout(getBaseActivity());
                            } else {
                                AppHelper.showToast(" \u0644\u0627\u064a\u0648\u062c\u062f \u0625\u0633\u062a\u062c\u0627\u0628\u0629 \u062d\u0627\u0644\u064a\u0627 "  , 1);
                                if (isAdded() && getActivity() != null) {
                                    setPayTypeChecked(1,true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppHelper.showToast(" Ex : " + App.getAppContext().getString(R.string.no_internet_no_confirm), 1);
                }
            }

            @Override
            public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable t) {
                try {
                    if (!getBaseActivity().isFinishing()) {
                        queryDialog.getDialog().dismiss();
                    }
                    if (isAdded() && getActivity() != null) {
                        loadingIndicator.setVisibility(View.GONE);
                        setPayTypeChecked(1,true);
                        // Every failure, including a cancel, leaves prepaid checked with both
                        // buttons enabled.
                        if (call.isCanceled()) {
                            AppHelper.showToast("\u062a\u0645 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0625\u0633\u062a\u0639\u0644\u0627\u0645", 1);
                        } else {
                            AppHelper.showToast(getString(R.string.no_internet), 1);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }
    /**
     * Shows the number-type group with both buttons enabled, then checks the button for numberType
     * (1 for prepaid, 2 for postpaid). With enable false, the other button is disabled; any other
     * numberType hides the group. Example: (2, false) checks btnPostp and disables btnPrep. The
     * check fires the group listener, which may reload local offers.
     */
    private void setPayTypeChecked(int numberType,boolean enable)
    {
        try
        {
            binding.toggleGroupTypeNum.setVisibility(View.VISIBLE);
            binding.btnPostp.setVisibility(View.VISIBLE);
            binding.btnPrep.setVisibility(View.VISIBLE);
            binding.btnPostp.setEnabled(true);
            binding.btnPrep.setEnabled(true);
            if(numberType==1)
            {
                if (!enable) {
                    binding.btnPostp.setEnabled(false);
                }
                binding.btnPrep.setChecked(true);
            }
            else if(numberType==2)
            {

                if (!enable) {
                    binding.btnPrep.setEnabled(false);
                }
                binding.btnPostp.setChecked(true);
            }
            else
            {
                binding.toggleGroupTypeNum.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
        }
    }
    /**
     * Rebuilds matchedPages from every page whose SW prefix starts the number and returns whether
     * any page matched. When no pages are loaded or none match, selectedPage is left as it was and
     * matchedPages is empty.
     */
    private boolean findPagesByPrefix(String txtStrInserted) {
        matchedPages=new ArrayList<>();
        boolean hasFind=false;
        try {
            if(pages==null || pages.size()==0)
            {
                return false;
            }
            for (int i = 0; i < pages.size(); i++) {
                SettingPageOld _page = pages.get(i);
                // Pages with a null or empty SW never match.
                if(_page.getSW()!=null && !_page.getSW().isEmpty())
                {
                    // SW may hold several prefixes separated by #. A page is added once, at its
                    // first matching prefix. Example: SW "12#13" matches the number "13456"
                    // through "13".
                    if(_page.getSW().contains("#"))
                    {
                        String[] lst=_page.getSW().split("#");
                        for(int j = 0; j< lst.length; j++)
                        {
                            if(txtStrInserted.startsWith(lst[j]))
                            {
                                matchedPages.add(_page);
                                hasFind=true;
                                break;
                            }
                        }
                    }
                    else
                    {
                        if(txtStrInserted.startsWith(_page.getSW()))
                        {
                            hasFind=true;
                            matchedPages.add(_page);
                        }
                    }
                }
            }
            AppHelper.logMessage("Ok","StartWithNew count : "+matchedPages.size());
            if(hasFind)
            {
                // When several pages match, the first one in page order becomes selectedPage.
                selectedPage=matchedPages.get(0);
                return true;
            }
            else
            {
                if(matchedPages.size()>0)
                selectedPage=matchedPages.get(0);
            }
        } catch (Exception e) {
            AppHelper.logMessage("Ok","StartWithNew : EX : "+e.getMessage());
        }
        return hasFind;
    }
    /**
     * Drives the screen from the number's length. Every change clears lastNumber and the saved
     * number. Short text resets the info panel and the offer list, length 2 identifies the page by
     * prefix, and the page's full length completes the setup through applyPageForLength. The
     * branches are tested in order, so a page whose length is 2 is handled by the length-2 branch.
     */
    private void onNumberTextChanged(String txtStrInserted, int start, int before, int count) {

        try {
            lastNumber="";
            session.saveString("num_from_pay_frag","");
            AppHelper.logMessage("Ok", "TextChange : start : " + start + " before : " + before + " count: " + count);
            // A contact name still shown belongs to the previous text, so it is hidden at once.
            if (binding.txtName.getVisibility() == View.VISIBLE) {
                binding.txtName.setText("");
                binding.txtName.setVisibility(View.GONE);
            }
            // At 3 or more characters, a change that inserted at least 2 characters at once, such
            // as a paste, looks up the page when none is chosen yet, because the length-2 branch
            // was skipped.
            if (txtStrInserted.length() >= 3 && count >= 2 && selectedPage.getId() == 0) {
                findPagesByPrefix(txtStrInserted);
            }
          // Up to 8 characters, the offers, balance texts, toggle groups and switch are cleared,
          // so editing a complete number back down drops its results. selectedPage itself is kept.
          if (txtStrInserted.length() <= 8) {
              selectedBound=null;
                offersBoundList=null;
                if(adapter.getItemCount()>0)
                {
                    displayItems =new ArrayList<>();
                    adapter.setReports(displayItems);
                    recyclerView.setVisibility(View.GONE);
                }

                binding.txtSolfa.setText("");
                binding.txtAvailableCred.setText("");
                binding.txtDeposit.setText("");
                binding.toggleGroupTypeNum.setVisibility(View.GONE);
                binding.toggleGroupTypeCheckedPay.setVisibility(View.GONE);
                binding.toggleGroupTypeNum.clearChecked();
                binding.toggleGroupTypeCheckedPay.clearChecked();
                binding.txtName.setText("");
                binding.txtName.setVisibility(View.GONE);
                binding.txtAvailableCredLbl.setText("");
                binding.txtAvailableCredLbl.setVisibility(View.GONE);
                binding.txtDepositLbl.setText("");
                binding.txtDepositLbl.setVisibility(View.GONE);
                binding.btnPrep.setEnabled(true);
                binding.btnPostp.setEnabled(true);
                binding.btnAll.setEnabled(true);
                binding.lylBalance.setVisibility(View.GONE);
                binding.lylSwhNorthOrSouth.setVisibility(View.GONE);
                binding.swhNorthOrSouth.setChecked(false);
            }
            // Empty text also restores the default primary colours and a maximum length of 20.
            if (txtStrInserted.length() < 1) {
                AppHelper.setMaxLength(binding.txtNum, 20);
                selectedBound=null;
                offersBoundList=null;
                if(adapter.getItemCount()>0)
                {
                    displayItems =new ArrayList<>();
                    adapter.setReports(displayItems);
                    recyclerView.setVisibility(View.GONE);
                }
                binding.txtSolfa.setText("");
                binding.txtAvailableCred.setText("");
                binding.txtDeposit.setText("");
                binding.imgBrand.setVisibility(View.GONE);
                binding.toggleGroupTypeNum.setVisibility(View.GONE);
                binding.toggleGroupTypeCheckedPay.setVisibility(View.GONE);
                binding.toggleGroupTypeNum.clearChecked();
                binding.toggleGroupTypeCheckedPay.clearChecked();
                binding.txtTitle.setText("");
                binding.txtName.setText("");
                binding.txtName.setVisibility(View.GONE);
                binding.txtAvailableCredLbl.setText("");
                binding.txtAvailableCredLbl.setVisibility(View.GONE);
                binding.txtDepositLbl.setText("");
                binding.txtDepositLbl.setVisibility(View.GONE);
                binding.lylBalance.setVisibility(View.GONE);
                binding.btnPrep.setEnabled(true);
                binding.btnPostp.setEnabled(true);
                binding.btnAll.setEnabled(true);
                binding.lylSwhNorthOrSouth.setVisibility(View.GONE);
                binding.swhNorthOrSouth.setChecked(false);
                actionBar = getBaseActivity().getSupportActionBar();
                AppHelper.setStatusBarColor(getActivity(),  R.color.colorPrimaryDark);
                actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
                AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorPrimary);
                binding.btnImport.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
            else if (txtStrInserted.length() == 2)
            {
                // At 2 characters the page is found by prefix and its branding applied;
                // applyPageForLength loads offers only when the page's length is also 2. If no
                // page matches, the field shows an error.
                binding.layoutTxtNum.setErrorEnabled(false);
                binding.layoutTxtNum.setError("");
                binding.txtName.setText("");
                if(findPagesByPrefix(txtStrInserted))
                {
                    applyPageForLength(selectedPage,txtStrInserted.length());
                }
                else
                {
                    binding.layoutTxtNum.setErrorEnabled(true);
                    binding.layoutTxtNum.setError("\u0627\u0644\u0631\u0642\u0645 \u0627\u0644\u0645\u062f\u062e\u0644 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d");
                }
            }
            else if(txtStrInserted.length()==selectedPage.getNum_length())
            {
                // At the page's full length, the field is capped to that length and the keyboard
                // hidden. The contact name is shown when the lookup returns something other than
                // the number itself.
                AppHelper.setMaxLength(binding.txtNum, selectedPage.getNum_length());
                selectedBound=null;
                offersBoundList=null;
                binding.layoutTxtNum.setErrorEnabled(false);
                binding.layoutTxtNum.setError("");
                binding.txtName.setVisibility(View.GONE);
                binding.lylNum.setVisibility(View.GONE);
                binding.lylSwhNorthOrSouth.setVisibility(View.GONE);
                binding.swhNorthOrSouth.setChecked(false);
                AppHelper.hideKeyboard(getActivity());
                String data=AppHelper.getContactName(txtStrInserted);
                if(!data.equals(txtStrInserted))
                {
                    binding.txtName.setText(data);
                    binding.txtName.setVisibility(View.VISIBLE);
                    binding.lylNum.setVisibility(View.VISIBLE);
                }
                if(findPagesByPrefix(txtStrInserted))
                {
                    // Only a matching number is saved for onResume to restore and gets the full
                    // page setup.
                    session.saveString("num_from_pay_frag",txtStrInserted);
                    applyPageForLength(selectedPage,txtStrInserted.length());
                    AppHelper.hideKeyboard(getActivity());
                }
                else
                {
                    // A full-length number with no matching page shows the page's error text and
                    // resets selectedPage to a blank page, so the next change starts with no page
                    // chosen.
                    binding.layoutTxtNum.setErrorEnabled(true);
                    binding.layoutTxtNum.setError(selectedPage.getMsg_error());
                    binding.imgBrand.setVisibility(View.GONE);
                    binding.txtTitle.setText("");
                    binding.toggleGroupTypeNum.setVisibility(View.GONE);
                    binding.toggleGroupTypeCheckedPay.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    selectedBound=new OffersBound();
                    offersBoundList=new ArrayList<>();
                    selectedPage=new SettingPageOld();
                }
            }
            else if(txtStrInserted.length()>=8)
            {
                // Longer numbers that are not the page's length get only the contact name lookup.
                String data=AppHelper.getContactName(txtStrInserted);
                if(!data.equals(txtStrInserted))
                {
                    binding.txtName.setText(data);
                    binding.txtName.setVisibility(View.VISIBLE);
                    binding.lylNum.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            Log.d("Ok", "TextChange : ex : " + ex.getMessage());
        }
    }

  /**
   * Applies page to the screen: branding every time, and offers only when the typed length equals
   * the page's length. CMP 1 pages that query the number load the company template and ask the
   * server for the offers. Other pages rebuild the page buttons and, when only one page fits, go
   * straight to initCheckedPay.
   */
  private void applyPageForLength(SettingPageOld page,int editext_length)
  {
      try {
      int code_gr=user.getCode_gr();
      String txtStrInserted = binding.txtNum.getText().toString();
      binding.toggleGroupTypeNum.clearChecked();
      binding.toggleGroupTypeCheckedPay.clearChecked();
      user.getUserroles();

          if(page.getNum_length()==editext_length)
          {

              binding.btnPrep.setEnabled(true);
              binding.btnPostp.setEnabled(true);
              binding.btnAll.setEnabled(true);
              if(selectedPage.getCMP()==1&&selectedPage.getIs_num_query()==1)
              {
                  // the number type is asked from the server together with the offers
                  String transctionid = user.getUserid() + String.valueOf(Utils.currentTimestampId());
                  recyclerView.setVisibility(View.GONE);
                  // The loading dialog's button cancels the pending calls and closes the dialog;
                  // queryOffers also closes the dialog when its reply arrives.
                  loadingDialog.showProgress(false, false, " ", new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          try {
                              if (queryCall != null) {
                                  queryCall.cancel();
                              }
                              if (payCall != null) {
                                  payCall.cancel();
                              }
                              if (loadingDialog.getDialog() != null) {
                                  loadingDialog.getDialog().dismiss();
                              }
                          } catch (Exception exv) {

                          }
                      }
                  });

                  showSwitch(page);
                  // The template is loaded before the query, because the package buttons and
                  // confirmOffer read its company and product type.
                  loadOffersForPage(page);
                  OfferReq offerReq=new OfferReq();
                  offerReq.setNum(txtStrInserted);
                  offerReq.setCompany(1);
                  offerReq.setAc(3);
                  offerReq.setTransctionid(transctionid);
                  // The request carries ac 3 and company 1, and the product type follows the code
                  // group: 1 for group 1 and 10 for any other group.
                  offerReq.setProduct_type(code_gr==1?1:10);
                  offerReq.setFlag(page.getFlag());
                  offerReq.setAc_flag(flag);
                  queryOffers(offerReq,false);
              }
              else
              {
                  initButtonTags();
                  // populateButtons fills the page row from matchedPages. With one button or none,
                  // the row is hidden and the current page is set up at once; otherwise the user
                  // picks a page and onPayGroupChecked takes over.
                  if(ToggleGroupHelper.getInstance().populateButtons(getContext(),1,user,matchedPages,binding.toggleGroupTypeCheckedPay,binding.horzScroll)<=1)
                  {
                      binding.toggleGroupTypeCheckedPay.setVisibility(View.GONE);
                      showSwitch(selectedPage);
                      initCheckedPay(true);
                  }
              }
          }
          // The title, brand image and colours are applied even when the length does not match
          // yet, as happens at 2 characters.
          binding.txtTitle.setText(page.getSub_title());
          binding.imgBrand.setVisibility(View.VISIBLE);
          UiUtils.loadImage(getContext(),binding.imgBrand, UrlHelper.getInstance().resolveUrl(page.getImg()));
          applyThemeColor(selectedPage.getCMP());
      } catch (Exception ex) {
          AppHelper.showToast("EX Change : "+ex.getMessage(),1);
      }
  }
    /**
     * Colours the status bar, navigation bar, action bar, both toggle groups and the import icon
     * by CMP. CMP 1, 2 and 4 each have their own colour resource, and every other value uses the
     * primary colour.
     */
    private void applyThemeColor(int CMP) {
        try {
            binding.txtNum.getText().toString().replace("-", "");
            SettingPageOld page=selectedPage;
            // A missing or id-0 selectedPage is replaced by a blank page so later code can read
            // it; the colour still follows the CMP argument.
            if(page==null ||page.getId()==0 ){
                selectedPage=new SettingPageOld();
            }
                if (CMP==1) {
                    actionBar = getBaseActivity().getSupportActionBar();
                    AppHelper.setStatusBarColor(getBaseActivity(), R.color.colorYemenMobile);
                    AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorYemenMobile);
                    actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorYemenMobile));
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeNum,R.color.colorYemenMobile);
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeCheckedPay,R.color.colorYemenMobile);
                    binding.btnImport.setColorFilter(getResources().getColor(R.color.colorYemenMobile), PorterDuff.Mode.SRC_IN);
                }
                else if (CMP==2)
                {
                    actionBar = getBaseActivity().getSupportActionBar();
                    AppHelper.setStatusBarColor(getBaseActivity(), R.color.yellow_900);
                    AppUtils.setNavigationBarColor(getBaseActivity(), R.color.yellow_900);
                    actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.yellow_900));
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeNum,R.color.yellow_900);
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeCheckedPay,R.color.yellow_900);
                    binding.btnImport.setColorFilter(getResources().getColor(R.color.yellow_900), PorterDuff.Mode.SRC_IN);
                }
                else if (CMP==4)
                {
                    actionBar = getBaseActivity().getSupportActionBar();
                    AppHelper.setStatusBarColor(getBaseActivity(), R.color.purple_600);
                    AppUtils.setNavigationBarColor(getBaseActivity(), R.color.purple_600);
                    actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.purple_600));
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeNum,R.color.purple_600);
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeCheckedPay,R.color.purple_600);
                    binding.btnImport.setColorFilter(R.color.purple_600);
                    binding.btnImport.setColorFilter(getResources().getColor(R.color.purple_600), PorterDuff.Mode.SRC_IN);
                }
                else
                {
                    actionBar = getBaseActivity().getSupportActionBar();
                    AppHelper.setStatusBarColor(getBaseActivity(), R.color.colorPrimary);
                    AppUtils.setNavigationBarColor(getBaseActivity(), R.color.colorPrimary);
                    actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeNum,R.color.colorPrimary);
                    ToggleGroupHelper.getInstance().applyCheckedColors( getContext(),binding.toggleGroupTypeCheckedPay,R.color.colorPrimary);
                    binding.btnImport.setColorFilter(R.color.colorPrimary);
                    binding.btnImport.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
        } catch (Exception e) {

        }
    }

    /**
     * Confirms and pays one local offer. It checks the connection, the number's prefix and length
     * against selectedPage, and the user's balance against the offer price, then shows the
     * confirmation dialog. On confirm it builds a fresh request and calls payOffer.
     */
    public void onSinglePayment(OffersBound bound)
    {
        try {
            binding.layoutTxtNum.setErrorEnabled(false);
            binding.layoutTxtNum.setError("");
            if (!NetworkChecker.getInstance().isConnected(App.getAppContext())) {
                DialogHelper.showMessage(getBaseActivity(), " \u062a\u0646\u0628\u064a\u0629 ", getString(R.string.no_internet), 2);
                return;
            }
            // Dashes are removed from the number for the checks and for the dialog.
            String txtStrInserted = binding.txtNum.getText().toString().replace("-", "");
            if (!SettingPageOld.IsStartWith(txtStrInserted ,selectedPage)) {
                binding.layoutTxtNum.setError(selectedPage.getMsg_error());
                binding.layoutTxtNum.setErrorEnabled(true);
                return;
            }
            if (selectedPage.getNum_length() > 0 && txtStrInserted.length() != selectedPage.getNum_length()) {
                binding.layoutTxtNum.setError(" \u064a\u062c\u0628 \u0627\u0646 \u064a\u0643\u0648\u0646 \u0631\u0642\u0645 \u0627\u0644\u0645\u0648\u0628\u0627\u064a\u0644 \u0645\u0643\u0648\u0646 \u0645\u0646  " + selectedPage.getNum_length() + " \u0623\u0631\u0642\u0627\u0645 ");
                binding.layoutTxtNum.setErrorEnabled(true);
                return;
            }

            // The offer's price, not its unit count, is checked against the session balance.
            if(!Utils.isBalanceSufficient(String.valueOf(bound.getPrice()),session.getUser().getBalance()))
            {
                AppHelper.showToast(" \u0631\u0635\u064a\u062f\u0643 \u063a\u064a\u0631 \u0643\u0627\u0641\u064a ", 0);
                return;
            }
            // The dialog shows the unit count as the amount and the price as the final amount.
            confirmPay=new ConfirmPay();
            confirmPay.setNameOperateor(bound.getProduct_Name());
            confirmPay.setType(21);
            confirmPay.setAmount(bound.getUnit_Count());
            confirmPay.setFinalAmount(bound.getPrice());
            confirmPay.setAmountWord(String.valueOf(bound.getUnit_Count()));
            confirmPay.setFinalAmountWord(String.valueOf(bound.getPrice()));
            confirmPay.setSubTitle(bound.getService_name());
            confirmPay.setName(binding.txtName.getText().toString());
            confirmPay.setFlage(0);
            confirmPay.setNumber(txtStrInserted);
            confirmPay.setNote(bound.getNote());
            confirmPay.setOffer_Id(bound.getOffer_Id());
            confirmPay.setCompany(bound.getCompany_id());
            confirmPay.setImg_Url(bound.getImg());
            confirmPay.setUserLogName(session.getUser().getUserlogname());
            confirmPay.setPrice_note(bound.getPrice_note());
            confirmPay.setPrice_online(bound.getPrice_online());
            confirmPay.setOffer(bound);
            confirmPay.setShowInsertAmount(selectedPage.isAllow_ext_amt());
            confirmPay.setSettingPageOld(selectedPage);
            confirmPay.setShowMultipleSelected(selectedPage.isShowMultipleSelected());
            // The field is reset here, while the confirm handler builds and sends its own local
            // request.
            offerReq=new OfferReq();
            AppHelper.hideKeyboard(getActivity());
            PaymentConfirmDialog dialogRef=DialogBuilder.with(getBaseActivity()).showConfirmPay(confirmPay, 21);
            dialogRef.setListener(new PaymentConfirmDialog.PaymentActionListener() {
                @Override
                public void onConfirm(View v)
                {
                    // The loading indicator is shown here, and payOffer's callbacks hide it when
                    // the fragment is still attached.
                    loadingIndicator.setVisibility(View.VISIBLE);
                    OfferReq offerReq=new OfferReq();
                    offerReq.setTransctionid(session.getUser().getUserid()+String.valueOf(Utils.currentTimestampId()));
                    offerReq.setAc_flag(flag);
                    offerReq.setFlag(selectedPage.getFlag());
                    offerReq.setLatitude(session.getFloat("latitude"));
                    offerReq.setLongitude(session.getFloat("longitude"));
                    offerReq.setNum(binding.txtNum.getText().toString());
                    offerReq.setCount(1);
                    offerReq.setAc(1);
                    OffersBound selectedBound2;
                    // An edited amount sends the offer the dialog selected; otherwise
                    // selectedBound is sent. Either way, amount_final and unit_count are the
                    // offer's unit count, and amount is its price.
                    if(dialogRef.isAmountEdited())
                    {
                        offerReq.setOffer_id(dialogRef.getSelectedOffer().getOffer_Id());
                        offerReq.setAmount_final(dialogRef.getSelectedOffer().getUnit_Count());
                        offerReq.setAmount(String.valueOf(dialogRef.getSelectedOffer().getPrice()));
                        offerReq.setUnit_count(dialogRef.getSelectedOffer().getUnit_Count());
                        offerReq.setCompany(dialogRef.getSelectedOffer().getCompany_id());
                        offerReq.setProduct_type(dialogRef.getSelectedOffer().getProduct_Type());
                        offerReq.setNumber_type(dialogRef.getSelectedOffer().getNumber_Type());
                        offerReq.setCharge_type(dialogRef.getSelectedOffer().getCharge_Type());
                        selectedBound2=dialogRef.getSelectedOffer();
                    }
                    else
                    {
                        selectedBound2=selectedBound;
                        offerReq.setOffer_id(selectedBound2.getOffer_Id());
                        offerReq.setAmount_final(selectedBound.getUnit_Count());
                        offerReq.setAmount(String.valueOf(selectedBound.getPrice()));
                        offerReq.setUnit_count(selectedBound.getUnit_Count());
                        offerReq.setCompany(selectedBound.getCompany_id());
                        offerReq.setProduct_type(selectedBound.getProduct_Type());
                        offerReq.setNumber_type(selectedBound.getNumber_Type());
                        offerReq.setCharge_type(selectedBound.getCharge_Type());
                    }

                    dialogRef.dismissFragment();
                    // The offer sent is passed on so that payOffer can record it with the request.
                    payOffer(offerReq,selectedBound2);
                }

                @Override
                public void onCancel(View v) {
                    dialogRef.dismissFragment();
                }
            });

        } catch (Exception e) {
            AppHelper.logError("Ex paymtn : "+e.getMessage(),1);
        }
    }
}
