// Stands in for amneziawg-android's InetAddresses: numeric addresses only, no name lookup.
package app;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public final class InetAddressParser {
    public static final Pattern HOSTNAME_PATTERN = Pattern.compile(
        "^(?=.{1,255}$)[0-9A-Za-z](?:[0-9A-Za-z-]{0,61}[0-9A-Za-z])?(?:\\.[0-9A-Za-z](?:[0-9A-Za-z-]{0,61}[0-9A-Za-z])?)*\\.?$");
    private static final Pattern NUMERIC = Pattern.compile("^(\\d{1,3}(\\.\\d{1,3}){3}|[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*)$");

    public static InetAddress parse(String text) throws ValueParseException {
        String address = text.startsWith("[") && text.endsWith("]") ? text.substring(1, text.length() - 1) : text;
        if (!NUMERIC.matcher(address).matches()) {
            throw new ValueParseException(InetAddress.class, text);
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            throw new ValueParseException(InetAddress.class, text);
        }
    }
}
