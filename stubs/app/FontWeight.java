// Stands in for Compose's FontWeight.
package app;

public final class FontWeight extends FontWeightValue {
    public static final FontWeight strong = BOLD;

    public FontWeight(int weight) {
        super(weight);
    }
}
