// Stands in for kotlinx.coroutines' holder of the default dispatcher that ComposeHelpers keeps as defaultDispatcher.
package app;

public final class DispatcherHolder {
    public DispatcherHolder(DispatcherFactory factory) {
    }
}
