// Stands in for kotlin's checkNotNull() and the NoWhenBranchMatchedException of a when without a match; each throws.
package app;

import kotlin.NoWhenBranchMatchedException;

public class Errors {
    public static NoWhenBranchMatchedException noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new IllegalStateException("Required value was null.");
    }
}
