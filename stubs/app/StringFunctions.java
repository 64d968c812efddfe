// Stands in for the kotlin.text StringsKt facade base class that IndentUtils extends.
package app;

public abstract class StringFunctions {
}
