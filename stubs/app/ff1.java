// Stands in for an unidentified library value class that StateFactory's other kinds create; nothing reads it.
package app;

public class ff1 {
}
