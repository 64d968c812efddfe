// Stands in for Compose's Arrangement.Top and Modifier.clip under the name ComposeUtils.
package app;

public final class ComposeUtils extends Arrangements {
    /** currentValueOf(local) of a modifier node: the stand-in's nodes see the local's default. */
    public static Object currentValueOf(Object node, LocalKey local) {
        return local.defaultValue();
    }
}
