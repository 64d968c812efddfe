/*
 * Runs when the notification permission dialog answers, whatever the answer, and moves on to the
 * VPN consent step.
 */
package app;

import android.content.Intent;
import android.net.VpnService;
import com.renlavio.app.ui.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The notification permission's answer: granted or not (the VPN runs without notifications), the
 * start goes on to the VPN consent.
 */
public final class PermissionCallback implements Function1<Object, Object> {
    private final MainActivity activity;

    public PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object granted) {
        // granted is not read, so a denial follows the same path as a grant.
        consentAndStart(activity);
        return Unit.INSTANCE;
    }

    /** Asks for the VPN consent when Android has none yet; with it, starts the chosen protocol's service. */
    public static void consentAndStart(MainActivity activity) {
        // VpnService.prepare returns null once the user has already agreed, and otherwise the
        // system consent intent.
        Intent consent = VpnService.prepare(activity);
        if (consent != null) {
            // This branch only shows the consent dialog; the service is started through the
            // launcher's result, not here.
            activity.activityLauncher.launch(consent);
        } else {
            VpnLauncher.restart(activity.getViewModel().application);
        }
    }
}
