// Stands in for Compose's TextAlign (boxed): 3 Center, 5 Start.
package app;

public final class TextAlignment {
    public final int value;

    public TextAlignment(int value) {
        this.value = value;
    }
}
