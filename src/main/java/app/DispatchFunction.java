/*
 * Packs many one-argument callbacks into one class: kind picks the branch, payload is the captured
 * object, and invoke's argument is the runtime input. The branches cover alignment-line merging,
 * insets ruler provision, node traversal, clipped canvas drawing, session cleanup, semantics
 * setters, graphics-layer property updates and continuation resumption. The only state kept
 * between calls is the fired flag used by kind 8. Kind 7 builds new instances of itself to recurse
 * into pending nodes.
 */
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

    /**
     * Values 0 to 18 have their own branches. Any other value falls to the default branch, which
     * expects a Throwable argument and a PendingCall payload.
     */
    public final byte kind;

    public final Object payload;

    /** Set when a kind-8 function has resumed its continuation. */
    private final AtomicBoolean fired = new AtomicBoolean();

    /**
     * Passing 1 to the Lambda constructor declares the function's arity as one argument.
     */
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
                AlignmentOwner child = (AlignmentOwner) value;
                AlignmentLines lines = (AlignmentLines) payload;

                // A child whose place order is Integer.MAX_VALUE contributes nothing, and the
                // branch returns straight away.
                if (child.getPlaceOrder() != Integer.MAX_VALUE) {
                    // Dirty alignment lines are recomputed by laying out the child's children
                    // before they are read, so stale positions are never merged.
                    if (child.getAlignmentLines().dirty) {
                        child.layoutChildren();
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) child.getAlignmentLines().lineMap.entrySet()) {
                        lines.addAlignmentLine((AlignmentLine) entry.getKey(), ((Number) entry.getValue()).intValue(), child.getInnerCoordinator());
                    }
                    // Walks outward through the wrappedBy chain until it reaches the owner's inner
                    // coordinator. At each step it re-adds every line that coordinator reports at
                    // that coordinator's position; getClass throws NullPointerException if the
                    // chain ends before the owner.
                    Coordinator coordinator = child.getInnerCoordinator().wrappedBy;
                    coordinator.getClass();
                    while (!coordinator.equals(lines.owner.getInnerCoordinator())) {
                        for (AlignmentLine line : (Set<AlignmentLine>) lines.getLineMap(coordinator).keySet()) {
                            lines.addAlignmentLine(line, lines.getPosition(coordinator, line), coordinator);
                        }
                        coordinator = coordinator.wrappedBy;
                        coordinator.getClass();
                    }
                }
                return unit;
            }
            case 1:
                return ((IntConverter) value).convert(((IntValue) payload).value);
            case 2: {
                RulerScope scope = (RulerScope) value;
                RootView rootView = ((RootOwner) payload).view;
                // Rulers are provided only while at least one insets listener is registered;
                // otherwise the scope is left untouched.
                if (rootView.getInsetsListener().listeners.getSize() > 0) {
                    InsetsTable table = InsetsRulers.table;
                    scope.provided = true;
                    PlacementNode node = scope.layoutNode;
                    Coordinates coordinates = node.getCoordinates();
                    // While position still equals this sentinel, it is filled once from the node's
                    // root offset (rounded) and its size.
                    if (Offsets.equal(scope.position, 9223372034707292159L)) {
                        scope.position = IntOffsets.round(coordinates.toRoot(0L));
                        scope.size = coordinates.getSize();
                    }
                    node.getLayoutNode().tracker.reset();
                    long size = coordinates.getSize();
                    InsetsMap insetsMap = rootView.getInsetsListener().insetsMap;
                    // The size packs width into the high 32 bits and height into the low 32. For
                    // example, 0x0000006400000032 gives width 100 and height 50.
                    int width = (int) (size >> 32);
                    int height = (int) (size & 0xffffffffL);
                    for (InsetsType type : InsetsRulers.types) {
                        Object entry = insetsMap.get(type);
                        // Throws NullPointerException if the insets map has no entry for one of
                        // the ruler types.
                        entry.getClass();
                        InsetsValue insetsValue = (InsetsValue) entry;

                        // Current and maximum insets are provided for every type. Source and
                        // target rulers are provided only while the insets value reports that it
                        // is animating.
                        InsetsRulers.provideInsets(scope, ((InsetsRulerType) type).current, insetsValue.currentInsets, width, height);
                        if (((Boolean) insetsValue.animating.getValue())) {
                            InsetsRulers.provideInsets(scope, insetsValue.sourceRuler, insetsValue.sourceInsets, width, height);
                            InsetsRulers.provideInsets(scope, insetsValue.targetRuler, insetsValue.targetInsets, width, height);
                        }
                        InsetsRulers.provideInsets(scope, ((InsetsRulerType) type).maximum, insetsValue.maximumInsets, width, height);
                    }
                    StateList rectStates = rootView.getInsetsListener().rectStates;
                    if (rectStates.isNotEmpty()) {
                        RulerList rulers = rootView.getInsetsListener().rectRulers;
                        Object[] states = rectStates.content;
                        int length = rectStates._size;
                        // States and rect rulers are paired by index, so the ruler list must have
                        // at least as many entries as there are states.
                        for (; index < length; index++) {
                            State state = (MutableState) states[index];
                            RectRulers rectRuler = (RectRulers) rulers.get(index);
                            Rect rect = (Rect) state.getValue();
                            scope.provide(rectRuler.left(), rect.left);
                            scope.provide(rectRuler.top(), rect.top);
                            scope.provide(rectRuler.right(), rect.right);
                            scope.provide(rectRuler.bottom(), rect.bottom);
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
                SourceScope scope = (SourceScope) value;
                Source source = (Source) payload;
                // Returns a new function rather than a value: a SourceFunction of kind 1 that
                // captures the same source.
                return new SourceFunction(source, (byte) 1);
            }
            case 6:
                // A null throwable leaves the signal alone; only a non-null one cancels it.
                if (((Throwable) value) != null) {
                    ((CancellationSignal) payload).cancel();
                }
                return unit;
            case 7: {
                TraversalNode current = (TraversalNode) value;
                TraverseAction action;
                // A detached node makes the traversal skip its whole subtree.
                if (!current.node.attached) {
                    action = TraverseAction.SkipSubtreeAndContinueTraversal;
                } else {
                    TraversalNode pending = current.pending;
                    action = TraverseAction.ContinueTraversal;
                    // A pending node is visited with a fresh kind-7 function that shares the same
                    // holder. Its descendants are traversed only when that visit answers
                    // ContinueTraversal.
                    if (pending != null) {
                        ValueRef holder = (ValueRef) payload;
                        DispatchFunction visitor = new DispatchFunction(holder, (byte) 7);
                        if (visitor.invoke(pending) == action) {
                            NodeUtils.traverseDescendants(pending, visitor);
                        }
                    }
                    // Clearing both fields afterwards means each pending node is handled only once
                    // per attachment of current.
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
                DrawScope drawScope = (DrawScope) value;
                GraphicsLayer layer = (GraphicsLayer) payload;
                Path path = layer.path;
                // The path clip is used only when clipping is on, the layer uses a path, and a
                // path exists; otherwise the layer draws unclipped.
                if (layer.clip && layer.usePath && path != null) {
                    CanvasContext context = drawScope.getContext();
                    // The state token is taken before save so restore can return the canvas to
                    // exactly this state.
                    long token = context.getStateToken();
                    context.getCanvas().save();
                    try {
                        ((CanvasContext) ((ValueRef) context.parentHolder).value).getCanvas().clipPath(path);
                        layer.draw(drawScope);
                    } finally {
                        // Restoring in finally undoes the save and clip even when drawing throws.
                        CanvasUtil.restore(context, token);
                    }
                } else {
                    layer.draw(drawScope);
                }

                return unit;
            }
            case 10: {
                DrawScope drawScope = (DrawScope) value;
                Canvas canvas = drawScope.getContext().getCanvas();
                Function2 drawBlock = ((LayerDrawer) payload).drawBlock;
                // With no draw block set, nothing is drawn.
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, (GraphicsLayer) drawScope.getContext().layer);
                }
                return unit;
            }
            case 11: {
                AttachableNode node = (AttachableNode) value;
                NodeCallback callback = (NodeCallback) payload;
                // The callback's own onNode runs first, then the optional listener with the same
                // node.
                callback.onNode(node);
                Function1 next = callback.listener;
                if (next != null) {
                    next.invoke(node);
                }
                return unit;
            }
            case 12: {
                InputSession session = (InputSession) value;
                SessionConnection connection = session.connection;
                // The connection is closed and cleared before the lookup, so a repeated call does
                // not close it again.
                if (connection != null) {
                    connection.closeConnection();
                    session.connection = null;
                }
                SessionRegistry registry = (SessionRegistry) payload;
                ObjectList sessions = registry.sessions;
                Object[] items = sessions.content;
                int size = sessions.size;
                // Linear search using equality. The index ends as -1 when no entry matches, and
                // only the first match is removed.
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
                    sessions.removeAt(index);
                }
                // onEmpty runs whenever the list is empty afterwards, including when the session
                // was never in it.
                if (sessions.size == 0) {
                    registry.onEmpty.invoke();
                }
                return unit;
            }
            case 13: {
                ListItem item = (ListItem) value;
                ((ObjectList) payload).add(item);
                return Boolean.TRUE;
            }
            case 14:
                SemanticsSetters.setRole((SemanticsReceiver) value, ((RoleValue) payload).value);
                return unit;
            case 15: {
                SemanticsReceiver receiver = (SemanticsReceiver) value;
                String text = (String) payload;
                PropertyRef[] slots = SemanticsSetters.properties;
                receiver.set(SemanticsKeys.text, CollectionsKt.listOf(text));
                return unit;
            }
            case 16: {
                List list = (List) value;
                // The producer's result must be a Float or the cast throws ClassCastException.
                // Null is added as-is.
                Float produced = (Float) ((Producer) payload).invoke();
                list.add(produced);
                return Boolean.TRUE;
            }
            case 17: {
                LayerScope layer = (LayerScope) value;

                // Shadow elevation is 3 scaled by density; a density of 2.0 gives 6.0.
                float elevation = layer.density.getDensity() * 3.0f;
                layer.setShadowElevation(elevation);
                layer.setShape(((ShadowSpec) payload).shape);
                boolean clip = ((ShadowSpec) payload).clip;
                // Bit 16384 marks clip as mutated, and it is set only when the value actually
                // changes.
                if (layer.clip != clip) {
                    layer.mutatedFields |= 16384;
                    layer.clip = clip;
                }
                layer.setAmbientShadowColor(((ShadowSpec) payload).ambientColor);
                layer.setSpotShadowColor(((ShadowSpec) payload).spotColor);
                return unit;
            }
            case 18: {
                LayerScope layer = (LayerScope) value;
                LayerSpec spec = (LayerSpec) payload;

                // Each property is written only when it differs, and its own bit is ORed into
                // mutatedFields: scaleX 1, scaleY 2, alpha 4, camera distance 2048, transform
                // origin 4096, clip 16384, strategy 524288.
                float scaleX = spec.scaleX;
                if (layer.scaleX != scaleX) {
                    layer.mutatedFields |= 1;
                    layer.scaleX = scaleX;
                }
                float scaleY = spec.scaleY;
                if (layer.scaleY != scaleY) {
                    layer.mutatedFields |= 2;
                    layer.scaleY = scaleY;
                }
                float alpha = spec.alpha;
                if (layer.alpha != alpha) {
                    layer.mutatedFields |= 4;
                    layer.alpha = alpha;
                }
                // Shadow elevation is always reset to zero here, whatever the spec holds.
                layer.setShadowElevation(0.0F);
                float distance = spec.cameraDistance;
                if (layer.cameraDistance != distance) {
                    layer.mutatedFields |= 2048;
                    layer.cameraDistance = distance;
                }
                long origin = spec.transformOrigin;
                long currentOrigin = layer.transformOrigin;
                int originDefault = OriginConstants.center;
                if (currentOrigin != origin) {
                    layer.mutatedFields |= 4096;
                    layer.transformOrigin = origin;
                }
                layer.setShape(spec.shape);
                boolean clip = spec.clip;
                if (layer.clip != clip) {
                    layer.mutatedFields |= 16384;
                    layer.clip = clip;
                }
                layer.setAmbientShadowColor(spec.ambientColor);
                layer.setSpotShadowColor(spec.spotColor);
                byte strategy = spec.strategy;
                if (layer.strategy != strategy) {
                    layer.mutatedFields |= 524288;
                    layer.strategy = strategy;
                }
                return unit;
            }
            default: {
                Throwable error = (Throwable) value;
                PendingCall call = (PendingCall) payload;
                // After resuming with the error, the continuation is cleared. A second invocation
                // then finds null and does nothing.
                ContinuationBase continuation = call.continuation;
                if (continuation != null) {
                    continuation.resumeWithError(error);
                }
                call.continuation = null;
                return unit;
            }
        }
    }
}
