// Stands in for amneziawg-android's KeyPair: the interface's private key.
package app;

public final class KeyPair {
    /**
     * Holds only the private key; the library's KeyPair also derives and keeps the matching public
     * key.
     */
    public final CryptoKey privateKey;

    public KeyPair(CryptoKey privateKey) {
        this.privateKey = privateKey;
    }
}
