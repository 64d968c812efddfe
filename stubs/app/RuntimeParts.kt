// Stand-ins for Compose runtime internals (change-list operations, slot writer) that the renamed runtime fragments name; the stand-in composer applies its changes directly.
package app

interface m10
interface ww0
interface so0
interface d51 { fun k(group: Int) }

/** A change-list operation: applied with its arguments, the applier, the slots and the remember manager. */
abstract class ro0(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val mask: Int) {
    abstract fun a(args: m10, applier: NodeApplier, slots: d51, remembers: ww0, context: so0)
}

interface tm

/** A library composable that only a restart lambda names; no screen calls it. */
object zm {
    @JvmStatic fun c(text: String, flag: Boolean, source: tm, modifier: li0, content: m00, onClick: wz, c: el, changed: Int): Unit = absent()
}
