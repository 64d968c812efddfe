// Stands in for Compose's AnimationVector under its obfuscated name p9 (a get, d reset, e set), joined to ChannelSpec's names.
package app;

public abstract class p9 extends ChannelSpec {
    public abstract float a(int index);

    public abstract void d();

    public abstract void e(float value, int index);

    @Override
    public final float getMax(int index) {
        return a(index);
    }

    @Override
    public final void reset() {
        d();
    }

    @Override
    public final void setValue(float value, int index) {
        e(value, index);
    }
}
