/*
 * Shows a RecyclerView of mixed IReport entries and picks each row's layout and holder from the
 * number the entry returns from NameClass(). onCreateViewHolder maps that number to a binding, and
 * onBindViewHolder casts the entry to the model its holder expects and hands it to that holder's
 * static bind method. Paging works as a loop: showLoading appends a ProgressViewLoading row,
 * binding near the end of the list calls the load-more listener, and the caller passes the next
 * page to addItems, which removes the placeholder before appending. Taps on rows and on their
 * print or cancel buttons all go to one OnItemClickListener, which gets the tapped view, the entry
 * and the position it was bound at.
 */
package app.report.list;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.ProgressViewLoading;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.report.AccountsRepNew;
import sydevik.drim2.model_data.report.OpsRepNew;

import java.util.List;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;

import app.binding.AccountReportTransferBinding;
import app.binding.FinalReportBinding;
import app.binding.FinalReportSumBinding;
import app.binding.ProgressBinding;
import app.binding.ViewAccountReportNewBinding;

public class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Used to inflate layouts and to reach resources and the application context when binding.
     */
    AppCompatActivity activity;
    /**
     * The caller's list object itself, not a copy, so additions and removals here show up in the
     * caller's list and the reverse; it must be mutable for addItems, showLoading and the remove
     * methods.
     */
    List<IReport> items;
    /**
     * Starts as the same list object as items and is replaced when the filter publishes results.
     */
    List<IReport> filteredItems;
    SessionPrefs sessionManager;
    /**
     * Read once in the constructor, so a user change in SessionPrefs is only seen by a new
     * adapter; bindOpsDetail reads its api_allowed flag to decide whether to show the ref id.
     */
    User currentUser;
    /**
     * Set by showLoading and cleared by removeLoading, alongside loadingMore.
     */
    private boolean loading;
    SparseBooleanArray checkedItems;
    private int id;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private OnItemClickListener itemClickListener;
    /**
     * Stays null until setOnLoadMoreListener is called; while null, reaching the end of the list
     * triggers nothing.
     */
    private OnLoadMoreListener loadMoreListener = null;
    private int minCount = 0;
    /**
     * Minimum item count before binding may ask for more data; with a threshold of 20 and 15 items
     * no load-more call is made.
     */
    private int threshold = 0;
    /**
     * True while a ProgressViewLoading row sits in items; showLoading checks it so only one
     * placeholder is added at a time.
     */
    public boolean loadingMore = false;


    /**
     * The list is stored by reference in both items and filteredItems; minUnit becomes the
     * load-more threshold.
     */
    public ReportListAdapter(AppCompatActivity activity, List<IReport> reaps, int id, int minUnit) {
        this.activity = activity;
        this.items = reaps;
        this.filteredItems = reaps;
        this.id = id;
        this.threshold = minUnit;
        sessionManager = new SessionPrefs(activity);
        checkedItems = new SparseBooleanArray();
        sessionManager = new SessionPrefs(activity.getApplicationContext());
        currentUser = sessionManager.getUser();
    }

    /**
     * An out-of-range position throws inside the try and is ignored, leaving the list and the view
     * unchanged.
     */
    public void removeItem(int position) {
        try {
            items.remove(position);
            notifyItemRemoved(position);
        }catch (Exception Ex){
        }
    }

    /**
     * The parameter hides the field, so this.items is the adapter's list. removeLoading runs first
     * so the placeholder does not end up between pages, and start is read after it. Example: 20
     * rows plus a placeholder make 21; removal leaves 20, and adding 10 notifies positions 20 to
     * 29.
     */
    public void addItems(List<IReport> items) {
        removeLoading();
        int start = getItemCount();
        int itemsNum = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, itemsNum);
    }


    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType given to onCreateViewHolder, so it must be one
        // of the numbers that method maps to a layout.
        return items.get(position).NameClass();
    }

    /**
     * Looks at the last row first because showLoading always appends the placeholder at the end;
     * if something was added after it, falls back to a scan. An empty list does nothing, and any
     * exception is only logged.
     */
    public void removeLoading() {
        try {
            this.loading = false;
            int empty = getItemCount();
            if (empty > 0) {
                IReport item = items.get(empty - 1);
                if (item instanceof ProgressViewLoading) {
                    AppHelper.logMessage("Ok", "setLoaded : Remove from last ProgressViewLoading ");
                    items.remove(empty - 1);
                    loadingMore = false;
                    notifyItemRemoved(empty - 1);
                } else {
                    // Removes the first placeholder found and stops, since the removal shifts the
                    // indices of every later row.
                    for (int i = 0; i < getItemCount(); i++) {
                        if (items.get(i) instanceof ProgressViewLoading) {

                            items.remove(i);
                            loadingMore = false;
                            notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception Ex) {
            AppHelper.logMessage("Ok", "setLoaded EX: " + Ex.getMessage());
        }
    }


    /**
     * Does nothing while a placeholder is already shown or while the list is empty, so a spinner
     * only follows at least one real row. After the add, the placeholder sits at getItemCount() -
     * 1, which is the position notified.
     */
    public void showLoading() {
        if (loadingMore) {
            return;
        }
        if (getItemCount() != 0) {
            items.add(new ProgressViewLoading(true));
            loadingMore = true;
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }


    /**
     * publishResults casts the result values to a List<IReport>, stores them in filteredItems and
     * redraws every row.
     */
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredItems = (List<IReport>) results.values;
            notifyDataSetChanged();
        }
    };


    /**
     * The entry is read before the try, so an invalid position throws out of this method;
     * everything after it runs inside the try, where a failed cast or bind is logged and the row
     * keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IReport item = items.get(position);
        try {
            AppHelper.logMessage("Ok", " position: " + position);
            int count = getItemCount();
            // Asks for more once the list holds at least threshold rows, at two points: when the
            // row eight from the end is bound and when the last row is bound. Example: with 30
            // items and a threshold of 20, binding position 22 or 29 calls onLoadMore(30). Both
            // can fire for the same page, so the listener has to cope with repeated calls; with
            // fewer than 8 rows, count - 8 is negative and only the last-row check can match.
            if (count >= threshold) {
                int n = count - 8;
                if (n == position) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(count);
                    }
                    AppHelper.logMessage("Ok", " last positions : " + position);
                }
                if ((count - 1) == position) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(count);
                    }
                    AppHelper.logMessage("Ok", " last positions : " + position);
                }

            }

         // Holders are checked in the same order as onCreateViewHolder's mapping; each cast
         // assumes the entry's NameClass matches the holder built for it.
         if (holder instanceof OpsDetailViewHolder) {
                OpsDetailViewHolder opsDetailViewHolder = (OpsDetailViewHolder) holder;
                OpsRepNew opsRep = (OpsRepNew) item;
                opsDetailViewHolder.bindOpsDetail(activity, currentUser, opsDetailViewHolder.binding, opsRep, itemClickListener, position);
                // This layout takes the row tap on its card view rather than on the root view.
                opsDetailViewHolder.binding.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, position);
                        }
                    }
                });

            }
            else if (holder instanceof OpsReportViewHolder) {
                OpsReportViewHolder opsReportViewHolder = (OpsReportViewHolder) holder;
                OpsRepNew opsRep = (OpsRepNew) item;
                opsReportViewHolder.bindOps(activity, currentUser, opsReportViewHolder.binding, opsRep, itemClickListener, position);
                // The click listener is set on every bind so it captures the item and position of
                // the current binding, not of a recycled one.
                opsReportViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, position);
                        }
                    }
                });

            } else if (holder instanceof AccountRefViewHolder) {
                AccountRefViewHolder accountRefViewHolder = (AccountRefViewHolder) holder;
                AccountsRepNew accountsRep = (AccountsRepNew) item;
                // Account rows set their tap handler before binding; the bind methods only attach
                // listeners to the print views, so the order does not change which handler the
                // root view gets.
                accountRefViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, position);
                        }
                    }
                });
                accountRefViewHolder.bindAccountRef(activity, currentUser, accountRefViewHolder.binding, accountsRep, itemClickListener, position);
            } else if (holder instanceof AccountDetailViewHolder) {
                AccountDetailViewHolder accountDetailViewHolder = (AccountDetailViewHolder) holder;
                AccountsRepNew accountsRep = (AccountsRepNew) item;

                accountDetailViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, item, position);
                        }
                    }
                });
                accountDetailViewHolder.bindAccountDetail(activity, currentUser, accountDetailViewHolder.binding, accountsRep, itemClickListener, position);
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The loading row only needs its progress bar switched to indeterminate; it
                // carries no data.
                loadingViewHolder.binding.progressBar.setIndeterminate(true);
            }
        } catch (Exception EX) {
            AppHelper.logMessage("Ok", " onBindViewHolder EX  : " + EX.getMessage());
        }
    }

    /**
     * View type 1 gets the detailed operation layout, 2 to 5 the operation summary layout, 7 the
     * transfer layout and 6 the account layout; every other number, including whatever
     * ProgressViewLoading reports, falls through to the progress layout. An exception during
     * inflation is dropped and the method returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        RecyclerView.ViewHolder viewHolder = null;
        try {
            // view types are the values of IReport.NameClass()
            if (viewType == 1)
            {
                FinalReportBinding view = FinalReportBinding.inflate(inflater, parent, false);
                viewHolder = new OpsDetailViewHolder(view);
            }
            else if (viewType == 2 ||
                    viewType == 3 ||
                    viewType == 4 ||
                    viewType == 5) {

                FinalReportSumBinding view = FinalReportSumBinding.inflate(inflater, parent, false);
                 viewHolder = new OpsReportViewHolder(view);

            }
            else if (viewType == 7)
            {
                AccountReportTransferBinding view = AccountReportTransferBinding.inflate(inflater, parent, false);
                viewHolder = new AccountDetailViewHolder(view);
            }
            else if (viewType == 6)
            {

                ViewAccountReportNewBinding view = ViewAccountReportNewBinding.inflate(inflater, parent, false);
                viewHolder = new AccountRefViewHolder(view);
            }

             else {
                ProgressBinding binding = ProgressBinding.inflate(inflater, parent, false);
                viewHolder = new LoadingViewHolder(binding);
            }

        } catch (Exception EX) {
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Counts every row in items, the placeholder included, which is the count passed to
        // onLoadMore and used for the threshold checks.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Holds the binding for the detailed operation row, which bindOpsDetail fills in.
     */
    public static class OpsDetailViewHolder extends RecyclerView.ViewHolder {
        FinalReportBinding binding;

        public OpsDetailViewHolder(FinalReportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
         }

        /**
         * Static, so everything it needs is passed in. Since holders are recycled, it first
         * empties every optional text and hides every optional section, so nothing from a
         * previously bound row is left showing, then reveals each section only when its value
         * passes a null and length check. The whole body sits in a try that swallows exceptions,
         * so a failure halfway leaves the later fields in their reset state.
         */
        public static void bindOpsDetail(final AppCompatActivity activity, User currentUser, FinalReportBinding binding, OpsRepNew finalItem, final OnItemClickListener listener, int position) {
            try {
                binding.txtServicesName.setText("");
                binding.txtProductName.setText("");
                binding.txtStatus.setText("");
                binding.txtRefId.setText("");
                binding.txtUserLogName.setText("");
                binding.txtUserFullName.setText("");
                binding.txtNumber.setText("");
                binding.txtDate.setText("");
                binding.txtCode.setText("");
                binding.layoutInfoUserParent.setVisibility(View.GONE);
                binding.layoutNote.setVisibility(View.GONE);
                binding.layoutRefId.setVisibility(View.GONE);
                binding.imgCompany.setVisibility(View.GONE);
                binding.layoutServicesName.setVisibility(View.GONE);
                binding.layoutProductName.setVisibility(View.GONE);
                binding.layoutNum.setVisibility(View.GONE);
                binding.layoutDate.setVisibility(View.GONE);
                binding.layoutButtons.setVisibility(View.GONE);
                binding.layoutBtnCancel.setVisibility(View.GONE);
                binding.layoutBtnPrint.setVisibility(View.GONE);
                binding.layoutCode.setVisibility(View.GONE);

                // The row number is the adapter position counted from 1.
                binding.txtNo.setText(String.valueOf(position + 1));
                binding.txtOpid.setText(String.valueOf(finalItem.getOpid()));
                binding.txtAmount.setText(AppHelper.formatNumber(finalItem.getPay_amount()));
                binding.txtBalance.setText(AppHelper.formatNumber(finalItem.getUserbalance()));
                binding.txtUniteCount.setText(AppHelper.formatNumber(finalItem.getBounds()));
                binding.txtUnitePrice.setText(AppHelper.formatNumber(finalItem.getBound_amount()));

                // Strings of two characters or fewer count as absent: "ab" keeps the section
                // hidden, "abc" shows it. Either user field alone is enough to show the parent
                // user layout.
                if (finalItem.getUserlogname() != null && finalItem.getUserlogname().length() > 2) {
                    binding.layoutInfoUserParent.setVisibility(View.VISIBLE);
                    binding.txtUserLogName.setText(finalItem.getUserlogname());
                }
                if (finalItem.getUserfullname() != null && finalItem.getUserfullname().length() > 2) {
                    binding.layoutInfoUserParent.setVisibility(View.VISIBLE);
                    binding.txtUserFullName.setText(finalItem.getUserfullname());
                }

                // The ref id is shown only when the current user's api_allowed value is 1 and the
                // entry has one.
                if (currentUser.getApi_allowed() == 1 && finalItem.getRef_id() != null) {
                    binding.layoutRefId.setVisibility(View.VISIBLE);
                    binding.txtRefId.setText(finalItem.getRef_id());
                }

                // An image path needs more than five characters; UrlHelper resolves it to a full
                // URL before UiUtils loads it.
                if (finalItem.getImg() != null && finalItem.getImg().length() > 5) {
                    binding.imgCompany.setVisibility(View.VISIBLE);
                    UiUtils.loadImage(activity.getApplicationContext(), binding.imgCompany, UrlHelper.getInstance().resolveUrl(finalItem.getImg()));
                }
                if (finalItem.getOpdate() != null && finalItem.getOpdate().length() > 2) {
                    binding.layoutDate.setVisibility(View.VISIBLE);
                    String date = finalItem.getOpdate();
                    // Every "T" in the string is replaced with a space, so a date-time written
                    // with a T separator is shown with a space between date and time.
                    if (date.contains("T")) {
                        date = date.replace("T", " ");
                    }
                    binding.txtDate.setText(date);
                }
                if (finalItem.getNum() != null && finalItem.getNum().length() > 2) {
                    binding.txtNumber.setText(finalItem.getNum());
                    binding.layoutNum.setVisibility(View.VISIBLE);
                }
                if (finalItem.getService_name() != null) {
                    binding.layoutServicesName.setVisibility(View.VISIBLE);
                    binding.txtServicesName.setText(finalItem.getService_name());
                }
                if (finalItem.getProduct_Name() != null) {
                    binding.layoutProductName.setVisibility(View.VISIBLE);
                    binding.txtProductName.setText(finalItem.getProduct_Name());
                }

                // A note needs more than three characters and an entry code more than one, unlike
                // the two-character rule used for the other fields.
                if (finalItem.getNote() != null && finalItem.getNote().length() > 3) {
                    binding.layoutNote.setVisibility(View.VISIBLE);
                    binding.txtNote.setText(finalItem.getNote());

                }
                if (finalItem.getEntry_code() != null && finalItem.getEntry_code().length() > 1) {
                    binding.layoutCode.setVisibility(View.VISIBLE);
                    binding.txtCode.setText(finalItem.getEntry_code());
                }

                // The status text is white on a transparent background, then coloured by pay code:
                // "0000" green with a print button, "9000" yellow with a cancel button for pay
                // types 2, 3 and 4, "4000" blue, and any other code red. The comparisons are
                // called on getPay_code(), so they require it to be non-null whenever a code name
                // is present.
                if (finalItem.getPay_code_name() != null) {
                    binding.txtStatus.setText(finalItem.getPay_code_name());
                    binding.txtStatus.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    binding.txtStatus.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    if (finalItem.getPay_code().equals("0000")) {
                        binding.txtStatus.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
                        // On devices older than KitKat the print button stays hidden.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                            binding.layoutButtons.setVisibility(View.VISIBLE);
                            binding.layoutBtnPrint.setVisibility(View.VISIBLE);
                            // The wrapper layout and the button inside it get the same handler, so
                            // a tap on either reaches the listener; the view passed lets the
                            // caller tell print, cancel and row taps apart.
                            binding.layoutBtnPrint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onItemClick(v, finalItem, position);
                                    }
                                }
                            });

                            binding.btnPrint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onItemClick(v, finalItem, position);
                                    }
                                }
                            });

                        }
                    } else if (finalItem.getPay_code().equals("9000")) {
                        binding.txtStatus.setBackgroundColor(activity.getResources().getColor(R.color.yellow_800));
                        if (finalItem.getType_pay() == 3 || finalItem.getType_pay() == 4 || finalItem.getType_pay() == 2) {

                            binding.layoutButtons.setVisibility(View.VISIBLE);
                            binding.layoutBtnCancel.setVisibility(View.VISIBLE);
                            binding.layoutBtnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onItemClick(v, finalItem, position);
                                    }
                                }
                            });

                            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onItemClick(v, finalItem, position);
                                    }
                                }
                            });

                        }

                    } else if (finalItem.getPay_code().equals("4000")) {
                        binding.txtStatus.setBackgroundColor(activity.getResources().getColor(R.color.blue_600));
                    } else {
                        binding.txtStatus.setBackgroundColor(activity.getResources().getColor(R.color.red_600));
                    }
                }
                if (finalItem.getAgent_name() != null) {
                    finalItem.getAgent_name().length();
                }
                if (finalItem.getAgent_name_father() != null) {
                    finalItem.getAgent_name_father().length();
                }

            } catch (Exception ex) {
            }

        }

    }

    /**
     * Holds the binding for the summary row, where counts and totals are shown in place of
     * per-operation detail.
     */
    public static class OpsReportViewHolder extends RecyclerView.ViewHolder {
        FinalReportSumBinding binding;

        public OpsReportViewHolder(FinalReportSumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Unlike bindOpsDetail it has no try of its own, so an exception here reaches the catch in
         * onBindViewHolder. It resets every optional section and text, then fills the count,
         * amount and units through AppHelper.formatNumber and shows the name, agent and image
         * sections only when they pass the same length checks.
         */
        public static void bindOps(final AppCompatActivity activity, User currentUser, FinalReportSumBinding binding, OpsRepNew finalItem, final OnItemClickListener listener, int position) {
            binding.lylInfoUserParent.setVisibility(View.GONE);
            binding.lylUserlogname.setVisibility(View.GONE);
            binding.lylUserfullname.setVisibility(View.GONE);
            binding.lylAgentName.setVisibility(View.GONE);
            binding.lylAgentParentName.setVisibility(View.GONE);
            binding.imgCompany.setVisibility(View.GONE);
            binding.lylServicesName.setVisibility(View.GONE);

            binding.txtServicesName.setText("");
            binding.txtNo.setText("");
            binding.txtOpidCounts.setText("");
            binding.txtAmount.setText("");
            binding.txtUniteCount.setText("");
            binding.txtUserlogname.setText("");
            binding.txtUserfullname.setText("");
            binding.txtAgentName.setText("");
            binding.txtAgentParentName.setText("");

            binding.txtNo.setText(String.valueOf(position + 1));

            binding.txtOpidCounts.setText(AppHelper.formatNumber(finalItem.getCounts()));
            binding.txtAmount.setText(AppHelper.formatNumber(finalItem.getPay_amount()));
            binding.txtUniteCount.setText(AppHelper.formatNumber(finalItem.getBounds()));

            if (finalItem.getService_name() != null && finalItem.getService_name().length() > 2) {
                binding.lylServicesName.setVisibility(View.VISIBLE);
                binding.txtServicesName.setText(finalItem.getService_name());
            }
            if (finalItem.getUserlogname() != null && finalItem.getUserlogname().length() > 2) {
                binding.lylInfoUserParent.setVisibility(View.VISIBLE);
                binding.lylUserlogname.setVisibility(View.VISIBLE);
                binding.txtUserlogname.setText(finalItem.getUserlogname());
            }
            if (finalItem.getUserfullname() != null && finalItem.getUserfullname().length() > 2) {
                binding.lylInfoUserParent.setVisibility(View.VISIBLE);
                binding.lylUserfullname.setVisibility(View.VISIBLE);
                binding.txtUserfullname.setText(finalItem.getUserfullname());
            }
            if (finalItem.getAgent_name() != null && finalItem.getAgent_name().length() > 2) {
                binding.lylAgentName.setVisibility(View.VISIBLE);
                binding.txtAgentName.setText(finalItem.getAgent_name());
            }
            if (finalItem.getAgent_name_father() != null && finalItem.getAgent_name_father().length() > 2) {
                binding.lylAgentParentName.setVisibility(View.VISIBLE);
                binding.txtAgentParentName.setText(finalItem.getAgent_name_father());
            }
            if (finalItem.getImg() != null && finalItem.getImg().length() > 5) {
                binding.imgCompany.setVisibility(View.VISIBLE);
                UiUtils.loadImage(activity.getApplicationContext(), binding.imgCompany, UrlHelper.getInstance().resolveUrl(finalItem.getImg()));
            }
        }

    }


    /**
     * A single listener receives row taps and print or cancel taps from all row types; it can be
     * replaced at any time, and bound rows read the current value when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * position is the adapter position at bind time, the same value used for the row number minus
     * one.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, IReport item, int position);
    }


    /**
     * Passing null turns load-more callbacks off.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        /**
         * Receives the item count at the time of the trigger, placeholder row included if one is
         * present.
         */
        void onLoadMore(int minCount);
    }

    /**
     * Holds the binding for the account movement row filled by bindAccountRef.
     */
    public static class AccountRefViewHolder extends RecyclerView.ViewHolder {
       ViewAccountReportNewBinding binding;

        public AccountRefViewHolder(ViewAccountReportNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The balance section is always visible; note, status, deposit type and ref id start
         * hidden and are shown only when their text is longer than two characters.
         */
        public static void bindAccountRef(final AppCompatActivity activity, User currentUser, ViewAccountReportNewBinding binding, AccountsRepNew finalItem, final OnItemClickListener listener, int position) {
             binding.lylNote.setVisibility(View.GONE);
            binding.lylDepositStatus.setVisibility(View.GONE);
            binding.lylDepositTypeName.setVisibility(View.GONE);
            binding.lylRefId.setVisibility(View.GONE);
            binding.lylBalance.setVisibility(View.VISIBLE);
            binding.lylBtn.setVisibility(View.GONE);

            binding.txtNo.setText(String.valueOf(position + 1));
            binding.txtId.setText(String.valueOf(finalItem.getId()));

            // The amount text is the credit when it is above zero, otherwise the debit, converted
            // with String.valueOf; it is only used for the ref id check below.
            String amount = String.valueOf(finalItem.getCredit() > 0 ? finalItem.getCredit() : finalItem.getDebit());

             binding.txtBalance.setText(AppHelper.formatNumber(finalItem.getUser_bal()));

            if (finalItem.getStatus_name() != null && finalItem.getStatus_name().length() > 2) {
                binding.lylDepositStatus.setVisibility(View.VISIBLE);
                binding.txtDepositStatus.setText(finalItem.getStatus_name());
            }
            if (finalItem.getDeposit_name() != null && finalItem.getDeposit_name().length() > 2) {
                binding.lylDepositTypeName.setVisibility(View.VISIBLE);
                binding.txtDepositTypeName.setText(finalItem.getDeposit_name());
            }
            if (finalItem.getNotes() != null && finalItem.getNotes().length() > 2) {
                binding.lylNote.setVisibility(View.VISIBLE);
                binding.txtNote.setText(finalItem.getNotes());
            }


            // A ref id that contains the amount text stays hidden, and the model's ref id is set
            // to empty, so later binds of the same entry skip this block. Example: if the amount
            // text is "500", a ref id of "ID-500-7" is cleared, while "ID-7" is shown.
            if (finalItem.getRef_id() != null && finalItem.getRef_id().length() > 2) {
                if (finalItem.getRef_id().contains(amount)) {
                   finalItem.setRef_id("");
                } else {
                    binding.lylRefId.setVisibility(View.VISIBLE);
                    binding.txtRefId.setText(finalItem.getRef_id());
                }
            }


            binding.txtCredit.setText(AppHelper.formatNumber(finalItem.getCredit()));
            binding.txtDebit.setText(AppHelper.formatNumber(finalItem.getDebit()));

            binding.txtDate.setText(finalItem.getDate_time());

            // Print is offered only on KitKat and newer and only for entries with status 1 or 2;
            // otherwise lylBtn stays hidden as set at the top.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (finalItem.getStatus() == 1 || finalItem.getStatus() == 2) {
                    binding.lylBtn.setVisibility(View.VISIBLE);
                    binding.btnPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v, finalItem, position);
                            }
                        }
                    });
                    binding.lylBtnPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v, finalItem, position);
                            }
                        }
                    });
                }
            }


        }

    }

    /**
     * Holds the binding for the transfer row filled by bindAccountDetail.
     */
    public static class AccountDetailViewHolder extends RecyclerView.ViewHolder {
        AccountReportTransferBinding binding;

        public AccountDetailViewHolder(AccountReportTransferBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Follows bindAccountRef but has no ref id section and additionally shows the sending and
         * receiving user names, which are set without any null or length check.
         */
        public static void bindAccountDetail(final AppCompatActivity activity, User currentUser, AccountReportTransferBinding binding, AccountsRepNew finalItem, final OnItemClickListener listener, int position) {
            binding.lylNote.setVisibility(View.GONE);
            binding.lylDepositStatus.setVisibility(View.GONE);
            binding.lylDepositTypeName.setVisibility(View.GONE);
            binding.lylBalance.setVisibility(View.VISIBLE);
            binding.lylBtn.setVisibility(View.GONE);

            binding.txtId.setText(String.valueOf(finalItem.getId()));
            binding.txtBalance.setText(AppHelper.formatNumber(finalItem.getUser_bal()));
            binding.txtNo.setText(String.valueOf(position + 1));

            if (finalItem.getStatus_name() != null && finalItem.getStatus_name().length() > 2) {
                binding.lylDepositStatus.setVisibility(View.VISIBLE);
                binding.txtDepositStatus.setText(finalItem.getStatus_name());
            }
            if (finalItem.getDeposit_name() != null && finalItem.getDeposit_name().length() > 2) {
                binding.lylDepositTypeName.setVisibility(View.VISIBLE);
                binding.txtDepositTypeName.setText(finalItem.getDeposit_name());
            }
            if (finalItem.getNotes() != null && finalItem.getNotes().length() > 2) {
                binding.lylNote.setVisibility(View.VISIBLE);
                binding.txtNote.setText(finalItem.getNotes());
            }


            binding.txtCredit.setText(AppHelper.formatNumber(finalItem.getCredit()));
            binding.txtDebit.setText(AppHelper.formatNumber(finalItem.getDebit()));

            binding.txtDate.setText(finalItem.getDate_time());
            binding.txtUserlognameFrom.setText(finalItem.getUlog_from());
            binding.txtUserfullnameFrom.setText(finalItem.getU_from());
            binding.txtUserlognameTo.setText(finalItem.getUlog_to());
            binding.txtUserfullnameTo.setText(finalItem.getU_to());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (finalItem.getStatus() == 1 || finalItem.getStatus() == 2) {
                    binding.lylBtn.setVisibility(View.VISIBLE);
                    binding.btnPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v, finalItem, position);
                            }
                        }
                    });
                    binding.lylBtnPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v, finalItem, position);
                            }
                        }
                    });
                }
            }


        }

    }

    /**
     * Wraps the progress layout used for the placeholder row and any view type the adapter does
     * not map to a report layout.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBinding binding;

        public LoadingViewHolder(final ProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
