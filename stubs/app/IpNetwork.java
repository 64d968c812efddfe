// Stands in for amneziawg-android's InetNetwork: an address with a prefix length.
package app;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class IpNetwork {
    public final InetAddress address;
    public final int mask;

    private IpNetwork(InetAddress address, int mask) {
        this.address = address;
        this.mask = mask;
    }

    /** "addr/prefix", or a bare address with the full prefix. */
    public static IpNetwork parse(String text) throws ValueParseException {
        int slash = text.indexOf('/');
        InetAddress address = InetAddressParser.parse(slash < 0 ? text : text.substring(0, slash));
        int max = address instanceof Inet4Address ? 32 : 128;
        int mask = max;
        if (slash >= 0) {
            try {
                mask = Integer.parseInt(text.substring(slash + 1));
            } catch (NumberFormatException e) {
                throw new ValueParseException(Integer.class, text);
            }
            // A negative prefix throws here; the library reads a negative number after the slash
            // as no prefix and uses the full one.
            if (mask < 0 || mask > max) {
                throw new ValueParseException(Integer.class, text);
            }
        }
        return new IpNetwork(address, mask);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IpNetwork && address.equals(((IpNetwork) other).address) && mask == ((IpNetwork) other).mask;
    }

    @Override
    public int hashCode() {
        return address.hashCode() ^ mask;
    }

    @Override
    public String toString() {
        return address.getHostAddress() + '/' + mask;
    }
}
