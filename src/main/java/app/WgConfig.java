/*
 * Parses a sectioned text configuration from a byte stream into one InterfaceSection and a list of
 * peers, and writes it back out as key=value lines. parse first sorts the text lines into
 * [Interface] and [Peer] sections and hands each peer's lines to ConfigBuilder.addPeer. It then
 * turns the pooled interface lines into fields on an InterfaceSectionBuilder, checks the rules
 * that span keys, and builds the immutable config. toConfigString emits the interface fields in a
 * fixed order, then a peer block for each peer. equals and hashCode cover the interface section
 * and the peer list, and failures leave parse through sneakyThrow with their original type.
 */
package app;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public final class WgConfig {

    /**
     * Non-null after construction, because the constructor rejects a builder without one.
     */
    public final InterfaceSection interfaceSection;
    /**
     * Unmodifiable: add or remove on this list throws UnsupportedOperationException.
     */
    public final List peers;

    /**
     * builder.interfaceSection must already hold the InterfaceSection or this throws a NullPointerException.
     * The peer list is copied, so later changes to the builder's list do not reach peers.
     */
    public WgConfig(ConfigBuilder builder) {
        this.interfaceSection = (InterfaceSection) Objects.requireNonNull(builder.interfaceSection, "An [Interface] section is required");
        // The cast requires builder.peers to be an ArrayList; any other list type fails with
        // ClassCastException.
        this.peers = Collections.unmodifiableList(new ArrayList((ArrayList) builder.peers));
    }

    /**
     * Works in two passes. The read loop only sorts lines by section, and interface keys are
     * examined after the whole stream is read. So every [Peer] section is handed to the builder
     * before any interface key is checked. The stream is decoded with the platform default
     * charset.
     */
    public static WgConfig parse(ByteArrayInputStream stream) {
        try {
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            ConfigBuilder builder = new ConfigBuilder((byte) 4);
            ArrayList<String> interfaceFields = new ArrayList<>();
            ArrayList<String> peerFields = new ArrayList<>();
            // The two section flags are never both true. Both false means no header has been seen
            // yet. hasInterfaceSection stays true once any [Interface] header appears.
            boolean inInterfaceSection = false;
            boolean inPeerSection = false;
            boolean hasInterfaceSection = false;

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Everything after '#' is a comment
                int commentIndex = line.indexOf('#');
                if (commentIndex != -1) {
                    line = line.substring(0, commentIndex);
                }

                // Example: "  MTU = 1420  # note" becomes "MTU = 1420" after the cut at '#' and
                // the trim. A line holding only a comment or spaces becomes empty and is skipped.
                // A '#' inside a value also cuts the line there.
                line = line.trim();
                if (!line.isEmpty()) {
                    // Header names match regardless of case, so "[peer]" works. Text left after
                    // trimming must match the name exactly, so "[ Peer ]" or "[Peer] x" throws.
                    if (line.startsWith("[")) {
                        if (inPeerSection) {
                            builder.addPeer(peerFields);
                            // peerFields is reused for every peer, so it is emptied after each
                            // hand-off; without this, one peer's lines would be passed again with
                            // the next peer.
                            peerFields.clear();
                        }

                        if (!"[Interface]".equalsIgnoreCase(line)) {
                            if (!"[Peer]".equalsIgnoreCase(line)) {
                                throw new ConfigParseException(null);
                            }

                            inInterfaceSection = false;
                            inPeerSection = true;
                        } else {
                            // Several [Interface] headers are allowed; all their lines pool into
                            // interfaceFields as if they were one section.
                            inInterfaceSection = true;
                            inPeerSection = false;
                            hasInterfaceSection = true;
                        }
                    } else if (inInterfaceSection) {
                        interfaceFields.add(line);
                    } else {
                        // Key lines that come before any header reach this point and fail.
                        if (!inPeerSection) {
                            throw new ConfigParseException(null);
                        }

                        peerFields.add(line);
                    }
                }
            }

            // The last [Peer] section has no later header to flush it, so it is handed over here;
            // a file ending in an empty [Peer] passes an empty list.
            if (inPeerSection) {
                builder.addPeer(peerFields);
            }

            // Parsing fails without an [Interface] header, even when peers were read.
            if (!hasInterfaceSection) {
                throw new ConfigParseException(null);
            }

            InterfaceSectionBuilder interfaceBuilder = new InterfaceSectionBuilder();

            // Keys are lowercased with Locale.ENGLISH, so "PrivateKey" and "PRIVATEKEY" both match
            // "privatekey" whatever the device locale, such as one with the Turkish dotless i.
            // When a key repeats, Optional fields keep the last value, while addresses, DNS
            // entries and application lists add to what earlier lines gave.
            for (String field : interfaceFields) {
                // An empty result from KeyValuePair.parse throws whatever ParseFailureSupplier
                // supplies.
                KeyValuePair keyValue = (KeyValuePair) KeyValuePair.parse(field).orElseThrow(new ParseFailureSupplier((byte) 0));
                String key = keyValue.key;
                String value = keyValue.value;
                switch (key.toLowerCase(Locale.ENGLISH)) {
                    case "excludedapplications": {
                        // The split pieces are added as given, with no check on their form.
                        String[] applications = KeyValuePair.SEPARATOR_PATTERN.split(value);
                        ArrayList applicationList = new ArrayList(applications.length);
                        for (String application : applications) {
                            Objects.requireNonNull(application);
                            applicationList.add(application);
                        }
                        interfaceBuilder.excludedApplications.addAll(Collections.unmodifiableList(applicationList));
                        break;
                    }
                    case "rekeytimeout":
                        // String-valued keys store the trimmed value, and a null or blank value
                        // stores Optional.empty() instead of an empty string.
                        interfaceBuilder.rekeyTimeout = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "privatekey":
                        try {
                            // A key that CryptoKey.parse rejects is wrapped in
                            // ConfigParseException; a repeated PrivateKey line replaces the
                            // earlier key pair.
                            CryptoKey privateKey = CryptoKey.parse(value);
                            interfaceBuilder.keyPair = new KeyPair(privateKey);
                            break;
                        } catch (KeyFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "address":
                        try {
                            // Each piece must parse as an IpNetwork, and the first bad piece
                            // aborts the whole parse.
                            String[] addresses = KeyValuePair.SEPARATOR_PATTERN.split(value);
                            for (String addressStr : addresses) {
                                IpNetwork network = IpNetwork.parse(addressStr);
                                interfaceBuilder.addresses.add(network);
                            }
                            break;
                        } catch (ValueParseException e) {
                            throw new ConfigParseException(e);
                        }
                    case "randomtrailers":
                        interfaceBuilder.randomTrailers = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "h1":
                        interfaceBuilder.h1 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "h2":
                        interfaceBuilder.h2 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "h3":
                        interfaceBuilder.h3 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "h4":
                        interfaceBuilder.h4 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "i1":
                        interfaceBuilder.i1 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "i2":
                        interfaceBuilder.i2 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "i3":
                        interfaceBuilder.i3 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "i4":
                        interfaceBuilder.i4 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "i5":
                        interfaceBuilder.i5 = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "jc":
                        try {
                            // Integer keys follow one rule: a negative number throws, 0 stores
                            // Optional.empty(), and anything else is stored. For example "5" gives
                            // Optional.of(5), "0" gives no value, and "-1" or "abc" fails. The
                            // value reaches Integer.parseInt untrimmed, and a null value also
                            // raises NumberFormatException, which is wrapped here.
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.jc = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "s1":
                        try {
                            // s1 to s4, like jmin and jmax, use the same rule as jc.
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.s1 = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "s2":
                        try {
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.s2 = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "s3":
                        try {
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.s3 = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "s4":
                        try {
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.s4 = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "dns":
                        try {
                            // The outer catch wraps any address error that the inner handler
                            // rethrows in ConfigParseException.
                            for (String server : KeyValuePair.SEPARATOR_PATTERN.split(value)) {
                                try {
                                    InetAddress address = InetAddressParser.parse(server);
                                    interfaceBuilder.dnsServers.add(address);
                                } catch (ValueParseException e) {
                                    // Entries that are not addresses but look like host names are search domains
                                    if (e.parsingClass != InetAddress.class || !InetAddressParser.HOSTNAME_PATTERN.matcher(server).matches()) {
                                        throw e;
                                    }

                                    interfaceBuilder.dnsSearchDomains.add(server);
                                }
                            }
                            break;
                        } catch (ValueParseException e) {
                            throw new ConfigParseException(e);
                        }
                    case "mtu":
                        try {
                            // Because 0 stores no value, an explicit MTU of 0 cannot be told apart
                            // from a missing MTU key.
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.mtu = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "jmax":
                        try {
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.jmax = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "jmin":
                        try {
                            int number = Integer.parseInt(value);
                            if (number < 0) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.jmin = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "contentpaddingaddition":
                        interfaceBuilder.contentPaddingAddition = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "includedapplications": {
                        String[] applications = KeyValuePair.SEPARATOR_PATTERN.split(value);
                        ArrayList applicationList = new ArrayList(applications.length);
                        for (String application : applications) {
                            Objects.requireNonNull(application);
                            applicationList.add(application);
                        }
                        interfaceBuilder.includedApplications.addAll(Collections.unmodifiableList(applicationList));
                        break;
                    }
                    case "keepalivetimeout":
                        interfaceBuilder.keepaliveTimeout = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "maxhandshakeattempts":
                        interfaceBuilder.maxHandshakeAttempts = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "disablecookies":
                        interfaceBuilder.disableCookies = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "listenport":
                        try {
                            int number = Integer.parseInt(value);
                            // Example: 1024 is stored, 0 gives no value, 65535 is the highest
                            // value accepted and 65536 throws.
                            if (number < 0 || number > 65535) {
                                String.valueOf(number);
                                throw new ConfigParseException(null);
                            }

                            interfaceBuilder.listenPort = number == 0 ? Optional.empty() : Optional.of(number);
                            break;
                        } catch (NumberFormatException e) {
                            throw new ConfigParseException(e);
                        }
                    case "headerprotectionkey":
                        // Unlike PrivateKey, this key is parsed from the trimmed value, and a
                        // blank value clears the field rather than failing.
                        if (value != null && !value.trim().isEmpty()) {
                            try {
                                interfaceBuilder.headerProtectionKey = Optional.of(CryptoKey.parse(value.trim()));
                                break;
                            } catch (KeyFormatException e) {
                                throw new ConfigParseException(e);
                            }
                        }
                        interfaceBuilder.headerProtectionKey = Optional.empty();
                        break;
                    case "rekeyaftertime":
                        interfaceBuilder.rekeyAfterTime = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    case "rejectaftertime":
                        interfaceBuilder.rejectAfterTime = (value == null || value.trim().isEmpty()) ? Optional.empty() : Optional.of(value.trim());
                        break;
                    default:
                        // Any key not listed above fails the whole parse, so a misspelled key is
                        // never passed over silently.
                        throw new ConfigParseException(null);
                }
            }

            // PrivateKey is the only required key. It is checked after every line is read, so its
            // position in the section does not matter.
            if (interfaceBuilder.keyPair == null) {
                throw new ConfigParseException(null);
            }

            // IncludedApplications and ExcludedApplications may not both be non-empty; either one
            // alone, or neither, is accepted.
            if (!interfaceBuilder.includedApplications.isEmpty() && !interfaceBuilder.excludedApplications.isEmpty()) {
                throw new ConfigParseException(null);
            }

            // The interface section is set on the builder last, after the read loop has already
            // added the peers.
            builder.interfaceSection = new InterfaceSection(interfaceBuilder);
            return new WgConfig(builder);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this outer throw is never reached; it only gives the
            // compiler a statement that ends the method.
            throw sneakyThrow(thrown);
        }
    }

    // Serializes the configuration as key=value lines
    public final String toConfigString() {
        InterfaceSection section = this.interfaceSection;
        StringBuilder builder = new StringBuilder();
        // The private key is always written first. keyPair.privateKey holds the key parsed from
        // PrivateKey.
        builder.append("private_key=");
        builder.append(section.keyPair.privateKey.toHex());
        builder.append('\n');
        // Each Optional field is written only when present, by a FieldAppender given the target
        // builder and a tag byte. The calls run in this fixed order, so the output order is always
        // the same and does not follow the order of keys in the parsed text. Addresses, DNS
        // entries and application lists are not written here.
        section.listenPort.ifPresent(new FieldAppender(builder, (byte) 20));
        section.jc.ifPresent(new FieldAppender(builder, (byte) 4));
        section.jmin.ifPresent(new FieldAppender(builder, (byte) 11));
        section.jmax.ifPresent(new FieldAppender(builder, (byte) 12));
        section.s1.ifPresent(new FieldAppender(builder, (byte) 13));
        section.s2.ifPresent(new FieldAppender(builder, (byte) 14));
        section.s3.ifPresent(new FieldAppender(builder, (byte) 15));
        section.s4.ifPresent(new FieldAppender(builder, (byte) 16));
        section.h1.ifPresent(new FieldAppender(builder, (byte) 17));
        section.h2.ifPresent(new FieldAppender(builder, (byte) 18));
        section.h3.ifPresent(new FieldAppender(builder, (byte) 21));
        section.h4.ifPresent(new FieldAppender(builder, (byte) 22));
        section.i1.ifPresent(new FieldAppender(builder, (byte) 23));
        section.i2.ifPresent(new FieldAppender(builder, (byte) 24));
        section.i3.ifPresent(new FieldAppender(builder, (byte) 25));
        section.i4.ifPresent(new FieldAppender(builder, (byte) 26));
        section.i5.ifPresent(new FieldAppender(builder, (byte) 0));
        section.headerProtectionKey.ifPresent(new FieldAppender(builder, (byte) 1));
        section.contentPaddingAddition.ifPresent(new FieldAppender(builder, (byte) 2));
        section.rekeyAfterTime.ifPresent(new FieldAppender(builder, (byte) 3));
        section.rekeyTimeout.ifPresent(new FieldAppender(builder, (byte) 5));
        section.rejectAfterTime.ifPresent(new FieldAppender(builder, (byte) 6));
        section.keepaliveTimeout.ifPresent(new FieldAppender(builder, (byte) 7));
        section.maxHandshakeAttempts.ifPresent(new FieldAppender(builder, (byte) 8));
        section.randomTrailers.ifPresent(new FieldAppender(builder, (byte) 9));
        section.disableCookies.ifPresent(new FieldAppender(builder, (byte) 10));

        String interfaceConfig = builder.toString();
        StringBuilder result = new StringBuilder(interfaceConfig);
        // replace_peers=true follows the interface lines and comes before every peer block, so it
        // is written even when peers is empty.
        result.append("replace_peers=true\n");

        // Peers are written in list order, each block starting with its public_key line; a peer
        // with no allowed networks simply gets no allowed_ip lines.
        for (PeerSection peer : (List<PeerSection>) this.peers) {
            StringBuilder peerBuilder = new StringBuilder();
            peerBuilder.append("public_key=");
            peerBuilder.append(peer.publicKey.toHex());
            peerBuilder.append('\n');

            for (IpNetwork network : (Set<IpNetwork>) peer.allowedIps) {
                peerBuilder.append("allowed_ip=");
                // Each network is written through its toString.
                peerBuilder.append(network);
                peerBuilder.append('\n');
            }

            // flatMap through EndpointResolver lets the endpoint drop out: if the resolver returns
            // an empty Optional, no endpoint line is written even though peer.endpoint was
            // present.
            peer.endpoint.flatMap(new EndpointResolver()).ifPresent(new FieldAppender(peerBuilder, (byte) 28));
            // The keepalive and preshared key lines come after the endpoint, in that order.
            peer.persistentKeepalive.ifPresent(new PeerFieldAppender(peerBuilder, (byte) 1));
            peer.preSharedKey.ifPresent(new PeerFieldAppender(peerBuilder, (byte) 0));
            result.append(peerBuilder.toString());
        }

        return result.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof WgConfig)) {
            return false;
        }
        WgConfig config = (WgConfig) other;
        // The peer lists are compared with List.equals, so the same peers in a different order
        // make two configs unequal.
        return this.interfaceSection.equals(config.interfaceSection) && this.peers.equals(config.peers);
    }

    @Override
    public final int hashCode() {
        // Computed as interfaceSection.hashCode() * 31 + peers.hashCode(), built from the same two
        // parts that equals compares.
        return this.peers.hashCode() + this.interfaceSection.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Example: a config with two peers prints as "(Config <interface text> (2 peers))"; the
        // peer contents are not shown.
        return "(Config " + this.interfaceSection + " (" + this.peers.size() + " peers))";
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown whatever its
        // type, and the method never returns normally.
        throw (T) thrown;
    }
}
