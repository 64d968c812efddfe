/*
 * Finds the ALIGN_LEFT and ALIGN_RIGHT constants of Layout.Alignment by name when the class loads,
 * instead of referring to them directly. If a name is not found, that constant stays ALIGN_NORMAL.
 */
package app;

import android.text.Layout;

public abstract class TextAlignments {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        Layout.Alignment left = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment right = left;
        for (Layout.Alignment candidate : Layout.Alignment.values()) {
            if (candidate.name().equals("ALIGN_LEFT")) {
                left = candidate;
            } else if (candidate.name().equals("ALIGN_RIGHT")) {
                right = candidate;
            }
        }
        leftAlignment = left;
        rightAlignment = right;
    }
}
