// Stands in for Compose's Color(argb: Long) under the name ColorFactory.
package app;

public final class ColorFactory extends ColorConverter {
}
