// Stands in for a spring spec's visibility threshold holder: one fixed value.
package app;

public final class StaticValue {
    public final Object value;

    public StaticValue(Object value) {
        this.value = value;
    }
}
