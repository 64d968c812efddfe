// Stands in for an obfuscated library singleton holder (xc1.b) that StateFactory's kind 0 hands out; nothing reads it.
package app;

public final class xc1 {
    public static final xc1 b = new xc1();
}
