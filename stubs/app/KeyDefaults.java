// Stands in for SemanticsPropertyKey's default merge policy: the parent's value, else the child's.
package app;

import kotlin.jvm.functions.Function2;

public final class KeyDefaults {
    public static final Function2 DEFAULT_MERGE_POLICY = (parent, child) -> parent != null ? parent : child;
}
