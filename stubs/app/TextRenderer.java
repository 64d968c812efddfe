// Stands in for Material3 Text under the name TextRenderer.
package app;

public final class TextRenderer extends Texts {}
