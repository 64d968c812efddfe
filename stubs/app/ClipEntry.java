// Stands in for Compose's ClipEntry under the name ClipEntry.
package app;

import android.content.ClipData;

public final class ClipEntry extends ClipItem {
    public ClipEntry(ClipData clipData) {
        super(clipData);
    }
}
