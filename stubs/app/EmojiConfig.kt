// Stand-in for emoji2's DefaultEmojiCompatConfig parts: the font request, its loader and the signature helpers.
package app

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature

class EmojiFontRequest(
    @JvmField val authority: String, @JvmField val packageName: String, @JvmField val query: String,
    @JvmField val certificates: List<List<ByteArray>>, @JvmField val certificatesRes: Any?, @JvmField val extra: Any?,
)

class EmojiFontLoader(@JvmField val context: Context, @JvmField val request: EmojiFontRequest)

class EmojiConfig(@JvmField val loader: EmojiFontLoader)

/** The emoji config made once. */
class CachedValue(@JvmField val value: Any?)

/** Signatures of a package: through getPackageInfo, or signing info from API 28. */
open class CompatHelper(kind: Byte) {
    @Suppress("DEPRECATION")
    open fun getSignatures(pm: PackageManager, packageName: String): Array<Signature> =
        pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
}

class CompatHelperP(kind: Byte) : CompatHelper(kind) {
    override fun getSignatures(pm: PackageManager, packageName: String): Array<Signature> =
        pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners ?: emptyArray()
}
