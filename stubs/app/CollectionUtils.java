// Stands in for kotlin.collections' CollectionsKt calls whose Java form does not fit the callers: default masks, ArrayList and LinkedHashSet results, minOrNull over a raw list.
package app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class CollectionUtils {
    public static Comparable minOrNull(Iterable items) {
        Comparable min = null;
        for (Object item : items) {
            if (min == null || min.compareTo(item) > 0) {
                min = (Comparable) item;
            }
        }
        return min;
    }

    public static ArrayList plus(Collection items, Iterable more) {
        ArrayList result = new ArrayList(items);
        CollectionsKt.addAll(result, more);
        return result;
    }

    public static ArrayList minus(Iterable items, Iterable removed) {
        Collection gone = removed instanceof Collection ? (Collection) removed : CollectionsKt.toList(removed);
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (!gone.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static LinkedHashSet intersect(Iterable items, Iterable other) {
        LinkedHashSet result = new LinkedHashSet(CollectionsKt.toSet(items));
        result.retainAll(other instanceof Collection ? (Collection) other : CollectionsKt.toList(other));
        return result;
    }

    /** Kotlin's collectionSizeOrDefault(10), which Kotlin code cannot call: the size of a collection, else 10. */
    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    /** Kotlin's joinToString with a default mask: bit 0 separator, 1 prefix, 2 postfix, 3 limit, 4 truncated, 5 transform. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return joinTo(items, new StringBuilder(), (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
            (mask & 4) != 0 ? "" : postfix, (mask & 32) != 0 ? null : transform).toString();
    }

    /** Kotlin's joinTo with a default mask: bit 0 buffer, 1 separator, then prefix, postfix, limit, truncated, transform. */
    public static StringBuilder joinTo(Iterable items, StringBuilder buffer, CharSequence separator, int mask) {
        // Prefix, postfix and transform always take their defaults here, whatever the mask says.
        return joinTo(items, buffer, (mask & 2) != 0 ? ", " : separator, "", "", null);
    }

    private static StringBuilder joinTo(Iterable items, StringBuilder buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform) {
        return CollectionsKt.joinTo(items, buffer, separator, prefix, postfix, -1, "...", transform);
    }
}
