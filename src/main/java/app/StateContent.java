/*
 * Renders the plan card body by reading the subscription from the state on every invocation and
 * passing it, with the composer and flags, to SubscriptionCardContent.
 */
package app;

import kotlin.jvm.functions.Function2;

/** The plan card's content (kind 5, the only one created): the summary of the subscription the state holds. */
public final class StateContent implements Function2 {
    private final State state;

    public StateContent(State state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return new SubscriptionCardContent((Subscription) state.getValue(), (byte) 0).invoke(composer, changed);
    }
}
