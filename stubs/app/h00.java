// Stands in for kotlin.jvm.functions.Function1 under its obfuscated name h00 (invoke = h).
package app;

public interface h00 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object h(Object value);

    default Object invoke(Object value) {
        return h(value);
    }
}
