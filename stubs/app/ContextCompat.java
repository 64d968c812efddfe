// Stands in for androidx ContextCompat: startForegroundService and the receiver permission name.
package app;

import android.content.Context;
import android.content.Intent;

public class ContextCompat {
    public static void startForegroundService(Context context, Intent intent) {
        // Always calls the platform method, where androidx ContextCompat falls back to
        // startService below API 26.
        context.startForegroundService(intent);
    }

    public static String receiverPermission(Context context) {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
