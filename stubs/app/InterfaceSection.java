// Stands in for amneziawg-android's Interface: the [Interface] section of a parsed config.
package app;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class InterfaceSection {
    public final KeyPair keyPair;
    public final Set addresses, dnsServers, dnsSearchDomains, excludedApplications, includedApplications;
    public final Optional listenPort, jc, jmin, jmax, s1, s2, s3, s4, h1, h2, h3, h4, i1, i2, i3, i4, i5, mtu,
        headerProtectionKey, contentPaddingAddition, rekeyAfterTime, rekeyTimeout, rejectAfterTime, keepaliveTimeout,
        maxHandshakeAttempts, randomTrailers, disableCookies;

    public InterfaceSection(InterfaceSectionBuilder b) {
        keyPair = b.keyPair;
        addresses = b.addresses;
        dnsServers = b.dnsServers;
        dnsSearchDomains = b.dnsSearchDomains;
        excludedApplications = b.excludedApplications;
        includedApplications = b.includedApplications;
        listenPort = b.listenPort;
        jc = b.jc;
        jmin = b.jmin;
        jmax = b.jmax;
        s1 = b.s1;
        s2 = b.s2;
        s3 = b.s3;
        s4 = b.s4;
        h1 = b.h1;
        h2 = b.h2;
        h3 = b.h3;
        h4 = b.h4;
        i1 = b.i1;
        i2 = b.i2;
        i3 = b.i3;
        i4 = b.i4;
        i5 = b.i5;
        mtu = b.mtu;
        headerProtectionKey = b.headerProtectionKey;
        contentPaddingAddition = b.contentPaddingAddition;
        rekeyAfterTime = b.rekeyAfterTime;
        rekeyTimeout = b.rekeyTimeout;
        rejectAfterTime = b.rejectAfterTime;
        keepaliveTimeout = b.keepaliveTimeout;
        maxHandshakeAttempts = b.maxHandshakeAttempts;
        randomTrailers = b.randomTrailers;
        disableCookies = b.disableCookies;
    }

    private List<Object> parts() {
        return Arrays.asList(keyPair.first, addresses, dnsServers, dnsSearchDomains, excludedApplications,
            includedApplications, listenPort, jc, jmin, jmax, s1, s2, s3, s4, h1, h2, h3, h4, i1, i2, i3, i4, i5, mtu,
            headerProtectionKey, contentPaddingAddition, rekeyAfterTime, rekeyTimeout, rejectAfterTime,
            keepaliveTimeout, maxHandshakeAttempts, randomTrailers, disableCookies);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InterfaceSection && parts().equals(((InterfaceSection) other).parts());
    }

    @Override
    public int hashCode() {
        return parts().hashCode();
    }

    @Override
    public String toString() {
        return "(Interface " + addresses + ")";
    }
}
