// Stand-in for libbox's SystemProxyStatus: the handler returns a fresh one, which the app never reads.
package io.nekohasekai.libbox;

public class SystemProxyStatus {
}
