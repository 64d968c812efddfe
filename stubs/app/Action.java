// Stands in for kotlin.jvm.functions.Function0 under the name Action.
package app;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0 {
}
