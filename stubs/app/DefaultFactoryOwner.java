// Stands in for androidx HasDefaultViewModelProviderFactory.
package app;

public interface DefaultFactoryOwner {
}
