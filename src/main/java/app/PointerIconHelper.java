/*
 * Sets a view's pointer icon from a spec. A SystemPointerIcon supplies its own system icon type;
 * any other spec falls back to the default system icon. The icon is set on the view only when it
 * differs from the current one.
 */
package app;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper instance = new PointerIconHelper();

    public final void applyPointerIcon(View view, PointerIconSpec icon) {
        Context context = view.getContext();
        PointerIcon pointerIcon;
        if (icon instanceof SystemPointerIcon) {
            int iconType = ((SystemPointerIcon) icon).type;
            pointerIcon = PointerIcon.getSystemIcon(context, iconType);
        } else {
            pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
        }
        PointerIcon currentIcon = view.getPointerIcon();
        // areEqual tolerates a null current icon, so a view without an icon always gets the new
        // one.
        if (!Intrinsics.areEqual(currentIcon, pointerIcon)) {
            view.setPointerIcon(pointerIcon);
        }
    }
}
