/*
 * Holds one topic name and an integer active flag, filled by Gson from the annotated keys and
 * Serializable so it can be written with Java serialization.
 */
package sydevik.drim2.model_data.Account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Topic implements Serializable {
    @Expose
    @SerializedName("topic")
    private String topic;

    @Expose
    @SerializedName("is_active")
    private int is_active;

    public int getIs_active() {
        return is_active;
    }

    public String getTopic() {
        return topic;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
