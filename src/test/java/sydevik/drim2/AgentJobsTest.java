package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapters.ReportAdapter2;
import app.operations.DistributorUsersFragment;
import sydevik.drim2.model_data.report.BalanceforUserAgent;
import sydevik.drim2.databases_models.DB_BalanceforUserAgent;

/**
 * The distributor's jobs (J25-J27) from their home tiles for dist1, against the stub backend:
 * the users and their balances, a user's details and status, a point-of-sale visit, the map.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps the home grid's tile with this name, as a user does. */
    private void openTile(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.Rec_Yem);
        View tile = null;
        for (int i = 0; tile == null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            host.runUntil(() -> true, 1);
            tile = find(grid, name);
        }
        assertTrue(AppHost.screenText(main), tile != null);
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        host.runUntil(() -> true, 2);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Types into a user field and taps the first suggestion the server's search gives. */
    private void pick(AutoCompleteTextView field, String typed) {
        field.setText(typed);
        assertTrue(host.runUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0));
        field.getAdapter().getView(0, null, (ViewGroup) field.getParent()).findViewById(R.id.lyl_parent).performClick();
        host.runUntil(() -> true, 2);
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    private void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue(text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        host.runUntil(() -> true, 2);
    }

    private Fragment shown(MainActivity main, String tag) {
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null, 20);
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theDistributorsUsersTileListsHisUsersWithTheirBalances() {
        MainActivity main = host.loginAs("dist1", "dist456");
        openTile(main, "المستخدمين");
        DistributorUsersFragment users = (DistributorUsersFragment) shown(main, "DistributorUsers");

        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("الــعــدد 4")));
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("أحمد علي صالح") && screen.contains("50,000"));
        RecyclerView rows = users.getView().findViewById(R.id.Rec_Yem);
        StringBuilder names = new StringBuilder();
        for (Object row : ((ReportAdapter2) rows.getAdapter()).getItems()) names.append(((BalanceforUserAgent) row).getUserfullname()).append(',');
        assertEquals("أحمد علي صالح,سالم محمد الحكيمي,فهد عبدالله القاضي,ناصر أحمد العولقي,", names.toString());
        assertTrue(host.runUntil(() -> DB_BalanceforUserAgent.getInstance().getData("", null).size() == 4));

        // its search button: find a user, show his details, stop his account
        users.getView().findViewById(R.id.btn_search_user).performClick();
        Fragment search = shown(main, "DistributorUserInfo");
        pick(search.getView().findViewById(R.id.txt_auto_userlogname), "سالم");
        assertTrue(host.runUntil(() -> AppHost.screenText(main).contains("نشط")));
        screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("سالم محمد الحكيمي") && screen.contains("12,000") && screen.contains("إيقاف الحساب"));
        search.getView().findViewById(R.id.lyl_btn_query).performClick();
        host.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog") != null, 10);
        ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PaymentConfirmDialog"))
                .getDialog().findViewById(R.id.dialog_button_positive).performClick();
        assertTrue(host.runUntil(() -> host.serverUser("agent2").has("status")));
        assertEquals(2, host.serverUser("agent2").get("status").getAsInt());
        assertEquals("", ((TextView) search.getView().findViewById(R.id.txtFullName)).getText().toString());

    }
}
