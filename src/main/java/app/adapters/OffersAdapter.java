/*
 * Shows a list of selectable offers, grouped under section titles, in a RecyclerView. Each item's
 * NameClass() code picks the row: code 7 gets a section-title row, every other code an offer row.
 * Offer rows are filled from an OffersBound or, failing that, an AdslBoundList, and are styled as
 * checked or unchecked from getChecked(). Clicks go to the listener set with
 * setOnItemClickListener, together with the bound item and the row's current layout position.
 * replaceItems swaps the whole contents in place and redraws every row.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import sydevik.drim2.R;
import sydevik.drim2.model.AdslBoundList;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model_data.Products.OffersBound;

import java.util.List;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import androidx.appcompat.content.res.AppCompatResources;

public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, changed in place by replaceItems.
     */
    List<IReport> items;
    SessionPrefs id;
    AppCompatActivity activity;
    SparseBooleanArray selectedItems;
    private SelectionMarker headerListener = null;
    private int defaultRes;
    private int layoutRes;
    private int selectedIndex = 0;
    private int lastSelected = -1;
    public boolean multiSelect = false;
    private OnItemClickListener clickListener;

    public OffersAdapter(AppCompatActivity activity, List<IReport> items, int layoutRes, int imageHolderRes) {
        this.activity = activity;
        this.items = items;
        this.defaultRes = imageHolderRes;
        this.layoutRes = layoutRes;
        id = new SessionPrefs(activity);
        selectedItems = new SparseBooleanArray();
    }

    public void replaceItems(List<IReport> newItems) {
        // The list is cleared before the copy, so passing the adapter's own list as newItems
        // leaves it empty; the list must also support clear and addAll.
        items.clear();
        items.addAll(newItems);
        // Any part of the list may have changed, so every row is rebound rather than a range.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 7 is the view type of a section title
        if (viewType == 7) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section_title_item, parent, false);
            viewHolder = new SectionViewHolder(layout);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_single_selected, parent, false);
            // Every type other than 7 lands here, so onBindViewHolder expects an OffersBound or
            // AdslBoundList behind each such row.
            viewHolder = new OfferViewHolder(view);
        }
        return viewHolder;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The field is read at click time, not at bind time, so a listener set after rows are
        // bound still gets their clicks; null makes clicks do nothing.
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IReport item = items.get(position);
        if (holder instanceof OfferViewHolder) {
            OfferViewHolder viewHolder = (OfferViewHolder) holder;
            // OffersBound is tested first; any other item in an offer row is cast to AdslBoundList
            // and throws ClassCastException if it is neither.
            if (item instanceof OffersBound) {
                OffersBound offers = (OffersBound) item;
                viewHolder.uniteView.setText(offers.getProduct_Name());
                String offer = AppHelper.formatNumber(offers.getPrice());
                viewHolder.priceView.setText(offer);
                // The badge image and info button are hidden on every offer row.
                viewHolder.newImage.setVisibility(View.GONE);
                viewHolder.infoButton.setVisibility(View.GONE);
                // Only the value 1 counts as checked; 0 or any other value gives the plain style.
                // Both branches set the background and both text colors, so a recycled row never
                // keeps the previous item's highlight.
                if (offers.getChecked() == 1) {
                    Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.b_btn_checked);
                    viewHolder.itemView.setBackground(drawable);
                    viewHolder.priceView.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    viewHolder.uniteView.setTextColor(activity.getResources().getColor(R.color.colorWhite));

                } else {
                    Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.back_home);
                    viewHolder.itemView.setBackground(drawable);
                    viewHolder.priceView.setTextColor(activity.getResources().getColor(R.color.grey_90));

                    viewHolder.uniteView.setTextColor(activity.getResources().getColor(R.color.grey_80));

                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener == null) {
                            return;
                        }
                        // The item is the one captured at bind time, but the position is read when
                        // the row is clicked, so it follows any moves since binding.
                        clickListener.onItemClick(v, item, holder.getLayoutPosition());
                    }
                });
            } else {
                AdslBoundList offers = (AdslBoundList) item;
                viewHolder.uniteView.setText(offers.getTitle());
                String offer = AppHelper.formatNumber(offers.getPrice());
                // The first three parts are joined with no separator and only a space comes before
                // the formatted price; a null part shows as the text null.
                viewHolder.priceView.setText(offers.getSub_title() + offers.getPKG_SZ() + offers.getPKG_SZ_LBL() + " " + offer);
                viewHolder.newImage.setVisibility(View.GONE);
                viewHolder.infoButton.setVisibility(View.GONE);
                if (offers.getChecked() == 1) {
                    Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.b_btn_checked);
                    viewHolder.itemView.setBackground(drawable);
                    viewHolder.priceView.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    viewHolder.uniteView.setTextColor(activity.getResources().getColor(R.color.colorWhite));

                } else {
                    Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.back_home);
                    viewHolder.itemView.setBackground(drawable);
                    viewHolder.priceView.setTextColor(activity.getResources().getColor(R.color.grey_90));

                    viewHolder.uniteView.setTextColor(activity.getResources().getColor(R.color.grey_80));

                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener == null) {
                            return;
                        }
                        clickListener.onItemClick(v, item, holder.getLayoutPosition());
                    }
                });
            }
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            // A type-7 item must be a SectionItem or this cast throws.
            SectionItem section = (SectionItem) item;
            viewHolder.titleView.setText(section.getTitle());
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

    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        LinearLayout homeLayout;
        TextView priceView;
        TextView uniteView;
        ImageButton infoButton;
        ImageView newImage;

        public OfferViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.txt_price);
            uniteView = itemView.findViewById(R.id.txt_unite);
            infoButton = itemView.findViewById(R.id.btn_info);
            homeLayout = itemView.findViewById(R.id.lyl_home);
            newImage = itemView.findViewById(R.id.img_new);
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_title);
        }
    }

    /**
     * Receives the clicked view, the item bound to that row and the row's layout position at click
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, IReport obj, int position);
    }

    public interface SelectionMarker {
    }
}
