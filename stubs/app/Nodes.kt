// Stand-in for Compose UI's LayoutNode, ComposeUiNode and the runtime's Updater.
package app

/**
 * A node of the UI tree: it keeps what the composer sets on it (measure policy, locals, key hash,
 * modifier) and its children. Nothing is measured or drawn.
 */
class LayoutNode {
    @JvmField var measurePolicy: Any? = null
    @JvmField var modifier: Any? = null
    @JvmField var locals: LocalsMap? = null
    @JvmField var compositeKeyHash = 0
    @JvmField var parent: LayoutNode? = null
    @JvmField var owner: Owner? = null
    @JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var kids: List<LayoutNode> = emptyList()

    val children: List<LayoutNode> get() = kids

    fun setChildren(nodes: List<LayoutNode>) {
        kids.forEach { if (it.parent === this) it.parent = null }
        kids = ArrayList(nodes)
        kids.forEach { it.parent = this }
    }

    /** This node and all below it, depth first. */
    fun walk(): List<LayoutNode> = ArrayList<LayoutNode>().also { out -> fun add(n: LayoutNode) { out.add(n); n.kids.forEach(::add) }; add(this) }

    companion object {
        @JvmField val constructor: NodeConstructor = NodeConstructor { LayoutNode() }
        @JvmField val setMeasurePolicy: NodeSetter = NodeSetter { n, v -> n.measurePolicy = v }
        @JvmField val setCompositionLocalMap: NodeSetter = NodeSetter { n, v -> n.locals = v as LocalsMap? }
        @JvmField val setCompositeKeyHash: NodeSetter = NodeSetter { n, v -> n.compositeKeyHash = v as Int }
        @JvmField val setModifier: NodeSetter = NodeSetter { n, v -> n.modifier = v }
        /** ApplyOnDeactivatedNodeAssertion: a node is never deactivated here, so there is nothing to check. */
        @JvmField val applyOnDeactivated: UpdateHandler = UpdateHandler { }
    }
}

/** ComposeUiNode.Constructor. */
fun interface NodeConstructor { fun create(): LayoutNode }

/** A setter of one node property (`LayoutNode.(T) -> Unit`). */
fun interface NodeSetter { fun apply(node: LayoutNode, value: Any?) }

/** A block run on the node at every composition (Updater.reconcile). */
fun interface UpdateHandler { fun apply(node: LayoutNode) }

/** ComposeUiNode, whose companion the code null-checks before emitting a node. */
class ComposeUiNodeCompanion
object ComposeUiNode { @JvmField val companion = ComposeUiNodeCompanion() }

/** The runtime's Updater: sets a node property when the node is new or the value changed. */
object Updater {
    /** Detaches a view-backed node (the stand-in keeps no attachment). */
    @JvmStatic fun detach(node: Any?) {}
    @JvmStatic fun set(c: Composer, setter: NodeSetter, value: Any?) {
        val old = c.rememberedValue()
        if (c.inserting || old != value) {
            c.updateRememberedValue(value)
            // Runs the setter at once, whereas Compose's Updater passes it to composer.apply,
            // which queues it for the applier.
            setter.apply(c.currentNode(), value)
        }
    }
    @JvmStatic fun setKeyHash(c: Composer, hash: Int, setter: NodeSetter) = set(c, setter, hash)
    @JvmStatic fun apply(c: Composer, block: UpdateHandler) = block.apply(c.currentNode())
    /** Sets the key hash, then runs the reconcile block (the two steps of the emit sequence in one call, each with its composer). */
    @JvmStatic fun setKeyHashAndApply(hash: Int, setComposer: Composer, setter: NodeSetter, applyComposer: Composer, block: UpdateHandler) {
        set(setComposer, setter, hash)
        apply(applyComposer, block)
    }
}

object NodeUtils {
    /** Visits the nodes below [node] (the stand-in's traversal nodes keep no children). */
    @JvmStatic fun traverseDescendants(node: Any?, visit: Function1<Any?, Any?>) {}
    /** The node's owner (the stand-in's nodes have none). */
    @JvmStatic fun findOwner(node: Any?): Any? = null
}

object ExtractedTexts {
    /** The field value as the IME's extracted text. */
    @JvmStatic fun toExtractedText(value: TextFieldValue) = android.view.inputmethod.ExtractedText().also {
        // Only the text and selection are set, whereas Compose also sets partialStartOffset to -1,
        // partialEndOffset to the text length, and FLAG_SINGLE_LINE when there is no newline.
        it.text = value.annotatedString; it.selectionStart = TextRange.min(value.selection); it.selectionEnd = TextRange.max(value.selection)
    }
}

object FloatHashes {
    /** One step of a hash fold: ([hash] + the float's hash) times [multiplier]. */
    @JvmStatic fun hashStep(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

object Internals {
    @JvmStatic fun illegalState(message: String) = IllegalStateException(message)
}

/** A view's parent. */
object NodeOps {
    @JvmStatic fun getParent(view: android.view.View): android.view.ViewParent? = view.parent
}
