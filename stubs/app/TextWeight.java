// Stands in for Compose's FontWeight under the name TextWeight.
package app;

public class TextWeight extends FontWeightBase {
    public static final FontWeight MEDIUM = new FontWeight(500);
    public static final FontWeight SEMI_BOLD = SemiBold;
    public static final FontWeight BOLD = new FontWeight(700);
    public static final FontWeight EXTRA_BOLD = new FontWeight(800);

    public TextWeight(int weight) {
        super(weight);
    }
}
