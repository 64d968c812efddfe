// Stands in for kotlin.io's TextStreamsKt.readText under the name ReaderUtils.
package app;

import java.io.Reader;

public class ReaderUtils extends TextIO {
    public static String readText(Reader reader) {
        return readAll(reader);
    }
}
