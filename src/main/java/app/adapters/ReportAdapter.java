/*
 * Shows a paged list of notifications in a RecyclerView, with at most one trailing loading-spinner
 * row added through showProgress. The list passed in is stored directly, not copied.
 * getItemViewType asks each entry for NameClass(), and onCreateViewHolder builds a message row for
 * 44 and a spinner row for any other value. A caller adds the spinner with showProgress while
 * fetching; appendReports then removes it and adds the new page at the end. Checked positions live
 * in checkedItems, keyed by adapter position, and row taps go to the ReportClickListener when one
 * is set.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import sydevik.drim2.R;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.ProgressViewLoading;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dates.DateUtils;
import app.helper.AppHelper;
import app.helper.SessionPrefs;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AppCompatActivity activity;
    /**
     * The caller's own list, so changes made through this adapter are visible to the caller and
     * the reverse.
     */
    List<IReport> reports;
    private int margin;
    private int spanCount;
    private int padding;
    private ReportClickListener itemListener;
    private ReportSelectionListener selectionListener = null;
    SessionPrefs iconHelper;
    /**
     * Adapter positions marked as checked; updateCheckbox shows the tick for each of them.
     */
    SparseBooleanArray checkedItems;
    private boolean showingProgress;
    /**
     * -1 means no row is expanded; clearExpanded resets it to this value.
     */
    private int expandedPosition = -1;
    /**
     * Guards showProgress so a second spinner row is never appended while one is already present.
     */
    public boolean progressShown = false;

    private int selectedPosition = -1;
    private boolean autoScroll = true;

    public interface ReportClickListener {
        void onItemClick(View v, IReport obj, int pos);

        void onItemLongClick(View v, IReport obj, int pos);

    }

    public interface ReportSelectionListener {
    }

    public ReportAdapter(AppCompatActivity act, List<IReport> items, int spanCount, int padding, int margin) {
        this.activity = act;
        this.reports = items;
        this.margin = margin;
        this.spanCount = spanCount;
        this.padding = padding;
        this.iconHelper = new SessionPrefs(activity);
        this.checkedItems = new SparseBooleanArray();
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView dateText;
        TextView msgText;
        ImageView id;
        LinearLayout parent;
        ImageButton infoButton;
        ImageButton mediaButton;
        ImageView checkedImage;

        public MessageHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txt_name);
            dateText = v.findViewById(R.id.txt_date);
            msgText = v.findViewById(R.id.txt_msg);
            dateText = v.findViewById(R.id.txt_date);
            mediaButton = v.findViewById(R.id.btn_media);
            infoButton = v.findViewById(R.id.btn_info);
            id = v.findViewById(R.id.image);
            checkedImage = v.findViewById(R.id.img_checked);
            parent = v.findViewById(R.id.lyt_parent);
        }
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Shows or hides the tick for one row; in both branches, if this row is the expanded one, it
     * is collapsed.
     */
    private void updateCheckbox(final ReportAdapter.MessageHolder holder, final int position) {
        if (checkedItems.get(position, false)) {
            holder.checkedImage.setVisibility(View.VISIBLE);
            if (expandedPosition == position) {
                clearExpanded();
            }
        } else {
            holder.checkedImage.setVisibility(View.GONE);
            if (expandedPosition == position) {
                clearExpanded();
            }
        }
    }

    /**
     * Position must be a valid index into reports; only that single row is redrawn.
     */
    public void updateItem(int position, Notify r) {
        reports.set(position, r);
        notifyItemChanged(position);
    }

    public void clearSelection() {
        checkedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Collects every key held in checkedItems, in the ascending key order SparseBooleanArray
     * keeps.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>(checkedItems.size());
        for (int i = 0; i < checkedItems.size(); i++) {
            selectedPositions.add(checkedItems.keyAt(i));
        }
        return selectedPositions;
    }

    /**
     * The spinner is removed first so lastIndex points at the first new slot, e.g. 20 rows plus a
     * spinner: the spinner goes, lastIndex is 20, and 10 new items are announced at 20 to 29.
     */
    public void appendReports(List<IReport> items) {
        removeProgress();
        int lastIndex = getItemCount();
        int itemsCount = items.size();
        reports.addAll(items);
        notifyItemRangeInserted(lastIndex, itemsCount);
    }

    /**
     * No notify call is made here, so the shown rows update only when something else notifies the
     * RecyclerView.
     */
    public void removeItem(int position) {
        reports.remove(position);
        clearExpanded();
    }

    /**
     * Scans every entry for ProgressViewLoading, removing each one found and announcing its
     * removal at that index.
     */
    public void removeProgress() {
        showingProgress = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (reports.get(i) instanceof ProgressViewLoading) {
                reports.remove(i);
                progressShown = false;
                notifyItemRemoved(i);
            }
        }
    }

    public void showProgress() {
        if (progressShown) {
            return;
        }
        // The spinner is appended only when at least one row exists; on an empty list nothing
        // changes and progressShown stays false.
        if (getItemCount() != 0) {
            reports.add(new ProgressViewLoading(true));
            progressShown = true;
            notifyItemInserted(getItemCount() - 1);
            showingProgress = true;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final IReport obj = reports.get(position);
        try {
            AppHelper.logMessage("Ok", " position: " + position);
            if (getItemCount() - 1 == position) {
                AppHelper.logMessage("Ok", " last positions : " + position);
            }
            if (holder instanceof MessageHolder) {
                final MessageHolder messageHolder = ((MessageHolder) holder);
                Notify m = (Notify) obj;
                String job = m.getJob();
                int ac = m.getAc();
                int ac_type = m.getAc_type();
                String web_Url = m.getWeb_Url();
                String url_Text = m.getUrl_Text();
                String image_Url = m.getImage_Url();
                String ur_Vi = m.getUr_Vi();
                // A missing or empty job is written back into the model itself, so the entry keeps
                // "1000" after this bind.
                if (job == null || job.length() == 0) {
                    m.setJob("1000");
                }
                int mylayoutPosition = holder.getLayoutPosition();
                messageHolder.msgText.setVisibility(TextView.VISIBLE);
                messageHolder.msgText.setText(m.getNotify_Body());
                messageHolder.nameText.setText(m.getNotify_Title());
                Long currenttime = Calendar.getInstance().getTimeInMillis();
                // The date is shown relative to the current time, read anew on each bind.
                String actualTime = DateUtils.getInstance().formatRelativeTime(currenttime, m.getNotify_Date_Time());
                messageHolder.dateText.setText(actualTime);

                messageHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener != null) {
                            // Reads the holder's layout position at tap time rather than the bound
                            // position, so a row that has shifted since binding still reports its
                            // current entry.
                            itemListener.onItemClick(view, reports.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                        }
                    }
                });
                messageHolder.parent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning false when no listener is set leaves the long press
                        // unconsumed.
                        if (itemListener == null) {
                            return false;
                        }
                        itemListener.onItemLongClick(view, reports.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                        return true;
                    }
                });

                // Every row loads the same icon, the URL stored under "ICON_LIGHT" in session
                // prefs, cropped to a circle.
                Glide.with(activity).load(iconHelper.getStringValue("ICON_LIGHT"))
                        .placeholder(AppHelper.createLoadingIndicator())
                        .error(AppHelper.createLoadingIndicator())
                        .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                        .into(messageHolder.id);


                // Unviewed rows (getViewed() == 0) get a grey background and all others white;
                // both cases set it because holders are reused.
                if (m.getViewed() == 0) {
                    messageHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.grey_3));
                } else {
                    messageHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));

                }
                // An image URL longer than two characters shows the media button with an image
                // icon and replaces the body text with a fixed label.
                if (image_Url != null && image_Url.length() > 2) {
                    Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_baseline_image);
                    messageHolder.mediaButton.setVisibility(View.VISIBLE);
                    messageHolder.mediaButton.setImageDrawable(drawable);
                    messageHolder.msgText.setText("صورة");
                } else {
                    messageHolder.mediaButton.setVisibility(View.GONE);
                }

                // This check runs after the image one, so when both URLs are present the video
                // icon and label win.
                if (ur_Vi != null && ur_Vi.length() > 2) {
                    Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_baseline_videocam);
                    messageHolder.mediaButton.setVisibility(View.VISIBLE);
                    messageHolder.mediaButton.setImageDrawable(drawable);
                    messageHolder.msgText.setText("فيديو");
                } else if (image_Url == null || image_Url.length() <= 2) {
                    // keep the image indicator shown above
                    messageHolder.mediaButton.setVisibility(View.GONE);
                }

                updateCheckbox((MessageHolder) holder, holder.getLayoutPosition());
            } else {
                ProgressHolder progressHolder = ((ProgressHolder) holder);
                progressHolder.progressBar.setIndeterminate(true);
            }
        } catch (Exception ignored) {
            // Any failure during binding, such as an entry that is not a Notify reaching a message
            // row, is logged and the row is left as it was.
            AppHelper.logMessage("Ok", " onBindViewHolder EX  : " + ignored.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder messageholder;
        // 44 builds a message row; any other view type builds a spinner row.
        if (viewType == 44) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_msg_chat, parent, false);
            messageholder = new MessageHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_progress, parent, false);
            messageholder = new ProgressHolder(v);
        }
        return messageholder;
    }

    private void clearExpanded() {
        this.expandedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the entry's NameClass() returns, so it must match the 44 check
        // in onCreateViewHolder for message rows.
        return this.reports.get(position).NameClass();
    }

    public void setItemListener(ReportClickListener mItemListener) {
        this.itemListener = mItemListener;
    }

    public void setSelectionListener(ReportSelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
