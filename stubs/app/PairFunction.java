// Stands in for Compose's TwoWayConverter (kind 27): to a vector and back.
package app;

import kotlin.jvm.functions.Function1;

public final class PairFunction implements ValueConverter {
    public final Function1 convertToVector;
    public final Function1 convertFromVector;

    public PairFunction(Function1 convertToVector, Function1 convertFromVector, byte kind) {
        this.convertToVector = convertToVector;
        this.convertFromVector = convertFromVector;
    }
}
