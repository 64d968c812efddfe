// Stands in for the owner type of a PendingEntry (an unidentified library interface).
package app;

public interface EntryOwner {
}
