/*
 * Wraps one target object and a kind byte as a no-argument function. invoke casts the target to
 * the type that kind expects and performs one action on it, such as node invalidation, state
 * saving, input-service lookups or change delivery. A target of another type makes invoke fail
 * with a ClassCastException. Cases with no result return Unit, and the others return the produced
 * object or null. Every throwable leaving a case is thrown again as is, so invoke needs no throws
 * clause.
 */
package app;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaDispatcher implements Function0 {
    public final Object target;
    /**
     * Selects the case in invoke; 0 to 21 have their own branches and any other value reaches the
     * default branch.
     */
    public final byte kind;

    public LambdaDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            byte kind = this.kind;
            // Both start as null, so cases that find nothing return null rather than Unit.
            ResolvedStyle resolved = null;
            Object result = null;
            switch (kind) {
                case 0:
                    NodeInvalidation.invalidate((InvalidatableNode) this.target);
                    return Unit.INSTANCE;
                case 1:
                    return ((LazyNode) this.target).resolve();
                case 2:
                    // Kinds 2 and 16 only cast and return the target itself, failing at once if it
                    // has another type.
                    return (ProvidedValue) this.target;
                case 3:
                    return ((StateSaver) this.target).save();
                case 4:
                    {
                        OffsetSource source = (OffsetSource) this.target;
                        return new OffsetState(source, 0.0F);
                    }
                case 5:
                    ((CloseableResource) this.target).close();
                    return Unit.INSTANCE;
                case 6:
                    return Values.wrap(((ValueNode) this.target).current());
                case 7:
                    {
                        Object systemService = ((View) ((ViewStateHolder) this.target).view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getClass on a null service throws a NullPointerException, so a missing
                        // input method service fails here rather than later.
                        systemService.getClass();
                        return (InputMethodManager) systemService;
                    }
                case 8:
                    return ((LayoutSource) this.target).getLayout().result;
                case 9:
                    {
                        InputHost host = (InputHost) this.target;
                        return new BaseInputConnection(host.view, false);
                    }
                case 10:
                    {
                        Object value = ((ValueCell) this.target).peek();
                        // A Sentinel in the cell means no value yet, and null is returned in that
                        // case.
                        return (ResultValue) (!(value instanceof Sentinel) ? value : result);
                    }
                case 11:
                    {
                        ItemSource source = (ItemSource) this.target;
                        return new ItemCursor(source);
                    }
                case 12:
                    {
                        SaveableHolder holder = (SaveableHolder) this.target;
                        Saver saver = holder.saver;
                        Object value = holder.value;
                        // A null value goes to Intrinsics.throwIllegalState. The saver is never
                        // called with null.
                        if (value != null) {
                            result = saver.save(holder, value);
                        } else {
                            Intrinsics.throwIllegalState("Value should be initialized");
                        }
                        return result;
                    }
                case 13:
                    {
                        ViewStateHolder viewState = ((StateRegistryOwner) this.target).viewState;
                        if (viewState != null) {
                            // The bundle starts empty and is returned only when saveState wrote at
                            // least one entry; a missing view state or an empty bundle both give
                            // null.
                            Bundle bundle = MiscUtils.bundleOf(Arrays.copyOf(new ValuePair[0], 0));
                            viewState.saveState(bundle);
                            if (!bundle.isEmpty()) {
                                result = bundle;
                            }
                        }
                        return result;
                    }
                case 14:
                    {
                        LifecycleOwner host = (LifecycleOwner) this.target;
                        host.lifecycle().addObserver(new ComponentObserver(host, (byte) 0));
                        return Unit.INSTANCE;
                    }
                case 15:
                    {
                        StyledNode node = (StyledNode) this.target;
                        // The looked-up spec and its resolved form are both stored on the node. A
                        // null spec also sets the resolved style to null, and the function returns
                        // Unit either way.
                        StyleSpec spec = (StyleSpec) ComposeUtils.currentValueOf(node, CompositionLocals.localStyle);
                        node.style = spec;
                        if (spec != null) {
                            resolved = new ResolvedStyle(spec.primary, spec.secondary, spec.tertiary, spec.quaternary);
                            result = resolved;
                        }
                        node.resolvedStyle = resolved;
                        return Unit.INSTANCE;
                    }
                case 16:
                    return (ViewParent) this.target;
                case 17:
                    {
                        SizeAwareNode node = (SizeAwareNode) this.target;
                        MutableCell size = node.size;
                        // A size is built only when the packed value differs from the special
                        // constant and is not empty; otherwise null is returned.
                        return ((PackedSize) size.getValue()).packedValue != 9205357640488583168L && !PackedSize.isEmpty(((PackedSize) size.getValue()).packedValue)
                                ? node.factory.build(((PackedSize) size.getValue()).packedValue) : result;
                    }
                case 18:
                    {
                        // Delivers every changed value to its scope's callback, then clears that
                        // scope's set, and repeats whole passes while the registry reports pending
                        // work.
                        ObserverRegistry registry = (ObserverRegistry) this.target;
                        do {
                            synchronized (registry.lock) {
                                // The sending flag is read and set under the lock, which keeps a
                                // second caller from starting a nested pass. Such a caller does
                                // nothing in this pass and only loops on hasPending.
                                if (!registry.sending) {
                                    registry.sending = true;
                                    try {
                                        ItemList scopes = registry.scopes;
                                        Object[] content = scopes.content;
                                        int size = scopes.size;
                                        for (int index = 0; index < size; index++) {
                                            ObservedScope scope = (ObservedScope) content[index];
                                            HashSlots changedValues = scope.changedValues;
                                            Callback onChanged = scope.onChanged;
                                            Object[] elements = changedValues.elements;
                                            long[] metadata = changedValues.metadata;
                                            // Metadata holds one long per group of eight slots,
                                            // and lastGroup indexes the final group. An array of
                                            // fewer than two longs makes lastGroup negative, so
                                            // nothing is scanned.
                                            int lastGroup = metadata.length - 2;
                                            if (lastGroup >= 0) {
                                                int group = 0;
                                                while (true) {
                                                    long word = metadata[group];
                                                    // Every metadata byte below 0x80 marks an occupied slot.
                                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                        // Full groups scan eight slots. For the final group,
                                                        // group - lastGroup is 0 and ~0 >>> 31 is 1, so it
                                                        // scans seven.
                                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                                        for (int slot = 0; slot < slots; slot++) {
                                                            if ((word & 0xffL) < 128L) {
                                                                // Slot s of group g holds element g*8+s, so group 2
                                                                // slot 3 reads elements[19].
                                                                onChanged.call(elements[(group << 3) + slot]);
                                                            }
                                                            // Shifting moves the next slot's metadata byte into
                                                            // the low eight bits tested above.
                                                            word >>= 8;
                                                        }
                                                        // Only the final group has fewer than eight slots,
                                                        // so this ends the scan after it.
                                                        if (slots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (group == lastGroup) {
                                                        break;
                                                    }
                                                    group++;
                                                }
                                            }
                                            // Clearing follows delivery, so each value reaches the
                                            // callback once in a pass before the set is emptied.
                                            changedValues.clear();
                                        }
                                    } finally {
                                        // Resetting in finally lets later passes run even when a
                                        // callback throws.
                                        registry.sending = false;
                                    }
                                }
                            }
                        } while (registry.hasPending());
                        return Unit.INSTANCE;
                    }
                case 19:
                    {
                        PendingIntent actionIntent = ((RemoteAction) this.target).getActionIntent();
                        // From SDK 34 the intent is sent with an options bundle built from
                        // ActivityOptions.makeBasic, and a cancelled intent is only logged. On
                        // older versions a CanceledException propagates out of invoke through
                        // rethrow.
                        if (Build.VERSION.SDK_INT >= 34) {
                            try {
                                actionIntent.send(OptionsCompat.configure(ActivityOptions.makeBasic()).toBundle());
                            } catch (PendingIntent.CanceledException e) {
                                Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
                            }
                        } else {
                            actionIntent.send();
                        }
                        return Unit.INSTANCE;
                    }
                case 20:
                    {
                        NodeBase node = (TextNode) this.target;
                        // Returns the owner only while the node is attached; a detached node
                        // yields DefaultValues.NONE.
                        return node.attached ? NodeUtils.findOwner(node) : DefaultValues.NONE;
                    }
                case 21:
                    {
                        ViewNode node = (ViewNode) this.target;
                        // Clears the pending reference, detaches the node, then invalidates the
                        // layer and the node, and always reports true.
                        node.pending = null;
                        Updater.detach(node);
                        NodeInvalidation.invalidateLayer(node);
                        NodeInvalidation.invalidate(node);
                        return Boolean.TRUE;
                    }
                default:
                    {
                        Float value = ((DownloadState) this.target).progress;
                        // getClass throws a NullPointerException when progress is null, so null is
                        // never returned here.
                        value.getClass();
                        return value;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end without a value.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as PendingIntent.CanceledException unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
