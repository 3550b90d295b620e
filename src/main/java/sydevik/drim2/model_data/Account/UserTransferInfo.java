/*
 * A one-field holder that Gson fills from the reply; getName returns null when the reply has no
 * "name" field.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the GetUserTransferInfo reply: the full name of the account a transfer goes to,
 * shown to the sender before the transfer is confirmed.
 */
public class UserTransferInfo {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
