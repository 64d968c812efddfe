// Stands in for kotlin.collections' SetsKt.setOf under the name Sets.
package app;

import java.util.Set;

import kotlin.collections.SetsKt;

public class Sets {
    public static Set setOf(Object[] items) {
        return SetsKt.setOf(items);
    }
}
