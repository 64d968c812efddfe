// Stands in for kotlin.jvm.functions.Function3 under the name TriFunction.
package app;

public interface TriFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
