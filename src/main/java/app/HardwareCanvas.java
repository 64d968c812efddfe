/*
 * A Canvas that always reports hardware acceleration when queried.
 */
package app;

import android.graphics.Canvas;

public final class HardwareCanvas extends Canvas {
    @Override
    public final boolean isHardwareAccelerated() {
        return true;
    }
}
