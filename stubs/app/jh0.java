// Stands in for Compose's TextUnit helpers and Spacer under the obfuscated name jh0.
package app;

public final class jh0 extends Units {
    public static long t(int value) {
        return sp(value);
    }

    public static long s(double value) {
        return spOf(value);
    }

    public static long I(float value, long type) {
        return pack(value, type);
    }

    public static void c(Composer composer, li0 modifier) {
        spacer(composer, modifier);
    }
}
