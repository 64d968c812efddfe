// Stands in for kotlin.collections' Iterables helpers under the name IterableHelpers.
package app;

public class IterableHelpers extends CollectionUtils {
    public static int sizeHint(Iterable items) {
        return sizeOrDefault(items);
    }
}
