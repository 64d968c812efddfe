// Stands in for Compose's TwoWayConverterImpl (kind 27): the functions to a vector and back.
package app;

import kotlin.jvm.functions.Function1;

public final class TwoWayConverterImpl implements TwoWayConverter {
    public final Function1 convertToVector;
    public final Function1 convertFromVector;

    public TwoWayConverterImpl(Function1 convertToVector, Function1 convertFromVector, byte kind) {
        this.convertToVector = convertToVector;
        this.convertFromVector = convertFromVector;
    }
}
