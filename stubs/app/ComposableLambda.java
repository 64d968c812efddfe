// Stands in for kotlin.jvm.functions.Function3 under the name ComposableLambda.
package app;

public interface ComposableLambda extends TriFunction {
}
