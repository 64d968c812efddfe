// Stands in for kotlin.text.Charsets under a renamed holder.
package app;

import java.nio.charset.Charset;

public class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = UTF_8;
}
