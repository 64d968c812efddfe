/*
 * Copies the core's prefix and string iterators into new lists, keeping their order.
 */
package app

import io.nekohasekai.libbox.RoutePrefix
import io.nekohasekai.libbox.RoutePrefixIterator
import io.nekohasekai.libbox.StringIterator

/** Drains the core's iterators into lists. */
object RouteUtils {
    /**
     * Drains the iterator: once this returns, hasNext is false and the same iterator cannot be
     * read again.
     */
    fun collectPrefixes(iterator: RoutePrefixIterator): List<RoutePrefix> =
        ArrayList<RoutePrefix>().apply { while (iterator.hasNext()) add(iterator.next()) }

    fun collectStrings(iterator: StringIterator): List<String> =
        ArrayList<String>().apply { while (iterator.hasNext()) add(iterator.next()) }
}
