// Stands in for the input type of a Resolver (an unidentified library interface).
package app;

public interface ResolveInput {
}
