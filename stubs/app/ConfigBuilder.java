// Stands in for amneziawg-android's Config.Builder: the peers read so far and the interface section.
package app;

import java.util.ArrayList;
import java.util.List;

public final class ConfigBuilder {
    public final ArrayList<PeerSection> peers;
    public InterfaceSection interfaceSection;

    /** A config builder; kind is unused. */
    public ConfigBuilder(byte kind) {
        peers = new ArrayList<>();
    }

    public void addPeer(List<String> lines) throws ConfigParseException {
        peers.add(new PeerSection(lines));
    }
}
