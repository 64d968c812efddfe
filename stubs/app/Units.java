// Stands in for Compose's TextUnit (sp, packed as type 0x1_0000_0000 | float bits) and Spacer.
package app;

public class Units {
    public static long pack(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static long sp(int value) {
        return pack(value, 0x100000000L);
    }

    public static long spOf(double value) {
        return pack((float) value, 0x100000000L);
    }

    /** Spacer: an empty node that keeps its modifier. */
    public static void spacer(Composer composer, Modifier modifier) {
        // No measure policy is passed, unlike Compose's Spacer, which has a measure policy of its
        // own.
        UiTree.emit(composer, null, modifier, null);
    }
}
