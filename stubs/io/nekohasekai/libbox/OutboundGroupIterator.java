// Stand-in for libbox's OutboundGroupIterator.
package io.nekohasekai.libbox;

import java.util.List;

public class OutboundGroupIterator extends Iter<OutboundGroup> {
    OutboundGroupIterator(List<OutboundGroup> list) {
        super(list);
    }
}
