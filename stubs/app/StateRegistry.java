// Stands in for androidx SavedStateRegistry: the saved-state provider registered for view-model handles.
package app;

public final class StateRegistry {
    private final Object provider;

    StateRegistry(Object provider) {
        this.provider = provider;
    }

    public Object provider() {
        return provider;
    }
}
