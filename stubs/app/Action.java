// Stands in for kotlin.jvm.functions.Function0 under the name Action.
package app;

public interface Action extends wz {
}
