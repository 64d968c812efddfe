/*
 * Names the three tabs; RegionSyncEffect switches to Vpn once a region is chosen.
 */
package app;

/** The app's tabs, in the order the rail and the bottom bar show them. */
public enum ScreenTab {
    Vpn,
    Speed,
    Settings
}
