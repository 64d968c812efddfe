// Stands in for Compose's Arrangement.Top and Modifier.clip under the name ComposeUtils.
package app;

public final class ComposeUtils extends Arrangements {
}
