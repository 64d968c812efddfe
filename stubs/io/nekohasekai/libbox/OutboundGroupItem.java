// Stand-in for libbox's OutboundGroupItem: one outbound of a group with its measured delay.
package io.nekohasekai.libbox;

public class OutboundGroupItem {
    private final String tag;
    private final int delay;

    OutboundGroupItem(String tag, int delay) {
        this.tag = tag;
        this.delay = delay;
    }

    public String getTag() {
        return tag;
    }

    /** Milliseconds of the last test; 0 when untested or unreachable. */
    public int getURLTestDelay() {
        return delay;
    }
}
