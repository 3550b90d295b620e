/*
 * Turns a four-character transaction status code into a localized label and a display color. Both
 * methods switch on the same codes, so a new code has to be added to each. Codes that are not
 * listed fall back to the questionable text and to white.
 */
package payment.ops;

import android.content.Context;

import androidx.core.content.ContextCompat;

import sydevik.drim2.R;
import sydevik.drim2.app.App;

public class TransactionStatusMapper {

    /**
     * Only "9000" depends on idPayment: ids 3 and 4 read as registered, and any other id reads as
     * questionable. "1000" and "8000" share the unsuccessful label. A null status throws
     * NullPointerException from the string switch.
     */
    public String getStatusText(String status, int idPayment, Context context) {
        switch (status) {
            case "0000":
                return context.getString(R.string.success);
            case "1000":
                return context.getString(R.string.unsuccessful);
            case "8000":
                return context.getString(R.string.unsuccessful);
            case "9000":

                if (idPayment == 3 || idPayment == 4)
                    return context.getString(R.string.registered);
                else return context.getString(R.string.questionable);

            case "3000":
                return context.getString(R.string.canceled);
            case "4000":
                return context.getString(R.string.underway);
            case "7000":
                return context.getString(R.string.financial_decline);
            case "6000":
                return context.getString(R.string.there_is_no_credit);
            case "6001":
                return context.getString(R.string.category_off);
            default:
                return context.getString(R.string.questionable);
        }
    }

    /**
     * Colors are resolved through App.getAppContext() rather than a passed context, so that
     * context must exist when this is called. "9000" gets one color whatever the payment id.
     */
    public int getStatusColor(String status) {
        switch (status) {
            case "0000":
                return ContextCompat.getColor(App.getAppContext(), R.color.green_500);
            case "1000":
                return ContextCompat.getColor(App.getAppContext(), R.color.red_600);
            case "8000":
                return ContextCompat.getColor(App.getAppContext(), R.color.red_600);
            case "9000":
                return ContextCompat.getColor(App.getAppContext(), R.color.yellow_800);
            case "3000":
                return ContextCompat.getColor(App.getAppContext(), R.color.grey_20);
            case "4000":
                return ContextCompat.getColor(App.getAppContext(), R.color.blue_600);
            case "7000":
                return ContextCompat.getColor(App.getAppContext(), R.color.yellow_50);
            case "6000":
                return ContextCompat.getColor(App.getAppContext(), R.color.grey_80);
            case "6001":
                return ContextCompat.getColor(App.getAppContext(), R.color.grey_40);
            default:
                return ContextCompat.getColor(App.getAppContext(), R.color.white);
        }
    }

    // Factory method to create an instance of TransactionStatusMapper
    public static TransactionStatusMapper create() {
        return new TransactionStatusMapper();
    }
}
