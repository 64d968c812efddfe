package app;

import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScopedStateCache implements SaveableRegistry, SaveableStateHolder {
    public final DefaultSaveableRegistry delegate;
    public final SaveableStateHolderImpl owner;
    public final ObjectSet entries;

    public ScopedStateCache(SaveableRegistry saveableRegistry, Map map, SaveableStateHolderImpl stateHolder) {
        CheckLambda checkLambda = new CheckLambda(saveableRegistry, (byte) 14);
        LocalKey registryKey = SaveableLocals.REGISTRY;
        this.delegate = new DefaultSaveableRegistry(map, checkLambda);
        this.owner = stateHolder;
        ObjectSet emptySet = ScatterSets.EMPTY;
        this.entries = new ObjectSet();
    }

    @Override
    public final void provide(Object obj, ContentLambda contentLambda, UiComposer uiComposer, int i) {
        uiComposer.startGroup(-858296452);
        int flags;
        // Three bits per parameter: when the caller sent no status for a parameter, 4 or 32 or 256
        // marks it changed and 2 or 16 or 128 marks it unchanged.
        if ((i & 6) == 0) {
            flags = (uiComposer.changed(obj) ? 4 : 2) | i;
        } else {
            flags = i;
        }
        if ((i & 0x30) == 0) {
            flags |= uiComposer.changed(contentLambda) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            flags |= uiComposer.changed(this) ? 256 : 128;
        }
        // Skipping is allowed only when all three parameters report unchanged (146) and the low
        // force bit is clear.
        if (uiComposer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // Passes on only the flag bits of obj and contentLambda, because the owner takes just
            // those two.
            this.owner.provide(obj, contentLambda, uiComposer, flags & 0x7e);
            boolean changed = uiComposer.changed(this) | uiComposer.changed(obj);
            Object remembered = uiComposer.rememberedValue();
            // The disposable-effect callback is rebuilt when this cache or the key changes, so it
            // never captures a stale key.
            if (changed || remembered == RememberedSentinel.EMPTY) {
                remembered = new ActionLambda(this, obj, (byte) 14);
                uiComposer.updateRememberedValue(remembered);
            }
            Effects.disposableEffect(obj, (Function1) remembered, uiComposer);
        } else {
            uiComposer.skipToGroupEnd();
        }
        RestartScope restartScope = uiComposer.endGroup();
        if (restartScope != null) {
            // The restart reuses the original flags i, not the computed ones.
            restartScope.block = new RestartLambda(this, obj, contentLambda, i, (byte) 6);
        }
    }

    @Override
    public final ProviderEntry get(String str, Function0 function0) {
        return this.delegate.get(str, function0);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.delegate.contains(obj);
    }

    @Override
    public final Map performSave() {
        ObjectSet objectSet = this.entries;
        Object[] elements = objectSet.elements;
        long[] metadata = objectSet.metadata;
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
                        if ((j & 255) < 128) {
                            Object obj = elements[(group << 3) + slot];
                            SaveableStateHolderImpl stateHolder = this.owner;
                            // The saved state is dropped only when the key had no registry to
                            // remove.
                            if (stateHolder.registries.remove(obj) == null) {
                                stateHolder.savedStates.remove(obj);
                            }
                        }
                        j >>= 8;
                    }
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
        // Entries are cleared from the owner before the delegate saves.
        return this.delegate.performSave();
    }

    @Override
    public final Object consumeRestored(String str) {
        return this.delegate.consumeRestored(str);
    }
}
