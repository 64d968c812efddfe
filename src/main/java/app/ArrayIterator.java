package app;

/**
 * Kind 0 walks an array and kind 1 returns one fixed item. The int arguments go to
 * AbstractListIterator, which owns the cursor index and its bounds.
 */
public final class ArrayIterator extends AbstractListIterator {
    public final Object items;
    public final byte kind;

    public ArrayIterator(Object[] array, int index, int size) {
        super(index, size);
        this.kind = 0;
        this.items = array;
    }

    public ArrayIterator(int index, Object item) {
        super(index, 1);
        this.kind = 1;
        this.items = item;
    }

    @Override
    public final Object next() {
        byte kind = this.kind;
        Object item = this.items;

        switch (kind) {
            case 0:
                if (hasNext()) {
                    Object[] array = (Object[]) item;
                    // Returns the element and then advances. previous() steps back before reading,
                    // so next followed by previous returns the same element.
                    int index = this.index;
                    this.index = index + 1;
                    return array[index];
                }
                // Called once the iterator is exhausted. The null return is reached only if
                // IteratorErrors.throwNoSuchElement() returns.
                IteratorErrors.throwNoSuchElement();
                return null;

            default:
                if (hasNext()) {
                    index++;
                    return item;
                }
                IteratorErrors.throwNoSuchElement();
                return null;
        }
    }

    @Override
    public final Object previous() {
        byte kind = this.kind;
        Object item = this.items;

        switch (kind) {
            case 0:
                if (hasPrevious()) {
                    index--;
                    return ((Object[]) item)[index];
                }
                IteratorErrors.throwNoSuchElement();
                return null;

            default:
                if (hasPrevious()) {
                    index--;
                    return item;
                }
                IteratorErrors.throwNoSuchElement();
                return null;
        }
    }
}
