// Stands in for kotlin.collections.EmptySet under the name EmptyCollections.
package app;

import java.util.Set;

public class EmptyCollections extends EmptySets {
    public static final Set SET = EMPTY;
}
