/*
 * Sets or clears the system clipboard held by a host; a null entry clears it, and any other entry
 * replaces the primary clip with that entry's data.
 */
package app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

public final class ClipboardHelper implements Clipboard {
    public final ClipboardHost host;

    public ClipboardHelper(ClipboardHost host) {
        this.host = host;
    }

    @Override
    public final void setClip(ClipEntry item) {
        ClipboardManager clipboardManager = this.host.clipboardManager;
        if (item == null) {
            // Android 9 (API 28) added clearPrimaryClip; older releases lack it, so an empty
            // plain-text clip overwrites the old content instead.
            if (Build.VERSION.SDK_INT >= 28) {
                clipboardManager.clearPrimaryClip();
            } else {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } else {
            clipboardManager.setPrimaryClip(item.clipData);
        }
    }
}
