// Stands in for kotlin.jvm.functions.Function1 under the name UnaryFunction (invoke = apply).
package app;

public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
    Object apply(Object value);

    default Object invoke(Object value) {
        return apply(value);
    }
}
