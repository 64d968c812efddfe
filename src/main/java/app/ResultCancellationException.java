package app;

import java.util.concurrent.CancellationException;

public final class ResultCancellationException extends CancellationException {
    /**
     * Transient, so the result is not serialized and is null after deserialization.
     */
    public final transient ResultSource result;

    public ResultCancellationException(String message, ResultSource result) {
        super(message);
        this.result = result;
    }
}
