// Stands in for kotlin's roundToInt and androidx's bundleOf().
package app;

import android.os.Bundle;

public final class MiscUtils {
    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static Bundle bundleOf() {
        return new Bundle();
    }

    /** bundleOf(pairs): the string keys with their values. */
    public static Bundle bundleOf(ValuePair[] pairs) {
        Bundle bundle = new Bundle();
        for (ValuePair pair : pairs) {
            // Stores every value as text; androidx bundleOf keeps each value's type.
            bundle.putString((String) pair.first, String.valueOf(pair.second));
        }
        return bundle;
    }
}
