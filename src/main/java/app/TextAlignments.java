package app;

import android.text.Layout;

public abstract class TextAlignments {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        // ALIGN_LEFT and ALIGN_RIGHT are looked up by name. If either is missing, it stays
        // ALIGN_NORMAL.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment alignment2 = alignment;
        for (Layout.Alignment alignment3 : Layout.Alignment.values()) {
            if (alignment3.name().equals("ALIGN_LEFT")) {
                alignment = alignment3;
            } else if (alignment3.name().equals("ALIGN_RIGHT")) {
                alignment2 = alignment3;
            }
        }
        leftAlignment = alignment;
        rightAlignment = alignment2;
    }
}
