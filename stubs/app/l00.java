// Stands in for kotlin.jvm.functions.Function2 under its obfuscated name l00 (invoke = d).
package app;

public interface l00 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object d(Object first, Object second);

    default Object invoke(Object first, Object second) {
        return d(first, second);
    }
}
