// Stands in for Compose's ModifierNodeElement under its obfuscated name pi0: e creates the node, f updates it.
package app;

public abstract class pi0 implements Modifier {
    public abstract ki0 e();

    public abstract void f(ki0 node);
}
