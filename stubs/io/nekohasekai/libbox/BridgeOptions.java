// Stand-in for libbox's BridgeOptions: the app only names this type.
package io.nekohasekai.libbox;

public class BridgeOptions {
}
