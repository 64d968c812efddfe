// Stands in for an unidentified library source type.
package app;

public interface ValueSource {
}
