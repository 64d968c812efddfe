package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParagraphDrawer implements Function1 {
    public final LayoutInput colors;
    public final int maxLines;

    /**
     * minLines holds the MeasureContext. The layout direction is read from it at placement time,
     * not at construction.
     */
    public final MeasureContext minLines;
    public final int n;
    /**
     * colors holds the LayoutInput, and style holds the child passed to placeNode.
     */
    public final LayoutChild style;
    public final DrawerConfig config;

    public ParagraphDrawer(LayoutChild layoutChild, LayoutInput layoutInput, MeasureContext measureContext, int n, int maxLines, DrawerConfig drawerConfig) {
        this.style = layoutChild;
        this.colors = layoutInput;
        this.minLines = measureContext;
        this.n = n;
        this.maxLines = maxLines;
        this.config = drawerConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaceScope placeScope = (PlaceScope) obj;
        LayoutDirection layoutDirection = this.minLines.getLayoutDirection();
        AlignmentSpec alignment = this.config.alignment;
        ContentHelpers.placeNode(placeScope, this.style, this.colors, layoutDirection, this.n, this.maxLines, alignment);
        return Unit.INSTANCE;
    }
}
