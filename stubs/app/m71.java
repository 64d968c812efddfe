// Stands in for kotlin.text's isBlank under the obfuscated name m71.
package app;

public final class m71 extends StringChecks {
    public static boolean Y(String text) {
        return isBlank(text);
    }
}
