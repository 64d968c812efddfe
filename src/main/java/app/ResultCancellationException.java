package app;

import java.util.concurrent.CancellationException;

public final class ResultCancellationException extends CancellationException {
    /**
     * Transient, so the result is not serialized and is null after deserialization.
     */
    public final transient CoroutineJob result;

    public ResultCancellationException(String message, CoroutineJob result) {
        super(message);
        this.result = result;
    }
}
