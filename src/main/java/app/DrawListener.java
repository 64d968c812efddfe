package app;

import app.pd0;
import app.xd0;
import app.yd0;

/**
 * Extends xd0 with one callback that takes the source and the change.
 */
public interface DrawListener extends xd0 {
    void drawWith(yd0 source, pd0 change);
}
