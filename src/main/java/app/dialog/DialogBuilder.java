/*
 * Builds dialogs for one activity and shows them. The fragment dialogs (payment confirmation and
 * report filter) go through the activity's support fragment manager and come back already shown.
 * Every payment entry point ends in showPayment; they differ only in name and in whether a
 * ConfirmPay or a Notify is passed. The plain dialogs inflate the same export layout, hide what
 * they don't use and share open(). The static factories with, from and create are interchangeable.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ExportDialogBinding;
import app.binding.ProgressBinding;
import app.helper.AppHelper;
import app.helper.UiUtils;
import app.payment.PaymentConfirmDialog;
import app.report.ReportFilterFragment;
import sydevik.drim2.databases_models.Notify;
import sydevik.drim2.model_data.Account.ConfirmPay;
import sydevik.drim2.model_data.report.reportSend.ReportTransFilter;

/**
 * Dialogs shown on one activity. The payment and filter dialogs are DialogFragments, shown and
 * returned so the caller can set their listener. The message, confirm and progress dialogs are a
 * plain Dialog on the dialog_message_export layout; getDialog() returns it so the caller's button
 * listeners can dismiss it.
 */
public class DialogBuilder {
    private final AppCompatActivity activity;
    /**
     * The latest plain dialog made by open(). It stays null until one is made, and the next one
     * replaces it without dismissing it.
     */
    private Dialog dialog;

    public DialogBuilder(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * with, from and create each build a new builder; none of them reuses one per activity.
     */
    public static DialogBuilder with(AppCompatActivity activity) {
        return new DialogBuilder(activity);
    }

    public static DialogBuilder from(AppCompatActivity activity) {
        return new DialogBuilder(activity);
    }

    public static DialogBuilder create(AppCompatActivity activity) {
        return new DialogBuilder(activity);
    }

    public Dialog getDialog() {
        return dialog;
    }

    // ------------------------------------------------------------------ payment confirmation (type 21 pay, 31 notify)

    /** On the back stack, which PaymentConfirmDialog.dismissFragment pops. */
    private PaymentConfirmDialog showPayment(PaymentConfirmDialog confirmDialog) {
        // The show(transaction, tag) overload commits the transaction itself, including the
        // back-stack entry. The same string is both the entry name and the fragment tag.
        confirmDialog.show(activity.getSupportFragmentManager().beginTransaction().addToBackStack("PaymentConfirmDialog"), "PaymentConfirmDialog");
        return confirmDialog;
    }

    /**
     * type is passed to newInstance unchanged; nothing here checks its value.
     */
    public PaymentConfirmDialog createConfirmDialog(ConfirmPay pay, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(pay, type));
    }

    /**
     * Follows the same path as the ConfirmPay variants; only the newInstance overload differs.
     */
    public PaymentConfirmDialog createConfirmDialog(Notify notify, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(notify, type));
    }

    /**
     * Does the same as createConfirmDialog(ConfirmPay, int).
     */
    public PaymentConfirmDialog createPaymentDialog(ConfirmPay pay, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(pay, type));
    }

    public PaymentConfirmDialog buildPayDialog(ConfirmPay pay, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(pay, type));
    }

    public PaymentConfirmDialog confirmPayment(ConfirmPay pay, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(pay, type));
    }

    public PaymentConfirmDialog showConfirmPay(ConfirmPay pay, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(pay, type));
    }

    /**
     * This is overloaded with show(Notify, int), and Java chooses by argument type. A bare null
     * first argument is ambiguous and must be cast.
     */
    public PaymentConfirmDialog show(ConfirmPay pay, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(pay, type));
    }

    public PaymentConfirmDialog show(Notify notify, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(notify, type));
    }

    /**
     * create, build, createDialog and showConfirmDialog all do the same as show(Notify, int).
     */
    public PaymentConfirmDialog create(Notify notify, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(notify, type));
    }

    public PaymentConfirmDialog build(Notify notify, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(notify, type));
    }

    public PaymentConfirmDialog createDialog(Notify notify, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(notify, type));
    }

    public PaymentConfirmDialog showConfirmDialog(Notify notify, int type) {
        return showPayment(PaymentConfirmDialog.newInstance(notify, type));
    }

    // ------------------------------------------------------------------ report filter

    public ReportFilterFragment showFilterDialog(ReportTransFilter filter) {
        ReportFilterFragment fragment = ReportFilterFragment.newInstance(filter);
        // This uses the plain manager overload, so unlike showPayment it adds no back-stack entry.
        fragment.show(activity.getSupportFragmentManager(), "ReportFilterFragment");
        return fragment;
    }

    // ------------------------------------------------------------------ plain dialogs

    /**
     * Shows content in a new untitled Dialog, kept in getDialog(). On a finishing activity the
     * Dialog is made but not shown.
     */
    private void open(View content, boolean cancelable) {
        // Each call makes a new Dialog. An earlier one stays on screen but can no longer be
        // reached through getDialog().
        dialog = new Dialog(activity);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // When this is false, back and outside taps do nothing, so a button listener has to call
        // getDialog().dismiss().
        dialog.setCancelable(cancelable);
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token.
        // Here the dialog is just left unshown, and the caller is not told.
        if (!AppHelper.isActivityFinishing(activity)) dialog.show();
    }

    /**
     * Title, HTML message, the image at iconUrl (the company logo) and one button running onButton.
     */
    public void show(String title, String msg, String button, boolean cancelable, String iconUrl, View.OnClickListener onButton) {
        // Inflated with no parent; the dialog window becomes its container in open().
        ExportDialogBinding binding = ExportDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        binding.title.setText(title);
        // A null msg gives empty text; see AppHelper.setHtmlText.
        AppHelper.setHtmlText(binding.message, msg);
        UiUtils.loadImageSafely(activity, binding.image, iconUrl);
        // The layout's excel button serves as the single action button, and the pdf and cancel
        // buttons are hidden.
        binding.excelButton.setText(button);
        binding.excelButton.setOnClickListener(onButton);
        binding.pdfButton.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        open(binding.getRoot(), cancelable);
    }

    /**
     * showMessageDialog, showTitledDialog and setContent all forward to show with the same
     * arguments.
     */
    public void showMessageDialog(String title, String msg, String button, boolean cancelable, String iconUrl, View.OnClickListener onButton) {
        show(title, msg, button, cancelable, iconUrl, onButton);
    }

    public void showTitledDialog(String title, String msg, String button, boolean cancelable, String iconUrl, View.OnClickListener onButton) {
        show(title, msg, button, cancelable, iconUrl, onButton);
    }

    public void setContent(String title, String msg, String button, boolean cancelable, String iconUrl, View.OnClickListener onButton) {
        show(title, msg, button, cancelable, iconUrl, onButton);
    }

    /**
     * Message with an OK and a cancel button; the listeners dismiss the dialog themselves.
     */
    public void showConfirm(String msg, String title, boolean cancelable, View.OnClickListener onOk, View.OnClickListener onCancel) {
        ExportDialogBinding binding = ExportDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        binding.title.setText(title);
        AppHelper.setHtmlText(binding.message, msg);
        // Unlike show(), a confirmation has no icon.
        binding.image.setVisibility(View.GONE);
        binding.pdfButton.setVisibility(View.GONE);
        // The OK and cancel labels are fixed text, not read from resources.
        binding.excelButton.setText("موافق");
        binding.excelButton.setOnClickListener(onOk);
        binding.cancelButton.setText("إلغاء");
        binding.cancelButton.setOnClickListener(onCancel);
        open(binding.getRoot(), cancelable);
    }

    /**
     * A progress bar over message, with one button running onCancel: "إخفاء" (hide) while a sale
     * runs, "إلغاء" (cancel) for a query, whose listener cancels the call.
     */
    public void showProgress(boolean sale, boolean cancelable, String message, View.OnClickListener onCancel) {
        ExportDialogBinding binding = ExportDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        // The progress layout is inflated against the export root to get its layout params, but it
        // is attached by addView at index 0, which places it before every other child.
        binding.getRoot().addView(ProgressBinding.inflate(activity.getLayoutInflater(), binding.getRoot(), false).getRoot(), 0);
        binding.title.setVisibility(View.GONE);
        binding.image.setVisibility(View.GONE);
        binding.pdfButton.setVisibility(View.GONE);
        binding.excelButton.setVisibility(View.GONE);
        // This is plain setText, so unlike the other two dialogs the progress message is not
        // parsed as HTML.
        binding.message.setText(message);
        // sale changes only this label; the listener is the caller's in both cases.
        binding.cancelButton.setText(sale ? "إخفاء" : "إلغاء");
        binding.cancelButton.setOnClickListener(onCancel);
        open(binding.getRoot(), cancelable);
    }
}
