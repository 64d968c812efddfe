package app;

import kotlin.jvm.functions.Function0;

/** Merged Function0 of the screens; kind 16, the only one created, is the default of the wide flag: false. */
public final class ThemeLambda implements Function0<Object> {
    public ThemeLambda(byte kind) {
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
