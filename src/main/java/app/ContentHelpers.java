/*
 * Builds and places box layouts for a composition. emptyBox emits one layout node with the shared
 * empty measure policy inside a restartable group. cachedPolicies fills two tables of nine
 * alignment-keyed policies, and maybeCachedBoxMeasurePolicy reads them, picking the table by the
 * propagateMinConstraints flag. placeInBox works separately at placement time: it picks an
 * alignment, packs both sizes into longs and hands the aligned position to PlacementScope.place.
 */
package app;

import app.PlacementScope;
import app.Placeable;
import app.MutableScatterMap;
import app.LocalsMap;
import app.EmptyBoxMeasurePolicy;
import app.Modifier;
import app.Measurable;
import app.NodeConstructor;
import app.Alignments;
import app.BiasAlignment;
import app.BoxChildDataNode;
import app.BoxMeasurePolicy;
import app.LayoutDirection;
import app.RestartScope;
import app.BoxMeasurePolicyImpl;

public abstract class ContentHelpers {
    /**
     * Both maps are filled during class initialisation, so maybeCachedBoxMeasurePolicy can read them on first
     * use.
     */
    public static final MutableScatterMap propagatingPolicies = cachedPolicies(true);
    public static final MutableScatterMap nonPropagatingPolicies = cachedPolicies(false);
    /**
     * One shared policy instance serves every empty box node that emptyBox emits.
     */
    public static final EmptyBoxMeasurePolicy emptyBoxPolicy = EmptyBoxMeasurePolicy.INSTANCE;

    public static final void emptyBox(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-211209833);
        // Adds 4 when modifier changed and 2 when it did not, then merges in the caller's bits.
        int dirty = (composer.changed(modifier) ? 4 : 2) | changed;

        // With modifier unchanged and changed = 0, dirty is 2, so (dirty & 3) == 2 and the second
        // argument is false. With modifier changed, dirty is 4 and 4 & 3 = 0, so the second
        // argument is true.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            Modifier materialized = Modifiers.materialize(composer, modifier);
            LocalsMap localMap = composer.currentCompositionLocalMap();
            ComposeUiNode.companion.getClass();
            NodeConstructor nodeFactory = LayoutNode.constructor;
            // Between startReusableNode and endGroup(true) the composer either creates a node from
            // LayoutNode.constructor while inserting or reuses the existing one, and the Updater
            // calls below then apply to that node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            Updater.set(composer, LayoutNode.setMeasurePolicy, emptyBoxPolicy);
            Updater.set(composer, LayoutNode.setCompositionLocalMap, localMap);
            Updater.apply(composer, LayoutNode.applyOnDeactivated);
            Updater.set(composer, LayoutNode.setModifier, materialized);
            Updater.setKeyHash(composer, compositeKeyHash, LayoutNode.setCompositeKeyHash);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        // endRestartGroup may return null, and then no restart block is stored. Otherwise the
        // scope keeps a LayerUpdate that holds the same modifier and the caller's changed bits.
        RestartScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new LayerUpdate(modifier, changed, (byte) 1);
        }
    }

    /**
     * Holds one entry for each of the nine alignments Alignments.TopStart to Alignments.BottomEnd.
     */
    public static final MutableScatterMap cachedPolicies(boolean propagateMinConstraints) {
        // Capacity 9 matches the nine puts below, and each policy is keyed by the same alignment
        // object it was built with.
        MutableScatterMap map = new MutableScatterMap(9);
        map.put(Alignments.TopStart, new BoxMeasurePolicyImpl(Alignments.TopStart, propagateMinConstraints));
        map.put(Alignments.TopCenter, new BoxMeasurePolicyImpl(Alignments.TopCenter, propagateMinConstraints));
        map.put(Alignments.TopEnd, new BoxMeasurePolicyImpl(Alignments.TopEnd, propagateMinConstraints));
        map.put(Alignments.CenterStart, new BoxMeasurePolicyImpl(Alignments.CenterStart, propagateMinConstraints));
        map.put(Alignments.Center, new BoxMeasurePolicyImpl(Alignments.Center, propagateMinConstraints));
        map.put(Alignments.CenterEnd, new BoxMeasurePolicyImpl(Alignments.CenterEnd, propagateMinConstraints));
        map.put(Alignments.BottomStart, new BoxMeasurePolicyImpl(Alignments.BottomStart, propagateMinConstraints));
        map.put(Alignments.BottomCenter, new BoxMeasurePolicyImpl(Alignments.BottomCenter, propagateMinConstraints));
        map.put(Alignments.BottomEnd, new BoxMeasurePolicyImpl(Alignments.BottomEnd, propagateMinConstraints));
        return map;
    }

    /**
     * Alignments outside the nine get a new BoxMeasurePolicyImpl on every call, and that BoxMeasurePolicyImpl is not stored.
     */
    public static final BoxMeasurePolicy maybeCachedBoxMeasurePolicy(BiasAlignment alignment, boolean propagateMinConstraints) {
        // The flag selects the table, so the same alignment yields different cached instances for
        // true and for false.
        BoxMeasurePolicy cached = (BoxMeasurePolicy) (propagateMinConstraints ? propagatingPolicies : nonPropagatingPolicies).get(alignment);
        return cached == null ? new BoxMeasurePolicyImpl(alignment, propagateMinConstraints) : cached;
    }

    /**
     * Uses the measurable's BoxChildDataNode alignment when there is one and that alignment is set. Otherwise it uses alignment.
     */
    public static final void placeInBox(PlacementScope scope, Placeable placeable, Measurable measurable, LayoutDirection layoutDirection, int boxWidth, int boxHeight, BiasAlignment alignment) {
        Object parentData = measurable.getParentData();
        Object boxChildData = null;
        // Parent data of any other type, or null, leaves boxChildData null, so the box's own
        // alignment is used.
        if (parentData instanceof BoxChildDataNode) {
            boxChildData = parentData;
        }

        BoxChildDataNode childDataNode = (BoxChildDataNode) boxChildData;
        BiasAlignment childAlignment;
        if (childDataNode == null || (childAlignment = childDataNode.alignment) == null) {
            childAlignment = alignment;
        }

        // Both pairs are packed as (first << 32) | (second & 0xFFFFFFFF).
        long packedWidth = (long) boxWidth << 32;
        // Masking stops a negative boxHeight from sign-extending over boxWidth. With boxWidth = 3
        // and boxHeight = -1 the result is 0x00000003FFFFFFFF.
        long packedHeight = (long) boxHeight & 0xFFFFFFFFL;
        long packedBoxSize = packedWidth | packedHeight;

        // The placeable's size is packed the same way as the box size, with width in the high
        // half, so align receives both pairs in matching form and returns a packed position.
        long packedPlaceableSize = ((long) placeable.width << 32) | ((long) placeable.height & 0xFFFFFFFFL);

        long position = childAlignment.align(packedPlaceableSize, packedBoxSize, layoutDirection);

        PlacementScope.place(scope, placeable, position);
    }
}
