// Stands in for the library parts that VpnStatusContent's kinds 0-3 name (a context-menu area and three restart blocks); nothing in the app creates those kinds.
package app

class CardState
class di
class k41
class yb0
class nc0

/** The area's position callback and dismiss action: they keep their state and do nothing else. */
class CardStateUpdate(@JvmField val state: CardState, kind: Byte) : Function1<Any?, Any?> { override fun invoke(value: Any?): Any? = Unit }
class CardStateAction(@JvmField val state: CardState, kind: Byte) : Function0<Any?> { override fun invoke(): Any? = Unit }

/** The area's popup: drawn over the content. */
fun interface OverlayContent { fun render(onDismiss: Function0<Any?>, composer: Composer, changed: Int) }

object nh0 {
    /** The restart of a provider composable over [content]: the content alone. */
    @JvmStatic fun b(owner: di, source: k41, extra: ff1, content: ck, composer: Composer, changed: Int) { content.d(composer, 0) }
}
