package app;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;

/**
 * Connects the dt0 callbacks to the input node, the selection state, the session job and the state
 * channel. Each callback does nothing while the field it needs is null.
 */
public final class TextInputServiceAdapter implements dt0 {
    public ed0 inputModifierNode;
    public v61 sessionJob;
    public kd0 selectionState;
    public SharedFlowImpl stateChannel;

    @Override
    public final void a(jw0 rect) {
        kd0 selectionState = this.selectionState;
        if (selectionState != null) {
            selectionState.l = new Rect(
                    Math.round(rect.left),
                    Math.round(rect.top),
                    Math.round(rect.right),
                    Math.round(rect.bottom)
            );
            // Scrolling to the cursor is requested only while the selection state holds no weakly
            // referenced connections.
            if (selectionState.j.isEmpty()) {
                Rect cursorRect = selectionState.l;
                if (cursorRect != null) {
                    // A copy is passed, so the call cannot change the rect stored in
                    // selectionState.l.
                    selectionState.a_3.requestRectangleOnScreen(new Rect(cursorRect));
                }
            }
        }
    }

    @Override
    public final void b() {
        // Starts a session with no IME payload. startSession returns early when there is no input
        // node.
        startSession(null);
    }

    @Override
    public final void c() {
        ed0 node = this.inputModifierNode;
        if (node != null) {
            // Looks up the controller through the node. A node without one makes this a no-op.
            a61 keyboardController = (a61) vk1.w(node, sl.p);
            if (keyboardController != null) {
                ((oq) keyboardController).b();
            }
        }
    }

    @Override
    public final void d(wb1 oldValue, wb1 newValue) {
        kd0 selectionState = this.selectionState;
        if (selectionState != null) {
            boolean selectionUnchanged = uc1.b(selectionState.h.b, newValue.b);
            int selectionChanged = selectionUnchanged && v70.a(selectionState.h.c, newValue.c) ? 0 : 1;
            selectionState.h = newValue;
            int connectionCount = selectionState.j.size();
            // Live connections get the new value. References that were already cleared are
            // skipped.
            for (int i = 0; i < connectionCount; i++) {
                gw0 connection = (gw0) ((WeakReference) selectionState.j.get(i)).get();
                if (connection != null) {
                    connection.g = newValue;
                }
            }
            fd0 selectionRegistrar = selectionState.m;
            // Cleared under lock c, the same lock g takes to set these fields, so a reader never
            // sees a half-cleared set.
            synchronized (selectionRegistrar.c) {
                selectionRegistrar.j = null;
                selectionRegistrar.l = null;
                selectionRegistrar.k = null;
                selectionRegistrar.m = null;
                selectionRegistrar.n = null;
            }
            // When oldValue equals newValue, the IME is told only if selection or composition
            // differ from the previously stored value.
            if (v70.a(oldValue, newValue)) {
                if (selectionChanged != 0) {
                    d60 inputMethodManager = selectionState.b;
                    int selectionStart = uc1.f(newValue.b);
                    int selectionEnd = uc1.e(newValue.b);
                    uc1 composition = selectionState.h.c;
                    // -1 for both composition bounds means there is no composing region.
                    int compositionStart = composition != null ? uc1.f(composition.a_3) : -1;
                    int compositionEnd = composition != null ? uc1.e(composition.a_3) : -1;
                    inputMethodManager.o().updateSelection((View) inputMethodManager.e, selectionStart, selectionEnd,
                            compositionStart, compositionEnd);
                    return;
                }
            } else {
                // A changed text, or a changed composition with the same selection, needs a fresh input connection
                if (oldValue != null && (!v70.a(oldValue.a_3.e, newValue.a_3.e)
                        || uc1.b(oldValue.b, newValue.b) && !v70.a(oldValue.c, newValue.c))) {
                    d60 inputMethodManager = selectionState.b;
                    inputMethodManager.o().restartInput((View) inputMethodManager.e);
                    return;
                }
                // Reached only when oldValue is null or the text and composition checks above did
                // not require a restart.
                int activeCount = selectionState.j.size();
                for (int i = 0; i < activeCount; i++) {
                    gw0 connection = (gw0) ((WeakReference) selectionState.j.get(i)).get();
                    if (connection != null) {
                        wb1 currentValue = selectionState.h;
                        d60 inputMethodManager = selectionState.b;
                        // Only connections with flag k receive updates. Extracted text goes only
                        // to those with i set, and is tagged with their token h.
                        if (connection.k) {
                            connection.g = currentValue;
                            if (connection.i) {
                                int token = connection.h;
                                ExtractedText text = ExtractedTexts.toExtractedText(currentValue);
                                inputMethodManager.o().updateExtractedText((View) inputMethodManager.e, token, text);
                            }
                            uc1 composition = currentValue.c;
                            long selection = currentValue.b;
                            int compositionStart = composition != null ? uc1.f(composition.a_3) : -1;
                            int compositionEnd = composition != null ? uc1.e(composition.a_3) : -1;
                            int selectionStart = uc1.f(selection);
                            int selectionEnd = uc1.e(selection);
                            inputMethodManager.o().updateSelection((View) inputMethodManager.e, selectionStart,
                                    selectionEnd, compositionStart, compositionEnd);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void e() {
        ed0 node = this.inputModifierNode;
        if (node != null) {
            a61 keyboardController = (a61) vk1.w(node, sl.p);
            if (keyboardController != null) {
                ((oq) keyboardController).a();
            }
        }
    }

    @Override
    public final void f() {
        // The job is cancelled before the reference is dropped, so a running session does not
        // outlive this call.
        ChildJob job = this.sessionJob;
        if (job != null) {
            job.cancel(null);
        }
        this.sessionJob = null;

        // This can create the channel here if x71.a allows it and none exists yet.
        ik0 channel = getOrCreateChannel();
        if (channel != null) {
            SharedFlowImpl stateChannel = (SharedFlowImpl) channel;
            synchronized (stateChannel) {
                // The sums are read inside the lock, so all arguments come from one snapshot of
                // bufferSize, minCollectorIndex, queueSize and getHead().
                stateChannel.updateBufferLocked(stateChannel.getHead() + stateChannel.bufferSize, stateChannel.minCollectorIndex,
                        stateChannel.getHead() + stateChannel.bufferSize,
                        stateChannel.getHead() + stateChannel.bufferSize + stateChannel.queueSize);
            }
        }
    }

    @Override
    public final void g(wb1 value, bg1 layoutResult, nc1 offsetMapping, se startHandle, jw0 endHandle, jw0 cursorRect) {
        kd0 selectionState = this.selectionState;
        if (selectionState != null) {
            fd0 selectionRegistrar = selectionState.m;
            // Written under lock c, matching the clearing in d. a() runs only when e or d is set.
            synchronized (selectionRegistrar.c) {
                selectionRegistrar.j = value;
                selectionRegistrar.l = layoutResult;
                selectionRegistrar.k = offsetMapping;
                selectionRegistrar.m = endHandle;
                selectionRegistrar.n = cursorRect;
                if (selectionRegistrar.e || selectionRegistrar.d) {
                    selectionRegistrar.a();
                }
            }
        }
    }

    @Override
    public final void h(wb1 textFieldValue, l40 imeOptions,
                        a9 inputHints, in imeSession) {
        startSession(new f6(textFieldValue, this, imeOptions, inputHints, imeSession, (byte) 0));
    }

    /**
     * Created lazily with the arguments 2 and DROP_LATEST. Returns null while x71.a is false and
     * nothing is cached.
     */
    public final ik0 getOrCreateChannel() {
        SharedFlowImpl channel = this.stateChannel;
        if (channel != null) {
            return channel;
        }

        if (!x71.a) {
            return null;
        }
        this.stateChannel = vk1.h(2, BufferOverflow.DROP_LATEST);
        return this.stateChannel;
    }

    /**
     * Does nothing without a node. When node.q is false, no job is launched and sessionJob becomes
     * null.
     */
    public final void startSession(f6 imeSession) {
        ki0 node = this.inputModifierNode;

        if (node == null) {
            return;
        }

        k6 sessionBlock = new k6(imeSession, this, node, null, (byte) 0);

        if (node.q) {
            this.sessionJob = v70.y(node.x0(), null,
                    new d(node, sessionBlock, null, (byte) 11), 1);
        } else {
            this.sessionJob = null;
        }
    }

    public final void removeInputModifier(ed0 modifier) {
        // A mismatch is reported through Checks.fail, but the field is cleared in either case.
        if (this.inputModifierNode != modifier) {
            Checks.fail("Expected textInputModifierNode to be " + modifier + " but was " + this.inputModifierNode);
        }
        this.inputModifierNode = null;
    }
}
