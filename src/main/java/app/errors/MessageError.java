/*
 * Error type that carries only a message, handed unchanged to BaseError.
 */
package app.errors;

import app.core.BaseError;

public class MessageError extends BaseError {
    public MessageError(String message) {
        super(message);
    }
}
