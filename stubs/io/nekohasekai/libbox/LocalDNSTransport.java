// Stand-in for libbox's LocalDNSTransport: the app only names this type.
package io.nekohasekai.libbox;

public interface LocalDNSTransport {
}
