// Stands in for kotlin.jvm.functions.Function1 under the name ValueCallback.
package app;

public interface ValueCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
