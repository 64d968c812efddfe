// Stands in for the handle type of a PendingEntry (an unidentified library interface).
package app;

public interface EntryHandle {
}
