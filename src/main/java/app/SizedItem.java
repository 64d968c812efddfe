/*
 * Read-only view of an item's fraction, size and shape.
 */
package app;

public interface SizedItem {
    float getFraction();

    long getSize();

    ItemShape getShape();
}
