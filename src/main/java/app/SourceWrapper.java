/*
 * Adapts a single source item to SourceHolder; it returns that item and always reports that it is
 * not loading.
 */
package app;

public final class SourceWrapper implements SourceHolder {
    public final SourceItem source;

    public SourceWrapper(SourceItem source) {
        this.source = source;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final SourceItem getSource() {
        return this.source;
    }
}
