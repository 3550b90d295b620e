/*
 * Runs a delayed follow-up query after a successful package payment. PayResponseCallback posts it
 * to a Handler two seconds after the reply. It fills that callback's shared payReq with action 3,
 * the original request's number and the new transaction id, then asks the fragment to query
 * offers.
 */
package app.pay;

class DelayedQueryTask implements Runnable {
    final PayResponseCallback callback;
    final String transactionId;
    final int type;

    DelayedQueryTask(PayResponseCallback callback, String transactionId, int type) {
        this.callback = callback;
        this.transactionId = transactionId;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // The fragment may have left the screen during the delay, so the query only runs while
            // its binding and activity still exist.
            if (callback.fragment.binding != null && callback.fragment.getActivity() != null) {
                callback.payReq.setAc(3);
                callback.payReq.setNum(callback.request.getNum());
                callback.payReq.setTransctionid(transactionId);
                callback.payReq.setCompany(1);
                callback.payReq.setAc_flag(callback.fragment.flag);
                callback.payReq.setFlag(callback.fragment.selectedPage.getFlag());
                // Code group 1 maps to product type 1, and any other group, including 0, maps to
                // 10.
                callback.payReq.setProduct_type((type == 1 ? 1 : 10));
                callback.fragment.queryOffers(callback.payReq, true);
            }
        } catch (Exception ex) {
        }
    }
}
