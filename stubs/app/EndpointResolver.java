// Stands in for amneziawg-android's InetEndpoint.getResolved: "host:port" to "address:port", empty when the host does not resolve.
package app;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Optional;
import java.util.function.Function;

public final class EndpointResolver implements Function<String, Optional<String>> {
    @Override
    public Optional<String> apply(String endpoint) {
        int colon = endpoint.lastIndexOf(':');
        String host = endpoint.substring(0, colon);
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        try {
            // This resolves anew on every call and takes the first address.
            // InetEndpoint.getResolved prefers an IPv4 address and reuses a resolution for about a
            // minute.
            InetAddress address = InetAddress.getByName(host);
            String ip = address.getHostAddress();
            return Optional.of((address instanceof Inet6Address ? "[" + ip + "]" : ip) + endpoint.substring(colon));
        } catch (Exception e) {
            return Optional.empty();
        }
    }
}
