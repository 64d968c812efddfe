// Stands in for Compose's Modifier.Node under its obfuscated name ki0.
package app;

public abstract class ki0 {
}
