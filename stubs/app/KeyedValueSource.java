// Stands in for an unidentified library source: valueFor answers the value for a key.
package app;

public interface KeyedValueSource extends ValueSource {
    Object valueFor(long key);
}
