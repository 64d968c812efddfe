// Stands in for androidx OnBackPressedDispatcher: the newest enabled callback handles Back, else the fallback runs.
package app;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class BackDispatcher {
    public final Lazy navigationDispatcher = LazyKt.lazy(() -> new NavigationDispatcher(this));
    private final ArrayList<BackCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void add(BackCallback callback) {
        callbacks.add(callback);
    }

    public void remove(BackCallback callback) {
        callbacks.remove(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackCallback callback = callbacks.get(i);
            // An enabled callback without onBack is passed over, while androidx's enabled
            // callbacks always handle Back.
            if (callback.isEnabled && callback.onBack != null) {
                callback.onBack.invoke();
                return;
            }
        }
        fallback.run();
    }
}
