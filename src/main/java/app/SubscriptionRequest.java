/*
 * Runs the subscription fetch as a NetworkTask bound to the network findUsableNetwork picks, with
 * the token captured at construction. The continuation and kind given to the constructors are not
 * kept. Each invoke builds a new NetworkTask and returns what that task's invoke returns, which
 * fetchSubscription reads as a pair of the parsed subscription and its JSON text.
 */
package app;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The services' subscription fetch: NetworkTask kind 0 over a network that is not a VPN, so the
 * request goes around the tunnel. It gives the parsed subscription and its JSON.
 */
public final class SubscriptionRequest implements Function2 {
    public final Context context;
    public final String token;

    public SubscriptionRequest(Context context, String token, Continuation continuation) {
        this.context = context;
        this.token = token;
    }

    public SubscriptionRequest(Context context, String token, Continuation continuation, byte kind) {
        this(context, token, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new NetworkTask(context, VpnViewModel.findUsableNetwork(context), token, null, (byte) 0).invoke(scope, continuation);
    }
}
