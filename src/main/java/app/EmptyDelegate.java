/*
 * Implements Marker with no members; an instance carries only its type.
 */
package app;

public final class EmptyDelegate implements Marker {
    
}
