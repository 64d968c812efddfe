/*
 * Hosts a popup from composition. showPopup builds a dirty bit set that records which arguments
 * changed, and keeps one PopupLayout per composer slot; that layout's content reads the latest
 * content lambda through rememberUpdatedState. It registers setup, update, position and launched
 * effects plus a positioning callback, then emits a layout node measured by PopupMeasurePolicy.
 * After endRestartGroup it stores a PopupRestart with the call's arguments so the call can run
 * again. isSecureWindow is a separate check of the root window's flags.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PopupHost {
    /**
     * Created once from PopupLocalDefaults.TEST_TAG and PopupLocalDefaults.FOCUSABLE. showPopup
     * reads them through composer.consume, LocalPopupTestTag as a String and LocalPopupFocusable as a Boolean.
     */
    public static final LocalKey LocalPopupTestTag;
    public static final LocalKey LocalPopupFocusable;

    static {
        PopupLocalDefaults testTagDefault = PopupLocalDefaults.TEST_TAG;
        LocalPopupTestTag = new LocalKey(testTagDefault, (byte) 0);
        PopupLocalDefaults focusableDefault = PopupLocalDefaults.FOCUSABLE;
        LocalPopupFocusable = new LocalKey(focusableDefault, (byte) 0);
    }

    /**
     * changed holds per-argument flags from the caller. Masks 6, 48, 384 and 3072 cover
     * positionProvider, onDismissRequest, properties and content; where a field is zero, the
     * composer is asked, and 4/2, 32/16, 256/128 or 2048/1024 is ORed in for changed/unchanged.
     * defaults & 2 marks onDismissRequest as defaulted.
     */
    public static final void showPopup(PopupPositionProvider positionProvider, Function0 onDismissRequest, PopupProperties properties, ComposeLambda content, Composer composer, int changed, int defaults) {
        // Every path ends at endRestartGroup below, whether the body runs or is skipped.
        composer.startRestartGroup(-1772091631);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(positionProvider) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dismissDefaulted = defaults & 2;
        Function0 dismiss;
        if (dismissDefaulted != 0) {
            // 48 sets both dismiss bits, so dismissBits can never be 32 because of this step, and
            // a defaulted dismiss alone never rebuilds the effects.
            dirty |= 48;
            dismiss = onDismissRequest;
        } else if ((changed & 48) == 0) {
            dismiss = onDismissRequest;
            dirty |= composer.changedInstance(onDismissRequest) ? 32 : 16;
        } else {
            dismiss = onDismissRequest;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(properties) ? 256 : 128;
        }
        int fullDirty = (changed & 3072) == 0 ? dirty | (composer.changedInstance(content) ? 2048 : 1024) : dirty;
        // Example: changed = 0, defaults = 0 and all four checks reporting no change give
        // fullDirty = 2 | 16 | 128 | 1024 = 1170, so the second argument is false. Any single
        // change, such as properties giving 256 instead of 128, makes it true.
        if (composer.shouldExecute(fullDirty & 1, (fullDirty & 1171) != 1170)) {
            if (dismissDefaulted != 0) {
                // When this branch runs, a defaulted dismiss is null from here on, and the
                // PopupRestart below receives that null too.
                dismiss = null;
            }
            View composeView = (View) composer.consume(CompositionLocals.LOCAL_VIEW);
            ScreenDensity density = (ScreenDensity) composer.consume(CompositionLocalsKt.LocalDensity);
            String testTag = (String) composer.consume(LocalPopupTestTag);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.LocalLayoutDirection);
            CompositionContext parentComposition = RuntimeSupport.rememberCompositionContext(composer);
            MutableState currentContent = SnapshotStates.rememberUpdatedState(content, composer);
            // With an empty key array, rememberSaveable keeps one UUID for the popup. The UUID is
            // made by the cached factory on the first pass and saved through autoSaver.
            Object[] saveKeys = new Object[0];
            Object cachedFactory = composer.rememberedValue();
            EmptySlot empty = Slots.EMPTY;
            if (cachedFactory == empty) {
                cachedFactory = PopupLocalDefaults.POPUP_ID;
                composer.updateRememberedValue(cachedFactory);
            }
            Function0 popupIdFactory = (Function0) cachedFactory;
            UUID popupId = (UUID) RememberSaveable.rememberSaveable(Arrays.copyOf(saveKeys, 0), RuntimeSupport.autoSaver, popupIdFactory, composer, 3456);
            // A null value here throws NullPointerException on unboxing.
            boolean focusable = (Boolean) composer.consume(PopupHost.LocalPopupFocusable);
            Object cachedLayout = composer.rememberedValue();
            // The PopupLayout is built once per slot and reused on later passes. New argument values
            // reach it only through the effects below.
            if (cachedLayout == empty) {
                PopupLayout createdLayout = new PopupLayout(dismiss, properties, testTag, composeView, density, positionProvider, popupId, focusable);
                // The content lambda gets currentContent rather than content, so later content
                // values reach the popup without a new PopupLayout.
                PopupLayoutContent contentLambda = new PopupLayoutContent(createdLayout, currentContent, (byte) 1);
                createdLayout.setContent(parentComposition, new ComposeLambda(-297523940, true, contentLambda));
                composer.updateRememberedValue(createdLayout);
                cachedLayout = createdLayout;
            }
            PopupLayout popupLayout = (PopupLayout) cachedLayout;
            // This result is part of each rebuild test below.
            boolean layoutChanged = composer.changedInstance(popupLayout);
            // A value of 32 or 256 means dismiss or properties changed. Either one forces the setup
            // and update effects to be rebuilt.
            int dismissBits = fullDirty & 112;
            int optionsBits = fullDirty & 896;
            // positionProvider and content changes are not part of this test; testTag and layout
            // direction are compared directly through composer.changed.
            boolean setupNeeded = layoutChanged | (dismissBits == 32) | (optionsBits == 256) | composer.changed(testTag)
                    | composer.changed(layoutDirection.ordinal());
            Object setupEffect = composer.rememberedValue();
            if (setupNeeded || setupEffect == empty) {
                setupEffect = new PopupShowEffect(popupLayout, dismiss, properties, testTag, layoutDirection);
                composer.updateRememberedValue(setupEffect);
            }
            Effects.disposableEffect(popupLayout, (Function1) setupEffect, composer);
            // Uses the same five terms as setupNeeded, so both effects are rebuilt together.
            boolean updateNeeded = composer.changedInstance(popupLayout) | (dismissBits == 32) | (optionsBits == 256) | composer.changed(testTag)
                    | composer.changed(layoutDirection.ordinal());
            Object updateEffect = composer.rememberedValue();
            if (updateNeeded || updateEffect == empty) {
                updateEffect = new PopupUpdateEffect(popupLayout, dismiss, properties, testTag, layoutDirection);
                composer.updateRememberedValue(updateEffect);
            }
            Effects.sideEffect((Function0) updateEffect, composer);
            // (fullDirty & 14) == 4 means positionProvider changed.
            boolean positionChanged = composer.changedInstance(popupLayout) | ((fullDirty & 14) == 4);
            Object positionEffect = composer.rememberedValue();
            if (positionChanged || positionEffect == empty) {
                positionEffect = new PopupPositionEffect(popupLayout, positionProvider, (byte) 4);
                composer.updateRememberedValue(positionEffect);
            }
            // Keyed on positionProvider rather than on popupLayout, unlike the setup effect.
            Effects.disposableEffect(positionProvider, (Function1) positionEffect, composer);
            boolean launchNeeded = composer.changedInstance(popupLayout);
            Object launchedEffect = composer.rememberedValue();
            if (launchNeeded || launchedEffect == empty) {
                // Rebuilt only when the layout instance changes; no argument change affects it.
                launchedEffect = new LaunchedBlock(popupLayout, null, (byte) 3);
                composer.updateRememberedValue(launchedEffect);
            }
            Effects.launchedEffect(composer, (Function2) launchedEffect, popupLayout);
            boolean positionedNeeded = composer.changedInstance(popupLayout);
            Object onPositioned = composer.rememberedValue();
            if (positionedNeeded || onPositioned == empty) {
                onPositioned = new PopupPositionedCallback(popupLayout, (byte) 0);
                composer.updateRememberedValue(onPositioned);
            }
            // The positioning callback is the only modifier on the emitted node.
            Modifier positionedModifier = Modifiers.onGloballyPositioned(EmptyModifier.INSTANCE, (Function1) onPositioned);
            // Layout direction changes rebuild the measure policy even when the layout is the
            // same.
            boolean policyNeeded = composer.changedInstance(popupLayout) | composer.changed(layoutDirection.ordinal());
            Object cachedPolicy = composer.rememberedValue();
            if (policyNeeded || cachedPolicy == empty) {
                cachedPolicy = new PopupMeasurePolicy(popupLayout, layoutDirection);
                composer.updateRememberedValue(cachedPolicy);
            }
            BoxMeasurePolicy measurePolicy = (BoxMeasurePolicy) cachedPolicy;
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap localMap = composer.currentCompositionLocalMap();
            Modifier materializedModifier = Modifiers.materialize(composer, positionedModifier);
            ComposeUiNode.companion.getClass();
            NodeConstructor nodeFactory = LayoutNode.constructor;
            // Emits the popup's own layout node in the parent composition, creating a new node
            // only while inserting and otherwise updating the existing one.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, LayoutNode.setMeasurePolicy, measurePolicy);
            Updater.set(composer, LayoutNode.setCompositionLocalMap, localMap);
            Updater.setKeyHash(composer, compositeKeyHash, LayoutNode.setCompositeKeyHash);
            Updater.apply(composer, LayoutNode.applyOnDeactivated);
            Updater.set(composer, LayoutNode.setModifier, materializedModifier);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // Null when there is no restart scope, and then no PopupRestart is stored.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Receives the caller's changed and defaults, not the dirty value computed above.
            restartScope.block = new PopupRestart(positionProvider, dismiss, properties, content, changed, defaults);
        }
    }

    // Whether the root view's window has FLAG_SECURE set
    public static final boolean isSecureWindow(View view) {
        ViewGroup.LayoutParams params = view.getRootView().getLayoutParams();
        WindowManager.LayoutParams layoutParams = null;
        if (params instanceof WindowManager.LayoutParams) {
            layoutParams = (WindowManager.LayoutParams) params;
        }
        // Returns false whenever the root view's params are not WindowManager.LayoutParams.
        return layoutParams != null && (layoutParams.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }
}
