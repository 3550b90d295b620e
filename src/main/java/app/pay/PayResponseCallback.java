/*
 * Handles the server reply to a package payment sent from PayBoundsFragment. Success and failure
 * both first pass the result to fragment.currentOps.AfterPay and dismiss the progress dialog
 * unless the activity is finishing. While the fragment is attached, the reply's recode chooses
 * among success, logout, rebound and failure. On most successes it schedules DelayedQueryTask,
 * which reuses payReq for an offers query. The callback passes itself to the alert listeners and
 * the delayed task, which read its fields.
 */
package app.pay;

import android.os.Handler;

import sydevik.drim2.R;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.YemenMobile.OfferReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helper.AppHelper;
import app.helper.Utils;

import app.dialog.DialogBuilder;
import app.dialog.DialogHelper;

class PayResponseCallback implements Callback<HelpPropTwo<StatusSav>> {
    final PayBoundsFragment fragment;
    /**
     * request is the payment that was sent, and payReq is a separate object that DelayedQueryTask
     * fills for the follow-up query.
     */
    final OfferReq request;
    final DialogBuilder dialog;
    final OfferReq payReq;

    PayResponseCallback(PayBoundsFragment fragment, OfferReq request,
                        DialogBuilder dialog, OfferReq payReq) {
        this.fragment = fragment;
        this.request = request;
        this.dialog = dialog;
        this.payReq = payReq;
    }

    @Override
    public void onResponse(Call<HelpPropTwo<StatusSav>> call, Response<HelpPropTwo<StatusSav>> response) {
        try {
            // AfterPay runs before any attachment check, so it sees every reply, even after the
            // user has left the page.
            fragment.currentOps.AfterPay(fragment.getContext(), fragment.currentOps, request, response, false, null);
            // The user's group is read now and is later turned into the product type of the
            // delayed query.
            int type = fragment.session.getUser().getCode_gr();
            if (!fragment.getBaseActivity().isFinishing())
                dialog.getDialog().dismiss();
            if (fragment.isAdded() && fragment.getActivity() != null) {
                if (response.isSuccessful() && response.body() != null) {
                    // Codes 1, -1, 2 and 3 all count as success, and only 3 skips the follow-up
                    // query.
                    if (response.body().getRecode() == 1 || response.body().getRecode() == -1 || response.body().getRecode() == 2 || response.body().getRecode() == 3) {
                        // The user id is joined with a timestamp id, and the result is used only
                        // by the delayed query.
                        String transaction_ID = fragment.session.getUser().getUserid() + Utils.currentTimestampId();
                        // The stored balance changes only when a positive final amount was
                        // charged, so a zero amount leaves it as it was.
                        if (request.getAmount_final() > 0) {
                            fragment.session.setBalance(String.valueOf(response.body().getData().getRebalance()));
                            AppHelper.setBalanceActionBarTitle(AppHelper.asAppCompatActivity(fragment.getActivity()), fragment.actionBar);
                        }
                        DialogHelper.showTimed(AppHelper.asAppCompatActivity(fragment.getActivity()), " success ",
                                response.body().getRedesc(), 6, 950000);
                        AppHelper.showOneButtonDialog(AppHelper.asAppCompatActivity(fragment.getActivity()), "تنبية", response.body().getRedesc(), "حسنا", 1, new SuccessAlertCallback(this));
                        if (response.body().getRecode() != 3) {
                            AppHelper.showToast(" يتم الان استعلام الباقات .. ", 1);
                            // Posted to run after 2000 ms, and the task checks again that the
                            // fragment's view and activity still exist.
                            new Handler().postDelayed(new DelayedQueryTask(this, transaction_ID, type), 2000);
                        }
                    } else if (response.body().getRecode() == 4400) {
                        AppHelper.showToast(response.body().getRedesc(), 1);
                        AppHelper.delayedLogout(fragment.getBaseActivity());
                    } else if (response.body().getRecode() == 5) {
                        fragment.session.setBalance(String.valueOf(response.body().getData().getRebalance()));
                        AppHelper.setBalanceActionBarTitle(fragment.getBaseActivity(), fragment.actionBar);
                        DialogHelper.showTimed(AppHelper.asAppCompatActivity(fragment.getActivity()), "",
                                response.body().getRedesc(), 7, 950000);
                        AppHelper.showOneButtonDialog(fragment.getBaseActivity(), "", response.body().getRedesc(), "حسنا", 2, new ReboundAlertCallback(this));
                    } else {
                        DialogHelper.showTimed(AppHelper.asAppCompatActivity(fragment.getActivity()), "",
                                response.body().getRedesc(), 7, 950000);
                        AppHelper.showOneButtonDialog(fragment.getBaseActivity(), "", response.body().getRedesc(), "حسنا", 2, new FailedAlertCallback(this));
                    }
                } else {
                    // HTTP 401 means the account is stopped and leads to logout, while other HTTP
                    // errors or an empty body only show a connection toast.
                    if (response.code() == 401) {
                        DialogHelper.show(AppHelper.asAppCompatActivity(fragment.getActivity()), "",
                                fragment.getString(R.string.stop_account), 7);
                        AppHelper.delayedLogout(fragment.getBaseActivity());
                    } else
                        AppHelper.showToast("فشل الإتصال بالسيرفر حاليا", 1);
                }
            } else {
                // When the fragment is detached, only the server message is shown, and only if
                // there is one.
                if (response.body() != null && response.body().getRedesc() != null) {
                    AppHelper.showToast(response.body().getRedesc(), 1);
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
            AppHelper.showToast(" Ex : " + fragment.getString(R.string.no_internet_no_confirm), 1);
        }
    }

    @Override
    public void onFailure(Call<HelpPropTwo<StatusSav>> call, Throwable t) {
        try {
            // Passes a null response with the error flag set, so AfterPay gets the throwable in
            // its place.
            fragment.currentOps.AfterPay(fragment.getContext(), fragment.currentOps, request, null, true, t);
            if (!fragment.getBaseActivity().isFinishing())
                dialog.getDialog().dismiss();
            if (fragment.isAdded() && fragment.getActivity() != null) {
                // Picks the message by the error text, telling a missing connection apart from an
                // unconfirmed operation.
                if (AppHelper.isNetworkError(t.getMessage())) {
                    AppHelper.showToast(fragment.getString(R.string.no_internet),
                            1);
                } else {
                    AppHelper.showToast(fragment.getString(R.string.no_internet_no_confirm),
                            1);
                }
            } else {
                // With no page to update, the toast tells the user to check the reports for the
                // operation.
                AppHelper.showToast(" صفحة يمن موبايل باقات : يرجى الدخول للتقارير والتحقق من العملية ",
                        1);
            }
        } catch (Exception ex) {
            AppHelper.showToast(" صفحة يمن موبايل باقات : يرجى الدخول للتقارير والتحقق من العملية ",
                    1);
        }
    }
}
