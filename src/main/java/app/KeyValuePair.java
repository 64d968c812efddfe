/*
 * Turns one line of the form key = value into an immutable pair, wrapped in an Optional that is
 * empty when the line does not match.
 */
package app;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KeyValuePair {

    /**
     * The key is word characters, and the lazy value stops before trailing blanks. The whole input
     * must match, so "port = 80  " gives port and 80, while a leading blank fails.
     */
    public static final Pattern KEY_VALUE_PATTERN = Pattern.compile("(\\w+)\\s*=\\s*(.*?)\\s*$");
    public static final Pattern SEPARATOR_PATTERN = Pattern.compile("\\s*,\\s*");

    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    public static Optional parse(CharSequence line) {
        Matcher matcher = KEY_VALUE_PATTERN.matcher(line);
        if (!matcher.matches()) {
            return Optional.empty();
        }
        return Optional.of(new KeyValuePair(matcher.group(1), matcher.group(2)));
    }
}
