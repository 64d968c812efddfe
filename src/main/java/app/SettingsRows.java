package app;

import kotlin.jvm.functions.Function0;

/** ComposeHelpers' settings rows under the names the VPN settings list uses. */
public final class SettingsRows {
    public static void settingRow(String title, String value, Function0<Object> onClick, Composer composer, int changed, int defaults) {
        ComposeHelpers.TitledRow(title, value, onClick, composer, changed, defaults);
    }

    public static void divider(Composer composer, int changed) {
        ComposeHelpers.Divider(composer, changed);
    }

    public static String formatRemaining(long bytes) {
        return ComposeHelpers.formatSize(bytes);
    }
}
