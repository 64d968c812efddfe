// Stand-ins for AndroidX internals (navigation-event back handlers) that the renamed fragments name.
package app

interface xk0

/** A back handler: owner, enabled flag and its four hooks (cancelled, completed, started, progressed). */
abstract class zk0 {
    @JvmField var a: BackCallbackInfo? = null
    @JvmField var b = false
    abstract fun a()
    abstract fun b()
    abstract fun c(event: xk0)
    abstract fun d(event: xk0)
}
