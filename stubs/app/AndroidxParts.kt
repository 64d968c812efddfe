// Stand-ins for AndroidX internals (navigation-event back handlers) that the app's back handling names.
package app

interface NavigationEvent

/** A back handler: owner, enabled flag and its four hooks (cancelled, completed, started, progressed). */
abstract class NavigationEventCallback {
    @JvmField var currentInfo: BackCallbackInfo? = null
    @JvmField var isEnabled = false
    abstract fun onEventCancelled()
    abstract fun onEventCompleted()
    abstract fun onEventStarted(event: NavigationEvent)
    abstract fun onEventProgressed(event: NavigationEvent)
}
