// Stand-in for libbox's PlatformInterface: what the core asks of the Android service.
package io.nekohasekai.libbox;

public interface PlatformInterface {
    void autoDetectInterfaceControl(int fd);

    int openTun(TunOptions options);

    ConnectionOwner findConnectionOwner(int ipProtocol, String sourceAddress, int sourcePort,
            String destinationAddress, int destinationPort);

    void startDefaultInterfaceMonitor(InterfaceUpdateListener listener);

    void closeDefaultInterfaceMonitor(InterfaceUpdateListener listener);

    NetworkInterfaceIterator getInterfaces();

    boolean underNetworkExtension();

    boolean includeAllNetworks();

    WIFIState readWIFIState();

    void clearDNSCache();

    void sendNotification(Notification notification);

    void startNeighborMonitor(NeighborUpdateListener listener);

    void closeNeighborMonitor(NeighborUpdateListener listener);

    void registerMyInterface(String name);

    LocalDNSTransport localDNSTransport();

    boolean usePlatformAutoDetectInterfaceControl();

    boolean usePlatformBridge();

    void triggerNativeCrash();

    int connectSSHAgent();

    BridgeSession createBridge(BridgeOptions options);

    PlatformUser lookupUser(String username);

    String readSystemSSHHostKey();

    String lookupSFTPServer();

    String tailscaleHostname();

    boolean usePlatformShell();

    void checkPlatformShell();

    ShellSession openShellSession(PlatformUser user, String command, StringIterator args, String term,
            int width, int height);
}
