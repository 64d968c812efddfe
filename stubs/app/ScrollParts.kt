// Stand-in for foundation's ScrollingLogic and its nested scroll scope, and the text field's selection manager, as ComposeSlot's kinds 3 and 4 name them (declarations only: nothing creates those kinds).
package app

abstract class ScrollingLogic {
    @JvmField var outerStateScope: Any? = null
    abstract fun reverseIfNeeded(value: Float): Float
    abstract fun toOffset(value: Float): Long
    abstract fun toFloat(value: Long): Float
    abstract fun performScroll(scope: Any?, delta: Long, source: Int): Long
}

class NestedScrollScope(@JvmField val scrollingLogic: ScrollingLogic)

class TextFieldSelectionManager
