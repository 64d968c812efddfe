// Stands in for kotlin.collections.EmptyList under the name EmptyListHolder.
package app;

public class EmptyListHolder extends EmptyItems {
}
