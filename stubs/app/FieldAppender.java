// Stands in for amneziawg-android's lambdas that write one UAPI "key=value" line of a config; kind selects the key.
package app;

import java.util.function.Consumer;

public class FieldAppender implements Consumer<Object> {
    public final StringBuilder builder;
    public final byte kind;

    public FieldAppender(StringBuilder builder, byte kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        String key;
        switch (kind) {
            case 0: key = "i5"; break;
            case 1: key = "header_protection_key"; break;
            case 2: key = "content_padding_addition"; break;
            case 3: key = "rekey_after_time"; break;
            case 4: key = "jc"; break;
            case 5: key = "rekey_timeout"; break;
            case 6: key = "reject_after_time"; break;
            case 7: key = "keepalive_timeout"; break;
            case 8: key = "max_handshake_attempts"; break;
            case 9: key = "random_trailers"; break;
            case 10: key = "disable_cookies"; break;
            case 11: key = "jmin"; break;
            case 12: key = "jmax"; break;
            case 13: key = "s1"; break;
            case 14: key = "s2"; break;
            case 15: key = "s3"; break;
            case 16: key = "s4"; break;
            case 17: key = "h1"; break;
            case 18: key = "h2"; break;
            case 20: key = "listen_port"; break;
            case 21: key = "h3"; break;
            case 22: key = "h4"; break;
            case 23: key = "i1"; break;
            case 24: key = "i2"; break;
            case 25: key = "i3"; break;
            case 26: key = "i4"; break;
            default: key = "endpoint"; break;
        }
        append(key, value);
    }

    /** A key's line holds a key in hex. */
    final void append(String key, Object value) {
        builder.append(key).append('=').append(value instanceof CryptoKey ? ((CryptoKey) value).toHex() : value).append('\n');
    }
}
