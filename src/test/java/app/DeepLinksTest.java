/*
 * Checks DeepLinks.extractPayload on full links and on bare codes, covering surrounding
 * whitespace, a wrong scheme or prefix, characters outside the url-safe alphabet, an empty key and
 * null.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DeepLinksTest {
    /** A link hands over its key; anything but dara://c1/ and a Base64url key is not a link. */
    @Test
    public void onlyDaraKeyLinksGiveAKey() {
        assertEquals("AbC-_09xyzAbC-_09xyzAb", DeepLinks.extractPayload(" dara://c1/AbC-_09xyzAbC-_09xyzAb\n"));
        assertNull(DeepLinks.extractPayload("dara://c1/"));
        assertNull(DeepLinks.extractPayload("dara://c2/AbC"));
        assertNull(DeepLinks.extractPayload("https://example.com/AbC"));
        // Plus, slash and padding belong to standard Base64 rather than the url-safe alphabet, so
        // this key is refused.
        assertNull(DeepLinks.extractPayload("dara://c1/AbC+/="));
        assertNull(DeepLinks.extractPayload(null));
    }

    /** The TV hint: the 22 characters after dara://c1/ typed alone are the key. */
    @Test
    public void theBareCodeIsTheKey() {
        assertEquals("AbC-_09xyzAbC-_09xyzAb", DeepLinks.extractPayload(" AbC-_09xyzAbC-_09xyzAb "));
        // Twenty-three characters are refused, so a bare code must be exactly the 22-character
        // key.
        assertNull(DeepLinks.extractPayload("AbC-_09xyzAbC-_09xyzAbX"));
    }
}
