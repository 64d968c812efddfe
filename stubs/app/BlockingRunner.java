// Stands in for kotlinx.coroutines' runBlocking, Compose's Color(red, green, blue, alpha, colorSpace) and HandlerCompat.createAsync in one static holder.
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
    public static NetworkPair<Subscription, String> runOn(CoroutineContext context, Function2 block) throws InterruptedException {
        return (NetworkPair<Subscription, String>) runBlocking(context, block);
    }

    /** Compose's Color(red, green, blue, alpha, colorSpace): sRGB (id 0) as argb << 32, others as half floats, 10-bit alpha and the id. */
    public static long packColor(float red, float green, float blue, float alpha, ColorSpace colorSpace) {
        float a = Math.max(0f, Math.min(alpha, 1f));
        if (colorSpace.id == 0) {
            long argb = ((long) (a * 255f + 0.5f) << 24) | ((long) (red * 255f + 0.5f) << 16) | ((long) (green * 255f + 0.5f) << 8) | (long) (blue * 255f + 0.5f);
            return argb << 32;
        }
        return ((long) (android.util.Half.toHalf(red) & 0xFFFF) << 48) | ((long) (android.util.Half.toHalf(green) & 0xFFFF) << 32)
                | ((long) (android.util.Half.toHalf(blue) & 0xFFFF) << 16) | ((long) (a * 1023f + 0.5f) << 6) | (colorSpace.id & 0x3F);
    }

    /** HandlerCompat.createAsync: a handler whose messages are not held by sync barriers. */
    public static android.os.Handler createAsyncHandler(android.os.Looper looper) {
        return android.os.Handler.createAsync(looper);
    }
}
