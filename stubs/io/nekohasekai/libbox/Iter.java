// Part of the libbox stand-in: the one-pass walk over a list behind its iterators.
package io.nekohasekai.libbox;

import java.util.List;

class Iter<T> {
    final List<T> list;
    private int index;

    Iter(List<T> list) {
        this.list = list;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public T next() {
        return list.get(index++);
    }
}
