package app

// The restart lambdas of ComposeHelpers' composables: each runs its composable again with the
// arguments of the last run (updateChangedFlags(changed | 1)), and the lambdas that their bodies pass on.

private fun again(changed: Int) = ComposeFlags.updateChangedFlags(changed or 1)

typealias ItemContainerRestart = ByteDispatchFunction

class BackHandlerRestart(private val enabled: Boolean, private val onBack: Lambda0, private val changed: Int) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = BackHandlerEffect(enabled, onBack, c as UiComposer, again(changed))
}

/** Kind 1 ProvideValue, 2 ProvideMultiple, 3 StatusItem. */
class ProviderRestart private constructor(private val kind: Int, private val a: Any?, private val b: Any?, private val changed: Int) : Lambda2 {
    constructor(value: ProvidedValue, content: ComposableContent, changed: Int, kind: Byte) : this(1, value, content, changed)
    constructor(values: Array<ProvidedValue>, content: ComposableContent, changed: Int, kind: Byte) : this(2, values, content, changed)
    constructor(kind: Byte, changed: Int, state: SheetState, content: SheetContent) : this(3, state, content, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?, f: Any?): Any? = when (kind) {
        1 -> ProvideValue(a as ProvidedValue, b as ComposableContent, c as UiComposer, again(changed))
        2 -> ProvideMultiple(a as Array<ProvidedValue>, b as ComposableContent, c as UiComposer, again(changed))
        else -> StatusItem(a as SheetState, b as SheetContent, c as UiComposer, again(changed))
    }
}

class PreviewRestart(private val changed: Int) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = Preview(c as UiComposer, again(changed))
}

class ScaffoldRestart(
    private val modifier: UiModifier, private val alignment: HorizontalAlignment, private val arrangement: VerticalArrangement?,
    private val content: ComposableContent, private val changed: Int, private val defaults: Int,
) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? =
        ScaffoldContainer(modifier, alignment, arrangement, content, c as UiComposer, again(changed), defaults)
}

class KnobRestart(private val changed: Int, private val color: Long, private val checked: Boolean) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = Knob(checked, color, c as UiComposer, again(changed))
}

class LabelTextRestart(private val text: String, private val selected: Boolean, private val onClick: Lambda0, private val changed: Int, private val defaults: Int) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = LabelText(text, selected, onClick, c as UiComposer, again(changed), defaults)
}

/** Kind 0 Section, 1 SectionContent. */
class SectionRestart(private val modifier: UiModifier, private val content: ComposableContent, private val changed: Int, private val kind: Byte) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? =
        if (kind.toInt() == 0) Section(modifier, content, c as UiComposer, again(changed)) else SectionContent(modifier, content, c as UiComposer, again(changed))
}

class TitledRowRestart(
    private val title: String, private val value: String?, private val onClick: Lambda0?, private val changed: Int, private val defaults: Int, kind: Byte,
) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = TitledRow(title, value, onClick, c as UiComposer, again(changed), defaults)
}

class ColoredTextRestart(private val text: String, private val color: Long, private val onClick: Lambda0, private val changed: Int, private val defaults: Int) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = ColoredText(text, color, onClick, c as UiComposer, again(changed), defaults)
}

class AnimatedItemRestart(private val modifier: UiModifier, private val measure: Lambda1, private val changed: Int) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = AnimatedItem(modifier, measure, c as UiComposer, again(changed))
}

class ItemLayoutRestart(private val state: SubcomposeState, private val modifier: UiModifier, private val measure: Lambda1, private val changed: Int) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = ItemLayout(state, modifier, measure, c as UiComposer, again(changed))
}

class ServerCardRestart(
    private val title: String, private val subtitle: String?, private val checked: Boolean, private val color: Long,
    private val onCheckedChange: Lambda1, private val changed: Int, private val defaults: Int,
) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? =
        ServerCard(title, subtitle, checked, color, onCheckedChange, c as UiComposer, again(changed), defaults)
}

class CaptionRestart(private val text: String, private val changed: Int, kind: Byte) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = Caption(text, c as UiComposer, again(changed))
}

class ToggleRowRestart(private val checked: Boolean, private val color: Long, private val enabled: Boolean, private val onCheckedChange: Lambda1, private val changed: Int) : Lambda2 {
    override fun invoke(c: Any?, f: Any?): Any? = ToggleRow(checked, color, enabled, onCheckedChange, c as UiComposer, again(changed))
}

/** The switch's click: onCheckedChange(!checked). */
class ToggleAction(private val onCheckedChange: Lambda1, private val checked: Boolean, kind: Byte) : Lambda0 {
    override fun invoke(): Any? = onCheckedChange(!checked)
}

/** ScaffoldContainer's BoxWithConstraints content: a column of [content], which runs in the column's scope. */
class ScaffoldContent(
    private val modifier: UiModifier, private val arrangement: VerticalArrangement?, private val alignment: HorizontalAlignment,
    private val content: ComposableContent,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as UiComposer
        UiTree.emit(composer, ColumnPolicies.columnPolicy(arrangement, alignment, composer, 0), modifier) {
            (content as ComposeLambda).invoke(ColumnArea(), composer, 0)
        }
        return Unit
    }
}

/** The update sheet's body inside a column scope. */
class WrappedContent(private val body: ComposableContent, kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? = body.render(c as UiComposer, 0)
}
