// Stands in for kotlin.jvm.functions.Function3 under the name ComposableLambda.
package app;

import kotlin.jvm.functions.Function3;

public interface ComposableLambda extends Function3 {
}
