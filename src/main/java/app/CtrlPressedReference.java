/*
 * Wraps KeyEvents.isCtrlPressed as a property reference that can be used as a one-argument
 * function. invoke unwraps a ComposeKeyEvent to its Android KeyEvent and returns the Ctrl state
 * boxed as a Boolean. The constructor hands receiver, owner, name and signature to
 * PropertyReference1Impl.
 */
package app;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function1;

public final class CtrlPressedReference extends PropertyReference1Impl implements Function1 {
    public static final int referenceArity;

    static {
        referenceArity = 0;
        new CtrlPressedReference(kotlin.jvm.internal.CallableReference.NO_RECEIVER, KeyEvents.class,
                "isCtrlPressed",
                "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        // Throws NullPointerException if ReflectionSupport.factory is null.
        ReflectionSupport.factory.getClass();
        // The reference serves as its own reflected form.
        return this;
    }

    @Override
    public final Object invoke(Object keyEvent) {
        // Reads the KeyEvent from nativeKeyEvent and reports only whether Ctrl is held.
        KeyEvent event = ((ComposeKeyEvent) keyEvent).nativeKeyEvent;
        return Boolean.valueOf(event.isCtrlPressed());
    }

    public CtrlPressedReference(Object receiver, Class owner, String name,
                                String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
