package app;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Connects the PlatformTextInputService callbacks to the input node, the selection state, the session
 * job and the state channel. Each callback does nothing while the field it needs is null.
 */
public final class TextInputServiceAdapter implements PlatformTextInputService {
    public LegacyAdaptingPlatformTextInputModifierNode inputModifierNode;
    public LaunchedJob sessionJob;
    public LegacyTextInputMethodRequest selectionState;
    public SharedFlowImpl stateChannel;

    @Override
    public final void notifyFocusedRect(GeometryRect rect) {
        LegacyTextInputMethodRequest selectionState = this.selectionState;
        if (selectionState != null) {
            selectionState.focusedRect = new Rect(
                    Math.round(rect.left),
                    Math.round(rect.top),
                    Math.round(rect.right),
                    Math.round(rect.bottom)
            );
            // Scrolling to the cursor is requested only while the selection state holds no weakly
            // referenced connections.
            if (selectionState.inputConnections.isEmpty()) {
                Rect cursorRect = selectionState.focusedRect;
                if (cursorRect != null) {
                    // A copy is passed, so the call cannot change the rect stored in
                    // selectionState.focusedRect.
                    selectionState.view.requestRectangleOnScreen(new Rect(cursorRect));
                }
            }
        }
    }

    @Override
    public final void startInput() {
        // Starts a session with no IME payload. startSession returns early when there is no input
        // node.
        startSession(null);
    }

    @Override
    public final void showSoftwareKeyboard() {
        LegacyAdaptingPlatformTextInputModifierNode node = this.inputModifierNode;
        if (node != null) {
            // Looks up the controller through the node. A node without one makes this a no-op.
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) ComposeUtils.currentValueOf(node, CompositionLocalsKt.LocalSoftwareKeyboardController);
            if (keyboardController != null) {
                ((DelegatingSoftwareKeyboardController) keyboardController).show();
            }
        }
    }

    @Override
    public final void updateState(TextFieldValue oldValue, TextFieldValue newValue) {
        LegacyTextInputMethodRequest selectionState = this.selectionState;
        if (selectionState != null) {
            boolean selectionUnchanged = TextRange.equals(selectionState.state.selection, newValue.selection);
            int selectionChanged = selectionUnchanged && Intrinsics.areEqual(selectionState.state.composition, newValue.composition) ? 0 : 1;
            selectionState.state = newValue;
            int connectionCount = selectionState.inputConnections.size();
            // Live connections get the new value. References that were already cleared are
            // skipped.
            for (int i = 0; i < connectionCount; i++) {
                RecordingInputConnection connection = (RecordingInputConnection) ((WeakReference) selectionState.inputConnections.get(i)).get();
                if (connection != null) {
                    connection.textFieldValue = newValue;
                }
            }
            CursorAnchorInfoController selectionRegistrar = selectionState.cursorAnchorInfoController;
            // Cleared under the controller's lock, the same lock updateTextLayoutResult takes to set
            // these fields, so a reader never sees a half-cleared set.
            synchronized (selectionRegistrar.lock) {
                selectionRegistrar.textFieldValue = null;
                selectionRegistrar.offsetMapping = null;
                selectionRegistrar.textLayoutResult = null;
                selectionRegistrar.innerTextFieldBounds = null;
                selectionRegistrar.decorationBoxBounds = null;
            }
            // When oldValue equals newValue, the IME is told only if selection or composition
            // differ from the previously stored value.
            if (Intrinsics.areEqual(oldValue, newValue)) {
                if (selectionChanged != 0) {
                    InputMethodManagerImpl inputMethodManager = selectionState.inputMethodManager;
                    int selectionStart = TextRange.min(newValue.selection);
                    int selectionEnd = TextRange.max(newValue.selection);
                    TextRange composition = selectionState.state.composition;
                    // -1 for both composition bounds means there is no composing region.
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
                    InputMethodManagerImpl inputMethodManager = selectionState.inputMethodManager;
                    inputMethodManager.getImm().restartInput((View) inputMethodManager.view);
                    return;
                }
                // Reached only when oldValue is null or the text and composition checks above did
                // not require a restart.
                int activeCount = selectionState.inputConnections.size();
                for (int i = 0; i < activeCount; i++) {
                    RecordingInputConnection connection = (RecordingInputConnection) ((WeakReference) selectionState.inputConnections.get(i)).get();
                    if (connection != null) {
                        TextFieldValue currentValue = selectionState.state;
                        InputMethodManagerImpl inputMethodManager = selectionState.inputMethodManager;
                        // Only active connections receive updates. Extracted text goes only to
                        // those in extracted-text monitor mode, and is tagged with their request
                        // token.
                        if (connection.isActive) {
                            connection.textFieldValue = currentValue;
                            if (connection.extractedTextMonitorMode) {
                                int token = connection.currentExtractedTextRequestToken;
                                ExtractedText text = ExtractedTexts.toExtractedText(currentValue);
                                inputMethodManager.getImm().updateExtractedText((View) inputMethodManager.view, token, text);
                            }
                            TextRange composition = currentValue.composition;
                            long selection = currentValue.selection;
                            int compositionStart = composition != null ? TextRange.min(composition.packedValue) : -1;
                            int compositionEnd = composition != null ? TextRange.max(composition.packedValue) : -1;
                            int selectionStart = TextRange.min(selection);
                            int selectionEnd = TextRange.max(selection);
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
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) ComposeUtils.currentValueOf(node, CompositionLocalsKt.LocalSoftwareKeyboardController);
            if (keyboardController != null) {
                ((DelegatingSoftwareKeyboardController) keyboardController).hide();
            }
        }
    }

    @Override
    public final void stopInput() {
        // The job is cancelled before the reference is dropped, so a running session does not
        // outlive this call.
        ChildJob job = this.sessionJob;
        if (job != null) {
            job.cancel(null);
        }
        this.sessionJob = null;

        // This can create the channel here if StylusHandwriting.isStylusHandwritingSupported allows
        // it and none exists yet.
        MutableSharedFlow channel = getOrCreateChannel();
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
    public final void updateTextLayoutResult(TextFieldValue value, OffsetMapping layoutResult, TextLayoutResult offsetMapping, Function1 startHandle, GeometryRect endHandle, GeometryRect cursorRect) {
        LegacyTextInputMethodRequest selectionState = this.selectionState;
        if (selectionState != null) {
            CursorAnchorInfoController selectionRegistrar = selectionState.cursorAnchorInfoController;
            // Written under the lock, matching the clearing in updateState. updateCursorAnchorInfo()
            // runs only when hasPendingImmediateRequest or monitorEnabled is set.
            synchronized (selectionRegistrar.lock) {
                selectionRegistrar.textFieldValue = value;
                selectionRegistrar.offsetMapping = layoutResult;
                selectionRegistrar.textLayoutResult = offsetMapping;
                selectionRegistrar.innerTextFieldBounds = endHandle;
                selectionRegistrar.decorationBoxBounds = cursorRect;
                if (selectionRegistrar.hasPendingImmediateRequest || selectionRegistrar.monitorEnabled) {
                    selectionRegistrar.updateCursorAnchorInfo();
                }
            }
        }
    }

    @Override
    public final void startInput(TextFieldValue textFieldValue, ImeOptions imeOptions,
                        Function1 inputHints, Function1 imeSession) {
        startSession(new RequestInitializer(textFieldValue, this, imeOptions, inputHints, imeSession, (byte) 0));
    }

    /**
     * Created lazily with the arguments 2 and DROP_LATEST. Returns null while
     * StylusHandwriting.isStylusHandwritingSupported is false and nothing is cached.
     */
    public final MutableSharedFlow getOrCreateChannel() {
        SharedFlowImpl channel = this.stateChannel;
        if (channel != null) {
            return channel;
        }

        if (!StylusHandwriting.isStylusHandwritingSupported) {
            return null;
        }
        this.stateChannel = RuntimeSupport.mutableSharedFlow(2, BufferOverflow.DROP_LATEST);
        return this.stateChannel;
    }

    /**
     * Does nothing without a node. When node.isAttached is false, no job is launched and sessionJob becomes
     * null.
     */
    public final void startSession(RequestInitializer imeSession) {
        ModifierNode node = this.inputModifierNode;

        if (node == null) {
            return;
        }

        InputSessionBlock sessionBlock = new InputSessionBlock(imeSession, this, node, null, (byte) 0);

        if (node.isAttached) {
            this.sessionJob = RuntimeSupport.launch(node.getCoroutineScope(), null,
                    new LaunchedBlock(node, sessionBlock, null, (byte) 11), 1);
        } else {
            this.sessionJob = null;
        }
    }

    public final void removeInputModifier(LegacyAdaptingPlatformTextInputModifierNode modifier) {
        // A mismatch is reported through Intrinsics.throwIllegalState, but the field is cleared in either case.
        if (this.inputModifierNode != modifier) {
            Intrinsics.throwIllegalState("Expected textInputModifierNode to be " + modifier + " but was " + this.inputModifierNode);
        }
        this.inputModifierNode = null;
    }
}
