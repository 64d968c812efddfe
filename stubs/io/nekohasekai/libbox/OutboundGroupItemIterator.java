// Stand-in for libbox's OutboundGroupItemIterator.
package io.nekohasekai.libbox;

import java.util.List;

public class OutboundGroupItemIterator extends Iter<OutboundGroupItem> {
    OutboundGroupItemIterator(List<OutboundGroupItem> list) {
        super(list);
    }
}
