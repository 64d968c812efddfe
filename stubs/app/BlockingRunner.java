// Stands in for kotlinx.coroutines' runBlocking.
package app;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public class BlockingRunner {
    /** Runs the suspend block on the given context and waits for its result on this thread. */
    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    /** The same call as HyVpnService makes it: the block is a subscription fetch. */
    public static ValuePair<Subscription, String> runOn(CoroutineContext context, Function2 block) throws InterruptedException {
        return (ValuePair<Subscription, String>) runBlocking(context, block);
    }
}
