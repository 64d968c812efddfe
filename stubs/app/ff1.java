// Stands in for an obfuscated library value class that StateFactory's other kinds create; nothing reads it.
package app;

public class ff1 {
}
