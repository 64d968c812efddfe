// Stands in for emoji2's DefaultEmojiCompatConfig helper for SDK 28 and up: signing certificates.
package app;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class CompatHelperP extends CompatHelper {
    public CompatHelperP(byte kind) {
        super(kind);
    }

    @Override
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
