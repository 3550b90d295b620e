/*
 * Listens for the confirm button of the alert shown when a payment reply has an unrecognised code.
 */
package app.pay;

import app.payment.AlertDialogHelper;

class FailedAlertCallback implements AlertDialogHelper.DialogClickListener {
    final PayResponseCallback callback;

    FailedAlertCallback(PayResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
    }
}
