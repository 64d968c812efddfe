/*
 * Carries an HTTP status beside the message; fetchSubscription shows the message of a TaskError
 * exactly as it is.
 */
package app;

/** A failed server exchange: the HTTP status (0 when there is none) and the message to show. */
public final class TaskError extends Exception {
    public final int code;

    public TaskError(int code, String message) {
        super(message);
        this.code = code;
    }
}
