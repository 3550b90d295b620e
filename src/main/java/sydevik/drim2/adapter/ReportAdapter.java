/*
 * Feeds a RecyclerView with a mixed list of IReport items, picking each row's layout from the
 * value the item's NameClass() returns. onCreateViewHolder maps those values to five
 * binding-backed holders. onBindViewHolder uses instanceof checks on the item to cast the holder
 * and fill it: a filter row gets its toggle group rebuilt, and package and offer cards get price,
 * name, badge and icon views plus a shared block of detail lines filled by bindPackageLines. Taps
 * and toggle changes go to the ItemListener given through setListener, and setReports replaces the
 * contents of the list passed to the constructor, then redraws.
 */
package sydevik.drim2.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model.Packages_Available_N;
import sydevik.drim2.model.Packages_New_N;
import sydevik.drim2.model.PayFilter;
import sydevik.drim2.model.PayListFilter;
import sydevik.drim2.model.SectionItem;
import sydevik.drim2.model_data.Products.OffersBound;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;

import app.binding.PackageCardBinding;
import app.binding.PackageItemBinding;
import app.binding.SectionItemBinding;
import app.binding.ListMtnBinding;
import app.binding.ViewBtnMaterialBinding;
import app.binding.ViewFilterPackageBinding;
import app.binding.ServiceStatusBinding;

import androidx.appcompat.content.res.AppCompatResources;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's own list object; setReports clears and refills it in place rather than
     * swapping the reference, so the caller sees the change too.
     */
    List<IReport> reports;
    /**
     * Supplies the main looper for the filter scroll and loads the internet-type drawables.
     */
    Context context;
    /**
     * Null until setListener is called; every click and toggle handler checks for null, so events
     * before then are ignored.
     */
    private ItemListener listener;
    private int mode;
    private Callback callback=null;

    /**
     * Set once a filter group has had its toggle listener added. Each bound filter group gets its
     * own listener, which passes the holder's current adapter position to onToggle.
     */
    boolean toggleListenerAttached=false;

    public ReportAdapter(Context context, List<IReport> reports, int mode) {
        this.context = context;
        this.reports = reports;
        this.mode = mode;
    }

    /**
     * Each holder keeps only its view binding, and onBindViewHolder reaches every child view
     * through it. This one is created for view type 7 and bound for SectionItem. The holder type
     * must match the item at that position, or the cast in onBindViewHolder fails.
     */
    public static class SectionHolder extends RecyclerView.ViewHolder {
        SectionItemBinding binding;

        public SectionHolder(SectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created for view type 32 and bound for Packages_New_N items.
     */
    public static class NewPackageHolder extends RecyclerView.ViewHolder {
        PackageItemBinding binding;

        public NewPackageHolder(PackageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created for view type 57 and bound for PayListFilter items.
     */
    public static class PayFilterHolder extends RecyclerView.ViewHolder {
        ViewFilterPackageBinding binding;

        public PayFilterHolder(ViewFilterPackageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created for view type 31 and bound for Packages_Available_N items.
     */
    public static class AvailableHolder extends RecyclerView.ViewHolder {
        PackageCardBinding binding;

        public AvailableHolder(PackageCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created for view type 5 and bound for OffersBound items.
     */
    public static class OffersHolder extends RecyclerView.ViewHolder {
        ListMtnBinding binding;

        public OffersHolder(ListMtnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface Callback {
    }

    /**
     * Gets a tapped card with its item and the position captured at bind time. It also gets toggle
     * events from a filter row: checkedId is the id of the PayFilter whose button changed, and
     * Position is read from the holder when the event fires.
     */
    public interface ItemListener {
        void onItemClick(View view, IReport newPackages, int position);

         void onToggle(MaterialButtonToggleGroup toggleButton, int checkedId, boolean isChecked,int Position);
    }

    // Shows the detail rows that have text; returns 1 when at least one row is shown.
    public int bindPackageLines(ServiceStatusBinding binding, IReport newPackages) {

        // Stays 0 unless a row passes its check; an exception part-way through returns whatever
        // was set so far.
        int one = 0;
        try {

            // All eight rows are hidden first because the included layout is reused by recycled
            // holders, so only rows with text for this item come back.
            binding.layoutCall.setVisibility(View.GONE);
            binding.layoutSms.setVisibility(View.GONE);
            binding.layoutTime.setVisibility(View.GONE);
            binding.layoutNet.setVisibility(View.GONE);
            binding.layout3g.setVisibility(View.GONE);
            binding.layout4g.setVisibility(View.GONE);
            binding.layout5g.setVisibility(View.GONE);
            binding.layoutNote.setVisibility(View.GONE);
            // The three item types have the same getters but no shared type is used here, so each
            // is cast on its own. Any other IReport leaves every value null, and the method
            // returns 0.
            String pkg_sms = null, pkg_call = null, pkg_time = null, pkg_net = null, pkg_net3g = null, pkg_net4g = null, pkg_net5g = null, note = null;
            if (newPackages instanceof OffersBound) {
                OffersBound newPackages1 = (OffersBound) newPackages;
                pkg_sms = newPackages1.getPkg_sms();
                pkg_call = newPackages1.getPkg_call();
                pkg_time = newPackages1.getPkg_time();
                pkg_net = newPackages1.getPkg_net();
                pkg_net3g = newPackages1.getPkg_net3g();
                pkg_net4g = newPackages1.getPkg_net4g();
                pkg_net5g = newPackages1.getPkg_net5g();
                note = newPackages1.getNote();
            } else if (newPackages instanceof Packages_New_N) {
                Packages_New_N newPackages1 = (Packages_New_N) newPackages;
                pkg_sms = newPackages1.getPkg_sms();
                pkg_call = newPackages1.getPkg_call();
                pkg_time = newPackages1.getPkg_time();
                pkg_net = newPackages1.getPkg_net();
                pkg_net3g = newPackages1.getPkg_net3g();
                pkg_net4g = newPackages1.getPkg_net4g();
                pkg_net5g = newPackages1.getPkg_net5g();
                note = newPackages1.getNote();

            } else if (newPackages instanceof Packages_Available_N) {
                Packages_Available_N newPackages1 = (Packages_Available_N) newPackages;
                pkg_sms = newPackages1.getPkg_sms();
                pkg_call = newPackages1.getPkg_call();
                pkg_time = newPackages1.getPkg_time();
                pkg_net = newPackages1.getPkg_net();
                pkg_net3g = newPackages1.getPkg_net3g();
                pkg_net4g = newPackages1.getPkg_net4g();
                pkg_net5g = newPackages1.getPkg_net5g();
                note = newPackages1.getNote();
            }

            // A value must be longer than one character to be shown: null, empty or a single
            // character such as "-" keeps the row hidden, while "50 SMS" shows it.
            if (pkg_sms != null && pkg_sms.length() > 1) {
                one = 1;
                binding.layoutSms.setVisibility(View.VISIBLE);
                binding.txtSms.setText(pkg_sms);
            }

            if (pkg_call != null && pkg_call.length() > 1) {
                one = 1;
                binding.layoutCall.setVisibility(View.VISIBLE);
                binding.txtCall.setText(pkg_call);
            }

            if (pkg_time != null && pkg_time.length() > 1) {
                one = 1;
                binding.layoutTime.setVisibility(View.VISIBLE);
                binding.txtTime.setText(pkg_time);
            }

            if (pkg_net != null && pkg_net.length() > 1) {
                one = 1;
                binding.layoutNet.setVisibility(View.VISIBLE);
                binding.txtNet.setText(pkg_net);
            }

            if (pkg_net3g != null && pkg_net3g.length() > 1) {
                one = 1;
                binding.layout3g.setVisibility(View.VISIBLE);
                binding.txt3g.setText(pkg_net3g);
            }

            if (pkg_net4g != null && pkg_net4g.length() > 1) {
                one = 1;
                binding.layout4g.setVisibility(View.VISIBLE);
                binding.txt4g.setText(pkg_net4g);
            }

            if (pkg_net5g != null && pkg_net5g.length() > 1) {
                one = 1;
                binding.layout5g.setVisibility(View.VISIBLE);
                binding.txt5g.setText(pkg_net5g);

            }

            if (note != null && note.length() > 1) {
                one = 1;
                binding.layoutNote.setVisibility(View.VISIBLE);
                binding.txtNote.setText(note);

            }


        } catch (Exception ex) {
        }

        return one;

    }

        /**
         * Creates a list if the constructor got null, then empties and refills the held list and
         * redraws every row. A null reportList throws after clear inside the try, leaving the list
         * empty with no notify.
         */
        public void setReports(List<IReport> reportList) {
        try {
            if (reports == null)
                reports = new ArrayList();
            this.reports.clear();
            this.reports.addAll(reportList);
            notifyDataSetChanged();
        } catch (Exception ex) {

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // RecyclerView binds only positions below getItemCount, so this get stays in range.
        final IReport report = reports.get(position);

        try {

            // Each branch casts the holder to the type created for the same NameClass value; a
            // mismatch throws ClassCastException, which the catch at the end logs.
            if (report instanceof PayListFilter) {

                PayFilterHolder filterHolder = (PayFilterHolder) holder;

                final PayListFilter payListFilter = (PayListFilter) report;

                // Old listeners are cleared before the buttons are rebuilt. Because the new
                // listener is only added after the loop, the setChecked calls below report nothing
                // to onToggle.
                filterHolder.binding.toggleGroup.clearOnButtonCheckedListeners();
                if (filterHolder.binding.toggleGroup.getChildCount() > 0)
                    filterHolder.binding.toggleGroup.removeAllViews();

                // Hidden while the buttons are rebuilt and shown again once the listener is in
                // place.
                filterHolder.binding.toggleGroup.setVisibility(View.GONE);

                for (int i = 0; i < payListFilter.getFilterList().size(); i++) {
                    PayFilter payFilter = payListFilter.getFilterList().get(i);
                    ViewBtnMaterialBinding button = ViewBtnMaterialBinding.inflate(LayoutInflater.from(holder.itemView.getContext()), filterHolder.binding.toggleGroup, false);
                    // The button id is the filter's id, so checkedId in onToggle and
                    // getCheckedButtonId below both identify a PayFilter.
                    button.getRoot().setId(payFilter.getId());
                    button.getRoot().setText(payFilter.getName());
                    filterHolder.binding.toggleGroup.addView(button.getRoot());
                    // Reset to unchecked, then checked only when getChecked() is exactly 1; any
                    // other value leaves it unchecked.
                    button.getRoot().setChecked(false);
                    if(payFilter.getChecked()==1) {
                        button.getRoot().setChecked(true);
                    }

                }

                toggleListenerAttached=true;
                filterHolder.binding.toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                    @Override
                    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                        AppHelper.logMessage("Ok", " checkedId : " + checkedId);
                        AppHelper.logMessage("Ok", " isChecked : " + isChecked);
                        if (listener != null) {
                            // Read from the holder when the event fires, so it follows later moves
                            // of the row. It is RecyclerView.NO_POSITION if the row has left the
                            // adapter.
                            listener.onToggle(group, checkedId, isChecked, holder.getAdapterPosition());
                        }
                    }
                });


                filterHolder.binding.toggleGroup.setVisibility(View.VISIBLE);

                // Centers the checked button in the horizontal scroll view.
                new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 20 ms later on the main thread, after the buttons just added have
                        // been laid out, so getLeft and getWidth hold real values. With no checked
                        // button the id is View.NO_ID, no child matches, and nothing scrolls.
                        int checkedId = filterHolder.binding.toggleGroup.getCheckedButtonId();
                        MaterialButton button = filterHolder.binding.toggleGroup.findViewById(checkedId);
                        if (button == null) {
                            return;
                        }
                        // Lines up the button's centre with the centre of the visible area. With
                        // scrollX 100 and width 400 the centre is 300; a button at left 500 with
                        // width 120 has its centre at 560, so scrollBy moves 260 to the right.
                        int scroll = filterHolder.binding.horzScroll.getScrollX() + filterHolder.binding.horzScroll.getWidth() / 2;
                        int buttonScrollX = button.getLeft() + button.getWidth() / 2;
                        int scrollOffset = buttonScrollX - scroll;
                        filterHolder.binding.horzScroll.scrollBy(scrollOffset, 0);
                    }
                }, 20);

            } else if (report instanceof Packages_New_N) {
                NewPackageHolder packageHolder = (NewPackageHolder) holder;
                Packages_New_N newPackages = (Packages_New_N) report;

                packageHolder.binding.priceText.setText(AppHelper.formatNumber(newPackages.getAmount()));
                packageHolder.binding.productNameText.setText(newPackages.getOffer_name());
                // Views that depend on the item are reset because holders are recycled: the new
                // badge is hidden and shown again only when getIs_new() is 1.
                packageHolder.binding.newLayout.setVisibility(View.GONE);

                if (newPackages.getIs_new() == 1) {
                    packageHolder.binding.newLayout.setVisibility(View.VISIBLE);
                }

                packageHolder.binding.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is the value captured when this row was bound, not read
                            // from the holder at click time.
                            listener.onItemClick(v, report, position);
                        }

                    }
                });

                // The icon and detail block are hidden before the checks, so a recycled card keeps
                // neither from its previous item.
                packageHolder.binding.imgTypeInternet.setVisibility(View.GONE);
                packageHolder.binding.includeLayout.getRoot().setVisibility(View.GONE);

                // getIT() values 1 and 3 pick the 3g drawable, 6 the 5g one and 5 the 4g one; any
                // other value keeps the icon hidden.
                if (newPackages.getIT() == 1 || newPackages.getIT() == 3 || newPackages.getIT() == 5 || newPackages.getIT() == 6) {
                    packageHolder.binding.imgTypeInternet.setVisibility(View.VISIBLE);
                    Drawable drawable = null;
                    if (newPackages.getIT() == 1 || newPackages.getIT() == 3) {
                        drawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_3g_mobiledata);
                    } else if (newPackages.getIT() == 6) {
                        drawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_5g);
                    } else if (newPackages.getIT() == 5) {
                        drawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_4g_mobiledata_24);
                    }

                    packageHolder.binding.imgTypeInternet.setImageDrawable(drawable);
                }

                // The detail block is shown only when bindPackageLines filled at least one row,
                // and its horizontal scroll view is then passed to AppHelper.scrollToEnd.
                if (bindPackageLines(packageHolder.binding.includeLayout, report) > 0) {
                    packageHolder.binding.includeLayout.getRoot().setVisibility(View.VISIBLE);
                    AppHelper.scrollToEnd(packageHolder.binding.includeLayout.horzScroll);
                }

            } else if (report instanceof Packages_Available_N) {

                AvailableHolder packagesAvailableN = (AvailableHolder) holder;
                Packages_Available_N newPackages = (Packages_Available_N) report;

                packagesAvailableN.binding.txtPrice.setVisibility(View.GONE);
                packagesAvailableN.binding.priceIcon.setVisibility(View.GONE);
                packagesAvailableN.binding.priceLabel.setVisibility(View.GONE);


                // The click listener is removed and re-added only when getAmount() is above 0, so
                // a card with an amount of 0 or less shows no price and ignores taps.
                packagesAvailableN.binding.cardView.setOnClickListener(null);
                if (newPackages.getAmount() > 0) {
                    packagesAvailableN.binding.priceIcon.setVisibility(View.VISIBLE);
                    packagesAvailableN.binding.priceLabel.setVisibility(View.VISIBLE);
                    packagesAvailableN.binding.txtPrice.setText(AppHelper.formatNumber(newPackages.getAmount()));
                    packagesAvailableN.binding.txtPrice.setVisibility(View.VISIBLE);

                    packagesAvailableN.binding.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(view, report,position);
                            }
                        }
                    });

                }

                packagesAvailableN.binding.txtProductName.setText(newPackages.getOffer_name());
                packagesAvailableN.binding.txtExpireDate.setText(newPackages.getExp_date());
                packagesAvailableN.binding.txtActiveDate.setText(newPackages.getEff_date());
                // Hidden until bindPackageLines reports a filled row.
                packagesAvailableN.binding.includedItem.getRoot().setVisibility(View.GONE);

                if (bindPackageLines(packagesAvailableN.binding.includedItem, report) > 0) {
                    packagesAvailableN.binding.includedItem.getRoot().setVisibility(View.VISIBLE);
                    AppHelper.scrollToEnd(packagesAvailableN.binding.includedItem.horzScroll);

                }

            } else if (report instanceof SectionItem) {
                SectionHolder sectionHolder = (SectionHolder) holder;
                SectionItem sectionItem = (SectionItem) report;
                sectionHolder.binding.listItemSectionText.setText(sectionItem.getTitle());
            } else if (report instanceof OffersBound) {
                OffersHolder offersHolder = (OffersHolder) holder;
                OffersBound offersBound = (OffersBound) report;
                // Same reset-then-show pattern as the other cards: badge and icon start hidden and
                // come back for getIs_new() equal to 1 and for the four internet-type values.
                offersHolder.binding.lylNew.setVisibility(View.GONE);
                offersHolder.binding.imgTypeInternet.setVisibility(View.GONE);
                offersHolder.binding.txtProductName.setText(offersBound.getProduct_Name());
                offersHolder.binding.txtPrice.setText(AppHelper.formatNumber(offersBound.getPrice()));

                if (offersBound.getIs_new() == 1) {
                    offersHolder.binding.lylNew.setVisibility(View.VISIBLE);
                }

                offersHolder.binding.cardView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (listener != null) {
                            AppHelper.logMessage("Ok", " OffersBound onClick: " + position);
                            listener.onItemClick(view, report, position);
                        }
                    }
                });

                // Uses getInternet_Type() with the same value-to-drawable mapping as the
                // Packages_New_N branch.
                if (offersBound.getInternet_Type() == 1 || offersBound.getInternet_Type() == 3 || offersBound.getInternet_Type() == 5 || offersBound.getInternet_Type() == 6) {
                    offersHolder.binding.imgTypeInternet.setVisibility(View.VISIBLE);
                    Drawable drawable = null;
                    if (offersBound.getInternet_Type() == 1 || offersBound.getInternet_Type() == 3) {
                        drawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_3g_mobiledata);
                    } else if (offersBound.getInternet_Type() == 6) {
                        drawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_5g);
                    } else if (offersBound.getInternet_Type() == 5) {
                        drawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_4g_mobiledata_24);
                    }
                    offersHolder.binding.imgTypeInternet.setImageDrawable(drawable);
                }
                offersHolder.binding.lylInclude.getRoot().setVisibility(View.GONE);

                if (bindPackageLines(offersHolder.binding.lylInclude, report) > 0) {
                    offersHolder.binding.lylInclude.getRoot().setVisibility(View.VISIBLE);
                    AppHelper.scrollToEnd(offersHolder.binding.lylInclude.horzScroll);

                }
            }

        } catch (Exception ex) {
            // Any failure while binding, including a holder cast mismatch, is logged by its
            // message only, and the row stays partly bound.
            AppHelper.logMessage("Ok", "EX onBindViewHolder: " + ex.getMessage());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder _return = null;

        try {
            // viewType is the NameClass() value from getItemViewType. Each value maps to one
            // binding and holder, which must match the instanceof branch in onBindViewHolder for
            // the item that produced it.
            if (viewType == 32) {
                PackageItemBinding binding = PackageItemBinding.inflate(layoutInflater, parent, false);
                _return = new NewPackageHolder(binding);
            } else if (viewType == 31) {
                PackageCardBinding binding = PackageCardBinding.inflate(layoutInflater, parent, false);
                _return = new AvailableHolder(binding);
            } else if (viewType == 7) {
                SectionItemBinding binding = SectionItemBinding.inflate(layoutInflater, parent, false);
                _return = new SectionHolder(binding);
            } else if (viewType == 5) {
                ListMtnBinding binding = ListMtnBinding.inflate(layoutInflater, parent, false);
                _return = new OffersHolder(binding);
            } else if (viewType == 57) {
                ViewFilterPackageBinding binding = ViewFilterPackageBinding.inflate(layoutInflater, parent, false);
                _return = new PayFilterHolder(binding);
            }
        } catch (Exception e) {
            AppHelper.logMessage("Ok", "EX onCreateViewHolder: " + e.getMessage());
        }

        return _return;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never called.
        if (reports == null) return 0;
        return reports.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its own view type, so a new item type needs a matching case in both
        // onCreateViewHolder and onBindViewHolder.
        return reports.get(position).NameClass();
    }

    public void setListener(ItemListener listener) {
        // Replaces any earlier listener; handlers read the field when an event fires, so cards
        // already bound use the new one.
        this.listener = listener;
    }


}
