// Stands in for androidx SavedStateRegistryOwner.
package app;

public interface SavedStateOwner {
    StateRegistry registry();
}
