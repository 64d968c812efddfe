package app;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Any configuration change, low-memory signal or trim level clears cache.a, and the trim level is
 * ignored. Each clear holds the cache's monitor.
 */
public final class ConfigCallbacks implements ComponentCallbacks2 {
    public final mx0 cache;

    public ConfigCallbacks(mx0 cache) {
        this.cache = cache;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        synchronized (this.cache) {
            this.cache.a.c();
        }
    }

    @Override
    public final void onLowMemory() {
        synchronized (this.cache) {
            this.cache.a.c();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        synchronized (this.cache) {
            this.cache.a.c();
        }
    }
}
