// Stands in for androidx.core's ContextCompat.startForegroundService.
package app;

import android.content.Context;
import android.content.Intent;

public final class ContextHelper {
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
