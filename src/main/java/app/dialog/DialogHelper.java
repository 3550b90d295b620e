/*
 * Static front ends for the one-button message dialog. Every public method forwards to
 * showMessageDialog; the four-argument forms pass millis 0, which means no self-close.
 * showMessageDialog builds the dialog through AppHelper.showOneButtonDialog with no click
 * listener, and when asked it schedules the close on the main looper.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.AppHelper;
import app.payment.AlertDialogHelper;

/**
 * Message dialogs with a title, an HTML message and an icon and title colour chosen by type (1
 * success, 2 error, any other value information). The dialog closes from its button or, when
 * millis is above 0, by itself after millis. Nothing is shown on a finishing activity. The named
 * methods are the names the screens use for the same dialog.
 */
public class DialogHelper {

    /**
     * millis 0 never starts the timer, so only the button closes this one.
     */
    public static void showMessage(AppCompatActivity activity, String title, String msg, int type) {
        showMessageDialog(activity, title, msg, type, 0);
    }

    public static void showMessage(AppCompatActivity activity, String title, String msg, int type, int millis) {
        showMessageDialog(activity, title, msg, type, millis);
    }

    public static void showDialog(AppCompatActivity activity, String title, String msg, int type) {
        showMessageDialog(activity, title, msg, type, 0);
    }

    public static void showDialog(AppCompatActivity activity, String title, String msg, int type, int millis) {
        showMessageDialog(activity, title, msg, type, millis);
    }

    public static void show(AppCompatActivity activity, String title, String msg, int type) {
        showMessageDialog(activity, title, msg, type, 0);
    }

    public static void showAlert(AppCompatActivity activity, String title, String msg, int type) {
        showMessageDialog(activity, title, msg, type, 0);
    }

    public static void showInfoDialog(AppCompatActivity activity, String title, String msg, int type) {
        showMessageDialog(activity, title, msg, type, 0);
    }

    public static void showTimedMessage(AppCompatActivity activity, String title, String msg, int type, int millis) {
        showMessageDialog(activity, title, msg, type, millis);
    }

    public static void showTimed(AppCompatActivity activity, String title, String msg, int type, int millis) {
        showMessageDialog(activity, title, msg, type, millis);
    }

    public static void showTimedDialog(AppCompatActivity activity, String title, String msg, int type, int millis) {
        showMessageDialog(activity, title, msg, type, millis);
    }

    public static void showTimedAlert(AppCompatActivity activity, String title, String msg, int type, int millis) {
        showMessageDialog(activity, title, msg, type, millis);
    }

    /**
     * Shows the one-button AlertDialogHelper (which renders the message as HTML) and, for millis
     * above 0, closes it after millis unless it is already gone.
     */
    private static void showMessageDialog(AppCompatActivity activity, String title, String msg, int type, int millis) {
        // This is null when the activity is finishing or the fragment could not be shown. In that
        // case the timer is skipped too.
        final AlertDialogHelper dialog = AppHelper.showOneButtonDialog(activity, title, msg, "حسنا", type, null);
        if (dialog != null && millis > 0) {
            // A new main-looper Handler is made on each call. The posted task keeps the dialog
            // referenced until it runs, and it is not cancelled when the user closes the dialog
            // earlier.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // isAdded skips a dialog that is already closed. dismissAllowingStateLoss avoids
                // the exception a plain dismiss throws when the timer fires after the activity has
                // saved its state.
                if (dialog.isAdded()) dialog.dismissAllowingStateLoss();
            }, millis);
        }
    }
}
