// Stands in for the type of ComposeHelpers' cached top-level value (an unidentified library holder).
package app;

public final class CachedValue {
}
