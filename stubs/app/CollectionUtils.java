// Stands in for kotlin.collections' CollectionsKt helpers under a renamed holder; hands on to the stdlib.
package app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class CollectionUtils {
    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Object firstOrNull(List items) {
        return items.isEmpty() ? null : items.get(0);
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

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
        Collection gone = removed instanceof Collection ? (Collection) removed : toList(removed);
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (!gone.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static LinkedHashSet intersect(Iterable items, Iterable other) {
        LinkedHashSet result = new LinkedHashSet(toSet(items));
        result.retainAll(other instanceof Collection ? (Collection) other : toList(other));
        return result;
    }

    public static boolean addAll(Collection target, Iterable items) {
        return CollectionsKt.addAll(target, items);
    }

    /** The ArrayList presize idiom: the size of a collection, else 10. */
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
        return joinTo(items, buffer, (mask & 2) != 0 ? ", " : separator, "", "", null);
    }

    private static StringBuilder joinTo(Iterable items, StringBuilder buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform) {
        return CollectionsKt.joinTo(items, buffer, separator, prefix, postfix, -1, "...", transform);
    }
}
