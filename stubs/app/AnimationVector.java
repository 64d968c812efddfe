// Stands in for Compose's AnimationVector (get, resetValues, set), joined to ChannelSpec's names.
package app;

public abstract class AnimationVector extends ChannelSpec {
    public abstract float get(int index);

    public abstract void resetValues();

    public abstract void set(float value, int index);

    @Override
    public final float getMax(int index) {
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
