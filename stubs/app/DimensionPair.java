// Stands in for Compose's AnimationVector2D: two values.
package app;

public final class DimensionPair {
    public float first;
    public float second;

    public DimensionPair(float first, float second) {
        this.first = first;
        this.second = second;
    }
}
