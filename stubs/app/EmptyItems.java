// Stands in for kotlin.collections.EmptyList under the name EmptyItems.
package app;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class EmptyItems {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
