// Stands in for kotlin.text.Charsets under the name TextCharsets.
package app;

import java.nio.charset.Charset;

public class TextCharsets extends Charsets {
    public static final Charset DEFAULT = UTF_8;
}
