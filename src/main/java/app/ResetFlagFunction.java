/*
 * Packages a reset of a host's active flag as a no-argument function that returns Unit.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagFunction implements Function0 {
    public final byte kind;
    public final ToggleHost owner;

    public ResetFlagFunction(ToggleHost owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ToggleHost host = this.owner;
        // Both kinds do the same thing: they set the host's active flag to false.
        switch (this.kind) {
            case 0:
                host.active = false;
                break;
            default:
                host.active = false;
                break;
        }
        return unit;
    }
}
