// Stands in for kotlin.text.Charsets under the name TextEncoding.
package app;

public class TextEncoding extends Charsets {
}
