/*
 * Gives a metric card an equal share of its row.
 */
package app;

/** The metric card's default modifier: an equal share of its row. */
public final class MetricDefaults {
    public static Object modifier() {
        // Weight 1 on every card splits the row evenly, and true makes each card fill all of its
        // share.
        return new WeightModifier(1f, true);
    }
}
