// Stands in for Compose's EmptyBoxMeasurePolicy holder under its obfuscated name k7.
package app;

public final class k7 implements vh0 {
    public static final k7 c = new k7();
}
