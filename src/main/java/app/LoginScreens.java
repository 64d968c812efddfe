/*
 * Draws the login screens, which are shown until a subscription link is activated: phoneScreen for
 * a phone and tvScreen for a TV. Each collects the view model's loading and error flows into
 * state, keeps a remembered link field and reads the Context, then passes all of this to a
 * LoginScreenContent drawn inside a layout lambda. tvScreen also starts a PairingServer when it
 * enters composition. Links the server receives are posted to the main thread and passed to
 * vm.openDeepLink, and the server's address is kept in a remembered state. remember stores one
 * state per call position, so these calls must keep the same order on every run.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import kotlin.text.StringsKt;

/**
 * The screens shown while no subscription is activated: the phone's welcome screen
 * (LoginScreenContent kind 1) and the TV's pairing screen (kind 0), whose pairing server runs while
 * the screen is shown. The root shows one of them until a link is activated.
 */
public final class LoginScreens {
    /** Phone: paste or type a dara:// link. */
    public static void phoneScreen(VpnViewModel vm, Composer composer, int changed) {
        // Starts the group that endRestartGroup closes at the end of this function, so the
        // composer can rerun just this screen.
        composer.startRestartGroup(-1311930561);
        MutableStateImpl loading = StateCollector.collectState(vm.isLoading, composer);
        MutableStateImpl error = StateCollector.collectState(vm.errorMessage, composer);
        // The field starts empty; the paste action and typing replace its value.
        MutableStateImpl link = remember(composer, "");
        Context context = (Context) composer.consume(CompositionLocals.LOCAL_CONTEXT);
        // isFilled is computed from the field's value at the time of this run, so the submit flag
        // only changes when the screen is composed again.
        LoginScreenContent content = new LoginScreenContent(isFilled(link), context, vm, loading, link, error);
        ComposeHelpers.ScaffoldContainer(Modifiers.paddingSymmetric(EmptyModifier.INSTANCE, 24f, 0f), Alignments.CenterHorizontally, null,
                ComposableLambdas.composableLambda(-1457202946, content, composer), composer, 3126, 4);
        composer.endRestartGroup();
    }

    /** TV: the QR code and address of the pairing page, and a field for the remote. */
    public static void tvScreen(VpnViewModel vm, Composer composer, int changed) {
        composer.startRestartGroup(1825407398);
        MutableStateImpl loading = StateCollector.collectState(vm.isLoading, composer);
        MutableStateImpl error = StateCollector.collectState(vm.errorMessage, composer);
        // This and the next remember take the next two slots in order, so swapping them would give
        // each state the other's stored value.
        MutableStateImpl link = remember(composer, "");
        // Stays null until the server reports its address, and is set back to null if start fails,
        // so the content has to handle having no address.
        MutableStateImpl url = remember(composer, null);
        Context context = (Context) composer.consume(CompositionLocals.LOCAL_CONTEXT);
        // Keyed on vm: the block runs when the screen enters composition, and the returned handle
        // runs when it leaves or when vm changes.
        Effects.disposableEffect(vm, (kotlin.jvm.functions.Function1<Object, Object>) effectScope -> {
            Handler main = new Handler(Looper.getMainLooper());
            // Whatever thread the server reports a link on, openDeepLink runs on the main looper
            // through this handler.
            PairingServer server = new PairingServer(received -> main.post(() -> vm.openDeepLink(received)));
            try {
                url.setValue(server.start(context));
            } catch (IOException e) {
                url.setValue(null);
            }
            // Disposing the effect stops the server, so it serves only while this screen is shown.
            return (DisposableEffectResult) server::stop;
        }, composer);
        LoginScreenContent content = new LoginScreenContent(url, loading, isFilled(link), link, vm, error);
        Modifiers.box(Modifiers.fillMaxSize, null, ComposableLambdas.composableLambda(-2080316139, content, composer), composer, 3078, 6);
        composer.endRestartGroup();
    }

    /** A link can be submitted once something is typed; activation tells a wrong one. */
    private static boolean isFilled(MutableStateImpl link) {
        // Blank means empty or only whitespace, so "   " gives false.
        return !StringsKt.isBlank((String) link.getValue());
    }

    /** remember { mutableStateOf(initial) } */
    static MutableStateImpl remember(Composer composer, Object initial) {
        Object state = composer.rememberedValue();
        if (state == Slots.EMPTY) {
            state = SnapshotState.mutableStateOf(initial);
            composer.updateRememberedValue(state);
        }
        return (MutableStateImpl) state;
    }
}
