// Stands in for androidx ComponentActivity's lifecycle and back handling: Back goes to the newest enabled callback, else the activity.
package app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class ComponentHost extends Activity implements BackDispatcherOwner, LifecycleComponent {
    public final Lazy backDispatcher = new Lazy(() -> new BackDispatcher(super::onBackPressed));
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public LifecycleRegistry lifecycle() {
        return lifecycle;
    }

    /** From SDK 29 the registered LifecycleCallbacks dispatch the events; before it the activity's own callbacks do. */
    private void below29(LifecycleEvent event) {
        if (Build.VERSION.SDK_INT < 29) {
            lifecycle.handle(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 29) {
            registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
        super.onCreate(savedInstanceState);
        below29(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        below29(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        below29(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        below29(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        below29(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        below29(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        ((BackDispatcher) backDispatcher.getValue()).onBackPressed();
    }
}
