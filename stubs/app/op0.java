// Stands in for kotlin.Pair under its obfuscated name op0 (fields d and e); NetworkPair is the same pair.
package app;

public class op0 {
    public final Object d;
    public final Object e;

    public op0(Object d, Object e) {
        this.d = d;
        this.e = e;
    }
}
