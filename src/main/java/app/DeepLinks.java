/*
 * Turns pasted or typed text into a subscription key. After trimming, text of exactly 22 key
 * characters is returned as it stands. Otherwise the text must begin with the link prefix and be
 * followed by one or more Base64url characters.
 */
package app;

import java.util.regex.Pattern;

/** Links that hand the app a subscription key: dara://c1/<key>, the key in Base64url. */
public final class DeepLinks {
    private static final Pattern KEY = Pattern.compile("[A-Za-z0-9_-]+");
    private static final Pattern CODE = Pattern.compile("[A-Za-z0-9_-]{22}");

    /**
     * The key of a dara://c1/ link, or null when the text is not one. The 22 characters after
     * dara://c1/ alone count as the key too (typed with a TV remote).
     */
    public static String extractPayload(String link) {
        if (link == null) {
            return null;
        }
        String text = link.trim();
        // The bare code is checked before the prefix, so a code typed without the prefix is
        // accepted.
        if (CODE.matcher(text).matches()) {
            return text;
        }
        if (!text.startsWith("dara://c1/")) {
            return null;
        }
        String key = text.substring("dara://c1/".length());
        // An empty tail gives null, because KEY needs at least one character.
        return KEY.matcher(key).matches() ? key : null;
    }
}
