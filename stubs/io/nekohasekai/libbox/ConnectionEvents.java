// Stand-in for libbox's ConnectionEvents: the app only names this type.
package io.nekohasekai.libbox;

public class ConnectionEvents {
}
