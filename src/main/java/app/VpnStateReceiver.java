/*
 * Rebuilds the connection state from a VpnStateBroadcast intent and writes it into this process's
 * VpnStates and the launcher's protocol. The kind strings map back to state objects, the arrays
 * map back to PeerStatus entries, and the selected tag maps back to the matching entry.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the ":hy" process's VpnStates and protocol (VpnStateBroadcast.update) in the UI process.
 * The last message of a stopped service only clears "hy", so that a protocol started since then
 * stays. While AmneziaWG, which runs in this process and publishes here itself, is the protocol,
 * the messages are stale (a handoff's last one included) and are left alone.
 */
public final class VpnStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("awg".equals(VpnLauncher.protoState.getValue())) return;
        String kind = intent.getStringExtra("state");
        // Any kind other than connected, error or reconnecting, including a missing one, becomes
        // StoppedState. A missing since reads as 0.
        Object state = "connected".equals(kind) ? new ConnectedState(intent.getLongExtra("since", 0L))
                : "error".equals(kind) ? new ErrorState(intent.getStringExtra("message"))
                : "reconnecting".equals(kind) ? ReconnectingState.INSTANCE : StoppedState.INSTANCE;
        int[] delays = intent.getIntArrayExtra("delays");
        String[] tags = intent.getStringArrayExtra("tags");
        String[] names = intent.getStringArrayExtra("names");
        String selectedTag = intent.getStringExtra("selected");
        List<PeerStatus> peers = new ArrayList<>();
        PeerStatus selected = null;
        for (int i = 0; i < delays.length; i++) {
            PeerStatus peer = new PeerStatus(delays[i], tags[i], names[i]);
            peers.add(peer);
            // If two servers share the selected tag, the later one wins. If nothing matches,
            // selected stays null.
            if (peer.tag.equals(selectedTag)) selected = peer;
        }
        long[] traffic = intent.getLongArrayExtra("traffic");
        VpnStates.peers.set(null, peers);
        VpnStates.selected.set(null, selected);
        VpnStates.traffic.set(null, new TrafficStats(traffic[0], traffic[1], traffic[2], traffic[3]));
        // State is written last, so code that reacts to it finds the new servers, selection and
        // counters already in place.
        VpnStates.state.set(null, state);
        // Ordinary messages adopt the sender's protocol. The final one clears the protocol only
        // while it is still hy, so a different value set in the meantime survives.
        if (!intent.getBooleanExtra("final", false)) {
            VpnLauncher.protoState.set(null, intent.getStringExtra("proto"));
        } else if ("hy".equals(VpnLauncher.protoState.getValue())) {
            VpnLauncher.protoState.set(null, null);
        }
    }
}
