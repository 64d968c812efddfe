// Stands in for an unidentified library source type under its obfuscated name te.
package app;

public interface te {
}
