/*
 * Shows a report-filter dialog that edits one ReportTransFilter in place and returns it through
 * FilterListener callbacks. onCreateView reads the session user and shows or hides sections from
 * the filter's view model flags. It then calls loadData, which builds the service, pay-code and
 * status lists on a LooperThread worker and posts to the main-thread handler to draw chips and run
 * initView. Typing in the user or agent field posts a SearchTask to the worker, and its reply
 * comes back through ResponseRunnable to applySearchResult and the matching dropdown. Chip, check
 * and date changes write straight into the filter.
 */
package app.report;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.adapters.UserSearchAdapter;
import app.binding.DialogReportFiltersBinding;
import app.device.ToggleGroupHelper;
import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.SessionPrefs;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;
import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.Transaction.PayCode;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.report.reportSend.ReportTransFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import dates.DateUtils;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

public class ReportFilterFragment extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    /**
     * Static, so it is shared by every instance. It is set true in onCreate, onCreateView and
     * onResume, and cleared by onStop, onDismiss and onDestroy.
     */
    public static boolean isActive = false;
    DialogReportFiltersBinding binding;
    FilterListener listener;

    UserSearchAdapter userAdapter;
    UserSearchAdapter agentAdapter;
    UserSearchAdapter payServiceAdapter;

    SessionPrefs sessionHelper;
    /**
     * The single filter object that every control edits in place. It comes from the "renew"
     * argument or is created empty in onCreateView, and the same reference is passed to each
     * FilterListener callback.
     */
    ReportTransFilter filter;

    User currentUser;
    /**
     * Background thread for local list loading and remote searches. onStop quits its looper, and
     * loadData or requestSearch replace it with a fresh thread when its run state reads 2.
     */
    LooperThread worker;
    /**
     * Created in onCreateView on the main thread. Work done on the worker posts here whenever it
     * needs to touch views.
     */
    Handler handler;



    /**
     * userList and agentList back the user and agent dropdowns, and applySearchResult reassigns
     * them on each successful reply. payServiceList holds the checkable service entries built by
     * buildPayServiceList.
     */
    private List<UserSearch> userList;
    private List<UserSearch> agentList;
    private List<UserSearch> payServiceList;



    /**
     * When true, the close button and popFragment return without popping the back stack, and the
     * close button also skips its listener call.
     */
    public boolean skipBack = false;
    /**
     * A null filter leaves the arguments unset, so onCreate keeps filter null and onCreateView
     * substitutes a new empty ReportTransFilter.
     */
    public static ReportFilterFragment newInstance(ReportTransFilter filter) {

        ReportFilterFragment frg = new ReportFilterFragment();
        if(filter!=null) {
            Bundle args = new Bundle();
            args.putSerializable("renew", filter);
            frg.setArguments(args);
        }

        return frg;
    }

    /**
     * Sizes the scrolling body to the screen height minus the button bar height and a further 180
     * px. In either branch of the diff test the height ends the same way: with a 2000 px screen
     * and a 150 px bar, params.height becomes 2000 - (150 + 180) = 1670. Any failure is only
     * logged.
     */
    private void adjustDialogHeight() {
        try {

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;


            ViewGroup.LayoutParams params = binding.lylNesScroll.getLayoutParams();
            params.height = screenHeight- getHeaderHeight();


            binding.lylNesScroll.setLayoutParams(params);

            int filterHight = getHeaderHeight();
            int diff = screenHeight - binding.lylNesScroll.getHeight();
            if( diff >= 400 ) {

                filterHight += 180;

                params.height = screenHeight - (filterHight);

                binding.lylNesScroll.setLayoutParams(params);


            } else {
                filterHight += 180;
                params.height = screenHeight-filterHight;
                binding.lylNesScroll.setLayoutParams(params);


            }



        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : setDialogWindowWidth " + ex.getMessage());
        }
    }


   /**
    * Runs on the main thread via ResponseRunnable. The target adapter is picked by comparing the
    * layout reference: the agent layout gets agentAdapter, the service layout gets
    * payServiceAdapter, and anything else gets userAdapter. A reply with RC 1 and non-empty data
    * fills the adapter. An RC of 1 with null or empty data empties it. Any other RC also empties
    * it and toasts the server's RD text. An unsuccessful or bodiless reply, or an exception,
    * empties it as well.
    */
   public void applySearchResult(Response<HelpRespData<List<UserSearch>>> resp , TextInputLayout layout_txt) {

        UserSearchAdapter adapter = userAdapter;
        List<UserSearch>srcData = new ArrayList<>();
        if(layout_txt == binding.layoutTxtUserlognameAgent){
            adapter = agentAdapter;

        } else if (layout_txt == binding.layoutTxtServiceList) {
            adapter = payServiceAdapter;
        }

        try {


            if (resp.isSuccessful() && resp.body() != null) {


                if (resp.body().getRC() == 1 ) {

                    if(resp.body().getData()==null || resp.body().getData().size()==0){
                        updateAdapter(new ArrayList<>(),adapter);
                        return;
                    }

                    srcData = resp.body().getData();

                    // Only the user and agent backing lists are replaced; a service-list reply
                    // updates the adapter but leaves payServiceList as it was.
                    if(layout_txt == binding.layoutTxtUserlognameAgent){
                        agentList  = srcData;

                    } else if (layout_txt == binding.layoutTxtUserlogname) {
                        userList = srcData;
                    }

                    updateAdapter(srcData,adapter);



                } else {
                    updateAdapter(new ArrayList<>(), adapter);
                    AppHelper.showToast(resp.body().getRD(), Toast.LENGTH_LONG);

                }





            } else {

                updateAdapter(new ArrayList<>(), adapter);
                AppHelper.showToast("لايوجد بيانات", Toast.LENGTH_LONG);
            }


        } catch (Exception ex) {
            updateAdapter(new ArrayList<>(), adapter);
            AppHelper.showToast("لايوجد بيانات   EX ", Toast.LENGTH_LONG);



        }
    }




    /**
     * Resets the fields and writes the same values into filter. Both dates go to today, the text
     * fields and filter strings to empty, and the user and agent chips and lists are removed.
     * Service, pay-code and status entries are re-marked through ChangeChecked with 1, then the
     * pay-code and status chips are drawn again. Clearing the text also fires the
     * FilterTextWatchers, which write the same empty strings.
     */
    public void clearFilters(){

       try {

           binding.txtDateFrom.setText(DateUtils.getCurrentDate());
           binding.txtDateTo.setText(DateUtils.getCurrentDate());
           filter.setDate_from(binding.txtDateFrom.getText().toString());
           filter.setDate_to(binding.txtDateTo.getText().toString());

           binding.txtNum.setText("");
           binding.txtRefId.setText("");
           binding.txtAccountUserlogname.setText("");

           filter.setNum("");
           filter.setRef_id("");
           filter.setUserlogname("");

           // Checking the toggle chip fires onCheckedChanged. When the toggle row is visible, that
           // handler switches to agent mode 2 and clears the user and agent chips and lists
           // itself.
           if (filter.getReportViewModel().getUser_name_show() == 1||
                   filter.getReportViewModel().getAgent_name_show() == 1) {
               binding.chipSearchByAgentOrUser.setChecked(true);
           }

           if (binding.chipGroupUserlogname.getChildCount() > 0)
               binding.chipGroupUserlogname.removeAllViews();

           if (binding.chipGroupUserlognameAgent.getChildCount() > 0)
               binding.chipGroupUserlognameAgent.removeAllViews();

           if (binding.chipGroupPayCode.getChildCount() > 0)
               binding.chipGroupPayCode.removeAllViews();

           // The pay-code and status chip groups are emptied here so that restoreChips below does
           // not add a second set next to the old chips.
           if (binding.chipGroupTransferStatus.getChildCount() > 0)
               binding.chipGroupTransferStatus.removeAllViews();

           // Clears agent_id_ARR and user_id_ARR along with UserSearchList and
           // User_agent_SearchList.
           filter.setAgent_id_ARR(new ArrayList<>());
           filter.setUser_id_ARR(new ArrayList<>());
           filter.setUserSearchList(new ArrayList<>());
           filter.setUser_agent_SearchList(new ArrayList<>());

           // Each list is touched only when its section is shown, the same condition under which
           // loadData built it.
           if (filter.getReportViewModel().getPay_service_show() == 1) {
               binding.chipSelectAll.setChecked(true);
               UserSearch.ChangeChecked(payServiceList,1);
               filter.setPayService_SearchList(payServiceList);
           }

           if (filter.getReportViewModel().getPay_code_show() == 1) {
               UserSearch.ChangeChecked(payCodeList,1);
               filter.setPayCode_SearchList(payCodeList);
               restoreChips(payCodeList, binding.chipGroupPayCode, binding.scrollPayCode);

           }

           if (filter.getReportViewModel().getStatus_show() == 1) {
               UserSearch.ChangeChecked(statusList,1);
               filter.setStatus_account_SearchList(statusList);
               restoreChips(statusList, binding.chipGroupTransferStatus, binding.scrollTransferStatus);

           }

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : Clear "+ex.getMessage());
        }
    }


    /**
     * Pops the activity's back stack when it has entries, unless skipBack is set. If that throws,
     * for example when getActivity returns null after detaching, the dialog is dismissed instead,
     * and a failing dismiss is ignored.
     */
    public void popFragment(){
        try{

            if(skipBack)return;

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStack();

        }
        catch (Exception e)
        {
            try {
                dismiss();
            }
            catch (Exception ex){}
        }
    }

        /**
         * Rows loaded in loadData. They are written on the worker thread and read later, after the
         * post to the main-thread handler.
         */
        List<PayServices> payServices = null;
        List<PayCode> payCodes = null;
        /**
         * Starts at -7; onResume changes it to -4 when the session user has API access.
         */
        int mode = -7;



        /**
         * Checkable pay-code and status entries. buildPayCodeList and initStatusList build them on
         * the worker thread, and restoreChips draws them as chips.
         */
        private List<UserSearch> payCodeList;
        private List<UserSearch> statusList;

        /**
         * Shared listener for the two chips wired in initView. The select-all chip sets the check
         * flag on the service entries to the new state and then opens the service dropdown 30 ms
         * later on the main looper. The user/agent toggle switches between agent mode (2, checked)
         * and user mode (1, unchecked).
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int is_checked = isChecked ? 1: 0;
            try {
                AppHelper.logMessage("Ok", " onCheckedChanged : " + this.getClass().getSimpleName());

                if (binding.chipSelectAll == buttonView) {
                    UserSearch.ChangeChecked(payServiceList, is_checked);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.txtServiceList.showDropDown();
                        }
                    }, 30);

                } else if (binding.chipSearchByAgentOrUser == buttonView ) {

                    // Acts only while the toggle row is visible, which applyVisibilityRules
                    // decides from the boss value and the search mode.
                    if(binding.lylChipSearchByAgentOrUser.getVisibility()==View.VISIBLE){

                        if (isChecked) {
                            filter.getReportViewModel().setSearchByUserOrAgent(2);
                            binding.lylSearchByUserLogNameAgent.setVisibility(View.VISIBLE);
                            binding.lylSearchByUserLogName.setVisibility(View.GONE);
                        } else {
                            filter.getReportViewModel().setSearchByUserOrAgent(1);
                            binding.lylSearchByUserLogNameAgent.setVisibility(View.GONE);
                            binding.lylSearchByUserLogName.setVisibility(View.VISIBLE);

                        }
                        ///---------Delete Chips

                        if (binding.chipGroupUserlogname.getChildCount() > 0)
                            binding.chipGroupUserlogname.removeAllViews();
                        if (binding.chipGroupUserlognameAgent.getChildCount() > 0)
                            binding.chipGroupUserlognameAgent.removeAllViews();

                        // Both selection lists are emptied along with the chips, so the filter
                        // never keeps picks made in the mode that is now hidden.
                        filter.setUserSearchList(new ArrayList<>());
                        filter.setUser_agent_SearchList(new ArrayList<>());

                    }
                }


            } catch (Exception ex) {
                AppHelper.logMessage("Ok", " EX : onCheckedChanged : " + ex.getMessage());
            }
        }

        /**
         * Runs on the worker thread from loadData. If filter already holds a non-empty pay-code
         * list, that list is adopted as is, so earlier check states survive reopening the dialog.
         * Otherwise each PayCode becomes a checked UserSearch with userid = pay_code_id, full name
         * = name and logname = flag, and the list is stored in filter. A null payCodes throws
         * inside the try and is only logged.
         */
        public void buildPayCodeList(List<PayCode> payCodes) {

            try {

                if (payCodeList == null || payCodeList.size() == 0)
                    payCodeList = new ArrayList<UserSearch>();


                if (filter.getPayCode_SearchList() != null && filter.getPayCode_SearchList().size() > 0) {

                    payCodeList = filter.getPayCode_SearchList();
                    return;
                }



                PayCode payCode;
                UserSearch user;
                for (int i = 0; i < payCodes.size(); i++) {
                    payCode = payCodes.get(i);

                    user = new UserSearch();
                    user.setUserid(payCode.getPay_code_id());
                    user.setUserfullname(payCode.getPay_code_name());
                    user.setUserlogname(payCode.getPay_code_flag());
                    user.setBoss_name("0");
                    user.setIs_checked(1);
                    payCodeList.add(user);


                }//end for

                filter.setPayCode_SearchList(payCodeList);


            } catch (Exception ex) {
                AppHelper.logMessage("Ok", "EX :  CreateCreateChipServiceList: " + ex.getMessage());
            }

        }

        /**
         * Follows the same pattern as buildPayCodeList, but for services. A saved non-empty list
         * from filter wins. Otherwise each service becomes a checked entry keyed by
         * pay_services_id, with the service name as full name and "0" as logname and boss name.
         */
        public void buildPayServiceList(List<PayServices> payServices)  {
            try {


                if (payServiceList == null || payServiceList.size() == 0)
                    payServiceList = new ArrayList<UserSearch>();


                if (filter.getPayService_SearchList() != null && filter.getPayService_SearchList().size() > 0) {

                    payServiceList = filter.getPayService_SearchList();
                    return;
                }



                PayServices payService;
                UserSearch user;
                for (int i = 0; i < payServices.size(); i++) {
                    payService = payServices.get(i);

                    user = new UserSearch();
                    user.setUserid(payService.getPay_services_id()); //==  pay_service_id
                    user.setUserfullname(payService.getService_name());
                    user.setUserlogname("0");
                    user.setBoss_name("0");
                     user.setIs_checked(1);
                    payServiceList.add(user);


                }//end for

                filter.setPayService_SearchList(payServiceList);


            } catch (Exception ex) {
                AppHelper.logMessage("Ok", "EX :  CreateCreateChipServiceList: " + ex.getMessage());
            }

        }//end create

        /**
         * Adds one filter-style chip whose tag holds id as an Integer, which both listeners read
         * back with an int cast. A close icon removes the entry from filter: by user id when the
         * chip is in the user group, by agent id for any other group. A checkable chip flips the
         * matching entry's is_checked in payCodeList or statusList, chosen by the chip's parent
         * group.
         */
        public void addChip(ChipGroup chipGroup, String name, int id, boolean closeIconVisible,
                                boolean checkabale, boolean checked) {

            try {

                Chip chip = new Chip(getContext());

                chip.setChipDrawable(ChipDrawable.createFromAttributes(getContext(), null, 0, R.style.Widget_MaterialComponents_Chip_Filter));
                chip.setText(name);
                chip.setCloseIconVisible(closeIconVisible);
                chip.setCheckable(checkabale);
                chip.setChecked(checked);
                chip.setTag(id);


                if (closeIconVisible) {
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Handle the close icon touch here
                            int id = (int) v.getTag();
                            AppHelper.logMessage("Ok",  "CreateChip : setOnCloseIconClickListener id: "+id );


                            if (chipGroup == binding.chipGroupUserlogname) {
                                UserSearch.DeleteUserByUserId(filter.getUserSearchList(), id);
                            } else  {
                                UserSearch.DeleteUserByAgentId(filter.getUser_agent_SearchList(), id);
                            }

                            chipGroup.removeView(v);
                        }


                    });
                }
                if (checkabale) {
                    chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            AppHelper.logMessage("Ok", "CreateChip : onCheckedChanged : " + isChecked  );
                            int id = (int) buttonView.getTag();
                            AppHelper.logMessage("Ok", "CreateChip : onCheckedChanged id: " + id);

                            int is_checked = isChecked ? 1: 0;

                            // restoreChips is the only caller that passes checkable as true, and
                            // it passes only the pay-code and status groups. A checkable chip in
                            // any other group would change nothing here.
                            if (buttonView.getParent() == binding.chipGroupPayCode) {
                                AppHelper.logMessage("Ok", "CreateChip : chipGroupPayCode  " );
                                UserSearch.ChangeChecked(payCodeList, id,is_checked);
                                filter.setPayCode_SearchList(payCodeList);

                            } else if (buttonView.getParent() == binding.chipGroupTransferStatus) {
                                AppHelper.logMessage("Ok", "CreateChip : chipGroupTransferStatus "    );

                                UserSearch.ChangeChecked(statusList, id,is_checked);
                                filter.setStatus_account_SearchList(statusList);
                            }

                        }
                    });


                }


                ToggleGroupHelper.getInstance().applyChipColors(getContext(),chip,R.color.colorWhite);
                chipGroup.addView(chip);



            } catch (Exception ex) {

                AppHelper.logMessage("Ok", "EX : CreateChip : "   + ex.getMessage());
            }



        }//end CreateCreateChip

        /**
         * Appends one chip per entry, labelled with the full name, with no close icon, checkable
         * and checked when is_checked is 1, then scrolls the row to its end. Existing chips stay,
         * which is why clearFilters empties the group before calling this again.
         */
        public void restoreChips(List<UserSearch> users, ChipGroup chipGroup, HorizontalScrollView scrollView )   {

            try {




                String userLogName;
                UserSearch user;
                int id;
                boolean is_checked = false;

                for (int i = 0; i < users.size(); i++) {
                    user = users.get(i);

                    id = user.getUserid();
                    userLogName = user.getUserfullname();
                    is_checked = user.getIs_checked()==1;


                    addChip(chipGroup, userLogName, id, false,
                            true, is_checked);

                }


                AppHelper.scrollToEnd(scrollView);

            } catch (Exception ex) {
                AppHelper.logMessage("Ok", "EX :  CreateCreateChipServiceList: " + ex.getMessage());
            }

        }

    /**
     * Returns the button bar's measured height. It is 0 before the view has been measured, and 0
     * on any exception. adjustDialogHeight reads it during onResume.
     */
    public  int getHeaderHeight() {
        try {

            ViewGroup.LayoutParams layoutParams = binding.lylBtnPay.getLayoutParams();
            int width = binding.lylBtnPay.getMeasuredWidth();
            int height = binding.lylBtnPay.getMeasuredHeight();
            return  height;

        } catch (Exception ex) {

        }

        return 0;
    }

        /**
         * Reads all pay codes ordered by id. The where text becomes " 1 > 0  order by pay_code_id
         * ASC": the always-true condition gives the ORDER BY clause something to follow, and there
         * are no bind arguments. Any exception yields the empty list created up front.
         */
        public List<PayCode> loadPayCodes() {

            List<PayCode> payCodes = new ArrayList<PayCode>();
            String whereCond = "";
            String OrderBy = "";

            whereCond += " 1 > 0 ";

            OrderBy += " order by pay_code_id ASC";
            whereCond += OrderBy;


            String[] selectionArgs = {};
            try {
                payCodes = PayCode.getInstance().GetPayCode(whereCond,selectionArgs);
            } catch (Exception ex) {

            }
            return payCodes;
        }//end getPaycode

        /**
         * Reads services with pay_type bound to "1", ordered by company_id then
         * pay_services_index, giving the text "pay_type =?  order by company_id,pay_services_index
         * ASC". An exception returns an empty list, so the caller sees zero services rather than a
         * failure.
         */
        public List<PayServices>  loadPayServices() {

            List<PayServices> payServices = new ArrayList<PayServices>();
            String whereCond = "";
            String OrderBy = "";

            whereCond += "pay_type =? ";


                OrderBy += " order by company_id,pay_services_index ASC";


            whereCond += OrderBy;


            String[] selectionArgs = {"1"};
            try {
                payServices = PayServices.getInstance().GetPayServices( whereCond, selectionArgs);
            } catch (Exception ex) {

            }

            return payServices;
        }







        /**
         * Reuses a saved non-empty status list from filter. Otherwise it builds two checked
         * entries with ids 1 and 3, using the same label as both logname and full name, and stores
         * the list in filter. These ids become the status chips' tags, which the chip check
         * listener passes back to ChangeChecked.
         */
        public void initStatusList(){
            if (filter.getStatus_account_SearchList() != null && filter.getStatus_account_SearchList().size() > 0) {

                statusList = filter.getStatus_account_SearchList();
                return;
            }
            statusList = new ArrayList<>();
            UserSearch user = new UserSearch();
            user.setIs_checked(1);
            user.setUserid(1);
            user.setUserlogname("فعال");
            user.setUserfullname("فعال");

            UserSearch user2 = new UserSearch();
            user2.setIs_checked(1);
            user2.setUserid(3);
            user2.setUserlogname("ملغي");
            user2.setUserfullname("ملغي");

            statusList.add(user);
            statusList.add(user2);


            filter.setStatus_account_SearchList(statusList);

        }
       /**
        * Opens a bottom-sheet picker showing day, month and year only, capped at
        * DateUtils.getDateLimit(), titled with the field's hint and starting at the date parsed
        * from the field. The chosen day is written back as yyyy-MM-dd with Locale.US digits. The
        * field's tag decides the target: tag 1 sets date_from, any other tag sets date_to. Any
        * error while building the dialog, such as a missing hint, shows a toast instead.
        */
       public void showDatePicker(Context context,TextInputLayout layoutTextField) {
                SimpleDateFormat dateFormat;
                Date dateSelect = null;
                try {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // dateSelect stays null when the field text does not parse, and is handed to
                    // defaultDate as it is.
                    dateSelect = DateUtils.parseDate(layoutTextField.getEditText().getText().toString());
                    Calendar  calendar = Calendar.getInstance();
                    if(dateSelect!=null){
                        calendar.setTime(dateSelect);


                    }

                    // Arabic locale with Yemen as the region, used for the picker's month and day
                    // names.
                    Locale locale = new Locale("ar","YE");


                    new SingleDateAndTimePickerDialog.Builder(context)
                            .bottomSheet()
                            .maxDateRange(DateUtils.getDateLimit())
                            .curved()
                            .focusable()
                            .displayMinutes(false)
                            .displayHours(false)
                            .displayDays(false)
                            .customLocale(locale)




                            .displayMonth(true)
                            .displayYears(true)
                            .defaultDate(dateSelect)
                            .displayDaysOfMonth(true)

                            .displayMonthNumbers(true)
                            .todayText("اليوم")
                            .mainColor(getResources().getColor(R.color.colorBlack))
                            .titleTextColor(getResources().getColor(R.color.colorWhite))
                            .title(layoutTextField.getHint().toString())
                            .backgroundColor(getResources().getColor(R.color.colorWhite))
                            .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                @Override
                                public void onDisplayed(SingleDateAndTimePicker picker) {
                                    AppHelper.logMessage("Ok", " onDisplayed");

                                }
                            })
                            .listener(new SingleDateAndTimePickerDialog.Listener() {
                                @Override
                                public void onDateSelected(Date passeddate) {

                                    try {
                                        AppHelper.logMessage("Ok", " onDateSelected : ");
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(passeddate);

                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH);
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                                        // The calendar is rebuilt from year, month and day only.
                                        // Calendar.MONTH is zero-based and set uses the same base,
                                        // so a pick in the fifth month gives month 4 and formats
                                        // as -05-.
                                        calendar = Calendar.getInstance();
                                        calendar.set(year,month,day);
                                        layoutTextField.getEditText().setText(dateFormat.format(calendar.getTime()));


                                        AppHelper.logMessage("Ok", " onDateSelected year: " + year);
                                        AppHelper.logMessage("Ok", " onDateSelected month: " + month);
                                        AppHelper.logMessage("Ok", " onDateSelected day: " + day);

                                        // tag 1 marks the "from" field, anything else the "to" field
                                        if((int)layoutTextField.getTag()==1)
                                            filter.setDate_from(layoutTextField.getEditText().getText().toString());
                                        else
                                            filter.setDate_to(layoutTextField.getEditText().getText().toString());

                                    } catch (Exception ex) {
                                        AppHelper.showToast("خطأ في تحديد التاريخ", Toast.LENGTH_LONG);

                                    }

                                }
                            })
                            .display();

                } catch (Exception ex) {
                    AppHelper.showToast("خطأ في عرض التاريخ", Toast.LENGTH_LONG);
                }


        }





        /**
         * Synchronized on the fragment, so the run-state check and thread restart happen as one
         * step for callers of this method. Run state 0 starts the existing thread and state 2
         * replaces it with a new one, each followed by a 20 ms pause before worker.handler is
         * read. The query goes in a one-entry map under "search" inside a SearchTask, which keeps
         * the field so the reply reaches the right adapter.
         */
        public synchronized void requestSearch(OfferReq search,TextInputLayout layout_txt) {
            try {

                // 0: worker not started yet, 2: worker was stopped and needs a new thread
                if(worker.getRunState()==0){
                    worker.start();
                    AppHelper.sleepQuietly(20);
                }else if(worker.getRunState()==2) {
                    worker = new LooperThread();
                    worker.start();
                    AppHelper.sleepQuietly(20);

                }


                Map<String, Object> user = new HashMap<String, Object>();
                user.put("search", search.getSearch());


                worker.handler.post(new SearchTask(this,layout_txt,user));

            } catch (Exception ex) {
                AppHelper.logMessage("Ok", " SearchTwo EX: " + ex.getMessage());

            }
        }


    /**
     * Copies saved values from filter into the fields and rebuilds the user and agent chips. It
     * tags the date layouts 1 and 2 for showDatePicker, fills both dates with today, then lets
     * saved dates override them. A missing date is written back, so filter ends with both dates
     * set. Null or empty chip lists are replaced with new empty lists, which the adapter click
     * handlers rely on when they call add.
     */
    public void restoreFilterData() {

        try {

            binding.layoutTxtDateFrom.setTag(1);
            binding.layoutTxtDateTo.setTag(2);

            binding.txtDateFrom.setText(DateUtils.getCurrentDate());
            binding.txtDateTo.setText(DateUtils.getCurrentDate());

            //SetNum
            if (filter.getNum() != null)
                binding.txtNum.setText(filter.getNum());

            //SetUserLogName
            if (filter.getUserlogname() != null)
                binding.txtAccountUserlogname.setText(filter.getUserlogname());

            //SetREfId
            if (filter.getRef_id() != null)
                binding.txtRefId.setText(filter.getRef_id());



            ///Date From
            if (filter.getDate_from()!= null)
                binding.txtDateFrom.setText(filter.getDate_from());
            else
                filter.setDate_from(binding.txtDateFrom.getText().toString());
            ///Date To
            if (filter.getDate_to() != null)
                binding.txtDateTo.setText(filter.getDate_to());
            else
                filter.setDate_to(binding.txtDateTo.getText().toString());



            List<UserSearch> userSearchList;
            List<UserSearch> userAgentSearchList;

            UserSearch userSearch;
            UserSearch userAgentSearch;


                //Restore List Search
            userSearchList = filter.getUserSearchList();
            userAgentSearchList = filter.getUser_agent_SearchList();

            // User chips are keyed by user id and agent chips by agent id, which is what their
            // close icons delete by.
            if(userSearchList!=null && filter.getUserSearchList().size()>0){
                 int size = filter.getUserSearchList().size();
                if(size>0) {
                    for(int i=0; i<filter.getUserSearchList().size();i++){
                        userSearch =    filter.getUserSearchList().get(i);
                        addChip(binding.chipGroupUserlogname,userSearch.getUserlogname(),userSearch.getUserid(),true,false,false);
                    }}
            }else {
                filter.setUserSearchList(new ArrayList<>());}




            if(userAgentSearchList!=null && filter.getUser_agent_SearchList().size()>0){

                int size = filter.getUser_agent_SearchList().size();
                if(size>0) {
                    for(int i=0; i<filter.getUser_agent_SearchList().size();i++){
                        userAgentSearch = filter.getUser_agent_SearchList().get(i);
                        addChip(binding.chipGroupUserlognameAgent, userAgentSearch.getUserlogname(), userAgentSearch.getAgent_id(), true, false, false);
                    }

                }
            } else {
                filter.setUser_agent_SearchList(new ArrayList<UserSearch>());}


        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX :SetDataFilterAfterShow  " + ex.getMessage());
        }

    }
    /**
     * Hides every optional section, then reopens each one whose show flag in the report view model
     * is 1. The reference-id field also needs API access. The free-text account field stays hidden
     * once a search mode (1 or 2) or a name-show flag is set. When the user's boss value is above
     * 0, the name-show flags reveal the user or agent fields directly, and with both flags on it
     * returns before the toggle row is considered. Exceptions are swallowed.
     */
    public void applyVisibilityRules(){
        try {
            binding.lylSearchByNum.setVisibility(View.GONE);
            binding.lylSearchByRefId.setVisibility(View.GONE);
            binding.lylServiceList.setVisibility(View.GONE);
            binding.lylPayCode.setVisibility(View.GONE);
            binding.lylAccountUserlogname.setVisibility(View.GONE);
            binding.lylSearchByUserLogName.setVisibility(View.GONE);
            binding.lylSearchByUserLogNameAgent.setVisibility(View.GONE);
            binding.lylChipSearchByAgentOrUser.setVisibility(View.GONE);
            binding.lylTransferStatus.setVisibility(View.GONE);




            if(filter.getReportViewModel().getStatus_show()==1)
                binding.lylTransferStatus.setVisibility(View.VISIBLE);

            if (currentUser.getApi_allowed() == 1 && filter.getReportViewModel().getRef_id_show()==1) {
                binding.lylSearchByRefId.setVisibility(View.VISIBLE);

            }

            if (filter.getReportViewModel().getNum_show()==1) {
                binding.lylSearchByNum.setVisibility(View.VISIBLE);
            }

            if (filter.getReportViewModel().getPay_service_show() == 1) {
                binding.lylServiceList.setVisibility(View.VISIBLE);

            }

            if (filter.getReportViewModel().getPay_code_show() == 1) {
                binding.lylPayCode.setVisibility(View.VISIBLE);

            }


            if (filter.getReportViewModel().getUserlogname_show() == 1) {
                binding.lylAccountUserlogname.setVisibility(View.VISIBLE);

                if (filter.getReportViewModel().getSearchByUserOrAgent() == 1 ||
                        filter.getReportViewModel().getSearchByUserOrAgent() == 2) {
                    binding.lylAccountUserlogname.setVisibility(View.GONE);
                }

                if(filter.getReportViewModel().getUser_name_show() == 1 ||
                        filter.getReportViewModel().getAgent_name_show() == 1 )
                {
                    binding.lylAccountUserlogname.setVisibility(View.GONE);
                }
            }

            if(currentUser.getBoss()>0) {

                AppHelper.logMessage("Ok", "getUser_name_show : " +  filter.getReportViewModel().getUser_name_show());
                AppHelper.logMessage("Ok", "getAgent_name_show : " +  filter.getReportViewModel().getAgent_name_show());
                AppHelper.logMessage("Ok", "  getSearchByUserOrAgent: " +  filter.getReportViewModel().getSearchByUserOrAgent());

                if(filter.getReportViewModel().getUser_name_show() == 1 ||
                        filter.getReportViewModel().getAgent_name_show() == 1 )
                {
                    if(filter.getReportViewModel().getUser_name_show() == 1)
                        binding.lylSearchByUserLogName.setVisibility(View.VISIBLE);

                    if(filter.getReportViewModel().getAgent_name_show() == 1)
                        binding.lylSearchByUserLogNameAgent.setVisibility(View.VISIBLE);

                    if(filter.getReportViewModel().getUser_name_show() == 1 &&
                            filter.getReportViewModel().getAgent_name_show() == 1)
                    {
                        AppHelper.logMessage("Ok", "return ");

                        return;
                    }

                }


                // Example: user_name_show 1, agent_name_show 0 and mode 2 first shows the user
                // field. This branch then shows the toggle row checked, shows the agent field and
                // hides the user field again. setChecked fires no listener here, because initView
                // attaches it later.
                if (filter.getReportViewModel().getSearchByUserOrAgent() == 2) {
                    binding.lylChipSearchByAgentOrUser.setVisibility(View.VISIBLE);
                    binding.chipSearchByAgentOrUser.setChecked(true);
                    binding.lylSearchByUserLogNameAgent.setVisibility(View.VISIBLE);
                    binding.lylSearchByUserLogName.setVisibility(View.GONE);

                } else if (filter.getReportViewModel().getSearchByUserOrAgent() == 1) {
                    binding.lylChipSearchByAgentOrUser.setVisibility(View.VISIBLE);
                    binding.chipSearchByAgentOrUser.setChecked(false);
                    binding.lylSearchByUserLogNameAgent.setVisibility(View.GONE);
                    binding.lylSearchByUserLogName.setVisibility(View.VISIBLE);

                }


            }
        } catch (Exception ex) {

        }
    }


    /**
     * Builds the user dropdown over a fresh empty list. Picking a row clears the typed text and
     * closes the dropdown. Unless filter already has that user id, it also adds the user to filter
     * and draws a removable chip keyed by user id.
     */
    public void  initUserAdapter(){
        try {
            userList = new ArrayList<UserSearch>();
            userAdapter = new UserSearchAdapter(getContext(), userList);
            binding.txtUserlogname.setAdapter(userAdapter);


            userAdapter.setItemClickListener(new UserSearchAdapter.OnUserClickListener() {
                @Override
                public void onUserClick(View itemView, UserSearch user, int position) {
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick position : " + position);
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick Userlogname : " + user.getUserlogname());
                    binding.txtUserlogname.setText("");
                    binding.txtUserlogname.dismissDropDown();

                    if(!UserSearch.IsExistByUserId(filter.getUserSearchList(), user.getUserid())) {
                        filter.getUserSearchList().add(user);
                        addChip(binding.chipGroupUserlogname, user.getUserlogname(), user.getUserid(), true, false, false);
                    }



                }});






        }
        catch (Exception ex) {

        }
    }
    /**
     * Called only when pay_service_show is 1, the same condition under which loadData built
     * payServiceList. Threshold 0 lets the dropdown open with no typed text. Tapping a row's check
     * flips its is_checked and check icon, puts the entry back at the same position and stores the
     * list in filter.
     */
    public void  initServiceAdapter(){
       try {
            binding.txtServiceList.setCompletionHint("تحديد الخدمة");
            binding.txtServiceList.setThreshold(0);
            payServiceAdapter = new UserSearchAdapter(getContext(), payServiceList);
            binding.txtServiceList.setAdapter(payServiceAdapter);
            payServiceAdapter.setCheckListener(new UserSearchAdapter.OnUserCheckListener() {
                @Override
                public void onUserChecked(View itemView, UserSearch user, AppCompatImageView btnCheck, int position) {
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick position : " + position);
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick Userlogname : " + user.getUserlogname());

                    if (user.getIs_checked() == 1) {
                        user.setIs_checked(0);
                            btnCheck.setVisibility(View.GONE);
                    } else {
                        user.setIs_checked(1);
                        btnCheck.setVisibility(View.VISIBLE);
                    }

                    payServiceList.remove(position);
                    payServiceList.add(position, user);
                    filter.setPayService_SearchList(payServiceList);


                }
            });
        }
        catch (Exception ex) {
            AppHelper. logMessage("Ok","initialAdapter EX : "+ex.getMessage());

        }
    }
    /**
     * Agent counterpart of initUserAdapter; duplicates are detected and chips keyed by agent id
     * instead of user id.
     */
    public void  initAgentAdapter(){
        try {
            agentList = new ArrayList<UserSearch>();
            agentAdapter = new UserSearchAdapter(getContext(), agentList);
            binding.txtUserlognameAgent.setAdapter(agentAdapter);
            agentAdapter.setItemClickListener(new UserSearchAdapter.OnUserClickListener() {
                @Override
                public void onUserClick(View itemView, UserSearch user, int position) {
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick position : " + position);
                    AppHelper.logMessage("Ok", "initialAdapter onItemClick Userlogname : " + user.getUserlogname());

                    binding.txtUserlognameAgent.setText("");
                    binding.txtUserlognameAgent.dismissDropDown();


                    if(!UserSearch.IsExistByAgentId(filter.getUser_agent_SearchList(), user.getAgent_id())) {
                        filter.getUser_agent_SearchList().add(user);
                        addChip(binding.chipGroupUserlognameAgent, user.getUserlogname(), user.getAgent_id(), true, false, false);
                    }


                }});



        }
        catch (Exception ex) {

        }
    }

    /**
     * Makes sure the worker thread is running, then loads lists on it: services (with
     * count_pay_service), pay codes and statuses, each only when its show flag is 1. It then posts
     * back to the main-thread handler to draw the pay-code and status chips and call initView. As
     * a result, listeners and saved values are wired only after the lists exist.
     */
    public void loadData(){



        try {


            // 0: worker not started yet, 2: worker was stopped and needs a new thread
            if (worker.getRunState() == 0) {
                worker.start();
                AppHelper.sleepQuietly(20);
            } else if (worker.getRunState() == 2) {
                worker = new LooperThread();
                AppHelper.sleepQuietly(20);
                worker.start();

            }


            worker.handler.post(new Runnable() {
                @Override
                public void run() {

                    if (filter.getReportViewModel().getPay_service_show() == 1) {
                        payServices =     loadPayServices();

                        buildPayServiceList(payServices);
                        // count_pay_service records how many services were loaded, not how many
                        // are checked.
                        filter.setCount_pay_service(payServices.size());

                    }

                    if (filter.getReportViewModel().getPay_code_show() == 1) {
                        payCodes = loadPayCodes();

                        buildPayCodeList(payCodes);
                    }

                    if (filter.getReportViewModel().getStatus_show() == 1) {
                        initStatusList();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (filter.getReportViewModel().getPay_code_show() == 1) {
                                restoreChips(payCodeList, binding.chipGroupPayCode, binding.scrollPayCode);

                            }

                            if (filter.getReportViewModel().getStatus_show() == 1) {
                                restoreChips(statusList, binding.chipGroupTransferStatus, binding.scrollTransferStatus);
                            }


                            initView();
                        }

                    });


                }
            });






        } catch (Exception ex) {

        }


    }


    /**
     * Wires the buttons, listeners and pickers once the lists exist. chipSelectAll is checked
     * before its listener is attached, so onCheckedChanged does not fire. Likewise,
     * restoreFilterData fills the fields before the text watchers are added, so restoring values
     * starts no searches.
     */
    public void initView(){
         try {

             binding.chipSelectAll.setChecked(true);
             binding.btnClose.setOnClickListener(this);
             binding.btnOk.setOnClickListener(this);
             binding.btnCancel.setOnClickListener(this);
             binding.btnClear.setOnClickListener(this);

             binding.txtDateFrom.setOnClickListener(this);
             binding.txtDateTo.setOnClickListener(this);

             binding.txtDateFrom.setEnabled(false);
             binding.txtDateTo.setEnabled(false);


             restoreFilterData();


             // restoreFilterData runs first, so the user and agent lists in filter are non-null
             // before these click handlers add to them.
             initUserAdapter();
             initAgentAdapter();

             if(filter.getReportViewModel().getPay_service_show()==1)
             initServiceAdapter();


             binding.txtNum.addTextChangedListener(new FilterTextWatcher(binding.layoutTxtNum));
             binding.txtUserlogname.addTextChangedListener(new FilterTextWatcher(binding.layoutTxtUserlogname));
             binding.txtUserlognameAgent.addTextChangedListener(new FilterTextWatcher(binding.layoutTxtUserlognameAgent));
             binding.txtRefId.addTextChangedListener(new FilterTextWatcher(binding.layoutRefId));
             binding.txtAccountUserlogname.addTextChangedListener(new FilterTextWatcher(binding.layoutAccountUserlogname));

             binding.chipSelectAll.setOnCheckedChangeListener(this);
             binding.chipSearchByAgentOrUser.setOnCheckedChangeListener(this);


           binding.layoutTxtDateTo.setEndIconOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   showDatePicker(getContext(),binding.layoutTxtDateTo);
               }
           });
           binding.layoutTxtDateFrom.setEndIconOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   showDatePicker(getContext(),binding.layoutTxtDateFrom);

               }
           });


        } catch (Exception ex) {

           AppHelper. logMessage("Ok","initialView EX : "+ex.getMessage());
        }

    }



    /**
     * Close pops the back stack and reports onPrimaryAction, unless skipBack is set; if that fails
     * the dialog is dismissed. Cancel reports onPrimaryAction without popping. OK reports
     * onSecondaryAction. Clear resets the fields with clearFilters before onClearAction.
     */
    @Override
    public void onClick(View v) {

        try {
            if (v == binding.btnClose) {
                try {
                    if(skipBack)return;

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager.getBackStackEntryCount() > 0)
                        fragmentManager.popBackStack();

                    if (listener != null) {
                        listener.onPrimaryAction(v,filter);
                    }
                }
                catch (Exception e)
                {
                    dismiss();
                }

            } else if (v == binding.btnOk) {

                if (listener != null) {
                    listener.onSecondaryAction(v, filter);
                }

            } else if (v == binding.btnCancel) {
                if (listener != null) {
                    listener.onPrimaryAction(v,filter);
                }

            } else if (v == binding.btnClear) {
                clearFilters();
                if (listener != null) {
                    listener.onClearAction(v, filter);
                }

            }else if (v ==  binding.txtDateFrom) {
                // the date pickers open from the end icons of the date fields
            }
            else if (v ==  binding.txtDateTo) {
            }
        } catch (Exception ex) {

        }

    }//end onclick

    /**
     * Picks up the filter passed to newInstance; without arguments, filter stays null until
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        isActive = true;

        if (getArguments() != null) {
            filter = (ReportTransFilter) getArguments().getSerializable("renew");

        }


    }

    /**
     * A binding kept from an earlier call is returned as is, so the setup below runs once per
     * fragment instance. The handler is created here on the main thread. Then the session user is
     * read, section visibility is applied and loadData starts, which finishes setup
     * asynchronously.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        isActive = true;
        if (binding != null)
            return binding.getRoot();

        // filter is still null here when newInstance got no filter; an empty one is made so each
        // later step can use it.
        binding = DialogReportFiltersBinding.inflate(inflater, container, false);
        if(filter==null){
            AppHelper.logMessage("Ok","onCreateView _transFilter == null : " );
            filter = new ReportTransFilter();}

        try {


            handler = new Handler();
            worker = new LooperThread();


            sessionHelper = new SessionPrefs(getContext());
            currentUser = sessionHelper.getUser();

            applyVisibilityRules();
            loadData();

        } catch (Exception ex) {

        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppHelper.logMessage("Ok", " onDestroy : " + this.getClass().getSimpleName());
        isActive = false;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AppHelper.logMessage("Ok", " onDismiss : " + this.getClass().getSimpleName());
        isActive = false;
    }


    /**
     * Sets mode to -4 for API users and resizes the scroll area once a binding exists. Errors,
     * including a null session user, are ignored.
     */
    @Override
    public void onResume() {

        super.onResume();

        try {
            isActive=true;

            if(currentUser.getApi_allowed()==1) {
                mode = -4;

            }
            if(binding!=null) {
                adjustDialogHeight();

            }

        } catch (Exception ex) {

        }



    }

    /**
     * Stops the worker's looper with quitSafely, which needs API 18, and only when the worker is
     * running. It then marks the worker state 2 so the next loadData or requestSearch starts a new
     * thread. On older versions the thread is left running.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            isActive = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // 1: worker running, 2: worker stopped
                if (worker != null && worker.getRunState() == 1) {
                    worker.looper.quitSafely();
                    worker.setRunState(2);
                }

            }
        } catch (Exception ex) {

        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Attached to five fields. The number, reference-id and account-name fields only copy their
     * text into filter, as an empty string when cleared. In the user and agent fields, each
     * non-empty change posts a remote search. The text is read from the layout's EditText rather
     * than from s.
     */
    class FilterTextWatcher implements TextWatcher {

        TextInputLayout layout_txt;

        public FilterTextWatcher( TextInputLayout layout_txt ) {

            this.layout_txt = layout_txt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s,int start, int before, int count) {

            try {


                String query = layout_txt.getEditText().getText().toString();
                AppHelper.logMessage("Ok","NUM : "+query);

                // Returning here keeps these three plain-text fields from ever starting a remote
                // search.
                if(layout_txt==binding.layoutTxtNum){
                    filter.setNum("");
                    filter.setNum("");
                    if(query.length()>0) {
                        filter.setNum(query);
                    }

                    return;

                } else if (layout_txt==binding.layoutRefId) {
                    filter.setRef_id("");
                    if(query.length()>0) {
                        filter.setRef_id(query);
                     }

                    return;
                } else if (layout_txt==binding.layoutAccountUserlogname) {
                    filter.setUserlogname("");
                    if(query.length()>0) {
                        filter.setUserlogname(query);
                    }

                    return;
                }




                // Any remaining change with at least one character starts a search. Clearing the
                // field sends nothing, so the dropdown keeps its last results.
                if (query.length() > 0 && layout_txt !=  binding.layoutTxtServiceList) {

                    OfferReq offRe = new OfferReq();
                    offRe.setSearch(query);
                    requestSearch(offRe,layout_txt);
                }
            } catch (Exception ex) {
                AppHelper.logMessage("Ok", " EX : onTextChanged : " + ex.getMessage());
            }

        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Button callbacks, each passed the clicked view and the shared filter: primary for Close and
     * Cancel, secondary for OK, and clear after Clear has reset the fields.
     */
    public interface FilterListener {

         void onPrimaryAction(View view,ReportTransFilter _transFilter);

        void onSecondaryAction(View view,ReportTransFilter _transFilter);

        void onClearAction(View view,ReportTransFilter _transFilter);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the adapter's rows with users in order, appending each at the current count, then
     * hands the same list to setUsers and refreshes. A null list leaves the rows empty.
     */
    public void updateAdapter(List<UserSearch> users, UserSearchAdapter adapter)  {
        try {
            adapter.clear();
            if(users!=null) {
                for (UserSearch user : users) {
                    adapter.insert(user, adapter.getCount());
                }
            }
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();

        } catch (Exception ex) {
                AppHelper.logMessage("Ok", "EX : updatedData : "+ex.getMessage()  );

        }
    }

}
