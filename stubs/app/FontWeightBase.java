// Stands in for Compose's FontWeight: the weight, equal by value.
package app;

public class FontWeightBase {
    public static final FontWeight SemiBold = new FontWeight(600);
    public final int weight;

    public FontWeightBase(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeightBase && ((FontWeightBase) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }
}
