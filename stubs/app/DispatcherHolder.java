// Stands in for kotlinx.coroutines' Dispatchers.Default holder.
package app;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
    public static final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    /** The holder ComposeHelpers keeps as defaultDispatcher; the dispatcher is the static one. */
    public DispatcherHolder(DispatcherFactory factory) {
    }
}
