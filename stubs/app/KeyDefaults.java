// Stands in for SemanticsPropertyKey's default merge policy: the parent's value, else the child's.
package app;

public final class KeyDefaults {
    public static final BinaryLambda _instance = (parent, child) -> parent != null ? parent : child;
}
