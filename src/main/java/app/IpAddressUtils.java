/*
 * IPv4 helpers that keep an address as an unsigned 32-bit value in a long. parseCidr reads text
 * into a CidrBlock. toAddressString prints a value back in dotted form. rangeToCidrs splits an
 * inclusive range into the fewest aligned blocks.
 */
package app;

import java.util.ArrayList;
import java.util.List;

/** IPv4 arithmetic for the tunnel's routes. */
public final class IpAddressUtils {
    /**
     * Reads "a.b.c.d/p", or a bare "a.b.c.d" as /32, keeping the address as written (an interface
     * address keeps its host part). Anything else, IPv6 included, gives null.
     */
    public static CidrBlock parseCidr(String text) {
        String[] parts = text.trim().split("/", -1);
        if (parts.length > 2) {
            return null;
        }
        String[] octets = parts[0].split("\\.", -1);
        if (octets.length != 4) {
            return null;
        }
        try {
            long address = 0;
            for (String octet : octets) {
                int value = Integer.parseInt(octet);
                // parseInt accepts a leading sign, so "+1" is rejected here; "-1" fails the range
                // check.
                if (value < 0 || value > 255 || octet.isEmpty() || octet.charAt(0) == '+') {
                    return null;
                }
                address = (address << 8) | value;
            }
            int prefix = parts.length == 2 ? Integer.parseInt(parts[1]) : 32;
            if (prefix < 0 || prefix > 32) {
                return null;
            }
            return new CidrBlock(address, prefix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String toAddressString(long address) {
        // Only the low 32 bits are printed. For example, 3232235777 prints as 192.168.1.1.
        return ((address >> 24) & 255) + "." + ((address >> 16) & 255) + "." + ((address >> 8) & 255) + "." + (address & 255);
    }

    /** The fewest blocks that cover exactly the addresses from..to (both included). */
    public static List<CidrBlock> rangeToCidrs(long from, long to) {
        ArrayList<CidrBlock> blocks = new ArrayList<>();
        while (from <= to) {
            // The largest block that starts at from (alignment) and does not pass to.
            int size = from == 0 ? 32 : Math.min(32, Long.numberOfTrailingZeros(from));
            while (size > 0 && from + (1L << size) - 1 > to) {
                size--;
            }
            // For example, 10..20 gives 10/31, 12/30, 16/30 and 20/32. Starting at 0 tries size 32
            // first, so 0..4294967295 gives a single /0.
            blocks.add(new CidrBlock(from, 32 - size));
            from += 1L << size;
        }
        return blocks;
    }
}
