/*
 * Supplies false as a flag's default each time it is invoked. The constructor's kind argument is
 * ignored.
 */
package app;

import kotlin.jvm.functions.Function0;

/** The default of the wide-layout flag (kind 16, the only one created): false. */
public final class WideLayoutDefault implements Function0<Object> {
    public WideLayoutDefault(byte kind) {
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
