// Stands in for kotlin.Result.Failure under the name FailedResult; the failure every resumed block receives.
package app;

public class FailedResult extends FailureResult {
    public FailedResult(Throwable exception) {
        super(exception);
    }
}
