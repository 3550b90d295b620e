/*
 * Listens for the confirm button of the alert shown for reply code 5.
 */
package app.pay;

import app.payment.AlertDialogHelper;

class ReboundAlertCallback implements AlertDialogHelper.DialogClickListener {
    final PayResponseCallback callback;

    ReboundAlertCallback(PayResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
    }
}
