package app;

import app.ContextScope;
import app.KeyEvents;
import app.Constraints;
import app.CoroutineScopes;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import app.EmptyMeasureResult;
import app.Orientation;

/**
 * Built once when the class loads. Every reader of defaultConfig gets this same instance.
 */
public abstract class AppDefaults {
    public static final TextLayoutLine defaultConfig;

    static {
        EmptyMeasureResult params = new EmptyMeasureResult();
        ContextScope handle = CoroutineScopes.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        ScreenDensity spacing = KeyEvents.unitDensity();
        long limits = Constraints.withDefaults(0, 0, 15);
        defaultConfig = new TextLayoutLine(
                null,
                0,
                false,
                0.0f,
                params,
                0.0f,
                false,
                handle,
                spacing,
                limits,
                CollectionsKt.emptyList(),
                0,
                0,
                0,
                Orientation.Vertical,
                0,
                0
        );
    }
}
