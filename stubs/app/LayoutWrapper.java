// Stands in for Compose text's TextLayout: the platform layout and its top padding.
package app;

import android.text.Layout;

public final class LayoutWrapper {
    public final Layout layout;
    public final int topPadding;

    public LayoutWrapper(Layout layout, int topPadding) {
        this.layout = layout;
        this.topPadding = topPadding;
    }
}
