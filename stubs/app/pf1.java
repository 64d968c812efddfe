// Stands in for kotlin.Unit under its obfuscated name pf1 (field a = INSTANCE).
package app;

public final class pf1 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit INSTANCE = a;
}
