// Stand-in for libbox's NeighborUpdateListener: the app only names this type.
package io.nekohasekai.libbox;

public interface NeighborUpdateListener {
}
