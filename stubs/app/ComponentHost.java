// Stands in for androidx ComponentActivity's back handling: Back goes to the newest enabled callback, else the activity.
package app;

import android.app.Activity;

public class ComponentHost extends Activity implements BackDispatcherOwner {
    public final Lazy backDispatcher = new Lazy(() -> new BackDispatcher(super::onBackPressed));

    @Override
    public void onBackPressed() {
        ((BackDispatcher) backDispatcher.getValue()).onBackPressed();
    }
}
