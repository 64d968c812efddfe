// Stands in for Material3 Text under the name TextComposable.
package app;

public final class TextComposable extends Texts {
    public static void Text(String text, ModifierBase modifier, long color, long fontSize, FontWeightBase fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, UiComposer composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, onTextLayout, composer, changed, changed1, defaults);
    }
}
