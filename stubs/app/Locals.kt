// Stand-in for the Compose runtime's composition locals: ProvidableCompositionLocal, ProvidedValue and the locals map.
package app

/**
 * A composition local (ProvidableCompositionLocal). Its default comes from [defaultFactory], a
 * Function0 called once, when a composition reads the local and no parent provides it.
 */
open class LocalKey(private val defaultFactory: Any?, @JvmField val kind: Byte) {
    private val default by lazy { if (defaultFactory is Function0<*>) defaultFactory.invoke() else defaultFactory }

    open fun defaultValue(): Any? = default

    fun provides(value: Any?): ProvidedValue = ProvidedValue(this, value, true)

    /** The holder to store for [value]; [previous] is the one stored last time. */
    fun updatedStateOf(value: ProvidedValue, previous: State?): State {
        // Every local gets a static holder here; in Compose a local made by compositionLocalOf
        // keeps one mutable state and writes each new value into it.
        val held = StaticValueHolder(value.value)
        return if (held == previous) previous else held
    }
}

/** The holder of a provided value. */
class StaticValueHolder(private val v: Any?) : State {
    override fun getValue(): Any? = v
    override fun equals(other: Any?) = other is StaticValueHolder && other.v == v
    override fun hashCode() = v?.hashCode() ?: 0
}

/** `local provides value`; a value that may not override ([canOverride] false) leaves a parent's in place. */
class ProvidedValue(@JvmField val local: LocalKey, @JvmField val value: Any?, @JvmField val canOverride: Boolean)

interface CompositionLocalMap

/** The locals a group sees: an immutable map from local to its value holder. */
class LocalsMap private constructor(private val map: Map<LocalKey, State>) : CompositionLocalMap {
    fun containsKey(local: Any?): Boolean = map.containsKey(local)
    fun putValue(local: LocalKey, holder: State): LocalsMap = LocalsMap(map + (local to holder))
    fun putAll(other: LocalsMap): LocalsMap = if (other.map.isEmpty()) this else LocalsMap(map + other.map)

    /** The value of [local] here, or its default. */
    fun read(local: LocalKey): Any? = map[local]?.getValue() ?: if (map.containsKey(local)) null else local.defaultValue()

    override fun equals(other: Any?) = other is LocalsMap && other.map == map
    override fun hashCode() = map.hashCode()

    companion object {
        @JvmField val EMPTY = LocalsMap(emptyMap())

        /** The values provided by [values] over [parent] (a value that may not override keeps the parent's). */
        @JvmStatic fun mergeProvidedValues(values: Array<ProvidedValue>, parent: LocalsMap, previous: LocalsMap): LocalsMap {
            var out = EMPTY
            for (v in values) {
                if (v.canOverride || !parent.containsKey(v.local)) {
                    out = out.putValue(v.local, v.local.updatedStateOf(v, previous.map[v.local]))
                }
            }
            return out
        }
    }
}

/** The object keys of the provider groups. */
object GroupKeys {
    @JvmField val PROVIDER = Any()
    @JvmField val PROVIDER_VALUES = Any()
}

/** Composer.Empty: what rememberedValue answers for a slot never written. */
class EmptySlot

object Slots { @JvmField val EMPTY = EmptySlot() }
