// Stands in for R8-merged static helpers; here kotlin's ResultKt.throwOnFailure.
package app;

public class Helpers extends ResultUtils {
}
