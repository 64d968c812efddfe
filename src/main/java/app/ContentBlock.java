/*
 * Lambdas bound to MainActivity. The kind picks which invoke is meant. Kind 0 is used only through
 * the two-argument invoke: it composes the root status screen. That invoke creates and remembers
 * one kind 1 instance per slot and passes it to VpnScreens.renderStatus together with the
 * activity's view model. Kind 1 is used only through the no-argument invoke, which either launches
 * the notification permission request or goes straight to PermissionCallback.consentAndStart.
 */
package app;

import android.content.pm.PackageManager;
import android.os.Build;
import com.renlavio.app.ui.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * MainActivity's lambdas. Kind 0 is the content of its ComposeView: the root screen with
 * kind 1 as its Start action. Kind 1 asks for the notification permission where Android needs it
 * and then goes on to the VPN consent and the start (PermissionCallback).
 */
public final class ContentBlock extends Lambda<Object> implements Function0<Object>, Function2<Object, Object, Object> {
    private static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private final MainActivity activity;
    private final byte kind;

    public ContentBlock(MainActivity activity, byte kind) {
        // The arity given to Lambda matches the invoke each kind uses: 2 for kind 0's
        // composer-and-flags call, 0 for kind 1's plain call.
        super(kind == 0 ? 2 : 0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        // Bit 0 of changed forces execution; otherwise the low two bits decide, and a value of 2
        // there lets the composer skip and keep the last output.
        if (composer.shouldExecute((Integer) changed & 1, ((Integer) changed & 3) != 2)) {
            Object onStart = composer.rememberedValue();
            // The Start action is built only when the slot is empty, so every recomposition passes
            // renderStatus the same instance.
            if (onStart == Slots.EMPTY) {
                onStart = new ContentBlock(activity, (byte) 1);
                composer.updateRememberedValue(onStart);
            }
            VpnScreens.renderStatus(activity.getViewModel(), (Function0) onStart, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        // The runtime check is made only on API 33 and above. When the permission is missing, only
        // the request is launched here and consent is not asked in this call.
        if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission(NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.permissionLauncher.launch(NOTIFICATIONS);
        } else {
            PermissionCallback.consentAndStart(activity);
        }
        return Unit.INSTANCE;
    }
}
