/*
 * Shows one of three dialog layouts, chosen by an integer type argument: a payment confirmation
 * filled from a ConfirmPay, a success view, or a message filled from a Notify. For the
 * confirmation, initViews binds views, wires buttons and stores baseline amounts;
 * showPaymentDetails then fills the text and calls updateAmountViews, which builds the displayed
 * numbers from payInfo, the amount fields and session settings. Typing an extra amount or
 * switching the north/south toggle recomputes amount and finalAmount in applyOfferAmounts and then
 * redraws. A background thread looks up the last operation for the same number and posts it to the
 * main thread. The listener gets onConfirm or onCancel, and onDestroy sends onCancel if no button
 * callback has run.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import sydevik.drim2.R;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model.IReport;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.SettingPageOld;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Transaction.Ops;
import sydevik.drim2.model_data.Transaction.PayCode;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;
import app.helper.ListMatcher;
import app.helper.SessionPrefs;
import app.helper.UiUtils;
import app.helper.UrlHelper;

import app.binding.ConfirmPaymentBinding;
import app.binding.ServiceStatusBinding;

import app.format.AmountFormatter;

/**
 * Most view fields are assigned only in initViews, which runs only for type 21. Methods that read
 * them, such as showPaymentDetails, updateAmountViews, adjustScrollHeight and checkMessagePay,
 * therefore only do useful work for that type; for the other types their failures end in a catch.
 */
public class PaymentConfirmDialog extends DialogFragment {



    /**
     * Holds the inflated layout that onCreateView returns; it stays null when the type is none of
     * 21, 22 or 31.
     */
    private View rootView;

    /**
     * May be null. Every button handler then skips both the callback and the dismissed flag, and
     * onDestroy sends nothing.
     */
    private PaymentActionListener listener;
    /**
     * Set from the arguments for every type except 24 and 31. applyOfferAmounts writes the chosen
     * offer and amounts back into it, so the caller holding the same ConfirmPay sees the final
     * selection.
     */
    private ConfirmPay payInfo;
    /**
     * Becomes true only when the delayed scroll actually runs. After that, later calls to
     * showPaymentDetails (for example after a toggle switch) do not schedule another jump to the
     * bottom.
     */
    private boolean scrolled = false;
    /**
     * Set after a listener callback fires. It stops the close button and dismissFragment from
     * popping the back stack, and stops onDestroy from sending a second onCancel.
     */
    public boolean dismissed = false;
    SessionPrefs session;
    User currentUser;

    /**
     * Static, so it is shared by all instances. It is set true in onCreate, onCreateView, onStart
     * and onResume, and false in onStop and onDestroyView, so it reflects whichever instance
     * changed state last.
     */
    public static boolean isShowing;

    SettingPageOld settingsPage;
    /**
     * amount is the base amount or unit count shown to the user, and finalAmount is the charged
     * total. Both are taken from payInfo in initViews and replaced by applyOfferAmounts.
     * unitAmount is written only by applyOfferAmounts.
     */
    public double finalAmount, amount, unitAmount;
    /**
     * The offer used for pricing. It starts as payInfo's offer and is replaced when the user
     * switches the toggle group.
     */
    public OffersBound selectedOffer;
    NestedScrollView scrollView;
    AppCompatButton positiveButton;
    AppCompatButton negativeButton;
    AppCompatTextView countLabel;
    AppCompatTextView priceNoteView;
    AppCompatTextView countFinal;
    AppCompatTextView titleView;
    AppCompatTextView subTitleView;
    AppCompatTextView operatorType;
    AppCompatTextView nameView;
    AppCompatTextView numberView;
    AppCompatTextView amountView;
    AppCompatTextView amountWorldView;
    AppCompatTextView amountFinalView;
    AppCompatTextView amountFinalLabel;
    AppCompatTextView amountWorldFinal;
    AppCompatTextView alertInfoView;
    AppCompatTextView alertView;
    AppCompatTextView toNumberView;
    AppCompatTextView noteView;
    AppCompatTextView amountExtraLabel;
    AppCompatTextView amountExtraView;
    AppCompatTextView amountExtraWorld;
    AppCompatTextView amountLabel;
    LinearLayout amountLayout;
    LinearLayout amountFinalLayout;
    LinearLayout alertLayout;
    LinearLayout noteLayout;
    LinearLayout amountExtraLayout;
    AppCompatImageView personImage;
    SwitchCompat confirmSwitch;
    MaterialButton btnSouth, btnNorth;
    Handler mainHandler;
    /**
     * Filled by loadOffers; only its first entry is used, and that entry becomes offerSouth.
     */
    List<OffersBound> offerList;
    /**
     * offerNorth is payInfo's own offer from initViews. offerSouth is the alternative loaded for
     * the other group, and onToggleSelected picks between the two.
     */
    OffersBound offerNorth;
    OffersBound offerSouth;
    FloatingActionButton closeFab;
    Notify notify;
    List<IReport> reports = new ArrayList<>();
    ConfirmPaymentBinding binding;
    String label = "";

    // ===== Insert extra amount =====
    LinearLayout checkedLayout;
    MaterialButtonToggleGroup toggleGroup;
    AppCompatEditText insertAmountInput;
    TextInputLayout insertAmountLayout;

    /**
     * 21, 22 and 31 choose the layout in onCreateView. Types 24 and 31 make onCreate read the
     * argument as a Notify instead of a ConfirmPay.
     */
    int dialogType = 0;

    // ===== Price / extra amount =====
    double initialAmount = 0;
    /**
     * Both baselines are captured once in initViews from payInfo. applyOfferAmounts adds the typed
     * extra to initialAmount, so each keystroke starts again from the original amount instead of
     * adding to the previous sum.
     */
    double initialFinalAmount = 0;
    /**
     * Set true on any change in the extra-amount field and on any toggle check. Only initViews
     * resets it to false.
     */
    public boolean amountEdited = false;
    /*
    21: بيانات الدفع
    22: رسالة نجاح دفع
    31:  عرض رسالة
    */

   public static PaymentConfirmDialog newInstance(Notify notify, int type) {
       // Stores the Notify under the same "renew" key used by the ConfirmPay variant. onCreate
       // casts it back to Notify only when the type is 24 or 31, so pair this factory with those
       // types.
       PaymentConfirmDialog fragment = new  PaymentConfirmDialog();
       Bundle args = new Bundle();
       args.putSerializable("renew", notify);
       args.putInt("type", type);
       fragment.setArguments(args);
       return fragment;
   }

    /**
     * Use with any type other than 24 and 31, typically 21. With type 24 or 31, onCreate would try
     * to read this ConfirmPay as a Notify.
     */
    public static PaymentConfirmDialog newInstance(ConfirmPay pay, int type) {
        PaymentConfirmDialog fragment = new PaymentConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable("renew", pay);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isShowing = true;
        try {
            if (getArguments() != null) {
                dialogType = getArguments().getInt("type");
                // The type decides how the shared "renew" argument is cast. A mismatched pair
                // throws inside the try and is swallowed, leaving payInfo or notify null.
                if (!(dialogType == 24 || dialogType == 31)) {
                    payInfo = (ConfirmPay) getArguments().getSerializable("renew");
                } else {
                    notify = (Notify) getArguments().getSerializable("renew");
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before any branch because initViews, loadLastPayment, updateAmountViews and
        // setupToggleGroup all read the session.
        session = new SessionPrefs(getContext());
        isShowing = true;
        try {

            // The no-argument Handler binds to the looper of the thread running onCreateView, the
            // main thread. loadLastPayment's worker thread posts its result through it so views
            // are touched only on that thread.
            mainHandler = new Handler();
            // Must be read before initViews, because the worker thread started by loadLastPayment
            // uses currentUser to query past operations.
            currentUser = session.getUser();
            if (dialogType == 21) {
                binding = ConfirmPaymentBinding.inflate(inflater, container, false);
                rootView = binding.getRoot();
                // initViews must run before showPaymentDetails: it assigns every view field and
                // the amount fields that showPaymentDetails and updateAmountViews read.
                initViews(rootView);
                showPaymentDetails();
            } else if (dialogType == 22) {
                rootView = inflater.inflate(R.layout.dialog_payment_success, container, false);
                setupSuccessView(rootView);
            } else if (dialogType == 31) {
                rootView = inflater.inflate(R.layout.dialog_confirm_message, container, false);
                setupMessageDialog(rootView);
            }

            // The close button is looked up for every type. For type 31, setupMessageDialog has
            // already hidden it, so assigning the handler here does not make it visible.
            closeFab = rootView.findViewById(R.id.fab);
            closeFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If a button callback already ran, the click does nothing. Otherwise it
                        // pops the activity's back stack only when that stack has entries, so with
                        // an empty stack the click has no effect. dismiss() runs only when popping
                        // throws, for example when getActivity() returns null.
                        if (dismissed) return;
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                        }
                    } catch (Exception ex1) {
                        try {
                            dismiss();
                        } catch (Exception e) {

                        }
                    }
                }
            });

        } catch (Exception ex) {
        }
        // Any exception during setup is swallowed, so the returned view may be only partly filled,
        // or null when no layout was inflated.
        return rootView;
    }


    private void setupMessageDialog(View view) {
        try {
            closeFab = view.findViewById(R.id.fab);
            // In the message layout the close button is hidden, so this dialog offers only the
            // positive and, when shown, negative buttons.
            closeFab.setVisibility(View.GONE);
            AppCompatButton btnPositive = view.findViewById(R.id.dialog_button_positive);
            AppCompatButton btnNegative = view.findViewById(R.id.dialog_button_negative);

            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when a listener is set; without one the click neither notifies
                    // anyone nor marks the dialog dismissed.
                    if (listener != null) {
                        listener.onConfirm(v);
                        dismissed = true;
                    }
                }
            });

            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(v);
                        dismissed = true;
                    }
                }
            });
            TextView bodyText = view.findViewById(R.id.txt_body);
            TextView title_dialog = view.findViewById(R.id.dialog_title);
            ImageView personImg = view.findViewById(R.id.img_person);

            bodyText.setText(notify.getNotify_Body());
            title_dialog.setText(notify.getNotify_Title());
            // A Notify count of 2 shows both buttons; any other count shows only the positive one.
            if (notify.getCount() == 2) {
                btnNegative.setVisibility(View.VISIBLE);
                btnPositive.setVisibility(View.VISIBLE);
            } else {
                btnNegative.setVisibility(View.GONE);
                btnPositive.setVisibility(View.VISIBLE);
            }
            // A null image URL falls back to the bundled icon; any other value is handed to
            // UiUtils to load.
            if (notify.getImage_Url()==null)
                personImg.setImageResource(R.mipmap.mdicnav);
            else
                UiUtils.loadImageSafely(getContext(),personImg , notify.getImage_Url());

        } catch (Exception ex) {
        }
    }



    private void setupSuccessView(View view) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    /**
     * Call this before the user can tap a button. Without a listener the buttons do nothing and
     * onDestroy sends no onCancel.
     */
    public void setListener(PaymentActionListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm and onCancel receive the clicked view. onCancel can also receive null when it is
     * sent from onDestroy.
     */
    public interface PaymentActionListener {
        void onConfirm(View v);
        void onCancel(View v);
    }



    /**
     * Callers read these after onConfirm. They hold the values from the last applyOfferAmounts, or
     * the initial payInfo amounts if the user changed nothing.
     */
    public double getFinalAmount() {
        return finalAmount;
    }

    public double getAmount() {
        return amount;
    }

    public OffersBound getSelectedOffer() {
        return selectedOffer;
    }




    /**
     * True once the user typed in the extra-amount field or switched the toggle group. The caller
     * can use it to tell that the amounts differ from what it passed in.
     */
    public boolean isAmountEdited() {
        return this.amountEdited;
    }



    /**
     * Repaints the confirmation from payInfo. It runs once from onCreateView and again after each
     * toggle switch, so most steps both show and hide views to overwrite the state left by the
     * previous pass.
     */
    @SuppressLint("WrongConstant")
    private void showPaymentDetails() {
        try {
            // Both are reset to hidden on every pass; the steps near the end show them again only
            // when there is data for them.
            binding.txtYmBoundAcType.setVisibility(View.GONE);
            binding.lylMoreData.getRoot().setVisibility(View.GONE);
            // The price note is shown only when it is longer than 3 characters; shorter or null
            // notes hide it.
            if (payInfo.getPrice_note() != null && payInfo.getPrice_note().length() > 3) {
                priceNoteView.setVisibility(View.VISIBLE);
                AppHelper.setHtmlText(priceNoteView, payInfo.getPrice_note());
            } else priceNoteView.setVisibility(View.GONE);

            // When the flag is 1, toNumberView and both amount labels get fixed default texts
            // unless payInfo supplies its own labels. A supplied final label also blanks
            // amountWorldFinal. updateAmountViews relabels only for flags 21 and 0, so these texts
            // survive there.
            if (payInfo.getFlage() == 1) {

                toNumberView.setText(" \u0625\u0644\u0640\u0640\u0649 \u0631\u0642\u0640\u0640\u0645 \u062d\u0640\u0640\u0640\u0633\u0640\u0640\u0627\u0628 ");

                if (payInfo.getAmountLbl() != null && !payInfo.getAmountLbl().isEmpty()) {
                    AppHelper.setHtmlText(amountLabel, payInfo.getAmountLbl());
                } else
                    amountLabel.setText("\u0645\u0640\u0640\u0628\u0640\u0644\u0640\u0640\u063a \u0627\u0644\u0640\u0640\u062a\u0640\u0640\u062d\u0640\u0648\u064a\u0640\u0640\u0644 ");

                if (payInfo.getFinalAmountLbl() != null && !payInfo.getFinalAmountLbl().isEmpty()) {
                    AppHelper.setHtmlText(amountFinalLabel, payInfo.getFinalAmountLbl());
                    amountWorldFinal.setText("");
                } else
                    amountFinalLabel.setText(" \u0627\u0644\u0640\u0640\u0645\u0640\u0640\u0628\u0640\u0644\u0640\u063a \u0627\u0644\u0640\u0640\u0630\u064a \u0633\u0640\u0640\u064a\u0640\u0640\u062a\u0640\u0640\u0645 \u062e\u0640\u0640\u0635\u0640\u0640\u0640\u0645\u0640\u0640\u0640\u0629 \u0645\u0646 \u0631\u0635\u0640\u0640\u064a\u0640\u0640\u062f\u0643 \u0647\u0640\u0640\u0648 :  ");
            }

            // Number, subtitle and title are first set and shown unconditionally; the checks below
            // then hide the empty ones or replace them, so the result depends on this order.
            numberView.setText(payInfo.getNumber());
            toNumberView.setVisibility(View.VISIBLE);
            numberView.setVisibility(View.VISIBLE);

            subTitleView.setText(payInfo.getSubTitle());
            subTitleView.setVisibility(View.VISIBLE);
            titleView.setText(payInfo.getTitle());
            titleView.setVisibility(View.VISIBLE);
            countFinal.setText(String.valueOf(payInfo.getCount()));

            if (payInfo.getNumber() == null || payInfo.getNumber().length() == 0) {
                toNumberView.setText("");
                toNumberView.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
            }
            if (payInfo.getSubTitle() == null || payInfo.getSubTitle().length() == 0) {
                subTitleView.setText("");
                subTitleView.setVisibility(View.GONE);
            }
            // An empty title is replaced with the title_pay_confirm string resource rather than
            // hidden.
            if (payInfo.getTitle() == null || payInfo.getTitle().length() == 0) {
                titleView.setText(getString(R.string.title_pay_confirm));
                titleView.setVisibility(View.VISIBLE);
            }

            // A count of 0 is displayed as 1.
            if (payInfo.getCount() == 0)
                countFinal.setText("1");

            nameView.setText(payInfo.getName());
            operatorType.setText(payInfo.getNameOperateor());

            // A URL other than null or "0" is resolved through UrlHelper and loaded. Otherwise a
            // non-zero resource id is used. If neither applies, the image set earlier in initViews
            // stays, and any failure falls back to the default icon.
            try {
                if (payInfo.getImg_Url() != null && !payInfo.getImg_Url().equals("0")) {
                    String url = UrlHelper.getInstance().resolveUrl(payInfo.getImg_Url());
                    UiUtils.loadImageSafely(getContext(), personImage , url);
                    personImage.setVisibility(View.VISIBLE);
                } else if (payInfo.getImagePerson() != 0) {
                    personImage.setImageResource(payInfo.getImagePerson());
                    personImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception exception) {
                personImage.setImageResource(R.mipmap.mdicnav);
                personImage.setVisibility(View.VISIBLE);
            }

            // The note appears when it is non-empty and not "0". The check after it hides the note
            // again when it is identical to the operator name.
            if (payInfo.getNote() != null && payInfo.getNote().length() > 0 && !payInfo.getNote().equals("0")) {
                noteLayout.setVisibility(View.VISIBLE);
                AppHelper.setHtmlText(noteView, payInfo.getNote());
            }

            if (payInfo.getNameOperateor() != null && payInfo.getNameOperateor().equals(payInfo.getNote()))
                noteLayout.setVisibility(View.GONE);

            // The scroll to the bottom is posted 500 ms later so it runs after the layout has been
            // measured.
            try {
                if (!scrolled) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrolled = true;
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    },500);
                }
            } catch (Exception ex) {

            }
            // Amounts are drawn before the package rows. Any failure in showPackages is caught
            // inside it and leaves the panel hidden.
            updateAmountViews();
            // showPackages returns 1 when at least one package row became visible and 0 otherwise;
            // on 0 the panel keeps the hidden state set at the start of this method.
            int count_view =  showPackages(    binding.lylMoreData, payInfo.getOffer());
            if (count_view > 0)
                binding.lylMoreData.getRoot().setVisibility(View.VISIBLE);


            // The type text is shown when it is longer than one character and turns red when it
            // contains a specific word. When the operator name contains either spelling of another
            // word, that word is removed from the type text so it is not repeated.
            if (payInfo.getYmBoundAcType() != null
                    && payInfo.getYmBoundAcType().length() > 1) {
                binding.txtYmBoundAcType.setVisibility(View.VISIBLE);
                binding.txtYmBoundAcType.setText(payInfo.getYmBoundAcType());
                if (payInfo.getYmBoundAcType().contains("حذف"))
                    binding.txtYmBoundAcType.setTextColor(getResources().getColor(R.color.red_600));
                if (payInfo.getNameOperateor() != null) {
                    if (payInfo.getNameOperateor().contains("باقة") || payInfo.getNameOperateor().contains("باقه")) {
                        String ym_type = payInfo.getYmBoundAcType();
                        ym_type = ym_type.replace("باقة", "");
                        ym_type = ym_type.replace("باقه", "");
                        binding.txtYmBoundAcType.setText(ym_type);
                    }
                }
            }
        } catch (Exception ex) {
            AppHelper.logError("Ex dialog_confirm_payment : " + ex.getMessage(), 1);
        }
    }

    private void initViews(View view) {
        try {
            // Runs first. It uses only binding, payInfo, currentUser and mainHandler, which
            // onCreateView assigns before calling initViews.
            loadLastPayment();
            // These fresh objects are replaced a few statements later: offerNorth and
            // selectedOffer both start from payInfo.getOffer(), and settingsPage from payInfo's
            // settings.
            selectedOffer = new OffersBound();
            offerNorth = new OffersBound();
            offerSouth = new OffersBound();
            offerList = new ArrayList<>();
            amountEdited = false;
            settingsPage = new SettingPageOld();
            offerNorth = payInfo.getOffer();
            selectedOffer = payInfo.getOffer();
            settingsPage = payInfo.getSettingPageOld();
            scrollView = view.findViewById(R.id.lyl_nes_scroll);
            positiveButton = view.findViewById(R.id.dialog_button_positive);
            negativeButton = view.findViewById(R.id.dialog_button_negative);
            confirmSwitch = view.findViewById(R.id.confirm);
            countLabel = view.findViewById(R.id.txt_count_lbl);
            priceNoteView = view.findViewById(R.id.txt_price_note);
            countFinal = view.findViewById(R.id.txt_count_final);
            titleView = view.findViewById(R.id.dialog_title);
            subTitleView = view.findViewById(R.id.dialog_sub_title);
            operatorType = view.findViewById(R.id.txt_type_op);
            nameView = view.findViewById(R.id.txt_name);
            numberView = view.findViewById(R.id.txt_no);
            amountView = view.findViewById(R.id.txt_amount);
            amountWorldView = view.findViewById(R.id.txt_amount_world);
            amountFinalView = view.findViewById(R.id.txt_amount_final);
            amountFinalLabel = view.findViewById(R.id.txt_amount_final_lbl);
            amountWorldFinal = view.findViewById(R.id.txt_amount_world_final);
            alertInfoView = view.findViewById(R.id.txt_alert_info);
            alertView = view.findViewById(R.id.txt_alert);
            toNumberView = view.findViewById(R.id.txt_to_number);
            noteView = view.findViewById(R.id.txt_note);
            amountExtraLabel = view.findViewById(R.id.txt_amount_extra_lbl);
            amountExtraView = view.findViewById(R.id.txt_amount_extra);
            amountExtraWorld = view.findViewById(R.id.txt_amount_extra_world);
            amountLabel = view.findViewById(R.id.txt_amount_lbl);
            amountLayout = view.findViewById(R.id.lyl_amount);
            amountFinalLayout = view.findViewById(R.id.lyl_amount_final);
            alertLayout = view.findViewById(R.id.lyl_alert);
            noteLayout = view.findViewById(R.id.lyl_note);
            amountExtraLayout = view.findViewById(R.id.lyl_amount_extra);
            personImage = view.findViewById(R.id.img_person);
            insertAmountLayout = view.findViewById(R.id.layout_insert_extra_amount);
            insertAmountInput = view.findViewById(R.id.txt_insert_extra_amount);

            // Note, alert and extra-amount rows start hidden; showPaymentDetails and
            // updateAmountViews show them only when there is data.
            noteLayout.setVisibility(View.GONE);
            alertLayout.setVisibility(View.GONE);
            personImage.setImageResource(R.mipmap.mdicnav_round);
            amountExtraLayout.setVisibility(View.GONE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm(v);
                        dismissed = true;
                    }
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(v);
                        dismissed = true;
                    }
                }
            });

            // After each switch change the confirm button's enabled state matches the switch. Its
            // state before the first change comes from the layout, and checkMessagePay can disable
            // it again.
            confirmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        positiveButton.setEnabled(true);
                    else
                        positiveButton.setEnabled(false);
                }
            });

            // The baselines and the working copies start equal. Only the working copies, amount
            // and finalAmount, change later.
            initialAmount = payInfo.getAmount();
            initialFinalAmount = payInfo.getFinalAmount();
            amount = payInfo.getAmount();
            finalAmount = payInfo.getFinalAmount();
            // The extra-amount field appears only when payInfo asks for it. The inserted amount is
            // reset to 0 so the first computation adds nothing.
            if (payInfo.isShowInsertAmount()) {
                InsertAmountWatcher insertAmountWatcher = new InsertAmountWatcher(0);
                insertAmountInput.addTextChangedListener(insertAmountWatcher);
                insertAmountLayout.setVisibility(View.VISIBLE);
                payInfo.setInsertAmount(0);
            }
            // Runs last because it reads payInfo's settings and may call loadOffers, which needs
            // offerNorth already set.
            setupToggleGroup(view);
        } catch (Exception ex) {
        }
    }

    /**
     * Sets the scroll view height in pixels to the screen height minus the button bar height minus
     * 180, whichever branch runs. For example, a 2000 px screen with a 150 px bar gives 2000 −
     * (150 + 180) = 1670. If the bar has not been measured yet its height counts as 0, giving
     * 1820.
     */
    private void adjustScrollHeight() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();

            getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            int height_now = 0;
            int width = displayMetrics.widthPixels;
            AppHelper.logMessage("Ok", "screen height " + height);
            AppHelper.logMessage("Ok", "screen width " + width);

            final ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            AppHelper.logMessage("Ok", "lyl_nes_scroll : getLayoutParams height " + params.height);
            AppHelper.logMessage("Ok", "lyl_nes_scroll : getLayoutParams width " + params.width);
            AppHelper.logMessage("Ok", "lyl_nes_scroll  height " + scrollView.getHeight());
            AppHelper.logMessage("Ok", "lyl_nes_scroll width " + scrollView.getWidth());
            int height_buton = getButtonLayoutHeight();
            if ((height - scrollView.getHeight()) < 400) {
                params.height = height - (height_buton + 180);
                height_now = height - (height_buton + 180);
                scrollView.setLayoutParams(params);
            } else {
                params.height = height - (height_buton + 180);
                height_now = height - (height_buton + 180);
                scrollView.setLayoutParams(params);
            }

            AppHelper.logMessage("Ok", "lyl_nes_scroll height_now " + height_now);

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "EX : setDialogWindowWidth " + ex.getMessage());
        }
    }

    /**
     * Does the same as the close button: it does nothing after a callback, pops the back stack
     * only when it has entries, and calls dismiss() only if popping throws.
     */
    public void dismissFragment() {
        try {
            if (dismissed) return;
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        } catch (Exception ex1) {
            try {
                dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the bar's measured height. It is 0 before the first measure pass or when an
     * exception occurs.
     */
    public int getButtonLayoutHeight() {
        int height = 0;
        try {
            final ViewGroup.LayoutParams params_btn = binding.lylBtnPay.getLayoutParams();
            int width_btn = binding.lylBtnPay.getMeasuredWidth();
            int height_btn = binding.lylBtnPay.getMeasuredHeight();
            AppHelper.logMessage("Ok", "GetHeighLylBtnPay : getLayoutParams " + params_btn.height);
            AppHelper.logMessage("Ok", "GetHeighLylBtnPay : getLayoutParams 2 " + binding.lylBtnPay.getHeight());
            AppHelper.logMessage("Ok", "GetHeighLylBtnPay : getLayoutParams 3 " + height_btn);
            height = height_btn;
        } catch (Exception ex) {

        }
        return height;
    }

    /**
     * Hides every package row, including the note row, then shows each package string that is
     * longer than one character. It returns 1 or 0, not a count. For example, an offer with an SMS
     * text and a null call text shows only the SMS row and returns 1; any exception returns
     * whatever was reached.
     */
    public int showPackages(ServiceStatusBinding binding, OffersBound data) {
        // true once any package row has been shown
        boolean noData = false;
        try {
            binding.layoutCall.setVisibility(View.GONE);
            binding.layoutSms.setVisibility(View.GONE);
            binding.layoutTime.setVisibility(View.GONE);
            binding.layoutNet.setVisibility(View.GONE);
            binding.layout3g.setVisibility(View.GONE);
            binding.layout4g.setVisibility(View.GONE);
            binding.layout5g.setVisibility(View.GONE);
            binding.layoutNote.setVisibility(View.GONE);

            String sms = data.getPkg_sms();
            String call = data.getPkg_call();
            String time = data.getPkg_time();
            String net = data.getPkg_net();
            String net3g = data.getPkg_net3g();
            String net4g = data.getPkg_net4g();
            String net5g = data.getPkg_net5g();
            data.getNote();

            if (sms != null && sms.length() > 1) {
                noData = true;
                binding.layoutSms.setVisibility(View.VISIBLE);
                binding.txtSms.setText(sms);
            }
            if (call != null && call.length() > 1) {
                noData = true;
                binding.layoutCall.setVisibility(View.VISIBLE);
                binding.txtCall.setText(call);
            }
            if (time != null && time.length() > 1) {
                noData = true;
                binding.layoutTime.setVisibility(View.VISIBLE);
                binding.txtTime.setText(time);
            }
            if (net != null && net.length() > 1) {
                noData = true;
                binding.layoutNet.setVisibility(View.VISIBLE);
                binding.txtNet.setText(net);
            }
            if (net3g != null && net3g.length() > 1) {
                noData = true;
                binding.layout3g.setVisibility(View.VISIBLE);
                binding.txt3g.setText(net3g);
            }
            if (net4g != null && net4g.length() > 1) {
                noData = true;
                binding.layout4g.setVisibility(View.VISIBLE);
                binding.txt4g.setText(net4g);
            }

            if (net5g != null && net5g.length() > 1) {
                noData = true;
                binding.layout5g.setVisibility(View.VISIBLE);
                binding.txt5g.setText(net5g);
            }

        } catch (Exception ex) {

        }
        return noData ? 1 : 0;
    }

    /**
     * Applies only when the session value "Msg_Pay" is "1" and the stored threshold is above 1. A
     * threshold of 50000 and an amount of 60000 disables the confirm button and shows the alert,
     * with payInfo's final amount in place of "(***)". This method only ever disables the button;
     * enabling it again happens through the confirm switch.
     */
    public void checkMessagePay(double amount) {
        try {
            if (session.getStringValue("Msg_Pay").equals("1")) {
                if (session.getFloat("Msg_Pay_Amount") > 1) {
                    if (amount >= session.getFloat("Msg_Pay_Amount")) {
                        positiveButton.setEnabled(false);
                        alertLayout.setVisibility(View.VISIBLE);
                        alertView.setText(getString(R.string.msg_pay).replace("(***)", AppHelper.formatNumber(payInfo.getFinalAmount())));
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Sets the labels first, then the numbers for the price type. It always ends by calling
     * checkMessagePay with finalAmount, even after an exception inside the try was swallowed.
     */
    public void updateAmountViews() {
        AppHelper.logMessage("Ok", "InsertAmount :  " + payInfo.getInsertAmount());
        AppHelper.logMessage("Ok", "amount :  " + initialAmount);
        try {
            // Built-in default label texts. Session values replace them unless the stored value is
            // "-1".
            String amount_text = "\u0645\u0640\u0640\u0628\u0640\u0640\u0644\u0640\u0640\u063a \u0627\u0644\u0640\u0640\u0633\u0640\u0640\u062f\u0627\u062f", amount_final_text =
                    " \u0633\u064a\u062a\u0645 \u062e\u0635\u0645 \u0639\u0644\u064a\u0643 \u0645\u0640\u0640\u0628\u0640\u0640\u0644\u0640\u0640\u063a :  ";
            if (!session.getStringValue("amount_text").equals("-1"))
                amount_text = session.getStringValue("amount_text");
            if (!session.getStringValue("amount_final_text").equals("-1"))
                amount_final_text = session.getStringValue("amount_final_text");

            boolean is_hide_amount_word = false;
            // Only flags 21 and 0 relabel here. A label from payInfo wins; otherwise the
            // unit-label flag uses fixed text and suppresses the amount in words; otherwise the
            // session or default text is used. A final label of "-1" blanks that label.
            if ((payInfo.getFlage() == 21 || payInfo.getFlage() == 0)) {
                if (payInfo.getAmountLbl() != null && !payInfo.getAmountLbl().isEmpty()) {
                    AppHelper.setHtmlText(amountLabel, payInfo.getAmountLbl());
                } else if (payInfo.isUniteLbl()) {
                    amountLabel.setText(" \u0639\u0640\u0640\u062f\u062f \u0627\u0644\u0640\u0640\u0648\u062d\u0640\u0640\u062f\u0627\u062a ");
                    is_hide_amount_word = true;
                } else
                    amountLabel.setText(amount_text);

                if (payInfo.getFinalAmountLbl() != null && !payInfo.getFinalAmountLbl().isEmpty()) {
                    if (payInfo.getFinalAmountLbl().equals("-1"))
                        amountFinalLabel.setText("");
                    else
                        AppHelper.setHtmlText(amountFinalLabel, payInfo.getFinalAmountLbl());
                } else
                    amountFinalLabel.setText(amount_final_text);
            }

            // Price type 0 displays the fields amount and finalAmount, which applyOfferAmounts may
            // have replaced, both as numbers and as words.
            if (payInfo.getPrice_type() == 0) {///سعر حقيقي مباشر من الخدمة
                AppHelper.setHtmlText(amountWorldFinal, AmountFormatter.toWords(finalAmount));

                AppHelper.setHtmlText(amountFinalView, AppHelper.formatNumber(finalAmount));
                AppHelper.setHtmlText(amountView, AppHelper.formatNumber(amount));
                if (!is_hide_amount_word)
                    AppHelper.setHtmlText(amountWorldView, AmountFormatter.toWords(amount));
                else
                    amountWorldView.setText("");
                amountExtraLayout.setVisibility(View.GONE);

                // The extra row needs the session status 1 and an offer. For product kind 1,
                // amount_extra = amount × Price_Old and the shown value is finalAmount −
                // amount_extra. For example, amount 1000, price 1.1, old price 1.0 and finalAmount
                // 1100 show 100. The row is hidden again when the old price exceeds the price or
                // when amount equals finalAmount.
                if (session.getInt("amount_extra_status") == 1) {
                    AppHelper.setHtmlText(amountExtraLabel, session.getStringValue("amount_extra_text"));
                    if (payInfo.getOffer() != null) {
                        if (payInfo.getOffer().getProduct_kind() == 1) {
                            double amount_extra = amount * payInfo.getOffer().getPrice_Old();
                            double final_extra = finalAmount - amount_extra;
                            AppHelper.logMessage("Ok", "Extra Amount " + amount_extra);
                            AppHelper.logMessage("Ok", "amountFinal " + finalAmount);
                            AppHelper.logMessage("Ok", "amountFinal - amount_extra " + (finalAmount - amount_extra));
                            AppHelper.logMessage("Ok", "final_extra " + final_extra);
                            AppHelper.logMessage("Ok", "amount " + amount);
                            AppHelper.logMessage("Ok", "getPrice_Old " + payInfo.getOffer().getPrice_Old());
                            AppHelper.logMessage("Ok", "getPrice " + payInfo.getOffer().getPrice());

                            if (amount_extra > 0 && amount_extra != finalAmount) {
                                if (payInfo.getOffer().getPrice() != payInfo.getOffer().getPrice_Old()) {
                                    AppHelper.setHtmlText(amountExtraView, AppHelper.formatNumber(final_extra));
                                    AppHelper.setHtmlText(amountExtraWorld, AmountFormatter.toWords(final_extra));
                                    amountExtraLayout.setVisibility(View.VISIBLE);

                                    if (payInfo.getOffer().getPrice_Old() > payInfo.getOffer().getPrice()) {
                                        amountExtraLayout.setVisibility(View.GONE);
                                    }

                                    if (amount == finalAmount)
                                        amountExtraLayout.setVisibility(View.GONE);

                                }
                            }
                        } else {
                            // For other kinds the extra is price − old price, shown only when it
                            // is positive. For example, price 550 and old price 500 show 50.
                            double final_extra = payInfo.getOffer().getPrice() - payInfo.getOffer().getPrice_Old();
                            AppHelper.logMessage("Ok", "getPrice " + payInfo.getOffer().getPrice());
                            AppHelper.logMessage("Ok", "getPrice_Old " + payInfo.getOffer().getPrice_Old());
                            AppHelper.logMessage("Ok", "getPrice - getPrice_Old " + final_extra);
                            if (final_extra > 0) {
                                if (payInfo.getOffer().getPrice() > payInfo.getOffer().getPrice_Old()) {
                                    AppHelper.setHtmlText(amountExtraView, AppHelper.formatNumber(final_extra));
                                    AppHelper.setHtmlText(amountExtraWorld, AmountFormatter.toWords(final_extra));
                                    amountExtraLayout.setVisibility(View.VISIBLE);
                                }

                            }


                        }
                    }
                }
            } else {
                // Non-zero price types first blank the final amount, show amount and show any
                // extra from the price details. Type 1 then puts a label text in the final slot
                // and hides its label; type 2 shows the unit count instead of amount; type 3 shows
                // the custom price as the final amount; type 4 does both. Other values keep only
                // this common part.
                amountWorldFinal.setText("");
                amountFinalView.setText("");
                amountExtraLayout.setVisibility(View.GONE);
                AppHelper.setHtmlText(amountView, AppHelper.formatNumber(amount));
                if (payInfo.getPriceDetails().getAmount_extra() > 0) {

                    amountExtraLayout.setVisibility(View.VISIBLE);
                    AppHelper.setHtmlText(amountExtraView, AppHelper.formatNumber(payInfo.getPriceDetails().getAmount_extra()));
                    AppHelper.setHtmlText(amountExtraWorld, AmountFormatter.toWords(payInfo.getPriceDetails().getAmount_extra()));
                }
                if (!is_hide_amount_word)
                    AppHelper.setHtmlText(amountWorldView, AmountFormatter.toWords(amount));
                else
                    amountWorldView.setText("");
                // In this path the price note is overwritten with the price details' notes,
                // whatever showPaymentDetails set earlier.
                AppHelper.setHtmlText(priceNoteView, payInfo.getPriceDetails().getNotes());
                if (payInfo.getPrice_type() == 1) {//نص واحد
                    amountFinalLabel.setVisibility(View.INVISIBLE);
                    AppHelper.setHtmlText(amountFinalView, payInfo.getPriceDetails().getPrice_lbl());
                } else if (payInfo.getPrice_type() == 2) { //عدد الوحدات

                    AppHelper.setHtmlText(amountView, AppHelper.formatNumber(payInfo.getPriceDetails().getUnite_count()));
                    if (!is_hide_amount_word)
                        AppHelper.setHtmlText(amountWorldView, AmountFormatter.toWords(payInfo.getPriceDetails().getUnite_count()));
                    else
                        amountWorldView.setText("");
                } else if (payInfo.getPrice_type() == 3) {//سعر مخصص
                    AppHelper.setHtmlText(amountWorldFinal, AmountFormatter.toWords(payInfo.getPriceDetails().getPrice()));
                    AppHelper.setHtmlText(amountFinalView, AppHelper.formatNumber(payInfo.getPriceDetails().getPrice()));
                } else if (payInfo.getPrice_type() == 4) { //سعر مخصص وعدد الوحدات
                    AppHelper.setHtmlText(amountWorldFinal, AmountFormatter.toWords(payInfo.getPriceDetails().getPrice()));
                    AppHelper.setHtmlText(amountFinalView, AppHelper.formatNumber(payInfo.getPriceDetails().getPrice()));
                    AppHelper.setHtmlText(amountView, AppHelper.formatNumber(payInfo.getPriceDetails().getUnite_count()));
                    if (!is_hide_amount_word)
                        AppHelper.setHtmlText(amountWorldView, AmountFormatter.toWords(payInfo.getPriceDetails().getUnite_count()));
                    else
                        amountWorldView.setText("");
                }
            }
        } catch (Exception ex) {
        }

        // Kept outside the try so the threshold check still runs when drawing failed part way.
        checkMessagePay(finalAmount);
    }
    ///// -----------------خاص بأضافة المبالغ الجديدة--------------
    class InsertAmountWatcher implements TextWatcher {
        /**
         * Selects the watcher's behaviour; only mode 0 is handled, and any other mode ignores text
         * changes.
         */
        int mode;

        public InsertAmountWatcher(int num) {
            mode = num;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Every change marks the amounts as edited. Empty or non-decimal text counts as 0.
         * applyOfferAmounts must run before updateAmountViews, because the drawing reads the
         * fields that apply sets. For example, typing "250" with initialAmount 1000 and a kind 1
         * price of 1.05 gives amount 1250 and finalAmount from multiplyRounded(1250, 1.05).
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                switch (mode) {
                    case 0:
                        amountEdited = true;
                        if (s.length() > 0) {
                            if (AppHelper.isDecimalNumber(s.toString())) {
                                payInfo.setInsertAmount(Double.parseDouble(s.toString()));
                                applyOfferAmounts();
                                updateAmountViews();
                            } else {
                                payInfo.setInsertAmount(0);
                                applyOfferAmounts();
                                updateAmountViews();
                            }
                        } else {
                            payInfo.setInsertAmount(0);
                            applyOfferAmounts();
                            updateAmountViews();
                        }
                        break;
                }
            } catch (Exception ex) {
                AppHelper.showToast("EX : " + ex.getMessage(), 1);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Hides the panel first so it stays hidden unless a result arrives. id_check is the offer's
     * pay_services_id only when the type is 1 and an offer exists; otherwise it is 0. Only the
     * first returned operation is shown, and it is posted through mainHandler so the views are
     * changed on the main thread.
     */
    private void loadLastPayment() {
        try {

            binding.lylLastPay.setVisibility(View.GONE);
            Thread backGroundThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int id_check = 0;
                    if (payInfo.getType() == 1 && payInfo.getOffer() != null) {
                        id_check = payInfo.getOffer().getPay_services_id();
                    }
                    List<Ops> opsList = Ops.getInstance().GetDataLastPay(currentUser.getUserid(), id_check, payInfo.getNumber());
                    if (opsList.size() > 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showLastPay(opsList.get(0));
                            }
                        });

                    }
                    AppHelper.logMessage("Ok", " ShowLastPay : opsList : " + opsList.size());
                }
            });
            backGroundThread.start();

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", " GetLastPay  : " + ex.getMessage());
        }
    }



    /**
     * Picks a note template by payInfo type (1 or any other), puts the number in place of "(*)",
     * and fills the amount, age and status. The status is yellow by default and green when the pay
     * code equals PayCode.STATUS_SUCCESS. A null number makes replace throw, and that exception is
     * logged.
     */
    public void showLastPay(Ops ops) {
        try {

            String note = payInfo.getType() == 1 ?
                    " ملاحظة : أخر عملية تحويل رصيد لهذا الحساب (*) " :
                    " ملاحظة : أخر عملية تسديد لهذا الرقم (*) ";

            note = note.replace("(*)", payInfo.getNumber());
            binding.lylLastPay.setVisibility(View.VISIBLE);
            binding.txtLastPayLabel.setText(note);

            String date = AppHelper.timeAgo(ops.getDate_time());
            String status = ops.getPay_code_name();
            String amt = " \u0628\u0640\u0640 "+ AppHelper.formatNumber(ops.getPay_cost())+"  ريال";
            String txt_date = " كانت قبل " + date;
            String txt_status = " حالتها " +
                    status;
            binding.txtLastPayAmt.setText(amt);
            binding.txtLastPayDate.setText(txt_date);

            binding.txtLastPayStatus.setText(txt_status);
            binding.txtLastPayProductName.setText(ops.getProduct_Name());
            binding.txtLastPayStatus.setTextColor(getResources().getColor(R.color.yellow_800));
            if (ops.getPay_code_id()==PayCode.STATUS_SUCCESS){
                binding.txtLastPayStatus.setTextColor(getResources().getColor(R.color.green_500));
            }
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", " ShowLastPay  : " + ex.getMessage());
        }
    }

    /**
     * Group 1 reads the south parameters, query and SLP_S level; other groups read the default
     * ones. When N_and_s is 1, a single price for offerNorth at that level is looked up, and an id
     * of 0 or less shows a toast and leaves the list empty. Otherwise the list comes from the
     * query and types. The method returns true only when the list is non-empty, after storing its
     * first entry in offerSouth.
     */
    private boolean loadOffers(int code_gr_use) {
        boolean ok = false;
        payInfo.getSettingPageOld().getSLP();
        try {
            int slp_ =0;
            OffersBound offersBound = new OffersBound();
            String[] types = null;
            String query = "";
            if (code_gr_use == 1) {
                types = payInfo.getSettingPageOld().getParam_south().split(",");
                query = payInfo.getSettingPageOld().getQuery_south();
                slp_ = payInfo.getSettingPageOld().getSLP_S();
            } else {
                types = payInfo.getSettingPageOld().getParam().split(",");
                query = payInfo.getSettingPageOld().getQuery();
                slp_ = payInfo.getSettingPageOld().getSLP();
            }
            if (payInfo.getSettingPageOld().getN_and_s() == 1) {
                offerList = new ArrayList<>();
                OffersBound price_south = offersBound.GetPriceByOfferId(offerNorth, slp_);
                if (price_south.getId() > 0) {
                    offerList.add(price_south);
                } else {
                    offerSouth = new OffersBound();
                    AppHelper.showToast("\u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629", 1);
                }
            } else

                offerList = offersBound.GetOffersData(offersBound.GetQueryOfrBound(payInfo.getSettingPageOld(),
                        query), types);
            if (offerList.size() > 0) {
                offerSouth = offerList.get(0);
                ok = true;
            }
        } catch (Exception ex) {

        }
        return ok;
    }

    /**
     * The toggle row stays hidden unless payInfo asks for multiple selection, the user's group or
     * roles match the settings' lists, and loadOffers finds an alternative offer. Any exception is
     * logged and leaves the row hidden.
     */
    private void setupToggleGroup(View view) {
        try {
            checkedLayout = view.findViewById(R.id.lyl_btn_checked);
            toggleGroup = view.findViewById(R.id.toggleGroup);
            btnNorth = view.findViewById(R.id.btn_north);
            btnSouth = view.findViewById(R.id.btn_south);
            checkedLayout.setVisibility(View.GONE);
            int code_gr = session.getUser().getCode_gr();
            String roles = session.getUser().getUserroles();
            String roles_multi_choice = payInfo.getSettingPageOld().getRoles_multi_choice();
            String code_gr_multi_choice = payInfo.getSettingPageOld().getCode_gr_multi_choice();
            boolean show = false;

            if (payInfo.isShowMultipleSelected()) {
                show = (ListMatcher.getInstance().matchesIdListOrZero(code_gr, code_gr_multi_choice)) ||
                        ListMatcher.getInstance().containsValue(roles, roles_multi_choice);
                if (!show) {
                    AppHelper.logMessage("Ok", "DialogPaymentSuccessFragment:!show : ");
                    return;
                }
                if (!loadOffers(code_gr)) {
                    AppHelper.logMessage("Ok", "DialogPaymentSuccessFragment:!AuthPayOfferNew not : ");
                    return;
                }
                // The button for the user's own side is pre-checked and given the default label;
                // the other button gets the label for the opposite side.
                if (code_gr == 1) {

                    btnNorth.setChecked(true);
                    btnNorth.setText(payInfo.getSettingPageOld().getChecked_default_lbl());
                    btnSouth.setText(payInfo.getSettingPageOld().getChecked_south_lbl());
                } else {
                    btnSouth.setChecked(true);
                    btnSouth.setText(payInfo.getSettingPageOld().getChecked_default_lbl());
                    btnNorth.setText(payInfo.getSettingPageOld().getChecked_north_lbl());
                }
                checkedLayout.setVisibility(View.VISIBLE);
                // The listener is added after the initial setChecked, so the pre-check does not
                // trigger a recompute. Unchecks are ignored, so only the newly checked button
                // leads to onToggleSelected.
                toggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
                    @Override
                    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                        if (isChecked) {
                            amountEdited = true;
                            if (R.id.btn_north == checkedId) {
                                onToggleSelected(group, checkedId, isChecked);
                            } else {
                                if (R.id.btn_south == checkedId) {
                                    onToggleSelected(group, checkedId, isChecked);
                                }
                            }
                        }
                    }
                });
            }

        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "DialogPaymentSuccessFragment:ToggleGroupView EX : " + ex.getMessage());
        }
    }

    /**
     * Maps the checked button to an offer. For group 1, north selects offerNorth and south selects
     * offerSouth; for other groups the mapping is reversed. So the user's default side always
     * selects payInfo's original offer. It then recomputes amounts and repaints the whole
     * confirmation.
     */
    private void onToggleSelected(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        try {
            int code_gr = session.getUser().getCode_gr();
            String roles = session.getUser().getUserroles();
            // Reset first, so a button id that matches neither case leaves an empty offer for
            // applyOfferAmounts.
            selectedOffer = new OffersBound();
            if (isChecked) {
                if (code_gr == 1) {
                    if (checkedId == R.id.btn_south) {
                        selectedOffer = offerSouth;
                    } else {
                        if (checkedId == R.id.btn_north) {
                            selectedOffer = offerNorth;
                        }
                    }
                } else {
                    if (checkedId == R.id.btn_south) {
                        selectedOffer = offerNorth;
                    } else {
                        if (checkedId == R.id.btn_north) {
                            selectedOffer = offerSouth;
                        }
                    }
                }
                applyOfferAmounts();
                showPaymentDetails();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * For product kind 1, amount = initialAmount + inserted amount, and finalAmount = amount ×
     * price through AppHelper.multiplyRounded. For other kinds, amount is the unit count and
     * finalAmount is the offer price; for example, 10 units at 500 give amount 10 and finalAmount
     * 500. The results and the offer's name, service, note and image are written into payInfo,
     * which showPaymentDetails then displays.
     */
    private void applyOfferAmounts() {
        try {
            finalAmount = 0;
            unitAmount = 0;
            if (selectedOffer.getProduct_kind() == 1) {//معادلة
                amount = initialAmount + payInfo.getInsertAmount();

                finalAmount = payInfo.getInsertAmount();

                finalAmount = AppHelper.multiplyRounded(amount, selectedOffer.getPrice());
                unitAmount = amount;
            } else {
                amount = selectedOffer.getUnit_Count();
                finalAmount = selectedOffer.getPrice();
                unitAmount = selectedOffer.getUnit_Count();
            }
            payInfo.setNameOperateor(selectedOffer.getProduct_Name());
            payInfo.setAmount(amount);
            payInfo.setFinalAmount(finalAmount);
            payInfo.setSubTitle(selectedOffer.getService_name());
            payInfo.setNote(selectedOffer.getNote());
            payInfo.setImg_Url(selectedOffer.getImg());
            // The word fields receive plain String.valueOf text, such as "1250.0", not formatted
            // words.
            payInfo.setAmountWord(String.valueOf(amount));
            payInfo.setFinalAmountWord(String.valueOf(finalAmount));
            payInfo.setOffer(selectedOffer);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Sends onCancel with a null view at most once, and only when no button callback ran.
            // The flag is set before the call so a re-entrant path does not send it again.
            if (listener != null && !dismissed) {
                dismissed = true;
                listener.onCancel(null);
            }

        } catch (Exception ex) {

        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
        // Only type 21 assigns scrollView, so the height adjustment runs on each resume for that
        // type only.
        if (scrollView!=null)
            adjustScrollHeight();
        Log.d("AppDebug", "onResume_DialogPaymentSuccessFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        isShowing = true;
        Log.d("AppDebug", "onStart_DialogPaymentSuccessFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because the flag is static, stopping this instance clears it even if another instance is
        // still on screen.
        isShowing = false;

        Log.d("AppDebug", "onStop_DialogPaymentSuccessFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing = false;
        Log.d("AppDebug", "onDestroyView_DialogPaymentSuccessFragment");
    }
}
