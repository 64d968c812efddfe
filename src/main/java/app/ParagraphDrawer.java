package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The placement block of a Box with one child: places the child by the box policy's alignment
 * within boxWidth by boxHeight.
 */
public final class ParagraphDrawer implements Function1 {
    public final Measurable measurable;
    public final int boxHeight;

    /**
     * The layout direction is read from measureScope at placement time, not at construction.
     */
    public final MeasureContext measureScope;
    public final int boxWidth;
    public final Placeable placeable;
    public final BoxMeasurePolicyImpl policy;

    public ParagraphDrawer(Placeable placeable, Measurable measurable, MeasureContext measureScope, int boxWidth, int boxHeight, BoxMeasurePolicyImpl policy) {
        this.placeable = placeable;
        this.measurable = measurable;
        this.measureScope = measureScope;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.policy = policy;
    }

    @Override
    public final Object invoke(Object scope) {
        PlacementScope placeScope = (PlacementScope) scope;
        LayoutDirection layoutDirection = this.measureScope.getLayoutDirection();
        BiasAlignment alignment = this.policy.alignment;
        ContentHelpers.placeInBox(placeScope, this.placeable, this.measurable, layoutDirection, this.boxWidth, this.boxHeight, alignment);
        return Unit.INSTANCE;
    }
}
