// Stands in for Compose's Dp (boxed): compared by value.
package app;

/**
 * Only compareTo goes by value; equals and hashCode are Object's, unlike Compose's Dp, whose
 * equality is by value.
 */
public class Dp implements Comparable<Dp> {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    @Override
    public int compareTo(Dp other) {
        return Float.compare(value, other.value);
    }
}
