// Stands in for Material3 Text under the name TextComponent.
package app;

public final class TextComponent extends Texts {}
