// Stands in for kotlin.Result.Failure under the name FailureResult.
package app;

public class FailureResult extends Failure {
    public FailureResult(Throwable exception) {
        super(exception);
    }
}
