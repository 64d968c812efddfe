/*
 * Static wrappers that each forward one call to the platform: content capture sessions, the app's
 * op package name, insets, activity lifecycle callbacks, notification builders and starting a VPN
 * service in the foreground. No state is kept. Only the two foreground starters decide anything,
 * choosing whether to mask the service type before the call.
 */
package app;

import android.app.Activity;
import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.Insets;
import android.net.VpnService;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import com.renlavio.app.App;

public abstract class ApiCompat {
    public static ContentCaptureSession contentCaptureSessionOf(View view) {
        return view.getContentCaptureSession();
    }

    public static String opPackageNameOf(App app) {
        return app.getOpPackageName();
    }

    /**
     * virtualId names a virtual child under parentId, so one parent view can report many children
     * without real views.
     */
    public static android.view.autofill.AutofillId newAutofillId(ContentCaptureSession receiver, AutofillId parentId, long virtualId) {
        return receiver.newAutofillId(parentId, virtualId);
    }

    public static android.view.ViewStructure newVirtualViewStructure(ContentCaptureSession receiver, AutofillId parentId, long virtualId) {
        return receiver.newVirtualViewStructure(parentId, virtualId);
    }

    public static void notifyViewAppeared(ContentCaptureSession receiver, ViewStructure structure) {
        receiver.notifyViewAppeared(structure);
    }

    public static void notifyViewDisappeared(ContentCaptureSession receiver, AutofillId id) {
        receiver.notifyViewDisappeared(id);
    }

    public static void notifyViewTextChanged(ContentCaptureSession receiver, AutofillId id, String text) {
        receiver.notifyViewTextChanged(id, text);
    }

    /**
     * Reports several virtual children of one enclosing view as gone in a single call.
     */
    public static void notifyViewsDisappeared(ContentCaptureSession receiver, AutofillId enclosingViewId, long[] virtualChildIds) {
        receiver.notifyViewsDisappeared(enclosingViewId, virtualChildIds);
    }

    public static Insets insetsOf(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }

    public static final void registerLifecycleCallbacks(Activity receiver, LifecycleCallbacks callback) {
        receiver.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Lets the system attach its own suggested actions to the notification.
     */
    public static void enableContextualActions(Notification.Builder builder) {
        builder.setAllowSystemGeneratedContextualActions(true);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata already on the builder.
        builder.setBubbleMetadata(null);
    }

    public static void disableContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    /**
     * Both foreground starters use notification id 1, so calling either again replaces the same
     * foreground notification. NONE and MANIFEST pass through unchanged. Any other type is cut to
     * its low eight bits.
     */
    public static void startForegroundWithType(VpnService service, Notification notification, int type) {
        if (type == ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE || type == ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST) {
            service.startForeground(1, notification, type);
            return;
        }
        service.startForeground(1, notification, type & 255);
    }

    /**
     * Same as startForegroundWithType, except that types other than NONE and MANIFEST are masked
     * with a different fixed mask.
     */
    public static void startForegroundWithTypeMask(VpnService service, Notification notification, int type) {
        if (type == ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE || type == ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST) {
            service.startForeground(1, notification, type);
            return;
        }
        service.startForeground(1, notification, type & 1073745919);
    }
}
