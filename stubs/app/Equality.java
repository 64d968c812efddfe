// Stands in for kotlin's Intrinsics.areEqual under the name Equality.
package app;

public final class Equality extends ObjectUtils {
    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }
}
