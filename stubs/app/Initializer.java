// Stands in for androidx's initializer lambdas; kind 14 is the default system bar style {light scrim, dark scrim}.
package app;

import kotlin.jvm.functions.Function0;

public final class Initializer implements Function0<Object> {
    public Initializer(byte kind) {
    }

    @Override
    public Object invoke() {
        // SystemBarStyle.auto(TRANSPARENT, TRANSPARENT): transparent bars whose icons follow the dark mode.
        return new int[]{0, 0};
    }
}
