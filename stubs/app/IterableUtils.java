// Stands in for kotlin.collections' Iterables helpers under the name IterableUtils.
package app;

public class IterableUtils extends CollectionUtils {
    public static int collectionSizeOrDefault(Iterable items) {
        return sizeOrDefault(items);
    }
}
