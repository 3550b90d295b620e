/*
 * Builds the list of reports a user may open, grouped under section headers. GetReport supplies a
 * fixed offline catalogue, GetData keeps the active entries whose user-type, role and boss
 * restrictions match the given User, and ProcessData turns the result into a flat list of
 * SectionItem headers, each followed by its reports sorted by index. The class also holds the
 * column-name constants and the CREATE TABLE statement for the ReportViewSetting table, and it is
 * itself the IReport row type placed in that flat list.
 */
package sydevik.drim2.model_data.report;

import android.database.sqlite.SQLiteDatabase;

import sydevik.drim2.model.IReport;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model_data.AccountsUsers.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.helper.AppHelper;
import app.helper.ListMatcher;
import app.helper.SessionPrefs;

/**
 * Each instance is one report entry. The same object is also the entry point for GetData and
 * ProcessData, so callers often build an empty one through getInstance just to call them.
 */
public class ReportViewModel  extends ReportSetting implements IReport {

    /**
     * Marked transient so Java serialization skips the database handle.
     */
    protected transient SQLiteDatabase db;

    // Table name
    public static final String TABLE_NAME = "ReportViewSetting";


    public int id;
    public String title,sub_title;
    /**
     * boss holds a '#'-separated id list such as "1#2#3", passed to ListMatcher.matchesIdList
     * against the user's boss id. An empty or null value means no boss restriction.
     */
    public String nameGroup,boss;
    /**
     * Sort key within a group. SortDate orders ascending on it, so separate groups may reuse the
     * same values.
     */
    public int index;
    /**
     * Optional restrictions checked in GetData. A non-empty userType makes roles and boss checks
     * apply as well.
     */
    public String userType,roles;
    /**
     * Only entries equal to 1 survive GetData. Any other value, including the default 0 left by
     * the constructors, hides the report.
     */
    public int is_active;
    /**
     * One of the RPT_TYPE_* codes below. An entry that never sets it keeps 0, as Report_bal does.
     */
    public int rpt_type;

    public static final String CH_REPORT_LIST_ONLINE="ch_report_list_online";

    public static final int RPT_TYPE_OPS=1;
    public static final int RPT_TYPE_OPS_TOTAL=2;
    public static final int RPT_TYPE_ACCOUNT=3;
    public static final int RPT_TYPE_ACCOUNT_TRANSFER=4;
    public static final String RPT_LENGTH_INITIAL = "length_initial";
    /**
     * Preference key read by GetData. Any stored value other than 1 selects the offline catalogue
     * from GetReport.
     */
    public static final String IS_REPORT_LIST_ONLINE = "is_report_list_online";
    /**
     * Column names used by createTable. Several also match setter names on this object.
     */
    public static final String RPT_ROLES = "roles";
    public static final String RPT_BOSS = "boss";
    public static final String RPT_INDEX = "index";
    public static final String RPT_TITLE = "title";
    public static final String RPT_NAME_GROUP = "nameGroup";
    public static final String RPT_RPT_TYPE = "rpt_type";
    public static final String RPT_OPR = "opr";
    public static final String RPT_USER_TYPE = "userType";
    public static final String RPT_CLASS_NAME = "class_name";
    public static final String RPT_USER_NAME_SHOW = "user_name_show";
    public static final String RPT_SHOW_FILTER_AFTER_OPEN = "show_filter_after_open";
    public static final String RPT_SEARCH_BY_USER_OR_AGENT = "SearchByUserOrAgent";
    public static final String RPT_NUM_SHOW = "num_show";
    public static final String RPT_ID = "id";
    public static final String RPT_USERLOGNAME_SHOW = "userlogname_show";
    public static final String RPT_SUB_TITLE = "sub_title";
    public static final String RPT_PAY_CODE_SHOW = "pay_code_show";
    public static final String RPT_REF_ID_SHOW = "ref_id_show";
    public static final String RPT_PAY_SERVICE_SHOW = "pay_service_show";
    public static final String RPT_AGENTNAME_SHOW = "agent_name_show";

    /**
     * Group labels. ProcessData groups by exact string equality, so the literals passed to the
     * constructors in GetReport must match these character for character to land in the same
     * section.
     */
    public static final String GROUP_REP_ACCOUNTS = "تقارير الحسابات";
    public static final String GROUP_REP_OPS = "تقارير المبيعات والتحصيلات";
    public static final String GROUP_REP_OPD = "تقارير الطلبات";
    /**
     * Sub-title values. Each catalogue entry sets one of them, TITLE_SUM for totals and
     * TITLE_DETAIL for line-by-line reports.
     */
    public static final String TITLE_SUM = "تقرير إجمالي";
    public static final String TITLE_DETAIL = "تقرير تفصيلي";

    public ReportViewModel() {
    }

    /**
     * Returns a new object on every call, not a shared instance.
     */
    public static ReportViewModel getInstance() {
        return new ReportViewModel();
    }
    /**
     * Sets only these six fields. Every other field keeps its Java default, so is_active is 0
     * until set and the entry would be filtered out by GetData.
     */
    public ReportViewModel(int id, int index,String opr,String title,String nameGroup,String boss) {

        this.id=id;
        this.index=index;
        this.opr=opr;
        this.title=title;
        this.nameGroup=nameGroup;
        this.boss=boss;
    }

    /**
     * Builds a single standalone entry with id 1 and the all_trans_api operation. It is separate
     * from GetReport's id 1 entry, differing in title, in show_filter_after_open (0 here, 1 there)
     * and in its sub-title being set before the filter flags.
     */
    public static ReportViewModel GetAllTransReportSetting(){
        ReportViewModel report =new ReportViewModel(1,0,"all_trans_api","جميع العمليات","تقارير المبيعات والتحصيلات","");
        report.setClass_name(1);
        report.setAgent_name_show(0);
        report.setUser_name_show(0);
        report.setPay_code_show(1);
        report.setPay_service_show(1);
        report.setLength_initial(30);
        report.setNum_show(1);
        report.setRef_id_show(1);
        report.setSub_title(ReportViewModel.TITLE_DETAIL);
        report.setShow_filter_after_open(0);
        report.setSearchByUserOrAgent(0);
        report.setRpt_type(ReportViewModel.RPT_TYPE_OPS);
        report.setIs_active(1);

        return report;
    }

    /**
     * Returns the visible reports for the user in catalogue order. When the online flag equals 1
     * nothing is loaded in this method, so the result is empty. Any exception inside the try is
     * logged and the entries collected so far are returned.
     */
    public List<ReportViewModel> GetData(SessionPrefs sessionPrefs, User user){
        List<ReportViewModel> Data= new ArrayList<>();
        List<ReportViewModel> listReport= new ArrayList<>();
        // These reads happen before the try block, so an exception here reaches the caller instead
        // of being logged.
        int userBoss=user.getBoss();
        String userRole=user.getUserroles();
        String userType=user.getUsertype();
        try {
            if (sessionPrefs.getInt(ReportViewModel.IS_REPORT_LIST_ONLINE)!=1){
                //تقارير الاوفلاين
                listReport=GetReport();
            }

            // Restrictions are checked in order of precedence. A non-empty userType requires user
            // type, role and boss all to match. Otherwise a non-empty roles requires role and boss
            // to match. Otherwise a non-empty boss requires only the boss to match. An entry with
            // none of them is shown to everyone.
            for (int i = 0;i<listReport.size();i++){
                if (listReport.get(i).getIs_active()==1){
                    //تحقق من نوع المستخدم
                    if (listReport.get(i).getUserType()!=null && !listReport.get(i).getUserType().isEmpty()) {
                        String tUserType = listReport.get(i).getUserType();
                        String tRoles = listReport.get(i).getRoles();
                        String tBoss = listReport.get(i).getBoss();

                        // Example: op_admin_agent has userType "user" and boss "1#2#3", so it is
                        // kept only if all three ListMatcher calls return true for this user.
                        if (ListMatcher.getInstance().matchesAnyOrEmpty(userType,tUserType)
                                && ListMatcher.getInstance().matchesAny(userRole, tRoles)
                                && ListMatcher.getInstance().matchesIdList(userBoss, tBoss)) {
                            Data.add(listReport.get(i));
                        }


                    }else if (listReport.get(i).getRoles()!=null && !listReport.get(i).getRoles().isEmpty()) {
                        String tRoles = listReport.get(i).getRoles();
                        String tBoss = listReport.get(i).getBoss();


                        if (ListMatcher.getInstance().matchesAny(userRole, tRoles)
                                && ListMatcher.getInstance().matchesIdList(userBoss, tBoss)) {
                            Data.add(listReport.get(i));
                        }

                    }else if (listReport.get(i).getBoss()!=null && !listReport.get(i).getBoss().isEmpty()) {
                        String tBoss = listReport.get(i).getBoss();


                        if (ListMatcher.getInstance().matchesIdList(userBoss, tBoss)) {
                            Data.add(listReport.get(i));
                        }

                    }else {
                        // No restriction set, so any active entry is added, as allops and
                        // Report_deposit are.
                        Data.add(listReport.get(i));
                    }
                }
            }

        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX : GetData "+ex.getMessage());
        }
        return Data;
    }
//مصفوفة التقارير الاوفلاين
    public List<ReportViewModel> GetReport(){
        // Builds ten entries on every call. They fall into three groups, and their index values
        // restart within each group.
        List<ReportViewModel> listReport = new ArrayList<>();
        ReportViewModel allops =new ReportViewModel(1,0,"all_trans_api","حركة التحصيلات والسداد","تقارير المبيعات والتحصيلات","");
        allops.setClass_name(1);
        allops.setAgent_name_show(0);
        allops.setUser_name_show(0);
        allops.setPay_code_show(1);
        allops.setPay_service_show(1);
        allops.setLength_initial(30);
        allops.setNum_show(1);
        allops.setRef_id_show(1);
        allops.setShow_filter_after_open(1);
        allops.setSearchByUserOrAgent(0);
        allops.setSub_title(ReportViewModel.TITLE_DETAIL);
        allops.setRpt_type(ReportViewModel.RPT_TYPE_OPS);
        allops.setIs_active(1);

        ReportViewModel allops_old =new ReportViewModel(2,1,"all_trans_total_api","حركة التحصيلات والسداد","تقارير المبيعات والتحصيلات","");
        allops_old.setClass_name(2);
        allops_old.setAgent_name_show(0);
        allops_old.setUser_name_show(0);
        allops_old.setPay_code_show(0);
        allops_old.setPay_service_show(1);
        allops_old.setLength_initial(30);
        allops_old.setShow_filter_after_open(1);
        allops_old.setSearchByUserOrAgent(2);
        allops_old.setSub_title(ReportViewModel.TITLE_SUM);
        allops_old.setRpt_type(ReportViewModel.RPT_TYPE_OPS_TOTAL);
        allops_old.setIs_active(1);

        // The boss list "1#2#3" makes this entry depend on matchesIdList for the user's boss id,
        // since its userType and roles are left null.
        ReportViewModel birthday =new ReportViewModel(3,2,"all_trans_total_api_by_ser_user","بحسب المستخدم والخدمة","تقارير المبيعات والتحصيلات","1#2#3");
        birthday.setClass_name(3);
        birthday.setAgent_name_show(0);
        birthday.setUser_name_show(0);
        birthday.setPay_service_show(1);
        birthday.setLength_initial(30);
        birthday.setShow_filter_after_open(1);
        birthday.setSearchByUserOrAgent(2);
        birthday.setSub_title(ReportViewModel.TITLE_SUM);
        birthday.setRpt_type(ReportViewModel.RPT_TYPE_OPS_TOTAL);
        birthday.setIs_active(1);

        ReportViewModel op_admin_agent =new ReportViewModel(4,3,"all_trans_total_api_by_agent","بحسب الفرع","تقارير المبيعات والتحصيلات","1#2#3");
        op_admin_agent.setClass_name(4);
        op_admin_agent.setAgent_name_show(0);
        op_admin_agent.setUser_name_show(0);
        op_admin_agent.setPay_service_show(1);
        op_admin_agent.setLength_initial(30);
        op_admin_agent.setShow_filter_after_open(1);
        op_admin_agent.setSearchByUserOrAgent(2);
        op_admin_agent.setSub_title(ReportViewModel.TITLE_SUM);
        op_admin_agent.setRpt_type(ReportViewModel.RPT_TYPE_OPS_TOTAL);
        op_admin_agent.setIs_active(1);
        op_admin_agent.setUserType("user");

        ReportViewModel totals_by_services =new ReportViewModel(5,4,"all_trans_total_api_by_ser","بحسب الخدمة","تقارير المبيعات والتحصيلات","1#2#3");
        totals_by_services.setClass_name(5);
        totals_by_services.setAgent_name_show(0);
        totals_by_services.setUser_name_show(0);
        totals_by_services.setPay_service_show(1);
        totals_by_services.setLength_initial(30);
        totals_by_services.setShow_filter_after_open(1);
        totals_by_services.setSearchByUserOrAgent(2);
        totals_by_services.setSub_title(ReportViewModel.TITLE_SUM);
        totals_by_services.setRpt_type(ReportViewModel.RPT_TYPE_OPS_TOTAL);
        // Left inactive, so GetData always drops this entry.
        totals_by_services.setIs_active(0);

        ReportViewModel Report_deposit =new ReportViewModel(6,2,"rep_account_deposit","الايداعات ","تقارير الحسابات","");
        Report_deposit.setClass_name(6);
        Report_deposit.setUser_name_show(0);
        Report_deposit.setLength_initial(30);
        Report_deposit.setUserlogname_show(0);
        Report_deposit.setShow_filter_after_open(1);
        Report_deposit.setSub_title(ReportViewModel.TITLE_DETAIL);
        Report_deposit.setRpt_type(ReportViewModel.RPT_TYPE_ACCOUNT);
        Report_deposit.setStatus_show(1);
        Report_deposit.setIs_active(1);

        ReportViewModel Report_Transfer =new ReportViewModel(7,1,"rep_account_transfer","التحويلات المالية ","تقارير الحسابات","");
        Report_Transfer.setClass_name(7);
        Report_Transfer.setUser_name_show(1);
        Report_Transfer.setLength_initial(30);
        Report_Transfer.setUserlogname_show(1);
        Report_Transfer.setShow_filter_after_open(1);
        Report_Transfer.setSub_title(ReportViewModel.TITLE_DETAIL);
        Report_Transfer.setRpt_type(ReportViewModel.RPT_TYPE_ACCOUNT_TRANSFER);
        Report_Transfer.setStatus_show(1);
        Report_Transfer.setIs_active(1);

        // Only class name, sub-title and active flag are set, so rpt_type stays 0 and the display
        // flags keep their defaults.
        ReportViewModel Report_bal =new ReportViewModel(8,0,"rep_account_my_bal","حركة الحساب ","تقارير الحسابات","");
        Report_bal.setClass_name(8);
        Report_bal.setSub_title(ReportViewModel.TITLE_SUM);
        Report_bal.setIs_active(1);

        ReportViewModel Report_deposit_old =new ReportViewModel(10,5,"rep_account_credit_old","تقرير الايداعات القديم ","تقارير الحسابات","");
        Report_deposit_old.setClass_name(10);
        Report_deposit_old.setSub_title(ReportViewModel.TITLE_DETAIL);
        Report_deposit_old.setRpt_type(ReportViewModel.RPT_TYPE_ACCOUNT );
        Report_deposit_old.setIs_active(1);

        ReportViewModel rep_all_api_opd =new ReportViewModel(9,0,"rep_all_api_opd","طلبات تفعيل الشرائح","تقارير الطلبات","");
        rep_all_api_opd.setClass_name(9);
        rep_all_api_opd.setAgent_name_show(0);
        rep_all_api_opd.setUser_name_show(0);
        rep_all_api_opd.setPay_service_show(1);
        rep_all_api_opd.setLength_initial(30);
        rep_all_api_opd.setShow_filter_after_open(1);
        rep_all_api_opd.setSearchByUserOrAgent(2);
        rep_all_api_opd.setSub_title(ReportViewModel.TITLE_DETAIL);
        rep_all_api_opd.setRpt_type(ReportViewModel.RPT_TYPE_OPS);
        rep_all_api_opd.setIs_active(1);

        // Insertion order sets the order of group headers in ProcessData, because the first group
        // seen comes first. Report_deposit_old is added last but still sorts by its index 5 within
        // the accounts group.
        listReport.add(allops);
        listReport.add(allops_old);
        listReport.add(birthday);
        listReport.add(op_admin_agent);
        listReport.add(totals_by_services);
        listReport.add(Report_deposit);
        listReport.add(Report_Transfer);
        listReport.add(Report_bal);
        listReport.add(rep_all_api_opd);

        listReport.add(Report_deposit_old);
        return listReport;
    }

    /**
     * Flattens GetData's result into header-then-items order for a sectioned list. The first pass
     * collects distinct nameGroup values in order of first appearance. The second pass gathers
     * each group's items, sorts them and appends a SectionItem followed by the items. With no
     * data, the result is empty.
     */
    public List<IReport>  ProcessData(SessionPrefs sessionPrefs, User user){
        List<IReport>dt= new ArrayList<>();
        List<String> topHead= new ArrayList<>();
        List<ReportViewModel> subItems= new ArrayList<>();

        try {
            // A null nameGroup in any entry throws in the equals calls below, which is caught and
            // logged, and the partly filled dt is returned.
            List<ReportViewModel>data=GetData(sessionPrefs,user);
            // collect the distinct group names in order of first appearance
            for(ReportViewModel temp: data){
                boolean exists = false;
                for (int i=0; i<topHead.size(); i++) {
                    if (temp.getNameGroup().equals(topHead.get(i))) {
                        exists = true;
                    }
                }
                if (!exists) {
                    topHead.add(temp.getNameGroup());
                }
            }
            // Example with every active catalogue entry passing the filter: headers come out as
            // sales, then accounts, then requests. The accounts section lists Report_bal (0),
            // Report_Transfer (1), Report_deposit (2) and Report_deposit_old (5).
            for(int loopCounter = 0; loopCounter< topHead.size(); loopCounter++){
                // The header is emitted only when j reaches the last element, so each group costs
                // one full scan of data.
                for (int j = 0; j< data.size(); j++) {
                    if (data.get(j).getNameGroup().equals(topHead.get(loopCounter))) {
                        subItems.add(data.get(j));
                    }

                    // after the last item, emit the group's header followed by its items
                    if (j +1== data.size()) {
                        //Adds the group name only once
                        dt.add(new SectionItem(topHead.get(loopCounter)));
                        //Sorts the data
                        SortDate(subItems);
                        dt.addAll(subItems);
                        // Clearing is needed because the same list is reused for the next group,
                        // and dt already holds its own copies of the references from addAll.
                        subItems.clear();
                    }
                }
            }
            return dt;
        }catch (Exception ex){
            AppHelper.logMessage("Ok","EX : ProcessData "+ex.getMessage());
        }
        return  dt;
    }

    /**
     * Sorts in place by ascending index. Collections.sort is stable, so entries with equal index
     * keep their catalogue order. Any exception is swallowed silently, leaving the list as it was.
     */
    public void SortDate(List<ReportViewModel> data){
        try {
            if (data.size()>0){
                Collections.sort(data, new Comparator<ReportViewModel>() {
                    @Override
                    public int compare(ReportViewModel u1, ReportViewModel u2)
                    {
                        // Comparing explicitly instead of subtracting the two ints avoids overflow
                        // on extreme index values.
                        if (u1.getIndex()==u2.getIndex()){
                            return 0;
                        }
                        return u1.getIndex()<u2.getIndex() ? -1:1;
                    }
                });
            }
        }catch (Exception ex){}
    }

    /**
     * Only returns the DDL string and does not execute it. The caller runs it against a database,
     * and the table name and column names come from the constants above.
     */
    public String createTable() {
        String installTB = " CREATE TABLE " + TABLE_NAME//ReportViewSetting
                + "("
                + RPT_ID + " INTEGER,"//id
                + RPT_TITLE + " TEXT, "//title
                + RPT_SUB_TITLE + " TEXT, "//sub_title
                + RPT_NAME_GROUP + " TEXT,"//nameGroup
                + RPT_BOSS + " INTEGER,"//boss
                + RPT_INDEX + " INTEGER,"//index
                + RPT_USER_TYPE + " TEXT,"//userType
                + RPT_ROLES + " TEXT,"//roles
                + RPT_OPR + " TEXT," //opr
                + RPT_CLASS_NAME + " INTEGER,"
                + RPT_PAY_CODE_SHOW + " INTEGER, "
                + RPT_NUM_SHOW + " INTEGER, "
                + RPT_REF_ID_SHOW + " INTEGER, "
                + RPT_PAY_SERVICE_SHOW + " INTEGER, "
                + RPT_USER_NAME_SHOW + " INTEGER, "
                + RPT_AGENTNAME_SHOW + " INTEGER, "
                + RPT_USERLOGNAME_SHOW + " INTEGER, "
                + RPT_LENGTH_INITIAL + " INTEGER, "
                + RPT_SHOW_FILTER_AFTER_OPEN + " INTEGER, "
                + RPT_SEARCH_BY_USER_OR_AGENT + " INTEGER, "
                + RPT_RPT_TYPE + " INTEGER"
                + " )";
        return installTB;
    }

    /**
     * Always returns 0 for this row type.
     */
    @Override
    public int NameClass(){
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }

    public String getBoss() {
        return boss;
    }

    public void setBoss(String boss) {
        this.boss = boss;
    }

    /**
     * Used by SortDate as the ordering key.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    /**
     * Compared against 1 in GetData to decide visibility.
     */
    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getRpt_type() {
        return rpt_type;
    }

    public void setRpt_type(int rpt_type) {
        this.rpt_type = rpt_type;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
