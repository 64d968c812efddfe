// Stand-in for libbox's RoutePrefixIterator.
package io.nekohasekai.libbox;

import java.util.List;

public class RoutePrefixIterator extends Iter<RoutePrefix> {
    RoutePrefixIterator(List<RoutePrefix> list) {
        super(list);
    }
}
