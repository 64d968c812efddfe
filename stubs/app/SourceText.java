// Stands in for the value type of an IntervalList interval (an unidentified library type).
package app;

public interface SourceText {
}
