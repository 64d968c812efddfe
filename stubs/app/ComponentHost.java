// Stands in for androidx ComponentActivity's lifecycle and back handling: Back goes to the newest enabled callback, else the activity.
package app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import java.util.HashMap;
import kotlin.Lazy;
import kotlin.LazyKt;

public class ComponentHost extends Activity implements BackDispatcherOwner, LifecycleOwner, StoreOwner, DefaultFactoryOwner, SavedStateOwner {
    public final Lazy backDispatcher = LazyKt.lazy(() -> new BackDispatcher(super::onBackPressed));
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /** The view model store: one view model per key, kept until the activity finishes for good. */
    public final HashMap<String, Object> viewModels = new HashMap<>();
    private StateRegistry registry;

    public final HashMap<String, Object> modelStore() {
        return viewModels;
    }

    public ExtrasBundle defaultExtras() {
        return new CreationExtrasMap();
    }

    /** Saved view-model handles restore from the state the activity was created with. */
    @Override
    public StateRegistry registry() {
        return registry;
    }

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
        registry = new StateRegistry(new HandlesProvider(savedInstanceState));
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
        // The map is an instance field, so a recreated activity starts with a new empty one;
        // ComponentActivity hands its store on to the new instance through
        // onRetainNonConfigurationInstance.
        if (!isChangingConfigurations()) {
            viewModels.values().forEach(CoroutineHelpers::clear);
            viewModels.clear();
        }
    }

    @Override
    public void onBackPressed() {
        ((BackDispatcher) backDispatcher.getValue()).onBackPressed();
    }
}
