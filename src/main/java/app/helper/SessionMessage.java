/*
 * Holds one message fixed at construction. A null argument is stored as "", so getMessage never
 * returns null.
 */
package app.helper;

/**
 * The pending message text kept in the session preferences ("msg"), handed out by
 * SessionPrefs.getMessage(); "" when none is stored.
 */
public class SessionMessage {

    private final String message;

    public SessionMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }
}
