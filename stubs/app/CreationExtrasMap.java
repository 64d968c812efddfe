// Stands in for androidx MutableCreationExtras.
package app;

public final class CreationExtrasMap extends ExtrasBundle {
}
