// Stands in for foundation's BasicTextField(String): a node that keeps its value and onValueChange.
package app;

import kotlin.jvm.functions.Function1;

public final class TextFields {
    public static void basicField(String value, Function1 onValueChange, li0 modifier, boolean readOnly, FieldTextStyle style,
            Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
            Object visualTransformation, Object onTextLayout, ColorBrush cursorBrush, Object decorationBox,
            UiComposer composer, int changed) {
        UiTree.emit(composer, null, modifier.then(new UiElement("textField", value, onValueChange, readOnly, style, singleLine, cursorBrush)), null);
    }
}
