// Stands in for Compose's TextAlign (boxed) under its obfuscated name w91: 3 Center, 5 Start.
package app;

public class w91 {
    public final int value;

    public w91(int value) {
        this.value = value;
    }
}
