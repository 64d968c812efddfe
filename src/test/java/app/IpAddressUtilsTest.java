/*
 * Exercises IpAddressUtils range splitting and IPv4 parsing, with addresses held as unsigned
 * 32-bit values in longs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IpAddressUtilsTest {
    /**
     * Renders each block of an inclusive range as address/prefix, in the order that rangeToCidrs
     * returns them.
     */
    static List<String> cidrs(long from, long to) {
        List<String> out = new ArrayList<>();
        for (CidrBlock block : IpAddressUtils.rangeToCidrs(from, to)) {
            out.add(IpAddressUtils.toAddressString(block.start) + "/" + block.prefix);
        }
        return out;
    }

    static long ip(String text) {
        return IpAddressUtils.parseCidr(text).start;
    }

    /** The gaps that connectToPeer routes around the excluded subnets (defaults and the endpoint). */
    @Test
    public void gapsBetweenExcludedSubnetsBecomeRoutes() {
        assertEquals(List.of("0.0.0.0/5", "8.0.0.0/7"), cidrs(0, ip("10.0.0.0") - 1));
        assertEquals(List.of("11.0.0.0/8", "12.0.0.0/6", "16.0.0.0/4", "32.0.0.0/3", "64.0.0.0/2", "128.0.0.0/3",
            "160.0.0.0/5", "168.0.0.0/6", "172.0.0.0/12"), cidrs(ip("11.0.0.0"), ip("172.16.0.0") - 1));
        assertEquals(List.of("203.0.113.8/29", "203.0.113.16/28", "203.0.113.32/27", "203.0.113.64/26",
            "203.0.113.128/25"), cidrs(ip("203.0.113.8"), ip("203.0.113.255")));
        assertEquals(List.of("203.0.113.6/32"), cidrs(ip("203.0.113.6"), ip("203.0.113.6")));
        assertEquals(List.of("240.0.0.0/4"), cidrs(ip("240.0.0.0"), 4294967295L));
        assertEquals(List.of("0.0.0.0/0"), cidrs(0, 4294967295L));
    }

    /** Hosts and DNS entries count as addresses only when they are IPv4 literals; a bare one is a /32. */
    @Test
    public void parseCidrTakesOnlyIpv4() {
        assertEquals(new CidrBlock(ip("10.8.0.2"), 32), IpAddressUtils.parseCidr("10.8.0.2"));
        assertEquals(24, IpAddressUtils.parseCidr("10.8.0.2/24").prefix);
        assertEquals("10.8.0.2", IpAddressUtils.toAddressString(IpAddressUtils.parseCidr("10.8.0.2/24").start));
        assertNull(IpAddressUtils.parseCidr("de1.example"));
        assertNull(IpAddressUtils.parseCidr("2001:db8::1"));
        assertNull(IpAddressUtils.parseCidr("10.8.0.256"));
        assertNull(IpAddressUtils.parseCidr("10.8.0.0/33"));
    }
}
