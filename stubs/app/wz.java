// Stands in for kotlin.jvm.functions.Function0 under its obfuscated name wz.
package app;

public interface wz extends kotlin.jvm.functions.Function0<Object> {
}
