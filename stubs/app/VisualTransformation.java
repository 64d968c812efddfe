// Stands in for Compose's VisualTransformation, which the text fields pass along.
package app;

public class VisualTransformation {
}
