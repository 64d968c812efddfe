// Stands in for Compose's ModifierNodeElement: create makes the node, update updates it.
package app;

public abstract class ModifierElement implements Modifier {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
