/*
 * Lists the signed-in user's notifications from the local TBLNotify table, newest first, in pages
 * of pageSize rows, and opens a tapped one in NotificationShow. initListView loads the first page
 * and rebuilds the adapter and the endless-scroll listener. Later pages come from loadMore, which
 * works out the query offset from the adapter's row count. A tap on an unviewed row sets Viewed to
 * 1 on that in-memory item and records it in selectedNotify, selectedPosition and
 * pendingViewUpdate, so onResume can redraw that row when the user comes back. The sync icon and
 * the options menu reload the list through initListView.
 */
package sydevik.drim2.activity.NotificationView;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EndlessScrollListener;
import app.adapters.ReportAdapter;

import sydevik.drim2.R;
import sydevik.drim2.activity.BaseActivity;
import sydevik.drim2.databases_models.DB_Notify;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.IReport;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;
import app.helper.LooperThread;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import androidx.appcompat.content.res.AppCompatResources;

public class NotificationList extends BaseActivity implements View.OnClickListener, Handler.Callback {
    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout listLayout;
    Handler handler;
    ActionBar actionBar;
    ReportAdapter adapter;
    SessionPrefs session;
    /**
     * Counts onResume calls; the first call, which comes straight after onCreate, never has a
     * pending row update to apply.
     */
    int resumeCount = 0;
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;

    List<Notify> notifyList;
    Notify selectedNotify;
    int selectedPosition = 0;
    /**
     * Set by the item click handler and cleared by onResume; it tells onResume that selectedNotify
     * must be pushed back into the adapter.
     */
    boolean pendingViewUpdate = false ;

    /**
     * Used both as the SQL LIMIT for every page and as the page size given to the adapter.
     */
    int pageSize = 15;
    /**
     * The backing list handed to the adapter; it is cleared and refilled from the first page on
     * each reload.
     */
    List<IReport> items = new ArrayList<>();
    EndlessScrollListener scrollListener;
    LooperThread helper = new LooperThread();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        session = new SessionPrefs(this);
        handler = new Handler(this);
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            recyclerView = (RecyclerView) findViewById(R.id.Rec_Yem);
            listLayout = (LinearLayout) findViewById(R.id.lyl_recycle);

            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("الإشعارات");
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            initListView();
        } catch (Exception e) {
            AppHelper.showToast(" EX : onCreate  ", 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_search_setting, menu);

            // The same menu resource is shared with NotificationShow, which hides this item; here
            // it is shown.
            MenuItem itemSelectAll = menu.findItem(R.id.action_select_all_read);
            itemSelectAll.setVisible(true);
            ImageView iv_add = (ImageView) menu.findItem(R.id.action_search).getActionView();
            iv_add.setPadding(15,5,15,5);
            Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_sync);
            if (icon != null) {
                DrawableCompat.setTint(icon, getResources().getColor(R.color.colorWhite));
                iv_add.setImageDrawable(icon);
            }
            // The search item's action view is used as a refresh button: it rotates the icon and
            // reloads only the first page.
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.toggleRotation(v);
                    initListView();
                }
            });
        } catch (Exception e) {
            AppHelper.showToast("ex:onCreateOptionsMenu : " + e.getMessage(), 1);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Ok", "NotificationList : onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu_item) {
        if (menu_item.getItemId() == android.R.id.home) {
            finish();
        } else if (menu_item.getItemId() == R.id.action_select_all_read) {
            // The list is reloaded only if at least one row changed; markAllAsViewed also returns
            // 0 when the update throws.
            if (markAllAsViewed() > 0) {
                initListView();
            }

        } else {
            initListView();
        }
        return super.onOptionsItemSelected(menu_item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Ok", "NotificationList : onPause");
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Later resumes are returns from NotificationShow, where the pending view update, if
            // any, is applied.
            if (resumeCount != 0) {
                if (pendingViewUpdate) {
                    pendingViewUpdate = false;
                    // selectedNotify already carries Viewed = 1 from the click handler, so the row
                    // is redrawn without querying the table again; the selection is then reset.
                    adapter.updateItem(selectedPosition, selectedNotify);
                    selectedNotify = new Notify();
                    selectedPosition = 0;
                }
            }
            resumeCount++;
            Log.d("Ok", "NotificationList : onResume " + resumeCount);

        } catch (Exception e) {
            AppHelper.showToast("EX : onResume", 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Ok", "NotificationList : onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Ok", "NotificationList : onStop");
    }

    public void initListView() {
        try {
            Log.d("Ok", " getCount " + countNotifies());
            // Always the first page at offset 0; an empty result returns early, leaving the
            // previous adapter and items as they were.
            notifyList = queryNotifies(pageSize, 0);
            if (notifyList.size() == 0) {
                AppHelper.showToast(" لايوجد بيانات ", 1);
                return;
            }
            Log.d("Ok", " العدد " + notifyList.size());
            items.clear();
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            // Adapter class is initialized and list is passed in the param.
            items.addAll(notifyList);


            // A new adapter is built on every reload, which discards appended pages and any
            // progress row.
            adapter = new ReportAdapter(NotificationList.this, items, 44, pageSize, 2);
            recyclerView.setAdapter(adapter);

            adapter.setItemListener(new ReportAdapter.ReportClickListener() {
                @Override
                public void onItemClick(View view, IReport report, int position) {
                    try {

                        // The cast holds because items is filled only from queryNotifies results,
                        // which are Notify objects.
                        selectedNotify = (Notify) report;
                        final Intent myIntent = new Intent(NotificationList.this, NotificationShow.class);
                        myIntent.putExtra("data", selectedNotify);
                        // Only unviewed rows set up the pending update. NotificationShow marks the
                        // row as viewed in the table itself, so this setViewed only changes the
                        // list's own copy.
                        if(selectedNotify.getViewed() != 1){
                            pendingViewUpdate = true ;
                            selectedPosition = position ;
                            selectedNotify.setViewed(1);
                        }
                        startActivity(myIntent);
                    } catch (Exception e) {
                        AppHelper.showToast("EX : فشل العرض", 1);
                    }
                }

                @Override
                public void onItemLongClick(View view, IReport report, int position) {

                }
            });
            adapter.setSelectionListener(new ReportAdapter.ReportSelectionListener() {
            });
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    AppHelper.logMessage("Ok", " EndlessRecyclerViewScrollListener onLoadMore page: " + page);
                    AppHelper.logMessage("Ok", " EndlessRecyclerViewScrollListener onLoadMore totalItemsCount: " + totalItemsCount);
                    // Posting runs loadMore after the scroll callback returns, so showProgress's
                    // adapter change does not happen inside the scroll callback.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });


                }
            };
            // A new scroll listener is added on every reload, replacing the one added before.
            recyclerView.addOnScrollListener(scrollListener);
            actionModeCallback = new ActionModeCallback();
        } catch (Exception e) {
            AppHelper.showToast(" EX initialListView ", 1);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                // delete all the selected messages
                deleteSelected();
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.clearSelection();
            actionMode = null;
        }
    }


    /**
     * Removes the rows from the last selected position to the first. If positions come in
     * ascending order, for example [1, 4], removing 4 and then 1 keeps both indexes valid. Only
     * adapter rows are removed; the table is not changed.
     */
    private void deleteSelected() {
        List<Integer> selectedItemPositions = adapter.getSelectedPositions();
        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
            adapter.removeItem(selectedItemPositions.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the progress row at once, then queries the next page about 100 ms later on the main
     * thread.
     */
    private synchronized void loadMore() {
        adapter.showProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean progressShown = adapter.progressShown;
                int totalItemCount = adapter.getItemCount();
                // the progress row is not a data item
                int offset = progressShown ? totalItemCount - 1 : totalItemCount;
                // For example, 15 data rows plus the progress row give a count of 16, so the
                // offset is 15 and the query reads LIMIT 15 offset 15. An empty page removes the
                // progress row instead.
                List<Notify> l = queryNotifies(pageSize, offset);
                if (l.size() > 0) {
                    List<IReport> list = new ArrayList<>(l);
                    adapter.appendReports(list);
                } else {
                    adapter.removeProgress();
                }

            }
        }, 100);
    }

    /**
     * Sets Viewed to 1 on every row whose Viewed is 0. The WHERE clause has no Log_Name filter, so
     * rows of all users are included. Returns the number of updated rows, or 0 when the update
     * throws.
     */
    public int markAllAsViewed() {
        int upd = 0;
        try {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("Viewed", 1);
            upd = DB_Notify.updateData(updatedValues, "Viewed=?  ",new String[]{"0"});
        } catch (Exception e) {
        }
        return upd;
    }
    /**
     * limit and offset are joined into the SQL text, while Log_Name is a bound argument. Ordering
     * by Notify_ID DESC puts the highest ids first, so limit 15 with offset 30 returns the 31st to
     * 45th newest rows.
     */
    public List<Notify> queryNotifies(int limit , int offset) {
        List<Notify> notifies = DB_Notify.getNotify("SELECT * FROM TBLNotify WHERE  Log_Name=?  order by Notify_ID DESC LIMIT " + limit +" offset " + offset  ,
            new String[]{ session.getUser().getUserlogname() });

        return notifies;
    }
    /**
     * Counts the current user's rows; initListView uses the result only in a debug log.
     */
    public int countNotifies() {
      return   DB_Notify.GetCountRow("SELECT count(Notify_ID) as id FROM TBLNotify WHERE  Log_Name=? " ,
        new String[]{ session.getUser().getUserlogname() ,} , "id");
    }

    @Override
    public void onClick(View v) {

    }

    public void onBackPressed() {
        super.onBackPressed();

    }
}
