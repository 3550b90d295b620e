/*
 * A plain holder that Gson fills from one element of the stored list; it has getters only, so its
 * values cannot be changed after parsing.
 */
package sydevik.drim2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one user/agent type offered at registration, read from the
 * "USER_AGENT_TYPE_LIST" preference: its id and display name.
 */
public class UserAgentType {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name_type")
    private String name_type;

    public int getId() {
        return id;
    }

    public String getName_type() {
        return name_type;
    }
}
