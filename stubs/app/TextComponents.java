// Stands in for Material3 Text under the name TextComponents.
package app;

public final class TextComponents extends Texts {}
