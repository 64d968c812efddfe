// Stands in for Compose's ColorSpace: name, colour model and id, with the conversions a space defines.
package app;

public abstract class ColorSpace {
    public final String name;
    public final long model;
    public final int id;

    public ColorSpace(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
    }

    public abstract float getMin(int component);

    public abstract float getMax(int component);

    public abstract float toChannel(float first, float second, float third);

    public abstract long fromXyz(float x, float y, float z, float alpha, ColorSpace target);

    public abstract long pack(float first, float second, float third);
}
