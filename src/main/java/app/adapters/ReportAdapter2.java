/*
 * Adapts a list of IReport rows to a RecyclerView for several report screens, choosing the row
 * layout from reportType and, inside a report, from the view type each item returns through
 * NameClass. onCreateViewHolder and onBindViewHolder branch on the same reportType values, so for
 * each value the holder class built must match the class the bind branch casts to. A Filter
 * rebuilds the shown list from the unfiltered allItems copy, using match rules chosen by
 * reportKind, and publishResults swaps the result into items. Taps leave through three listener
 * interfaces: row clicks, header button clicks, and swipe or drag callbacks that the touch-aware
 * holders forward.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.ReportHeader;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model_data.Account.HomeApp;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.report.AccountsRep;
import sydevik.drim2.model_data.report.BalanceforUserAgent;
import sydevik.drim2.model_data.report.OpsRep;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;
import app.helper.Constants;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;

import app.binding.HomeGridViewBinding;
import app.binding.HomeNewBinding;
import app.binding.HomeViewBinding;
import app.binding.ViewAccountReportBinding;
import app.binding.ViewSectionHomeBinding;

import payment.ops.TransactionStatusMapper;

import app.touch.ItemTouchHelpers.ItemTouchAdapter;
import app.touch.ItemTouchHelpers.ItemTouchViewHolder;

/**
 * Keeps two lists: items, the rows currently shown and indexed by every adapter callback, and
 * allItems, a copy taken in the constructor that the filter always reads from. Implements
 * Filterable for search and ItemTouchAdapter so an item touch helper can report dismissals through
 * onItemDismiss.
 */
public class ReportAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable,ItemTouchAdapter {

    public Context context;
    /**
     * Rows currently shown; getItemCount, getItemViewType and onBindViewHolder all index into this
     * list. It starts as the very list the caller passed in, and is replaced by another list
     * whenever a filter result is published or setItems is called.
     */
    List<IReport> items;
    List<String> titles =new ArrayList<>();
    /**
     * Unfiltered snapshot copied from items in each constructor; performFiltering reads only this
     * list, so an empty query restores every row present at construction even after items has been
     * narrowed.
     */
    List<IReport> allItems;
    /**
     * Rows queued to be taken out of items; the scroll listener set up in onAttachedToRecyclerView
     * drains and clears this list on the next scroll state change.
     */
    private List<IReport> pendingRemovals = new ArrayList<>();
    private int pageSize=0;
    private ItemClickListener itemClickListener;
    private ButtonClickListener buttonClickListener;
    private ItemTouchListener swipeListener;
    /**
     * Picks both the holder class built in onCreateViewHolder and the branch taken in
     * onBindViewHolder; for any value the two switches must agree, otherwise the casts made while
     * binding fail.
     */
    private int reportType;
    /**
     * Picks the search rules in performFiltering and, for reportType 23, which home-screen variant
     * is built (14 versus any other value) and which is bound (14 or 18).
     */
    private int reportKind;
    private int selectedPosition=-1;
    private boolean scrollIdle = true;
    private final int headerMode=0;
    private int lastSelection=0;
    private final int defaultSpanCount=1;
    private int extraMode=0;

    AppCompatActivity activity;
    /**
     * Language code read once in the constructor from the "Lang_Name" preference; binding shows
     * the English name fields when it is non-null, non-empty and not "ar", and the default name
     * fields otherwise.
     */
    String langCode;
    SessionPrefs prefs;
    RecyclerView recyclerView;

    /**
     * Full constructor. The passed list is kept by reference as items and copied into allItems, so
     * later changes to the caller's list reach the display but not the filter source.
     */
    public ReportAdapter2(AppCompatActivity activity, List<IReport> items,int reportType,int reportKind,int pageSize,int extraMode) {
        this.context =activity;
        this.activity = activity;
        this.items = items;
        this.pageSize = pageSize;
        this.reportType = reportType;
        this.reportKind = reportKind;
        this.extraMode=extraMode;
        allItems = new ArrayList<>(items);
        prefs = new SessionPrefs(activity);
        langCode = prefs.getStringValue("Lang_Name");
    }

    /**
     * Same as the full constructor but leaves extraMode at its default of 0.
     */
    public ReportAdapter2(AppCompatActivity activity, List<IReport> items,int reportType,int reportKind,int pageSize) {
        this.context =activity;
        this.activity = activity;
        this.items = items;
        this.pageSize = pageSize;
        this.reportType = reportType;
        this.reportKind = reportKind;
        allItems = new ArrayList<>(items);
        prefs = new SessionPrefs(activity);
        langCode = prefs.getStringValue("Lang_Name");
    }

    /**
     * Shortest form; pageSize and extraMode both stay at their default of 0.
     */
    public ReportAdapter2(AppCompatActivity activity, List<IReport> items,int reportType,int reportKind) {
        this.context =activity;
        this.activity = activity;
        this.items = items;
        this.reportType = reportType;
        this.reportKind = reportKind;
        allItems = new ArrayList<>(items);
        prefs = new SessionPrefs(activity);
        langCode = prefs.getStringValue("Lang_Name");
    }

    @Override
    public void onItemDismiss(int fromPosition, int toPosition) {
        // Logs the target position, then hands both positions unchanged to the swipe listener;
        // when no listener has been set the dismissal is only logged.
        Log.d("AppDebug","onItemDismiss : "+""+toPosition);
        if(swipeListener!=null) swipeListener.onItemDismiss(fromPosition,toPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Keeps the RecyclerView this adapter is attached to and registers a scroll listener on it
        // that applies queued removals.
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollIdle=false;
                // Each queued row is looked up with indexOf, so equals decides the match, and rows
                // already gone (index -1) are skipped. Removing and notifying one row at a time
                // keeps positions right: for items [A,B,C] with A and C queued, A is removed at 0,
                // then C is found at its new index 1 and removed there.
                for(IReport p:pendingRemovals) {
                    int index = items.indexOf(p);
                    if(index!=-1) {
                        items.remove(index);
                        notifyItemRemoved(index);
                    }
                }
                // Cleared after the loop so the same row is not looked up again on the next state
                // change.
                pendingRemovals.clear();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Row branches leave a holder here for the final return, while the header branches return
        // straight away.
        RecyclerView.ViewHolder holder=null;
        // view type 43 is the report header row
        if(reportType==1){
            if(viewType!=43){
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_final_report, parent, false);
                holder = new FinalReportViewHolder(view);
            }else{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_report_header, parent, false);
                return new HeaderViewHolder(view);

            }

        }else if(reportType==10){
            // Uses the same row layout as type 1 but wraps it in ReportItemViewHolder, which has
            // no unit-count text field.
            if(viewType!=43){
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_final_report, parent, false);
                holder = new ReportItemViewHolder(view);
            }else{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_report_header, parent, false);
                return new HeaderViewHolder(view);

            }

        }else  if(reportType==12){

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Account rows use a generated view binding rather than findViewById, so
            // AccountViewHolder reaches its views through binding fields.
            if(viewType!=43) {
                ViewAccountReportBinding listBinding = ViewAccountReportBinding.inflate(layoutInflater, parent, false);
                holder = new AccountViewHolder(listBinding);
            }else{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_report_header, parent, false);
                return new HeaderViewHolder(view);

            }

        }else  if(reportType==26){
            if(viewType!=43) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_charge_report, parent, false);
                holder = new ChargeViewHolder(view);

            }else{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_report_header, parent, false);
                return new HeaderViewHolder(view);

            }


        }

        else  if(reportType==13){

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_distributor_users, parent, false);
            holder = new UserViewHolder(view);

    }
        else  if(reportType==23){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Kind 14 builds a HomeAppViewHolder for every row regardless of view type. For other
            // kinds, view type 14 is an app entry and any other view type is a section title.
            if(reportKind==14) {
                HomeViewBinding listBinding = HomeViewBinding.inflate(layoutInflater, parent, false);
                holder = new HomeAppViewHolder(listBinding);
            }else{
                if(viewType==14) {
                    // The tile layout is used from API 21 upward and older devices get the
                    // grid-list layout; the kind 18 bind branch handles both holder classes, so
                    // the two must stay in step.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                        HomeNewBinding listBinding = HomeNewBinding.inflate(layoutInflater, parent, false);
                        holder = new AppTileViewHolder(listBinding);
                    }else{
                        HomeGridViewBinding listBinding = HomeGridViewBinding.inflate(layoutInflater, parent, false);
                        holder = new AppListViewHolder(listBinding);
                    }
                }else{
                    ViewSectionHomeBinding listBinding = ViewSectionHomeBinding.inflate(layoutInflater, parent, false);
                    holder = new SectionViewHolder(listBinding);
                }
            }

        }
        else  if(reportType==3){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_cart_service, parent, false);
            holder = new CartServiceViewHolder(view);

        }else  if(reportType==40){

            if(viewType!=43) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_final_report_sum, parent, false);
                holder = new FinalReportViewHolder(view);
            }else{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_report_header, parent, false);
                return new HeaderViewHolder(view);

            }

        }
        else if(reportType==11){

            // Type 11 reuses the charge layout of type 26 but has no header row, so every position
            // gets a ChargeViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_charge_report, parent, false);
            holder = new ChargeViewHolder(view);

        }else if(reportType==48){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_active_session, parent, false);
            holder = new SessionViewHolder(view);

        }

        return holder;
    }
    /**
     * Row holder for charge reports (types 11 and 26). It is an inner, non-static class because
     * its touch callbacks read the adapter's swipeListener; its date button is later tinted with
     * the transaction status colour.
     */
    public  class ChargeViewHolder extends RecyclerView.ViewHolder implements  ItemTouchViewHolder {

        ImageView companyImage;
        TextView noteText,countText,nameText,descriptionText,addressText,
                 depositText,bathroomText,costText;
        public ImageButton dateButton;


        public ChargeViewHolder(View itemView) {
            super(itemView);
            noteText = itemView.findViewById(R.id.txt_note);
            countText = itemView.findViewById(R.id.txt_count);
            nameText = itemView.findViewById(R.id.txt_name);
            descriptionText = itemView.findViewById(R.id.descrip);
            addressText = itemView.findViewById(R.id.address);
            depositText = itemView.findViewById(R.id.txt_depsit);
            bathroomText = itemView.findViewById(R.id.bathroom);
            costText = itemView.findViewById(R.id.txt_cost);
            dateButton = itemView.findViewById(R.id.txtdate);
            companyImage = itemView.findViewById(R.id.img_company);
        }

        /**
         * Passes the touch helper's selection state on together with this row's itemView, so the
         * listener can restyle the row; ignored when no swipe listener is set.
         */
        @Override
        public void onItemSelected(int actionstate) {
            if(swipeListener!=null) swipeListener.onItemSelected(actionstate,itemView);
        }

        @Override
        public void onItemClear() {
            if(swipeListener!=null) swipeListener.onItemClear(itemView);
        }
        /**
         * Leaves all swipe drawing to the listener; with no listener set, nothing extra is drawn
         * for this row.
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if(swipeListener!=null) swipeListener.onChildDraw(c,recyclerView,viewHolder,dX,dY,actionState,isCurrentlyActive);
        }

    }
    /**
     * Holder for reportKind 14 home entries; static because it needs nothing from the adapter and
     * forwards no touch callbacks.
     */
    public  static class HomeAppViewHolder extends RecyclerView.ViewHolder{

        HomeViewBinding binding;
         public HomeAppViewHolder(HomeViewBinding homeViewBinding) {
             super(homeViewBinding.getRoot());
             binding = homeViewBinding;
        }
    }
    /**
     * Tile holder for reportKind 18 app entries, built on API 21 and later.
     */
    public  static class AppTileViewHolder extends RecyclerView.ViewHolder{

        HomeNewBinding binding;
        public AppTileViewHolder(HomeNewBinding homeViewBinding) {
            super(homeViewBinding.getRoot());
            binding = homeViewBinding;
        }
    }
    /**
     * Grid-list holder for reportKind 18 app entries, built below API 21.
     */
    public  static class AppListViewHolder extends RecyclerView.ViewHolder{

        HomeGridViewBinding binding;
        public AppListViewHolder(HomeGridViewBinding homeViewBinding) {
            super(homeViewBinding.getRoot());
            binding = homeViewBinding;
        }
    }

    /**
     * Section title holder for reportKind 18 rows whose view type is not 14.
     */
    public  static class SectionViewHolder extends RecyclerView.ViewHolder{

        ViewSectionHomeBinding binding;
        public SectionViewHolder(ViewSectionHomeBinding homeViewBinding) {
            super(homeViewBinding.getRoot());
            binding = homeViewBinding;
        }
    }
    /**
     * Binding-based holder for account report rows (reportType 12).
     */
    public  static class AccountViewHolder extends RecyclerView.ViewHolder{

        ViewAccountReportBinding binding;

         public AccountViewHolder(ViewAccountReportBinding listBinding) {
             super(listBinding.getRoot());
             binding = listBinding;
        }
    }

    /**
     * Holder for one login session row (reportType 48); apkVersionLayout is kept so binding can
     * hide the version line for browser sessions.
     */
    public  static class SessionViewHolder extends RecyclerView.ViewHolder{

        TextView serialText, deviceNameText, ipAddressText,
                apkVersionText, dataAuthText, lastLoginText,osText,thisDeviceText,platformText;

        ImageView platformIcon;
        LinearLayout apkVersionLayout,osLayout;

        public SessionViewHolder(View itemView) {
            super(itemView);
            thisDeviceText = itemView.findViewById(R.id.txt_this_device);
            platformText = itemView.findViewById(R.id.txt_name_platform);
            deviceNameText = itemView.findViewById(R.id.txt_device_name);
            dataAuthText = itemView.findViewById(R.id.txt_data_auth);
            lastLoginText = itemView.findViewById(R.id.txt_last_login);
            serialText = itemView.findViewById(R.id.txt_sn);
            apkVersionText = itemView.findViewById(R.id.txt_apk_ver);
            ipAddressText = itemView.findViewById(R.id.txt_ip_address);
            osText=itemView.findViewById(R.id.txt_os);
            platformIcon=itemView.findViewById(R.id.img_platform_type);
            apkVersionLayout=itemView.findViewById(R.id.lyl_apk_ver);
            osLayout=itemView.findViewById(R.id.lyl_os);
    }


}
    /**
     * Row holder for user balance rows (reportType 13), with a collapsible detail section; inner
     * for the same swipe-forwarding reason as ChargeViewHolder.
     */
    public  class UserViewHolder extends RecyclerView.ViewHolder implements  ItemTouchViewHolder {
        AppCompatButton viewDataButton;
        ImageButton collapseButton;
        LinearLayout moreContentLayout;
        AppCompatButton primaryButton;
        TextView  listTitleText, noText,balanceText, balanceLabelText,acountDebitText,
                opPayAmountText,acountCreditText,userTypeText,userLogText;




        public UserViewHolder(View itemView) {
            super(itemView);
            userLogText = itemView.findViewById(R.id.user_log_num);
            acountCreditText = itemView.findViewById(R.id.acountcredit);
            opPayAmountText = itemView.findViewById(R.id.oppayamount);
            acountDebitText = itemView.findViewById(R.id.acountdebit);
            balanceText = itemView.findViewById(R.id.blance);
            primaryButton = itemView.findViewById(R.id.btnyyy);
            viewDataButton = itemView.findViewById(R.id.btn_view_data);
            listTitleText = itemView.findViewById(R.id.listTitle);
            noText = itemView.findViewById(R.id.txt_no);
            balanceLabelText = itemView.findViewById(R.id.txt_pance);
            moreContentLayout = itemView.findViewById(R.id.lyl_content_more);
            collapseButton = itemView.findViewById(R.id.btn_collapse);
            userTypeText = itemView.findViewById(R.id.txt_type_user);

        }

        @Override
        public void onItemSelected(int actionstate) {
            if(swipeListener!=null) swipeListener.onItemSelected(actionstate,itemView);
        }

        @Override
        public void onItemClear() {
            if(swipeListener!=null) swipeListener.onItemClear(itemView);
        }
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if(swipeListener!=null) swipeListener.onChildDraw(c,recyclerView,viewHolder,dX,dY,actionState,isCurrentlyActive);
        }

    }

    /**
     * Row holder for cart service rows (reportType 3); mainLayout takes the row click, and the UIM
     * and name layouts are toggled per row.
     */
    public  class CartServiceViewHolder extends RecyclerView.ViewHolder implements  ItemTouchViewHolder {

        TextView dateText, countText,timeText, nameArText,errorText,nameText,payCodeText,opTypeText,procedureNameText
        ,telText, costText, procStateText,uimText;
        ImageView companyImage;
        public ImageButton dateButton;
        LinearLayout uimLayout,nameLayout,mainLayout;



        public CartServiceViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_date);
            countText = itemView.findViewById(R.id.txt_count);
            companyImage = itemView.findViewById(R.id.img_company);
            nameArText = itemView.findViewById(R.id.txt_name_ar);
            procedureNameText = itemView.findViewById(R.id.txt_proce_name);
            telText = itemView.findViewById(R.id.txt_tel);
            costText = itemView.findViewById(R.id.txt_cost);
            procStateText = itemView.findViewById(R.id.txt_proc_state);
            timeText = itemView.findViewById(R.id.txt_time);
            errorText = itemView.findViewById(R.id.txt_erro);
            payCodeText = itemView.findViewById(R.id.txt_paycod);
            opTypeText = itemView.findViewById(R.id.optypeid);
            uimText = itemView.findViewById(R.id.txt_uim);
            nameText = itemView.findViewById(R.id.txt_name);
            nameLayout=itemView.findViewById(R.id.lyl_name);
            uimLayout=itemView.findViewById(R.id.lyl_uim);
            mainLayout=itemView.findViewById(R.id.lyl_main);
            dateButton = itemView.findViewById(R.id.txtdate);

        }

        @Override
        public void onItemSelected(int actionstate) {
            if(swipeListener!=null) swipeListener.onItemSelected(actionstate,itemView);
        }

        @Override
        public void onItemClear() {
            if(swipeListener!=null) swipeListener.onItemClear(itemView);
        }
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if(swipeListener!=null) swipeListener.onChildDraw(c,recyclerView,viewHolder,dX,dY,actionState,isCurrentlyActive);
        }

    }

    /**
     * Row holder for types 1 and 40; static because it forwards no touch callbacks. uniteCountText
     * is the one field that ReportItemViewHolder lacks.
     */
    public static class FinalReportViewHolder extends RecyclerView.ViewHolder {

        LinearLayout noteLayout, countLayout,balanceLayout,unitePriceLayout,amountLayout;
        TextView noText,uniteCountText, nameArText,productGroupText,dateText, numberText, countText,unitePriceText
                ,amountText, statusText,noteText,balanceText;
        public ImageView companyImage;

        public FinalReportViewHolder(View itemView) {
            super(itemView);
            noteLayout = itemView.findViewById(R.id.lyl_note);
            unitePriceLayout = itemView.findViewById(R.id.lyl_unite_price);
            countLayout = itemView.findViewById(R.id.lyl_count);
            amountLayout = itemView.findViewById(R.id.lyl_amount);
            balanceLayout = itemView.findViewById(R.id.lyl_balance);
            unitePriceText = itemView.findViewById(R.id.txt_unite_price);
            companyImage = itemView.findViewById(R.id.img_company);
            countText = itemView.findViewById(R.id.txt_count);
            uniteCountText = itemView.findViewById(R.id.txt_unite_count);
            nameArText = itemView.findViewById(R.id.txt_name_ar);
            productGroupText = itemView.findViewById(R.id.txt_product_grp_name);
            numberText = itemView.findViewById(R.id.txt_number);
            dateText = itemView.findViewById(R.id.txt_date);
            amountText = itemView.findViewById(R.id.txt_amount);
            statusText = itemView.findViewById(R.id.txt_status);
            noText = itemView.findViewById(R.id.txt_no);
            noteText = itemView.findViewById(R.id.txt_note);
            balanceText = itemView.findViewById(R.id.txt_balance);
        }

    }

    /**
     * Row holder for reportType 10, built from the same layout as FinalReportViewHolder.
     */
    public static class ReportItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout noteLayout, countLayout,balanceLayout,unitePriceLayout,amountLayout;
        TextView noText, nameArText,productGroupText,dateText, numberText, countText,unitePriceText
                ,amountText, statusText,noteText,balanceText;
        public ImageView companyImage;

        public ReportItemViewHolder(View itemView) {
            super(itemView);
            noteLayout = itemView.findViewById(R.id.lyl_note);
            unitePriceLayout = itemView.findViewById(R.id.lyl_unite_price);
            countLayout = itemView.findViewById(R.id.lyl_count);
            amountLayout = itemView.findViewById(R.id.lyl_amount);
            balanceLayout = itemView.findViewById(R.id.lyl_balance);
            unitePriceText = itemView.findViewById(R.id.txt_unite_price);
            companyImage = itemView.findViewById(R.id.img_company);
            countText = itemView.findViewById(R.id.txt_count);
            nameArText = itemView.findViewById(R.id.txt_name_ar);
            productGroupText = itemView.findViewById(R.id.txt_product_grp_name);
            numberText = itemView.findViewById(R.id.txt_number);
            dateText = itemView.findViewById(R.id.txt_date);
            amountText = itemView.findViewById(R.id.txt_amount);
            statusText = itemView.findViewById(R.id.txt_status);
            noText = itemView.findViewById(R.id.txt_no);
            noteText = itemView.findViewById(R.id.txt_note);
            balanceText = itemView.findViewById(R.id.txt_balance);
        }

    }

  /**
   * Header holder shared by every report type with a view-type-43 row. Its fields are public, and
   * each ButtonClickListener call receives this holder, so a listener can change its views
   * directly, for example the progress indicators.
   */
  static   public class HeaderViewHolder extends RecyclerView.ViewHolder  {

        public TextView totalLabelText, totalText,totalTwoText,queryButtonText, filterLabelText,payButtonText, processingText;
        public LinearLayout totalLayout,  totalTwoLayout,reportLayout, filterLayout, processingLayout,
                toolsLayout;
        public ImageButton dateToButton, dateFromButton,processingButton,filterButton;
        public TextView dateFromText, dateToText,  totalTwoLabelText;
        public FrameLayout payLayout, queryLayout;
        public AVLoadingIndicatorView progressFrom,progressTo,progressPay,progressQuery;
        public LinearLayout dateFromLayout, dateToLayout;



        public HeaderViewHolder(View itemView) {
            super(itemView);

            dateFromText = itemView.findViewById(R.id.txt_date_from);
            dateToText = itemView.findViewById(R.id.txt_date_to);
            totalLabelText = itemView.findViewById(R.id.txt_total_lbl);
            totalText = itemView.findViewById(R.id.txt_total);
            totalTwoLabelText = itemView.findViewById(R.id.txt_total_two_lbl);
            totalTwoText = itemView.findViewById(R.id.txt_total_two);
            queryButtonText = itemView.findViewById(R.id.txt_btn_query);
            payButtonText = itemView.findViewById(R.id.txt_btn_pay);
            filterLabelText = itemView.findViewById(R.id.txt_filter_lbl);
            processingText = itemView.findViewById(R.id.txt_processing);


            dateFromLayout = itemView.findViewById(R.id.lyl_date_from);
            dateToLayout = itemView.findViewById(R.id.lyl_date_to);
            totalLayout = itemView.findViewById(R.id.lyl_total);
            totalTwoLayout = itemView.findViewById(R.id.lyl_total_two);
            reportLayout = itemView.findViewById(R.id.lyl_report);
            filterLayout = itemView.findViewById(R.id.lyl_filter);
            processingLayout = itemView.findViewById(R.id.lyl_processing);
            toolsLayout = itemView.findViewById(R.id.lyl_tools);

            progressFrom = itemView.findViewById(R.id.progress_from);
            progressTo = itemView.findViewById(R.id.progress_to);
            progressPay = itemView.findViewById(R.id.prog_btn_pay);
            progressQuery = itemView.findViewById(R.id.prog_btn_query);
            payLayout = itemView.findViewById(R.id.lyl_btn_pay);
            queryLayout = itemView.findViewById(R.id.lyl_btn_query);

            dateFromButton = itemView.findViewById(R.id.img_date_from);
            dateToButton = itemView.findViewById(R.id.img_date_to);
            filterButton = itemView.findViewById(R.id.btn_filter);
            processingButton = itemView.findViewById(R.id.img_processing);




        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every branch reads this one item and casts it to the model its holder expects; item and
        // position are captured by the click listeners created below, so a listener reports the
        // position as it was at bind time.
        final IReport item = items.get(position);

        // Type 40: FinalReportViewHolder rows show summed operations; any other holder is taken to
        // be the header and bound from a ReportHeader.
        if(reportType==40){

            if(holder instanceof FinalReportViewHolder) {
                final OpsRep opsRep = (OpsRep) item;

                FinalReportViewHolder finalReportHolder = (FinalReportViewHolder) holder;
                // Binding writes into the model: a count of 0 is stored back as 1 before countText
                // is filled, so such a row displays 1 and keeps that value on later binds.
                if (opsRep.getCounts() == 0) opsRep.setCounts(1);
                // A null name or the text "0" clears the group label instead of showing it; these
                // models use "0" as an empty marker, as the status and image checks below also do.
                if (opsRep.getNameAr() != null && !opsRep.getNameAr().equals("0"))
                    finalReportHolder.productGroupText.setText(opsRep.getNameAr());
                else finalReportHolder.productGroupText.setText("");
                finalReportHolder.amountText.setText(AppHelper.formatNumber(opsRep.getOppayamount()));
                finalReportHolder.uniteCountText.setText(AppHelper.formatNumber(opsRep.getOpboundamount()));
                finalReportHolder.countText.setText(AppHelper.formatNumber(opsRep.getCounts()));
                // Status falls back to the raw pay operation code when the status name is null or
                // "0".
                if (opsRep.getStatus_name() != null && !opsRep.getStatus_name().equals("0"))
                    finalReportHolder.statusText.setText(opsRep.getStatus_name());
                else finalReportHolder.statusText.setText(opsRep.getPayopcode());
                finalReportHolder.noText.setText(opsRep.getNo_item());
                // Cleared first so a recycled holder does not keep the previous row's product name
                // when this row has none.
                finalReportHolder.nameArText.setText("");
                if (opsRep.getProduct_Name() != null)
                    finalReportHolder.nameArText.setText(opsRep.getProduct_Name());


                // Any exception while reading the company, resolving the address or loading the
                // image hides the logo instead of failing the bind. The image is loaded only for a
                // non-null path other than "0", after UrlHelper turns it into a full address.
                try {
                    opsRep.getCompany();
                    String logUrl = opsRep.getImg();
                    if (logUrl != null && !logUrl.equals("0")) {
                        UiUtils.loadImage(activity, finalReportHolder.companyImage, UrlHelper.getInstance().resolveUrl(logUrl));

                    }

                } catch (Exception e) {
                    finalReportHolder.companyImage.setVisibility(View.GONE);
                }
            }else {

                Log.d("Ok"," AllTransctions_SUM Header : "+""+position);

                // The casts assume the holder is a HeaderViewHolder and the item a ReportHeader;
                // onCreateViewHolder only returns that holder for view type 43, so the header
                // item's NameClass must return 43.
                final HeaderViewHolder holder_header = (HeaderViewHolder) holder;
                final ReportHeader rep = (ReportHeader) item;
                final HeaderViewHolder holder_header_one = holder_header;
                holder_header_one.totalLabelText.setText(rep.getTxt_tottal_lbl());
                holder_header_one.totalText.setText(rep.getTxt_tottal());

                holder_header_one.totalTwoLabelText.setText(rep.getTxt_tottal_two_lbl());
                holder_header_one.totalTwoText.setText(rep.getTxt_tottal_two());

                holder_header_one.queryButtonText.setText(rep.getTxt_sum());
                holder_header_one.payButtonText.setText(rep.getTxt_details());

                holder_header_one.dateFromText.setText(rep.getDate_from());
                holder_header_one.dateToText.setText(rep.getDate_to());
                // The second total row is hidden when its label is null or at most three
                // characters long: a label "abc" hides it, while "Total" (five characters) leaves
                // it as it was.
                if (rep.getTxt_tottal_two_lbl() == null || rep.getTxt_tottal_two_lbl().length() <= 3)
                    holder_header_one.totalTwoLayout.setVisibility(View.GONE);
                // The processing button is shown, labelled and given a click handler only when the
                // header asks for it; otherwise the whole layout is hidden.
                if (rep.isShow_processing_btn()) {
                    holder_header_one.processingLayout.setVisibility(View.VISIBLE);
                    holder_header_one.processingText.setText(rep.getTxt_processing());
                    // Header clicks are reported with the tapped view, the header item, its bound
                    // position and this holder; because every header button calls the same method,
                    // the listener tells them apart by the view.
                    holder_header_one.processingLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, holder_header);
                            }
                        }
                    });
                } else {
                    holder_header_one.processingLayout.setVisibility(View.GONE);

                }
                if (rep.isIs_filter()) {
                    holder_header_one.filterLayout.setVisibility(View.VISIBLE);
                    holder_header_one.filterLabelText.setText(rep.getTxt_filter_lbl());
                    holder_header_one.filterLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, holder_header);
                            }
                        }
                    });
                } else {
                    holder_header_one.filterLayout.setVisibility(View.GONE);
                }
                holder_header_one.dateFromLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v, item, position, holder_header);
                        }
                    }
                });
                holder_header_one.dateToLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v, item, position, holder_header);
                        }
                    }
                });
                final HeaderViewHolder finalHolder_header_sum = holder_header_one;
                // Both button spinners are hidden on every bind and restyled to the beat indicator
                // in white, so a spinner left showing on a recycled holder does not carry over to
                // this row.
                holder_header_one.progressPay.setVisibility(View.GONE);
                holder_header_one.progressPay.setIndicator("BallBeatIndicator");
                holder_header_one.progressPay.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));
                holder_header_one.progressQuery.setVisibility(View.GONE);
                holder_header_one.progressQuery.setIndicator("BallBeatIndicator");
                holder_header_one.progressQuery.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));

                // When the details button is closed its click handler is also removed, so a
                // recycled header cannot fire a click left over from another bind; the query
                // button below follows the same rule.
                if (rep.isLyl_details_open()) {
                    holder_header_one.payLayout.setVisibility(View.VISIBLE);
                    holder_header_one.payLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, finalHolder_header_sum);
                            }
                        }
                    });
                } else {
                    holder_header_one.payLayout.setVisibility(View.GONE);

                    holder_header_one.payLayout.setOnClickListener(null);
                }
                if (rep.isLyl_sum_open()) {
                    holder_header_one.queryLayout.setVisibility(View.VISIBLE);
                    holder_header_one.queryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, finalHolder_header_sum);
                            }
                        }
                    });
                } else {
                    holder_header_one.queryLayout.setVisibility(View.GONE);
                    holder_header_one.queryLayout.setOnClickListener(null);
                }

                // With both buttons visible, selected_btn chooses the highlighted one: 0 or 1
                // paints the details (pay) button primary with white text and the query button
                // white with black text, and any other value, such as 2, swaps the two. With only
                // one visible, the details button gets the rounded primary drawable instead.
                if (rep.isLyl_sum_open() && rep.isLyl_details_open()) {
                    if (rep.getSelected_btn() == 1 || rep.getSelected_btn() == 0) {
                        holder_header_one.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header_one.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header_one.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header_one.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                    } else {
                        holder_header_one.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header_one.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                        holder_header_one.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header_one.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    }
                } else {

                    holder_header_one.payLayout.setBackground(activity.getResources().getDrawable(R.drawable.btn_rounded_primary));
                    holder_header_one.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                }
                // A chosen start date is marked by tag 1 on its text view, a dimmed text colour
                // and a primary tint on its icon; the tag can be read back from the view by
                // whoever handles the date click. The end date below follows the same rule.
                if (rep.isIs_selected_date_from()) {
                    holder_header_one.dateFromText.setTag(1);
                    holder_header_one.dateFromText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header_one.dateFromButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
                if (rep.isIs_selected_date_to()) {
                    holder_header_one.dateToText.setTag(1);
                    holder_header_one.dateToText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header_one.dateToButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
            }

        }else if(reportType==3){
            // Type 3 has no header row, so every item is cast straight to OpsRep.
            final OpsRep opsRep = (OpsRep) item;
            CartServiceViewHolder cartServiceHolder = (CartServiceViewHolder) holder;
            // The whole main layout reports clicks as type 0 with the bound position.
            cartServiceHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position, 0);
                    }
                }
            });
            if(opsRep.getProduct_Name()!= null)
            cartServiceHolder.nameArText.setText(opsRep.getProduct_Name());
            if(opsRep.getCounts()==0) opsRep.setCounts(1);
            cartServiceHolder.procedureNameText.setText(opsRep.getNameAr());
            cartServiceHolder.opTypeText.setText(opsRep.getOptypeid());
            cartServiceHolder.telText.setText(opsRep.getOppaynum());
            // timeText is filled only when the layout supplied a view for it, and then shows the
            // operation date as relative time through AppHelper.timeAgo.
            if(cartServiceHolder.timeText!=null)
            cartServiceHolder.timeText.setText(AppHelper.timeAgo(opsRep.getOpdate()));

            if(opsRep.getStatus_name()!=null && !opsRep.getStatus_name().equals("0"))
            cartServiceHolder.payCodeText.setText(opsRep.getStatus_name());
            else cartServiceHolder.payCodeText.setText(opsRep.getPayopcode());


            cartServiceHolder.dateText.setText(opsRep.getOpdate());
            String system_details= opsRep.getPayopcode();
            // The state text and the icon tint both come from TransactionStatusMapper, keyed by
            // the pay operation code; the text also depends on the payment type. SRC_IN keeps the
            // icon's shape and paints it entirely in the status colour.
            cartServiceHolder.procStateText.setText(TransactionStatusMapper.create()
                    .getStatusText( system_details,opsRep.getType_pay(), activity));
            cartServiceHolder.dateButton.setColorFilter(TransactionStatusMapper.create().getStatusColor(system_details), PorterDuff.Mode.SRC_IN);
            cartServiceHolder.costText.setText(AppHelper.formatNumber(opsRep.getOppayamount()));
            opsRep.getOpresponsedesc();
            cartServiceHolder.errorText.setText(opsRep.getOpresponsedesc());
            // The UIM and name sections are shown only for rows whose values are not empty, and
            // hidden otherwise.
            if(!AppHelper.isNullOrEmpty(opsRep.getOpuim())){
                cartServiceHolder.uimLayout.setVisibility(View.VISIBLE);
                cartServiceHolder.uimText.setText(opsRep.getOpuim());

            } else cartServiceHolder.uimLayout.setVisibility(View.GONE);
            if(!AppHelper.isNullOrEmpty(opsRep.getOppaysubname())){
                cartServiceHolder.nameLayout.setVisibility(View.VISIBLE);
                cartServiceHolder.nameText.setText(opsRep.getOppaysubname());
            } else cartServiceHolder.nameLayout.setVisibility(View.GONE);

            // The count is set inside the try and after the logo, so if logo loading throws, the
            // logo is hidden and the count text keeps whatever it showed before.
            try {
                opsRep.getCompany();
                String logUrl = opsRep.getImg();
                if (logUrl != null && !logUrl.equals("0")) {
                    UiUtils.loadImage(activity, cartServiceHolder.companyImage, UrlHelper.getInstance().resolveUrl(logUrl));

                }
                cartServiceHolder.countText.setText(String.valueOf(opsRep.getCounts()));

            } catch (Exception e) {
                cartServiceHolder.companyImage.setVisibility(View.GONE);
            }

        }else if(reportType==26){


            // Type 26 rows use ChargeViewHolder; any other holder is the header bound further
            // down.
            if(holder instanceof ChargeViewHolder) {

                final OpsRep opsRep =(OpsRep) item;

                final ChargeViewHolder chargeHolder = (ChargeViewHolder) holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, position, 0);
                        }
                    }
                });
                if (opsRep.getProduct_Name() != null)
                    chargeHolder.nameText.setText(opsRep.getProduct_Name());
                // A null note is written back into the model as "0" before display, so such rows
                // show "0" and keep it on later binds.
                if (opsRep.getNotes() == null) opsRep.setNotes("0");
                chargeHolder.noteText.setText(opsRep.getNotes());
                // Shows the raw count; unlike type 11, a count of 0 is not replaced here.
                chargeHolder.countText.setText(String.valueOf(opsRep.getCounts()));

                chargeHolder.descriptionText.setText(opsRep.getNameAr());
                chargeHolder.addressText.setText(opsRep.getOppaynum());

                // Type 26 shows the operation date as given, whereas type 11 shows it as relative
                // time.
                chargeHolder.depositText.setText(opsRep.getOpdate());

                String system_details= opsRep.getPayopcode();

                // State text comes only from TransactionStatusMapper here; a status name on the
                // model is not consulted, unlike types 11 and 40.
                chargeHolder.bathroomText.setText(TransactionStatusMapper.create()
                        .getStatusText( system_details,opsRep.getType_pay(), activity));

                chargeHolder.dateButton.setColorFilter(TransactionStatusMapper.create().getStatusColor(system_details), PorterDuff.Mode.SRC_IN);




                chargeHolder.costText.setText(AppHelper.formatNumber(opsRep.getOppayamount()));
                try {
                    opsRep.getCompany();
                    String logUrl= opsRep.getImg();
                    if(logUrl!=null && !logUrl.equals("0"))
                        UiUtils.loadImage(activity,chargeHolder.companyImage,UrlHelper.getInstance().resolveUrl(logUrl));
                      } catch(Exception e){
                    chargeHolder.companyImage.setVisibility(View.GONE);
                }

            }else {
                Log.d("Ok"," ScratchCardsReport Header : "+""+position);
                final HeaderViewHolder holder_header = (HeaderViewHolder) holder;
                final ReportHeader rep = (ReportHeader) item;
                holder_header.totalLabelText.setText(rep.getTxt_tottal_lbl());
                holder_header.totalText.setText(rep.getTxt_tottal());

                holder_header.totalTwoLabelText.setText(rep.getTxt_tottal_two_lbl());
                holder_header.totalTwoText.setText(rep.getTxt_tottal_two());

                holder_header.queryButtonText.setText(rep.getTxt_sum());
                holder_header.payButtonText.setText(rep.getTxt_details());

                holder_header.dateFromText.setText(rep.getDate_from());
                holder_header.dateToText.setText(rep.getDate_to());
                if (rep.getTxt_tottal_two_lbl() == null || rep.getTxt_tottal_two_lbl().length() <= 3)
                    holder_header.totalTwoLayout.setVisibility(View.GONE);
                // This header uses the small filterButton instead of the filterLayout used by the
                // other header types, and sets no filter label and no processing button.
                if(rep.isIs_filter()){
                    holder_header.filterButton.setVisibility(View.VISIBLE);
                    holder_header.filterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, holder_header);
                            }
                        }
                    });
                }else holder_header.filterButton.setVisibility(View.GONE);

                holder_header.dateFromLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v, item, position, holder_header);
                        }
                    }
                });
                holder_header.dateToLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v,item, position, holder_header);
                        }
                    }
                });

                final HeaderViewHolder finalHolder_header_sum = holder_header;
                holder_header.progressPay.setVisibility(View.GONE);
                holder_header.progressPay.setIndicator("BallBeatIndicator");
                holder_header.progressPay.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));
                holder_header.progressQuery.setVisibility(View.GONE);
                holder_header.progressQuery.setIndicator("BallBeatIndicator");
                holder_header.progressQuery.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));
                if(rep.isLyl_details_open()) {
                    holder_header.payLayout.setVisibility(View.VISIBLE);
                    holder_header.payLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, finalHolder_header_sum);
                            }
                        }
                    });
                }else{
                    holder_header.payLayout.setVisibility(View.GONE);

                    holder_header.payLayout.setOnClickListener(null);
                }
                if(rep.isLyl_sum_open()){
                    holder_header.queryLayout.setVisibility(View.VISIBLE);
                    holder_header.queryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, finalHolder_header_sum);
                            }
                        }
                    });
                }else {
                    holder_header.queryLayout.setVisibility(View.GONE);
                    holder_header.queryLayout.setOnClickListener(null);
                }

                if(rep.isLyl_sum_open() && rep.isLyl_details_open()){
                    if(rep.getSelected_btn()==1 || rep.getSelected_btn()==0){
                        holder_header.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                    }else {
                        holder_header.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                        holder_header.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    }
                }else {
                    holder_header.payLayout.setBackground(activity.getResources().getDrawable(R.drawable.btn_rounded_primary));
                    holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                }
                if (rep.isIs_selected_date_from()) {
                    holder_header.dateFromText.setTag(1);
                    holder_header.dateFromText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header.dateFromButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
                if (rep.isIs_selected_date_to()) {
                    holder_header.dateToText.setTag(1);
                    holder_header.dateToText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header.dateToButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
            }

        }else if(reportType==11){

            // Type 11 has no header, so every item is an OpsRep bound into a ChargeViewHolder.
            final OpsRep opsRep =(OpsRep) item;
            final ChargeViewHolder chargeHolder = (ChargeViewHolder) holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position, 0);
                    }
                }
            });
            if (opsRep.getProduct_Name() != null)
                chargeHolder.nameText.setText(opsRep.getProduct_Name());
            if (opsRep.getNotes() == null) opsRep.setNotes("0");
            chargeHolder.noteText.setText(opsRep.getNotes());
            // The count is normalised to 1 in the model, but countText shows the bound amount
            // rather than the count.
            if (opsRep.getCounts() == 0) opsRep.setCounts(1);
            chargeHolder.countText.setText(AppHelper.formatNumber(opsRep.getOpboundamount()));

            chargeHolder.descriptionText.setText(opsRep.getNameAr());
            chargeHolder.addressText.setText(opsRep.getOppaynum());

            chargeHolder.depositText.setText(AppHelper.timeAgo(opsRep.getOpdate()));

            String system_details= opsRep.getPayopcode();

            // A present status name wins here; only when it is null or "0" is the mapped status
            // text shown. The icon tint still always comes from the pay operation code.
            if (opsRep.getStatus_name() != null && !opsRep.getStatus_name().equals("0"))
                chargeHolder.bathroomText.setText(opsRep.getStatus_name());
            else chargeHolder.bathroomText.setText(TransactionStatusMapper.create()
                    .getStatusText( system_details,opsRep.getType_pay(), activity));

            chargeHolder.dateButton.setColorFilter(TransactionStatusMapper.create().getStatusColor(system_details), PorterDuff.Mode.SRC_IN);

            chargeHolder.costText.setText(AppHelper.formatNumber(opsRep.getOppayamount()));
            try {
                opsRep.getCompany();
                String logUrl= opsRep.getImg();
                if(logUrl!=null && !logUrl.equals("0"))
                    UiUtils.loadImage(activity,chargeHolder.companyImage,UrlHelper.getInstance().resolveUrl(logUrl));
            } catch(Exception e){
                chargeHolder.companyImage.setVisibility(View.GONE);
            }

        }else if(reportType==13) {


            // Type 13 has no header; each row is a BalanceforUserAgent.
            final BalanceforUserAgent user = (BalanceforUserAgent) item;

            UserViewHolder userHolder =(UserViewHolder)holder;

            // Both buttons report type 0, while the collapse arrow below reports type 1, so one
            // ItemClickListener can tell a toggle from an open action.
            userHolder.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position, 0);
                    }
                }
            });
            userHolder.viewDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position, 0);
                    }
                }
            });
            // Expansion state lives in the model's collapse flag, not in the holder, so it
            // survives recycling: 1 shows the extra section and turns the arrow to 180 degrees
            // over 200 ms, any other value hides it and turns the arrow back to 0. The adapter
            // never changes the flag itself; a listener has to update it and have the row rebound.
            if(user.getCollapse()==1) {
                userHolder.moreContentLayout.setVisibility(View.VISIBLE);
                userHolder.collapseButton.animate().setDuration(200).rotation(180);
            }else{
                userHolder.moreContentLayout.setVisibility(View.GONE);
                userHolder.collapseButton.animate().setDuration(200).rotation(0);

            }
            userHolder.noText.setText(user.getNo());
            userHolder.listTitleText.setText(user.getUserfullname());
            // The balance is shown twice, in the label field and in the balance field, both
            // formatted with formatAmount; credit, debit and pay amount use the same formatting.
            userHolder.balanceLabelText.setText(AppHelper.formatAmount(user.getOpbalance()));
            userHolder.userLogText.setText(user.getUserlogname());
            userHolder.acountCreditText.setText(AppHelper.formatAmount(user.getAcountcredit()));
            userHolder.opPayAmountText.setText(AppHelper.formatAmount(user.getOppayamount()));
            userHolder.acountDebitText.setText(AppHelper.formatAmount(user.getAcountdebit()));
            userHolder.balanceText.setText(AppHelper.formatAmount(user.getOpbalance()));
            // A missing user level becomes an empty string, so a recycled holder does not keep the
            // previous row's level.
            userHolder.userTypeText.setText(user.getUser_level()!=null? user.getUser_level():"");

            userHolder.collapseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position, 1);
                    }

                }
            });

        }else if(reportType==12){


            if(holder instanceof AccountViewHolder) {

                final AccountsRep account = (AccountsRep) item;

                AccountViewHolder accountHolder =(AccountViewHolder)holder;

                // Optional sections are hidden at the start of every bind and shown again only
                // when their text is longer than two characters, so a recycled row never keeps
                // another row's note, status or transfer party.
                accountHolder.binding.lylNote.setVisibility(View.GONE);
                accountHolder.binding.lylDepositStatus.setVisibility(View.GONE);


                accountHolder.binding.txtFullname.setText(account.getUserfullname());

                accountHolder.binding.lylFromTo.setVisibility(View.GONE);
                if(account.getAcountnote()!=null && account.getAcountnote().length()>2){
                    accountHolder.binding.lylNote.setVisibility(View.VISIBLE);

                    accountHolder.binding.txtNote.setText(account.getAcountnote());
                        accountHolder.binding.txtNote.setTextColor(activity.getResources().getColor(R.color.green_400));
                }
                if(account.getAcount_status()!=null && account.getAcount_status().length()>2){
                    accountHolder.binding.lylDepositStatus.setVisibility(View.VISIBLE);
                    accountHolder.binding.txtDepositStatus.setText(account.getAcount_status());
                }
                accountHolder.binding.txtDate.setText(account.getAcountdate());
                // Debit is always shown in red and, further down, credit in green, whatever the
                // direction of the transfer.
                accountHolder.binding.txtDeposit.setText(AppHelper.formatNumber(account.getAcountdebit()));
                accountHolder.binding.txtDeposit.setTextColor(activity.getResources().getColor(R.color.red_300));
                accountHolder.binding.txtRefType.setText(account.getReftype());
                accountHolder.binding.txtNo.setText(account.getNo_item());
                // A positive credit is treated as incoming: the name label uses the to_my_account
                // string and the counterpart shown is u_from. Zero or negative credit uses
                // from_my_account with u_to. Example: credit 150 with u_from "abc" shows the
                // from/to row, since "abc" has three characters.
                if(account.getAcountcredit()>0) {
                    accountHolder.binding.txtNameLbl.setText(activity.getResources().getString(R.string.to_my_account));
                    if(account.getU_from()!=null && account.getU_from().length()>2){
                        accountHolder.binding.lylFromTo.setVisibility(View.VISIBLE);
                        accountHolder.binding.txtTransferTo.setText(account.getU_from());
                        accountHolder.binding.txtFromToLbl.setText(activity.getResources().getString(R.string.from));

                    }
                }else {
                    if(account.getU_to()!=null && account.getU_to().length()>2){
                        accountHolder.binding.lylFromTo.setVisibility(View.VISIBLE);
                        accountHolder.binding.txtTransferTo.setText(account.getU_to());
                        accountHolder.binding.txtFromToLbl.setText(activity.getResources().getString(R.string.to));
                    }

                        accountHolder.binding.txtNameLbl.setText(activity.getResources().getString(R.string.from_my_account));
                }
                accountHolder.binding.txtTransferCost.setText(AppHelper.formatNumber(account.getAcountcredit()));
                accountHolder.binding.txtTransferCost.setTextColor(activity.getResources().getColor(R.color.green_400));
                // The balance row is shown on every bind with the formatted user balance.
                accountHolder.binding.txtBalance.setText(AppHelper.formatNumber(account.getUserbalance()));
                accountHolder.binding.lylBalance.setVisibility(View.VISIBLE);

            }else if(holder instanceof HeaderViewHolder) {
                Log.d("Ok"," AccountReport Header : "+""+position);
                final HeaderViewHolder holder_header = (HeaderViewHolder) holder;
                final ReportHeader rep = (ReportHeader) item;
                holder_header.totalLabelText.setText(rep.getTxt_tottal_lbl());
                holder_header.totalText.setText(rep.getTxt_tottal());

                holder_header.totalTwoLabelText.setText(rep.getTxt_tottal_two_lbl());
                holder_header.totalTwoText.setText(rep.getTxt_tottal_two());

                // These formatted amounts replace the raw totals set just above, so the header
                // ends up showing the formatAmount form of both totals.
                holder_header.totalText.setText(AppHelper.formatAmount(rep.getTxt_tottal()));
                holder_header.totalTwoText.setText(AppHelper.formatAmount(rep.getTxt_tottal_two()));

                holder_header.queryButtonText.setText(rep.getTxt_sum());
                holder_header.payButtonText.setText(rep.getTxt_details());

                holder_header.dateFromText.setText(rep.getDate_from());
                holder_header.dateToText.setText(rep.getDate_to());

                // Only the account header colours its totals: the first total green and the second
                // red.
                holder_header.totalText.setTextColor(activity.getResources().getColor(R.color.green_300));

                holder_header.totalTwoText.setTextColor(activity.getResources().getColor(R.color.red_300));

                if (rep.getTxt_tottal_two_lbl() == null || rep.getTxt_tottal_two_lbl().length() <= 3)
                    holder_header.totalTwoLayout.setVisibility(View.GONE);

                // The processing and filter sections follow the same show-or-hide rules as the
                // type 40 header, each with a handler that reports to the button listener.
                if (rep.isShow_processing_btn()) {
                    holder_header.processingLayout.setVisibility(View.VISIBLE);
                    holder_header.processingText.setText(rep.getTxt_processing());
                    holder_header.processingLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, holder_header);
                            }
                        }
                    });
                } else {
                    holder_header.processingLayout.setVisibility(View.GONE);

                }
                if(rep.isIs_filter()){
                    holder_header.filterLayout.setVisibility(View.VISIBLE);
                    holder_header.filterLabelText.setText(rep.getTxt_filter_lbl());
                    holder_header.filterLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, holder_header);
                            }
                        }
                    });

                }else holder_header.filterLayout.setVisibility(View.GONE);



                holder_header.dateFromLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v,item, position, holder_header);
                        }
                    }
                });
                holder_header.dateToLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v,item, position, holder_header);
                        }
                    }
                });
                // The progress, button visibility and highlight rules below are the same as in the
                // other headers, except that the rounded drawable is loaded through
                // AppCompatResources.
                final HeaderViewHolder finalHolder_header_sum = holder_header;
                holder_header.progressPay.setVisibility(View.GONE);
                holder_header.progressPay.setIndicator("BallBeatIndicator");
                holder_header.progressPay.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));
                holder_header.progressQuery.setVisibility(View.GONE);
                holder_header.progressQuery.setIndicator("BallBeatIndicator");
                holder_header.progressQuery.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));
                if(rep.isLyl_details_open()) {
                    holder_header.payLayout.setVisibility(View.VISIBLE);
                    holder_header.payLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v,item, position, finalHolder_header_sum);
                            }
                        }
                    });
                }else{
                    holder_header.payLayout.setVisibility(View.GONE);

                    holder_header.payLayout.setOnClickListener(null);
                }
                if(rep.isLyl_sum_open()){
                    holder_header.queryLayout.setVisibility(View.VISIBLE);
                    holder_header.queryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, finalHolder_header_sum);
                            }
                        }
                    });
                }else {
                    holder_header.queryLayout.setVisibility(View.GONE);
                    holder_header.queryLayout.setOnClickListener(null);
                }

                if(rep.isLyl_sum_open() && rep.isLyl_details_open()){
                    if(rep.getSelected_btn()==1 || rep.getSelected_btn()==0){
                        holder_header.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                    }else {
                        holder_header.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                        holder_header.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    }
                }else {
                    // The rounded drawable is fetched through AppCompatResources.getDrawable instead of getDrawable.
                    Drawable dra = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity,R.drawable.btn_rounded_primary);
                    holder_header.payLayout.setBackground(dra);
                    holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                }

                if (rep.isIs_selected_date_from()) {
                    holder_header.dateFromText.setTag(1);
                    holder_header.dateFromText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header.dateFromButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
                if (rep.isIs_selected_date_to()) {
                    holder_header.dateToText.setTag(1);
                    holder_header.dateToText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header.dateToButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
            }

        }else if(reportType == 23){
            // Kind 14 binds only HomeAppViewHolder rows; kind 18 dispatches on whichever holder
            // class was created for the row.
            if(reportKind==14) {
                if(holder instanceof HomeAppViewHolder) {
                    final HomeApp app = (HomeApp)item;
                    final HomeAppViewHolder homeAppViewHolder = (HomeAppViewHolder)holder;
                    homeAppViewHolder.binding.getRoot().setVisibility(View.VISIBLE);
                    homeAppViewHolder.binding.lylCard.setVisibility(View.VISIBLE);
                    // Only active apps (active == 1) get listeners, a name and an image; inactive
                    // ones hide the binding root.
                    if( app.getActive()==1){
                        homeAppViewHolder.binding.imgNew.setVisibility(View.GONE);

                        homeAppViewHolder.binding.lylHome.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(v, item, position, 0);
                                }
                            }
                        });
                        homeAppViewHolder.binding.btnInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(v, item, position, 0);
                                }
                            }
                        });
                        // Language choice: a non-null, non-empty code other than "ar" selects
                        // name_en, while "ar", null or empty keeps name. For example "en" gives
                        // name_en. The same rule is repeated for the tiles, grid entries and
                        // section titles below.
                        if(langCode!=null && langCode.length()!=0)
                        if(!langCode.equals("ar"))
                            homeAppViewHolder.binding.txtHome.setText(app.name_en);
                        else homeAppViewHolder.binding.txtHome.setText(app.name);
                    else homeAppViewHolder.binding.txtHome.setText(app.name);


                        // The info button is shown only when active_note is 1, and it reports
                        // through the same item listener with type 0 as the card itself.
                        if (app.getActive_note()==1)
                            homeAppViewHolder.binding.btnInfo.setVisibility(View.VISIBLE);
                        else
                            homeAppViewHolder.binding.btnInfo.setVisibility(View.GONE);


                        if (app.getIs_new()==1) {
                            homeAppViewHolder.binding.imgNew.setVisibility(View.VISIBLE);
                        }else
                            homeAppViewHolder.binding.imgNew.setVisibility(View.GONE);



                            homeAppViewHolder.binding.imgHome.setVisibility(View.VISIBLE);
                            homeAppViewHolder.binding.imgCircle.setVisibility(View.GONE);

                            // Unlike the kind 18 tile, this image load is not wrapped in a try, so
                            // an exception from it leaves the bind.
                            UiUtils.loadImage(context,homeAppViewHolder.binding.imgHome,
                                UrlHelper.getInstance().resolveUrl(app.getImag_url()));


                    }else {
                        homeAppViewHolder.binding.getRoot().setVisibility(View.GONE);
                    }

                    // Runs for active and inactive rows alike: lylCard, made visible at the start
                    // of the bind, always ends hidden and lylHome always ends shown.
                    homeAppViewHolder.binding.lylCard.setVisibility(View.GONE);
                    homeAppViewHolder.binding.lylHome.setVisibility(View.VISIBLE);
                }

            }
         else if (reportKind == 18) {

                    if (holder instanceof AppTileViewHolder) {
                        final HomeApp app = (HomeApp) item;
                        final AppTileViewHolder homeviewV2 = (AppTileViewHolder) holder;


                        // The root is made visible again first because a recycled holder may have
                        // been hidden while it showed an inactive app.
                        homeviewV2.binding.getRoot().setVisibility(View.VISIBLE);
                        if (app.getActive() == 1) {

                            homeviewV2.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(v, item, position, 0);
                                    }
                                }
                            });
                            homeviewV2.binding.btnInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(v, item, position, 0);
                                    }
                                }
                            });
                            // The default name is set first and the language check below then
                            // decides the final text.
                            homeviewV2.binding.nameText.setText(app.name);
                            if(langCode!=null && langCode.length()!=0)
                            if(!langCode.equals("ar"))
                                homeviewV2.binding.nameText.setText(app.name_en);
                            else homeviewV2.binding.nameText.setText(app.name);
                            else homeviewV2.binding.nameText.setText(app.name);
                            if (app.getActive_note()==1)
                                homeviewV2.binding.btnInfo.setVisibility(View.VISIBLE);
                            else
                                homeviewV2.binding.btnInfo.setVisibility(View.GONE);

                            if (app.getIs_new()==1) {
                                homeviewV2.binding.imgNew.setVisibility(View.VISIBLE);
                            }else
                                homeviewV2.binding.imgNew.setVisibility(View.GONE);
                            // Image failures are ignored here; the tile keeps whatever image it
                            // showed before.
                            try {
                                UiUtils.loadImage(context, homeviewV2.binding.imgOne,
                                        UrlHelper.getInstance().resolveUrl(app.getImag_url()));
                            }catch (Exception e){}

                        } else {
                            // Both the binding root and itemView are hidden; the holder was built
                            // with super(binding.getRoot()), so they are the same view.
                            homeviewV2.binding.getRoot().setVisibility(View.GONE);
                            homeviewV2.itemView.setVisibility(View.GONE);
                        }


                    }else if (holder instanceof AppListViewHolder) {
                        final HomeApp app = (HomeApp) item;
                        final AppListViewHolder homeGridViewHolder = (AppListViewHolder) holder;


                        homeGridViewHolder.binding.getRoot().setVisibility(View.VISIBLE);
                        homeGridViewHolder.binding.lylHome.setVisibility(View.VISIBLE);
                        if (app.getActive() == 1) {

                            homeGridViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(v, item, position, 0);
                                    }
                                }
                            });
                            homeGridViewHolder.binding.btnInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onItemClick(v, item, position, 0);
                                    }
                                }
                            });
                            if(langCode!=null && langCode.length()!=0)
                                if(!langCode.equals("ar"))
                                    homeGridViewHolder.binding.name.setText(app.name_en);
                                else homeGridViewHolder.binding.name.setText(app.name);
                            else homeGridViewHolder.binding.name.setText(app.name);
                            if (app.getActive_note()==1)
                                homeGridViewHolder.binding.btnInfo.setVisibility(View.VISIBLE);
                            else
                                homeGridViewHolder.binding.btnInfo.setVisibility(View.GONE);

                            if (app.getIs_new()==1) {
                                homeGridViewHolder.binding.imgNew.setVisibility(View.VISIBLE);
                            }else
                                homeGridViewHolder.binding.imgNew.setVisibility(View.GONE);


                            UiUtils.loadImage(context, homeGridViewHolder.binding.imgOne,
                                    UrlHelper.getInstance().resolveUrl(app.getImag_url()));


                        } else {
                            homeGridViewHolder.binding.getRoot().setVisibility(View.GONE);
                        }

                        // lylHome is shown again after the active check, for active and inactive
                        // entries alike.
                        homeGridViewHolder.binding.lylHome.setVisibility(View.VISIBLE);


                    }else {

                        // Any other holder under kind 18 is a section header, so the item must be
                        // a SectionItem.
                        final SectionItem section= (SectionItem) item;
                        SectionViewHolder sectionView = (SectionViewHolder)holder;


                        sectionView.binding.getRoot().setVisibility(View.VISIBLE);
                        // Sections whose visible field is not 1 are hidden; otherwise the title
                        // follows the same language rule as app names.
                        if (section.visible==1) {
                            if(langCode!=null&& langCode.length()!=0)
                                if(!langCode.equals("ar"))
                                    sectionView.binding.titleSection.setText(section.getTitle_en());
                                else sectionView.binding.titleSection.setText(section.getTitle());
                            else sectionView.binding.titleSection.setText(section.getTitle());
                        } else {
                            sectionView.binding.getRoot().setVisibility(View.GONE);
                        }


                    }

            }
        }else if(reportType==10){
            // Type 10 binds only rows; its header branch casts the item but sets nothing on the
            // holder.
            if(holder instanceof ReportItemViewHolder){
                final OpsRep opsRep =(OpsRep) item;

                    final ReportItemViewHolder finalReportHolder =(ReportItemViewHolder)holder;

                    if(opsRep.getNameAr()!=null && !opsRep.getNameAr().equals("0"))
                        finalReportHolder.productGroupText.setText(opsRep.getNameAr());
                    else finalReportHolder.productGroupText.setText("");
                    finalReportHolder.numberText.setText(opsRep.getOppaynum());
                    finalReportHolder.dateText.setText(opsRep.getOpdate());

                    // Optional fields are hidden when their value is exactly 0.0: a unit price of
                    // 0.0 hides its row, while 2.5 shows it formatted. The bound amount shown as
                    // count follows the same rule below.
                    if(opsRep.getUnite_price()==0.0d){
                        finalReportHolder.unitePriceLayout.setVisibility(View.GONE);

                    }else {
                        finalReportHolder.unitePriceLayout.setVisibility(View.VISIBLE);
                        finalReportHolder.unitePriceText.setText(AppHelper
                                .formatNumber(opsRep.getUnite_price()));

                    }
                    finalReportHolder.amountText.setText(AppHelper
                            .formatNumber(opsRep.getOppayamount()));

                    if(opsRep.getOpboundamount()==0.0d){
                        finalReportHolder.countLayout.setVisibility(View.GONE);

                    }else {
                        finalReportHolder.countLayout.setVisibility(View.VISIBLE);
                        finalReportHolder.countText.setText(AppHelper.formatNumber(opsRep.getOpboundamount()));
                    }

                    // The note row is forced visible on every bind, so a null note shows as empty
                    // text.
                    finalReportHolder.noteLayout.setVisibility(View.VISIBLE);
                    finalReportHolder.noteText.setText(opsRep.getNotes());


                    if(opsRep.getStatus_name()!=null && !opsRep.getStatus_name().equals("0"))
                        finalReportHolder.statusText.setText(opsRep.getStatus_name());
                    else finalReportHolder.statusText.setText(opsRep.getPayopcode());
                    finalReportHolder.noText.setText(opsRep.getNo_item());

                    if(opsRep.getProduct_Name()!= null)
                        finalReportHolder.nameArText.setText(opsRep.getProduct_Name());
                    if(opsRep.getCounts()==0) opsRep.setCounts(1);


                    finalReportHolder.balanceText.setText(AppHelper.formatNumber(opsRep.getMy_balance()));

                    try {
                        // Logo choice in order: a usable image path wins; otherwise company codes
                        // 1 to 4 pick a bundled drawable and any other positive code the round app
                        // icon; zero or a negative code falls back to Constants.logoDrawable.
                        // Example: image "0" with company 3 loads the third bundled logo.
                        int comp = opsRep.getCompany();
                        String logUrl= opsRep.getImg();
                        if(logUrl!=null && !logUrl.equals("0")) {

                            UiUtils.loadImage(activity,finalReportHolder.companyImage,UrlHelper.getInstance().resolveUrl(logUrl));

                        } else if(comp>0) {

                            // company codes 1-4 have bundled logos
                            if(comp==1)
                                UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.drawable.ym);
                            else if(comp==2)
                                UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.drawable.mtn_logo);
                            else if(comp==3)
                                UiUtils.loadImageRes( activity,finalReportHolder.companyImage,R.drawable.sab);
                            else if(comp==4)
                                UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.drawable.y);
                            else UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.mipmap.mdicnav_round);

                        }
                        else {
                            UiUtils.loadImageDrawable(activity,finalReportHolder.companyImage,Constants.logoDrawable);


                        }


                    } catch (Exception e) {
                        finalReportHolder.companyImage.setVisibility(View.GONE);
                    }



            }else {
                ReportHeader rep = (ReportHeader) item;


            }



        }else if(reportType==1){
            // Type 1 rows report taps anywhere on the row as type 0; any other holder is the
            // header bound below.
            if(holder instanceof FinalReportViewHolder){

                final OpsRep opsRep =(OpsRep) item;

                ((FinalReportViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, position, 0);
                        }
                    }
                });
                    final FinalReportViewHolder finalReportHolder =(FinalReportViewHolder)holder;

                    if(opsRep.getNameAr()!=null && !opsRep.getNameAr().equals("0"))
                    finalReportHolder.productGroupText.setText(opsRep.getNameAr());
                    else finalReportHolder.productGroupText.setText("");
                    finalReportHolder.numberText.setText(opsRep.getOppaynum());
                    finalReportHolder.dateText.setText(opsRep.getOpdate());

                    if(opsRep.getUnite_price()==0.0d){
                        finalReportHolder.unitePriceLayout.setVisibility(View.GONE);

                    }else {
                        finalReportHolder.unitePriceLayout.setVisibility(View.VISIBLE);
                        finalReportHolder.unitePriceText.setText(AppHelper.formatNumber(opsRep.getUnite_price()));

                    }
                    finalReportHolder.amountText.setText(AppHelper.formatNumber(opsRep.getOppayamount()));
                    if(opsRep.getOpboundamount()==0.0d){
                        finalReportHolder.countLayout.setVisibility(View.GONE);
                    }else {
                        finalReportHolder.countLayout.setVisibility(View.VISIBLE);
                        finalReportHolder.countText.setText( AppHelper.formatNumber(opsRep.getOpboundamount()));
                    }


                    if(opsRep.getStatus_name()!=null && !opsRep.getStatus_name().equals("0"))
                    finalReportHolder.statusText.setText(opsRep.getStatus_name());
                    else finalReportHolder.statusText.setText(opsRep.getPayopcode());

                    finalReportHolder.noteLayout.setVisibility(View.VISIBLE);
                    finalReportHolder.noteText.setText(opsRep.getNotes());

                    finalReportHolder.noText.setText(opsRep.getNo_item());

                    // Cleared before the null check so recycled rows do not keep a stale product
                    // name.
                    finalReportHolder.nameArText.setText("");
                    if(opsRep.getProduct_Name()!= null)
                    finalReportHolder.nameArText.setText(opsRep.getProduct_Name());
                    if(opsRep.getUnite_price()==0.0d) opsRep.setCounts(1);

                    finalReportHolder.balanceText.setText(AppHelper.formatNumber(opsRep.getMy_balance()));


                    try {
                        int comp = opsRep.getCompany();
                        String logUrl= opsRep.getImg();
                        if(logUrl!=null && !logUrl.equals("0")) {

                            UiUtils.loadImage(activity,finalReportHolder.companyImage,UrlHelper.getInstance().resolveUrl(logUrl));

                        } else if(comp>0) {

                            // company codes 1-4 have bundled logos
                            if(comp==1)
                                UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.drawable.ym);
                            else if(comp==2)
                                UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.drawable.mtn_logo);
                            else if(comp==3)
                                UiUtils.loadImageRes( activity,finalReportHolder.companyImage,R.drawable.sab);
                            else if(comp==4)
                                UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.drawable.y);
                            else UiUtils.loadImageRes(activity,finalReportHolder.companyImage,R.mipmap.mdicnav_round);

                        }
                        else {
                            UiUtils.loadImageDrawable(activity,finalReportHolder.companyImage,Constants.logoDrawable);
                        }

                    } catch (Exception e) {
                        finalReportHolder.companyImage.setVisibility(View.GONE);
                    }

            }else {

                Log.d("Ok"," AllTransctions Header : "+""+position);

                final HeaderViewHolder holder_header = (HeaderViewHolder) holder;
                final ReportHeader rep = (ReportHeader) item;
                holder_header.totalLabelText.setText(rep.getTxt_tottal_lbl());
                holder_header.totalText.setText(rep.getTxt_tottal());

                holder_header.totalTwoLabelText.setText(rep.getTxt_tottal_two_lbl());
                holder_header.totalTwoText.setText(rep.getTxt_tottal_two());

                // As in the account header, the formatted totals overwrite the raw text set just
                // above.
                holder_header.totalText.setText(AppHelper.formatAmount(rep.getTxt_tottal()));
                holder_header.totalTwoText.setText(AppHelper.formatAmount(rep.getTxt_tottal_two()));

                holder_header.queryButtonText.setText(rep.getTxt_sum());
                holder_header.payButtonText.setText(rep.getTxt_details());

                holder_header.dateFromText.setText(rep.getDate_from());
                holder_header.dateToText.setText(rep.getDate_to());

                // The processing, filter, date, progress and button rules of this header match the
                // account header, without the green and red total colours.
                if (rep.isShow_processing_btn()){
                    holder_header.processingLayout.setVisibility(View.VISIBLE);
                    holder_header.processingText.setText(rep.getTxt_processing());
                    holder_header.processingLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, holder_header);
                            }
                        }
                    });
                }
                else {
                    holder_header.processingLayout.setVisibility(View.GONE);

                }

                if (rep.getTxt_tottal_two_lbl() == null || rep.getTxt_tottal_two_lbl().length() <= 3)
                    holder_header.totalTwoLayout.setVisibility(View.GONE);
                if(rep.isIs_filter()){
                    holder_header.filterLayout.setVisibility(View.VISIBLE);
                    holder_header.filterLabelText.setText(rep.getTxt_filter_lbl());
                    holder_header.filterLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, holder_header);
                            }
                        }
                    });
                    holder_header.filterLabelText.setText(rep.getTxt_filter_lbl());

                }else holder_header.filterLayout.setVisibility(View.GONE);



                holder_header.dateFromLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v,item, position, holder_header);
                        }
                    }
                });
                holder_header.dateToLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(v,item, position, holder_header);
                        }
                    }
                });
                final HeaderViewHolder finalHolder_header_sum = holder_header;
                holder_header.progressPay.setVisibility(View.GONE);
                holder_header.progressPay.setIndicator("BallBeatIndicator");
                holder_header.progressPay.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));
                holder_header.progressQuery.setVisibility(View.GONE);
                holder_header.progressQuery.setIndicator("BallBeatIndicator");
                holder_header.progressQuery.setIndicatorColor(activity.getResources().getColor(R.color.colorWhite));

                if(rep.isLyl_details_open()) {
                    holder_header.payLayout.setVisibility(View.VISIBLE);
                    holder_header.payLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v,item, position, finalHolder_header_sum);
                            }
                        }
                    });
                }else{
                    holder_header.payLayout.setVisibility(View.GONE);

                    holder_header.payLayout.setOnClickListener(null);
                }
                if(rep.isLyl_sum_open()){
                    holder_header.queryLayout.setVisibility(View.VISIBLE);
                    holder_header.queryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onButtonClick(v, item, position, finalHolder_header_sum);
                            }
                        }
                    });
                }else {
                    holder_header.queryLayout.setVisibility(View.GONE);
                    holder_header.queryLayout.setOnClickListener(null);
                }

                if(rep.isLyl_sum_open() && rep.isLyl_details_open()){
                    if(rep.getSelected_btn()==1 || rep.getSelected_btn()==0){
                        holder_header.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                    }else {
                        holder_header.payLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
                        holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                        holder_header.queryLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        holder_header.queryButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    }
                }else {
                    Drawable dra = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity,R.drawable.btn_rounded_primary);
                    holder_header.payLayout.setBackground(dra);
                    holder_header.payButtonText.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                }
                if (rep.isIs_selected_date_from()) {
                    holder_header.dateFromText.setTag(1);
                    holder_header.dateFromText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header.dateFromButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
                if (rep.isIs_selected_date_to()) {
                    holder_header.dateToText.setTag(1);
                    holder_header.dateToText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_50));
                    holder_header.dateToButton.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
                }
            }

        }

        else if(reportType==48 && holder instanceof SessionViewHolder){

            // Type 48 binds only when the holder really is a SessionViewHolder; each item is a
            // TokenLog.
            SessionViewHolder sessionViewHolder = (SessionViewHolder)holder;
            final TokenLog tokenLog = (TokenLog)item;
            sessionViewHolder.serialText.setText(tokenLog.getSerialnumber());
            // The device name joins the browser type and browser name with a single space.
            sessionViewHolder.deviceNameText.setText(tokenLog.getBrowsertype()+" "+tokenLog.getBrowsername());

            sessionViewHolder.ipAddressText.setText(tokenLog.getIpaddress());
            sessionViewHolder.apkVersionText.setText(tokenLog.getVersioncode());

            sessionViewHolder.dataAuthText.setText(tokenLog.getDatelogin());

            sessionViewHolder.lastLoginText.setText(tokenLog.getLast_entry());
            sessionViewHolder.osText.setText(tokenLog.getSdk_api());
            // Serial of this device from SessionPrefs, compared below with the session's serial to
            // mark the current device.
            String serial=prefs.getSerialNumber();
            // Platform 1 shows the web icon with a fixed label and hides the app version line; 2
            // and 3 show the phone icon with one of two fixed labels and show the version line;
            // any other id hides the icon and clears the label.
            if(tokenLog.getId_platform()==1){
                Drawable dra1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity,R.drawable.ic_web_black_24dp);
                sessionViewHolder.platformIcon.setImageDrawable(dra1);
                sessionViewHolder.platformText.setText("دخول عبر متصفح الأنترنت");
                sessionViewHolder.apkVersionLayout.setVisibility(View.GONE);

            }else if(tokenLog.getId_platform()==2 || tokenLog.getId_platform()==3){
                Drawable dra = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity,R.drawable.ic_phone_android);
                sessionViewHolder.platformIcon.setImageDrawable(dra);
                sessionViewHolder.platformText.setText(tokenLog.getId_platform()==2?
                        "جهاز اندرويد":"جهاز ايفون");
                sessionViewHolder.apkVersionLayout.setVisibility(View.VISIBLE);

            }else {
                sessionViewHolder.platformIcon.setVisibility(View.GONE);
                sessionViewHolder.platformText.setText("");
            }

            // Only the session whose serial equals this device's serial gets the fixed
            // current-device label; every other row has it cleared, so recycled rows do not keep
            // it.
            if(serial.equals(tokenLog.getSerialnumber())){
                sessionViewHolder.thisDeviceText.setText("هذا الجهاز");
            }else {
                sessionViewHolder.thisDeviceText.setText("");
            }

            // The click reads getLayoutPosition at tap time rather than the bind-time position, so
            // it reports the row's current place even after rows above it were added or removed.
            final RecyclerView.ViewHolder holder_item2 = holder;
            (holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener==null)return;

                    itemClickListener.onItemClick(v,item,holder_item2.getLayoutPosition(),0);
                }
            });
        }

  }

    /**
     * Replaces the row at a position of the shown list and redraws only that row. The position
     * refers to items as currently shown, which may be a filtered list; allItems keeps its own
     * row, and filtering reads from allItems.
     */
    public void updateItem(int position,IReport item){
        items.set(position,item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {

        // Each item decides its own view type; 43 leads to the header layout in
        // onCreateViewHolder, and for reportType 23 14 leads to an app entry.
        return items.get(position).NameClass();

    }

    /**
     * Size of the unfiltered snapshot, or 0 if it is null, whereas getItemCount counts only the
     * rows shown now.
     */
    public int getOriginalCount(){
        if(allItems==null)return  0;
        return allItems.size();
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so filtering only reads allItems and builds a new list, while items is swapped on
     * the main thread.
     */
    private Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence searchQuery) {

            List<IReport> filtered = new ArrayList<>();
            FilterResults results = new FilterResults();
            // A null or empty query returns a fresh copy of every row, headers included.
            if (searchQuery == null || searchQuery.length() == 0) {
                filtered.addAll(allItems);
                results.count = filtered.size();
                results.values = filtered;
                return results;
            }
            // The query is lowercased and trimmed once; text fields are lowercased before a
            // contains test, while an OpsRep amount must match in full: for an amount whose string
            // form is "500.0", the query "500.0" matches but "500" does not.
            String pattern = searchQuery.toString().toLowerCase().trim();

            for (IReport r :allItems) {
                // Kinds 1 and 10 search the pay number, nameAr and amount of each OpsRep, and let
                // header rows through unconditionally.
                if(reportKind==1 || reportKind==10){

                    if (r instanceof OpsRep) {
                        OpsRep x = (OpsRep) r;
                        if (x.getOppaynum().toLowerCase().contains(pattern) || x.getNameAr().toLowerCase().contains(pattern) || String.valueOf(x.getOppayamount()).equals(pattern)) {
                            filtered.add(r);
                        }
                    } else if (r instanceof ReportHeader) {
                        filtered.add(r);
                    }

                }else if(reportKind==3){

                    // Kind 3 also searches the UIM and sub-name, and takes every row to be an
                    // OpsRep.
                    OpsRep x = (OpsRep) r;
                    if (x.getOppaynum().toLowerCase().contains(pattern) || x.getNameAr().toLowerCase().contains(pattern) || String.valueOf(x.getOppayamount()).equals(pattern)
                    || x.getOpuim().toLowerCase().contains(pattern) || x.getOppaysubname().toLowerCase().contains(pattern)) {
                        filtered.add(r);
                    }

                }else  if(reportKind==11 || reportKind==26){

                    // Kinds 11 and 26 use the same fields as kinds 1 and 10, again letting headers
                    // through.
                    if (r instanceof OpsRep) {
                        OpsRep x = (OpsRep) r;
                        if (x.getOppaynum().toLowerCase().contains(pattern) || x.getNameAr().toLowerCase().contains(pattern) || String.valueOf(x.getOppayamount()).equals(pattern)) {
                            filtered.add(r);
                        }
                    } else if (r instanceof ReportHeader) {
                        filtered.add(r);
                    }


                } else  if(reportKind==13) {
                    // Kind 13 matches by substring on both names and on the credit, debit and pay
                    // amount, which are text in this model.
                    BalanceforUserAgent x = (BalanceforUserAgent) r;
                    if (x.getUserfullname().toLowerCase().contains(pattern) || x.getUserlogname().toLowerCase().contains(pattern)
                            ||  x.getAcountcredit().toLowerCase().contains(pattern)
                           ||  x.getAcountdebit().toLowerCase().contains(pattern) ||  x.getOppayamount().toLowerCase().contains(pattern) ) {
                        filtered.add(r);
                    }
                } else if(reportKind==12){

                    // Kind 12 matches account rows by reference type, full name, either transfer
                    // party, or a substring of the credit's string form; header rows pass
                    // unconditionally.
                    if(r instanceof AccountsRep){
                        AccountsRep x = (AccountsRep) r;
                        if (x.getReftype().toLowerCase().contains(pattern) || x.getUserfullname().toLowerCase().contains(pattern)
                                || x.getU_to().toLowerCase().contains(pattern) || x.getU_from().toLowerCase().contains(pattern) ||  String.valueOf(x.getAcountcredit()).contains(pattern) ) {
                            filtered.add(r);
                        }

                    }else{
                        if (r instanceof ReportHeader) {
                            filtered.add(r);
                        }
                    }

                }
            }
            // For a reportKind not listed above, no row matches and the result is empty.
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }


        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swapping in the filtered list and calling notifyDataSetChanged redraws every row;
            // allItems is left untouched, so the next query starts again from the full set.
            items = (List<IReport>) filterResults.values;
            notifyDataSetChanged();
        }
    };
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Returns the shown list itself rather than a copy, so a caller that changes it must also
     * notify the adapter.
     */
    public List<IReport> getItems(){
        return items;
    }

    /**
     * Replaces the shown list without notifying and without touching allItems; the caller has to
     * call a notify method, and the next filter still starts from allItems.
     */
    public void setItems(List<IReport> values){
        this.items = values;
    }

    /**
     * Only one listener of each kind is kept; setting another replaces it, and null stops delivery
     * because every call site checks for null first.
     */
    public void setOnItemClickListener(ItemClickListener listener){
        itemClickListener =listener;
    }

    public void setOnButtonClickListener(ButtonClickListener listener){
        buttonClickListener =listener;
    }
    public void setOnSwipeListener(ItemTouchListener listener){
        swipeListener =listener;
    }
    /**
     * Receives header clicks: the tapped view, the header item, its bound position and the
     * HeaderViewHolder whose public views the listener may change.
     */
    public  interface ButtonClickListener {
        void onButtonClick(View v, IReport data, int position, RecyclerView.ViewHolder viewHolder);
    }
    /**
     * Receives row clicks; type is 1 for the collapse arrow of reportType 13 rows and 0 for every
     * other click.
     */
    public interface ItemClickListener {
        void onItemClick(View v, IReport data, int position, int type);
    }
    /**
     * Receives swipe and drag callbacks passed on by the adapter and by ChargeViewHolder,
     * UserViewHolder and CartServiceViewHolder; the other holders never call it.
     */
    public interface ItemTouchListener {
        void onItemDismiss(int fromPosition, int toPosition);
        void onItemSelected(int actionstate,View itemView);
        void onItemClear(View itemView);
        void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                         float dX, float dY, int actionState, boolean isCurrentlyActive);
    }
}
