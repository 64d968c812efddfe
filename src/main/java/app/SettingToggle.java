/*
 * Handles a settings switch change. It writes the new value to the place its kind selects (a
 * preference, game mode or the excluded set), then puts the same value into state.
 */
package app;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * A settings switch (SwitchRow's onCheckedChange). Kind 0 writes the boolean preference key,
 * kind 1 turns game mode on or off, kind 2 keeps the package key out of the VPN or lets it back
 * in. The state shows the new value at once.
 */
public final class SettingToggle implements Function1 {
    /**
     * A SharedPreferences for kind 0, a VpnViewModel for kind 1 and a SettingsStore for kind 2.
     */
    public final Object target;
    public final String key;
    public final MutableState state;
    public final byte kind;

    public SettingToggle(Object target, String key, MutableState state, byte kind) {
        this.target = target;
        this.key = key;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object checked) {
        // The switch passes a Boolean.
        boolean on = (Boolean) checked;
        if (kind == 1) {
            ((VpnViewModel) target).setGameMode(on);
            state.setValue(on);
        } else if (kind == 2) {
            SettingsStore store = (SettingsStore) target;
            // Works on a new copy, so the set that excludedApps returned is left as it is.
            Set<String> apps = new HashSet<>(store.excludedApps());
            if (on) {
                // Adding a package that is already in the set, or removing one that is not, leaves
                // it unchanged.
                apps.add(key);
            } else {
                apps.remove(key);
            }
            // Writes the whole set under "excluded", replacing the saved one.
            store.prefs.edit().putStringSet("excluded", apps).apply();
            // The new set object goes into state, so the rows see the change.
            state.setValue(apps);
        } else {
            ((SharedPreferences) target).edit().putBoolean(key, on).apply();
            state.setValue(on);
        }
        return Unit.INSTANCE;
    }
}
