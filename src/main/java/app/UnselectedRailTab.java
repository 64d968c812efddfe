/*
 * Kept as a public constant so TabIconDraw can use it as the icon fill on unselected rail tabs.
 */
package app;

/** The background of an unselected tab on the rail: the rail's own colour shows through. */
public final class UnselectedRailTab {
    public static final long background = ColorUtils.color(0x00000000L);
}
