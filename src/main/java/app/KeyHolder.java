package app;

import app.jw0;
import app.Outline;

public final class KeyHolder extends Outline {

    public final jw0 key;

    public KeyHolder(final jw0 keyVal) {
        key = keyVal;
    }

    @Override
    public final boolean equals(Object otherKey) {
        return this == otherKey || (otherKey instanceof KeyHolder && this.key.equals(((KeyHolder) otherKey).key));
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final jw0 getBounds() {
        return key;
    }
}
