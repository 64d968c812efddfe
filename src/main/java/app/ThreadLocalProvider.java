package app;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies a per-thread value chosen by kind: a UI dispatcher context, or a Random.
 */
public final class ThreadLocalProvider extends ThreadLocal {
    public final byte kind;

    public ThreadLocalProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                {
                    // Builds a dispatcher tied to this thread's Choreographer and an async handler
                    // on its Looper. A thread without a Looper goes to throwIllegalState, and null is
                    // returned if that call returns.
                    Object mainDispatcher = UiDispatcher.main;
                    Choreographer choreographer = Choreographer.getInstance();
                    Looper looper = Looper.myLooper();
                    kotlin.coroutines.CoroutineContext context;
                    if (looper != null) {
                        Handler handler = Handler.createAsync(looper);
                        UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
                        context = Layouts.combine(dispatcher, dispatcher.frameClock);
                    } else {
                        Intrinsics.throwIllegalState("no Looper on this thread");
                        context = null;
                    }
                    return context;
                }
            default:
                // Each thread gets its own Random, so instances are never shared across threads.
                return new Random();
        }
    }
}
