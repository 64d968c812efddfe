package app;

import app.PlacementScope;
import app.Placeable;
import app.MutableScatterMap;
import app.LocalsMap;
import app.EmptyBoxMeasurePolicy;
import app.ModifierBase;
import app.Measurable;
import app.NodeConstructor;
import app.Alignments;
import app.BiasAlignment;
import app.BoxChildDataNode;
import app.BoxPolicy;
import app.LayoutDirection;
import app.RestartScope;
import app.BoxMeasurePolicyImpl;

public abstract class ContentHelpers {
    /**
     * Both maps are filled during class initialisation, so resolveStyle can read them on first
     * use.
     */
    public static final MutableScatterMap enabledStyles = createStyles(true);
    public static final MutableScatterMap disabledStyles = createStyles(false);
    public static final EmptyBoxMeasurePolicy noOpEffect = EmptyBoxMeasurePolicy.INSTANCE;

    public static final void renderLayer(ModifierBase child, Composer composer, int changed) {
        composer.startRestartGroup(-211209833);
        // Adds 4 when child changed and 2 when it did not, then merges in the caller's bits.
        int dirty = (composer.changed(child) ? 4 : 2) | changed;

        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            ModifierBase materialized = ComposeSupport.materialize(composer, child);
            LocalsMap r = composer.currentLocals();
            ComposeUiNode.companion.getClass();
            NodeConstructor slot = LayoutNode.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(slot);
            } else {
                composer.useNode();
            }

            Updater.set(composer, LayoutNode.setMeasurePolicy, noOpEffect);
            Updater.set(composer, LayoutNode.setCompositionLocalMap, r);
            Updater.apply(composer, LayoutNode.applyOnDeactivated);
            Updater.set(composer, LayoutNode.setModifier, materialized);
            Updater.setKeyHash(composer, compositeKeyHash, LayoutNode.setCompositeKeyHash);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        // The scope gets the original changed value, so a restart re-runs this function with the
        // same arguments. There is no scope when this call cannot be restarted.
        RestartScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new LayerUpdate(child, changed, (byte) 1);
        }
    }

    /**
     * Holds one entry for each of the nine keys Alignments.topStart to Alignments.bottomEnd.
     */
    public static final MutableScatterMap createStyles(boolean enabled) {
        MutableScatterMap map = new MutableScatterMap(9);
        map.put(Alignments.topStart, new BoxMeasurePolicyImpl(Alignments.topStart, enabled));
        map.put(Alignments.topCenter, new BoxMeasurePolicyImpl(Alignments.topCenter, enabled));
        map.put(Alignments.topEnd, new BoxMeasurePolicyImpl(Alignments.topEnd, enabled));
        map.put(Alignments.CENTER_START, new BoxMeasurePolicyImpl(Alignments.CENTER_START, enabled));
        map.put(Alignments.CENTER, new BoxMeasurePolicyImpl(Alignments.CENTER, enabled));
        map.put(Alignments.centerEnd, new BoxMeasurePolicyImpl(Alignments.centerEnd, enabled));
        map.put(Alignments.bottomStart, new BoxMeasurePolicyImpl(Alignments.bottomStart, enabled));
        map.put(Alignments.bottomCenter, new BoxMeasurePolicyImpl(Alignments.bottomCenter, enabled));
        map.put(Alignments.bottomEnd, new BoxMeasurePolicyImpl(Alignments.bottomEnd, enabled));
        return map;
    }

    /**
     * Keys outside the nine get a new BoxMeasurePolicyImpl on every call, and that BoxMeasurePolicyImpl is not stored.
     */
    public static final BoxPolicy resolveStyle(BiasAlignment key, boolean enabled) {
        BoxPolicy resolved = (BoxPolicy) (enabled ? enabledStyles : disabledStyles).get(key);
        return resolved == null ? new BoxMeasurePolicyImpl(key, enabled) : resolved;
    }

    /**
     * Uses the node's BoxChildDataNode alignment when there is one and that alignment is set. Otherwise it uses fallback.
     */
    public static final void placeNode(PlacementScope orientation, Placeable constraints, Measurable node, LayoutDirection measureScope, int i, int j, BiasAlignment fallback) {
        Object ref = node.getParentData();
        Object style = null;
        if (ref instanceof BoxChildDataNode) {
            style = ref;
        }

        BoxChildDataNode styleNode = (BoxChildDataNode) style;
        BiasAlignment alignment;
        if (styleNode == null || (alignment = styleNode.alignment) == null) {
            alignment = fallback;
        }

        // Both pairs are packed as (first << 32) | (second & 0xFFFFFFFF).
        long packedX = (long) i << 32;
        // Masking stops a negative j from sign-extending over i. With i = 3 and j = -1 the result
        // is 0x00000003FFFFFFFF.
        long packedY = (long) j & 0xFFFFFFFFL;
        long packedOffset = packedX | packedY;

        long packedCstraints = ((long) constraints.width << 32) | ((long) constraints.height & 0xFFFFFFFFL);

        long transformedOffset = alignment.align(packedCstraints, packedOffset, measureScope);

        PlacementScope.place(orientation, constraints, transformedOffset);
    }
}
