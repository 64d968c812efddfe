// Stand-in for libbox's ConnectionOwner: the app only names this type.
package io.nekohasekai.libbox;

public class ConnectionOwner {
}
