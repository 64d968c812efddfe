/*
 * Draws a 270° track and then, with the same box and stroke, an arc whose sweep comes from the
 * current speed test state; the box is a square fitted to the shorter canvas side.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * The speed gauge's dial (kind 0 phone, 1 wide; both draw alike): a 270° track and, over it, the
 * speed test's reading (live while measuring, the download once done), in the accent colour
 * through the VPN and grey around it. 1000 Mbit/s fills the dial; the scale is square-rooted so
 * that slow links still move it.
 */
public final class SpeedGaugeDial implements Function1 {
    public final State resultState;
    public final MutableState withoutVpn;

    public SpeedGaugeDial(State resultState, MutableState withoutVpn, byte kind) {
        this.resultState = resultState;
        this.withoutVpn = withoutVpn;
    }

    @Override
    public Object invoke(Object scope) {
        DrawScope draw = (DrawScope) scope;
        long size = draw.getSize();
        // The size holds the width's float bits in the high half and the height's in the low half;
        // the shorter side sets the dial.
        float side = Math.min(Float.intBitsToFloat((int) (size >>> 32)), Float.intBitsToFloat((int) size));
        float width = side * 0.06f;
        StrokeStyle stroke = new StrokeStyle(width, 0f, 1, 0, 10);
        // Insetting by half the stroke keeps it inside the square: a side of 200 gives a 12
        // stroke, a top-left of (6, 6) and a 188 by 188 box.
        long topLeft = (long) Float.floatToRawIntBits(width / 2) << 32 | Float.floatToRawIntBits(width / 2) & 0xffffffffL;
        long box = (long) Float.floatToRawIntBits(side - width) << 32 | Float.floatToRawIntBits(side - width) & 0xffffffffL;
        draw.drawArc(Palette.SURFACE_VARIANT, 135f, 270f, topLeft, box, stroke);
        SpeedTestState test = (SpeedTestState) resultState.getValue();
        double reading = test.phase == SpeedTestPhase.Done ? test.download : test.phase == SpeedTestPhase.Idle ? 0.0 : test.live;
        // Example: 250 gives sqrt(0.25) = 0.5, a 135° sweep; 4000 clamps to a full 270°, and a
        // reading of 0 or less draws no arc.
        float share = (float) Math.sqrt(Math.max(0.0, Math.min(reading, 1000.0)) / 1000.0);
        if (share > 0f) {
            draw.drawArc((Boolean) withoutVpn.getValue() ? Palette.TEXT_SECONDARY : Palette.ACCENT, 135f, 270f * share, topLeft, box, stroke);
        }
        return Unit.INSTANCE;
    }
}
