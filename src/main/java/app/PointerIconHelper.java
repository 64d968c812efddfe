package app;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper instance = new PointerIconHelper();

    /**
     * If the spec is not a SystemPointerIcon, this falls back to system type 1000, the platform
     * default pointer. The view is updated only when the resolved icon differs from its current
     * one, so repeat calls with the same icon are skipped.
     */
    public final void applyPointerIcon(View view, PointerIconSpec icon) {
        Context context = view.getContext();
        PointerIcon system_icon;
        if (icon instanceof SystemPointerIcon) {
            int iconType = ((SystemPointerIcon) icon).type;
            system_icon = PointerIcon.getSystemIcon(context, iconType);
        } else {
            system_icon = PointerIcon.getSystemIcon(context, 1000);
        }
        PointerIcon currentIcon = view.getPointerIcon();
        if (!Intrinsics.areEqual(currentIcon, system_icon)) {
            view.setPointerIcon(system_icon);
        }
    }
}
