// Stand-in for libbox's Notification: the app only names this type.
package io.nekohasekai.libbox;

public class Notification {
}
