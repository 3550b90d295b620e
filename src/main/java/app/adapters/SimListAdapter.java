/*
 * Lists SIM records in a RecyclerView with paged loading. Callers call showLoading to append one
 * progress row, then appendItems to drop that row and add the next page at the end.
 * getItemViewType takes each item's NameClass() code: code 57 builds a SimLocalBinding row filled
 * from an OpdSim, and any other code builds a ProgressBinding spinner row. The loadingMore flag,
 * set by showLoading and cleared by removeLoadingItem, stops a second progress row being added
 * while one is shown. Clicks on a SIM row's view, send and delete areas all go to one
 * ReportAdapter.ReportClickListener.
 */
package app.adapters;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import sydevik.drim2.databases_models.OpdSim;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.ProgressViewLoading;

import java.util.List;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;

import app.binding.ProgressBinding;
import app.binding.SimLocalBinding;

public class SimListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<IReport> items;
    SessionPrefs id;
    AppCompatActivity activity;
    SparseBooleanArray selectedItems;
    private int columns;
    private int layoutRes;
    private ReportAdapter.ReportClickListener itemClickListener;
    private ReportAdapter.ReportSelectionListener loadMoreListener = null;
    private int lastPos = -1;
    /**
     * True while a progress row is in the list; being public, outside code can read or reset it
     * directly, and showLoading adds nothing while it is set.
     */
    public boolean loadingMore = false;
    private int scrollPos = -1;
    private int spanCount;

    private boolean hasMore = true;
    private boolean loading;

    public SimListAdapter(AppCompatActivity activity, List<IReport> items, int layoutRes, int spanCount, int columns) {
        this.activity = activity;
        this.items = items;
        this.columns = columns;
        this.layoutRes = layoutRes;
        this.spanCount = spanCount;
        id = new SessionPrefs(activity);
        selectedItems = new SparseBooleanArray();
    }

    public void appendItems(List<IReport> newItems) {
        // The progress row is removed first so the new page lands after the last real item rather
        // than after the spinner.
        removeLoadingItem();
        // Read after the removal: with 20 records plus a progress row, the count drops to 20, and
        // five new items are announced as inserted at positions 20 to 24.
        int startPos = getItemCount();
        int sz = newItems.size();
        items.addAll(newItems);
        notifyItemRangeInserted(startPos, sz);
    }


    public void removeLoadingItem() {
        loading = false;
        // getItemCount() is read again on each pass, so the loop bound shrinks as rows are
        // removed; each removal is announced at the index the row had.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) instanceof ProgressViewLoading) {
                items.remove(i);
                loadingMore = false;
                notifyItemRemoved(i);
            }
        }
    }


    public boolean getLoadingMore() {
        return loadingMore;
    }

    public void showLoading() {
        // Nothing is added while a progress row is already shown, and nothing is added to an empty
        // list.
        if (loadingMore) return;
        if (getItemCount() == 0) return;
        items.add(new ProgressViewLoading(true));
        loadingMore = true;
        // The row was just appended, so its index is the new count minus one: 20 items become 21
        // and position 20 is announced.
        notifyItemInserted(getItemCount() - 1);
        loading = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 57 is the view type of a sim item; anything else shows the loading row
        if (viewType == 57) {
            SimLocalBinding binding = SimLocalBinding.inflate(inflater, parent, false);
            viewHolder = new SimViewHolder(binding);
        } else {
            ProgressBinding binding = ProgressBinding.inflate(inflater, parent, false);
            viewHolder = new LoadingViewHolder(binding);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IReport item = items.get(position);

        // Any exception while binding, such as a cast failure, is
        // swallowed and leaves the row partly filled.
        try {
            if (holder instanceof SimViewHolder) {
                // The cast happens before any view is set, so an item that is not an OpdSim leaves
                // the row as its previous binding left it.
                OpdSim msg = (OpdSim) item;
                SimViewHolder viewHolder = (SimViewHolder) holder;
                viewHolder.binding.txtOpdNum.setText(String.valueOf(msg.getOpd_sim_id()));
                viewHolder.binding.txtServicesName.setText(msg.getService_name());
                viewHolder.binding.txtUim.setText(msg.getUim());
                viewHolder.binding.txtOfferName.setText(msg.getProduct_Name());
                String offer = AppHelper.formatNumber(msg.getAmt_f());
                viewHolder.binding.txtPrice.setText(offer);
                viewHolder.binding.txtStatus.setText(String.valueOf(msg.getStatus()));
                // The note area is hidden on every bind and shown again below only for a
                // qualifying note, so a recycled row does not keep an old note.
                viewHolder.binding.lylNote.setVisibility(View.GONE);
                viewHolder.binding.txtName.setText(msg.getFull_name());
                viewHolder.binding.txtDateTime.setText(msg.getDate_time());
                // The same date_time string is shown both raw and as a relative time from
                // AppHelper.timeAgo.
                viewHolder.binding.txtTime.setText(AppHelper.timeAgo(msg.getDate_time()));
                // A number of "-1" is replaced by an empty string in the OpdSim itself, so later
                // binds of this item also see the blank value.
                if ("-1".equals(msg.getNum())) {
                    msg.setNum("");
                }
                // Only notes longer than two characters are shown: "ok" stays hidden, "yes"
                // appears; the length test already covers the isEmpty test.
                if (msg.getNote() != null && !msg.getNote().isEmpty() && msg.getNote().length() > 2) {
                    viewHolder.binding.txtNote.setText(msg.getNote());
                    viewHolder.binding.lylNote.setVisibility(View.VISIBLE);
                }

                // Set after the "-1" check so the row shows the blanked value.
                viewHolder.binding.txtNumber.setText(msg.getNum());

                // A missing image or "0" skips the load and clears the image, so a recycled row
                // does not keep the image it showed before.
                if (msg.getImg() != null && !msg.getImg().equals("0")) {
                    String urlPhoto = UrlHelper.getInstance().resolveUrl(msg.getImg());
                    UiUtils.loadImage(activity, viewHolder.binding.imgCompany, urlPhoto);
                } else {
                    Glide.with(activity).clear(viewHolder.binding.imgCompany);
                    viewHolder.binding.imgCompany.setImageDrawable(null);
                }


                // All three click areas report the same item and position to the same listener;
                // only the view passed as v tells them apart. The position is read at click time
                // and can be RecyclerView.NO_POSITION if the row is no longer bound.
                viewHolder.binding.lylView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, holder.getBindingAdapterPosition());
                        }
                    }
                });
                viewHolder.binding.lylSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, holder.getBindingAdapterPosition());
                        }
                    }
                });
                viewHolder.binding.lylDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, holder.getBindingAdapterPosition());
                        }
                    }
                });

            } else {
                // Any holder that is not a SimViewHolder is treated as the progress row.
                LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
                viewHolder.binding.progressBar.setIndeterminate(true);
            }
        } catch (Exception ex) {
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

    public void setItemClickListener(ReportAdapter.ReportClickListener listener) {
        this.itemClickListener = listener;
    }


    public void setLoadMoreListener(ReportAdapter.ReportSelectionListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    static public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBinding binding;

        public LoadingViewHolder(@NonNull ProgressBinding loadingBinding) {
            super(loadingBinding.getRoot());
            binding = loadingBinding;
        }
    }

    static public class SimViewHolder extends RecyclerView.ViewHolder {
        SimLocalBinding binding;

        public SimViewHolder(@NonNull SimLocalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
