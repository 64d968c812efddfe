// Stand-in for libbox's CommandServerHandler: the service's side of the command server.
package io.nekohasekai.libbox;

public interface CommandServerHandler {
    void serviceStop();

    void serviceReload();

    SystemProxyStatus getSystemProxyStatus();

    void setSystemProxyEnabled(boolean enabled);

    void writeDebugMessage(String message);
}
