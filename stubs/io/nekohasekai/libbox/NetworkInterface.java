// Stand-in for libbox's NetworkInterface: one interface as the service describes it to the core.
package io.nekohasekai.libbox;

public class NetworkInterface {
    private String name;
    private int index, mtu, flags;
    private StringIterator addresses;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMTU() {
        return mtu;
    }

    public void setMTU(int mtu) {
        this.mtu = mtu;
    }

    public StringIterator getAddresses() {
        return addresses;
    }

    public void setAddresses(StringIterator addresses) {
        this.addresses = addresses;
    }

    /**
     * Flags are set but cannot be read back, unlike libbox's getFlags.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }
}
