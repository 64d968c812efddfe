// Stands in for windowInsetsPadding, kotlin's roundToInt and androidx's bundleOf() under the name MiscUtils.
package app;

import android.os.Bundle;

public final class MiscUtils {
    public static Modifier withInsets(ModifierBase modifier, InsetsModifier insets) {
        return ModifierHelpers.widthPad(modifier, insets);
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static Bundle bundleOf() {
        return new Bundle();
    }

    /** bundleOf(pairs): the string keys with their values. */
    public static Bundle bundleOf(NetworkPair[] pairs) {
        Bundle bundle = new Bundle();
        for (NetworkPair pair : pairs) {
            bundle.putString((String) pair.first, String.valueOf(pair.second));
        }
        return bundle;
    }
}
