// Stands in for androidx EdgeToEdge's process-wide implementation cache.
package app;

public final class EdgeHolder {
    public static EdgeImpl impl;
}
