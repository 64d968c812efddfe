// Stands in for androidx.core's NotificationCompat.Builder, made for the app's channel "vpn".
package app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public final class NotificationBuilder {
    public final Context context;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public boolean silent;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context) {
        this.context = context;
        notification.when = System.currentTimeMillis();
    }

    /** Texts longer than 5120 characters are cut, as NotificationCompat does. */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = limitLength(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limitLength(text);
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    public NotificationBuilder addAction(NotificationAction action) {
        actions.add(action);
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        notification.flags = ongoing ? notification.flags | Notification.FLAG_ONGOING_EVENT
                : notification.flags & ~Notification.FLAG_ONGOING_EVENT;
        return this;
    }

    public NotificationBuilder setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public Notification build() {
        // This stub always calls the Notification.Builder constructor that takes a channel, which
        // exists only from API 26; NotificationCompat uses the constructor without a channel on
        // older releases.
        Notification.Builder builder = new Notification.Builder(context, "vpn")
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        for (NotificationAction action : actions) {
            // Each action gets a null icon here, while NotificationCompat passes on each action's
            // own icon.
            builder.addAction(new Notification.Action.Builder(null, action.title, action.intent).build());
        }
        // A silent notification alerts only as a group summary, and it is in a group of its own.
        if (silent) {
            builder.setGroup("silent").setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);
        }
        return builder.build();
    }
}
