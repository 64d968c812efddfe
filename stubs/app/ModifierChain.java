// Stands in for Compose's CombinedModifier: an outer modifier followed by an inner one.
package app;

import java.util.ArrayList;
import java.util.List;

public final class ModifierChain implements Modifier {
    public final Modifier outer;
    public final Modifier inner;

    ModifierChain(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    /** The elements of a modifier, outermost first. */
    public static List<Modifier> elements(Modifier modifier) {
        List<Modifier> out = new ArrayList<>();
        collect(modifier, out);
        return out;
    }

    private static void collect(Modifier modifier, List<Modifier> out) {
        if (modifier instanceof ModifierChain) {
            collect(((ModifierChain) modifier).outer, out);
            collect(((ModifierChain) modifier).inner, out);
        } else if (modifier != null && modifier != EmptyModifier.INSTANCE) {
            out.add(modifier);
        }
    }
}
