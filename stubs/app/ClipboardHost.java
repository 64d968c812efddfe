// Stands in for Compose's AndroidClipboardManager: the platform clipboard of a context.
package app;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardHost {
    public final ClipboardManager clipboardManager;

    public ClipboardHost(Context context) {
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
