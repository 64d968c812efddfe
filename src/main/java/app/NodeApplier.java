/*
 * Defines how a tree of nodes is edited in place: a current node, stepping back up, and
 * index-based insert, move, remove and set calls.
 */
package app;

import kotlin.jvm.functions.Function2;

public interface NodeApplier {
    default void apply(Function2 block, Object data) {
        block.invoke(current(), data);
    }

    default void clear() {
    }

    Object current();

    void finish();

    void insert(int index, Object node);

    void move(int from, int to, int count);

    void remove(int index, int count);

    void replace(Object node);

    void set(int index, Object value);

    void up();
}
