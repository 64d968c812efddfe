// Stands in for kotlin.io's TextStreamsKt.readText under the name TextIO.
package app;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public class TextIO {
    public static String readAll(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
