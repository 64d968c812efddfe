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

    public InterfaceSection(InterfaceSectionBuilder builder) {
        keyPair = builder.keyPair;
        addresses = builder.addresses;
        dnsServers = builder.dnsServers;
        dnsSearchDomains = builder.dnsSearchDomains;
        excludedApplications = builder.excludedApplications;
        includedApplications = builder.includedApplications;
        listenPort = builder.listenPort;
        jc = builder.jc;
        jmin = builder.jmin;
        jmax = builder.jmax;
        s1 = builder.s1;
        s2 = builder.s2;
        s3 = builder.s3;
        s4 = builder.s4;
        h1 = builder.h1;
        h2 = builder.h2;
        h3 = builder.h3;
        h4 = builder.h4;
        i1 = builder.i1;
        i2 = builder.i2;
        i3 = builder.i3;
        i4 = builder.i4;
        i5 = builder.i5;
        mtu = builder.mtu;
        headerProtectionKey = builder.headerProtectionKey;
        contentPaddingAddition = builder.contentPaddingAddition;
        rekeyAfterTime = builder.rekeyAfterTime;
        rekeyTimeout = builder.rekeyTimeout;
        rejectAfterTime = builder.rejectAfterTime;
        keepaliveTimeout = builder.keepaliveTimeout;
        maxHandshakeAttempts = builder.maxHandshakeAttempts;
        randomTrailers = builder.randomTrailers;
        disableCookies = builder.disableCookies;
    }

    private List<Object> parts() {
        return Arrays.asList(keyPair.privateKey, addresses, dnsServers, dnsSearchDomains, excludedApplications,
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
        // This shows the address set, whereas wireguard-android's Interface.toString shows the
        // public key in base64 and any listen port.
        return "(Interface " + addresses + ")";
    }
}
