// Stands in for Compose's CombinedModifier: an outer modifier followed by an inner one.
package app;

import java.util.ArrayList;
import java.util.List;

public final class ModifierChain implements Modifier {
    public final li0 outer;
    public final li0 inner;

    ModifierChain(li0 outer, li0 inner) {
        this.outer = outer;
        this.inner = inner;
    }

    /** The elements of a modifier, outermost first. */
    public static List<li0> elements(li0 modifier) {
        List<li0> out = new ArrayList<>();
        collect(modifier, out);
        return out;
    }

    private static void collect(li0 modifier, List<li0> out) {
        if (modifier instanceof ModifierChain) {
            collect(((ModifierChain) modifier).outer, out);
            collect(((ModifierChain) modifier).inner, out);
        } else if (modifier != null && modifier != EmptyModifier.INSTANCE) {
            out.add(modifier);
        }
    }
}
