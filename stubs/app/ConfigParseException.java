// Stands in for amneziawg-android's BadConfigException: a WireGuard config that cannot be read.
package app;

public class ConfigParseException extends Exception {
    public ConfigParseException(Throwable cause) {
        super(cause);
    }
}
