// Stand-in for libbox's WIFIState: the app only names this type.
package io.nekohasekai.libbox;

public class WIFIState {
}
