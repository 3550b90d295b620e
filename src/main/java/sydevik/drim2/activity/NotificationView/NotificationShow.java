/*
 * Shows one notification as a chat-style list. onCreate takes the Notify passed as the "data"
 * extra and, when its id is positive, loadNotify reads that row again for the current user on a
 * background thread. If needed it marks the row as viewed in the table, then converts it into
 * NotifyMsg rows with buildMessages. The rows are posted to the main-thread handler for
 * showMessages, which builds a ChatAdapter and hides the loading indicator. When no row is found,
 * the activity shows a toast and finishes.
 */
package sydevik.drim2.activity.NotificationView;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChatAdapter;

import com.wang.avi.AVLoadingIndicatorView;

import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.databases_models.NotifyMsg;
import sydevik.drim2.model.IReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import dates.DateUtils;

public class NotificationShow extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout listLayout,titleLayout,backLayout;
    Handler handler;
    TextView subtitleText, titleText;
    ImageView toolbarImage;
    ActionBar actionBar;
    ChatAdapter adapter;
    SessionPrefs session;
    List<IReport> items = new ArrayList<>();
    List<NotifyMsg> messages = new ArrayList<>();
    AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onClick(View view) {
        try {

            // backLayout sits inside the toolbar and acts as its back button.
            if (view == backLayout) {
                finish();

            }
        } catch (Exception ex) {
            AppHelper.showToast(" EX : onClick  ", 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_show);
        session = new SessionPrefs(this);
        // Created in onCreate, so it is bound to the main thread's looper; posts from loadNotify's
        // worker thread therefore run on the UI thread.
        handler = new Handler();
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            recyclerView = (RecyclerView) findViewById(R.id.Rec_Yem);
            listLayout = (LinearLayout) findViewById(R.id.lyl_recycle);
            loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.prgLoading);
            titleText = (TextView) toolbar.findViewById(R.id.txt_title);
            subtitleText = (TextView) toolbar.findViewById(R.id.txt_sub_title);
            toolbarImage = (ImageView) toolbar.findViewById(R.id.imageToolBar);
            titleLayout = (LinearLayout) toolbar.findViewById(R.id.lyl_title);
            backLayout = (LinearLayout) toolbar.findViewById(R.id.lyl_img);
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                titleText.setText("الاشعارات");
                // The toolbar icon URL is read from session prefs under "ICON_LIGHT" and is loaded
                // only when an action bar exists.
                String url = session.getStringValue("ICON_LIGHT");
                UiUtils.loadImageSafely(this, toolbarImage, url);
            }
            backLayout.setOnClickListener(this);
            titleLayout.setOnClickListener(this);
         final   Notify  notify = (Notify) getIntent().getSerializableExtra("data");

            // Only the id is taken from the extra; the content is read again from the table. A
            // missing extra or an id of 0 or less closes the screen at once.
            if(notify != null && notify.getNotify_ID()  > 0){
                loadNotify(notify.getNotify_ID());
            }else{
                super.onBackPressed();
            }
        } catch (Exception e) {
            AppHelper.showToast(" EX : onCreate  ", 1);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_search_setting, menu);
            MenuItem item = menu.findItem(R.id.action_select_all_read);
            // Hides the mark-all-read item that NotificationList shows from the same menu.
            item.setVisible(false);
        } catch (Exception e) {

        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        if (menu_item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menu_item);
    }

    /**
     * The result always starts with a date row. A body row follows when the body is longer than 2
     * characters. Images are either merged into the body row or added as separate image rows.
     */
    public List<NotifyMsg> buildMessages(Notify notify){
        List<NotifyMsg> messages = new ArrayList<>();
        NotifyMsg dateMsg = new NotifyMsg(56);
        NotifyMsg timeAgoMsg = new NotifyMsg(52);
        NotifyMsg notifyBodyMsg = new NotifyMsg(52);
        NotifyMsg notifyImgMsg = new NotifyMsg(50);
        new NotifyMsg(53);

        Calendar serverNow = Calendar.getInstance();
        serverNow.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        // The device's current time, formatted with Locale.US, is stored on each body and image
        // row as date_time_now.
        String serverNowStr =
                DateUtils.getInstance().formatDateTime(Calendar.getInstance().getTimeInMillis(), Locale.US);

        // The notification time is parsed once and formatted twice in the device locale: as "hh:mm
        // a" (14:05 becomes 02:05 PM) and as "dd MMM yyyy".
        long notifyTimeMillis =
                DateUtils.getInstance().toMillis(notify.getNotify_Date_Time());

        String notifyTime =
                DateUtils.getInstance().format(notifyTimeMillis, "hh:mm a", Locale.getDefault());

        String notifyDate =
                DateUtils.getInstance().format(notifyTimeMillis, "dd MMM yyyy", Locale.getDefault());

        try {
            boolean hasImg = false  ;
           String Job = notify.getJob();
           int Ac = notify.getAc();
           int Ac_type = notify.getAc_type();
            String Notify_Body = notify.getNotify_Body();
            String Notify_Title = notify.getNotify_Title();
            String Web_Url = notify.getWeb_Url();
            String Url_Text = notify.getUrl_Text();
            String Image_Url = notify.getImage_Url();
            String Ur_Vi = notify.getUr_Vi();
            dateMsg.setDate(notifyDate);
            messages.add(dateMsg) ;

            // A null body or one of 0 to 2 characters produces no body row.
            if (Notify_Body != null && Notify_Body.length() > 2) {
                notifyBodyMsg.setDate_time(notify.getNotify_Date_Time());
                notifyBodyMsg.setTime(notifyTime);
                notifyBodyMsg.setDate(notifyDate);
                notifyBodyMsg.setDate_time_now(serverNowStr);
                notifyBodyMsg.setMsg(Notify_Body);
                notifyBodyMsg.setMsg_title(Notify_Title);
                notifyBodyMsg.setNotify_id(notify.getNotify_ID());
                notifyBodyMsg.setMsg_type(52);
                // a single image is shown together with the body
                if (Image_Url != null && Image_Url.length() > 2 && !Image_Url.contains(",,")) {
                    // hasImg stops the second block from adding the same image again as a separate
                    // row.
                    hasImg = true;
                    notifyBodyMsg.setMsg_type(55);
                        notifyBodyMsg.setImg_url(Image_Url);
                        notifyBodyMsg.set_NAME_CLASS(55);
                }


                messages.add(notifyBodyMsg);
            }

            // Reached when there is no body row, or when the URL holds several images joined by
            // ",,". Each image gets its own row: "a.jpg,,b.jpg" gives two rows, and a single URL
            // without a body gives one.
            if (!hasImg) {
                if (Image_Url != null && Image_Url.length() > 2) {
                    if (Image_Url.contains(",,")) {
                        // String.split drops trailing empty pieces, so "a,,b,," yields two
                        // entries; a leading ",," would still yield an empty first entry.
                        String[] ims = Image_Url.split(",,");
                        for (String sImg : ims) {
                            NotifyMsg imgMsg = new NotifyMsg(50);
                            imgMsg.setImg_url(sImg);
                            imgMsg.setDate_time(notify.getNotify_Date_Time());
                            imgMsg.setTime(notifyTime);
                            imgMsg.setDate(notifyDate);
                            imgMsg.setDate_time_now(serverNowStr);
                            messages.add(imgMsg);
                        }
                    } else {
                        NotifyMsg imgMsg = new NotifyMsg(50);
                        imgMsg.setImg_url(Image_Url);
                        imgMsg.setDate_time(notify.getNotify_Date_Time());
                        imgMsg.setTime(notifyTime);
                        imgMsg.setDate(notifyDate);
                        imgMsg.setDate_time_now(serverNowStr);
                        messages.add(imgMsg);
                    }

                }
            }


        } catch (Exception e) {

        }
        // The date row is added first, so an exception caught above returns the rows built up to
        // that point.
        return messages ;
    }
    /**
     * The Viewed=0 condition means a repeated call on an already viewed row changes nothing; rows
     * are matched by Notify_ID only, not by Log_Name.
     */
    public int markViewed(int notifyId) {
        int upd = 0;
        ContentValues updatedValues = new ContentValues();
        updatedValues.put("Viewed", 1);

        DB_Notify.updateData(
                updatedValues,
                "Viewed=? and Notify_ID =? ",
                new String[]{"0", String.valueOf(notifyId)}
        );

        return upd;
    }

    /**
     * The query, the viewed update and the message building run on a new thread, away from the
     * main thread. Only the UI steps are posted back through handler.
     */
    public void loadNotify(int notifId) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Notify> ls = queryNotify(notifId);
                if (ls.size() > 0) {
                    Notify n = ls.get(0);
                    if(n.getViewed() != 1){
                        markViewed(n.getNotify_ID());
                    }
                    List<NotifyMsg> msges = buildMessages(n);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showMessages(msges);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppHelper.showToast(" لايوجد بيانات  ", 1);
                            // Reached when no row matches both the id and the current user's
                            // Log_Name.
                            finish();
                        }
                    });

                }
            }
        });
        t.start();
    }

    public void showMessages(List<NotifyMsg> msges) {
        try {
            // An empty list returns before smoothToHide, so the loading indicator stays visible.
            if (msges.size() == 0) {
                AppHelper.showToast("لايوجد بيانات لعرضها", 1);
                return;
            }
            items.clear();
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // Filling from the top and scrolling to position 0 keep the date row at the top of the
            // screen.
            linearLayoutManager.setStackFromEnd(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            items.addAll(msges);
            adapter = new ChatAdapter(this, items, 49, 2);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(0);
            loadingIndicator.smoothToHide();
        } catch (Exception e) {
            AppHelper.showToast(" EX initialListView ", 1);
            loadingIndicator.smoothToHide();
        }
    }

    /**
     * Filters by both the current user's Log_Name and the id, with the id bound as a string
     * argument.
     */
    public List<Notify> queryNotify(int notiId) {
        List<Notify> notifies = DB_Notify.getNotify(" SELECT * FROM TBLNotify WHERE  Log_Name=?  and Notify_ID =? ",
                new String[]{session.getUser().getUserlogname(), String.valueOf(notiId)});

        return notifies;
    }
}
