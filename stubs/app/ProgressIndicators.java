// Stands in for Compose material's LinearProgressIndicator: a node that keeps its progress lambda and colours.
package app;

import kotlin.jvm.functions.Function0;

public final class ProgressIndicators {
    public static void linearProgressIndicator(Function0 progress, Modifier modifier, long color, long trackColor, int strokeCap, float gapSize, Object drawStopIndicator, Composer composer, int changed) {
        // strokeCap, gapSize and drawStopIndicator are dropped, whereas Material draws with them.
        UiTree.emit(composer, null, modifier.then(new UiElement("progress", progress, color, trackColor)), null);
    }
}
