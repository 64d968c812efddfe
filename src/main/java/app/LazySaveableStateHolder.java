/*
 * Joins a saveable registry to a state holder. get, contains, performSave and consumeRestored go
 * to a DefaultSaveableRegistry built from the restored values and a check lambda. provide wraps
 * the holder's provide and adds a disposable effect keyed on the key. Before the delegate saves,
 * performSave walks previouslyComposedKeys and removes each key's registry from the wrapped
 * holder, dropping the saved state only when no registry was there. previouslyComposedKeys starts
 * empty in the constructor.
 */
package app;

import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazySaveableStateHolder implements SaveableRegistry, SaveableStateHolder {
    public final DefaultSaveableRegistry delegate;
    public final SaveableStateHolderImpl wrappedHolder;
    public final ObjectSet previouslyComposedKeys;

    public LazySaveableStateHolder(SaveableRegistry wrappedRegistry, Map restoredValues, SaveableStateHolderImpl wrappedHolder) {
        // wrappedRegistry reaches the delegate only through this check lambda, which is built with
        // kind 14.
        CheckLambda checkLambda = new CheckLambda(wrappedRegistry, (byte) 14);
        LocalKey registryKey = SaveableLocals.REGISTRY;
        this.delegate = new DefaultSaveableRegistry(restoredValues, checkLambda);
        this.wrappedHolder = wrappedHolder;
        ObjectSet emptySet = ScatterSets.EMPTY;
        this.previouslyComposedKeys = new ObjectSet();
    }

    @Override
    public final void provide(Object key, ComposableContent contentLambda, Composer uiComposer, int changed) {
        // The restart group brackets the whole body. endRestartGroup below closes it on both the
        // execute path and the skip path.
        uiComposer.startRestartGroup(-858296452);
        int flags;
        // Three bits per parameter: when the caller sent no status for a parameter, 4 or 32 or 256
        // marks it changed and 2 or 16 or 128 marks it unchanged.
        if ((changed & 6) == 0) {
            // For example, changed of 0 with a changed key gives flags of 4, and bits for the
            // other two parameters are added below.
            flags = (uiComposer.changed(key) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= uiComposer.changed(contentLambda) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= uiComposer.changed(this) ? 256 : 128;
        }
        // Skipping is allowed only when all three parameters report unchanged (146) and the low
        // force bit is clear.
        if (uiComposer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // Passes on only the flag bits of key and contentLambda, because the wrapped holder takes just
            // those two.
            this.wrappedHolder.provide(key, contentLambda, uiComposer, flags & 0x7e);
            // The non-short-circuit | makes both comparisons run every time, even when the first
            // already reports a change.
            boolean keyOrHolderChanged = uiComposer.changed(this) | uiComposer.changed(key);
            Object remembered = uiComposer.rememberedValue();
            // The disposable-effect callback is rebuilt when this holder or the key changes, so it
            // never captures a stale key.
            if (keyOrHolderChanged || remembered == Slots.EMPTY) {
                remembered = new ActionLambda(this, key, (byte) 14);
                uiComposer.updateRememberedValue(remembered);
            }
            // The remembered callback, built with this holder and the key, is the effect's body,
            // and the key is the effect's key.
            Effects.disposableEffect(key, (Function1) remembered, uiComposer);
        } else {
            uiComposer.skipToGroupEnd();
        }
        RestartScope restartScope = uiComposer.endRestartGroup();
        if (restartScope != null) {
            // The restart reuses the original changed flags, not the computed ones.
            restartScope.block = new RestartLambda(this, key, contentLambda, changed, (byte) 6);
        }
    }

    @Override
    public final ProviderEntry get(String key, Function0 valueProvider) {
        // Registry lookups use only the delegate and never consult the wrapped holder.
        return this.delegate.get(key, valueProvider);
    }

    @Override
    public final boolean contains(Object value) {
        return this.delegate.contains(value);
    }

    @Override
    public final Map performSave() {
        ObjectSet objectSet = this.previouslyComposedKeys;
        Object[] elements = objectSet.elements;
        long[] metadata = objectSet.metadata;
        // length is the index of the last group scanned, and a metadata array of fewer than two
        // longs skips the walk.
        int length = metadata.length - 2;
        if (length >= 0) {
            int group = 0;
            // Walk the occupied slots of each 8-slot metadata group
            while (true) {
                long j = metadata[group];
                // Skips a group only when every byte has its top bit set and its lowest bit clear.
                // Such a group has no byte below 128, so it holds no occupied slot.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // This is 8 for every group before the last and 7 for the last. With metadata
                    // of length 3, group 0 scans 8 slots and group 1 scans 7.
                    int slotCount = 8 - ((~(group - length)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A byte below 128 marks an occupied slot; a low byte of 5, for example,
                        // means the slot at this position holds a key.
                        if ((j & 255) < 128) {
                            Object key = elements[(group << 3) + slot];
                            SaveableStateHolderImpl stateHolder = this.wrappedHolder;
                            // The saved state is dropped only when the key had no registry to
                            // remove.
                            if (stateHolder.registries.remove(key) == null) {
                                stateHolder.savedStates.remove(key);
                            }
                        }
                        // Shifts the next slot's byte into the low 8 bits for the following check.
                        j >>= 8;
                    }
                    // A count of 7 means the last group was just scanned, so the walk ends here.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == length) {
                    break;
                }
                group++;
            }
        }
        // The previously composed keys are removed from the wrapped holder before the delegate saves.
        return this.delegate.performSave();
    }

    @Override
    public final Object consumeRestored(String key) {
        return this.delegate.consumeRestored(key);
    }
}
