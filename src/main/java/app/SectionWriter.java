package app;

public final class SectionWriter {
    public Object buffer;
    public Object collector;
    public boolean running;
    public Object sink;
    public Object transformer;

    /**
     * Returns a bit mask: 1 if the tracker dispatched, 2 if a moved pointer was consumed, 4 if any
     * change was consumed. For example, dispatched plus a consumed non-moving change gives 5.
     */
    public int collect(InputEvent event, InputContext context, boolean z) {
        HitPathTracker tracker = (HitPathTracker) this.collector;
        HitTestResult hitResult = (HitTestResult) this.buffer;
        // Reentrant calls return 0 at once; running is reset in finally, even when the transform
        // or dispatch throws.
        if (this.running) {
            return 0;
        }
        try {
            this.running = true;
            InputEvent transformed = ((EventTransformer) this.transformer).transform(event, context);
            ChangeList changes = (ChangeList) transformed.changes;
            int count = changes.size();
            // True when no pointer is pressed now and none was pressed before.
            boolean noneDown = true;
            for (int i = 0; i < count; i++) {
                PointerChange change = (PointerChange) changes.get(i);
                if (change.pressed || change.previousPressed) {
                    noneDown = false;
                    break;
                }
            }
            int count2 = changes.size();
            for (int i2 = 0; i2 < count2; i2++) {
                PointerChange change = (PointerChange) changes.get(i2);
                // Hit testing runs for every change when no pointer is or was pressed, otherwise
                // only for changes that are new presses.
                if (noneDown || InputUtils.isNewDown(change)) {
                    ((HitTestRoot) this.sink).hitTest(change.position, hitResult, change.type, true);
                    // The shared hitResult is cleared after each path is added, so the next
                    // pointer starts from an empty result.
                    if (!hitResult.entries.isEmpty()) {
                        tracker.addHitPath(change.id, hitResult, InputUtils.isNewDown(change));
                        hitResult.clear();
                    }
                }
            }
            boolean dispatched = tracker.dispatchChanges(transformed, z);
            boolean movementConsumed = false;
            int count3 = changes.size();
            for (int i3 = 0; i3 < count3; i3++) {
                PointerChange change = (PointerChange) changes.get(i3);
                // Only changes that both moved and are consumed set bit 2; a consumed change with
                // zero movement counts only toward bit 4.
                if (!PackedOffsets.equal(InputUtils.positionChange(change, true), 0L) && change.isConsumed()) {
                    movementConsumed = true;
                    break;
                }
            }
            boolean anyConsumed = false;
            int count4 = changes.size();
            for (int i4 = 0; i4 < count4; i4++) {
                if (((PointerChange) changes.get(i4)).isConsumed()) {
                    anyConsumed = true;
                    break;
                }
            }
            return (dispatched ? 1 : 0) | (movementConsumed ? 2 : 0) | (anyConsumed ? 4 : 0);
        } finally {
            this.running = false;
        }
    }

    /**
     * Negative indexes throw; sink is updated before the range check and collector after it.
     */
    public void seekTo(int i, int i2) {
        if (!(((float) i) >= 0.0f)) {
            Preconditions.throwIllegalArgument("Index should be non-negative (" + i + ")");
        }
        ((IntValueHolder) this.sink).update(i);
        NearestRangeState rangeState = (NearestRangeState) this.buffer;
        // The range is rebuilt only when the index changes. It starts at the index rounded down to
        // a multiple of 30, for example i = 250 gives 240, range 140 to 370, and i = 75 gives 60,
        // range 0 to 190.
        if (i != rangeState.lastIndex) {
            rangeState.lastIndex = i;
            int i3 = (i / 30) * 30;
            IndexSpan range = InputUtils.range(Math.max(i3 - 100, 0), i3 + 130);
            rangeState.range.setValue(range);
        }
        ((IntValueHolder) this.collector).update(i2);
    }
}
