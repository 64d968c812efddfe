// Stand-in for libbox's InterfaceUpdateListener: told of each change of the default network.
package io.nekohasekai.libbox;

public interface InterfaceUpdateListener {
    void updateDefaultInterface(String interfaceName, int interfaceIndex, boolean isExpensive, boolean isConstrained);
}
