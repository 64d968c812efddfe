/*
 * Continuation holding the state GestureHandler.handle keeps across suspension; resuming stores
 * the result and calls handle again with this object.
 */
package app;

public final class SuspendContinuation extends BaseContinuation {
    public float savedFloat;
    public NodeRef node;
    public ScopeState state;
    public int label;
    public Object result;
    public final GestureHandler owner;

    public SuspendContinuation(GestureHandler handler, BaseContinuation completion) {
        super(completion);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before handle is called again, which receives nulls and
        // zeros for its other arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, 0.0f, 0.0f, this);
    }
}
