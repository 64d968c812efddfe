// Stands in for the padding modifiers and kotlin's Intrinsics under the obfuscated name v70.
package app;

public final class v70 extends LayoutUtils {
    public static void Q() {
        throwIndexOverflow();
    }

    public static Modifier G(li0 modifier, float all) {
        return paddingAll(modifier, all);
    }

    public static Modifier K(li0 modifier, float start, float top, float bottom, int mask) {
        return paddingSides(modifier, start, top, bottom, mask);
    }

    public static Modifier padding(li0 modifier, float horizontal, float vertical) {
        return paddingSymmetric(modifier, horizontal, vertical);
    }

    public static Modifier paddingWithDefaults(li0 modifier, float horizontal, float vertical, int mask) {
        return paddingAxes(modifier, horizontal, vertical, mask);
    }

    public static boolean a(Object first, Object second) {
        return equal(first, second);
    }

    public static java.util.List B(Object[] items) {
        return listOf(items);
    }

    /** launch(scope, context, start, block) with its defaults mask (1: no context); the job is cancelled through LaunchedJob. */
    public static LaunchedJob y(Object scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int mask) {
        kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope,
                (mask & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return cause -> job.cancel(cause);
    }

    /** rememberCompositionContext: the composition a subcomposition hangs from. */
    public static CompositionContext L(Composer composer) {
        return new ParentComposition(composer);
    }
}
