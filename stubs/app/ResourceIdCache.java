// Stands in for Compose's ResourceIdCache: the cached entries.
package app;

public final class ResourceIdCache {
    public final MutableScatterMap entries = new MutableScatterMap(16);
}
