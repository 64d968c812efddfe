package app;

/**
 * Exposes the layout direction and a direct right-to-left test.
 */
public interface DirectionalScope extends Scope {
    Direction getLayoutDirection();

    boolean isRtl();
}
