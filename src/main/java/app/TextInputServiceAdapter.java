/*
 * Routes text-input calls from a text field to an Android input method session. startInput and
 * startSession launch a session coroutine on the attached modifier node and keep its job.
 * stopInput cancels that job and empties the replay cache of the stylus handwriting flow, creating
 * the flow first when handwriting is supported. updateState stores the new TextFieldValue on the
 * current request, then either sends a selection update, restarts input, or refreshes each live
 * connection. updateTextLayoutResult hands layout geometry to the request's cursor anchor
 * controller.
 */
package app;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Connects the PlatformTextInputService callbacks to the input node, the selection state, the session
 * job and the stylus handwriting trigger. Each callback does nothing while the field it needs is null.
 */
public final class TextInputServiceAdapter implements PlatformTextInputService {
    /**
     * Supplies the coroutine scope for sessions and the keyboard controller; removeInputModifier
     * clears it.
     */
    public LegacyAdaptingPlatformTextInputModifierNode inputModifierNode;
    /**
     * Set by startSession and cancelled and nulled by stopInput; startSession overwrites it
     * without cancelling an earlier job.
     */
    public ChildJob sessionJob;
    /**
     * While null, notifyFocusedRect, updateState and updateTextLayoutResult return without effect.
     */
    public LegacyTextInputMethodRequest currentRequest;
    /**
     * Filled only by getOrCreateStylusHandwritingTrigger, and stays null where stylus handwriting
     * is unsupported.
     */
    public SharedFlowImpl stylusHandwritingTrigger;

    @Override
    public final void notifyFocusedRect(GeometryRect rect) {
        LegacyTextInputMethodRequest currentRequest = this.currentRequest;
        if (currentRequest != null) {
            // Each edge is rounded with Math.round, so 10.5 becomes 11 and 3.4 becomes 3.
            currentRequest.focusedRect = new Rect(
                    Math.round(rect.left),
                    Math.round(rect.top),
                    Math.round(rect.right),
                    Math.round(rect.bottom)
            );
            // The view is asked to bring the rect on screen only while no input connection is
            // registered.
            if (currentRequest.inputConnections.isEmpty()) {
                Rect cursorRect = currentRequest.focusedRect;
                if (cursorRect != null) {
                    // A copy is passed, so the call cannot change the rect stored in
                    // currentRequest.focusedRect.
                    currentRequest.view.requestRectangleOnScreen(new Rect(cursorRect));
                }
            }
        }
    }

    @Override
    public final void startInput() {
        // Takes the same session path as the four-argument overload, with a null initializer.
        startSession(null);
    }

    @Override
    public final void showSoftwareKeyboard() {
        LegacyAdaptingPlatformTextInputModifierNode node = this.inputModifierNode;
        if (node != null) {
            // The controller comes from the node's composition local and must be a
            // DelegatingSoftwareKeyboardController, or the cast throws ClassCastException.
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) ComposeUtils.currentValueOf(node, CompositionLocalsKt.LocalSoftwareKeyboardController);
            if (keyboardController != null) {
                ((DelegatingSoftwareKeyboardController) keyboardController).show();
            }
        }
    }

    @Override
    public final void updateState(TextFieldValue oldValue, TextFieldValue newValue) {
        LegacyTextInputMethodRequest currentRequest = this.currentRequest;
        if (currentRequest != null) {
            boolean selectionUnchanged = TextRange.equals(currentRequest.state.selection, newValue.selection);
            // This is 1 when selection or composition differs from the state stored before this
            // call, not from oldValue.
            int selectionChanged = selectionUnchanged && Intrinsics.areEqual(currentRequest.state.composition, newValue.composition) ? 0 : 1;
            // Stored before any notification, so the later reads of currentRequest.state see
            // newValue.
            currentRequest.state = newValue;
            int connectionCount = currentRequest.inputConnections.size();
            // Connections whose weak reference was cleared are skipped but stay in the list.
            for (int i = 0; i < connectionCount; i++) {
                RecordingInputConnection connection = (RecordingInputConnection) ((WeakReference) currentRequest.inputConnections.get(i)).get();
                if (connection != null) {
                    connection.textFieldValue = newValue;
                }
            }
            CursorAnchorInfoController cursorAnchorInfoController = currentRequest.cursorAnchorInfoController;
            // Cleared under the controller's lock, the same lock updateTextLayoutResult takes to set
            // these fields, so a reader never sees a half-cleared set.
            synchronized (cursorAnchorInfoController.lock) {
                cursorAnchorInfoController.textFieldValue = null;
                cursorAnchorInfoController.offsetMapping = null;
                cursorAnchorInfoController.textLayoutResult = null;
                cursorAnchorInfoController.innerTextFieldBounds = null;
                cursorAnchorInfoController.decorationBoxBounds = null;
            }
            // Equal values send only a selection update, and only when selectionChanged is 1;
            // otherwise nothing more happens. A null oldValue with a non-null newValue takes the
            // other branch.
            if (Intrinsics.areEqual(oldValue, newValue)) {
                if (selectionChanged != 0) {
                    InputMethodManagerImpl inputMethodManager = currentRequest.inputMethodManager;
                    // The selection comes from newValue and the composition from
                    // currentRequest.state, which equals newValue since the assignment above.
                    int selectionStart = TextRange.min(newValue.selection);
                    int selectionEnd = TextRange.max(newValue.selection);
                    TextRange composition = currentRequest.state.composition;
                    // Each end is -1 without a composition. TextRange.min and max order the ends,
                    // so a selection from 8 back to 2 is sent as 2 and 8.
                    int compositionStart = composition != null ? TextRange.min(composition.packedValue) : -1;
                    int compositionEnd = composition != null ? TextRange.max(composition.packedValue) : -1;
                    inputMethodManager.getImm().updateSelection((View) inputMethodManager.view, selectionStart, selectionEnd,
                            compositionStart, compositionEnd);
                    return;
                }
            } else {
                // A changed text, or a changed composition with the same selection, needs a fresh input connection
                if (oldValue != null && (!Intrinsics.areEqual(oldValue.annotatedString.text, newValue.annotatedString.text)
                        || TextRange.equals(oldValue.selection, newValue.selection) && !Intrinsics.areEqual(oldValue.composition, newValue.composition))) {
                    // For example, text going from ab to abc restarts input, and so does the same
                    // text and selection with composition going from null to 0..2. The same text
                    // with a moved selection and a changed composition does not restart; it falls
                    // through to the per-connection updates. A null oldValue never restarts.
                    InputMethodManagerImpl inputMethodManager = currentRequest.inputMethodManager;
                    inputMethodManager.getImm().restartInput((View) inputMethodManager.view);
                    return;
                }
                // This loop runs only when no restart happened.
                int activeCount = currentRequest.inputConnections.size();
                for (int i = 0; i < activeCount; i++) {
                    RecordingInputConnection connection = (RecordingInputConnection) ((WeakReference) currentRequest.inputConnections.get(i)).get();
                    if (connection != null) {
                        TextFieldValue currentValue = currentRequest.state;
                        InputMethodManagerImpl inputMethodManager = currentRequest.inputMethodManager;
                        // Only active connections receive updates. Extracted text goes only to
                        // those in extracted-text monitor mode, and is tagged with their request
                        // token.
                        if (connection.isActive) {
                            connection.textFieldValue = currentValue;
                            if (connection.extractedTextMonitorMode) {
                                int token = connection.currentExtractedTextRequestToken;
                                // The payload is built from currentValue, which equals newValue at
                                // this point.
                                ExtractedText text = ExtractedTexts.toExtractedText(currentValue);
                                inputMethodManager.getImm().updateExtractedText((View) inputMethodManager.view, token, text);
                            }
                            TextRange composition = currentValue.composition;
                            long selection = currentValue.selection;
                            int compositionStart = composition != null ? TextRange.min(composition.packedValue) : -1;
                            int compositionEnd = composition != null ? TextRange.max(composition.packedValue) : -1;
                            int selectionStart = TextRange.min(selection);
                            int selectionEnd = TextRange.max(selection);
                            // Called once per active connection, so two active connections send
                            // two identical updates.
                            inputMethodManager.getImm().updateSelection((View) inputMethodManager.view, selectionStart,
                                    selectionEnd, compositionStart, compositionEnd);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void hideSoftwareKeyboard() {
        LegacyAdaptingPlatformTextInputModifierNode node = this.inputModifierNode;
        if (node != null) {
            // Same lookup and cast as showSoftwareKeyboard, ending in hide.
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) ComposeUtils.currentValueOf(node, CompositionLocalsKt.LocalSoftwareKeyboardController);
            if (keyboardController != null) {
                ((DelegatingSoftwareKeyboardController) keyboardController).hide();
            }
        }
    }

    @Override
    public final void stopInput() {
        ChildJob job = this.sessionJob;
        if (job != null) {
            // Cancelled without a cause.
            job.cancel(null);
        }
        // Cleared even when no job was held.
        this.sessionJob = null;

        // This can create the trigger here if StylusHandwriting.isStylusHandwritingSupported allows
        // it and none exists yet.
        MutableSharedFlow trigger = getOrCreateStylusHandwritingTrigger();
        if (trigger != null) {
            SharedFlowImpl sharedFlow = (SharedFlowImpl) trigger;
            // The first argument, the new replay index, is set to the buffer end, so the replay
            // cache is emptied while the buffer and queue ends are kept. Example: head 5,
            // bufferSize 2 and queueSize 1 pass 7, minCollectorIndex, 7 and 8.
            synchronized (sharedFlow) {
                // The sums are read inside the lock, so all arguments come from one snapshot of
                // bufferSize, minCollectorIndex, queueSize and getHead().
                sharedFlow.updateBufferLocked(sharedFlow.getHead() + sharedFlow.bufferSize, sharedFlow.minCollectorIndex,
                        sharedFlow.getHead() + sharedFlow.bufferSize,
                        sharedFlow.getHead() + sharedFlow.bufferSize + sharedFlow.queueSize);
            }
        }
    }

    @Override
    public final void updateTextLayoutResult(TextFieldValue textFieldValue, OffsetMapping offsetMapping, TextLayoutResult textLayoutResult, Function1 textFieldToRootTransform, GeometryRect innerTextFieldBounds, GeometryRect decorationBoxBounds) {
        LegacyTextInputMethodRequest currentRequest = this.currentRequest;
        if (currentRequest != null) {
            CursorAnchorInfoController cursorAnchorInfoController = currentRequest.cursorAnchorInfoController;
            // Written under the lock, matching the clearing in updateState. updateCursorAnchorInfo()
            // runs only when hasPendingImmediateRequest or monitorEnabled is set.
            synchronized (cursorAnchorInfoController.lock) {
                cursorAnchorInfoController.textFieldValue = textFieldValue;
                cursorAnchorInfoController.offsetMapping = offsetMapping;
                cursorAnchorInfoController.textLayoutResult = textLayoutResult;
                cursorAnchorInfoController.innerTextFieldBounds = innerTextFieldBounds;
                cursorAnchorInfoController.decorationBoxBounds = decorationBoxBounds;
                if (cursorAnchorInfoController.hasPendingImmediateRequest || cursorAnchorInfoController.monitorEnabled) {
                    cursorAnchorInfoController.updateCursorAnchorInfo();
                }
            }
        }
    }

    @Override
    public final void startInput(TextFieldValue textFieldValue, ImeOptions imeOptions,
                        Function1 onEditCommand, Function1 onImeAction) {
        // The initializer carries the value, the options and both callbacks into the session
        // started by startSession.
        startSession(new RequestInitializer(textFieldValue, this, imeOptions, onEditCommand, onImeAction, (byte) 0));
    }

    /**
     * Created lazily with the arguments 2 and DROP_LATEST. Returns null while
     * StylusHandwriting.isStylusHandwritingSupported is false and nothing is cached.
     */
    public final MutableSharedFlow getOrCreateStylusHandwritingTrigger() {
        // Once created, the flow is returned without checking support again.
        SharedFlowImpl trigger = this.stylusHandwritingTrigger;
        if (trigger != null) {
            return trigger;
        }

        if (!StylusHandwriting.isStylusHandwritingSupported) {
            return null;
        }
        this.stylusHandwritingTrigger = RuntimeSupport.mutableSharedFlow(2, BufferOverflow.DROP_LATEST);
        return this.stylusHandwritingTrigger;
    }

    /**
     * Does nothing without a node. When node.isAttached is false, no job is launched and sessionJob becomes
     * null.
     */
    public final void startSession(RequestInitializer initializer) {
        // Read once, so a later change to inputModifierNode does not affect this call.
        ModifierNode node = this.inputModifierNode;

        if (node == null) {
            return;
        }

        // Built before the attach check, so it is created even when no job is launched.
        InputSessionBlock sessionBlock = new InputSessionBlock(initializer, this, node, null, (byte) 0);

        if (node.isAttached) {
            // The job runs in the node's own coroutine scope.
            this.sessionJob = RuntimeSupport.launch(node.getCoroutineScope(), null,
                    new LaunchedBlock(node, sessionBlock, null, (byte) 11), 1);
        } else {
            this.sessionJob = null;
        }
    }

    /**
     * Meant to be called with the node currently held in inputModifierNode.
     */
    public final void removeInputModifier(LegacyAdaptingPlatformTextInputModifierNode node) {
        // A mismatch is reported through Intrinsics.throwIllegalState, but the field is cleared in either case.
        if (this.inputModifierNode != node) {
            Intrinsics.throwIllegalState("Expected textInputModifierNode to be " + node + " but was " + this.inputModifierNode);
        }
        this.inputModifierNode = null;
    }
}
