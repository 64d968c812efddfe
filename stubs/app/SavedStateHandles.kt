// Stand-in for androidx lifecycle's CreationExtras, ViewModelProvider and SavedStateHandle support, as createSavedStateHandle reaches them.
package app

import android.os.Bundle
import kotlin.reflect.KClass

interface StoreOwner
interface DefaultFactoryOwner
interface SavedStateOwner { fun registry(): SavedStateRegistry }

/** SavedStateRegistry: the provider registered for the saved-state handles. */
class SavedStateRegistry(private val provider: Any?) { fun provider(): Any? = provider }

/** SavedStateHandlesProvider: the restored bundle of every handle, read once. */
open class HandlesProvider(private val source: Bundle?) {
    @JvmField var restoredState: Bundle? = null
    private var restored = false

    fun restore() {
        if (!restored) { restoredState = source; restored = true }
    }
}

/** CreationExtras: values by key. */
open class ExtrasBundle { @JvmField val map = HashMap<Any?, Any?>() }
typealias CreationExtrasMap = ExtrasBundle
object EmptyExtras { @JvmField val INSTANCE = ExtrasBundle() }

/** CreationExtras.Key; the kind tells the keys apart. */
class ExtrasKey(@JvmField val kind: Byte) {
    companion object { @JvmField val VIEW_MODEL_KEY = ExtrasKey(0) }
}

/** SavedStateHandle: a state map restored from [restored] over [defaults]. */
class StateHandle(restored: Bundle?, defaults: Bundle?) {
    @JvmField val values = HashMap<String, Any?>()
    init {
        for (b in listOfNotNull(defaults, restored)) for (k in b.keySet()) values[k] = b.get(k)
    }
}

/** SavedStateHandlesVM: the handles of one view model store, by key. */
class SavedStateHandlesHolder { @JvmField val handles = HashMap<Any?, Any?>() }

class HandlesFactory { fun create(): Any = SavedStateHandlesHolder() }

/** ViewModelProvider: one object per key in the store, made by the factory when missing. */
class ModelProvider(private val store: Any?, private val factory: HandlesFactory, private val extras: ExtrasBundle) {
    @Suppress("UNCHECKED_CAST")
    fun get(cls: KClass<*>, key: String): Any = (store as MutableMap<String, Any>).getOrPut(key) { factory.create() }
}
