/*
 * Wraps an item sequence so that each iteration walks it through a new ItemSequenceIterator.
 */
package app;

import java.util.Iterator;

public final class ItemIterable implements Iterable, ReadOnlyMarker {
    public final ItemSequence source;

    public ItemIterable(ItemSequence source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new ItemSequenceIterator(source);
    }
}
