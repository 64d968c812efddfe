/*
 * Replays a ContextMenuUi.ContextMenuItem call. The constructor stores every argument, and invoke
 * takes a Composer as its first argument, calls ContextMenuItem again with the stored values and
 * returns Unit.
 */
package app;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the arguments of one ContextMenuUi.ContextMenuItem call so invoke can replay it later.
 */
public final class ProtectedCall implements Function2 {
    public final String text;
    public final boolean flag;
    public final ContextMenuColors colors;
    public final Modifier modifier;
    public final Function3 content;
    public final Function0 onClick;
    public final int changed;

    public ProtectedCall(String text, boolean flag, ContextMenuColors colors, Modifier modifier, Function3 content, Function0 onClick, int changed) {
        this.text = text;
        this.flag = flag;
        this.colors = colors;
        this.modifier = modifier;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object ignored) {
        Composer composer = (Composer) composerObject;
        // Bit 1 is ORed into the stored flags before updateChangedFlags. The second invoke
        // argument is never read.
        int changed = ComposeFlags.updateChangedFlags(this.changed | 1);
        ContextMenuUi.ContextMenuItem(this.text, this.flag, this.colors, this.modifier, this.content, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
