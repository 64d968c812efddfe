// Stands in for Compose's SubcomposeLayoutState: its node, parent composition and measure lambda (kept; nothing measures here).
package app;

public final class SubcomposeState {
    public final Object slotReusePolicy;
    public LayoutNode node;
    public Object compositionContext;
    public final NodeSetter stateSetter = (node, state) -> this.node = node;
    public final NodeSetter contextSetter = (node, context) -> compositionContext = context;
    public final NodeSetter measureSetter = (node, measure) -> node.measurePolicy = measure;

    public SubcomposeState(Object slotReusePolicy) {
        this.slotReusePolicy = slotReusePolicy;
    }
}
