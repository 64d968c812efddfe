package com.renlavio.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest routes the app's links and services as the code expects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ManifestTest {
    @Test
    public void daraLinkOpensMainActivityAndServicesAreVpnServices() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // ACTION_VIEW with CATEGORY_BROWSABLE, limited to this package, matches only this app's
        // intent filters. If nothing matches, info is null and the test fails with a
        // NullPointerException rather than an assertion.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dara://c1/abc"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        ResolveInfo info = pm.resolveActivity(link, 0);
        assertEquals("com.renlavio.app.ui.MainActivity", info.activityInfo.name);

        ServiceInfo hy = pm.getServiceInfo(
                new ComponentName(context, "com.renlavio.app.vpn.HyVpnService"), 0);
        // HyVpnService has to run in the separate ":hy" process. For RenlaVioService only the bind
        // permission is checked, not its process.
        assertEquals("com.renlavio.app:hy", hy.processName);
        assertEquals("android.permission.BIND_VPN_SERVICE", hy.permission);
        ServiceInfo awg = pm.getServiceInfo(
                new ComponentName(context, "com.renlavio.app.vpn.RenlaVioService"), 0);
        assertEquals("android.permission.BIND_VPN_SERVICE", awg.permission);
    }
}
