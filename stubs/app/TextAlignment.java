// Stands in for Compose's TextAlign (boxed).
package app;

public final class TextAlignment extends w91 {
    public TextAlignment(int value) {
        super(value);
    }
}
