// Stands in for Compose's ClipEntry: the platform clip it carries.
package app;

import android.content.ClipData;

public class ClipItem {
    public final ClipData clipData;

    public ClipItem(ClipData clipData) {
        this.clipData = clipData;
    }
}
