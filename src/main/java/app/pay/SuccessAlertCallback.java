/*
 * Listens for the confirm button of the alert shown after a successful payment reply.
 */
package app.pay;

import app.payment.AlertDialogHelper;

class SuccessAlertCallback implements AlertDialogHelper.DialogClickListener {
    final PayResponseCallback callback;

    SuccessAlertCallback(PayResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
    }
}
