// Stand-in for libbox's BridgeSession: the app only names this type.
package io.nekohasekai.libbox;

public interface BridgeSession {
}
