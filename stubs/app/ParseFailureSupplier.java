// Stands in for amneziawg-android's Supplier of the config parse error (kind 0).
package app;

import java.util.function.Supplier;

public final class ParseFailureSupplier implements Supplier<ConfigParseException> {
    public final byte kind;

    public ParseFailureSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public ConfigParseException get() {
        // No detail is kept, whereas wireguard-android's exception names the section and the
        // unparsable line.
        return new ConfigParseException(null);
    }
}
