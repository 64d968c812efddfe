// Stand-in for libbox's StatusMessage: the stand-in core carries no traffic, so every counter is 0.
package io.nekohasekai.libbox;

public class StatusMessage {
    public long getUplink() {
        return 0;
    }

    public long getDownlink() {
        return 0;
    }

    public long getUplinkTotal() {
        return 0;
    }

    public long getDownlinkTotal() {
        return 0;
    }
}
