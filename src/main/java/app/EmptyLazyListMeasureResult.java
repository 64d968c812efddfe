/*
 * Holds one shared TextLayoutLine, built in the static initializer from four parts: a fresh
 * EmptyMeasureResult, a coroutine scope over the empty context, unit density, and constraints from
 * Constraints.withDefaults. Every numeric argument is zero, both flags are false, the item list is
 * empty and the orientation is vertical. The class is abstract and exists only to carry this
 * field.
 */
package app;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Built once when the class loads. Every reader of INSTANCE gets this same instance.
 */
public abstract class EmptyLazyListMeasureResult {
    public static final TextLayoutLine INSTANCE;

    static {
        EmptyMeasureResult measureResult = new EmptyMeasureResult();
        CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        ScreenDensity density = Densities.unitDensity();
        long childConstraints = Constraints.withDefaults(0, 0, 15);
        INSTANCE = new TextLayoutLine(
                null,
                0,
                false,
                0.0f,
                measureResult,
                0.0f,
                false,
                coroutineScope,
                density,
                childConstraints,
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
