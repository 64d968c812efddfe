// Stands in for the context type of a Resolver (an unidentified library interface).
package app;

public interface ResolveContext {
}
