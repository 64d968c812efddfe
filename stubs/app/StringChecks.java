// Stands in for kotlin.text's StringsKt.isBlank under the name StringChecks.
package app;

public class StringChecks extends StringUtils {
}
