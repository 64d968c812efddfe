// Stand-in for the Compose runtime's composer (ComposerImpl): groups by key, remembered slots, nodes, locals.
package app

/** The composition's group tree: remembered slots, child groups and the node a node group emits. */
class Group(@JvmField val key: Int, @JvmField val objKey: Any?) {
    @JvmField var slots = ArrayList<Any?>()
    @JvmField var children = ArrayList<Group>()
    @JvmField var node: LayoutNode? = null
    @JvmField var data: Any? = null
    @JvmField var scope: RestartScope? = null

    /** Forgets this group's remembered values and those of its children, the latest first. */
    fun forget(out: MutableList<RememberObserver>) {
        for (i in children.indices.reversed()) children[i].forget(out)
        for (i in slots.indices.reversed()) (slots[i] as? RememberObserver)?.let { out.add(it) }
    }
}

/** A value remembered in a slot that is told when it enters and leaves the composition. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** The composer of a composition (ComposerImpl). */
open class Composer(@JvmField val root: LayoutNode) {
    private class Frame(
        @JvmField val group: Group, @JvmField val inserting: Boolean, @JvmField val hash: Long,
        @JvmField var locals: LocalsMap, @JvmField val nodes: ArrayList<LayoutNode>, @JvmField val isNode: Boolean,
    ) {
        @JvmField val old = group.children
        @JvmField var slot = 0
        @JvmField var skipped = false
        @JvmField var ownNodes: ArrayList<LayoutNode>? = null
        init { group.children = ArrayList() }
    }

    @JvmField val rootGroup = Group(0, null)
    private val frames = ArrayList<Frame>()
    private val remembered = ArrayList<RememberObserver>()
    private val forgotten = ArrayList<RememberObserver>()
    private val sideEffects = ArrayList<Function0<Any?>>()
    @JvmField var rootLocals: LocalsMap = LocalsMap.EMPTY

    @JvmField var inserting = false
    @JvmField var compoundKeyHash = 0L
    @JvmField var providersDirty = false
    @JvmField var providersInvalid = false
    @JvmField var currentProviders: LocalsMap? = null
    @JvmField var reusing = false
    @JvmField var groupNodeCount = 0
    @JvmField val providerStack = IntStack()
    @JvmField val reader = SlotReader(this)

    /** Runs [content] as the whole composition, then tells remembered and forgotten values. */
    fun compose(content: (Composer) -> Unit) {
        frames.clear()
        val nodes = ArrayList<LayoutNode>()
        frames.add(Frame(rootGroup, rootGroup.slots.isEmpty() && rootGroup.children.isEmpty(), 0, rootLocals, nodes, true))
        sync()
        try {
            content(this)
        } finally {
            val f = frames.removeAt(0)
            finish(f)
            root.setChildren(nodes)
            frames.clear()
            sync()
        }
        applyChanges()
    }

    /** Leaves the composition: every remembered value is forgotten. */
    fun dispose() {
        rootGroup.forget(forgotten)
        rootGroup.children = ArrayList(); rootGroup.slots = ArrayList()
        root.setChildren(ArrayList())
        applyChanges()
    }

    private fun applyChanges() {
        val gone = ArrayList(forgotten); forgotten.clear()
        val come = ArrayList(remembered); remembered.clear()
        val after = ArrayList(sideEffects); sideEffects.clear()
        gone.forEach { it.onForgotten() }
        come.forEach { it.onRemembered() }
        after.forEach { it.invoke() }
    }

    /** Runs [effect] once this composition is applied. */
    fun sideEffect(effect: Function0<Any?>) { sideEffects.add(effect) }

    private fun finish(f: Frame) {
        if (f.skipped) {
            // A skipped group keeps what it had: its groups, slots and the nodes they emitted.
            f.group.children = f.old
            val out = f.ownNodes ?: f.nodes
            fun keep(g: Group) { g.node?.let { out.add(it) } ?: g.children.forEach(::keep) }
            f.old.forEach(::keep)
            return
        }
        for (g in f.old) g.forget(forgotten)
        // Slots past the last one read this time were not asked for again: they leave.
        val s = f.group.slots
        while (s.size > f.slot) (s.removeAt(s.size - 1) as? RememberObserver)?.let { forgotten.add(it) }
        f.ownNodes?.let { f.group.node?.setChildren(it) }
    }

    /** Called whenever the innermost group changes: inserting and the key hash follow it. */
    private fun sync() {
        val f = frames.lastOrNull()
        inserting = f?.inserting ?: false
        compoundKeyHash = f?.hash ?: 0L
    }

    private fun top() = frames[frames.size - 1]

    fun startGroup(key: Int, objKey: Any?, isNode: Boolean, data: Any?): Group {
        val parent = top()
        val i = parent.old.indexOfFirst { it.key == key && it.objKey == objKey }
        val group = if (i >= 0) parent.old.removeAt(i) else Group(key, objKey)
        parent.group.children.add(group)
        if (data != null) group.data = data
        val hash = java.lang.Long.rotateLeft(parent.hash, 3) xor (objKey?.hashCode() ?: key).toLong()
        val locals = if (data is LocalsMap) data else parent.locals
        val nodes = if (parent.isNode) parent.ownNodes ?: parent.nodes else parent.nodes
        frames.add(Frame(group, i < 0, hash, locals, nodes, isNode))
        sync()
        return group
    }

    fun endGroup(isNode: Boolean) {
        val f = frames.removeAt(frames.size - 1)
        finish(f)
        sync()
    }

    // Groups.
    fun startRestartGroup(key: Int): Composer { startGroup(key, null, false, null); return this }
    /**
     * Always returns a scope, making one if the group has none; Compose's endRestartGroup returns
     * null when the group read no state, so nothing can restart it.
     */
    fun endRestartGroup(): RestartScope? {
        val g = top().group
        endGroup(false)
        return g.scope ?: RestartScope().also { g.scope = it }
    }
    fun startGroup(key: Int, objKey: Any?) { startGroup(key, objKey, false, null) }
    fun startGroupWithData(key: Int, objKey: Any?, kind: Int, data: Any?) { startGroup(key, objKey, false, data) }
    fun startReplaceGroup(key: Int) { startGroup(key, null, false, null) }
    fun startReplaceableGroup(key: Int) { startGroup(key, null, false, null) }
    fun startMovableGroup(key: Int, objKey: Any?) { startGroup(key, objKey, false, null) }
    fun startDefaults() { startGroup(-127, null, false, null) }
    fun endDefaults() { endGroup(false) }
    fun defaultsInvalid(): Boolean = false
    /**
     * Always false, so restartable bodies never skip; Compose returns true when a recomposition
     * may skip a group whose inputs are unchanged.
     */
    fun isSkipping(): Boolean = false
    fun shouldExecute(forced: Int, changed: Boolean): Boolean = true
    fun skipToGroupEnd() { top().skipped = true }

    // Remembered slots.
    private fun nextSlot(): Any? {
        val f = top()
        val i = f.slot++
        return if (f.inserting || i >= f.group.slots.size) Slots.EMPTY else f.group.slots[i]
    }

    fun rememberedValue(): Any? = nextSlot()

    fun updateRememberedValue(value: Any?) {
        val f = top()
        val s = f.group.slots
        val i = f.slot - 1
        while (s.size <= i) s.add(Slots.EMPTY)
        val old = s[i]
        s[i] = value
        if (old !== value) {
            (old as? RememberObserver)?.let { forgotten.add(it) }
            (value as? RememberObserver)?.let { remembered.add(it) }
        }
    }

    fun changed(value: Any?): Boolean {
        val old = nextSlot()
        if (old !== Slots.EMPTY && old == value) return false
        updateRememberedValue(value)
        return true
    }
    fun changed(value: Int): Boolean = changed(value as Any)
    fun changed(value: Boolean): Boolean = changed(value as Any)
    fun changed(value: Long): Boolean = changed(value as Any)
    fun changed(value: Float): Boolean = changed(value as Any)
    fun changed(value: Double): Boolean = changed(value as Any)
    fun changedInstance(value: Any?): Boolean {
        val old = nextSlot()
        if (old !== Slots.EMPTY && old === value) return false
        updateRememberedValue(value)
        return true
    }

    // Composition locals.
    fun currentCompositionLocalMap(): LocalsMap = top().locals
    fun consume(local: Any?): Any? = top().locals.read(local as LocalKey)
    fun recordProviderUpdate(locals: LocalsMap) { top().group.data = locals }
    fun updateProviderMap(parent: LocalsMap, values: LocalsMap): LocalsMap {
        val providers = parent.putAll(values)
        changed(providers)
        changed(values)
        return providers
    }

    // Nodes.
    fun startReusableNode() { startGroup(125, null, true, null) }
    fun createNode(factory: NodeConstructor) {
        val f = top()
        val node = factory.create()
        f.group.node = node
        f.nodes.add(node)
        f.ownNodes = ArrayList()
    }
    fun useNode() {
        val f = top()
        val node = f.group.node!!
        f.nodes.add(node)
        f.ownNodes = ArrayList()
    }
    /** The node of the innermost node group, which the Updater's setters apply to. */
    fun currentNode(): LayoutNode = frames.last { it.isNode && it.group.node != null }.group.node!!

    /** Holds the values a group stored last time, as the provider groups read them back. */
    class SlotReader(private val c: Composer) {
        @JvmField var parent = 0
        @JvmField var groups: Any? = null
        fun groupAux(groups: Any?, parent: Int): Any? =
            c.top().old.firstOrNull { it.key == 202 }?.data ?: c.top().locals
        fun groupGet(parent: Int, index: Int): Any? = c.top().group.slots.getOrNull(index)
        /**
         * Moves nothing and reports no nodes; Compose's SlotReader.skipGroup steps past the
         * current group and returns the count of nodes it holds.
         */
        fun skipGroup(): Int = 0
    }
}

/** A stack of ints (the provider flags). */
class IntStack {
    private val items = ArrayList<Int>()
    fun push(v: Int) { items.add(v) }
    fun pop(): Int = items.removeAt(items.size - 1)
}

/** A restart scope (RecomposeScopeImpl): the block that would re-run its group. */
open class RestartScope {
    @JvmField var block: Any? = null
}

/** updateChangedFlags: keeps the changed bits of each parameter and drops the "static" bits. */
object ComposeFlags {
    @JvmStatic fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and 0x12492492
        val highBits = flags and 0x24924924
        return (flags and 0x36db6db6.inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}

object SnapshotStates {
    /** rememberUpdatedState: one state per call site that holds the latest [value]. */
    @JvmStatic fun rememberUpdatedState(value: Any?, c: Composer): MutableStateImpl {
        var state = c.rememberedValue()
        if (state === Slots.EMPTY) {
            state = MutableStateImpl(value, null)
            c.updateRememberedValue(state)
        }
        return (state as MutableStateImpl).also { it.setValue(value) }
    }
}
