// Stands in for Compose's FontWeight under its obfuscated name oz (h: SemiBold).
package app;

public class oz {
    public static final FontWeight h = new FontWeight(600);
    public final int weight;

    public oz(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof oz && ((oz) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }
}
