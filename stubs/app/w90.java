// Stands in for Compose's LayoutDirection under its obfuscated name w90.
package app;

public enum w90 {
    Ltr,
    Rtl
}
