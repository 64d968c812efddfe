// Stands in for Compose's currentValueOf of a modifier node.
package app;

/**
 * Always gives the local's default and ignores the node; Compose's currentValueOf reads the value
 * provided where the node sits.
 */
public final class ComposeUtils {
    /** currentValueOf(local) of a modifier node: the stand-in's nodes see the local's default. */
    public static Object currentValueOf(Object node, LocalKey local) {
        return local.defaultValue();
    }
}
