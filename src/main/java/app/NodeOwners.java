/*
 * Shares a unit-density default and returns a node's owner, throwing illegal state when none is
 * attached.
 */
package app;

public abstract class NodeOwners {

    public static final ScreenDensity DEFAULT_DENSITY = Densities.unitDensity();

    public static final Owner requireOwner(LayoutNode node) {
        Owner owner = node.owner;
        if (owner != null) {
            return owner;
        }
        throw Internals.illegalState("LayoutNode should be attached to an owner");
    }
}
