/*
 * Declares index-based float access for animation vectors; a subclass with several components
 * needs to override both getComponentCount and newVector, since both defaults assume one.
 */
package app;

/**
 * The default is one component. newVector always starts from a fresh 0.0 vector whatever the
 * current values are.
 */
public abstract class AnimationVectorBase {
    public int getComponentCount() {
        return 1;
    }

    public abstract float getValue(int index);

    public AnimationVectorBase newVector() {
        return new FloatAnimationVector(0.0f);
    }

    public abstract void reset();

    public abstract void setValue(float value, int index);
}
