// Stands in for Compose text's PlatformResolveInterceptor.
package app;

public interface PlatformResolveInterceptor {
}
