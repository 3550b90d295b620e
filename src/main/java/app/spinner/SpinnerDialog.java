/*
 * Shows a list of IReport items in a dialog with a title, a close label and a search box, and
 * reports the tapped item to an OnItemClickListener. A caller builds it with the items, labels,
 * viewType and reportType, then sets cancelable, search and the listener. It then calls showDialog
 * (an AlertDialog) or showLegacyDialog (a plain Dialog); both inflate the same layout and attach a
 * new SpinnerAdapter. Text typed in the search box goes to the adapter's Filter, which rebuilds
 * the visible list from the full list according to reportType and hands it back to the
 * RecyclerView. reportType also decides how onBindViewHolder casts and draws each item, and
 * dismiss hides the keyboard and closes whichever dialog exists.
 */
package app.spinner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.helper.AppHelper;
import app.helper.UiUtils;
import app.helper.UrlHelper;
import sydevik.drim2.R;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.UserInfoMap;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.SearchItem;
import sydevik.drim2.model_data.report.AccountsRep;
import sydevik.drim2.model_data.report.OpsRep;

import java.util.ArrayList;
import java.util.List;

/**
 * Each show call builds new views, a new adapter and a new dialog from the same items list, so
 * search text and scroll position do not carry over from one show to the next.
 */
public class SpinnerDialog {


    /**
     * Null until a show method runs; updateItem reads it, so a show call must come first.
     */
    SpinnerAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Set by showDialog; dismiss closes it if it exists.
     */
    AlertDialog alertDialog;
    /**
     * Supplies the inflater, resources and system services, and the context for image loading and
     * the clipboard.
     */
    private AppCompatActivity activity;
    String closeText;
    String title;
    /**
     * Read in onCreateViewHolder in place of the per-position view type; 19 is the value that
     * inflates view_home.
     */
    private int viewType;
    // Selects the item model and which of its fields the search matches
    private int reportType;
    /**
     * Read only at show time, for both the back button and outside touches, so setCancelable must
     * be called before a show method to take effect.
     */
    boolean cancelable = false;
    /**
     * Read only at show time; when true, the search box takes focus and the keyboard is raised as
     * the dialog opens.
     */
    boolean searchEnabled = false;
    private OnItemClickListener itemClickListener;
    /**
     * Set by showLegacyDialog; dismiss closes every dialog that has been created, so both fields
     * can be non-null if both show methods have run.
     */
    Dialog dialog;
    private int selectedIndex = 0;
    private int pendingIndex = -1;
    /**
     * The adapter's scroll listener sets this to false as soon as the list's scroll state changes.
     */
    private boolean keepPosition = true;
    private List<IReport> items;
    /**
     * Set to true after a dialog is shown, and to false by dismiss and by each dialog's dismiss
     * listener.
     */
    private boolean isShowing=false;


    /**
     * Stores the list by reference; the adapter reads that same list, and through updateItem
     * writes to it, until a filter result replaces the displayed list.
     */
    public SpinnerDialog(AppCompatActivity activity, List<IReport> items, String title, String closeText, int viewType, int reportType) {
        this.activity = activity;
        this.items = items;
        this.viewType = viewType;
        this.reportType = reportType;
        this.title = title;
        this.closeText = closeText;
    }

    /**
     * Hides the soft keyboard for the activity's focused view. If nothing has focus or the lookup
     * fails, the exception is swallowed so that dismiss still closes the dialog.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){}


    }

    /**
     * Sets the window to a fraction of the display width, with wrap-content height, and centres
     * it. For example, width 0.85 on a display 1080 pixels wide gives (int)(1080 * 0.85) = 918
     * pixels. Any failure is ignored and the window keeps its default size.
     */
    private void setDialogWidth(double width, Window window) {
        try {
            Point size = new Point();
            if (window == null) return;
            WindowManager manager = window.getWindowManager();
            Display display = manager.getDefaultDisplay();
            display.getSize(size);
            int w = size.x;
            window.setLayout((int) (w * width), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }catch (Exception e){}

    }

    /**
     * Focus is taken at once, but the keyboard request is posted 200 ms later. When called from a
     * show method, it therefore runs after that method has shown the dialog.
     */
    private void focusAndShowKeyboard(final EditText editText) {

        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }


    /**
     * Builds a new view, adapter and AlertDialog on each call. An exception is logged through
     * AppHelper; if it happens before show, no dialog appears.
     */
    public void showDialog() {
        try{   AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            View v1 = activity.getLayoutInflater().inflate(R.layout.layout_spinner_search, null);

            // Reassigned on each show, so it points at the list inside the most recent dialog.
            recyclerView = v1.findViewById(R.id.Rec_Yem);
            TextView t_title = v1.findViewById(R.id.txt_title);
            TextView t_close = v1.findViewById(R.id.txt_close);
            final TextInputEditText search = v1.findViewById(R.id.txt_search);
            final AppCompatImageView search_close = v1.findViewById(R.id.calc_clear_txt_Prise);
            search_close.setVisibility(View.GONE);

            t_title.setText(title);
            t_close.setText(closeText);
            t_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the text fires onTextChanged, which filters with an empty query and
                    // brings back the full list.
                    search.setText("");

                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            // A new adapter over items, so any earlier filtering is dropped.
            adapter = new SpinnerAdapter(items);
            recyclerView.setAdapter(adapter);

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Filtering runs in the background inside Filter, and its result is applied in
                    // publishResults. A new request cancels earlier ones that have not started, so
                    // usually only the latest text reaches the list.
                    adapter.getFilter().filter(search.getText().toString());
                    s.length();


                }

                @Override
                public void afterTextChanged(Editable s) {


                }

            });


            // The box takes focus and raises the keyboard only when search is enabled; otherwise
            // it waits until the user taps it.
            if (isSearchEnabled()) {
                focusAndShowKeyboard(search);
            }


            builder.setView(v1);
            alertDialog = builder.create();
            Window window = alertDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Sets the DialogAnimation style on the window's attribute object before the
                // dialog is shown.
                wlp.windowAnimations = R.style.DialogAnimation;
                // One cancelable flag controls both the back button and touches outside the
                // dialog.
                alertDialog.setCancelable(isCancelable());
                alertDialog.setCanceledOnTouchOutside(isCancelable());
                // With a transparent window background, only the inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
                // Applied after create and before show, at 85% of the display width.
                setDialogWidth(0.85, window);
            }


            // Every dismissal resets isShowing, including back or outside touch when the dialog is
            // cancelable.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                  isShowing=false;

                }
            });

            alertDialog.show();
            // Set only after show returns; if show throws, the catch logs the error and isShowing
            // keeps its earlier value.
            isShowing=true;
        }catch (Exception ex){AppHelper.logError("Ex : " +ex.getMessage(),1);}




    }

    /**
     * Builds the same dialog as showDialog on a plain Dialog whose content is the layout, so views
     * come from dialog.findViewById. Width and animation are set before create, and create runs
     * only on API 21 and above.
     */
    public void showLegacyDialog() {
        try{   dialog = new Dialog(activity);
            // The window feature is requested before setContentView, as Android requires for
            // feature requests.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.layout_spinner_search);
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCancelable());

            recyclerView = dialog.findViewById(R.id.Rec_Yem);
            TextView t_title = dialog.findViewById(R.id.txt_title);
            TextView t_close = dialog.findViewById(R.id.txt_close);
            final TextInputEditText search = dialog.findViewById(R.id.txt_search);
            final AppCompatImageView search_close = dialog.findViewById(R.id.calc_clear_txt_Prise);
            search_close.setVisibility(View.GONE);

            t_title.setText(title);
            t_close.setText(closeText);
            t_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                }
            });
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    search.setText("");

                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);

            // As in showDialog, a new adapter means earlier search results are not kept.
            adapter = new SpinnerAdapter(items);
            recyclerView.setAdapter(adapter);

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Each text change filters again from the full list, the same as in
                    // showDialog.
                    adapter.getFilter().filter(search.getText().toString());
                    if (s.length() == 0) {
                        search_close.setVisibility(View.GONE);
                    } else {
                        search_close.setVisibility(View.GONE);
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {


                }

            });


            Window window = dialog.getWindow();
            if (window != null) {
                // Applied before the dialog is created or shown, using the same 85% width as
                // showDialog.
                setDialogWidth(0.85, window);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));

            }

            // Dialog.create exists from API 21; on older versions the dialog is built during show.
            if (Build.VERSION.SDK_INT >= 21) {
                dialog.create();
            }

            if (isSearchEnabled()) {
                focusAndShowKeyboard(search);
            }

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                   isShowing=false;

                }
            });

            // Any exception up to here is logged, and the dialog is then not shown.
            dialog.show();
            isShowing=true;
        }catch (Exception ex){AppHelper.logError("Ex : " +ex.getMessage(),1);}


    }

    /**
     * Hides the keyboard, clears isShowing, then dismisses each dialog that exists. Called before
     * any show, it only hides the keyboard and clears the flag.
     */
    public void dismiss() {

        hideKeyboard();
        setShowing(false);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private boolean isCancelable() {
        return cancelable;
    }

    private boolean isSearchEnabled() {
        return searchEnabled;
    }

    /**
     * Replaces the item at index in the list the adapter currently shows and redraws that row.
     * After a search, index counts positions in the filtered list, not in items.
     */
    public void updateItem(int index, IReport item) {
        adapter.replaceItem(index, item);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Receives the tapped view, its item, and its position in the list being displayed, which may
     * be filtered.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, IReport item, int position);
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * Can also be set after showing, because each click handler reads this field at the moment of
     * the tap.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }


    /**
     * allItems is the source for every search, and displayItems is what the RecyclerView shows.
     * Both start as the same list, and publishResults swaps displayItems for each filter result.
     */
    public class SpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        private List<IReport> displayItems;
        private List<IReport> allItems;

        public SpinnerAdapter(List<IReport> items) {
            this.displayItems = items;
            this.allItems = items;
        }

        /**
         * Before any search, displayItems is the constructor's list, so set also writes into
         * allItems and the caller's items. After a search it writes only into the filtered copy,
         * and an index outside that copy throws.
         */
        public void replaceItem(int index, IReport item) {
            displayItems.set(index, item);
            notifyItemChanged(index);
        }

        /**
         * Adds a scroll listener each time the adapter is attached; any change of scroll state,
         * such as the user starting to drag, sets keepPosition to false.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    keepPosition = false;
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            super.onAttachedToRecyclerView(recyclerView);
        }

        /**
         * The layout comes from the dialog's viewType field; the viewType argument, which
         * getItemViewType supplies, is not consulted. viewType 19 inflates view_home into an
         * ItemHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (SpinnerDialog.this.viewType == 19) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home, parent, false);
                return new ItemHolder(view);


            } else {
                return null;
            }

        }

        /**
         * Holders are reused, so each branch sets visibility, text color and click listener on
         * every bind instead of relying on defaults. reportType picks the model class: 28, 39 and
         * any type not listed use OffersBound, 29 uses OpsRep and 41 uses UserInfoMap. An item of
         * a different class throws ClassCastException at the cast.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final IReport item = displayItems.get(position);

            // Only ItemHolder rows are bound; any other holder is left as it is.
            if (holder instanceof ItemHolder) {
                if (reportType == 28) {
                    final OffersBound offer = (OffersBound) item;
                    final ItemHolder holder1 = (ItemHolder) holder;
                    holder1.homeLayout.setVisibility(View.GONE);
                    holder1.cardView.setVisibility(View.VISIBLE);
                    holder1.scratchCardLayout.setVisibility(View.GONE);

                    // An offer with flag 1 shows only its name, in red_300, and gets no click
                    // listener, so it cannot be picked. Clearing the listener also stops a reused
                    // view from keeping the previous row's handler.
                    if (offer.getFlag() == 1) {
                        holder1.nameText.setText(offer.getProduct_Name());
                        holder1.nameText.setTextColor(activity.getResources().getColor(R.color.red_300));
                        holder1.noteText.setVisibility(View.GONE);
                        holder1.nameSmallText.setVisibility(View.GONE);
                        holder1.typeText.setVisibility(View.GONE);
                        holder1.imageOne.setVisibility(View.GONE);

                        holder1.cardView.setOnClickListener(null);

                    } else {
                        // For any other flag, the name goes back to overlay_dark_70, because a
                        // reused view may still be red.
                        holder1.nameText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_70));

                        holder1.noteText.setVisibility(View.GONE);
                        holder1.nameSmallText.setVisibility(View.VISIBLE);
                        holder1.typeText.setVisibility(View.VISIBLE);
                        holder1.imageOne.setVisibility(View.VISIBLE);
                        // Picking the row reports the item and its displayed position, then closes
                        // the dialog.
                        holder1.cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(v, item, position);
                                }
                                dismiss();

                            }
                        });

                        offer.getCompany_id();

                        String Note = offer.getNote();
                        String imgUrl = offer.getImg();
                        try {
                            // An image value of null or "0" hides the image; any other value is
                            // resolved through UrlHelper and loaded into imageOne. An error here
                            // is printed and does not stop the bind.
                            if (imgUrl != null && !imgUrl.equals("0")) {
                                UrlHelper urlHelper = UrlHelper.getInstance();
                                String myImgUrl = urlHelper.resolveUrl(imgUrl);

                                holder1.imageOne.setVisibility(View.VISIBLE);
                                UiUtils.loadImage(activity, holder1.imageOne, myImgUrl);


                            } else {

                                holder1.imageOne.setVisibility(View.GONE);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // noteText was hidden above and is shown only for a note that is not empty
                        // and not "0".
                        if (Note != null && Note.length() > 0 && !Note.equals("0")) {
                            holder1.noteText.setText(Note);
                            holder1.noteText.setVisibility(View.VISIBLE);


                        }

                        holder1.nameText.setText(offer.getProduct_Name());

                        // The price is turned into a string, formatted by AppHelper.formatAmount
                        // and prefixed with a fixed Arabic label.
                        holder1.nameSmallText.setText(" السعر :  " + AppHelper.formatAmount(String.valueOf(offer.getPrice())));

                        holder1.rightImageLayout.setVisibility(View.GONE);
                        // Inside the type-28 branch this test holds, so typeText is set to two
                        // spaces.
                        if (reportType == 28) {
                            holder1.typeText.setText("  ");
                        } else {

                            String PayPla__Mothd_ = String.valueOf(offer.getNumber_Type());
                            if (PayPla__Mothd_.equals("0")) {
                                holder1.typeText.setText(" النوع : الكل ");

                            } else if (PayPla__Mothd_.equals("2")) {
                                holder1.typeText.setText(" النوع : فوترة ");

                            } else if (PayPla__Mothd_.equals("1")) {
                                holder1.typeText.setText(" النوع : دفع مسبق ");

                            } else {
                                holder1.typeText.setText("");

                            }
                        }


                    }


                } else if (reportType == 29) {
                    // Type 29 rows show the product name, the amount formatted by
                    // AppHelper.formatNumber, the card value and the serial number.
                    OpsRep repl = (OpsRep) displayItems.get(position);
                    final ItemHolder holder1 = (ItemHolder) holder;

                    holder1.homeLayout.setVisibility(View.GONE);
                    holder1.cardView.setVisibility(View.VISIBLE);
                    // Tapping a type-29 row reports it but does not close the dialog.
                    holder1.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, item, position);
                            }
                        }
                    });

                    holder1.nameText.setText(repl.getProduct_Name());
                    holder1.nameSmallText.setText(" السعر :  " + AppHelper.formatNumber(repl.getOppayamount()));

                    holder1.rightImageLayout.setVisibility(View.GONE);
                    holder1.cardValueText.setText(repl.getCartValue());
                    holder1.cardValueLabel.setText("رقم كرت التعبئة");
                    holder1.serialLabel.setText("الرقم التسلسلي");
                    holder1.serialText.setText(repl.getSerialNumber());
                    // Tapping the card value, or its label below, copies the value to the
                    // clipboard and shows a toast; empty text copies nothing.
                    holder1.cardValueText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(holder1.cardValueText.getText().toString().length()>0) {
                                UiUtils.copyToClipboard(activity, holder1.cardValueText.getText().toString());
                                AppHelper.showToast("تم النسخ الى الحافظة", 1);
                            }
                        }
                    });
                    holder1.cardValueLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(holder1.cardValueText.getText().toString().length()>0) {
                                UiUtils.copyToClipboard(activity, holder1.cardValueText.getText().toString());
                                AppHelper.showToast("تم النسخ الى الحافظة", 1);
                            }
                        }
                    });

                    repl.getCompany();

                    String imgUrl = repl.getImg();
                    try {
                        // Same image rule as type 28: a null or "0" value hides imageOne.
                        if (imgUrl != null && !imgUrl.equals("0")) {
                            holder1.imageOne.setVisibility(View.VISIBLE);
                            UrlHelper urlHelper = UrlHelper.getInstance();
                            String myImgUrl = urlHelper.resolveUrl(imgUrl);


                            UiUtils.loadImage(activity, holder1.imageOne, myImgUrl);


                        } else {

                            holder1.imageOne.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else if (reportType == 39) {
                    // Type 39 follows the type-28 flag rule, but hides the price line and shows
                    // the note and image only when they are present.
                    final OffersBound offer = (OffersBound) item;
                    final ItemHolder holder1 = (ItemHolder) holder;
                    holder1.homeLayout.setVisibility(View.GONE);
                    holder1.cardView.setVisibility(View.VISIBLE);
                    holder1.scratchCardLayout.setVisibility(View.GONE);
                    holder1.noteText.setVisibility(View.GONE);

                    if (offer.getFlag() == 1) {
                        holder1.nameText.setText(offer.getProduct_Name());
                        holder1.nameText.setTextColor(activity.getResources().getColor(R.color.red_300));
                        holder1.noteText.setVisibility(View.GONE);
                        holder1.nameSmallText.setVisibility(View.GONE);
                        holder1.typeText.setVisibility(View.GONE);
                        holder1.imageOne.setVisibility(View.GONE);

                        holder1.cardView.setOnClickListener(null);

                    } else {
                        holder1.nameText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_70));

                        holder1.noteText.setVisibility(View.VISIBLE);
                        holder1.nameSmallText.setVisibility(View.VISIBLE);
                        holder1.typeText.setVisibility(View.VISIBLE);
                        holder1.imageOne.setVisibility(View.VISIBLE);
                        holder1.cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(v, item, position);
                                }
                                dismiss();

                            }
                        });
                        // A note that is null, empty or "0" leaves noteText hidden.
                        holder1.noteText.setVisibility(View.GONE);
                        if (offer.getNote() != null && offer.getNote().length() > 0 && !offer.getNote().equals("0")) {
                            holder1.noteText.setText(offer.getNote());
                            holder1.noteText.setVisibility(View.VISIBLE);


                        }

                        holder1.nameText.setText(offer.getProduct_Name());

                        // nameSmallText was made visible above and is hidden again here, so
                        // type-39 rows show no price.
                        holder1.nameSmallText.setVisibility(View.GONE);


                        holder1.typeText.setText("  ");
                        // The image is shown only for a value other than null and "0".
                        if (offer.getImg() != null && !offer.getImg().equals("0")) {
                            holder1.imageOne.setVisibility(View.VISIBLE);
                            String MyImgUrl = UrlHelper.getInstance().resolveUrl(offer.getImg());
                            UiUtils.loadImage(activity, holder1.imageOne, MyImgUrl);

                        } else {
                            holder1.imageOne.setVisibility(View.GONE);
                        }

                    }


                } else if (reportType == 41) {
                    // Type 41 rows show the agent name, the login name as a note when it is
                    // present, and imageThree only when getChecked is 1. Tapping reports the row
                    // without closing the dialog.
                    final UserInfoMap userInfo = (UserInfoMap) item;
                    final SpinnerDialog.SpinnerAdapter.ItemHolder holder1 = (SpinnerDialog.SpinnerAdapter.ItemHolder) holder;
                    holder1.homeLayout.setVisibility(View.GONE);
                    holder1.cardView.setVisibility(View.VISIBLE);
                    holder1.scratchCardLayout.setVisibility(View.GONE);
                    holder1.noteText.setVisibility(View.GONE);
                    holder1.imageOne.setVisibility(View.GONE);

                    holder1.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, item, position);
                            }

                        }
                    });


                    // A login name that is null, empty or "0" leaves noteText hidden, as set
                    // above.
                    if (userInfo.getUserlogname() != null && userInfo.getUserlogname().length() > 0 && !userInfo.getUserlogname().equals("0")) {
                        holder1.noteText.setText(userInfo.getUserlogname());
                        holder1.noteText.setVisibility(View.VISIBLE);


                    }

                    holder1.nameText.setText(userInfo.getAgentname());

                    holder1.nameSmallText.setVisibility(View.GONE);


                    holder1.typeText.setText("  ");
                    if (userInfo.getChecked() == 1) {
                        holder1.imageThree.setVisibility(View.VISIBLE);
                    } else {
                        holder1.imageThree.setVisibility(View.GONE);

                    }
                } else {
                    // Every other reportType, such as 20, is drawn as OffersBound with the same
                    // flag rule as type 28.
                    final OffersBound offer = (OffersBound) item;
                    final ItemHolder holder1 = (ItemHolder) holder;
                    holder1.homeLayout.setVisibility(View.GONE);
                    holder1.cardView.setVisibility(View.VISIBLE);
                    holder1.scratchCardLayout.setVisibility(View.GONE);

                    if (offer.getFlag() == 1) {
                        holder1.nameText.setText(offer.getProduct_Name());
                        holder1.nameText.setTextColor(activity.getResources().getColor(R.color.red_300));
                        holder1.noteText.setVisibility(View.GONE);
                        holder1.nameSmallText.setVisibility(View.GONE);
                        holder1.typeText.setVisibility(View.GONE);
                        holder1.imageOne.setVisibility(View.GONE);

                        holder1.cardView.setOnClickListener(null);

                    } else {
                        holder1.nameText.setTextColor(activity.getResources().getColor(R.color.overlay_dark_70));

                        holder1.noteText.setVisibility(View.VISIBLE);
                        holder1.nameSmallText.setVisibility(View.VISIBLE);
                        holder1.typeText.setVisibility(View.VISIBLE);
                        holder1.imageOne.setVisibility(View.VISIBLE);
                        holder1.cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemClick(v, item, position);
                                }
                                dismiss();

                            }
                        });

                        String Note = offer.getNote();
                        String imgUrl = UrlHelper.getInstance().resolveUrl(offer.getImg());

                        UiUtils.loadImage(activity, holder1.imageOne, imgUrl);
                        holder1.noteText.setVisibility(View.GONE);
                        if (Note != null && Note.length() > 0 && !Note.equals("0")) {
                            holder1.noteText.setText(Note);
                            holder1.noteText.setVisibility(View.VISIBLE);


                        }

                        holder1.nameText.setText(offer.getProduct_Name());

                        holder1.nameSmallText.setText(" السعر :  " + AppHelper.formatAmount(String.valueOf(offer.getPrice())));

                        holder1.rightImageLayout.setVisibility(View.GONE);
                        // reportType cannot be 28 in this branch, so typeText gets a fixed Arabic
                        // label for number type 0, 2 or 1 and is empty for any other value. For
                        // example, number type 2 becomes the string "2" and selects the second
                        // label.
                        if (reportType == 28) {
                            holder1.typeText.setText("  ");
                        } else {

                            String PayPla__Mothd_ = String.valueOf(offer.getNumber_Type());
                            if (PayPla__Mothd_.equals("0")) {
                                holder1.typeText.setText(" النوع : الكل ");

                            } else if (PayPla__Mothd_.equals("2")) {
                                holder1.typeText.setText(" النوع : فوترة ");

                            } else if (PayPla__Mothd_.equals("1")) {
                                holder1.typeText.setText(" النوع : دفع مسبق ");

                            } else {
                                holder1.typeText.setText("");

                            }
                        }
                    }
                }


            }

        }


        @Override
        public int getItemCount() {
            // Counts the displayed list, so the number of rows follows the latest filter result.
            return displayItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each item supplies its own view type through NameClass, which RecyclerView uses to
            // group reused holders.
            return displayItems.get(position).NameClass();
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        /**
         * One Filter per adapter. performFiltering runs on a worker thread and reads allItems and
         * reportType; publishResults runs on the UI thread.
         */
        private Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<IReport> foundList = new ArrayList<>();
                FilterResults filterResults = new FilterResults();
                // A null or empty query copies all items into a new list, so clearing the search
                // brings back every row.
                if (charSequence == null || charSequence.length() == 0) {
                    foundList.addAll(allItems);
                    filterResults.count = foundList.size();
                    filterResults.values = foundList;


                } else {
                    // The query is lowercased and trimmed, but field values are only lowercased.
                    // For example, typing " Net " gives "net", which matches a name "Internet"
                    // through contains.
                    String query = charSequence.toString().toLowerCase().trim();

                    // A reportType with no branch here adds nothing, so any non-empty query
                    // empties the list for that type. Types 28 and 29 match on the product name.
                    for (IReport item : allItems) {
                        // For types 1 and 10, the query matches the pay number or getNameAr as a
                        // substring, or the amount only when its string form equals the whole
                        // query. So "50" does not match an amount whose string is "500".
                        if (reportType == 1 || reportType == 10) {
                            OpsRep repl = (OpsRep) item;
                            if (repl.getOppaynum().toLowerCase().contains(query) || repl.getNameAr().toLowerCase().contains(query)
                                    || String.valueOf(repl.getOppayamount()).equals(query)) {
                                foundList.add(item);
                            }

                        } else if (reportType == 3) {
                            // Types 3 and 11 use the type-1 test plus a substring match on
                            // getOpuim.
                            OpsRep repl = (OpsRep) item;
                            if (repl.getOppaynum().toLowerCase().contains(query) || repl.getNameAr().toLowerCase().contains(query)
                                    || String.valueOf(repl.getOppayamount()).equals(query)|| repl.getOpuim().toLowerCase().contains(query)) {
                                foundList.add(item);
                            }

                        }else if (reportType == 11) {
                            // The same test as type 3.
                            OpsRep repl = (OpsRep) item;
                            if (repl.getOppaynum().toLowerCase().contains(query) || repl.getNameAr().toLowerCase().contains(query)
                                    || String.valueOf(repl.getOppayamount()).equals(query)|| repl.getOpuim().toLowerCase().contains(query)) {
                                foundList.add(item);
                            }

                        }
                        else if (reportType == 12) {
                            // Type 12 matches AccountsRep on reftype, either full-name field, or
                            // credit. Credit uses contains on its string form, unlike the exact
                            // amount test of the OpsRep types.
                            AccountsRep repl = (AccountsRep) item;
                            if (repl.getReftype().toLowerCase().contains(query) || repl.getUserfullname().toLowerCase().contains(query)
                                    || String.valueOf(repl.getAcountcredit()).contains(query)|| repl.getUserfullnames().toLowerCase().contains(query)) {
                                foundList.add(item);
                            }

                        } else if (reportType == 29) {
                            OpsRep repl = (OpsRep) item;
                            // A null product name is skipped rather than matched.
                            if (repl.getProduct_Name() != null && repl.getProduct_Name().toLowerCase().contains(query)) {
                                foundList.add(item);
                            }
                        } else if (reportType == 20 || reportType == 28 || reportType == 39) {

                            // Types 20 and 39 share the product-name match used for type 28.
                            OffersBound offer = (OffersBound) item;
                            String Name = offer.getProduct_Name().toLowerCase();
                            if (Name.contains(query)) {
                                foundList.add(item);
                            }
                        } else if (reportType == 41) {
                            // Type 41 matches on agent name, full name or login name.
                            UserInfoMap repl = (UserInfoMap) item;
                            if (repl.getAgentname().toLowerCase().contains(query) || repl.getUserfullname().toLowerCase().contains(query)
                                    || repl.getUserlogname().toLowerCase().contains(query)) {
                                foundList.add(item);
                            }
                        } else if (reportType == 42) {
                            SearchItem searchItem = (SearchItem) item;
                            // Type 42 matches a SearchItem on its name or its note.
                            if (searchItem.getName().toLowerCase().contains(query) || searchItem.getNote().toLowerCase().contains(query)) {
                                foundList.add(item);
                            }
                        }
                    }
                    // count mirrors the list size; publishResults reads only values.
                    filterResults.count = foundList.size();
                    filterResults.values = foundList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the result list, an unchecked cast from Object.
                // notifyDataSetChanged redraws every row, because any position may have moved.
                displayItems = (List<IReport>) filterResults.values;

                notifyDataSetChanged();

            }

        };

        /**
         * Looks up each child view of view_home once per holder, so binds only set content; a view
         * the layout lacks comes back as null.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {


            public TextView noteText;
            TextView typeText, homeText, nameText, nameSmallText, imageText;
            LinearLayout homeLayout, mainLayout, scratchCardLayout;
            RelativeLayout leftImageLayout, rightImageLayout;
            ImageView homeImage;
            AppCompatImageView imageOne;
            AppCompatImageView imageTwo, imageThree;
            CardView cardView;
            public TextView serialLabel;
            public TextView serialText;
            public TextView cardValueLabel;
            public TextView cardValueText;

            public ItemHolder(View itemView) {
                super(itemView);
                noteText = itemView.findViewById(R.id.txt_note);
                typeText = itemView.findViewById(R.id.txt_type);
                homeText = itemView.findViewById(R.id.txt_home);
                nameText = itemView.findViewById(R.id.name);
                nameSmallText = itemView.findViewById(R.id.name_small);
                imageText = itemView.findViewById(R.id.txt_img);
                homeLayout = itemView.findViewById(R.id.lyl_home);
                mainLayout = itemView.findViewById(R.id.lyl_main);
                leftImageLayout = itemView.findViewById(R.id.lyl_rel_img_left);
                rightImageLayout = itemView.findViewById(R.id.lyl_rel_img_right);
                homeImage = itemView.findViewById(R.id.img_home);
                imageOne = itemView.findViewById(R.id.img_one);
                imageTwo = itemView.findViewById(R.id.img_two);
                imageThree = itemView.findViewById(R.id.img_three);
                cardView = itemView.findViewById(R.id.lyl_card);
                scratchCardLayout = itemView.findViewById(R.id.lyl_scratch_card);

                serialLabel = itemView.findViewById(R.id.txt_serial_lbl);
                serialText = itemView.findViewById(R.id.txt_serial);
                cardValueLabel = itemView.findViewById(R.id.txt_card_valu_lbl);
                cardValueText = itemView.findViewById(R.id.txt_card_valu);
            }


        }
    }
}
