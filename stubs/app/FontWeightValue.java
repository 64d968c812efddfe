// Stands in for Compose's FontWeight under the name FontWeightValue.
package app;

public class FontWeightValue extends TextWeight {
    public static final FontWeight medium = MEDIUM;
    public static final FontWeight bold = BOLD;

    public FontWeightValue(int weight) {
        super(weight);
    }
}
