// Stands in for an unidentified library source under its obfuscated name c41: b answers the value for a key.
package app;

public interface c41 extends te {
    Object b(long key);
}
