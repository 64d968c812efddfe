package app;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.CancellationSignal;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

/**
 * One-argument function whose branch is picked by kind. Each branch casts payload to its own type,
 * so kind and payload must be paired correctly or invoke throws ClassCastException.
 */
public final class DispatchFunction extends Lambda implements Function1 {

    public final byte kind;

    public final Object payload;

    /** Set when a kind-8 function has resumed its continuation. */
    private final AtomicBoolean fired = new AtomicBoolean();

    public DispatchFunction(Object payload, byte kind) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                AlignmentOwner z = (AlignmentOwner) value;
                AlignmentLines lines = (AlignmentLines) payload;

                // Owners whose place order is Integer.MAX_VALUE are skipped, and none of their
                // lines are added.
                if (z.getPlaceOrder() != Integer.MAX_VALUE) {
                    // Dirty alignment lines are recomputed by laying out children first, so the
                    // map read below is current.
                    if (z.getAlignmentLines().dirty) {
                        z.layoutChildren();
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) z.getAlignmentLines().lineMap.entrySet()) {
                        lines.addAlignmentLine((AlignmentLine) entry.getKey(), ((Number) entry.getValue()).intValue(), z.getInnerCoordinator());
                    }
                    // Walks outward from the child's inner coordinator, re-adding each line at the
                    // position seen by every wrapping coordinator until it reaches the owner's
                    // inner coordinator. If wrappedBy is null before then, getClass throws
                    // NullPointerException.
                    Coordinator t = z.getInnerCoordinator().wrappedBy;
                    t.getClass();
                    while (!t.equals(lines.owner.getInnerCoordinator())) {
                        for (AlignmentLine r : (Set<AlignmentLine>) lines.getLineMap(t).keySet()) {
                            lines.addAlignmentLine(r, lines.getPosition(t, r), t);
                        }
                        t = t.wrappedBy;
                        t.getClass();
                    }
                }
                return unit;
            }
            case 1:
                return ((IntConverter) value).convert(((IntValue) payload).value);
            case 2: {
                RulerScope scope = (RulerScope) value;
                RootView insets = ((RootOwner) payload).view;
                // Rulers are provided only while at least one listener is registered; otherwise
                // scope is left untouched.
                if (insets.getInsetsListener().listeners.getSize() > 0) {
                    InsetsTable table = InsetsRulers.table;
                    scope.provided = true;
                    PlacementNode g = scope.layoutNode;
                    Coordinates v = g.getCoordinates();
                    // Position and size are captured only while position still equals this value,
                    // so the first pass fixes them.
                    if (Offsets.equal(scope.position, 9223372034707292159L)) {
                        scope.position = IntOffsets.round(v.toRoot(0L));
                        scope.size = v.getSize();
                    }
                    g.getLayoutNode().tracker.reset();
                    long l = v.getSize();
                    InsetsMap insetsMap = insets.getInsetsListener().insetsMap;
                    // Width sits in the high 32 bits of the size and height in the low 32, e.g.
                    // (1080L << 32) | 1920 gives 1080 by 1920.
                    int width = (int) (l >> 32);
                    int height = (int) (l & 0xffffffffL);
                    // Every type needs an entry in insetsMap; a missing one throws
                    // NullPointerException at getClass.
                    for (InsetsType type : InsetsRulers.types) {
                        Object entry = insetsMap.get(type);
                        entry.getClass();
                        InsetsValue insetsValue = (InsetsValue) entry;

                        InsetsRulers.provideInsets(scope, ((InsetsRulerType) type)._start, insetsValue.currentInsets, width, height);
                        // Source and target rulers are provided only while the insets animate.
                        // Start and limit rulers are always provided.
                        if (((Boolean) insetsValue.animating.getValue())) {
                            InsetsRulers.provideInsets(scope, insetsValue.sourceRuler, insetsValue.sourceInsets, width, height);
                            InsetsRulers.provideInsets(scope, insetsValue.targetRuler, insetsValue.targetInsets, width, height);
                        }
                        InsetsRulers.provideInsets(scope, ((InsetsRulerType) type)._limit, insetsValue.maximumInsets, width, height);
                    }
                    StateList k = insets.getInsetsListener().rectStates;
                    if (k.isNotEmpty()) {
                        RulerList rulers = insets.getInsetsListener().rectRulers;
                        // States and rulers are paired by index, so rectRulers must hold at least
                        // as many entries as rectStates.
                        Object[] states = k._array;
                        int length = k._size;
                        for (; index < length; index++) {
                            State y = (MutableState) states[index];
                            RectRulers c = (RectRulers) rulers.get(index);
                            Rect rect = (Rect) y.getValue();
                            scope.provide(c.left(), rect.left);
                            scope.provide(c.top(), rect.top);
                            scope.provide(c.right(), rect.right);
                            scope.provide(c.bottom(), rect.bottom);
                        }
                    }
                }
                return unit;
            }
            case 3: {
                RequestContext request = (RequestContext) value;
                return ((DataMapper) payload).map(request.data);
            }
            case 4:
                return ComposeSupport.withResources((RequestContext) value, (Resources) payload);
            case 5: {
                SourceScope event = (SourceScope) value;
                Source source = (Source) payload;
                return new SourceFunction(source, (byte) 1);
            }
            case 6:
                // A null throwable means normal completion, which leaves the signal alone.
                if (((Throwable) value) != null) {
                    ((CancellationSignal) payload).cancel();
                }
                return unit;
            case 7: {
                TraversalNode current = (TraversalNode) value;
                TraverseAction action;
                // A detached node skips its whole subtree. For an attached node, a pending node is
                // visited with a new kind-7 function sharing the holder, and its descendants are
                // walked only if that visit returns ContinueTraversal. Both pending fields are
                // then cleared, so the pending node is handled once.
                if (!current.node.attached) {
                    action = TraverseAction.SkipSubtreeAndContinueTraversal;
                } else {
                    TraversalNode s = current.pending;
                    action = TraverseAction.ContinueTraversal;
                    if (s != null) {
                        ValueRef holder = (ValueRef) payload;
                        DispatchFunction y = new DispatchFunction(holder, (byte) 7);
                        if (y.invoke(s) == action) {
                            NodeUtils.traverseDescendants(s, y);
                        }
                    }
                    current.pending = null;
                    current.pendingTarget = null;
                }
                return action;
            }
            case 8:
                // compareAndSet lets resume run at most once for this function, across threads.
                if (fired.compareAndSet(false, true)) {
                    ((Resumable) payload).resume(unit);
                }
                return unit;
            case 9: {
                DrawScope node = (DrawScope) value;
                GraphicsLayer c = (GraphicsLayer) payload;
                Path l = c.path;
                // The path clip applies only when clip and usePath are both set and a path exists;
                // otherwise the layer draws unclipped.
                if (c.clip && c.usePath && l != null) {
                    CanvasContext session = node.getContext();
                    // The token is taken before save, so the finally block restores the canvas to
                    // this state even if draw throws.
                    long token = session.getStateToken();
                    session.getCanvas().save();
                    try {
                        ((CanvasContext) ((ValueRef) session.parentHolder).value).getCanvas().clipPath(l);
                        c.draw(node);
                    } finally {
                        CanvasUtil.restore(session, token);
                    }
                } else {
                    c.draw(node);
                }

                return unit;
            }
            case 10: {
                DrawScope node = (DrawScope) value;
                Canvas scope = node.getContext().getCanvas();
                Function2 g = ((LayerDrawer) payload).drawBlock;
                if (g != null) {
                    g.invoke(scope, (GraphicsLayer) node.getContext().layer);
                }
                return unit;
            }
            case 11: {
                AttachableNode node = (AttachableNode) value;
                NodeCallback m = (NodeCallback) payload;
                m.onNode(node);
                // The listener is optional and receives the same node after onNode.
                Function1 next = m.listener;
                if (next != null) {
                    next.invoke(node);
                }
                return unit;
            }
            case 12: {
                InputSession session = (InputSession) value;
                SessionConnection connection = session.connection;
                // The connection is closed and cleared, so a repeated call does not close it
                // again.
                if (connection != null) {
                    connection.closeConnection();
                    session.connection = null;
                }
                SessionRegistry registry = (SessionRegistry) payload;
                ObjectList d = registry.sessions;
                Object[] items = d.content;
                int size = d.size;
                // Linear search for the session with areEqual. The index ends at -1 if the session
                // is absent, and then nothing is removed.
                while (true) {
                    if (index >= size) {
                        index = -1;
                        break;
                    }
                    if (Intrinsics.areEqual((Session) items[index], session)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    d.removeAt(index);
                }
                // onEmpty fires whenever the list is empty after this call, even if the session
                // was not found.
                if (d.size == 0) {
                    registry.onEmpty.invoke();
                }
                return unit;
            }
            case 13: {
                ListItem item = (ListItem) value;
                ((ObjectList) payload).add(item);
                // Always reports success, whatever add did.
                return Boolean.TRUE;
            }
            case 14:
                SemanticsSetters.setRole((SemanticsReceiver) value, ((RoleValue) payload).value);
                return unit;
            case 15: {
                SemanticsReceiver z = (SemanticsReceiver) value;
                String s = (String) payload;
                PropertyRef[] slots = SemanticsSetters.properties;
                z.set(SemanticsKeys.text, CollectionsKt.listOf(s));
                return unit;
            }
            case 16: {
                List list = (List) value;
                Float f = (Float) ((Producer) payload).invoke();
                list.add(f);
                return Boolean.TRUE;
            }
            case 17: {
                LayerScope textField = (LayerScope) value;

                // Elevation is three density units, e.g. density 2.75 gives 8.25.
                float minWidth = textField.density.getDensity() * 3.0f;
                textField.setShadowElevation(minWidth);
                textField.setShape(((ShadowSpec) payload).shape);
                boolean clip = ((ShadowSpec) payload).clip;
                // Directly written fields set their bit in mutatedFields only when the value
                // changes; equal values leave it as is.
                if (textField.clip != clip) {
                    textField.mutatedFields |= 16384;
                    textField.clip = clip;
                }
                textField.setAmbientShadowColor(((ShadowSpec) payload).ambientColor);
                textField.setSpotShadowColor(((ShadowSpec) payload).spotColor);
                return unit;
            }
            case 18: {
                LayerScope target = (LayerScope) value;
                LayerSpec u = (LayerSpec) payload;

                float width = u.scaleX;
                if (target.scaleX != width) {
                    target.mutatedFields |= 1;
                    target.scaleX = width;
                }
                float height = u.scaleY;
                if (target.scaleY != height) {
                    target.mutatedFields |= 2;
                    target.scaleY = height;
                }
                float alpha = u.alpha;
                if (target.alpha != alpha) {
                    target.mutatedFields |= 4;
                    target.alpha = alpha;
                }
                // Shadow elevation is always reset to zero, whatever the spec holds.
                target.setShadowElevation(0.0F);
                float distance = u.cameraDistance;
                if (target.cameraDistance != distance) {
                    target.mutatedFields |= 2048;
                    target.cameraDistance = distance;
                }
                long origin = u.transformOrigin;
                long opticalCenter = target.transformOrigin;
                int originDefault = OriginConstants.center;
                if (opticalCenter != origin) {
                    target.mutatedFields |= 4096;
                    target.transformOrigin = origin;
                }
                target.setShape(u.shape);
                boolean grow = u.clip;
                if (target.clip != grow) {
                    target.mutatedFields |= 16384;
                    target.clip = grow;
                }
                target.setAmbientShadowColor(u.ambientColor);
                target.setSpotShadowColor(u.spotColor);
                byte strategy = u.strategy;
                if (target.strategy != strategy) {
                    target.mutatedFields |= 524288;
                    target.strategy = strategy;
                }
                return unit;
            }
            // Kinds above 18 and negative kinds land here. The continuation is cleared after
            // resuming, so a second call cannot resume it again.
            default: {
                Throwable error = (Throwable) value;
                PendingCall y = (PendingCall) payload;
                ContinuationBase continuation = y.continuation;
                if (continuation != null) {
                    continuation.resumeWithError(error);
                }
                y.continuation = null;
                return unit;
            }
        }
    }
}
