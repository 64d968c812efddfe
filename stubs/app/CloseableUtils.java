// Stands in for kotlin.io's CloseableKt.closeFinally under the name CloseableUtils.
package app;

import java.io.Closeable;

public class CloseableUtils extends Utils {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        closeSuppressed(closeable, cause);
    }
}
