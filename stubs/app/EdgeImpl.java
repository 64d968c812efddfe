// Stands in for androidx EdgeToEdgeImpl: draws the app behind transparent system bars, per SDK level.
package app;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class EdgeImpl {
    private final int level;

    EdgeImpl(int level) {
        this.level = level;
    }

    /** Lets content reach into the display cutout (short edges from 28, always from 30). */
    public void apply(Window window) {
        if (level >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = level >= 30
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /** Bar styles are {light scrim, dark scrim}; the scrim and the icons follow the dark mode. */
    public void setUp(Window window, View view, int[] statusStyle, int[] navigationStyle, boolean dark) {
        if (level >= 30) {
            window.setDecorFitsSystemWindows(false);
        } else {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (level < 35) {
            window.setStatusBarColor(statusStyle[dark ? 1 : 0]);
            window.setNavigationBarColor(navigationStyle[dark ? 1 : 0]);
        }
        if (level >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | (level >= 26 ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0);
        int flags = view.getSystemUiVisibility() & ~light;
        view.setSystemUiVisibility(dark ? flags : flags | light);
    }
}
