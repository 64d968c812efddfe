/*
 * Dispatches pointer input and moves a lazy list's scroll position. Its Object fields are cast by
 * each method, and the casts depend on the role. collect: transformer is an EventTransformer, sink
 * a HitTestRoot, buffer a reusable HitTestResult and collector a HitPathTracker. seekTo: sink and
 * collector are IntValueHolders and buffer a NearestRangeState. So an instance serves only one
 * role, and calling the other method fails on the casts. collect transforms the event, hit-tests
 * the relevant pointers into the tracker, dispatches, and then sums up consumption.
 */
package app;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs pointer input through hit testing into a hit path tracker (collect); seekTo moves a lazy
 * list's scroll position to an item index and offset.
 */
public final class PointerInputProcessor {
    public Object buffer;
    public Object collector;
    /**
     * Set only during collect, so a nested call made from inside a dispatch can be detected.
     */
    public boolean running;
    public Object sink;
    public Object transformer;

    /**
     * Returns a bit mask: 1 if the tracker dispatched, 2 if a moved pointer was consumed, 4 if any
     * change was consumed. For example, dispatched plus a consumed non-moving change gives 5.
     */
    public int collect(InputEvent event, InputContext context, boolean isInBounds) {
        // The casts run before the reentry check, so a field of the wrong type throws even on a
        // nested call.
        HitPathTracker tracker = (HitPathTracker) this.collector;
        HitTestResult hitResult = (HitTestResult) this.buffer;
        // Reentrant calls return 0 at once; running is reset in finally, even when the transform
        // or dispatch throws.
        if (this.running) {
            return 0;
        }
        try {
            this.running = true;
            // Hit testing, dispatch and the consumption checks all use the transformed changes,
            // not the raw event.
            InputEvent transformed = ((EventTransformer) this.transformer).transform(event, context);
            ChangeList changes = transformed.changes;
            int count = changes.size();
            // True when no pointer is pressed now and none was pressed before.
            boolean noneDown = true;
            for (int i = 0; i < count; i++) {
                PointerChange change = changes.get(i);
                // previousPressed also counts a pointer that is being lifted in this event.
                if (change.pressed || change.previousPressed) {
                    noneDown = false;
                    break;
                }
            }
            int count2 = changes.size();
            for (int i = 0; i < count2; i++) {
                PointerChange change = changes.get(i);
                // Hit testing runs for every change when no pointer is or was pressed, otherwise
                // only for changes that are new presses.
                if (noneDown || InputUtils.isNewDown(change)) {
                    ((HitTestRoot) this.sink).hitTest(change.position, hitResult, change.type, true);
                    // The shared hitResult is cleared after each path is added, so the next
                    // pointer starts from an empty result.
                    if (!hitResult.entries.isEmpty()) {
                        // The tracker receives the pointer id and whether this change is a new
                        // press.
                        tracker.addHitPath(change.id, hitResult, InputUtils.isNewDown(change));
                        hitResult.clear();
                    }
                }
            }
            // Dispatch comes after every new hit path is added, so a pointer that was just pressed
            // receives this same event.
            boolean dispatched = tracker.dispatchChanges(transformed, isInBounds);
            boolean movementConsumed = false;
            int count3 = changes.size();
            for (int i = 0; i < count3; i++) {
                PointerChange change = changes.get(i);
                // Only changes that both moved and are consumed set bit 2; a consumed change with
                // zero movement counts only toward bit 4.
                if (!PackedOffsets.equal(InputUtils.positionChange(change, true), 0L) && change.isConsumed()) {
                    movementConsumed = true;
                    break;
                }
            }
            boolean anyConsumed = false;
            int count4 = changes.size();
            for (int i = 0; i < count4; i++) {
                if (changes.get(i).isConsumed()) {
                    anyConsumed = true;
                    break;
                }
            }
            // A consumed moving change also sets bit 4. So an event that was not dispatched but
            // has one consumed drag returns 2 | 4 = 6, and one with nothing consumed and no
            // dispatch returns 0.
            return (dispatched ? 1 : 0) | (movementConsumed ? 2 : 0) | (anyConsumed ? 4 : 0);
        } finally {
            this.running = false;
        }
    }

    /**
     * Negative indexes throw; sink is updated before the range check and collector after it.
     */
    public void seekTo(int index, int scrollOffset) {
        if (!(((float) index) >= 0.0f)) {
            Intrinsics.throwIllegalArgument("Index should be non-negative (" + index + ")");
        }
        ((IntValueHolder) this.sink).update(index);
        // The range state's lastIndex lets repeated seeks to the same index skip rebuilding the
        // range.
        NearestRangeState rangeState = (NearestRangeState) this.buffer;
        // The range is rebuilt only when the index changes. It starts at the index rounded down to
        // a multiple of 30, for example index 250 gives 240, range 140 to 370, and index 75 gives
        // 60, range 0 to 190.
        if (index != rangeState.lastIndex) {
            rangeState.lastIndex = index;
            int windowStart = (index / 30) * 30;
            // Only the lower end is clamped at 0. The upper end is windowStart + 130, with no
            // limit.
            IndexSpan range = InputUtils.range(Math.max(windowStart - 100, 0), windowStart + 130);
            rangeState.range.setValue(range);
        }
        ((IntValueHolder) this.collector).update(scrollOffset);
    }
}
