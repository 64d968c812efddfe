// Stands in for amneziawg-android's lambdas that write a peer's UAPI lines: kind 1 keepalive, kind 0 preshared key.
package app;

public final class PeerFieldAppender extends FieldAppender {
    public PeerFieldAppender(StringBuilder builder, byte kind) {
        super(builder, kind);
    }

    @Override
    public void accept(Object value) {
        append(kind == 1 ? "persistent_keepalive_interval" : "preshared_key", value);
    }
}
