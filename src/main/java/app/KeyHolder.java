package app;

import app.GeometryRect;
import app.Outline;

public final class KeyHolder extends Outline {

    public final GeometryRect key;

    public KeyHolder(final GeometryRect keyVal) {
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
    public final GeometryRect getBounds() {
        return key;
    }
}
