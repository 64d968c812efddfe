/*
 * Holds a SlotMap and three status flags, with active starting true. clear walks the map's
 * metadata words eight slots at a time, visits each occupied slot whose value is an ElementList,
 * and then empties the map with SlotMap.clear.
 */
package app;

public final class HashSetHolder implements ClearableScope {
    public boolean active = true;
    public boolean dirty;
    public boolean finished;
    public final SlotMap map = new SlotMap();

    public final void clear() {
        SlotMap map = this.map;
        Object[] values = map.values;
        long[] metadata = map.metadata;
        // length is the index of the last metadata word scanned; with fewer than two words the
        // scan is skipped and only map.clear runs.
        int length = metadata.length - 2;
        if (length >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // A word that fails this bit test against the constant mask is skipped without
                // visiting any of its slots.
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // slotCount is 8 for every word but the last (group == length), where it is 7.
                    int slotCount = 8 - ((~(group - length)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A slot whose low byte is below 128 (top bit clear) counts as occupied;
                        // the shift by 8 after every slot brings the next slot's byte to the
                        // bottom.
                        if ((255 & word) < 128) {
                            // For example, group 2, slot 3 maps to values index 19.
                            int index = (group << 3) + slot;
                            if (values[index] instanceof ElementList) {
                                ElementList list = (ElementList) values[index];
                                Object[] content = list.content;
                                int size = list.size;
                                for (int elementIndex = 0; elementIndex < size; elementIndex++) {
                                    Object element = content[elementIndex];
                                }
                            }
                        }
                        word >>= 8;
                    }
                    // Only the last word has 7 slots, so this break ends the scan right after it.
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == length) {
                    break;
                } else {
                    group++;
                }
            }
        }
        map.clear();
    }
}
