/*
 * A mutable holder for one section as it is being read. It holds a key pair, five
 * insertion-ordered sets and a row of Optional values. It has no methods: the reader fills the
 * public fields directly and later reads them back. The sets are final but their contents can
 * change, while the key pair and every Optional field can be reassigned.
 */
package app;

import java.util.LinkedHashSet;
import java.util.Optional;

/**
 * The [Interface] section that WgConfig is reading: the key pair, five sets and the optional values.
 */
public final class InterfaceSectionBuilder {
    /**
     * Null until a reader assigns it, unlike the Optional fields, which never start as null.
     */
    public KeyPair keyPair;

    /**
     * LinkedHashSet keeps entries in the order they were added and ignores duplicates.
     */
    public final LinkedHashSet addresses = new LinkedHashSet();
    /**
     * Raw LinkedHashSets, so no element type is fixed at compile time and entries are kept exactly
     * as the parser adds them.
     */
    public final LinkedHashSet dnsServers = new LinkedHashSet();
    public final LinkedHashSet dnsSearchDomains = new LinkedHashSet();
    public final LinkedHashSet excludedApplications = new LinkedHashSet();
    public final LinkedHashSet includedApplications = new LinkedHashSet();

    /**
     * Every optional value starts as Optional.empty() rather than null. The fields are public and
     * mutable, so the parser can replace them.
     */
    public Optional listenPort = Optional.empty();
    public Optional jc = Optional.empty();
    public Optional jmin = Optional.empty();
    public Optional jmax = Optional.empty();
    public Optional s1 = Optional.empty();
    public Optional s2 = Optional.empty();
    public Optional s3 = Optional.empty();
    public Optional s4 = Optional.empty();
    public Optional h1 = Optional.empty();
    public Optional h2 = Optional.empty();
    public Optional h3 = Optional.empty();
    public Optional h4 = Optional.empty();
    public Optional i1 = Optional.empty();
    public Optional i2 = Optional.empty();
    public Optional i3 = Optional.empty();
    public Optional i4 = Optional.empty();
    public Optional i5 = Optional.empty();
    public Optional mtu = Optional.empty();
    public Optional headerProtectionKey = Optional.empty();
    public Optional contentPaddingAddition = Optional.empty();
    public Optional rekeyAfterTime = Optional.empty();

    /**
     * Like every Optional above, each of these reads as empty until replaced, so an absent value
     * can be told apart from one that was given.
     */
    public Optional rekeyTimeout = Optional.empty();
    public Optional rejectAfterTime = Optional.empty();
    public Optional keepaliveTimeout = Optional.empty();
    public Optional maxHandshakeAttempts = Optional.empty();
    public Optional randomTrailers = Optional.empty();
    public Optional disableCookies = Optional.empty();
}
