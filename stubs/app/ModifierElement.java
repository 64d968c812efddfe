// Stands in for Compose's ModifierNodeElement under the name ModifierElement (create = e, update = f).
package app;

public abstract class ModifierElement extends pi0 {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);

    @Override
    public final ki0 e() {
        return create();
    }

    @Override
    public final void f(ki0 node) {
        update((ModifierNode) node);
    }
}
