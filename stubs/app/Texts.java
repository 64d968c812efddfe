// Stands in for Material3 Text, a node that keeps its string and style arguments (nothing is laid out or drawn), and for SelectionContainer.
package app;

public class Texts {
    /**
     * Text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
     * overflow, softWrap, maxLines, minLines, onTextLayout) with its defaults mask (bit 12 overflow Clip,
     * 13 softWrap true, 14 maxLines unbounded, 15 minLines 1).
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Composer composer, int changed, int changed1, int defaults) {
        // Only bits 12 to 15 of defaults are read; every other argument, colour included, is kept
        // as passed, without the LocalTextStyle and content colour that Material3 Text merges in.
        UiElement element = new UiElement("text", text, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign,
                lineHeight, (defaults & 0x1000) != 0 ? 1 : overflow, (defaults & 0x2000) != 0 || softWrap,
                (defaults & 0x4000) != 0 ? Integer.MAX_VALUE : maxLines, (defaults & 0x8000) != 0 ? 1 : minLines);
        UiTree.emit(composer, null, (modifier == null ? EmptyModifier.INSTANCE : modifier).then(element), null);
    }

    /** SelectionContainer(modifier, selection manager, content): the content in a node of its own. */
    public static void selectionContainer(Modifier modifier, TextFieldSelectionManager manager, ComposeLambda content, Composer composer, int changed) {
        UiTree.emit(composer, null, modifier, () -> content.render(composer, 0));
    }

    /** A library composable of three texts that VpnStatusContent's kind 1 restarts; nothing creates that kind. */
    public static void titleBlock(String title, String subtitle, String caption, Modifier modifier, Composer composer, int changed) {
    }
}
