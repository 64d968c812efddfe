// Stands in for Compose runtime and kotlinx.coroutines helpers: autoSaver, launch, rememberCompositionContext and MutableSharedFlow.
package app;

public final class RuntimeSupport {
    /** autoSaver: a value is saved as it is. */
    public static final Object autoSaver = new Object();

    /** launch(scope, context, start, block) with its defaults mask (1: no context); the job is cancelled through the ChildJob answered. */
    public static ChildJob launch(Object scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int mask) {
        kotlinx.coroutines.Job job = kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope,
                (mask & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return cause -> job.cancel(cause);
    }

    /** rememberCompositionContext: the composition a subcomposition hangs from. */
    public static CompositionContext rememberCompositionContext(Composer composer) {
        return new ParentComposition(composer);
    }

    /** MutableSharedFlow(replay 1, extra capacity, overflow). */
    public static SharedFlowImpl mutableSharedFlow(int capacity, BufferOverflow overflow) {
        // Replay is always 1 here. MutableSharedFlow takes replay as an argument, 0 by default.
        return new SharedFlowImpl(1, capacity, overflow);
    }
}
