// Stands in for amneziawg-android's Key: a 32-byte Curve25519 key.
package app;

import java.util.Arrays;
import java.util.Base64;

public final class CryptoKey {
    private final byte[] key;

    private CryptoKey(byte[] key) {
        this.key = key;
    }

    public static CryptoKey parse(String base64) throws KeyFormatException {
        byte[] key;
        try {
            // The input is trimmed and only the decoded length is checked; the library's
            // fromBase64 takes only exactly 44 characters ending in '='.
            key = Base64.getDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            key = null;
        }
        if (key == null || key.length != 32) {
            throw new KeyFormatException("Not a 32-byte Base64 key");
        }
        return new CryptoKey(key);
    }

    public String toHex() {
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CryptoKey && Arrays.equals(key, ((CryptoKey) other).key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key);
    }
}
