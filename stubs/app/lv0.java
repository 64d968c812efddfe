// Stands in for Compose material's LinearProgressIndicator under its obfuscated name lv0: a node that keeps its progress lambda and colours.
package app;

import kotlin.jvm.functions.Function0;

public final class lv0 {
    public static void a(Function0 progress, li0 modifier, long color, long trackColor, int strokeCap, float gapSize, Object drawStopIndicator, Composer composer, int changed) {
        UiTree.emit(composer, null, modifier.then(new UiElement("progress", progress, color, trackColor)), null);
    }
}
