// Stands in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED marker.
package app;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineState {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
