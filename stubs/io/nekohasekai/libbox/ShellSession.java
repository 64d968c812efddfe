// Stand-in for libbox's ShellSession: the app only names this type.
package io.nekohasekai.libbox;

public interface ShellSession {
}
