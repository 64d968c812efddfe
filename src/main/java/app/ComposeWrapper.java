package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeWrapper implements Function2 {
    public final String value;
    public final Function1 $style;
    public final Modifier modifier;
    public final boolean $softWrap;
    public final TextAppearance textAppearance;
    public final KeyboardOptionsSpec keyboardOptions;
    public final KeyboardActionsSpec keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final boolean minLinesFlag;
    public final VisualTransformation failFast;
    public final Function1 onTextLayout;
    public final BrushSpec $selectionColors;
    public final Function3 decoration;

    public ComposeWrapper(String value, Function1 style, Modifier modifier, boolean softWrap, TextAppearance textAppearance,
            KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine, int maxLines,
            int minLinesFlag, VisualTransformation failFast, Function1 onTextLayout, BrushSpec selectionColors, Function3 decoration,
            int changed) {
        this.value = value;
        this.$style = style;
        this.modifier = modifier;
        this.$softWrap = softWrap;
        this.textAppearance = textAppearance;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        // Any nonzero value is true, and it is turned back into 1 or 0 when the composition
        // re-runs.
        this.minLinesFlag = minLinesFlag != 0;
        this.failFast = failFast;
        this.onTextLayout = onTextLayout;
        this.$selectionColors = selectionColors;
        this.decoration = decoration;
    }

    // Re-runs the text field composition with the captured arguments
    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer uiComposer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The changed flags come from a fixed value through updateChangedFlags, not from the
        // incoming Integer, so every restart recomposes with the same flags.
        int changedFlags = GroupFlags.updateChangedFlags(100663729);
        TextFieldUi.textField(this.value, this.$style, this.modifier, this.$softWrap, this.textAppearance, this.keyboardOptions,
                this.keyboardActions, this.singleLine, this.maxLines, this.minLinesFlag ? 1 : 0, this.failFast, this.onTextLayout,
                this.$selectionColors, this.decoration, uiComposer, changedFlags);
        return Unit.INSTANCE;
    }
}
