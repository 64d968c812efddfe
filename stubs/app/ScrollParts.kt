// Stand-in for foundation's ScrollingLogic and its scroll scope, the FloatRef of animateScrollBy and the text selection manager, as ComposeSlot's kinds 3 and 4 name them (declarations only: nothing creates those kinds).
package app

class nw0 { @JvmField var d = 0f }

abstract class q11 {
    @JvmField var k: Any? = null
    abstract fun d(value: Float): Float
    abstract fun h(value: Float): Long
    abstract fun g(value: Long): Float
    abstract fun c(scope: Any?, delta: Long, source: Int): Long
}

class o11(@JvmField val a_3: q11)

class pb1
