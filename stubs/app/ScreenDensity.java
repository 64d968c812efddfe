// Stands in for Compose's Density.
package app;

/**
 * Only density is given here. Compose's Density also has fontScale.
 */
public interface ScreenDensity {
    float density();
}
