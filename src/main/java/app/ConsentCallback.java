/*
 * Callback for the VPN consent result: invoke takes the result, returns Unit at once, and neither
 * the result nor the constructor's kind is kept or used.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The VPN consent's answer (kind 18 is the only one created). It holds nothing to
 * start with: once consent is given, the next Start finds it and starts the VPN.
 */
public final class ConsentCallback implements Function1<Object, Object> {
    public ConsentCallback(byte kind) {
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
