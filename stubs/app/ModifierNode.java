// Stands in for Compose's Modifier.Node.
package app;

public abstract class ModifierNode {
    public boolean isAttached;
    private kotlinx.coroutines.CoroutineScope scope;

    /** coroutineScope: the node's own scope, on the main thread. */
    public final kotlinx.coroutines.CoroutineScope getCoroutineScope() {
        if (scope == null) {
            // Never cancelled here; Compose cancels it when the node detaches.
            scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        }
        return scope;
    }
}
