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
        // With fewer than two metadata words the scan is skipped and the map is still cleared.
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i2 = ~(i - length);
                    // i3 is 8 for every word but the last (i == length), where it is 7.
                    int i3 = 8 - (i2 >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        // Only slots whose metadata byte is below 128 are visited.
                        if ((255 & j) < 128) {
                            int i5 = (i << 3) + i4;
                            if (values[i5] instanceof ElementList) {
                                ElementList list = (ElementList) values[i5];
                                Object[] content = list.content;
                                int size = list.size;
                                for (int i7 = 0; i7 < size; i7++) {
                                    Object obj = content[i7];
                                }
                            }
                        }
                        j >>= 8;
                    }
                    // A word with fewer than 8 slots can only be the last one, so the scan ends
                    // here.
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                } else {
                    i++;
                }
            }
        }
        map.clear();
    }
}
