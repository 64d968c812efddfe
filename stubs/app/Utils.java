// Stands in for kotlin.io's CloseableKt.closeFinally and androidx ContextCompat's receiver permission name.
package app;

import android.content.Context;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public class Utils {
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static String receiverPermission(Context context) {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
