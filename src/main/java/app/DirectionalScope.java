/*
 * Extends the density contract with the layout direction and a right-to-left query.
 */
package app;

public interface DirectionalScope extends ScreenDensity {
    LayoutDirection getLayoutDirection();

    boolean isRtl();
}
