/*
 * Takes a snapshot of the shared VpnStates and the launcher's protocol and sends it as one
 * explicit broadcast, so that another process can mirror them. update reads each observable once.
 * It flattens the server list into three arrays that use the same index, and sends the intent only
 * to this package. The last flag tells the receiver that the sender has stopped.
 */
package app;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * The state bus of the ":hy" process: its copy of VpnStates goes to the UI process, where
 * VpnStateReceiver applies it. Extras: "state" (stopped, reconnecting, connected, error) with
 * "since" or "message"; the servers as "delays", "tags" and "names"; "selected" (a tag);
 * "traffic" (down, up, down total, up total); the current protocol as "proto"; "final" once the
 * service has stopped.
 */
public final class VpnStateBroadcast {
    public static void update(Context context, boolean last) {
        // setPackage limits delivery to this app's own receivers.
        Intent intent = new Intent("com.renlavio.app.VPN_STATE").setPackage(context.getPackageName());
        Object state = VpnStates.state.getValue();
        if (state instanceof ConnectedState) {
            intent.putExtra("state", "connected").putExtra("since", ((ConnectedState) state).since);
        } else if (state instanceof ErrorState) {
            intent.putExtra("state", "error").putExtra("message", ((ErrorState) state).message);
        } else {
            intent.putExtra("state", state instanceof ReconnectingState ? "reconnecting" : "stopped");
        }
        // Index i of delays, tags and names describes the same server, and the receiver rebuilds
        // the peers by walking all three together.
        List<PeerStatus> peers = (List<PeerStatus>) VpnStates.peers.getValue();
        int[] delays = new int[peers.size()];
        String[] tags = new String[peers.size()];
        String[] names = new String[peers.size()];
        for (int i = 0; i < peers.size(); i++) {
            delays[i] = peers.get(i).delay;
            tags[i] = peers.get(i).tag;
            names[i] = peers.get(i).name;
        }
        // Only the selected server's tag is sent. A null selection goes out as a null extra, which
        // the receiver matches against no tag.
        PeerStatus selected = (PeerStatus) VpnStates.selected.getValue();
        TrafficStats traffic = (TrafficStats) VpnStates.traffic.getValue();
        intent.putExtra("delays", delays).putExtra("tags", tags).putExtra("names", names)
                .putExtra("selected", selected == null ? null : selected.tag)
                .putExtra("traffic", new long[] {traffic.downBytes, traffic.upBytes, traffic.downTotal, traffic.upTotal})
                .putExtra("proto", (String) VpnLauncher.protoState.getValue())
                .putExtra("final", last);
        context.sendBroadcast(intent);
    }
}
