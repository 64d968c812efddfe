// Stands in for emoji2's DefaultEmojiCompatConfig helper (kind 17): the signatures of a provider's package.
package app;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class CompatHelper {
    public CompatHelper(byte kind) {
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
