// Stand-in for BackHandler's onBackCompleted lambda (kind 4): nothing is left to do once onBack ran.
package app

class SimpleAction(kind: Byte) : Lambda0 {
    override fun invoke(): Any? = Unit
}
