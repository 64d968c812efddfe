// Stands in for the default of LocalTextSelectionColors (kind 0): the default selection colours.
package app;

import kotlin.jvm.functions.Function0;

public final class DefaultValueLambda implements Function0<Object> {
    public DefaultValueLambda(byte kind) {
    }

    @Override
    public Object invoke() {
        return DefaultSpecs.DefaultTextSelectionColors;
    }
}
