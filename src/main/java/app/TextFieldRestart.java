/*
 * Holds the arguments of one TextFieldUi.textField call so the composition can repeat it: the
 * constructor copies each argument into a final field, and invoke passes them back in the same
 * order with the composer it receives. Nothing is recomputed between restarts, so a new value or
 * callback only takes effect through a newly built instance.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldRestart implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean readOnly;
    public final TextAppearance textAppearance;
    public final KeyboardOptionsSpec keyboardOptions;
    public final KeyboardActionsSpec keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final boolean minLinesFlag;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final BrushSpec cursorBrush;
    public final Function3 decorationBox;

    /**
     * The trailing changed argument is accepted and then dropped; invoke derives its own flags.
     */
    public TextFieldRestart(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, TextAppearance textAppearance,
            KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine, int maxLines,
            int minLinesFlag, VisualTransformation visualTransformation, Function1 onTextLayout, BrushSpec cursorBrush, Function3 decorationBox,
            int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.textAppearance = textAppearance;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        // Any nonzero value is true, and it is turned back into 1 or 0 when the composition
        // re-runs.
        this.minLinesFlag = minLinesFlag != 0;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
    }

    // Re-runs the text field composition with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // A composer of any other type fails with ClassCastException here, and the getClass call
        // that follows throws NullPointerException when changed is null, so a null flag never
        // reaches textField.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // The changed flags come from a fixed value through updateChangedFlags, not from the
        // incoming Integer, so every restart recomposes with the same flags.
        int changedFlags = ComposeFlags.updateChangedFlags(100663729);
        // minLinesFlag goes back as 1 or 0 in the tenth position, where the constructor took an
        // int.
        TextFieldUi.textField(this.value, this.onValueChange, this.modifier, this.readOnly, this.textAppearance, this.keyboardOptions,
                this.keyboardActions, this.singleLine, this.maxLines, this.minLinesFlag ? 1 : 0, this.visualTransformation, this.onTextLayout,
                this.cursorBrush, this.decorationBox, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
