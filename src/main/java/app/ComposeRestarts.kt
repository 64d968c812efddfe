/*
 * Each class saves the arguments of one run. When the composer calls it with a composer and an
 * ignored second argument, it passes them back to the same composable with marked flags. Where one
 * class serves several composables, a kind fixed at construction picks the target.
 * ScaffoldContent, WrappedContent and ToggleAction are not restart blocks but the content and
 * click lambdas those composables hand on.
 */
package app

// The restart lambdas of ComposeHelpers' composables: each runs its composable again with the
// arguments of the last run (updateChangedFlags(changed | 1)), and the lambdas that their bodies pass on.

private fun again(changed: Int) = ComposeFlags.updateChangedFlags(changed or 1)

class BackHandlerRestart(private val enabled: Boolean, private val onBack: Lambda0, private val changed: Int) : Lambda2 {
    // again sets the lowest bit before updateChangedFlags, so saved flags 6 become 7 and 7 stays
    // 7; every class here reruns with flags marked this way.
    override fun invoke(composer: Any?, flags: Any?): Any? = BackHandlerEffect(enabled, onBack, composer as Composer, again(changed))
}

/** Kind 1 ProvideValue (value, content), 2 ProvideMultiple (values, content), 3 UpdateSheet (state, view model). */
class ProviderRestart private constructor(private val kind: Int, private val first: Any?, private val second: Any?, private val changed: Int) : Lambda2 {
    /**
     * The Byte argument of each public constructor is not read. The stored kind comes from which
     * constructor is called: 1 for a single value, 2 for an array, 3 for the update sheet.
     */
    constructor(value: ProvidedValue, content: ComposableContent, changed: Int, kind: Byte) : this(1, value, content, changed)
    constructor(values: Array<ProvidedValue>, content: ComposableContent, changed: Int, kind: Byte) : this(2, values, content, changed)
    constructor(kind: Byte, changed: Int, state: DownloadState, viewModel: VpnViewModel) : this(3, state, viewModel, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? = when (kind) {
        1 -> ProvideValue(first as ProvidedValue, second as ComposableContent, composer as Composer, again(changed))
        2 -> ProvideMultiple(first as Array<ProvidedValue>, second as ComposableContent, composer as Composer, again(changed))
        else -> UpdateSheet(first as DownloadState, second as VpnViewModel, composer as Composer, again(changed))
    }
}

class DividerRestart(private val changed: Int) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = Divider(composer as Composer, again(changed))
}

/**
 * defaults passes through unchanged to ScaffoldContainer, alongside the marked changed flags.
 */
class ScaffoldRestart(
    private val modifier: Modifier, private val alignment: HorizontalAlignment, private val arrangement: VerticalArrangement?,
    private val content: ComposableContent, private val changed: Int, private val defaults: Int,
) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? =
        ScaffoldContainer(modifier, alignment, arrangement, content, composer as Composer, again(changed), defaults)
}

/**
 * The constructor takes changed, color, checked, while Knob is called with checked first; keep
 * both orders in step when adding arguments.
 */
class KnobRestart(private val changed: Int, private val color: Long, private val checked: Boolean) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = Knob(checked, color, composer as Composer, again(changed))
}

class PrimaryButtonRestart(private val text: String, private val enabled: Boolean, private val onClick: Lambda0, private val changed: Int, private val defaults: Int) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = PrimaryButton(text, enabled, onClick, composer as Composer, again(changed), defaults)
}

/** Kind 0 Section, 1 SectionContent. */
class SectionRestart(private val modifier: Modifier, private val content: ComposableContent, private val changed: Int, private val kind: Byte) : Lambda2 {
    /**
     * Kind 0 reruns Section; every other kind value reruns SectionContent.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? =
        if (kind.toInt() == 0) Section(modifier, content, composer as Composer, again(changed)) else SectionContent(modifier, content, composer as Composer, again(changed))
}

/**
 * kind is a plain constructor parameter, not a property, so it is dropped after construction; the
 * same holds in PageTitleRestart, ToggleAction and WrappedContent.
 */
class TitledRowRestart(
    private val title: String, private val value: String?, private val onClick: Lambda0?, private val changed: Int, private val defaults: Int, kind: Byte,
) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = TitledRow(title, value, onClick, composer as Composer, again(changed), defaults)
}

class SecondaryButtonRestart(private val text: String, private val color: Long, private val onClick: Lambda0, private val changed: Int, private val defaults: Int) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = SecondaryButton(text, color, onClick, composer as Composer, again(changed), defaults)
}

/**
 * Reruns the SubcomposeLayout overload that takes no state object.
 */
class SubcomposeLayoutRestart(private val modifier: Modifier, private val measure: Lambda1, private val changed: Int) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = SubcomposeLayout(modifier, measure, composer as Composer, again(changed))
}

/**
 * Same as SubcomposeLayoutRestart, but reruns the overload that takes a caller-held
 * SubcomposeState.
 */
class SubcomposeLayoutStateRestart(private val state: SubcomposeState, private val modifier: Modifier, private val measure: Lambda1, private val changed: Int) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = SubcomposeLayout(state, modifier, measure, composer as Composer, again(changed))
}

class SwitchRowRestart(
    private val title: String, private val subtitle: String?, private val checked: Boolean, private val color: Long,
    private val onCheckedChange: Lambda1, private val changed: Int, private val defaults: Int,
) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? =
        SwitchRow(title, subtitle, checked, color, onCheckedChange, composer as Composer, again(changed), defaults)
}

class PageTitleRestart(private val text: String, private val changed: Int, kind: Byte) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = PageTitle(text, composer as Composer, again(changed))
}

/**
 * Reruns Switch with enabled as saved and the same onCheckedChange instance the previous run
 * received.
 */
class SwitchRestart(private val checked: Boolean, private val color: Long, private val enabled: Boolean, private val onCheckedChange: Lambda1, private val changed: Int) : Lambda2 {
    override fun invoke(composer: Any?, flags: Any?): Any? = Switch(checked, color, enabled, onCheckedChange, composer as Composer, again(changed))
}

/** The switch's click: onCheckedChange(!checked). */
class ToggleAction(private val onCheckedChange: Lambda1, private val checked: Boolean, kind: Byte) : Lambda0 {
    /**
     * Each click passes the negation of the captured checked value, so checked true sends false
     * every time.
     */
    override fun invoke(): Any? = onCheckedChange(!checked)
}

/** ScaffoldContainer's BoxWithConstraints content: a column of [content], which runs in the column's scope. */
class ScaffoldContent(
    private val modifier: Modifier, private val arrangement: VerticalArrangement?, private val alignment: HorizontalAlignment,
    private val content: ComposableContent,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Only the composer argument is used; the scope and changed arguments are ignored.
        composer as Composer
        // content must be a ComposeLambda; it is invoked with a new ColumnScope and flags 0 each
        // time the column is emitted.
        UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(arrangement, alignment, composer, 0), modifier) {
            (content as ComposeLambda).invoke(ColumnScope(), composer, 0)
        }
        return Unit
    }
}

/** The update sheet's body inside a column scope. */
class WrappedContent(private val body: ComposableContent, kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Ignores scope and changed, renders body with flags 0, and returns whatever render returns.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = body.render(composer as Composer, 0)
}
