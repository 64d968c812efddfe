// Stands in for Compose's Modifier.Node under its obfuscated name ki0.
package app;

public abstract class ki0 {
    /** isAttached. */
    public boolean q;
    private kotlinx.coroutines.CoroutineScope scope;

    /** coroutineScope: the node's own scope, on the main thread. */
    public final kotlinx.coroutines.CoroutineScope x0() {
        if (scope == null) {
            scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        }
        return scope;
    }
}
