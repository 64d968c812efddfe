package app;

import app.bs0;
import app.cs0;
import app.ek0;
import app.LocalsMap;
import app.k7;
import app.li0;
import app.qh0;
import app.NodeConstructor;
import app.t2;
import app.u2;
import app.vd;
import app.vh0;
import app.w90;
import app.RestartScope;
import app.zd;

public abstract class ContentHelpers {
    /**
     * Both maps are filled during class initialisation, so resolveStyle can read them on first
     * use.
     */
    public static final ek0 enabledStyles = createStyles(true);
    public static final ek0 disabledStyles = createStyles(false);
    public static final k7 noOpEffect = k7.c;

    public static final void renderLayer(li0 child, Composer composer, int changed) {
        composer.startRestartGroup(-211209833);
        // Adds 4 when child changed and 2 when it did not, then merges in the caller's bits.
        int dirty = (composer.changed(child) ? 4 : 2) | changed;

        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            li0 materialized = ComposeSupport.materialize(composer, child);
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
     * Holds one entry for each of the nine keys t2.e to t2.m.
     */
    public static final ek0 createStyles(boolean enabled) {
        ek0 map = new ek0(9);
        map.l(t2.e, new zd(t2.e, enabled));
        map.l(t2.f, new zd(t2.f, enabled));
        map.l(t2.g, new zd(t2.g, enabled));
        map.l(t2.h, new zd(t2.h, enabled));
        map.l(t2.i, new zd(t2.i, enabled));
        map.l(t2.j, new zd(t2.j, enabled));
        map.l(t2.k, new zd(t2.k, enabled));
        map.l(t2.l, new zd(t2.l, enabled));
        map.l(t2.m, new zd(t2.m, enabled));
        return map;
    }

    /**
     * Keys outside the nine get a new zd on every call, and that zd is not stored.
     */
    public static final vh0 resolveStyle(u2 key, boolean enabled) {
        vh0 resolved = (vh0) (enabled ? enabledStyles : disabledStyles).g(key);
        return resolved == null ? new zd(key, enabled) : resolved;
    }

    /**
     * Uses the node's vd alignment when there is one and its r is set. Otherwise it uses fallback.
     */
    public static final void placeNode(bs0 orientation, cs0 constraints, qh0 node, w90 measureScope, int i, int j, u2 fallback) {
        Object ref = node.m();
        Object style = null;
        if (ref instanceof vd) {
            style = ref;
        }

        vd styleNode = (vd) style;
        u2 alignment;
        if (styleNode == null || (alignment = styleNode.r) == null) {
            alignment = fallback;
        }

        // Both pairs are packed as (first << 32) | (second & 0xFFFFFFFF).
        long packedX = (long) i << 32;
        // Masking stops a negative j from sign-extending over i. With i = 3 and j = -1 the result
        // is 0x00000003FFFFFFFF.
        long packedY = (long) j & 0xFFFFFFFFL;
        long packedOffset = packedX | packedY;

        long packedCstraints = ((long) constraints.d << 32) | ((long) constraints.e & 0xFFFFFFFFL);

        long transformedOffset = alignment.a(packedCstraints, packedOffset, measureScope);

        bs0.i(orientation, constraints, transformedOffset);
    }
}
