/*
 * Builds the app's Compose UI pieces (back handling, composition-local providers, cards, rows,
 * buttons, switches, a subcompose layout and an update sheet) and bundles assorted non-UI helpers.
 * These helpers cover float packing, 4x4 matrix products, fling absorption by edge effects, canvas
 * Z-ordering, first-match flow collection, size and rate formatting, clipboard encoding of styled
 * text, emoji font provider lookup, saved-state handles and a JSON tunnel configuration. Every
 * composable follows one protocol: open a restart group with a fixed key, merge the caller's
 * `changed` bits with the composer's own comparisons into `dirty`, either emit nodes or skip to
 * the group end, and finally store a restart block holding the same arguments so the function can
 * be re-run alone. Shared mutable state is limited to the reflection cache used by `setZOrder`.
 */
@file:JvmName("ComposeHelpers")

package app

import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EdgeEffect
import com.renlavio.app.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONArray
import org.json.JSONObject

var cachedValue: CachedValue? = null

/**
 * Cached reflective handle used by `setZOrder` below Q; it stays null if lookup failed, and then
 * the enabled branch does nothing.
 */
var reorderBarrierMethod: Method? = null

/**
 * Counterpart of `reorderBarrierMethod`, invoked by `setZOrder` when Z ordering is switched off.
 */
var inorderBarrierMethod: Method? = null

/**
 * Set once the reflective lookup in `setZOrder` has been tried, whether it succeeded or not, so
 * the lookup is never retried.
 */
var reflectionInitialized: Boolean = false

val NEGATIVE_ONE = HorizontalAlignment(-1.0f)

val ONE = HorizontalAlignment(1.0f)

val defaultDispatcher = DispatcherHolder(DispatcherFactory())

val removedTaskSymbol = MarkerSymbol("REMOVED_TASK", 1.toByte())

val closedEmptySymbol = MarkerSymbol("CLOSED_EMPTY", 1.toByte())

/**
 * Sentinel placed in the value holder by `findFirstMatchingImpl`, so that "nothing matched yet"
 * can be told apart from a matched element that is itself null.
 */
val nullSymbol = MarkerSymbol("NULL", 1.toByte())

val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()

/**
 * Key under which `createSavedStateHandle` expects the saved-state registry owner in the creation
 * extras.
 */
val SAVED_STATE_REGISTRY_OWNER_KEY: ExtrasKey = ExtrasKey(12.toByte())

/**
 * Key for the view-model store owner that `createSavedStateHandle` passes to
 * `getSavedStateHandles`.
 */
val VIEW_MODEL_STORE_OWNER_KEY: ExtrasKey = ExtrasKey(13.toByte())

/**
 * Key for an optional `Bundle` of default arguments merged into a newly created saved-state
 * handle.
 */
val DEFAULT_ARGS_KEY: ExtrasKey = ExtrasKey(14.toByte())

val EMPTY_LONGS: LongArray = LongArray(0)

val byteTag19: ExtrasKey = ExtrasKey(19.toByte())

val LOCK = Any()

/**
 * Registers `onBack` as a back handler while `enabled` is true. It resolves a dispatcher owner in
 * a fixed order: the navigation owner local, then a navigation owner tagged on the view tree, then
 * the back-pressed owner local, then one tagged on the view tree, then the first context wrapper
 * that is an owner. If none is found it fails with an error.
 */
fun BackHandlerEffect(enabled: Boolean, onBack: Lambda0, composer: Composer, changed: Int) {
    composer.startRestartGroup(-361453782)
    // Parameter 0 occupies bits 1-3 of the change mask: 4 marks `enabled` as different and 2 as
    // the same. Bit 0 and the other parameters' bits come from the caller.
    val dirty = (if (composer.changed(enabled)) 4 else 2) or changed
    // `(dirty and 0x13) != 18` is false only when bit 0 is clear and bits 1 and 4 are both set,
    // meaning both parameters reported "same". For example, dirty 0x12 gives 18, so the body may
    // be skipped.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var owner: Any? = composer.consume(NavigationLocals.OWNER) as NavigationDispatcherOwner?
        if (owner == null) {
            // The two branches open replace groups with different keys, so switching between
            // "local found" and "walk the view tree" keeps their slot contents apart.
            composer.startReplaceGroup(950836184)
            var view: View? = composer.consume(CompositionLocals.LOCAL_VIEW) as View
            // Walk up the view tree looking for a navigation event dispatcher owner
            while (true) {
                if (view != null) {
                    val tag = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner)
                    val found = if (tag is NavigationDispatcherOwner) tag else null
                    // A view without the tag moves the search to its parent. A parent that is not
                    // a `View` ends the walk with a null owner.
                    if (found == null) {
                        val parent = NodeOps.getParent(view)
                        view = if (parent is View) parent else null
                        continue
                    }
                    owner = found
                } else {
                    owner = null
                }
                // Closes the replace group opened above on both exits: owner found, or the top of
                // the tree reached.
                composer.endGroup(false)
                break
            }
        } else {
            composer.startReplaceGroup(950834231)
            composer.endGroup(false)
        }
        if (owner == null) {
            composer.startReplaceGroup(535274673)
            owner = composer.consume(BackPressedLocals.OWNER) as BackDispatcherOwner?
            if (owner == null) {
                composer.startReplaceGroup(1208426157)
                var view: View? = composer.consume(CompositionLocals.LOCAL_VIEW) as View
                // Walk up the view tree looking for an on-back-pressed dispatcher owner
                while (true) {
                    if (view == null) {
                        owner = null
                        break
                    }
                    val tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                    val found = if (tag is BackDispatcherOwner) tag else null
                    if (found != null) {
                        owner = found
                        break
                    }
                    val parent = NodeOps.getParent(view)
                    view = if (parent is View) parent else null
                }
            } else {
                composer.startReplaceGroup(1208423708)
            }
            // Closes whichever replace group was opened for the view-tree search, found or not.
            composer.endGroup(false)
            if (owner == null) {
                composer.startReplaceGroup(1208428160)
                // Context fallback: wrappers are peeled through `baseContext` until one is an
                // owner. A context that is not a `ContextWrapper` ends the search with null.
                var context: Context? = composer.consume(CompositionLocals.LOCAL_CONTEXT) as Context
                // Unwrap context wrappers until one of them is a back dispatcher owner
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is BackDispatcherOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    owner = context as BackDispatcherOwner?
                    break
                }
            } else {
                composer.startReplaceGroup(1208423789)
            }
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(535271790)
        }
        // Closes the outer replace group, which was opened in both the fallback and the direct
        // branch, so the group structure matches on every path.
        composer.endGroup(false)
        if (owner == null) {
            error("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
            return
        }
        // The handler state is rebuilt only when the resolved owner changes. Exactly one of its
        // two dispatchers is non-null, depending on which kind of owner was found.
        val ownerChanged = composer.changed(owner)
        var rememberedState = composer.rememberedValue()
        val empty = Slots.EMPTY
        if (ownerChanged || rememberedState === empty) {
            val navigationOwner = if (owner is NavigationDispatcherOwner) owner else null
            val backOwner = if (owner is BackDispatcherOwner) owner else null
            rememberedState = BackHandlerState(
                if (navigationOwner != null) (((navigationOwner as ComponentHost).backDispatcher.value as BackDispatcher).navigationDispatcher.value as NavigationDispatcher).eventDispatcher else null,
                if (backOwner != null) (backOwner as ComponentHost).backDispatcher.value as BackDispatcher else null
            )
            composer.updateRememberedValue(rememberedState)
        }
        val handlerState = rememberedState as BackHandlerState
        val keyHash = composer.compoundKeyHash
        // The callback is keyed on both the handler state and the compound key hash, so moving
        // this call elsewhere in the tree creates a fresh callback carrying the new hash.
        val callbackChanged = composer.changed(handlerState) or composer.changed(keyHash)
        var rememberedCallback = composer.rememberedValue()
        if (callbackChanged || rememberedCallback === empty) {
            val created = BackCallback(BackCallbackInfo(keyHash, owner))
            rememberedCallback = created
            created.onCompleted = SimpleAction(4.toByte())
            composer.updateRememberedValue(rememberedCallback)
        }
        val callback = rememberedCallback as BackCallback
        composer.startReplaceGroup(-585307852)
        val callbackInstanceChanged = composer.changedInstance(callback)
        var rememberedUpdater = composer.rememberedValue()
        // The updater pairs the current `onBack` with the callback and runs as a side effect after
        // each composition, so a new lambda reaches the existing callback without recreating it.
        if (callbackInstanceChanged || rememberedUpdater === empty) {
            rememberedUpdater = CallbackUpdater(callback, onBack, 3.toByte())
            composer.updateRememberedValue(rememberedUpdater)
        }
        Effects.sideEffect(rememberedUpdater as Lambda0, composer)
        val callbackChangedAgain = composer.changedInstance(callback)
        // Isolates the `enabled` bits: a value of 4 means the caller or the comparison above
        // reported `enabled` as changed, which forces a new enable effect.
        val enabledFlag = dirty and 0xe
        val enabledChanged = callbackChangedAgain or (enabledFlag == 4)
        var rememberedEnabled = composer.rememberedValue()
        if (enabledChanged || rememberedEnabled === empty) {
            rememberedEnabled = EnabledEffect(2.toByte(), callback, enabled)
            composer.updateRememberedValue(rememberedEnabled)
        }
        // The keyed effect restarts whenever `enabled` or the callback instance changes, and
        // `enabledFlag` forwards the parameter's change bits.
        RuntimeUtils.keyedEffect(enabled, callback, null, rememberedEnabled as Lambda2, composer, enabledFlag)
        // The registration effect is disposed and re-run whenever the handler state or the
        // callback is a different instance.
        val registrationChanged = composer.changedInstance(handlerState) or composer.changedInstance(callback)
        var rememberedRegistration = composer.rememberedValue()
        if (registrationChanged || rememberedRegistration === empty) {
            rememberedRegistration = HandlerRegistration(handlerState, callback, 5.toByte())
            composer.updateRememberedValue(rememberedRegistration)
        }
        Effects.disposableEffectPair(handlerState, callback, rememberedRegistration as Lambda2, composer)
        composer.endGroup(false)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    // A non-null scope means this call can be recomposed on its own, so it stores a block that
    // replays the call with the same arguments.
    if (scope != null) {
        scope.block = BackHandlerRestart(enabled, onBack, changed)
    }
}

/**
 * Emits a full-width column with 18-unit rounded corners on the surface colour and renders
 * `content` inside it. The layout is built from `EmptyModifier`, and after a run the restart block
 * receives that empty modifier instead of the argument.
 */
fun Card(modifier: Modifier?, content: ComposableContent, composer: Composer, changed: Int) {
    var resultModifier = modifier
    composer.startRestartGroup(1703115955)
    // ORing 6 sets bits 1 and 2, so the first parameter counts as known and never blocks the skip
    // test. Only the caller's bit for `content` decides.
    val dirty = changed or 6
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val base = EmptyModifier.INSTANCE
        val clipped = Modifiers.clip(Modifiers.fillMaxWidth(base, 1.0f), Shapes.RoundedCornerShape(18.0f))
        val withBackground = Modifiers.background(Palette.SURFACE, clipped)
        // Passing zero as the flags lets the column policy compare its arguments itself.
        val policy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0)
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val locals = composer.currentCompositionLocalMap()
        val materialized = Modifiers.materialize(composer, withBackground)
        val factory = LayoutNode.constructor
        // Standard node emission: a new layout node is created while inserting and the existing
        // one is reused otherwise. Policy, locals, key hash and modifier are then set, and
        // `endGroup(true)` closes the node group.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, LayoutNode.setMeasurePolicy, policy)
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
        Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
        Updater.apply(composer, LayoutNode.applyOnDeactivated)
        Updater.set(composer, LayoutNode.setModifier, materialized)
        content.render(composer, 6)
        composer.endGroup(true)
        resultModifier = base
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = CardRestart(resultModifier as Modifier?, content as ComposableContent, changed, 0.toByte())
    }
}

/**
 * Provides one composition local for `content`. It stores a state for the provided value in a
 * provider group (key 201), builds the resulting locals map, records it as data on a nested group
 * (key 202), and restores the composer's provider flags afterwards so sibling content is
 * unaffected.
 */
fun ProvideValue(value: ProvidedValue, content: ComposableContent, composer: Composer, changed: Int) {
    composer.startRestartGroup(-149765515)
    val providerStack = composer.providerStack
    var locals = composer.currentCompositionLocalMap()
    composer.startGroup(201, GroupKeys.PROVIDER)
    val remembered = composer.rememberedValue()
    val previous: State? = if (ObjectUtils.areEqual(remembered, Slots.EMPTY)) null else remembered as State
    val key = value.local
    // The new state may reuse `previous`. It is written back to the slot table only when it
    // differs, which avoids a slot update on every pass.
    val state = key.updatedStateOf(value, previous)
    val unchanged = state.equals(previous)
    if (!unchanged) {
        composer.updateRememberedValue(state)
    }
    val inserting = composer.inserting
    val invalid: Boolean
    if (inserting) {
        // While inserting, an existing entry is kept when the value is not allowed to override it.
        // Marking providers dirty makes later reads see the new map.
        if (value.canOverride || !locals.containsKey(key)) {
            locals = locals.putValue(key, state)
        }
        composer.providersDirty = true
        invalid = false
    } else {
        val reader = composer.reader
        val parent = reader.parent
        val stored = reader.groupAux(reader.groups, parent) as LocalsMap
        // The stored map is reused when skipping with an unchanged value, or when a
        // non-overridable key is already present. The inner test reduces to `!providersInvalid`,
        // so an invalid outer provider still keeps the freshly read map.
        if (composer.isSkipping() && unchanged || !value.canOverride && locals.containsKey(key)) {
            if (unchanged && !composer.providersInvalid || !composer.providersInvalid) {
                locals = stored
            }
        } else {
            locals = locals.putValue(key, state)
        }
        // Invalid means descendants must be told: either the composer is reusing nodes, or the map
        // identity differs from the stored one.
        invalid = composer.reusing || stored !== locals
    }
    if (invalid && !composer.inserting) {
        composer.recordProviderUpdate(locals)
    }
    // The previous invalid flag is pushed here and popped after the content, so nested providers
    // can set their own flag without losing the enclosing one.
    providerStack.push(if (composer.providersInvalid) 1 else 0)
    composer.providersInvalid = invalid
    composer.currentProviders = locals
    composer.startGroupWithData(202, GroupKeys.PROVIDER_VALUES, 0, locals)
    // Shifts the caller's bits for `content` (parameter 1, bits 4-6) down into the parameter-0
    // slot. For example, 0x20 becomes 0x4.
    content.render(composer, (changed shr 3) and 0xe)
    composer.endGroup(false)
    composer.endGroup(false)
    composer.providersInvalid = providerStack.pop() != 0
    composer.currentProviders = null
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ProviderRestart(value, content, changed, 1.toByte())
    }
}

/**
 * Multi-value form of `ProvideValue`. The merged values are kept in slot 1 of the provider group
 * and the resulting providers map in slot 0, so an unchanged set can be skipped wholesale.
 */
fun ProvideMultiple(values: Array<ProvidedValue>, content: ComposableContent, composer: Composer, changed: Int) {
    composer.startRestartGroup(415205898)
    val providerStack = composer.providerStack
    val locals = composer.currentCompositionLocalMap()
    composer.startGroup(201, GroupKeys.PROVIDER)
    val providers: LocalsMap
    val invalid: Boolean
    if (composer.inserting) {
        providers = composer.updateProviderMap(locals, LocalsMap.mergeProvidedValues(values, locals, LocalsMap.EMPTY))
        composer.providersDirty = true
        invalid = false
    } else {
        val reader = composer.reader
        val storedProviders = reader.groupGet(reader.parent, 0) as LocalsMap
        val valuesReader = composer.reader
        val storedValues = valuesReader.groupGet(valuesReader.parent, 1) as LocalsMap
        val merged = LocalsMap.mergeProvidedValues(values, locals, storedValues)
        // When the merged values equal the stored ones and nothing forces work, the whole group is
        // skipped. Its node count is added so the parent's node bookkeeping stays correct.
        if (composer.isSkipping() && !composer.reusing && storedValues.equals(merged)) {
            val count = composer.groupNodeCount
            composer.groupNodeCount = composer.reader.skipGroup() + count
            providers = storedProviders
            invalid = false
        } else {
            providers = composer.updateProviderMap(locals, merged)
            // Compares by equality rather than identity, so a rebuilt but equal map does not
            // invalidate descendants unless the composer is reusing.
            invalid = composer.reusing || !ObjectUtils.areEqual(providers, storedProviders)
        }
    }
    if (invalid && !composer.inserting) {
        composer.recordProviderUpdate(providers)
    }
    providerStack.push(if (composer.providersInvalid) 1 else 0)
    composer.providersInvalid = invalid
    composer.currentProviders = providers
    composer.startGroupWithData(202, GroupKeys.PROVIDER_VALUES, 0, providers)
    content.render(composer, (changed shr 3) and 0xe)
    composer.endGroup(false)
    composer.endGroup(false)
    composer.providersInvalid = providerStack.pop() != 0
    composer.currentProviders = null
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ProviderRestart(values, content, changed, 2.toByte())
    }
}

// Packs a float into the high 32 bits and two flags into the low bits
fun packValueWithFlags(value: Float, first: Boolean, second: Boolean): Long {
    // Flags occupy bits 0 and 1 and the float's raw bits the high half. For example, 1.0f with
    // first=true and second=false gives 0x3F80000000000001.
    return (((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL) or (value.toRawBits().toLong() shl 32)
}

fun Divider(composer: Composer, changed: Int) {
    composer.startRestartGroup(1750588502)
    // With no tracked parameters, the body runs whenever bit 0 is set or the caller passed any
    // nonzero bits.
    if (composer.shouldExecute(changed and 1, changed != 0)) {
        // Draws a 1-unit-high, full-width line in the surface-variant colour.
        val line = Modifiers.height(Modifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 1.0f)
        Boxes.box(Modifiers.background(Palette.SURFACE_VARIANT, line), composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = DividerRestart(changed)
    }
}

// Packs two floats into one long, the first in the high 32 bits
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // Masking the second value is required: a negative float such as -1.0f has raw bits
    // 0xBF800000, which sign-extend to 0xFFFFFFFFBF800000 and would overwrite the high half
    // without the mask.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Fills the available space with a box whose content lambda lays out `content` with the given
 * modifier, arrangement and alignment. Bits 2 and 4 of `defaults` select the default alignment and
 * arrangement.
 */
fun ScaffoldContainer(modifier: Modifier, alignment: HorizontalAlignment, arrangement: VerticalArrangement?, content: ComposableContent, composer: Composer, changed: Int, defaults: Int) {
    var currentAlignment = alignment
    var currentArrangement = arrangement
    composer.startRestartGroup(-1013952357)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val alignmentDefault = defaults and 2
    if (alignmentDefault != 0) {
        // A defaulted parameter gets 0x30 in its slot (both low bits set), which sets bit 4 so
        // that parameter never stops the skip test.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(currentAlignment)) 32 else 16)
    }
    val arrangementDefault = defaults and 4
    if (arrangementDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(currentArrangement)) 256 else 128)
    }
    // 0x493 selects bit 0 plus the low bit of each of the four parameter slots. 1170 is all four
    // low bits set, meaning every parameter reported "same".
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        if (alignmentDefault != 0) {
            currentAlignment = Alignments.Start
        }
        if (arrangementDefault != 0) {
            currentArrangement = Arrangements.top
        }
        Modifiers.box(Modifiers.fillMaxSize, null, ComposableLambdas.composableLambda(-1048759311, ScaffoldContent(modifier, currentArrangement, currentAlignment, content), composer), composer, 3078, 6)
    } else {
        composer.skipToGroupEnd()
    }
    // The restart block receives the resolved values together with the original `defaults`, so a
    // replay applies the same default rules again.
    val resolvedAlignment = currentAlignment
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ScaffoldRestart(modifier, resolvedAlignment, currentArrangement, content, changed, defaults)
    }
}

/**
 * Draws a switch track and a circular knob that slides by an animated start padding. A 48-wide
 * track minus 3 units of padding on each side leaves 42, which the 22-unit knob fills exactly at
 * offset 20 (20 + 22 = 42). Track height 28 minus 6 also equals the knob size.
 */
fun Knob(checked: Boolean, color: Long, composer: Composer, changed: Int) {
    composer.startRestartGroup(-891493928)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(checked)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(color)) 32 else 16)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val target = if (checked) 20.0f else 0.0f
        val converter = Animations.DP_CONVERTER
        // The target switches between 0 and 20 units, and the animation interpolates between them
        // whenever `checked` flips.
        val offset = Animations.animateValue(Dp(target), Animations.DEFAULT_SPEC, converter, null, "knob", composer, 24576, 8)
        val track = Modifiers.clip(Modifiers.height(Modifiers.width(48.0f), 28.0f), Shapes.RoundedCornerShape(14.0f))
        val padded = Modifiers.padding(Modifiers.background(if (checked) color else Palette.TRACK_OFF, track), 3.0f)
        val policy = Boxes.boxMeasurePolicy(Alignments.Center, false)
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val locals = composer.currentCompositionLocalMap()
        val materialized = Modifiers.materialize(composer, padded)
        val factory = LayoutNode.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, LayoutNode.setMeasurePolicy, policy)
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
        Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
        Updater.apply(composer, LayoutNode.applyOnDeactivated)
        Updater.set(composer, LayoutNode.setModifier, materialized)
        // Reading the animated value here makes this scope re-read on every animation frame.
        val knobOffset = (offset.getValue() as Dp).value
        val knob = Modifiers.clip(Modifiers.size(Modifiers.paddingSides(EmptyModifier.INSTANCE, knobOffset, 0.0f, 0.0f, 14), 22.0f), Shapes.CircleShape)
        Boxes.box(Modifiers.background(if (checked) Palette.ON_ACCENT else Palette.KNOB_OFF, knob), composer, 0)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = KnobRestart(changed, color, checked)
    }
}

/**
 * Emits a 56-high, full-width rounded button with centred-start text. When `enabled` is false,
 * both the background and text colours switch to muted palette entries and the click is disabled.
 * Bit 2 of `defaults` makes `enabled` default to true.
 */
fun PrimaryButton(text: String, enabled: Boolean, onClick: Lambda0, composer: Composer, changed: Int, defaults: Int) {
    var isEnabled = enabled
    composer.startRestartGroup(-310642106)
    val textDirty: Int
    if ((changed and 6) == 0) {
        textDirty = changed or (if (composer.changed(text)) 4 else 2)
    } else {
        textDirty = changed
    }
    val enabledDefault = defaults and 2
    val enabledDirty: Int
    if (enabledDefault != 0) {
        enabledDirty = textDirty or 0x30
    } else {
        enabledDirty = textDirty or (if (composer.changed(isEnabled)) 32 else 16)
    }
    val dirty = enabledDirty or (if (composer.changedInstance(onClick)) 256 else 128)
    // 0x93 checks bit 0 and the low bits of three parameter slots. 146 is those three low bits
    // set, so the body is skipped only when text, enabled and onClick are all unchanged.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        if (enabledDefault != 0) {
            isEnabled = true
        }
        val clipped = Modifiers.clip(Modifiers.height(Modifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 56.0f), Shapes.RoundedCornerShape(18.0f))
        val clickable = Modifiers.clickable(Modifiers.background(if (isEnabled) Palette.ACCENT else Palette.SURFACE_VARIANT, clipped), isEnabled, null, RoleValue(0), onClick, 10)
        val policy = Boxes.boxMeasurePolicy(Alignments.CenterStart, false)
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val locals = composer.currentCompositionLocalMap()
        val materialized = Modifiers.materialize(composer, clickable)
        val factory = LayoutNode.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, LayoutNode.setMeasurePolicy, policy)
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
        Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
        Updater.apply(composer, LayoutNode.applyOnDeactivated)
        Updater.set(composer, LayoutNode.setModifier, materialized)
        // Forwards only the text parameter's change bits (0xe) to the text call, because the text
        // is that call's first parameter.
        Texts.text(text, null, if (isEnabled) Palette.ON_ACCENT else Palette.TEXT_SECONDARY, Units.sp(18), FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x186000, 0, 262058)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = PrimaryButtonRestart(text, isEnabled, onClick, changed, defaults)
    }
}

/**
 * Thin wrapper that re-packs its change bits and delegates to `SectionContent`, which takes an
 * extra middle parameter.
 */
fun Section(modifier: Modifier, content: ComposableContent, composer: Composer, changed: Int) {
    composer.startRestartGroup(2064964257)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // Moves the `content` bits from slot 1 (bits 4-6) to slot 2 (bits 7-9) by shifting left 3,
        // keeps the modifier bits, and marks the middle slot with 0x30. For example, dirty 0x22
        // becomes 0x100 | 0x2 | 0x30 = 0x132.
        SectionContent(modifier, content, composer, ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0x30))
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SectionRestart(modifier, content, changed, 0.toByte())
    }
}

/**
 * Remembers a nullable state and a dismiss action that clears it, creates a text-toolbar
 * controller around that action, and provides the controller to `content` through a composition
 * local. The content lambda also receives the state.
 */
fun SectionContent(modifier: Modifier, content: ComposableContent, composer: Composer, changed: Int) {
    composer.startRestartGroup(771959668)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // The middle slot always compares a null instance, so it only ever reports "same" unless
        // the caller's bits say otherwise.
        dirty = dirty or (if (composer.changedInstance(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // Both remembered values are created once per slot and never rebuilt, so the dismiss
        // action always refers to the same state object.
        var remembered = composer.rememberedValue()
        val empty = Slots.EMPTY
        if (remembered === empty) {
            val policy = Alignments.STATE_POLICY
            val state = MutableStateImpl(null, policy)
            composer.updateRememberedValue(state)
            remembered = state
        }
        val stateRef = remembered as MutableState
        var rememberedDismiss = composer.rememberedValue()
        if (rememberedDismiss === empty) {
            rememberedDismiss = DismissAction(stateRef, 0.toByte())
            composer.updateRememberedValue(rememberedDismiss)
        }
        val controller = rememberTextToolbar(rememberedDismiss as Lambda0, composer, 0)
        ProvideValue(ViewControllerLocals.LOCAL.provides(controller), ComposableLambdas.composableLambda(-291176396, ComposeSlot(modifier, stateRef, content, 2.toByte()), composer), composer, 56)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SectionRestart(modifier, content, changed, 1.toByte())
    }
}

/**
 * Emits a full-width row with a weighted title, an optional value and, when clickable, a chevron.
 * Bit 4 of `defaults` forces `onClick` to null. Colours invert with clickability: a clickable row
 * shows the title in the primary colour and the value in the secondary colour, and a plain row
 * does the reverse.
 */
fun TitledRow(title: String, value: String?, onClick: Lambda0?, composer: Composer, changed: Int, defaults: Int) {
    composer.startRestartGroup(1756059101)
    // The title's bits are not compared here and come only from the caller.
    val valueDirty = changed or (if (composer.changed(value)) 32 else 16)
    val clickDefault = defaults and 4
    val dirty: Int
    var action: Lambda0?
    if (clickDefault != 0) {
        dirty = valueDirty or 0x180
        action = onClick
    } else {
        action = onClick
        dirty = valueDirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        if (clickDefault != 0) {
            action = null
        }
        val fullWidth = Modifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f)
        // The click modifier is applied only when an action exists, so non-clickable rows have no
        // click handling or feedback.
        val padded = Modifiers.paddingSymmetric(if (action != null) Modifiers.clickable(fullWidth, false, null, null, action, 15) else fullWidth, 16.0f, 15.0f)
        val verticalAlignment = Alignments.CenterVertically
        val policy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48)
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val locals = composer.currentCompositionLocalMap()
        val materialized = Modifiers.materialize(composer, padded)
        val factory = LayoutNode.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, LayoutNode.setMeasurePolicy, policy)
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
        Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
        Updater.apply(composer, LayoutNode.applyOnDeactivated)
        Updater.set(composer, LayoutNode.setModifier, materialized)
        val titleColor = if (action != null) Palette.TEXT_PRIMARY else Palette.TEXT_SECONDARY
        val titleSize = Units.sp(15)
        Texts.text(title, WeightModifier(1.0f, true), titleColor, titleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262120)
        if (value != null) {
            // Distinct replace-group keys for "value present" and "value absent" keep the slot
            // layout consistent when `value` toggles between null and non-null.
            composer.startReplaceGroup(1982194606)
            // Shifts the value parameter's bits from slot 1 into slot 0 for the text call, in
            // which the value is the first argument.
            Texts.text(value, null, if (action != null) Palette.TEXT_SECONDARY else Palette.TEXT_PRIMARY, Units.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, ((dirty shr 3) and 0xe) or 0x6000, 0, 262122)
        } else {
            composer.startReplaceGroup(1318564641)
        }
        composer.endGroup(false)
        if (action != null) {
            composer.startReplaceGroup(1318596788)
            Units.spacer(composer, Modifiers.width(8.0f))
            Texts.text("›", null, Palette.CHEVRON, Units.sp(20), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122)
        } else {
            composer.startReplaceGroup(1318670785)
        }
        composer.endGroup(false)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = TitledRowRestart(title, value, action, changed, defaults, 0.toByte())
    }
}

/**
 * Emits a 52-high, full-width rounded clickable area with text in `color`. Bit 2 of `defaults`
 * makes the colour fall back to a palette entry.
 */
fun SecondaryButton(text: String, color: Long, onClick: Lambda0, composer: Composer, changed: Int, defaults: Int) {
    var textColor = color
    composer.startRestartGroup(542172701)
    val colorDirty: Int
    if ((defaults and 2) == 0 && composer.changed(textColor)) {
        colorDirty = 32
    } else {
        colorDirty = 16
    }
    var dirty = changed or colorDirty or (if (composer.changedInstance(onClick)) 256 else 128)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // The defaults block is skipped when this is a restart (bit 0 set) with valid defaults.
        // Otherwise a defaulted colour is assigned.
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
            if ((defaults and 2) != 0) {
                // Clearing bits 4-6 drops the colour's change state, so downstream calls compare
                // the colour themselves instead of trusting stale bits.
                dirty = dirty and 0x70.inv()
            }
        } else if ((defaults and 2) != 0) {
            textColor = Palette.KNOB_OFF
            dirty = dirty and 0x70.inv()
        }
        composer.endDefaults()
        val clickable = Modifiers.clickable(Modifiers.clip(Modifiers.height(Modifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 52.0f), Shapes.RoundedCornerShape(14.0f)), false, null, RoleValue(0), onClick, 11)
        val policy = Boxes.boxMeasurePolicy(Alignments.CenterStart, false)
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val locals = composer.currentCompositionLocalMap()
        val materialized = Modifiers.materialize(composer, clickable)
        val factory = LayoutNode.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, LayoutNode.setMeasurePolicy, policy)
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
        Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
        Updater.apply(composer, LayoutNode.applyOnDeactivated)
        Updater.set(composer, LayoutNode.setModifier, materialized)
        // Shifting left 3 moves the colour bits from slot 1 to slot 2, because the colour is the
        // third argument of the text call.
        Texts.text(text, null, textColor, Units.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0x6006 or ((dirty shl 3) and 0x380), 0, 262122)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SecondaryButtonRestart(text, textColor, onClick, changed, defaults)
    }
}

/**
 * Remembers a `SubcomposeState` for this position and delegates to the overload that takes an
 * explicit state.
 */
fun SubcomposeLayout(modifier: Modifier, measure: Lambda1, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1298353104)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(measure)) 32 else 16)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var remembered = composer.rememberedValue()
        if (remembered === Slots.EMPTY) {
            remembered = SubcomposeState(Alignments.SLOT_POLICY)
            composer.updateRememberedValue(remembered)
        }
        // The state occupies slot 0 of the overload, so the modifier and measure bits each move up
        // one slot. Shifting left 3 takes bits 1-6 to bits 4-9, which is what mask 0x3f0 keeps.
        SubcomposeLayout(remembered as SubcomposeState, modifier, measure, composer, (dirty shl 3) and 0x3f0)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SubcomposeLayoutRestart(modifier, measure, changed)
    }
}

/**
 * Emits a layout node driven by `state`: state, composition context and measure lambda are set on
 * the node before locals and modifier. When the composer is not skipping, a side effect built
 * around the state runs after composition.
 */
fun SubcomposeLayout(state: SubcomposeState, modifier: Modifier, measure: Lambda1, composer: Composer, changed: Int) {
    composer.startRestartGroup(-511989831)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.changedInstance(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(measure)) 256 else 128)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val compositionContext = LayoutUtils.rememberCompositionContext(composer)
        val materialized = Modifiers.materialize(composer, modifier)
        val locals = composer.currentCompositionLocalMap()
        val factory = LayoutNode.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, state.stateSetter, state)
        Updater.set(composer, state.contextSetter, compositionContext)
        Updater.set(composer, state.measureSetter, measure)
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
        Updater.apply(composer, LayoutNode.applyOnDeactivated)
        Updater.set(composer, LayoutNode.setModifier, materialized)
        Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
        composer.endGroup(true)
        // The side effect is rebuilt only when the state instance changes. While skipping, an
        // empty replace group with another key keeps the group structure stable.
        if (!composer.isSkipping()) {
            composer.startReplaceGroup(-1259244916)
            val stateChanged = composer.changedInstance(state)
            var remembered = composer.rememberedValue()
            if (stateChanged || remembered === Slots.EMPTY) {
                remembered = StateEffect(state, 11.toByte())
                composer.updateRememberedValue(remembered)
            }
            Effects.sideEffect(remembered as Lambda0, composer)
        } else {
            composer.startReplaceGroup(-1266202711)
        }
        composer.endGroup(false)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SubcomposeLayoutStateRestart(state, modifier, measure, changed)
    }
}

/**
 * Emits a clickable switch row: a weighted column with title and subtitle, followed by a `Knob`.
 * Clicking anywhere in the row runs a remembered toggle action. Bit 8 of `defaults` defaults the
 * knob colour to the accent.
 */
fun SwitchRow(title: String, subtitle: String?, checked: Boolean, color: Long, onCheckedChange: Lambda1, composer: Composer, changed: Int, defaults: Int) {
    var knobColor = color
    composer.startRestartGroup(-1844024307)
    val titleDirty: Int
    if ((changed and 6) == 0) {
        titleDirty = changed or (if (composer.changed(title)) 4 else 2)
    } else {
        titleDirty = changed
    }
    var dirty = (if ((changed and 0x30) == 0) titleDirty or (if (composer.changed(subtitle)) 32 else 16) else titleDirty) or
        (if (composer.changed(checked)) 256 else 128) or
        (if ((defaults and 8) == 0 && composer.changed(knobColor)) 2048 else 1024) or
        (if (composer.changedInstance(onCheckedChange)) 16384 else 8192)
    // 0x2493 checks bit 0 and the low bits of five parameter slots. 9362 is all five set, meaning
    // every parameter is unchanged.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
            if ((defaults and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else if ((defaults and 8) != 0) {
            knobColor = Palette.ACCENT
            dirty = dirty and 0x1c00.inv()
        }
        composer.endDefaults()
        val fullWidth = Modifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f)
        val role = RoleValue(2)
        // The toggle action is rebuilt when `onCheckedChange` is different (slot 4 equals 16384)
        // or `checked` is different (slot 2 equals 256), so it always captures the current value.
        val actionChanged = (if ((0xe000 and dirty) == 16384) 1 else 0) or (if ((dirty and 0x380) == 256) 1 else 0)
        var remembered = composer.rememberedValue()
        if (actionChanged != 0 || remembered === Slots.EMPTY) {
            remembered = ToggleAction(onCheckedChange, checked, 1.toByte())
            composer.updateRememberedValue(remembered)
        }
        val padded = Modifiers.paddingSymmetric(Modifiers.clickable(fullWidth, false, null, role, remembered as Lambda0, 11), 16.0f, 14.0f)
        val verticalAlignment = Alignments.CenterVertically
        val rowPolicy = RowPolicies.rowMeasurePolicy(SpacedArrangement(14.0f, true, SpacingAlignment(1.toByte())), verticalAlignment, composer, 54)
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val locals = composer.currentCompositionLocalMap()
        val materialized = Modifiers.materialize(composer, padded)
        val factory = LayoutNode.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = LayoutNode.setMeasurePolicy
        Updater.set(composer, setMeasurePolicy, rowPolicy)
        val setLocals = LayoutNode.setCompositionLocalMap
        Updater.set(composer, setLocals, locals)
        val setKeyHash = LayoutNode.setCompositeKeyHash
        Updater.setKeyHash(composer, hashCode, setKeyHash)
        val applyDeferred = LayoutNode.applyOnDeactivated
        Updater.apply(composer, applyDeferred)
        val setModifier = LayoutNode.setModifier
        Updater.set(composer, setModifier, materialized)
        val weight = WeightModifier(1.0f, true)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0)
        val columnHash = java.lang.Long.hashCode(composer.compoundKeyHash)
        val columnLocals = composer.currentCompositionLocalMap()
        val columnModifier = Modifiers.materialize(composer, weight)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, setMeasurePolicy, columnPolicy)
        Updater.set(composer, setLocals, columnLocals)
        // The nested column reuses the node factory and setters of the row. Its key hash and the
        // deferred apply are set in one call.
        Updater.setKeyHashAndApply(columnHash, composer, setKeyHash, composer, applyDeferred)
        Updater.set(composer, setModifier, columnModifier)
        Texts.text(title, null, Palette.TEXT_PRIMARY, Units.sp(15), FontWeight.Medium, null, 0L, null, 0L, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x186000, 0, 262058)
        composer.startReplaceGroup(92004999)
        // Shifting right 3 moves the subtitle's bits from slot 1 into slot 0 for the text call.
        Texts.text(subtitle, null, Palette.TEXT_SECONDARY, Units.spOf(12.5), null, null, 0L, null, Units.sp(17), 0, false, 0, 0, null, composer, ((dirty shr 3) and 0xe) or 0x6000, 48, 260074)
        composer.endGroup(false)
        composer.endGroup(true)
        // Shifting right 6 moves `checked` (bits 7-9) to slot 0 and the colour (bits 10-12) to
        // slot 1, the order `Knob` expects. Mask 0x7e keeps bits 1-6.
        Knob(checked, knobColor, composer, (dirty shr 6) and 0x7e)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SwitchRowRestart(title, subtitle, checked, knobColor, onCheckedChange, changed, defaults)
    }
}

/**
 * Shows `text` as a large, extra-bold title with slightly tightened letter spacing. `(changed and
 * 3) != 2` is false only when bit 0 is clear and the text reported "same".
 */
fun PageTitle(text: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(280587076)
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
        Texts.text(text, null, Palette.TEXT_PRIMARY, Units.sp(26), FontWeight.ExtraBold, null, Units.spOf(-0.4), null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 261802)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = PageTitleRestart(text, changed, 0.toByte())
    }
}

/**
 * Emits a clickable, padded knob with the switch role. The click runs a toggle action capturing
 * `checked` and `onCheckedChange`. When disabled, the knob uses the off-track colour and clicks
 * are disabled.
 */
fun Switch(checked: Boolean, color: Long, enabled: Boolean, onCheckedChange: Lambda1, composer: Composer, changed: Int) {
    composer.startRestartGroup(-795938063)
    // Unlike the other composables, every parameter is compared here regardless of the caller's
    // bits.
    val dirty = changed or (if (composer.changed(checked)) 4 else 2) or (if (composer.changed(color)) 32 else 16) or (if (composer.changed(enabled)) 256 else 128) or (if (composer.changedInstance(onCheckedChange)) 2048 else 1024)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val shape = Shapes.RoundedCornerShape(18.0f)
        val clipped = Modifiers.clip(EmptyModifier.INSTANCE, shape)
        val role = RoleValue(2)
        val checkedFlag = dirty and 0xe
        // The action is replaced when `checked` is different (slot 0 equals 4) or the callback is
        // different (slot 3 equals 2048).
        val actionChanged = (if (checkedFlag == 4) 1 else 0) or (if ((dirty and 0x1c00) == 2048) 1 else 0)
        var remembered = composer.rememberedValue()
        if (actionChanged != 0 || remembered === Slots.EMPTY) {
            remembered = ToggleAction(onCheckedChange, checked, 0.toByte())
            composer.updateRememberedValue(remembered)
        }
        val padded = Modifiers.padding(Modifiers.clickable(clipped, enabled, null, role, remembered as Lambda0, 10), 8.0f)
        val policy = Boxes.boxMeasurePolicy(Alignments.Center, false)
        val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
        val locals = composer.currentCompositionLocalMap()
        val materialized = Modifiers.materialize(composer, padded)
        val factory = LayoutNode.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, LayoutNode.setMeasurePolicy, policy)
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
        Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
        Updater.apply(composer, LayoutNode.applyOnDeactivated)
        Updater.set(composer, LayoutNode.setModifier, materialized)
        // Only the `checked` bits are forwarded. The colour slot is left at zero, so `Knob`
        // compares the colour itself, which matters because the colour depends on `enabled`.
        Knob(checked, if (enabled) color else Palette.TRACK_OFF, composer, checkedFlag)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = SwitchRestart(checked, color, enabled, onCheckedChange, changed)
    }
}

/**
 * Renders one content lambda in one of two layouts. A mandatory update fills the screen on an
 * opaque background with a centred padded column. Otherwise a tinted full-screen scrim holds a
 * bottom-aligned, scrollable sheet with rounded top corners.
 */
fun UpdateSheet(state: DownloadState, viewModel: VpnViewModel, composer: Composer, changed: Int) {
    val fillSize = Modifiers.fillMaxSize
    val centerHorizontally = Alignments.CenterHorizontally
    composer.startRestartGroup(537107983)
    var dirty: Int
    if ((changed and 6) == 0) {
        // Bit 3 of `changed` selects instance comparison for `state` instead of equality. Bit 6
        // does the same for `viewModel` below.
        dirty = changed or (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 32 else 16)
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val updateInfo = state.info
        // The content is created once per pass and rendered by whichever branch runs, so both
        // layouts show the same body.
        val body = ComposableLambdas.composableLambda(-1700822869, ComposeSlot(updateInfo, state, viewModel), composer)
        val mandatory = updateInfo.mandatory
        val base = EmptyModifier.INSTANCE
        if (mandatory) {
            composer.startReplaceGroup(-2062473577)
            val background = Modifiers.windowInsetsPadding(Modifiers.windowInsetsPadding(Modifiers.background(Palette.ON_ACCENT, fillSize), InsetsModifier(12.toByte())), InsetsModifier(11.toByte()))
            val policy = Boxes.boxMeasurePolicy(Alignments.Center, false)
            val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
            val locals = composer.currentCompositionLocalMap()
            val materialized = Modifiers.materialize(composer, background)
            val factory = LayoutNode.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, LayoutNode.setMeasurePolicy, policy)
            Updater.set(composer, LayoutNode.setCompositionLocalMap, locals)
            Updater.setKeyHash(composer, hashCode, LayoutNode.setCompositeKeyHash)
            Updater.apply(composer, LayoutNode.applyOnDeactivated)
            Updater.set(composer, LayoutNode.setModifier, materialized)
            ScaffoldContainer(Modifiers.padding(base, 24.0f), centerHorizontally, SpacedArrangement(14.0f, false, SpacingAlignment(0.toByte())), ComposableLambdas.composableLambda(30233945, WrappedContent(body, 9.toByte()), composer), composer, 3510, 0)
            composer.endGroup(true)
            // Closes the box node and then the replace group opened for the mandatory branch.
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-2062115465)
            val scrim = Modifiers.windowInsetsPadding(Modifiers.background(ColorUtils.color(2349140241L), fillSize), InsetsModifier(12.toByte()))
            val policy = Boxes.boxMeasurePolicy(Alignments.BottomCenter, false)
            val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
            val locals = composer.currentCompositionLocalMap()
            val materialized = Modifiers.materialize(composer, scrim)
            val factory = LayoutNode.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = LayoutNode.setMeasurePolicy
            Updater.set(composer, setMeasurePolicy, policy)
            val setLocals = LayoutNode.setCompositionLocalMap
            Updater.set(composer, setLocals, locals)
            val setKeyHash = LayoutNode.setCompositeKeyHash
            Updater.setKeyHash(composer, hashCode, setKeyHash)
            val applyDeferred = LayoutNode.applyOnDeactivated
            Updater.apply(composer, applyDeferred)
            val setModifier = LayoutNode.setModifier
            Updater.set(composer, setModifier, materialized)
            // The sheet starts 48 units below the top and rounds only its two top corners by 28.
            // The scroll and padding are applied inside the clip, so content scrolls within the
            // rounded shape.
            val topPadded = Modifiers.paddingSides(Modifiers.fillMaxWidth(base, 1.0f), 0.0f, 48.0f, 0.0f, 13)
            val sheet = Modifiers.clip(topPadded, RoundedShape(CornerSize(28.0f), CornerSize(28.0f), CornerSize(0.0f), CornerSize(0.0f)))
            val sheetContent = Modifiers.padding(Modifiers.windowInsetsPadding(LayoutUtils.verticalScroll(Modifiers.background(Palette.SURFACE, sheet), LayoutUtils.rememberScrollState(composer)), InsetsModifier(11.toByte())), 24.0f)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(SpacedArrangement(14.0f, true, SpacingAlignment(1.toByte())), centerHorizontally, composer, 54)
            val columnHash = java.lang.Long.hashCode(composer.compoundKeyHash)
            val columnLocals = composer.currentCompositionLocalMap()
            val columnModifier = Modifiers.materialize(composer, sheetContent)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy)
            Updater.set(composer, setLocals, columnLocals)
            Updater.setKeyHashAndApply(columnHash, composer, setKeyHash, composer, applyDeferred)
            Updater.set(composer, setModifier, columnModifier)
            Units.spacer(composer, Modifiers.height(base, 2.0f))
            body.render(composer, 6)
            // Closes, in order, the column node, the scrim box node and the non-mandatory replace
            // group.
            composer.endGroup(true)
            composer.endGroup(true)
            composer.endGroup(false)
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ProviderRestart(3.toByte(), changed, state, viewModel)
    }
}

// Lets an edge effect absorb a fling when the fling would not travel past the current stretch
fun absorbFling(effect: EdgeEffect, velocity: Float, distanceScale: Float, density: ScreenDensity): Float {
    val physicalCoefficient = (density.density() * 386.0878f * 160.0f * 0.84f).toDouble()
    val scaledVelocity = (Math.abs(velocity) * 0.35f).toDouble()
    val frictionCoefficient = FlingConstants.FRICTION * physicalCoefficient
    val log = Math.log(scaledVelocity / frictionCoefficient)
    val distance = (Math.exp(FlingConstants.DECELERATION_RATE / FlingConstants.DECELERATION_DIVISOR * log) * frictionCoefficient).toFloat()
    val sdk = Build.VERSION.SDK_INT
    // From Android S onward the threshold is the effect's current stretch distance times
    // `distanceScale`. Earlier releases use a threshold of zero.
    if (distance <= (if (sdk >= Build.VERSION_CODES.S) EdgeEffects.distance(effect) else 0.0f) * distanceScale) {
        val absorbed = MiscUtils.roundToInt(velocity)
        if (sdk >= Build.VERSION_CODES.S) {
            effect.onAbsorb(absorbed)
            return velocity
        }
        // Before S the velocity is reported as consumed even when the effect is still running, but
        // `onAbsorb` is called only on a finished effect.
        if (effect.isFinished) {
            effect.onAbsorb(absorbed)
        }
        return velocity
    }
    return 0.0f
}

/**
 * Turns Z reordering on or off for subsequent drawing on `canvas`. From Q the public API is used.
 * Earlier releases call cached barrier methods found by reflection.
 */
fun setZOrder(canvas: Canvas, enabled: Boolean) {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= Build.VERSION_CODES.Q) {
        if (enabled) {
            canvas.enableZ()
            return
        }
        canvas.disableZ()
        return
    }
    if (!reflectionInitialized) {
        try {
            // On P the lookup goes through a reflective call to `getDeclaredMethod` itself, while
            // older releases call it directly.
            if (sdk == Build.VERSION_CODES.P) {
                // The barrier methods are hidden, so they are looked up through getDeclaredMethod itself
                val getDeclaredMethod = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, arrayOf<Class<*>>().javaClass)
                reorderBarrierMethod = getDeclaredMethod.invoke(Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()) as Method?
                inorderBarrierMethod = getDeclaredMethod.invoke(Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()) as Method?
            } else {
                reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
            }
            val reorder = reorderBarrierMethod
            if (reorder != null) {
                reorder.isAccessible = true
            }
            val inorder = inorderBarrierMethod
            if (inorder != null) {
                inorder.isAccessible = true
            }
        } catch (ignored: IllegalAccessException) {
        } catch (ignored: InvocationTargetException) {
        } catch (ignored: NoSuchMethodException) {
        }
        // Set even when a lookup threw, so later calls skip the lookup and simply find null
        // handles.
        reflectionInitialized = true
    }
    // A failing invocation is ignored and leaves the canvas unchanged.
    try {
        if (enabled) {
            val reorder = reorderBarrierMethod
            if (reorder != null) {
                reorder.invoke(canvas)
            }
        }
        if (!enabled) {
            val inorder = inorderBarrierMethod
            if (inorder != null) {
                inorder.invoke(canvas)
            }
        }
    } catch (ignored: IllegalAccessException) {
    } catch (ignored: InvocationTargetException) {
    }
}

fun areLongsEqual(first: Long, second: Long): Boolean {
    return first == second
}

// Hand-written continuation for finding the first flow element accepted by the predicate
fun findFirstMatchingImpl(flow: FlowSource, predicate: Lambda1, continuation: TaskContinuation): Any? {
    val frame: FirstMatchContinuation
    // A set sign bit on the label marks a frame being resumed. Subtracting `Int.MIN_VALUE` clears
    // it before the state is read.
    if (continuation is FirstMatchContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
        frame = continuation
        frame.label = frame.label - Int.MIN_VALUE
    } else {
        frame = FirstMatchContinuation(continuation)
    }
    val result = frame.result
    val label = frame.label
    val marker = nullSymbol
    val ref: ValueRef
    val collector: FirstMatchCollector
    var aborted: FlowAbortedException? = null
    if (label == 0) {
        ResultUtils.throwOnFailure(result)
        ref = ValueRef()
        ref.value = marker
        collector = FirstMatchCollector(predicate, ref)
        try {
            // The holder and collector are saved in the frame before `collect`, because a
            // suspended collect resumes into the label-1 branch, which reads them back.
            frame.valueRef = ref
            frame.collector = collector
            frame.label = 1
            val outcome = flow.collect(collector, frame)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        } catch (e: FlowAbortedException) {
            aborted = e
        }
    } else {
        if (label != 1) {
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        collector = frame.collector
        ref = frame.valueRef
        try {
            ResultUtils.throwOnFailure(result)
        } catch (e: FlowAbortedException) {
            aborted = e
        }
    }
    if (aborted != null) {
        // An abort owned by this collector means collection was stopped on purpose and is treated
        // as normal completion. Aborts from other collectors propagate.
        if (aborted.owner !== collector) {
            throw aborted
        }
        val context = frame.context
        // After an early stop, a cancelled coroutine still surfaces its cancellation here instead
        // of returning a value.
        RuntimeUtils.ensureActive(context)
    }
    val value = ref.value
    if (value === marker) {
        throw NoSuchElementException("Expected at least one element matching the predicate")
    }
    return value
}

/**
 * Formats a byte count: from 2^30 bytes upward it shows one decimal in binary gigabytes, passed
 * through `trimNumber`. Below that it shows whole binary megabytes. For example, 524288000 bytes
 * gives "500 МБ". `String.format` uses the default locale, so the decimal separator can be a
 * comma.
 */
fun formatSize(bytes: Long): String {
    val size = bytes.toDouble()
    if (bytes >= 1073741824L) {
        return StringUtils.trimNumber(String.format("%.1f ГБ", size / 1.073741824E9))
    }
    return String.format("%.0f МБ", size / 1.048576E6)
}

/**
 * Maps a weight and style to a `Typeface` constant: weights at or above semi-bold count as bold,
 * and style 1 counts as italic.
 */
fun getTypefaceStyle(weight: FontWeight, style: Int): Int {
    val threshold = FontWeight.SemiBold
    val bold = LayoutUtils.compare(weight.weight, threshold.weight) >= 0
    val italic = style == 1
    if (italic && bold) {
        return Typeface.BOLD_ITALIC
    }
    if (bold) {
        return Typeface.BOLD
    }
    if (italic) {
        return Typeface.ITALIC
    }
    return Typeface.NORMAL
}

/**
 * Fetches the holder of saved-state handles from the owner's model store under a fixed key. When
 * the owner supplies default extras they are passed to the provider, otherwise empty extras are
 * used.
 */
fun getSavedStateHandles(owner: StoreOwner): SavedStateHandlesHolder {
    val factory = HandlesFactory()
    val extras: ExtrasBundle = if (owner is DefaultFactoryOwner) (owner as ComponentHost).defaultExtras() else EmptyExtras.INSTANCE
    val store = (owner as ComponentHost).modelStore()
    return ModelProvider(store, factory, extras).get(SavedStateHandlesHolder::class, "androidx.lifecycle.internal.SavedStateHandlesVM") as SavedStateHandlesHolder
}

/**
 * Adds a graphics layer with a centre transform origin and the default shadow colours. Mask bit 4
 * resets alpha to 1, and mask bit 0x800 replaces the shape with a rectangle.
 */
fun withColorDefaults(modifier: Modifier, alpha: Float, shape: ShapeSpec, mask: Int): Modifier {
    val resolvedAlpha = if ((mask and 4) != 0) 1.0f else alpha
    val origin = TransformOrigins.CENTER
    val resolvedShape = if ((mask and 0x800) != 0) Shapes.RectangleShape else shape
    val shadowColor = ShadowDefaults.COLOR
    return modifier.then(LayerElement(resolvedAlpha, origin, resolvedShape, shadowColor, shadowColor))
}

/**
 * Checks that the point lies within the min and max width and height packed in `constraints`, with
 * both ends inclusive.
 */
fun isWithinBounds(x: Int, y: Int, constraints: Long): Boolean {
    return x <= ConstraintBits.maxWidth(constraints) && ConstraintBits.minWidth(constraints) <= x && y <= ConstraintBits.maxHeight(constraints) && ConstraintBits.minHeight(constraints) <= y
}

fun createPanel(state: PanelState, scope: PanelScope, padding: PanelPadding): Modifier {
    return PanelElement(state, scope, padding)
}

/**
 * Values of 100 or more are shown without decimals, smaller ones with one decimal passed through
 * `trimNumber`. For example, 123.4 gives "123" and 12.34 gives "12.3" before trimming.
 */
fun formatCompact(value: Double): String {
    if (value >= 100.0) {
        return String.format("%.0f", value)
    }
    return StringUtils.trimNumber(String.format("%.1f", value))
}

@Suppress("UNCHECKED_CAST")
fun minOf(value: Dp, other: Comparable<*>): Comparable<*> {
    // A tie returns `value`, so equal inputs give the first argument.
    if ((value as Comparable<Any?>).compareTo(other) <= 0) {
        return value
    }
    return other
}

/**
 * Remembers a controller for the current view and disposes it through a disposable effect keyed on
 * that controller. `onDismiss` is captured only when the controller is created, that is, on first
 * use or when the view changes.
 */
fun rememberTextToolbar(onDismiss: Lambda0, composer: Composer, changed: Int): ViewController {
    val view = composer.consume(CompositionLocals.LOCAL_VIEW) as View
    val viewChanged = composer.changed(view)
    var remembered = composer.rememberedValue()
    val empty = Slots.EMPTY
    if (viewChanged || remembered === empty) {
        remembered = ViewController(view, null, onDismiss)
        composer.updateRememberedValue(remembered)
    }
    val controller = remembered as ViewController
    val controllerChanged = composer.changedInstance(controller)
    var rememberedDisposer = composer.rememberedValue()
    if (controllerChanged || rememberedDisposer === empty) {
        rememberedDisposer = ViewControllerDisposer(controller, 3.toByte())
        composer.updateRememberedValue(rememberedDisposer)
    }
    Effects.disposableEffect(controller, rememberedDisposer as Lambda2, composer)
    return controller
}

/**
 * Replaces `target` with the product `other × target`, both 4x4 and row-major. All sixteen
 * products are computed before any write, because `target` is both an input and the output, and an
 * early write would corrupt later products.
 */
fun multiplyMatrices(target: FloatArray, other: FloatArray) {
    val m00 = multiplyRowColumn(other, 0, target, 0)
    val m01 = multiplyRowColumn(other, 0, target, 1)
    val m02 = multiplyRowColumn(other, 0, target, 2)
    val m03 = multiplyRowColumn(other, 0, target, 3)
    val m10 = multiplyRowColumn(other, 1, target, 0)
    val m11 = multiplyRowColumn(other, 1, target, 1)
    val m12 = multiplyRowColumn(other, 1, target, 2)
    val m13 = multiplyRowColumn(other, 1, target, 3)
    val m20 = multiplyRowColumn(other, 2, target, 0)
    val m21 = multiplyRowColumn(other, 2, target, 1)
    val m22 = multiplyRowColumn(other, 2, target, 2)
    val m23 = multiplyRowColumn(other, 2, target, 3)
    val m30 = multiplyRowColumn(other, 3, target, 0)
    val m31 = multiplyRowColumn(other, 3, target, 1)
    val m32 = multiplyRowColumn(other, 3, target, 2)
    val m33 = multiplyRowColumn(other, 3, target, 3)
    target[0] = m00
    target[1] = m01
    target[2] = m02
    target[3] = m03
    target[4] = m10
    target[5] = m11
    target[6] = m12
    target[7] = m13
    target[8] = m20
    target[9] = m21
    target[10] = m22
    target[11] = m23
    target[12] = m30
    target[13] = m31
    target[14] = m32
    target[15] = m33
}

/** A traffic rate in bytes per second, in Mbit/s. */
fun formatBitrate(bytesPerSecond: Long): String {
    return formatCompact(bytesPerSecond * 8L / 1.0E6) + " Мбит/с"
}

/**
 * Builds a plain-text clip entry from styled text. Each span style becomes an annotation over its
 * range whose value is a Base64-encoded parcel of tagged fields; text without span styles is
 * copied as a plain string.
 */
fun toClipData(text: AnnotatedText): ClipEntry {
    var spanStyles: List<*>? = text.spanStyles
    val empty: List<*> = emptyList<Any?>()
    val styles: List<*> = if (spanStyles == null) empty else spanStyles
    var clipText: CharSequence = text.text
    if (!styles.isEmpty()) {
        val spannable = SpannableString(clipText)
        val encoder = ParcelEncoder()
        encoder.parcel = Parcel.obtain()
        if (spanStyles == null) {
            spanStyles = empty
        }
        val size = spanStyles.size
        for (index in 0 until size) {
            val range = spanStyles.get(index) as StyleRange
            val style = range.item as SpanStyleData
            val start = range.start
            val end = range.end
            // Each span gets a fresh parcel, so earlier spans' bytes do not leak into the next
            // encoding. The parcel obtained before the loop is recycled on the first pass.
            encoder.parcel.recycle()
            encoder.parcel = Parcel.obtain()
            val foreground = style.textForeground
            val background = style.background
            val letterSpacing = style.letterSpacing
            val fontSize = style.fontSize
            val foregroundColor = foreground.color()
            val unspecifiedColor = ColorValues.UNSPECIFIED
            // Each field is written only when it is set, as a tag byte from 1 to 12 followed by
            // its value. A reader therefore has to dispatch on the tag instead of expecting fixed
            // positions.
            if (!ColorOps.equal(foregroundColor, unspecifiedColor)) {
                encoder.writeByte(1.toByte())
                val colorValue = style.textForeground.color()
                encoder.parcel.writeLong(colorValue)
            }
            val unspecifiedUnit = TextUnits.UNSPECIFIED
            val fontSizeUnspecified = TextUnits.equal(fontSize, unspecifiedUnit)
            var synthesisCode = 2
            if (!fontSizeUnspecified) {
                encoder.writeByte(2.toByte())
                encoder.writeTextUnit(fontSize)
            }
            val fontWeight = style.fontWeight
            if (fontWeight != null) {
                encoder.writeByte(3.toByte())
                val weightValue = fontWeight.weight
                encoder.parcel.writeInt(weightValue)
            }
            val fontStyle = style.fontStyle
            if (fontStyle != null) {
                val styleValue = fontStyle.value
                encoder.writeByte(4.toByte())
                // Writes 1 only for style value 1, and 0 for every other value.
                encoder.writeByte(if (styleValue == 0 || styleValue != 1) 0.toByte() else 1.toByte())
            }
            val fontSynthesis = style.fontSynthesis
            if (fontSynthesis != null) {
                val synthesisValue = fontSynthesis.value
                encoder.writeByte(5.toByte())
                // Synthesis values are remapped: 0 to 0, 65535 to 1, 1 keeps the initial 2, 2 to
                // 3, and anything else to 0.
                if (synthesisValue != 0) {
                    if (synthesisValue == 65535) {
                        synthesisCode = 1
                    } else if (synthesisValue != 1) {
                        if (synthesisValue == 2) {
                            synthesisCode = 3
                        } else {
                            synthesisCode = 0
                        }
                    }
                } else {
                    synthesisCode = 0
                }
                encoder.writeByte(synthesisCode.toByte())
            }
            val featureSettings = style.fontFeatureSettings
            if (featureSettings != null) {
                encoder.writeByte(6.toByte())
                encoder.parcel.writeString(featureSettings)
            }
            if (!TextUnits.equal(letterSpacing, unspecifiedUnit)) {
                encoder.writeByte(7.toByte())
                encoder.writeTextUnit(letterSpacing)
            }
            val baselineShift = style.baselineShift
            if (baselineShift != null) {
                val multiplier = baselineShift.multiplier
                encoder.writeByte(8.toByte())
                encoder.writeFloat(multiplier)
            }
            val transform = style.textGeometricTransform
            if (transform != null) {
                encoder.writeByte(9.toByte())
                encoder.writeFloat(transform.scaleX)
                encoder.writeFloat(transform.skewX)
            }
            if (!ColorOps.equal(background, unspecifiedColor)) {
                encoder.writeByte(10.toByte())
                encoder.parcel.writeLong(background)
            }
            val decoration = style.textDecoration
            if (decoration != null) {
                encoder.writeByte(11.toByte())
                val mask = decoration.mask
                encoder.parcel.writeInt(mask)
            }
            val shadow = style.shadow
            if (shadow != null) {
                encoder.writeByte(12.toByte())
                val shadowColor = shadow.color
                encoder.parcel.writeLong(shadowColor)
                val offset = shadow.offset
                // The packed offset is split with x in the high 32 bits and y in the low 32 bits,
                // the same layout as `packFloats`.
                encoder.writeFloat(Float.fromBits((offset shr 32).toInt()))
                encoder.writeFloat(Float.fromBits((offset and 0xffffffffL).toInt()))
                encoder.writeFloat(shadow.blurRadius)
            }
            val encoded = Base64.encodeToString(encoder.parcel.marshall(), Base64.DEFAULT)
            spannable.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        clipText = spannable
    }
    val data = ClipData.newPlainText("plain text", clipText)
    return ClipEntry(data)
}

/**
 * Unpacks x from the high half and y from the low half. Equal radii print the circular form,
 * otherwise the elliptical form with both values.
 */
fun cornerRadiusToString(packed: Long): String {
    val xBits = (packed shr 32).toInt()
    val x = Float.fromBits(xBits)
    val yBits = (packed and 0xffffffffL).toInt()
    if (x == Float.fromBits(yBits)) {
        return "CornerRadius.circular(" + roundToString(Float.fromBits(xBits)) + ")"
    }
    return "CornerRadius.elliptical(" + roundToString(Float.fromBits(xBits)) + ", " + roundToString(Float.fromBits(yBits)) + ")"
}

/**
 * Rounds to one decimal place and returns it as a string. NaN and infinities are returned as their
 * names. Because `digits` is always 1, the integer branch below is never taken.
 */
fun roundToString(value: Float): String {
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        return if (value < 0.0f) "-Infinity" else "Infinity"
    }
    val digits = Math.max(1, 0)
    val scale = Math.pow(10.0, digits.toDouble()).toFloat()
    val scaled = value * scale
    val truncated = scaled.toInt()
    // Rounds half up on the scaled value: 2.35 becomes 23.5, which truncates to 23 with a fraction
    // of 0.5, so the result is 24 / 10 = 2.4. Truncation goes toward zero, so -2.36 becomes -23.6,
    // then -23, then -2.3.
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / scale
    if (digits > 0) {
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

/**
 * Looks for a content provider answering the emoji-font action that belongs to a system app. It
 * builds a font request from that provider's authority, package and signing certificates, and
 * returns null when no such provider exists or its package cannot be found.
 */
fun findEmojiFontProvider(context: Context): EmojiConfig? {
    // The helper used to read signatures differs between P and later versus earlier releases.
    val helper: CompatHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) CompatHelperP(17.toByte()) else CompatHelper(17.toByte())
    val packageManager = context.packageManager
    Objects.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    val iterator = packageManager.queryIntentContentProviders(intent, 0).iterator()
    var providerInfo: ProviderInfo? = null
    // Pick the first provider that belongs to a system app
    while (true) {
        if (!iterator.hasNext()) {
            providerInfo = null
            break
        }
        providerInfo = iterator.next().providerInfo
        // Entries without provider info are skipped. The loop ends either at the first system-app
        // provider or with null when the list runs out.
        if (providerInfo == null) {
            continue
        }
        val applicationInfo = providerInfo.applicationInfo
        if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            break
        }
    }
    var request: EmojiFontRequest?
    if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = helper.getSignatures(packageManager, packageName)
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            // All signature bytes go into one certificate set, wrapped in a single-element list.
            request = EmojiFontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates), null, null)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            request = null
        }
    } else {
        request = null
    }
    if (request != null) {
        return EmojiConfig(EmojiFontLoader(context, request))
    }
    return null
}

fun withEmptyModifier(modifier: Modifier): Modifier {
    return modifier.then(EmptyElement())
}

/**
 * Serialises a tunnel configuration to JSON. Every server becomes a tagged outbound; an automatic
 * group tests and picks among them; DNS and routing rules are added; and, when the "direct"
 * preference is on (default true), the profile's allowed IPs bypass the tunnel.
 */
fun buildSingboxConfig(profile: Subscription, settings: SettingsStore): String {
    val servers = profile.servers
    // Tags are collected first so the automatic group can list them. They must use the same "s"
    // prefix as the outbound tags built below, or the group would reference missing outbounds.
    val tags = ArrayList<Any?>(CollectionUtils.sizeOrDefault(servers))
    val size = servers.size
    var index = 0
    while (index < size) {
        val server = servers.get(index)
        index++
        tags.add("s" + server.tag)
    }
    val outbounds = JSONArray()
    val count = servers.size
    var position = 0
    while (position < count) {
        val entry = servers.get(position)
        position++
        val tls = JSONObject().put("enabled", true)
        var serverName = entry.sni
        val pin = entry.publicKeyPin
        if (serverName == null) {
            // A server without an SNI gets a fixed default server name.
            serverName = "www.bing.com"
        }
        val tlsConfig = tls.put("server_name", serverName)
        // With a public-key pin the certificate key is checked against it. Without one,
        // certificate verification is turned off.
        if (pin != null) {
            tlsConfig.put("certificate_public_key_sha256", JSONArray().put(pin))
        } else {
            tlsConfig.put("insecure", true)
        }
        val outbound = JSONObject().put("type", "hysteria2").put("tag", "s" + entry.tag)
            .put("server", entry.host).put("server_port", entry.port).put("password", entry.password).put("tls", tlsConfig)
        val portRange = entry.portRange
        if (portRange != null) {
            // A range written as "a-b" becomes "a:b". Port hopping then switches ports every 30
            // seconds.
            outbound.put("server_ports", JSONArray().put(portRange.replace("-", ":"))).put("hop_interval", "30s")
        }
        val obfsPassword = entry.obfsPassword
        if (obfsPassword != null) {
            outbound.put("obfs", JSONObject().put("type", "salamander").put("password", obfsPassword))
        }
        outbounds.put(outbound)
    }
    // The automatic group tests all server outbounds at a one-minute interval and keeps the
    // current choice unless another is faster by more than 80. With no servers its outbound list
    // is empty.
    outbounds.put(JSONObject().put("type", "urltest").put("tag", "auto").put("outbounds", JSONArray(tags))
        .put("url", "https://www.gstatic.com/generate_204").put("interval", "1m").put("tolerance", 80)
        .put("interrupt_exist_connections", false))
    outbounds.put(JSONObject().put("type", "direct").put("tag", "direct"))
    val directRoutes: Collection<*>
    if (settings.prefs.getBoolean("direct", true)) {
        directRoutes = profile.allowedIps
    } else {
        directRoutes = emptyList<Any?>()
    }
    // The tunnel uses a fixed /30 address, a 9000-byte MTU and strict automatic routing.
    val tun = JSONObject().put("type", "tun").put("tag", "tun")
        .put("address", JSONArray().put("172.19.0.1/30")).put("mtu", 9000).put("auto_route", true)
        .put("strict_route", true).put("stack", "gvisor")
    if (!directRoutes.isEmpty()) {
        tun.put("route_exclude_address", JSONArray(directRoutes))
    }
    val customDns = settings.dnsServer()
    // A blank custom DNS setting falls back to the profile's DNS server.
    val dnsServer = if (customDns.isBlank()) profile.dnsServer else customDns
    val dns = JSONObject()
        .put("servers",
            JSONArray()
                .put(JSONObject().put("type", "udp").put("tag", "remote").put("server", dnsServer)
                    .put("detour", "auto")).put(JSONObject().put("type", "local").put("tag", "local")))
        .put("final", "remote").put("strategy", "ipv4_only")
    // Rules apply in order: sniff traffic, hijack DNS, send private addresses direct, then send
    // the allowed IPs direct. Anything unmatched goes to the automatic group through `final`.
    val rules = JSONArray().put(JSONObject().put("action", "sniff"))
        .put(JSONObject().put("protocol", "dns").put("action", "hijack-dns"))
        .put(JSONObject().put("ip_is_private", true).put("outbound", "direct"))
    if (!directRoutes.isEmpty()) {
        rules.put(JSONObject().put("ip_cidr", JSONArray(directRoutes)).put("outbound", "direct"))
    }
    return JSONObject().put("log", JSONObject().put("level", "warn")).put("dns", dns)
        .put("inbounds", JSONArray().put(tun)).put("outbounds", outbounds)
        .put("route",
            JSONObject().put("rules", rules).put("final", "auto").put("auto_detect_interface", true)
                .put("default_domain_resolver", "local")).toString()
}

/**
 * Returns the saved-state handle for the view-model key in `extras`, creating it on first use. A
 * new handle is seeded from any restored bundle for that key plus the default arguments, and is
 * cached in the store owner's handle map.
 */
fun createSavedStateHandle(extras: CreationExtrasMap): StateHandle? {
    val map = extras.map
    val owner = map.get(SAVED_STATE_REGISTRY_OWNER_KEY) as SavedStateOwner?
    if (owner == null) {
        // Each required extra is checked in turn, and a missing one throws
        // `IllegalArgumentException` naming the key.
        throw IllegalArgumentException("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`")
        return null
    }
    val storeOwner = map.get(VIEW_MODEL_STORE_OWNER_KEY) as StoreOwner?
    if (storeOwner == null) {
        throw IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`")
        return null
    }
    val defaultArgs = map.get(DEFAULT_ARGS_KEY) as Bundle?
    val key = map.get(ExtrasKey.VIEW_MODEL_KEY) as String?
    if (key == null) {
        throw IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_KEY`")
        return null
    }
    val provider = owner.registry().provider()
    val handlesProvider = if (provider is HandlesProvider) provider else null
    // The registry's provider must be the handles provider installed beforehand, otherwise an
    // `IllegalStateException` is thrown.
    if (handlesProvider == null) {
        error("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call")
        return null
    }
    val handles = getSavedStateHandles(storeOwner).handles
    val existing = handles.get(key) as StateHandle?
    if (existing != null) {
        return existing
    }
    // Restored state is loaded before it is read. A key's bundle is removed once used, so a later
    // handle for the same key starts fresh, and the whole restored state is dropped once it is
    // empty.
    handlesProvider.restore()
    var restored: Bundle? = null
    val restoredState = handlesProvider.restoredState
    if (restoredState != null && restoredState.containsKey(key)) {
        restored = restoredState.getBundle(key)
        // A key present with a null bundle still yields an empty bundle, so the handle is created
        // as restored rather than new.
        if (restored == null) {
            restored = MiscUtils.bundleOf()
        }
        restoredState.remove(key)
        if (restoredState.isEmpty) {
            handlesProvider.restoredState = null
        }
    }
    val handle = RuntimeUtils.createSavedStateHandle(restored, defaultArgs)
    handles.put(key, handle)
    return handle
}

/**
 * Returns the dot product of row `row` of `left` and column `column` of `right`, both row-major
 * 4x4 matrices. For example, row 1 with column 2 reads `left[4..7]` and `right[2]`, `right[6]`,
 * `right[10]` and `right[14]`.
 */
fun multiplyRowColumn(left: FloatArray, row: Int, right: FloatArray, column: Int): Float {
    val offset = row * 4
    val first = left[offset] * right[column]
    val second = left[offset + 1] * right[4 + column] + first
    val third = left[offset + 2] * right[8 + column] + second
    return left[offset + 3] * right[12 + column] + third
}

