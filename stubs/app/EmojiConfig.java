// Stands in for emoji2's FontRequestEmojiCompatConfig.
package app;

public final class EmojiConfig {
    public final EmojiFontLoader loader;

    public EmojiConfig(EmojiFontLoader loader) {
        this.loader = loader;
    }
}
