// Stands in for kotlin.collections' MutableCollections helpers under the name ListUtils.
package app;

public class ListUtils extends CollectionUtils {
}
