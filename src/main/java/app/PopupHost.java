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
     * reads them through composer.consume, primaryStyle as a String and secondaryStyle as a Boolean.
     */
    public static final LocalKey primaryStyle;
    public static final LocalKey secondaryStyle;

    static {
        PopupLocalDefaults primaryDefault = PopupLocalDefaults.TEST_TAG;
        primaryStyle = new LocalKey(primaryDefault, (byte) 0);
        PopupLocalDefaults secondaryDefault = PopupLocalDefaults.FOCUSABLE;
        secondaryStyle = new LocalKey(secondaryDefault, (byte) 0);
    }

    /**
     * Each parameter has a two-bit slot in changed: masks 6, 48, 384 and 3072, with 4/32/256/2048
     * meaning changed and 2/16/128/1024 meaning unchanged.
     */
    public static final void showPopup(PopupPositionProvider popupProperties, Function0 onDismissRequest, PopupProperties options, ComposeLambda content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1772091631);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(popupProperties) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dismissDefaulted = defaults & 2;
        Function0 dismiss;
        if (dismissDefaulted != 0) {
            dirty |= 48;
            dismiss = onDismissRequest;
        } else if ((changed & 48) == 0) {
            dismiss = onDismissRequest;
            dirty |= composer.changedInstance(onDismissRequest) ? 32 : 16;
        } else {
            dismiss = onDismissRequest;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(options) ? 256 : 128;
        }
        int fullDirty = (changed & 3072) == 0 ? dirty | (composer.changedInstance(content) ? 2048 : 1024) : dirty;
        // 1171 is bit 0 plus every "unchanged" bit (1024+128+16+2+1). The body is skipped only
        // when all four parameters report unchanged and bit 0 is clear.
        if (composer.shouldExecute(fullDirty & 1, (fullDirty & 1171) != 1170)) {
            if (dismissDefaulted != 0) {
                dismiss = null;
            }
            View composeView = (View) composer.consume(CompositionLocals.LOCAL_VIEW);
            ScreenDensity coroutineScope = (ScreenDensity) composer.consume(CompositionLocalsKt.LocalDensity);
            String testTag = (String) composer.consume(primaryStyle);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.LocalLayoutDirection);
            CompositionContext parentComposition = RuntimeSupport.rememberCompositionContext(composer);
            MutableState currentContent = SnapshotStates.rememberUpdatedState(content, composer);
            Object[] saveKeys = new Object[0];
            Object cachedFactory = composer.rememberedValue();
            EmptySlot empty = Slots.EMPTY;
            if (cachedFactory == empty) {
                cachedFactory = PopupLocalDefaults.POPUP_ID;
                composer.updateRememberedValue(cachedFactory);
            }
            Function0 toolStateUpdater = (Function0) cachedFactory;
            UUID popupId = (UUID) RememberSaveable.rememberSaveable(Arrays.copyOf(saveKeys, 0), RuntimeSupport.autoSaver, toolStateUpdater, composer, 3456);
            boolean cursorState = (Boolean) composer.consume(PopupHost.secondaryStyle);
            Object cachedLayout = composer.rememberedValue();
            // The PopupLayout is built once per slot and reused on later passes. New argument values
            // reach it only through the effects below.
            if (cachedLayout == empty) {
                PopupLayout createdLayout = new PopupLayout(dismiss, options, testTag, composeView, coroutineScope, popupProperties, popupId, cursorState);
                PopupLayoutContent contentLambda = new PopupLayoutContent(createdLayout, currentContent, (byte) 1);
                createdLayout.setContent(parentComposition, new ComposeLambda(-297523940, true, contentLambda));
                composer.updateRememberedValue(createdLayout);
                cachedLayout = createdLayout;
            }
            PopupLayout popupLayout = (PopupLayout) cachedLayout;
            boolean layoutChanged = composer.changedInstance(popupLayout);
            // A value of 32 or 256 means dismiss or options changed. Either one forces the setup
            // and update effects to be rebuilt.
            int dismissBits = fullDirty & 112;
            int optionsBits = fullDirty & 896;
            boolean setupNeeded = layoutChanged | (dismissBits == 32) | (optionsBits == 256) | composer.changed(testTag)
                    | composer.changed(layoutDirection.ordinal());
            Object setupEffect = composer.rememberedValue();
            if (setupNeeded || setupEffect == empty) {
                setupEffect = new PopupShowEffect(popupLayout, dismiss, options, testTag, layoutDirection);
                composer.updateRememberedValue(setupEffect);
            }
            Effects.disposableEffect(popupLayout, (Function1) setupEffect, composer);
            boolean updateNeeded = composer.changedInstance(popupLayout) | (dismissBits == 32) | (optionsBits == 256) | composer.changed(testTag)
                    | composer.changed(layoutDirection.ordinal());
            Object updateEffect = composer.rememberedValue();
            if (updateNeeded || updateEffect == empty) {
                updateEffect = new PopupUpdateEffect(popupLayout, dismiss, options, testTag, layoutDirection);
                composer.updateRememberedValue(updateEffect);
            }
            Effects.sideEffect((Function0) updateEffect, composer);
            // (fullDirty & 14) == 4 means popupProperties changed.
            boolean propertiesChanged = composer.changedInstance(popupLayout) | ((fullDirty & 14) == 4);
            Object propertiesEffect = composer.rememberedValue();
            if (propertiesChanged || propertiesEffect == empty) {
                propertiesEffect = new PopupPositionEffect(popupLayout, popupProperties, (byte) 4);
                composer.updateRememberedValue(propertiesEffect);
            }
            Effects.disposableEffect(popupProperties, (Function1) propertiesEffect, composer);
            boolean launchNeeded = composer.changedInstance(popupLayout);
            Object launchedEffect = composer.rememberedValue();
            if (launchNeeded || launchedEffect == empty) {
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
            ModifierBase positionedModifier = Modifiers.onGloballyPositioned(EmptyModifier.INSTANCE, (Function1) onPositioned);
            // The measure policy depends on layoutDirection, so a change in direction rebuilds it.
            boolean policyNeeded = composer.changedInstance(popupLayout) | composer.changed(layoutDirection.ordinal());
            Object cachedPolicy = composer.rememberedValue();
            if (policyNeeded || cachedPolicy == empty) {
                cachedPolicy = new PopupMeasurePolicy(popupLayout, layoutDirection);
                composer.updateRememberedValue(cachedPolicy);
            }
            BoxPolicy measurePolicy = (BoxPolicy) cachedPolicy;
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap localMap = composer.currentLocals();
            ModifierBase materializedModifier = ComposeSupport.materialize(composer, positionedModifier);
            ComposeUiNode.companion.getClass();
            NodeConstructor nodeFactory = LayoutNode.constructor;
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
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart repeats the call with the original changed and defaults, not with the
            // computed dirty bits.
            restartScope.block = new PopupRestart(popupProperties, dismiss, options, content, changed, defaults);
        }
    }

    // Whether the root view's window has FLAG_SECURE set
    public static final boolean isSecureWindow(View view) {
        ViewGroup.LayoutParams params = view.getRootView().getLayoutParams();
        WindowManager.LayoutParams layoutParams = null;
        if (params instanceof WindowManager.LayoutParams) {
            layoutParams = (WindowManager.LayoutParams) params;
        }
        // Returns false whenever the root view's params are not WindowManager.LayoutParams. 8192
        // is the FLAG_SECURE bit.
        return layoutParams != null && (layoutParams.flags & 8192) != 0;
    }
}
