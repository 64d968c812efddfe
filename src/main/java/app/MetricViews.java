/*
 * Draws one metric card as a column of three single-style texts on a rounded, coloured card. The
 * flags pick the colours and sizes.
 */
package app;

/** The speed tab's metric card: a label, the value and its unit, lit while its phase runs, smaller on a small screen. */
public final class MetricViews {
    public static void metricCard(String label, String value, String unit, boolean active, Object modifier, boolean compact, Composer composer, int changed) {
        // The caller's modifier, such as MetricDefaults' weight, is clipped to 14-dp corners
        // before the background, so the fill is rounded. Padding comes last, insetting the texts
        // by 10 dp when compact and 14 dp otherwise.
        Modifier card = Modifiers.padding(Modifiers.background(active ? Palette.SURFACE_VARIANT : Palette.SURFACE,
                Modifiers.clip((Modifier) modifier, Shapes.RoundedCornerShape(14f))), compact ? 10f : 14f);
        UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0), card, () -> {
            Texts.text(label, null, Palette.TEXT_SECONDARY, Units.sp(12), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0x1BDC2);
            // Only the value changes with the flags: accent colour while active, and 20 sp instead
            // of 24 when compact.
            Texts.text(value, null, active ? Palette.ACCENT : Palette.TEXT_PRIMARY, Units.sp(compact ? 20 : 24), FontWeight.Bold, null, 0L, null, 0L, 0,
                    false, 1, 0, null, composer, 0, 0, 0x1BD82);
            Texts.text(unit, null, Palette.CHEVRON, Units.sp(12), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0x1BDC2);
        });
    }
}
