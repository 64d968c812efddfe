// Stands in for an unidentified library singleton (xc1.INSTANCE) that StateFactory's kind 0 hands out; nothing reads it.
package app;

public final class xc1 {
    public static final xc1 INSTANCE = new xc1();
}
