package app;

import kotlin.jvm.functions.Function0;

/** ComposeHelpers' UI kit under the names the speed test card uses. */
public final class UiKit {
    public static void PageTitle(String text, Composer composer, int changed) {
        ComposeHelpers.PageTitle(text, composer, changed);
    }

    public static void PrimaryButton(String text, boolean enabled, Function0<Object> onClick, Composer composer, int changed, int defaults) {
        ComposeHelpers.PrimaryButton(text, enabled, onClick, composer, changed, defaults);
    }

    public static String formatCompact(double value) {
        return ComposeHelpers.formatCompact(value);
    }

    public static Modifier withEmptyModifier(Modifier modifier) {
        return (Modifier) ComposeHelpers.withEmptyModifier(modifier);
    }
}
