/*
 * Builds once, at class initialization, a table from each LifecycleEvent ordinal to a case number
 * from 1 to 7.
 */
package app;

public abstract class LifecycleEventMap {
    public static final int[] caseByOrdinal;

    static {
        // The table is sized from the enum at run time, so every ordinal is in range; an event not
        // listed below keeps 0.
        int[] map = new int[LifecycleEvent.values().length];
        // Each entry has its own NoSuchFieldError catch, so a constant absent at run time skips
        // only its own entry.
        try {
            map[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        caseByOrdinal = map;
    }
}
