/*
 * Builds AlertDialogHelper instances preset with the error or success icon code and a red or green
 * title colour; callers still have to show the returned fragment.
 */
package app.payment;

import sydevik.drim2.R;

public class DialogFactory {

    public static AlertDialogHelper showErrorDialog(String title, String message, String buttonText,
                                                    AlertDialogHelper.DialogClickListener listener) {
        return AlertDialogHelper.newInstance(title, message, buttonText, AlertDialogHelper.ERROR, R.color.red_600, listener);
    }

    public static AlertDialogHelper showSuccessDialog(String title, String message, String buttonText,
                                                 AlertDialogHelper.DialogClickListener listener) {
        return AlertDialogHelper.newInstance(title, message, buttonText, AlertDialogHelper.SUCCESSS, R.color.green_500, listener);
    }

}
