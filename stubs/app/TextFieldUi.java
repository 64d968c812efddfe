// Stands in for foundation's BasicTextField(String): a node that keeps its value and onValueChange, restartable as TextFieldRestart.
package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class TextFieldUi {
    public static void textField(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, TextAppearance style,
            KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, Function1 onTextLayout, BrushSpec cursorBrush, Function3 decorationBox,
            Composer composer, int changed) {
        composer.startRestartGroup(945255183);
        // Keyboard options and actions, line limits, visual transformation, onTextLayout and
        // decorationBox are kept only for the restart; the node never applies them, unlike
        // BasicTextField.
        UiTree.emit(composer, null, modifier.then(new UiElement("textField", value, onValueChange, readOnly, style, singleLine, cursorBrush)), null);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextFieldRestart(value, onValueChange, modifier, readOnly, style, keyboardOptions, keyboardActions,
                    singleLine, maxLines, minLines, visualTransformation, onTextLayout, cursorBrush, decorationBox, changed);
        }
    }
}
