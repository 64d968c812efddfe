// Stands in for the item type a SourceHolder holds (an unidentified library type).
package app;

public interface SourceItem {
}
