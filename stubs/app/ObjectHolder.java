// Stands in for amneziawg-android's Config.Builder: the peers in first, the interface in second.
package app;

import java.util.ArrayList;
import java.util.List;

public final class ObjectHolder {
    public Object first;
    public Object second;

    /** A config builder; kind is unused. */
    public ObjectHolder(byte kind) {
        first = new ArrayList<PeerSection>();
    }

    public void addPeer(List<String> lines) throws ConfigParseException {
        ((ArrayList) first).add(new PeerSection(lines));
    }
}
