package app;

import kotlin.jvm.functions.Function0;

/** ComposeHelpers' UI kit under the names the speed-test screen uses. */
public final class UiHelpers {
    public static Comparable minOf(Dp value, Comparable other) {
        return ComposeHelpers.minOf(value, other);
    }

    public static Modifier square(Modifier modifier) {
        return (Modifier) ComposeHelpers.withEmptyModifier(modifier);
    }

    public static void sectionTitle(String text, Composer composer, int changed) {
        ComposeHelpers.PageTitle(text, composer, changed);
    }

    public static String formatSpeed(double value) {
        return ComposeHelpers.formatCompact(value);
    }

    public static void primaryButton(String text, boolean enabled, Function0<Object> onClick, Composer composer, int changed, int defaults) {
        ComposeHelpers.PrimaryButton(text, enabled, onClick, composer, changed, defaults);
    }

    public static void centeredColumn(Modifier modifier, HorizontalAlignment alignment, VerticalArrangement arrangement, ComposableContent content,
            Composer composer, int changed, int defaults) {
        ComposeHelpers.ScaffoldContainer(modifier, alignment, arrangement, content, composer, changed, defaults);
    }
}
