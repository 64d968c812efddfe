/*
 * Shows the notes of the update captured at construction in a text with 16 dp padding and 14 sp
 * body size; a newer offer needs a newly built instance.
 */
package app;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/** The update card's notes, inside the notes card. */
public final class UpdateNotesContent implements Function2 {
    private final UpdateInfo updateInfo;

    public UpdateNotesContent(UpdateInfo updateInfo, byte kind) {
        this.updateInfo = updateInfo;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Texts.text(updateInfo.notes, Modifiers.padding(EmptyModifier.INSTANCE, 16.0f), AppColors.textBody, Units.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (Composer) composer, 0, 0, 262122);
        return Unit.INSTANCE;
    }
}
