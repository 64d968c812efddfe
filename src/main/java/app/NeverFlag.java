package app;

import app.if0;
import app.p40;

/**
 * Fixed-answer implementation: b() is always true and k() always false.
 */
public final class NeverFlag extends if0 implements p40 {

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final NeverFlag d() {
        return this;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
