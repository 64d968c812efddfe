package app;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Any configuration change, low-memory signal or trim level clears cache.entries, and the trim level is
 * ignored. Each clear holds the cache's monitor.
 */
public final class ConfigCallbacks implements ComponentCallbacks2 {
    public final ResourceIdCache cache;

    public ConfigCallbacks(ResourceIdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        synchronized (this.cache) {
            this.cache.entries.clear();
        }
    }

    @Override
    public final void onLowMemory() {
        synchronized (this.cache) {
            this.cache.entries.clear();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        synchronized (this.cache) {
            this.cache.entries.clear();
        }
    }
}
