package za;

/**
 * The pending message text kept in the session preferences ("msg"), handed out by
 * SessionPrefs.getMessage(); "" when none is stored.
 */
public class Message2 {

    private final String message;

    public Message2(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }
}
