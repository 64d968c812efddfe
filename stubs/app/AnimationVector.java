// Stands in for Compose's AnimationVector: get, resetValues and set, which AnimationVectorBase's getMax, reset and setValue call.
package app;

public abstract class AnimationVector extends AnimationVectorBase {
    public abstract float get(int index);

    public abstract void resetValues();

    public abstract void set(float value, int index);

    @Override
    public final float getValue(int index) {
        return get(index);
    }

    @Override
    public final void reset() {
        resetValues();
    }

    @Override
    public final void setValue(float value, int index) {
        set(value, index);
    }
}
