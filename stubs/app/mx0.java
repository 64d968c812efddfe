// Stands in for Compose's ResourceIdCache under its obfuscated name mx0 (a: the cached entries).
package app;

public final class mx0 {
    public final ek0 a = new ek0(16);
}
