// Stands in for androidx EdgeToEdge's hidden marker view: it repeats the setup when the configuration changes.
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class EdgeMarker extends View {
    private final EdgeSetup setup;

    public EdgeMarker(EdgeSetup setup, Context context) {
        super(context);
        this.setup = setup;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setup.run();
    }
}
