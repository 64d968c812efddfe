package com.renlavio.app.ui;

import app.ActivityFactory;
import app.BaseViewModel;
import app.ClassRefs;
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
import app.Lazy;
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
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renlavio.app.R;

/** Тонкая обёртка над Compose + обработчики разрешений. */
public final class MainActivity extends ComposeActivity {
    /**
     * The view model is created lazily on the first getViewModel call.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(ClassRefs.kClassOf(VpnViewModel.class), new ActivityFactory(this, (byte)1), new ActivityFactory(this, (byte)0), new ActivityFactory(this, (byte)2));
    public final ResultLauncher permissionLauncher;
    public final ResultLauncher activityLauncher;

    public MainActivity() {
        // Both launchers are registered during construction, so they exist before any lifecycle
        // callback runs.
        this.permissionLauncher = registerForResult(new PermissionCallback(this), new ResultContract((byte)1));
        this.activityLauncher = registerForResult(new ConsentCallback((byte)18), new ResultContract((byte)0));
    }

    public static final int INITIAL_FLAG = 0;

    public final VpnViewModel getViewModel() {
        return (VpnViewModel)viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Lazy left = new Lazy(new Initializer((byte)14));
        Lazy right = new Lazy(new Initializer((byte)14));
        EdgeImpl impl = EdgeHolder.impl;
        View _this = getWindow().getDecorView();
        // The edge implementation is picked once per process by SDK level and cached in
        // EdgeHolder.impl. Later activities reuse it.
        EdgeImpl impl2 = EdgeHolder.impl;
        if (impl2 == null) {
            impl2 = Build.VERSION.SDK_INT >= 35 ? new Edge35Impl() : (Build.VERSION.SDK_INT >= 30 ? new Edge30Impl() : (Build.VERSION.SDK_INT >= 29 ? new Edge29Impl() : (Build.VERSION.SDK_INT >= 28 ? new Edge28Impl() : (Build.VERSION.SDK_INT >= 26 ? new Edge26Impl() : new EdgeLegacyImpl()))));
            EdgeHolder.impl = impl2;
        }
        EdgeImpl impl3 = impl2;
        EdgeSetup edgeSetup = new EdgeSetup(impl3, left, right, this, _this, (byte)1);
        ViewGroup decor = (ViewGroup)_this;
        int i;
        boolean z;
        i = 0;
        z = true;
        // Маркер добавляется, только если его ещё нет среди дочерних view.
        while (i < decor.getChildCount()) {
            int j = i + 1;
            View child = decor.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            // Any child whose tag is an EdgeImpl counts as an existing marker, so a repeated
            // onCreate on the same decor view adds no second one.
            z = !(child.getTag() instanceof EdgeImpl);
            if (z) {
                i = j;
                continue;
            }


            break;

        }
        if (z) {
            Context context = decor.getContext();
            // The marker is tagged with the chosen impl, which is what the loop above looks for.
            View marker = new EdgeMarker(edgeSetup, context);
            marker.setTag(impl3);
            marker.setVisibility(8);
            marker.setWillNotDraw(true);
            decor.addView(marker);
        }
        // Edge setup and window styling run before super.onCreate, ahead of any content being set.
        edgeSetup.run();
        Window window = getWindow();
        EdgeImpl impl4 = impl3;
        impl4.apply(window);
        super.onCreate(savedInstanceState);
        Intent i2 = getIntent();
        String data = i2 == null ? (String)null : i2.getDataString();
        boolean notNull = data != null;
        boolean isValid = notNull ? data.startsWith("dara://") : notNull;
        if (isValid) {
            getViewModel().openDeepLink(data);
        }
        Intent intent = getIntent();
        // A "demo" extra with any value turns auto-start off.
        boolean demo = (intent == null ? (String)null : intent.getStringExtra("demo")) != null;
        boolean isDemoSafe = !demo;
        boolean autoStartAge = false;
        // Auto-start needs four things: no demo extra, a token, the "auto" preference (true when
        // unset), and a current state that is StoppedState.
        if (isDemoSafe && (Boolean) getViewModel().hasToken.getValue()) {
            boolean z2 = ((SharedPreferences) getViewModel().prefs.prefs).getBoolean("auto", true);
            if (z2) {
                Object currentState = VpnStates.state.getValue();
                autoStartAge = currentState instanceof StoppedState;
            }
        }
        boolean flag = autoStartAge;
        if (flag) {
            // prepare returns null only when VPN consent is already granted. Otherwise no prompt
            // is shown here, and auto-start is skipped.
            Intent prepareIntent = VpnService.prepare(this);
            boolean requiresPrompt = prepareIntent != null;
            if (!requiresPrompt) {
                BaseViewModel vm = getViewModel();
                VpnLauncher.restart(vm.application);
            }
        }
        ContentBlock a4 = new ContentBlock(this, (byte)0);
        ComposeLambda content = new ComposeLambda(-1765847570, true, a4);
        ViewGroup.LayoutParams fill = Layouts.FILL_PARENT_PARAMS;
        Window window2 = getWindow();
        View decorView = window2.getDecorView();
        int androidContentId = android.R.id.content;
        View contentView = decorView.findViewById(androidContentId);
        ViewGroup androidContent = (ViewGroup)contentView;
        // An existing ComposeView under android.R.id.content gets the new content, so no second
        // view is added.
        contentView = androidContent.getChildAt(0);
        boolean notNull2 = contentView instanceof ComposeView;
        ComposeView existing = (ComposeView)(notNull2 ? contentView : null);
        if (existing instanceof ComposeView) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
        } else {
            ComposeView view = new ComposeView((Context)this);
            view.setParentCompositionContext(null);
            view.setContent(content);
            View _this2 = getWindow().getDecorView();
            // Owner tags are set on the decor view only when missing, and before setContentView
            // attaches the ComposeView.
            Object lifecycleOwner = ViewTreeLifecycle.get(_this2);
            if (lifecycleOwner == null) {
                _this2.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            Object storeOwner = ViewTreeViewModelStore.get(_this2);
            if (storeOwner == null) {
                _this2.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            Object savedState = ViewTreeSavedState.get(_this2);
            if (savedState == null) {
                _this2.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(view, fill);
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        // This throws NullPointerException on a null intent.
        intent.getClass();
        super.onNewIntent(intent);
        String data = intent.getDataString();
        boolean notNull = data != null;
        boolean isValid = notNull ? data.startsWith("dara://") : notNull;
        if (isValid) {
            getViewModel().openDeepLink(data);
        }
    }
}
