// Stands in for Compose's Measurable under its obfuscated name qh0 (m: the parent data).
package app;

public interface qh0 {
    Object m();
}
