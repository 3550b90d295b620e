// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging), not the real
// service. Built, as the real one, from the Bundle of a push: data keys are the plain keys, the
// notification part is the "gcm.n." keys (present when "gcm.n.e" is "1").
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    public Notification getNotification() {
        if ("1".equals(bundle.getString("gcm.n.e"))) {
            return new Notification(bundle);
        }
        return null;
    }

    /**
     * Only the title, body and event time are read, and only under the gcm.n. prefix; Firebase's
     * Notification has many more fields and also reads the older gcm.notification. keys.
     */
    public static class Notification {
        private final String title;
        private final String body;
        private final Long eventTime;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title");
            body = bundle.getString("gcm.n.body");
            String time = bundle.getString("gcm.n.event_time");
            Long parsed = null;
            try {
                parsed = time == null ? null : Long.valueOf(time);
            } catch (NumberFormatException ignored) {
            }
            eventTime = parsed;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Long getEventTime() {
            return eventTime;
        }
    }
}
