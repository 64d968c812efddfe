// Stands in for the library parts that VpnStatusContent's kinds 0-3 name (a context-menu area and three restart blocks); nothing in the app creates those kinds.
package app

class ContextMenuState
class ProviderOwner
class ProviderSource
class ActionConfig
class ActionStyle

/** The area's position callback and dismiss action: they keep their state and do nothing else. */
class ContextMenuPositionCallback(@JvmField val state: ContextMenuState, kind: Byte) : Function1<Any?, Any?> { override fun invoke(value: Any?): Any? = Unit }
class ContextMenuDismiss(@JvmField val state: ContextMenuState, kind: Byte) : Function0<Any?> { override fun invoke(): Any? = Unit }

/** The area's popup: drawn over the content. */
fun interface ContextMenuPopup { fun render(onDismiss: Function0<Any?>, composer: Composer, changed: Int) }

object LibraryComposables {
    /** A library composable that VpnStatusContent's kind 2 restarts; nothing creates that kind. */
    @JvmStatic fun ActionItem(onClick: Function0<Any?>, modifier: Modifier, config: ActionConfig, style: ActionStyle, c: Composer, changed: Int) {}

    /** The restart of a provider composable over [content]: the content alone. */
    @JvmStatic fun ProvideContent(owner: ProviderOwner, source: ProviderSource, extra: ff1, content: ComposeLambda, composer: Composer, changed: Int) { content.render(composer, 0) }
}
