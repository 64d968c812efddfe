// Stands in for amneziawg-android's KeyFormatException: a key that is not 32 bytes of Base64.
package app;

public class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
