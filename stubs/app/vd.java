// Stands in for Compose's BoxChildDataNode under its obfuscated name vd: the child's own alignment.
package app;

public final class vd extends ki0 {
    public u2 r;
}
