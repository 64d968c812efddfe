// Stands in for androidx enableEdgeToEdge's setup step (kind 1): applies both bar styles for the current dark mode.
package app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import kotlin.Lazy;

public final class EdgeSetup implements Runnable {
    private final EdgeImpl impl;
    private final Lazy statusStyle;
    private final Lazy navigationStyle;
    private final Activity activity;
    private final View view;

    public EdgeSetup(EdgeImpl impl, Lazy statusStyle, Lazy navigationStyle, Activity activity, View view, byte kind) {
        this.impl = impl;
        this.statusStyle = statusStyle;
        this.navigationStyle = navigationStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // One night-mode flag drives both bars, while androidx lets each bar style detect dark
        // mode itself.
        boolean dark = (view.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        impl.setUp(activity.getWindow(), view, (int[]) statusStyle.getValue(), (int[]) navigationStyle.getValue(), dark);
    }
}
