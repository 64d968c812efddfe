// Part of the libbox stand-in: the core's own StringIterator over a list.
package io.nekohasekai.libbox;

import java.util.List;

final class Strings extends Iter<String> implements StringIterator {
    Strings(List<String> list) {
        super(list);
    }

    @Override
    public int len() {
        return list.size();
    }
}
