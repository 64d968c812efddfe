// Stands in for Compose's Arrangement.Top and Modifier.clip under the name LayoutKit.
package app;

public final class LayoutKit extends Arrangements {
    public static final SpacedArrangement topArrangement = top;
}
