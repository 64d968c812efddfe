/*
 * Base class for nodes that handle NodeEvents and can be attached to a host function; detaching
 * calls the host with this node and does nothing if no host is set.
 */
package app;

import kotlin.jvm.functions.Function1;

public abstract class AttachableNode {
    public DispatchFunction host;

    public final void detachFromHost() {
        Function1 host = getHost();
        if (host != null) {
            host.invoke(this);
        }
    }

    public Function1 getHost() {
        return this.host;
    }

    public abstract void handleEvent(NodeEvent event);

    public void setHost(DispatchFunction host) {
        this.host = host;
    }
}
