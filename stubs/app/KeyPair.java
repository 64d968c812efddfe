// Stands in for amneziawg-android's KeyPair: the interface's private key (first).
package app;

public final class KeyPair {
    public final CryptoKey first;

    public KeyPair(CryptoKey privateKey) {
        first = privateKey;
    }
}
