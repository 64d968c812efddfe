/*
 * Holds the title and the PendingIntent for the notification's disconnect button.
 */
package app;

import android.app.PendingIntent;

/** The VPN notification's one action: it disconnects through the given intent. */
public final class NotificationAction {
    public final CharSequence title = "Отключить";
    /**
     * Set once by the caller and fired by the system when the action is tapped.
     */
    public final PendingIntent intent;

    public NotificationAction(PendingIntent intent) {
        this.intent = intent;
    }
}
