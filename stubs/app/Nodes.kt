// Stand-in for Compose UI's LayoutNode, ComposeUiNode.Companion and the runtime's Updater, under every name the code uses.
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
        @JvmField val constructor: NodeFactory = NodeFactory { LayoutNode() }
        @JvmField val setMeasurePolicy: NodeSetter = NodeSetter { n, v -> n.measurePolicy = v }
        @JvmField val setCompositionLocalMap: NodeSetter = NodeSetter { n, v -> n.locals = v as LocalsMap? }
        @JvmField val setCompositeKeyHash: NodeSetter = NodeSetter { n, v -> n.compositeKeyHash = v as Int }
        @JvmField val setModifier: NodeSetter = NodeSetter { n, v -> n.modifier = v }
        /** ApplyOnDeactivatedNodeAssertion: a node is never deactivated here, so there is nothing to check. */
        @JvmField val applyOnDeactivated: NodeCheck = NodeCheck { }
    }
}

/** ComposeUiNode.Constructor under its names; each name is a subtype of the one before. */
fun interface NodeConstructor { fun create(): LayoutNode }
fun interface ConstructFunction : NodeConstructor
fun interface NodeFactory : ConstructFunction {
    companion object { @JvmField val LAYOUT_NODE: NodeFactory = LayoutNode.constructor }
}

/** A setter of one node property (`LayoutNode.(T) -> Unit`). */
fun interface NodeSetter { fun apply(node: LayoutNode, value: Any?) }

/** A block run on the node at every composition (Updater.reconcile). */
fun interface UpdateHandler { fun apply(node: LayoutNode) }
fun interface ReusableUpdate : UpdateHandler
fun interface NodeAction : ReusableUpdate
fun interface NodeInit : NodeAction
fun interface NodeCheck : NodeInit

// ComposeUiNode.Companion, whose class the code touches before emitting a node.
class ComposeUi { companion object { @JvmField val Companion = ComposeUi() } }
object NodeInfo { @JvmField val companion = ComposeUi.Companion }
object ComposeUiNode { @JvmField val companion = ComposeUi.Companion }

object NodeSetters {
    @JvmField val CONSTRUCTOR = LayoutNode.constructor
    @JvmField val SET_MEASURE_POLICY = LayoutNode.setMeasurePolicy
    @JvmField val SET_LOCALS = LayoutNode.setCompositionLocalMap
    @JvmField val SET_COMPOSITE_KEY_HASH = LayoutNode.setCompositeKeyHash
    @JvmField val APPLY_DEFERRED = LayoutNode.applyOnDeactivated
    @JvmField val SET_MODIFIER = LayoutNode.setModifier
}

object UiNodeCompanion {
    @JvmField val constructor = LayoutNode.constructor
    @JvmField val setMeasurePolicy = LayoutNode.setMeasurePolicy
    @JvmField val setLocals = LayoutNode.setCompositionLocalMap
    @JvmField val setKeyHash = LayoutNode.setCompositeKeyHash
    @JvmField val applyAction = LayoutNode.applyOnDeactivated
    @JvmField val setModifier = LayoutNode.setModifier
}

object NodeUpdaters {
    @JvmField val constructor = LayoutNode.constructor
    @JvmField val setMeasurePolicy = LayoutNode.setMeasurePolicy
    @JvmField val setLocalMap = LayoutNode.setCompositionLocalMap
    @JvmField val setKeyHash = LayoutNode.setCompositeKeyHash
    @JvmField val initializer = LayoutNode.applyOnDeactivated
    @JvmField val setModifier = LayoutNode.setModifier
}

object UiNodeSetters {
    @JvmField val nodeFactory = LayoutNode.constructor
    @JvmField val setMeasurePolicy = LayoutNode.setMeasurePolicy
    @JvmField val setLocals = LayoutNode.setCompositionLocalMap
    @JvmField val setKeyHash = LayoutNode.setCompositeKeyHash
    @JvmField val nodeCheck = LayoutNode.applyOnDeactivated
    @JvmField val setModifier = LayoutNode.setModifier
}

/** The runtime's Updater: sets a node property when the node is new or the value changed. */
object Updater {
    /** Detaches a view-backed node (the stand-in keeps no attachment). */
    @JvmStatic fun detach(node: Any?) {}
    @JvmStatic fun set(c: UiComposer, setter: NodeSetter, value: Any?) {
        val old = c.rememberedValue()
        if (c.inserting || old != value) {
            c.updateRememberedValue(value)
            setter.apply(c.currentNode(), value)
        }
    }
    @JvmStatic fun setKeyHash(c: UiComposer, hash: Int, setter: NodeSetter) = set(c, setter, hash)
    @JvmStatic fun init(c: UiComposer, block: UpdateHandler) = block.apply(c.currentNode())
    @JvmStatic fun apply(c: UiComposer, block: UpdateHandler) = block.apply(c.currentNode())
    /** Sets the key hash, then runs the reconcile block (the outlined pair of the emit sequence). */
    @JvmStatic fun setKeyHashAndInit(hash: Int, c: UiComposer, setter: NodeSetter, c2: UiComposer, block: UpdateHandler) {
        set(c, setter, hash)
        apply(c2, block)
    }
}

object ComposerUpdater {
    @JvmStatic fun set(c: UiComposer, setter: NodeSetter, value: Any?) = Updater.set(c, setter, value)
    @JvmStatic fun setInt(c: UiComposer, hash: Int, setter: NodeSetter) = Updater.set(c, setter, hash)
    @JvmStatic fun setValueFromLocal(c: UiComposer, block: UpdateHandler) = Updater.apply(c, block)
}

object NodeUtils {
    /** Visits the nodes below [node] (the stand-in's traversal nodes keep no children). */
    @JvmStatic fun traverseDescendants(node: Any?, visit: Function1<Any?, Any?>) {}
    /** The node's owner (the stand-in's nodes have none). */
    @JvmStatic fun findOwner(node: Any?): Any? = null
    @JvmStatic fun set(c: UiComposer, setter: NodeSetter, value: Any?) = Updater.set(c, setter, value)
    @JvmStatic fun setHash(c: UiComposer, hash: Int, setter: NodeSetter) = Updater.set(c, setter, hash)
    @JvmStatic fun applyUpdate(c: UiComposer, block: UpdateHandler) = Updater.apply(c, block)
}

object NodeUpdates {
    @JvmStatic fun set(c: UiComposer, setter: NodeSetter, value: Any?) = Updater.set(c, setter, value)
    @JvmStatic fun setKey(c: UiComposer, hash: Int, setter: NodeSetter) = Updater.set(c, setter, hash)
    @JvmStatic fun setCompoundKey(c: UiComposer, hash: Int, setter: NodeSetter) = Updater.set(c, setter, hash)
    @JvmStatic fun applyReuse(c: UiComposer, block: UpdateHandler) = Updater.apply(c, block)
    @JvmStatic fun runNodeCheck(c: UiComposer, block: UpdateHandler) = Updater.apply(c, block)
    @JvmStatic fun setHashAndApply(hash: Int, c: UiComposer, setter: NodeSetter, c2: UiComposer, block: UpdateHandler) =
        Updater.setKeyHashAndInit(hash, c, setter, c2, block)
}

object ExtractedTexts {
    /** The field value as the IME's extracted text. */
    @JvmStatic fun toExtractedText(value: TextFieldValue) = android.view.inputmethod.ExtractedText().also {
        it.text = value.annotatedString; it.selectionStart = TextRange.min(value.selection); it.selectionEnd = TextRange.max(value.selection)
    }
}

object UpdaterHelpers {
    @JvmStatic fun setHashAndInit(hash: Int, c: UiComposer, setter: NodeSetter, c2: UiComposer, block: UpdateHandler) =
        Updater.setKeyHashAndInit(hash, c, setter, c2, block)
}

object NodeUpdateShortcuts {
    @JvmStatic fun setKeyAndApply(hash: Int, c: UiComposer, setter: NodeSetter, c2: UiComposer, block: UpdateHandler) =
        Updater.setKeyHashAndInit(hash, c, setter, c2, block)
}

object ComposeInternals {
    @JvmStatic fun setKeyHashAndApply(hash: Int, c: UiComposer, setter: NodeSetter, c2: UiComposer, block: UpdateHandler) =
        Updater.setKeyHashAndInit(hash, c, setter, c2, block)
}

object NodeHelpers {
    @JvmStatic fun setKeyAndCheck(hash: Int, c: UiComposer, setter: NodeSetter, c2: UiComposer, block: UpdateHandler) =
        Updater.setKeyHashAndInit(hash, c, setter, c2, block)
}

object FloatHashes {
    /** One step of a hash fold: ([hash] + the float's hash) times [multiplier]. */
    @JvmStatic fun hashStep(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

object Internals {
    @JvmStatic fun illegalState(message: String) = IllegalStateException(message)
    @JvmStatic fun setKeyHashAndInit(hash: Int, c: UiComposer, setter: NodeSetter, c2: UiComposer, block: UpdateHandler) =
        Updater.setKeyHashAndInit(hash, c, setter, c2, block)
}

/** ComposeUiNode.Companion under the names the Kotlin helpers use, and the Updater as they call it. */
object NodeOps {
    @JvmField val constructor = LayoutNode.constructor
    @JvmField val setMeasurePolicy = LayoutNode.setMeasurePolicy
    @JvmField val setLocalMap = LayoutNode.setCompositionLocalMap
    @JvmField val setCompoundHash = LayoutNode.setCompositeKeyHash
    @JvmField val setCompositeKeyHash = LayoutNode.setCompositeKeyHash
    @JvmField val reuseUpdate = LayoutNode.applyOnDeactivated
    @JvmField val finishNode = LayoutNode.applyOnDeactivated
    @JvmField val setModifier = LayoutNode.setModifier

    @JvmStatic fun set(c: UiComposer, setter: NodeSetter, value: Any?) = Updater.set(c, setter, value)
    @JvmStatic fun setHash(c: UiComposer, hash: Int, setter: NodeSetter) = Updater.set(c, setter, hash)
    @JvmStatic fun applyDeferred(c: UiComposer, block: UpdateHandler) = Updater.apply(c, block)
    @JvmStatic fun getParent(view: android.view.View): android.view.ViewParent? = view.parent
}
