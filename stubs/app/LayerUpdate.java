// Stands in for the restart lambda of ContentHelpers.emptyBox (kind 1): recomposes the Box with the same modifier.
package app;

import kotlin.jvm.functions.Function2;

public final class LayerUpdate implements Function2<Object, Object, Object> {
    private final Modifier child;
    private final int changed;

    public LayerUpdate(Modifier child, int changed, byte kind) {
        this.child = child;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ContentHelpers.emptyBox(child, (Composer) composer, ComposeFlags.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
