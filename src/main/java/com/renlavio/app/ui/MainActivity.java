package com.renlavio.app.ui;

import app.ActivityFactory;
import app.ComposeActivity;
import app.ComposeLambda;
import app.ComposeView;
import app.ConsentCallback;
import app.ContentBlock;
import app.Edge26Impl;
import app.Edge28Impl;
import app.Edge29Impl;
import app.Edge30Impl;
import app.Edge35Impl;
import app.EdgeHolder;
import app.EdgeImpl;
import app.EdgeLegacyImpl;
import app.EdgeMarker;
import app.EdgeSetup;
import app.Initializer;
import app.Layouts;
import app.PermissionCallback;
import app.ResultContract;
import app.ResultLauncher;
import app.StoppedState;
import app.ViewModelLazy;
import app.ViewTreeLifecycle;
import app.ViewTreeSavedState;
import app.ViewTreeViewModelStore;
import app.VpnLauncher;
import app.VpnStates;
import app.VpnViewModel;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.renlavio.app.R;

import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;

/** Тонкая обёртка над Compose + обработчики разрешений. */
public final class MainActivity extends ComposeActivity {
    /**
     * The view model is resolved on the first getValue call. The three ActivityFactory arguments
     * differ only in their byte selector.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(VpnViewModel.class), new ActivityFactory(this, (byte)1), new ActivityFactory(this, (byte)0), new ActivityFactory(this, (byte)2));
    public final ResultLauncher permissionLauncher;
    public final ResultLauncher activityLauncher;

    public MainActivity() {
        // Both launchers are assigned here rather than at declaration, so they exist before any
        // lifecycle callback runs.
        this.permissionLauncher = registerForResult(new PermissionCallback(this), new ResultContract((byte)1));
        this.activityLauncher = registerForResult(new ConsentCallback((byte)18), new ResultContract((byte)0));
    }

    public final VpnViewModel getViewModel() {
        return (VpnViewModel)viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // left and right are separate lazy instances of the same initializer; both are handed to
        // EdgeSetup.
        Lazy left = LazyKt.lazy(new Initializer((byte)14));
        Lazy right = LazyKt.lazy(new Initializer((byte)14));
        View decorView = getWindow().getDecorView();
        // The static cache means only the first activity instance chooses an implementation. For
        // example, on API 31 the 35 test fails and the 30 test passes, giving Edge30Impl.
        EdgeImpl edgeImpl = EdgeHolder.impl;
        if (edgeImpl == null) {
            edgeImpl = Build.VERSION.SDK_INT >= 35 ? new Edge35Impl() : (Build.VERSION.SDK_INT >= 30 ? new Edge30Impl() : (Build.VERSION.SDK_INT >= 29 ? new Edge29Impl() : (Build.VERSION.SDK_INT >= 28 ? new Edge28Impl() : (Build.VERSION.SDK_INT >= 26 ? new Edge26Impl() : new EdgeLegacyImpl()))));
            EdgeHolder.impl = edgeImpl;
        }
        EdgeSetup edgeSetup = new EdgeSetup(edgeImpl, left, right, this, decorView, (byte)1);
        ViewGroup decor = (ViewGroup)decorView;
        int index = 0;
        boolean markerMissing = true;
        // Маркер добавляется, только если его ещё нет среди дочерних view.
        while (index < decor.getChildCount()) {
            View child = decor.getChildAt(index);
            // A null child is treated like an out-of-range index.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            markerMissing = !(child.getTag() instanceof EdgeImpl);
            if (markerMissing) {
                index++;
                continue;
            }
            break;
        }
        if (markerMissing) {
            Context context = decor.getContext();
            // The marker is tagged with edgeImpl so that a later scan of the same decor view finds
            // it. It is GONE and willNotDraw, so it takes no space and draws nothing.
            View marker = new EdgeMarker(edgeSetup, context);
            marker.setTag(edgeImpl);
            marker.setVisibility(View.GONE);
            marker.setWillNotDraw(true);
            decor.addView(marker);
        }
        // Edge setup and window insets are applied before super.onCreate.
        edgeSetup.run();
        edgeImpl.apply(getWindow());
        super.onCreate(savedInstanceState);
        Intent launchIntent = getIntent();
        String data = launchIntent == null ? null : launchIntent.getDataString();
        if (data != null && data.startsWith("dara://")) {
            getViewModel().openDeepLink(data);
        }
        Intent intent = getIntent();
        // Any "demo" extra, even an empty string, counts as demo, because only a missing extra
        // yields null.
        boolean demo = (intent == null ? null : intent.getStringExtra("demo")) != null;
        boolean autoStart = false;
        // Auto start needs four things: no demo extra, a saved token, the "auto" preference (true
        // when unset), and a current state of StoppedState.
        if (!demo && (Boolean) getViewModel().hasToken.getValue()) {
            if (getViewModel().prefs.prefs.getBoolean("auto", true)) {
                autoStart = VpnStates.state.getValue() instanceof StoppedState;
            }
        }
        if (autoStart) {
            // VpnService.prepare returns null only when consent is already granted. Otherwise this
            // path does nothing and shows no consent prompt.
            if (VpnService.prepare(this) == null) {
                VpnLauncher.restart(getViewModel().application);
            }
        }
        ComposeLambda content = new ComposeLambda(-1765847570, true, new ContentBlock(this, (byte)0));
        ViewGroup.LayoutParams fill = Layouts.FILL_PARENT_PARAMS;
        ViewGroup androidContent = getWindow().getDecorView().findViewById(android.R.id.content);
        View contentView = androidContent.getChildAt(0);
        // A ComposeView at child 0 of android.R.id.content is reused, so no second view is added.
        ComposeView existing = contentView instanceof ComposeView ? (ComposeView)contentView : null;
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
        } else {
            ComposeView view = new ComposeView(this);
            view.setParentCompositionContext(null);
            view.setContent(content);
            View windowDecorView = getWindow().getDecorView();
            // Each view tree owner tag is set to this activity only when none is already present,
            // and all three are set before setContentView attaches the view.
            Object lifecycleOwner = ViewTreeLifecycle.get(windowDecorView);
            if (lifecycleOwner == null) {
                windowDecorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            Object storeOwner = ViewTreeViewModelStore.get(windowDecorView);
            if (storeOwner == null) {
                windowDecorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            Object savedState = ViewTreeSavedState.get(windowDecorView);
            if (savedState == null) {
                windowDecorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(view, fill);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // onNewIntent does not call setIntent, so getIntent in later code still returns the
        // launching intent.
        Objects.requireNonNull(intent);
        super.onNewIntent(intent);
        String data = intent.getDataString();
        if (data != null && data.startsWith("dara://")) {
            getViewModel().openDeepLink(data);
        }
    }
}
