// Stands in for kotlin.collections' Iterables helpers under the name Iterables.
package app;

public class Iterables extends CollectionUtils {
}
