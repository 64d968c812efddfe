/*
 * Draw scope that passes its drawing and unit-conversion calls to one CanvasScope and also drives
 * the draw pass along a node chain. drawNode switches the shared draw context (density, layout
 * direction, canvas, size, layer) to a coordinator's values, records the node in currentNode and
 * calls its draw with this scope. From inside that draw, drawContent finds the next draw node in
 * the chain and draws it through the owner's shared scope. When there is no such node, it hands
 * off to the coordinator. drawContent is only valid while drawNode has currentNode set.
 */
package app;

public final class DelegatingDrawScope implements ContentScope {

    /**
     * Node whose draw is running. drawNode sets it and puts it back, and drawContent reads it and
     * throws when it is null.
     */
    public DrawableNode currentNode;
    /**
     * Backing scope that receives the forwarded calls and owns the draw context that drawNode
     * overwrites and restores.
     */
    public final CanvasScope canvasDrawScope;

    public DelegatingDrawScope() {
        canvasDrawScope = new CanvasScope();
    }

    @Override
    public final void drawCircle(long color, float radius, long center, float alpha, DrawStyle style) {
        canvasDrawScope.drawCircle(color, radius, center, alpha, style);
    }

    /**
     * Returns the live context, not a snapshot: its canvas, size and layer change while drawNode
     * runs.
     */
    @Override
    public final DrawContextState getDrawContext() {
        return canvasDrawScope.context;
    }

    @Override
    public final float spToPx(long sp) {
        return canvasDrawScope.spToPx(sp);
    }

    @Override
    public final void drawImageRect(BitmapImage image, long srcSize, long dstOffset, long dstSize, float alpha, ColorFilterSpec colorFilter, int filterQuality) {
        canvasDrawScope.drawImageRect(image, srcSize, dstOffset, dstSize, alpha, colorFilter, filterQuality);
    }

    @Override
    public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius, DrawStyle style) {
        canvasDrawScope.drawRoundRect(color, topLeft, size, cornerRadius, style);
    }

    @Override
    public final int roundToPx(float dp) {
        return canvasDrawScope.roundToPx(dp);
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, DrawStyle style, int blendMode) {
        canvasDrawScope.drawRect(color, topLeft, size, style, blendMode);
    }

    @Override
    public final void drawShaderShape(ShaderSource shader, float strokeWidth, long start, long end, float alpha, DrawStyle style) {
        canvasDrawScope.drawShaderShape(shader, strokeWidth, start, end, alpha, style);
    }

    @Override
    public final long getCenter() {
        return canvasDrawScope.getCenter();
    }

    @Override
    public final long dpSizeToSize(long dpSize) {
        return canvasDrawScope.dpSizeToSize(dpSize);
    }

    @Override
    public final void drawRectWithBrush(PaintBrush brush, long topLeft, long size, float alpha, DrawStyle style) {
        canvasDrawScope.drawRectWithBrush(brush, topLeft, size, alpha, style);
    }

    /**
     * Draws what follows currentNode in its chain. If a draw-kind node (bit 4) is found among the
     * children, only that node is drawn here, expanded through its delegates, and the method
     * returns. Otherwise the coordinator draws the remaining content.
     */
    public final void drawContent() {
        CanvasScope scope = canvasDrawScope;
        DrawContextState context = scope.context;
        DrawCanvas canvas = scope.context.getCanvas();
        DrawableNode node = currentNode;
        // currentNode is null outside drawNode, for instance when a captured scope is invoked
        // later.
        if (node == null) {
            throw new IllegalStateException("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
        }
        ChainNode chainNode = (ChainNode) node;
        // The search starts at the child of the node's underlying chain node, not at the node
        // itself.
        ChainNode next = chainNode.node.child;
        // find the next child with kind bit 4 (draw) before one with bit 2
        search: {
            // When next's aggregateKinds lacks bit 4, the walk is skipped and next becomes null.
            // Example: children A (kinds 1) then B (kinds 4) stop at B. A (kinds 2) then B (kinds
            // 4) stop at A and leave next null.
            if (next != null && (next.aggregateKinds & 4) != 0) {
                for (; next != null; next = next.child) {
                    int kinds = next.kinds;
                    if ((kinds & 2) != 0) {
                        // A bit-2 node before any bit-4 node ends the search with no result. This
                        // break leaves only the loop, so next is cleared below.
                        break;
                    }
                    if ((kinds & 4) != 0) {
                        break search;
                    }
                }
            }
            // Reached when no draw node lies ahead or a bit-2 node came first.
            next = null;
        }
        if (next != null) {
            NodeVector pending = null;
            // Works as a small stack: next is the node in hand and pending holds further delegates
            // still to visit.
            while (next != null) {
                // A drawable node is drawn with its own coordinator's size and the current layer,
                // through drawNode on its owner's shared draw scope.
                if (next instanceof DrawableNode) {
                    DrawableNode drawNode = (DrawableNode) next;
                    LayerRef layer = (LayerRef) context.layer;
                    Coordinator coordinator = NodeChains.requireCoordinator(drawNode, 4);
                    long size = SizeUtils.toSize(coordinator.size);
                    LayoutNode layoutItem = coordinator.layoutItem;
                    ((Owner) NodeOwners.requireOwner(layoutItem)).getSharedDrawScope().drawNode(canvas, size, coordinator, drawNode, layer);
                } else if ((next.kinds & 4) != 0 && next instanceof DelegatingChainNode) {
                    // A delegating node is expanded by scanning its delegate chain for draw-kind
                    // nodes.
                    ChainNode delegate = ((DelegatingChainNode) next).delegate;
                    int count = 0;
                    for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kinds & 4) != 0) {
                            // The first match is kept in next. Once a second appears, the first is
                            // moved to pending and next is cleared, and every later match also
                            // goes to pending. Example: delegates X(4), Y(0), Z(4) give count 2,
                            // pending holding X and Z, and next null.
                            if (++count == 1) {
                                next = delegate;
                            } else {
                                if (pending == null) {
                                    pending = new NodeVector(new ChainNode[16]);
                                }
                                if (next != null) {
                                    pending.add(next);
                                    next = null;
                                }
                                pending.add(delegate);
                            }
                        }
                    }
                    // With exactly one match no stack is needed, so the loop goes on with it
                    // directly.
                    if (count == 1) {
                        continue;
                    }
                }
                // After a drawn node, no match, or two or more matches, the next node comes from
                // pending. The loop ends when this leaves next null.
                next = NodeChains.pop(pending);
            }
            // Something in the chain was drawn, so the coordinator fallback below is skipped.
            return;
        }
        // No draw node follows, so the coordinator holding this node draws on.
        Coordinator coordinator = NodeChains.requireCoordinator(node, 4);
        // When this node's underlying chain node is the coordinator's tail, drawing moves on to
        // the wrapped coordinator.
        if (coordinator.getTail() == chainNode.node) {
            coordinator = coordinator.wrapped;
        }
        // Uses the canvas and layer that were current when drawContent was called.
        coordinator.draw(canvas, (LayerRef) context.layer);
    }

    @Override
    public final float getDensity() {
        return canvasDrawScope.getDensity();
    }

    @Override
    public final long getSize() {
        return canvasDrawScope.getSize();
    }

    @Override
    public final float spToDp(long sp) {
        return canvasDrawScope.spToDp(sp);
    }

    /**
     * Installs the coordinator's density, layout direction, canvas, size and layer for
     * drawNode.draw. The finally layer restores them even if draw throws. currentNode is put back
     * afterwards so nested calls unwind correctly.
     */
    public final void drawNode(DrawCanvas canvas, long size, Coordinator coordinator, DrawableNode drawNode, LayerRef layer) {
        DrawableNode oldNode = currentNode;
        currentNode = drawNode;
        LayoutDirection parentLayoutDirection = coordinator.layoutItem.layoutDirection;
        DrawContextState drawScopeContext = canvasDrawScope.context;
        // Density and layout direction are read from the params of the scope behind the context.
        // Canvas, size and layer come from the context itself. Each value is saved before being
        // overwritten.
        DrawParams params = ((CanvasScope) drawScopeContext.scope).params;
        ScreenDensity previousDensity = params.density;
        LayoutDirection previousLayoutDirection = params.layoutDirection;
        DrawCanvas previousCanvas = drawScopeContext.getCanvas();
        long previousSize = drawScopeContext.getSize();
        LayerRef previousLayer = (LayerRef) drawScopeContext.layer;
        // The coordinator itself is passed as the density source.
        drawScopeContext.setDensity(coordinator);
        drawScopeContext.setLayoutDirection(parentLayoutDirection);
        drawScopeContext.setCanvas(canvas);
        drawScopeContext.setSize(size);
        drawScopeContext.layer = layer;
        // save and restore bracket the node's drawing, so any transform or clip it applies ends
        // with it.
        canvas.save();
        try {
            drawNode.draw(this);
        } finally {
            canvas.restore();
            drawScopeContext.setDensity(previousDensity);
            drawScopeContext.setLayoutDirection(previousLayoutDirection);
            drawScopeContext.setCanvas(previousCanvas);
            drawScopeContext.setSize(previousSize);
            drawScopeContext.layer = previousLayer;
        }
        currentNode = oldNode;
    }

    /**
     * Fills or strokes the path, as style says, in a solid color at full alpha. It draws directly
     * on the params canvas instead of forwarding the call.
     */
    public final void drawPath(PathHandle path, long color, DrawStyle style) {
        CanvasScope scope = canvasDrawScope;
        scope.params.canvas.drawPath(path, CanvasScope.colorPaint(scope, color, style, 1.0F, 3));
    }

    public final void drawBrushRect(PaintBrush brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyle style) {
        CanvasScope scope = canvasDrawScope;
        DrawCanvas canvas = scope.params.canvas;
        // topLeft, size and cornerRadius each pack two floats into a long: the raw float bits of
        // x, width or corner x radius in the high 32 bits, and of y in the low 32.
        int x = (int) (topLeft >> 32);
        float left = Float.intBitsToFloat(x);
        int y = (int) (topLeft & 0xffffffffL);
        float top = Float.intBitsToFloat(y);
        // Right and bottom are edges, not sizes. Example: topLeft (10, 20) and size (30, 40) give
        // left 10, top 20, right 40, bottom 60.
        float right = Float.intBitsToFloat((int) (size >> 32)) + Float.intBitsToFloat(x);
        float bottom = Float.intBitsToFloat((int) (size & 0xffffffffL)) + Float.intBitsToFloat(y);
        canvas.drawRoundRect(left, top, right, bottom,
                Float.intBitsToFloat((int) (cornerRadius >> 32)), Float.intBitsToFloat((int) (cornerRadius & 0xffffffffL)),
                scope.brushPaint(brush, style, alpha, null, 3, 1));
    }

    /**
     * Read straight from params, so inside drawNode it is the direction of the coordinator's
     * layout node.
     */
    @Override
    public final LayoutDirection getLayoutDirection() {
        return canvasDrawScope.params.layoutDirection;
    }

    @Override
    public final void drawLine(long color, long start, long end, float strokeWidth, int cap, float alpha) {
        canvasDrawScope.drawLine(color, start, end, strokeWidth, cap, alpha);
    }

    @Override
    public final void drawBrushPath(PathHandle path, PaintBrush brush, float alpha, DrawStyle style, int blendMode) {
        canvasDrawScope.drawBrushPath(path, brush, alpha, style, blendMode);
    }

    @Override
    public final void drawBrushCircle(ShaderBrushRef brush, float radius, long center, float alpha, DrawStyle style) {
        canvasDrawScope.drawBrushCircle(brush, radius, center, alpha, style);
    }

    @Override
    public final float getFontScale() {
        return canvasDrawScope.getFontScale();
    }

    @Override
    public final long dpToSp(float dp) {
        return canvasDrawScope.dpToSp(dp);
    }

    @Override
    public final float intToDp(int px) {
        return canvasDrawScope.intToDp(px);
    }

    @Override
    public final long pxToSp(float px) {
        return canvasDrawScope.pxToSp(px);
    }

    @Override
    public final long sizeToDpSize(long size) {
        return canvasDrawScope.sizeToDpSize(size);
    }

    /**
     * Computed here from the density: with density 2.5, 25 px gives 10 dp.
     */
    @Override
    public final float pxToDp(float px) {
        return px / canvasDrawScope.getDensity();
    }

    /**
     * Inverse of pxToDp: with density 2.5, 10 dp gives 25 px.
     */
    @Override
    public final float dpToPx(float dp) {
        return canvasDrawScope.getDensity() * dp;
    }

    @Override
    public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, StrokeStyle style) {
        canvasDrawScope.drawArc(color, startAngle, sweepAngle, topLeft, size, style);
    }
}
