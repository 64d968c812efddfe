// Stands in for androidx CreationExtras.Empty.
package app;

public final class EmptyExtras extends ExtrasBundle {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
