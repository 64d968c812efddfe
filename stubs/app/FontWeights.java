// Stands in for Compose's FontWeight constants under the name FontWeights.
package app;

public final class FontWeights {
    public static final FontWeight normal = new FontWeight(400);
    public static final FontWeight semiBold = TextWeight.SEMI_BOLD;
    public static final FontWeight bold = TextWeight.BOLD;
    public static final FontWeight heavy = new FontWeight(900);
}
