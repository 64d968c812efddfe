// Stands in for kotlinx.coroutines' launch and androidx lifecycle's viewModelScope.
package app;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public class CoroutineHelpers {
    private static final Map<Object, CoroutineScope> scopes = new WeakHashMap<>();

    /** Kotlin's launch with a default mask: bit 0 context, bit 1 start (the start left in is UNDISPATCHED). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // No start argument is taken: with bit 1 clear the start is always UNDISPATCHED, where
        // Kotlin's launch would use the start the caller passed.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
            (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED, block);
    }

    /** One scope per view model: a supervisor job on the main thread, as androidx makes it. */
    public static synchronized CoroutineScope viewModelScope(Object viewModel) {
        CoroutineScope scope = scopes.get(viewModel);
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
                .plus(Dispatchers.getMain().getImmediate()));
            scopes.put(viewModel, scope);
        }
        return scope;
    }

    /** The view model is cleared: its scope is cancelled, as androidx does in onCleared. */
    public static synchronized void clear(Object viewModel) {
        CoroutineScope scope = scopes.remove(viewModel);
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
        }
    }
}
