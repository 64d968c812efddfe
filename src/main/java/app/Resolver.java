/*
 * Single-method contract that turns an input plus a context into an object.
 */
package app;

public interface Resolver {
    Object resolve(ResolveInput input, ResolveContext context);
}
