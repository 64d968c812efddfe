// Stands in for amneziawg-android's Peer: one [Peer] section of a parsed config.
package app;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

public final class PeerSection {
    public final CryptoKey publicKey;
    public final Set<IpNetwork> allowedIps = new LinkedHashSet<>();
    /** "host:port" as written. */
    public Optional<String> endpoint = Optional.empty();
    public Optional<Integer> persistentKeepalive = Optional.empty();
    public Optional<CryptoKey> preSharedKey = Optional.empty();

    /** Reads the lines of one [Peer] section; PublicKey is required and unknown keys are fatal. */
    public PeerSection(List<String> lines) throws ConfigParseException {
        CryptoKey key = null;
        try {
            for (String line : lines) {
                KeyValuePair pair = ((Optional<KeyValuePair>) KeyValuePair.parse(line)).orElseThrow(new ParseFailureSupplier((byte) 0));
                switch (pair.key.toLowerCase(Locale.ENGLISH)) {
                    case "publickey":
                        key = CryptoKey.parse(pair.value);
                        break;
                    case "presharedkey":
                        preSharedKey = Optional.of(CryptoKey.parse(pair.value));
                        break;
                    case "allowedips":
                        for (String network : KeyValuePair.SEPARATOR_PATTERN.split(pair.value)) {
                            allowedIps.add(IpNetwork.parse(network));
                        }
                        break;
                    case "endpoint":
                        int colon = pair.value.lastIndexOf(':');
                        // Only the text after the last colon is checked, as an integer, whereas
                        // wireguard-android parses the endpoint into an InetEndpoint of host and
                        // port.
                        Integer.parseInt(pair.value.substring(colon + 1));
                        endpoint = Optional.of(pair.value);
                        break;
                    case "persistentkeepalive":
                        // Any integer is taken here, whereas wireguard-android rejects a keepalive
                        // below 0 or above 65535.
                        int seconds = Integer.parseInt(pair.value);
                        persistentKeepalive = seconds == 0 ? Optional.empty() : Optional.of(seconds);
                        break;
                    default:
                        throw new ConfigParseException(null);
                }
            }
        } catch (KeyFormatException | ValueParseException | RuntimeException e) {
            throw new ConfigParseException(e);
        }
        if (key == null) {
            throw new ConfigParseException(null);
        }
        publicKey = key;
    }

    private List<Object> parts() {
        return Arrays.asList(publicKey, allowedIps, endpoint, persistentKeepalive, preSharedKey);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeerSection && parts().equals(((PeerSection) other).parts());
    }

    @Override
    public int hashCode() {
        return parts().hashCode();
    }
}
