// Stands in for Compose text's AndroidParagraph: its text and layout.
package app;

public final class TextParagraph {
    public final CharSequence text;
    public final LayoutWrapper layout;

    public TextParagraph(CharSequence text, LayoutWrapper layout) {
        this.text = text;
        this.layout = layout;
    }
}
