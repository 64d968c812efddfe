// Stands in for kotlinx.coroutines' launch and androidx lifecycle's viewModelScope.
package app;

import java.util.Map;
import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class CoroutineHelpers extends CommonUtils {
    private static final Map<Object, CoroutineScope> scopes = new WeakHashMap<>();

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
