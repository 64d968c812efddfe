package app;

/**
 * The default is one component. copyModel always starts from a fresh 0.0 vector whatever the
 * current values are.
 */
public abstract class ChannelSpec {
    public int getComponentCount() {
        return 1;
    }

    public abstract float getMax(int index);

    public ChannelSpec copyModel() {
        return new FloatAnimationVector(0.0f);
    }

    public abstract void reset();

    public abstract void setValue(float value, int index);
}
