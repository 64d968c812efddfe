// Stands in for kotlin.jvm.functions.Function3 under its obfuscated name m00 (invoke = b).
package app;

public interface m00 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object b(Object first, Object second, Object third);

    default Object invoke(Object first, Object second, Object third) {
        return b(first, second, third);
    }
}
