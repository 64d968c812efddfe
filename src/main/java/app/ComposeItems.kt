/*
 * Emits a start-aligned, vertically centred row inside the card modifier chain, and a null
 * modifier starts from EmptyModifier. It then registers CardRestart with mode 1, so a restart
 * reruns CardRow with the same modifier and content.
 */
@file:JvmName("ComposeItems")

package app

/** A Card whose content is laid out as a row (full width, rounded 18, SURFACE). */
fun CardRow(modifier: Modifier?, content: ComposableContent, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1218843537)
    val card = Modifiers.background(Palette.SURFACE, Modifiers.clip(Modifiers.fillMaxWidth(modifier ?: EmptyModifier.INSTANCE, 1.0f), Shapes.RoundedCornerShape(18.0f)))
    UiTree.emit(composer, RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.CenterVertically, composer, 0), card) { content.render(composer, 6) }
    composer.endRestartGroup()?.block = CardRestart(modifier, content, changed, 1)
}
