/*
 * Wraps a fixed index as a one-argument function that passes the index to the IntConverter it
 * receives. Every branch, including any kind outside 0 to 2, does the same conversion, so kind
 * never changes the result.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexDispatchFunction extends Lambda implements Function1 {

    public final byte kind;

    public final int index;

    public IndexDispatchFunction(int index, byte kind) {
        super(1);
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        int index = this.index;
        switch (kind) {
            case 0:
                return ((IntConverter) value).convert(index);
            case 1:
                return ((IntConverter) value).convert(index);
            case 2:
                return ((IntConverter) value).convert(index);
            default:
                return ((IntConverter) value).convert(index);
        }
    }
}
