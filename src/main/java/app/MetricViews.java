package app;

/** The speed tab's metric card: a label, the value and its unit, lit while its phase runs, smaller on a small screen. */
public final class MetricViews {
    public static void metricCard(String label, String value, String unit, boolean active, Object modifier, boolean compact, UiComposer composer, int changed) {
        ModifierBase card = ObjectUtils.paddingAll(Modifiers.background(active ? Palette.SURFACE_VARIANT : Palette.SURFACE,
                Modifiers.clip((ModifierBase) modifier, Shapes.rounded(14f))), compact ? 10f : 14f);
        UiTree.emit(composer, ColumnPolicies.columnPolicy(LayoutSupport.top, Alignments.start, composer, 0), card, () -> {
            Texts.text(label, null, Palette.TEXT_SECONDARY, UiUnits.sp(12), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0x1BDC2);
            Texts.text(value, null, active ? Palette.ACCENT : Palette.TEXT_PRIMARY, UiUnits.sp(compact ? 20 : 24), FontWeights.bold, null, 0L, null, 0L, 0,
                    false, 1, 0, null, composer, 0, 0, 0x1BD82);
            Texts.text(unit, null, Palette.CHEVRON, UiUnits.sp(12), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0x1BDC2);
        });
    }
}
