// Stands in for an unidentified library holder of a source item (SourceWrapper implements it).
package app;

public interface SourceHolder {
    boolean isLoading();

    SourceItem getSource();
}
