// Stands in for the Compose runtime's ComposableLambda in its three-argument form (scope, composer, changed), a Function3.
package app;

import kotlin.jvm.functions.Function3;

public interface ComposableLambda extends Function3 {
}
