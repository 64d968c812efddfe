/*
 * Builds ordinal-to-case tables for switches over Paint style and join values. Each table is sized
 * to the enum's current values and starts all zero, so any constant without a mapping, or one
 * missing at run time, falls to case 0. Stroke maps to 1; miter, bevel and round joins map to 1, 2
 * and 3.
 */
package app;

import android.graphics.Paint;

// Ordinal lookup tables for switches over Paint enums
public abstract class PaintSwitchMaps {
    public static final int[] styleSwitchMap;
    public static final int[] joinSwitchMap;

    static {
        int[] styleMap = new int[Paint.Style.values().length];
        // A NoSuchFieldError here only leaves that entry at 0 instead of failing class
        // initialisation.
        try {
            styleMap[Paint.Style.STROKE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        int[] capMap = new int[Paint.Cap.values().length];
        try {
            capMap[Paint.Cap.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            capMap[Paint.Cap.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            capMap[Paint.Cap.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        styleSwitchMap = styleMap;
        int[] joinMap = new int[Paint.Join.values().length];
        try {
            joinMap[Paint.Join.MITER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            joinMap[Paint.Join.BEVEL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            joinMap[Paint.Join.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        joinSwitchMap = joinMap;
    }
}
