// Stands in for Compose's Dp.equals under the obfuscated name js.
package app;

public final class js {
    public static boolean b(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
