// Stands in for Compose's Arrangement constants and Modifier.clip under the name LayoutSupport.
package app;

public final class LayoutSupport extends Arrangements {
}
