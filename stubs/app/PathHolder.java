// Stands in for Compose's AndroidPath: the platform path it wraps.
package app;

import android.graphics.Path;

public final class PathHolder implements PathHandle {
    public final Path path = new Path();
}
