// Stands in for androidx ViewModelStoreOwner.
package app;

public interface StoreOwner {
}
