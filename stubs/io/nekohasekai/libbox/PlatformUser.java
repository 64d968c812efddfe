// Stand-in for libbox's PlatformUser: the app only names this type.
package io.nekohasekai.libbox;

public class PlatformUser {
}
