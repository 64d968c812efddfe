// Stands in for kotlin's Intrinsics and CollectionsKt helpers under a renamed holder.
package app;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static List listOf(Object[] items) {
        return ArraysKt.asList(items);
    }

    public static List listOf(Object item) {
        return CollectionsKt.listOf(item);
    }

    public static List singletonList(Object item) {
        return CollectionsKt.listOf(item);
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
