// Stands in for kotlin's ResultKt under the name ResultChecks.
package app;

public class ResultChecks extends ResultUtils {
}
