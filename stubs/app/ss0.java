// Stands in for Compose text's PlatformResolveInterceptor under its obfuscated name ss0.
package app;

public interface ss0 {
}
