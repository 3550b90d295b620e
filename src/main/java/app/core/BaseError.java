/*
 * Checked exception holding only the message passed to Exception.
 */
package app.core;

/**
 * Base of the app's own checked errors; carries only a message.
 */
public class BaseError extends Exception {

    public BaseError(String message) {
        super(message);
    }
}
