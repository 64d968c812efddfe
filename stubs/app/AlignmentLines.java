// Stands in for Compose UI's LayoutNodeAlignmentLines: the alignment lines of a layout node and their positions (declarations only).
package app;

import java.util.HashMap;
import java.util.Map;

public final class AlignmentLines {
    public final AlignmentOwner owner;
    public boolean dirty;
    public final Map lineMap = new HashMap();

    public AlignmentLines(AlignmentOwner owner) {
        this.owner = owner;
    }

    public void addAlignmentLine(AlignmentLine line, int position, Coordinator coordinator) {
        // Ignores the coordinator and stores the position as given; Compose maps it through the
        // coordinator chain first.
        lineMap.put(line, position);
    }

    public Map getLineMap(Coordinator coordinator) {
        return lineMap;
    }

    public int getPosition(Coordinator coordinator, AlignmentLine line) {
        Object position = lineMap.get(line);
        return position == null ? 0 : (Integer) position;
    }
}
