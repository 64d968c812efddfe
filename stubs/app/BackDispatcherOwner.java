// Stands in for androidx OnBackPressedDispatcherOwner.
package app;

public interface BackDispatcherOwner {
}
