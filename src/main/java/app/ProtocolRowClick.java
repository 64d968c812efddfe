/*
 * Applies a protocol choice to both the view model's state and the saved preferences.
 */
package app;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** The protocol picker's row click: the chosen protocol becomes the view model's choice and is saved under "proto". */
public final class ProtocolRowClick implements Function0 {
    private final VpnViewModel viewModel;
    private final String key;

    public ProtocolRowClick(VpnViewModel viewModel, String key, byte kind) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public Object invoke() {
        // The state changes first, so the picker shows the choice at once.
        viewModel.protocol.updateState(null, key);
        // apply updates the in-memory preferences at once and writes to disk later. ServiceTask
        // compares this key with "auto" to decide whether fallback is allowed.
        viewModel.prefs.preferences.edit().putString("proto", key).apply();
        return Unit.INSTANCE;
    }
}
