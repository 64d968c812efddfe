// Stands in for kotlin.collections' list helpers (first, last, getOrNull) under the name ListHelpers.
package app;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class ListHelpers extends CollectionUtils {
    public static Object first(List items) {
        return CollectionsKt.first(items);
    }

    public static Object last(List items) {
        return CollectionsKt.last(items);
    }

    public static Object getOrNull(int index, List items) {
        return CollectionsKt.getOrNull(items, index);
    }
}
