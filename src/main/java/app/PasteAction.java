/*
 * Copies the first clipboard item, converted to text, into the link field.
 */
package app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** "Вставить из буфера" (kind 0): the clipboard's text, trimmed, becomes the link field's text; an empty clipboard changes nothing. */
public final class PasteAction implements Function0 {
    public final Context context;
    public final MutableState linkState;

    public PasteAction(Context context, MutableState linkState, byte kind) {
        this.context = context;
        this.linkState = linkState;
    }

    @Override
    public Object invoke() {
        ClipData clip = context.getSystemService(ClipboardManager.class).getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns a non-text item, such as a URI, into text.
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            // The length check comes before the trim, so a clip of only spaces passes it and the
            // field is set to "".
            if (text != null && text.length() > 0) {
                linkState.setValue(text.toString().trim());
            }
        }
        return Unit.INSTANCE;
    }
}
