/*
 * Shows a RecyclerView of report choices split into sections, where entries whose NameClass() is 0
 * are ReportViewModel rows and all others are SectionItem headers. onCreateViewHolder picks the
 * layout from that number and onBindViewHolder casts the entry to match; only report rows get a
 * tap handler, which forwards the entry and its position to the OnItemClickListener.
 */
package app.report.list;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import sydevik.drim2.model.IReport;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.report.ReportViewModel;

import java.util.List;

import app.helper.SessionPrefs;

import app.binding.SectionItemBinding;
import app.binding.ViewReportListChooseBinding;

public class ReportSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AppCompatActivity activity;
    /**
     * The caller's list object, read for counts, view types and binding.
     */
    List<IReport> items;
    List<IReport> filteredItems;
    SessionPrefs sessionManager;
    User currentUser;
    SparseBooleanArray checkedItems;
    private int id;
    private OnItemClickListener itemClickListener;
    private ReportMarker reportMarker = null;
    private int lastCount = 0;
    private int anchorPosition = -1;
    public boolean expanded = false;



    public ReportSectionAdapter(AppCompatActivity activity, List<IReport> items, int id) {
        this.activity = activity;
        this.items = items;
        this.filteredItems = items;
        this.id = id;
        sessionManager = new SessionPrefs(activity);
        checkedItems = new SparseBooleanArray();
        sessionManager = new SessionPrefs(activity.getApplicationContext());
        currentUser = sessionManager.getUser();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a report row; every other value is drawn as a section header.
        return items.get(position).NameClass();
    }


    /**
     * Title and subtitle are emptied and hidden first because holders are recycled, then each is
     * shown only when non-null. A failed cast or bind is swallowed silently and the row keeps what
     * it showed before. Headers are bound with their title only and get no tap handler.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IReport item = items.get(position);
        try {
            if (holder instanceof ReportViewHolder) {
                ReportViewHolder reportViewHolder = (ReportViewHolder) holder;
                ReportViewModel reportViewModel = (ReportViewModel) item;

                reportViewHolder.binding.txtTitle.setText("");
                reportViewHolder.binding.txtSubTitle.setText("");
                reportViewHolder.binding.txtTitle.setVisibility(View.GONE);
                reportViewHolder.binding.txtSubTitle.setVisibility(View.GONE);
                reportViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, position);
                        }
                    }
                });
                if (reportViewModel.getTitle() != null)
                {
                    reportViewHolder.binding.txtTitle.setVisibility(View.VISIBLE);
                    reportViewHolder.binding.txtTitle.setText(reportViewModel.getTitle());
                }

                if (reportViewModel.getSub_title() != null)
                {
                    reportViewHolder.binding.txtSubTitle.setVisibility(View.VISIBLE);
                    reportViewHolder.binding.txtSubTitle.setText(reportViewModel.getSub_title());
                }


            }
            else if (holder instanceof SectionViewHolder) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                SectionItem sectionItem = (SectionItem) item;
                sectionViewHolder.binding.listItemSectionText.setText(sectionItem.getTitle());

            }
        } catch (Exception EX) {
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        RecyclerView.ViewHolder viewHolder = null;
        try {
            // view type 0 is a report entry, anything else a section header
            if (viewType == 0) {
                ViewReportListChooseBinding view = ViewReportListChooseBinding.inflate(inflater, parent, false);
                viewHolder = new ReportViewHolder(view);
            } else {
                SectionItemBinding binding = SectionItemBinding.inflate(inflater, parent, false);
                viewHolder = new SectionViewHolder(binding);
            }

        } catch (Exception ignored) {
        }
        return viewHolder;
    }


    /**
     * The listener is read when a row is tapped, so setting it after binding still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        SectionItemBinding binding;

        public SectionViewHolder(
                final SectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        ViewReportListChooseBinding binding;

        public ReportViewHolder(
                final ViewReportListChooseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * position is the adapter position at the time the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, IReport item, int position);
    }



    /**
     * Declares no methods; the reportMarker field of this type starts null.
     */
    public interface ReportMarker {
    }




}
