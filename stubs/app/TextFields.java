// Stands in for foundation's BasicTextField(String) under the name TextFields.
package app;

public final class TextFields extends TextFieldUi {
    public static void basicField(String value, kotlin.jvm.functions.Function1 onValueChange, ModifierBase modifier, boolean readOnly,
            TextAppearance style, KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine,
            int maxLines, int minLines, VisualTransformation visualTransformation, kotlin.jvm.functions.Function1 onTextLayout,
            BrushSpec cursorBrush, kotlin.jvm.functions.Function3 decorationBox, UiComposer composer, int changed) {
        textField(value, onValueChange, modifier, readOnly, style, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
                visualTransformation, onTextLayout, cursorBrush, decorationBox, composer, changed);
    }
}
