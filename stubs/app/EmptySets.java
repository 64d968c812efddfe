// Stands in for kotlin.collections.EmptySet under the name EmptySets.
package app;

import java.util.Set;

import kotlin.collections.SetsKt;

public class EmptySets {
    public static final Set EMPTY = SetsKt.emptySet();
}
