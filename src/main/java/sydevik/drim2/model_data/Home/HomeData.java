/*
 * Turns a raw list of home-screen entries into the ordered list the screen shows, and opens the
 * target an entry points to. GetHomeIcon first runs HomePermission and then HomePermissionVersion,
 * which both remove entries from the caller's list in place. It then sorts by the main index and
 * emits each section followed by its children, ordered by OrderChildren. Each filter runs only
 * when its session setting equals 1 or cannot be read. OpenHomeFragment dispatches on the entry's
 * tag to a fragment replacement, an activity start or a web page, and OpenApp launches another
 * installed app from a '#'-separated string.
 */
package sydevik.drim2.model_data.Home;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sydevik.drim2.activity.About;
import sydevik.drim2.activity.MapsActivity;
import sydevik.drim2.activity.reports.ReportEm;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.HomeApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

import app.ui.ChangePasswordFragment;
import app.ui.HomeFragment2;
import app.ui.IntentFactory;
import app.ui.InstructionsFragment;
import app.ui.ManualSendFragment;
import app.ui.PayOfferFragment;
import app.ui.ReplaceSimFragment;
import app.ui.SimFormFragment;
import app.ui.TransferFragment;
import app.ui.UtilityBillFragment;

import app.pay.PayParentFragment;

import app.operations.BalanceFragment;
import app.operations.CartFragment;
import app.operations.ChargeReportFragment;
import app.operations.DistributorUsersFragment;
import app.operations.ReportFragment;
import app.operations.StatusOperationsFragment;
import app.operations.VisitReportFragment;

import app.offers.YemenOffersFragment;

public class HomeData {
    /**
     * Returns a new object on each call; the class has no fields, so its methods work only on
     * their arguments.
     */
    public static HomeData getInstance() {
        return new HomeData();
    }

    /**
     * The list passed in is changed: filtered entries are removed and the rest are re-sorted, so
     * callers that keep it see the new order. An entry whose father is not a surviving section is
     * left out of the result. Example: section B (index 1) with child z, and section A (index 2)
     * with children x (card index 3) and y (card index 1), give B, z, A, y, x.
     */
    public List<HomeApp> GetHomeIcon(List<HomeApp> list, SessionPrefs sessionPrefs, int card_index) {
        List<HomeApp> returned_list = new ArrayList<>();
        List<HomeApp> sections = new ArrayList<>();

        HomePermission(list, sessionPrefs, card_index);

        HomePermissionVersion(list, sessionPrefs, card_index);

        // الترتيب حسب حقل index الرئيس
        Collections.sort(list, new Comparator<HomeApp>() {
            @Override
            public int compare(HomeApp item1, HomeApp item2) {
                // Compares with explicit branches returning -1, 0 or 1 instead of subtracting, so
                // large index values cannot overflow the difference. Collections.sort is stable,
                // so equal indexes keep their input order.
                return item1.getIndex() == item2.getIndex() ? 0 : item1.getIndex() < item2.getIndex() ? -1 : 1;
            }
        });


        // تحديد الأقسام
        for (int i = 0; i < list.size(); i++) {
            // Sections are collected after sorting, so they come out in main-index order.
            if (list.get(i).getSection() == 1) {
                sections.add(list.get(i));
            }
        }

        // تحديد العناصر المطلوبة
        for (int i = 0; i < sections.size(); i++) {
            List<HomeApp> items = new ArrayList<>();
            HomeApp section = sections.get(i);
            returned_list.add(section);

            for (int j = 0; j < list.size(); j++) {
                // The whole filtered list is scanned once for each section, so the cost grows with
                // sections times entries.
                if (section.getId() == list.get(j).getFather()) {
                    items.add(list.get(j));
                }
            }

            // تحديد حقل الترتيب Req الفرعي
            OrderChildren(items);
            returned_list.addAll(items);
        }

        return returned_list;
    }

    public void HomePermission(List<HomeApp> list, SessionPrefs sessionPrefs, int card_index) {
        // Boss values 1 and 2 both count as admin; any other value, including 0, does not.
        int is_boss = sessionPrefs.getUser().getBoss();
        int is_admin = 0;
        String user_role = sessionPrefs.getUser().getUserroles();

        if (is_boss == 1 || is_boss == 2) {
            is_admin = 1;
        }

        List<Integer> array_id_remove = new ArrayList();
        List<Integer> array_section_remove = new ArrayList();

        List<String> str = new ArrayList<>();
        List<String> str_section = new ArrayList<>();

        // an unreadable setting does not disable the check
        try {
            // Any value other than 1 turns off both the role check and the empty-section cleanup
            // below for this call.
            if (sessionPrefs.getInt("home_app_perm") != 1)
                return;
        } catch (Exception exx) {

        }


        try {

            for (int i = 0; i < list.size(); i++) {

                // Each entry has its own try, so an exception on one entry is logged and leaves
                // that entry in the list. An example is a null user role string reaching hasRole.
                try {
                    HomeApp item = list.get(i);

                    // Entries flagged as boss are hidden from non-admins whatever their roles;
                    // their roles string is not checked at all.
                    if (item.getIs_boss() == 1) {

                        if (is_admin == 0) {
                            array_id_remove.add(item.getId());

                        }

                    } else {
                        // Only role strings longer than one character are checked. A null string,
                        // "0", or a single character such as "5" leaves the entry in place with no
                        // role match needed.
                        if (item.getRoles() != null && !item.getRoles().equals("0") && item.getRoles().length() > 1) {
                            String[] array_roles = item.getRoles().split(",");

                            int flag = 0;

                            for (int ii = 0; ii < array_roles.length; ii++) {

                                // Matching is by exact token of the user's comma separated role
                                // string. Example: roles "5,12" with user roles "15" does not match.
                                if (hasRole(user_role, array_roles[ii])) {
                                    flag = 1;
                                }
                            }

                            // One matching token is enough to keep the entry; it is removed only
                            // when the user holds none of its roles.
                            if (flag == 0) {
                                array_id_remove.add(item.getId());
                                Log.d("osm", " HomePermission:array_id_remove  add ");

                            }
                        }
                    }
                } catch (Exception ex2) {
                    Log.d("Ok", " HomePermission:  " + ex2.getMessage());
                }

            }

            // Removal runs after the scan, so the indexes used while scanning stay valid; each
            // collected id is looked up in the current list and the matching entries are removed
            // from the caller's list.
            for (int p = 0; p < array_id_remove.size(); p++) {

                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getId() == array_id_remove.get(p)) {
                        list.remove(list.get(j));
                        Log.d("osm", " HomePermission:array_id_remove  remove ");
                    }
                }
            }


        } catch (Exception ex3) {
            Log.d("Ok", " HomePermission2:  " + ex3.getMessage());
        }

        try {

            // This second pass runs after the role removal, so a section whose children were all
            // hidden by roles now counts as empty. Example: if the only active child of active
            // section 7 was removed above, section 7 is removed here too.
            for (int i = 0; i < list.size(); i++) {
                HomeApp item = list.get(i);
                int section_is_parent = 0;

                // Only active sections are candidates, so an inactive section is never removed by
                // this pass; inactive children do not keep a section in the list.
                if (item.getSection() == 1 && item.getActive() == 1) {

                    for (int ii = 0; ii < list.size(); ii++) {
                        HomeApp item2 = list.get(ii);

                        if (item2.getSection() == 0 && item2.getActive() == 1 && item2.getFather() == item.getId()) {
                            section_is_parent = 1;
                        }
                    }

                    if (section_is_parent == 0) {
                        Log.d("osm", " HomePermission:arraysection  add ");
                        array_section_remove.add(item.getId());
                    }
                }

            }


            for (int p = 0; p < array_section_remove.size(); p++) {

                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getId() == array_section_remove.get(p)) {
                        list.remove(list.get(j));
                        Log.d("osm", " HomePermission:arraysection  remove ");

                    }
                }
            }

        } catch (Exception exx) {

        }
    }


    /**
     * Splits the user's roles on commas and trims both sides, so "3, 12" holds role "12" but "312"
     * does not. A null user role string throws here, and HomePermission catches that per entry.
     */
    private static boolean hasRole(String user_roles, String role) {
        for (String r : user_roles.split(",")) {
            if (r.trim().equals(role.trim())) {
                return true;
            }
        }
        return false;
    }

    public void HomePermissionVersion(List<HomeApp> list, SessionPrefs sessionPrefs, int card_index) {
        // Version code of the running build, compared below against each entry's version_id.
        int version_app = AppHelper.getCurrentVersionCode();

        List<Integer> array_id_remove = new ArrayList();

        // an unreadable setting does not disable the check
        try {
            if (sessionPrefs.getInt("home_app_perm_version") != 1)
                return;
        } catch (Exception ex23) {

        }

        AppHelper.logMessage("ver", "Version Apk : " + version_app);

        try {

            // Ids are collected here and removed after the loop, because removing from the list
            // inside this for-each loop would break the iteration.
            for (HomeApp item : list) {

                AppHelper.logMessage("ver", "Version Type_version : " + item.getType_version());
                AppHelper.logMessage("ver", "Version Version_id : " + item.getVersion_id());

                // A type of 0 or below, or any type above 10, leaves the entry visible whatever
                // the version. Example: with app version 40 and version_id 40, type 1 removes the
                // entry because 40 <= 40, while type 2 keeps it.
                if (item.getType_version() > 0) {

                    if (item.getType_version() == 1) {//shown if appversion > version_id
                        if (version_app <= item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }

                    } else if (item.getType_version() == 2) {//shown if appversion >= version_id
                        if (version_app < item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }

                    } else if (item.getType_version() == 3) {//shown if appversion < version_id
                        if (version_app >= item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }
                    } else if (item.getType_version() == 4) {//shown if appversion <= version_id
                        if (version_app > item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }
                    } else if (item.getType_version() == 5) {//shown if appversion == version_id

                        if (item.getVersion_id() != version_app) {
                            array_id_remove.add(item.getId());
                        }
                    } else if (item.getType_version() == 6) {//shown if appversion != version_id

                        if (item.getVersion_id() == version_app) {
                            array_id_remove.add(item.getId());
                        }

                    } else if (item.getType_version() == 7) {//shown if appversion <= version_id
                        if (version_app > item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }
                    } else if (item.getType_version() == 8) {//shown if appversion < version_id
                        if (version_app >= item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }
                    } else if (item.getType_version() == 9) {//shown if appversion >= version_id
                        if (version_app < item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }
                    } else if (item.getType_version() == 10) {//shown if appversion > version_id
                        if (version_app <= item.getVersion_id()) {
                            array_id_remove.add(item.getId());
                        }
                    }
                }
            }

            AppHelper.logMessage("ver", "Version  array_id_remove.size() : " + array_id_remove.size());

            for (int p = 0; p < array_id_remove.size(); p++) {

                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getId() == array_id_remove.get(p)) {
                        list.remove(list.get(j));
                        AppHelper.logMessage("ver", " HomePermission:array_id_remove  remove ");
                    }
                }
            }


        } catch (Exception ex2) {
            AppHelper.logMessage("ver", " HomePermissionVersion:EX  " + ex2.getMessage());
        }

    }

    /**
     * Sorts in place by card index, ascending. Equal card indexes keep their prior order, which
     * inside GetHomeIcon is main-index order.
     */
    public void OrderChildren(List<HomeApp> list) {
        // الترتيب حسب حقل index الفرعي
        Collections.sort(list, new Comparator<HomeApp>() {
            @Override
            public int compare(HomeApp item1, HomeApp item2) {
                return item1.getCard_index() == item2.getCard_index() ? 0 : item1.getCard_index() < item2.getCard_index() ? -1 : 1;
            }
        });
    }


    /**
     * Tags are compared case-sensitively and the first match wins. Any exception inside is caught
     * at the end and only logged: an item that cannot be cast, a missing target, or a failed
     * start.
     */
    public void OpenHomeFragment(AppCompatActivity activity, View v, IReport item, int an) {

        try {
            HomeApp home_app = (HomeApp) item;
            Intent intent;

            // This first test calls equals on the tag itself, so a null tag throws and ends in the
            // final catch with only a log entry; the later tests put the constant first.
            if (home_app.getTag().equals("PayParent")) {
                AppHelper.replaceFragment(activity,
                        PayParentFragment.newInstance(home_app.getAc_flag(), 0),
                        "PayParent", true);
            } else if ("Adsl".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity,
                        PayOfferFragment.newInstance(home_app.getAc_flag(), home_app.getAc_flag()),
                        "Adsl", true);
            } else if ("Electricity".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity,
                        UtilityBillFragment.newInstance(home_app.getAc_flag(), home_app.getAc_flag()),
                        "Electricity", true);
            } else if ("Transfer".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, TransferFragment.newInstance("md", "md", home_app.getAc_flag()),
                        "Transfer", true);
            } else if ("ChargeReport".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, ChargeReportFragment.newInstance(0),
                        "ChargeReport", true);
            } else if ("CartServices".equals(home_app.getTag()) || "CartServiceParent".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, CartFragment.newInstance(0, 0),
                        "CartServiceParent", true);
            } else if ("Instructions".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, InstructionsFragment.newInstance(),
                        "Instructions", true);
            } else if ("Bound".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, ManualSendFragment.newInstance(home_app.getAc_flag(), home_app.getAc_flag()),
                        "Bound", true);
            } else if ("NewNumber".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity,
                        SimFormFragment.newRenewInstance(null, 0, home_app.getAc_flag()),
                        "NewNumber", true);
            } else if ("NewNumberRial".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity,
                        SimFormFragment.newRenewInstance(null, 1, home_app.getAc_flag()),
                        "NewNumberRial", true);

            } else if ("ReplaceNumber".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, ReplaceSimFragment.newInstance(home_app.getAc_flag(), home_app.getAc_flag()),//ReplaceNumber
                        "ReplaceNumber", true);
            } else if ("DirectCharge".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, IntentFactory.newInstance(home_app.getAc_flag(), home_app.getAc_flag()),
                        "DirectCharge", true);
            } else if ("ChangePassword".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, ChangePasswordFragment.newInstanceWithParams("md", "md"),
                        "ChangePassword", true);
            } else if ("AccountReport".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, ReportFragment.newInstance(2),
                        "AccountReport", true);
            } else if ("AllTransctions".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, ReportFragment.newInstance(0),
                        "AllTransctions", true);
            } else if ("AllTransctionsDeported".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, ReportFragment.newInstance(1),
                        "AllTransctionsDeported", true);

            } else if ("Balance".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, BalanceFragment.newInstance(),
                        "Balance", true);
            } else if ("DistributorUsers".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, DistributorUsersFragment.newInstance("md", "md"),
                        "DistributorUsers", true);

            } else if ("StatusOperations".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, StatusOperationsFragment.create(),
                        "StatusOperations", true);

            } else if ("link".equals(home_app.getTag())) {

                AppHelper.openWebPage(activity, home_app.getUrl());


            } else if ("link_url".equals(home_app.getTag())) {
                // Unlike link, this builds an ACTION_VIEW intent directly; if no app can handle
                // the URI, startActivity throws and the outer catch logs it.
                Uri uri = Uri.parse(home_app.getUrl());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent2);
            } else if ("ReportEm".equals(home_app.getTag())) {
                intent = new Intent(activity, ReportEm.class);
                intent.putExtra("status", 1);
                // Passes the whole entry as the data extra, together with status 1.
                intent.putExtra("data", home_app);
                activity.startActivity(intent);
            } else if ("About".equals(home_app.getTag())) {
                intent = new Intent(activity, About.class);
                activity.startActivity(intent);
            } else if ("Map".equals(home_app.getTag())) {
                intent = new Intent(activity, MapsActivity.class);
                intent.putExtra("MAP_TYPE_NAME", 2);
                activity.startActivity(intent);
            } else if ("VisitePointSale".equals(home_app.getTag())) {
                AppHelper.replaceFragment(activity, VisitReportFragment.newInstance(),
                        "VisitePointSale", true);
            } else if ("DarahimShop".equals(home_app.getTag())) {

                // Tries to start the fixed package's splash activity by explicit component. If
                // that start fails, for example because the app is not installed, it opens the
                // app's store page instead.
                try {
                    intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName("mdosyscom.mdarahimshop",
                            "mdosyscom.mdarahimshop.activities.SplashScreen"));
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=mdosyscom.mdarahimshop");
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent2);
                }
            } else if ("OpenApp".equals(home_app.getTag())) {
                try {
                    if (home_app.getActivity_info() != null) {
                        String[] data = home_app.getActivity_info().split("#");
                        // split drops trailing empty strings, so "#" gives an empty array and
                        // shows the incomplete-data toast. The check also protects OpenApp, whose
                        // fallback reads data[0].
                        if (data.length > 0) {
                            OpenApp(activity, home_app.getActivity_info());
                        } else {
                            AppHelper.showToast(" البيانات غير مكتملة ", Toast.LENGTH_LONG);
                        }
                    } else {
                        AppHelper.showToast(" البيانات غير مكتملة ", Toast.LENGTH_LONG);
                    }
                } catch (Exception exx) {
                    AppHelper.showToast(" غير معروف  EX", Toast.LENGTH_LONG);
                }
            } else if (home_app.getTag().equals("HomeSub")) {
                AppHelper.replaceFragment(activity, HomeFragment2.newInstance(home_app),
                        "HomeSub", true);

            }
            else if (home_app.getTag().equals("InternetCardsFrag")) {
                AppHelper.replaceFragment(activity, YemenOffersFragment.newInstance(home_app),
                        "InternetCardsFrag", true);

            } else {
                // Any tag not matched above shows a long toast and opens nothing.
                AppHelper.showToast(" لايوجد لديك صلاحيات للدخول _", Toast.LENGTH_LONG);
            }
        } catch (Exception ex3) {
            // Logging is itself wrapped, so a failure while reporting the first error is logged
            // with its own message instead of escaping.
            try {
                AppHelper.logError("Ex2  : " + ex3.getMessage(), Toast.LENGTH_LONG);
            } catch (Exception ex5) {
                AppHelper.logError("Ex  : " + ex5.getMessage(), Toast.LENGTH_LONG);
            }


        }
    }

    /**
     * Expects "fallback#package#class": parts 1 and 2 name the component to start, and part 0 is
     * the page opened if the start fails. Example: "u#p#p.Main" starts p/p.Main and opens u on
     * failure. With fewer than three parts the array access throws inside the try, so the fallback
     * runs; an empty array makes the fallback itself throw.
     */
    public static void OpenApp(AppCompatActivity activity, String d) {

        String[] data = d.split("#");
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(data[1],
                    data[2]));
            activity.startActivity(intent);
        } catch (Exception ex) {
            AppHelper.showToast(" فشل في فتح التطبيق", Toast.LENGTH_LONG);
            // Opens the fallback page with the application context rather than the activity.
            AppHelper.openWebPage(activity.getApplicationContext(), data[0]);
        }

    }


}
