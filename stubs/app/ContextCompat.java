// Stands in for androidx ContextCompat's receiver permission name.
package app;

import android.content.Context;

public class ContextCompat {
    public static String receiverPermission(Context context) {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
