package app;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface ResultFactory extends DirectionalScope {
    // Delegates to layout with no rulers
    default MeasureResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        // The caller's placementBlock fills the last slot, while rulers is left null.
        return layout(width, height, alignmentLines, null, placementBlock);
    }

    MeasureResult layout(int width, int height, Map alignmentLines, Function1 rulers, Function1 placementBlock);
}
