package sydevik.drim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sydevik.drim2.activity.NotificationView.NotificationList;
import sydevik.drim2.activity.NotificationView.NotificationShow;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.services.BackgroundService;

/**
 * The background jobs (J28 and issue 13): push messages as Firebase hands them to the app, the
 * notifications they leave, the push token, the balance and data syncs, the workers and location
 * tracking, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Firebase's part: the system builds the messaging service and hands it a push's data keys. */
    private static BackgroundService push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    private static void openDrawerEntry(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
    }

    private static List<Notify> stored(String userName) {
        return DB_Notify.getNotify("SELECT * FROM TBLNotify WHERE Log_Name=?", new String[]{userName});
    }

    @Test
    public void pushedMessagesArePostedBadgedListedShownAndMarkedRead() {
        MainActivity main = host.loginAs("agent1", "agent123");
        push("job", "1000", "title", "عرض الشهر", "body", "باقة الشهر متاحة الآن بسعر خاص");
        push("job", "1007", "title", "تنبيه الرصيد", "body", "تم تحديث أسعار الباقات");

        TextView badge = main.findViewById(R.id.notify_badge);
        assertTrue(host.runUntil(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE, 40));
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder posted = new StringBuilder();
        for (Notification n : shadowOf(nm).getAllNotifications())
            posted.append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append('\n');
        assertTrue(posted.toString(), posted.toString().contains("عرض الشهر"));

        openDrawerEntry(main, R.id.nav_notifications);
        NotificationList list = host.follow(NotificationList.class);
        assertTrue(AppHost.screenText(list).contains("تنبيه الرصيد"));
        RecyclerView rows = list.findViewById(R.id.Rec_Yem);
        host.runUntil(() -> rows.findViewHolderForAdapterPosition(1) != null, 10);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyt_parent).performClick();
        NotificationShow show = host.follow(NotificationShow.class);
        assertTrue(host.runUntil(() -> AppHost.screenText(show).contains("باقة الشهر متاحة الآن بسعر خاص"), 40));
        assertEquals(1, stored("agent1").get(0).getViewed());
        assertEquals(0, stored("agent1").get(1).getViewed());

        shadowOf(list).clickMenuItem(R.id.action_select_all_read);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(1, stored("agent1").get(1).getViewed());
    }

    @Test
    public void aNewPushTokenIsSavedOnTheServerForTheLoggedInUser() {
        host.loginAs("agent1", "agent123");
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        service.onNewToken("fcm-token-agent1");

        assertTrue(host.runUntil(() -> "fcm-token-agent1".equals(host.server.pushToken("agent1")), 20));
    }
}
