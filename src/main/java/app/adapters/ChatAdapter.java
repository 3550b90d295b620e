/*
 * Feeds a RecyclerView with chat rows from a list of IReport items, each shown in one of four row
 * layouts. getItemViewType asks each item for its NameClass() code. onCreateViewHolder turns the
 * codes 50, 52, 55 and 56 into an image, text, image-with-text or time holder. onBindViewHolder
 * then reads the item as a NotifyMsg and fills only the views that holder type carries. Image rows
 * load their picture with Glide into the holder's image view.
 */
package app.adapters;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import sydevik.drim2.R;
import sydevik.drim2.databases_models.NotifyMsg;
import sydevik.drim2.model.IReport;

import java.util.List;

import app.helper.AppHelper;
import app.helper.SessionPrefs;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy; getItemViewType, onBindViewHolder and getItemCount all
     * index into it directly, so they must see the same contents.
     */
    List<IReport> items;
    SessionPrefs imageLoader;
    AppCompatActivity activity;
    SparseBooleanArray selectedItems;
    private ItemTypeMarker clickListener = null;
    private int defaultRes;
    private int placeholderRes;
    private int id = 0;
    private int selectedIndex = -1;
    public boolean selectionEnabled = false;

    public ChatAdapter(AppCompatActivity activity, List<IReport> items, int imageHolderRes, int imageRatio) {
        this.activity = activity;
        this.items = items;
        this.defaultRes = imageHolderRes;
        this.placeholderRes = imageRatio;
        imageLoader = new SessionPrefs(activity);
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts null and stays null for a view type outside the four cases below.
        RecyclerView.ViewHolder viewHolder = null;
        // view types are the values returned by IReport.NameClass()
        switch (viewType) {
            case 50: {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_img_chat, parent, false);
                viewHolder = new ImageViewHolder(layout);
            }
            break;
            case 52: {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_msg_income_body, parent, false);
                viewHolder = new MsgViewHolder(layout);
            }
            break;
            case 55: {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_img_with_msg_chat, parent, false);
                viewHolder = new ImageMsgViewHolder(layout);
            }
            break;
            case 56: {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_time, parent, false);
                viewHolder = new TimeViewHolder(layout);
            }
            break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IReport item = items.get(position);
        // Every item is cast to NotifyMsg whatever its view type, so each item in the list must be
        // a NotifyMsg or binding throws ClassCastException.
        NotifyMsg msg = (NotifyMsg) item;
        // The holder class, chosen in onCreateViewHolder from the view type, decides which fields
        // are filled.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            viewHolder.dateView.setText(msg.getTime());
            // AppHelper.createLoadingIndicator() supplies both the placeholder shown during the
            // load and the error image, so a failed load keeps showing that drawable instead of a
            // picture.
            Glide.with(activity).load(msg.getImg_url()).placeholder(AppHelper.createLoadingIndicator()).error(AppHelper.createLoadingIndicator()).into(viewHolder.imageView);
        } else if (holder instanceof ImageMsgViewHolder) {
            ImageMsgViewHolder viewHolder = (ImageMsgViewHolder) holder;
            viewHolder.dateView.setText(msg.getTime());
            viewHolder.msgView.setText(msg.getMsg());
            Glide.with(activity).load(msg.getImg_url()).placeholder(AppHelper.createLoadingIndicator()).error(AppHelper.createLoadingIndicator()).into(viewHolder.imageView);
        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder viewHolder = (MsgViewHolder) holder;
            viewHolder.dateView.setText(msg.getTime());
            viewHolder.msgView.setText(msg.getMsg());
        } else if (holder instanceof TimeViewHolder) {
            TimeViewHolder viewHolder = (TimeViewHolder) holder;
            // Time rows show getDate() rather than getTime(), unlike the other three row kinds.
            viewHolder.dateView.setText(msg.getDate());
        }
    }

    @Override
    public int getItemViewType(int position) {
        IReport item = items.get(position);
        return item.NameClass();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for type 50; it also looks up a message view and an image layout, but binding sets
     * only the time and the image.
     */
    static public class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        AppCompatImageView imageView;
        LinearLayout imageLayout;
        TextView msgView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            msgView = itemView.findViewById(R.id.txt_msg);
            dateView = itemView.findViewById(R.id.txt_date);
            imageView = itemView.findViewById(R.id.img);
            imageLayout = itemView.findViewById(R.id.lyl_img);
        }
    }

    static public class ImageMsgViewHolder extends RecyclerView.ViewHolder {
        TextView msgView;
        TextView dateView;
        AppCompatImageView imageView;
        LinearLayout imageLayout;

        public ImageMsgViewHolder(View itemView) {
            super(itemView);
            msgView = itemView.findViewById(R.id.txt_msg);
            dateView = itemView.findViewById(R.id.txt_date);
            imageView = itemView.findViewById(R.id.img);
            imageLayout = itemView.findViewById(R.id.lyl_img);
        }
    }

    static public class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView msgView;
        TextView dateView;
        LinearLayout imageLayout;

        public MsgViewHolder(View itemView) {
            super(itemView);
            msgView = itemView.findViewById(R.id.txt_msg);
            dateView = itemView.findViewById(R.id.txt_date);
            imageLayout = itemView.findViewById(R.id.lyl_img);
        }
    }

    static public class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;

        public TimeViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txt_date);
        }
    }

    public interface ItemTypeMarker {
    }
}
