// Stand-in for AmneziaWG's native GoBackend: keeps each tunnel's peers and probes their endpoints over UDP.
package org.amnezia.awg;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoBackend {
    private static final Map<Integer, Tunnel> tunnels = new HashMap<>();
    private static int lastHandle;

    /** Parses the UAPI text; returns a handle, or -1 when a line or key is malformed. */
    public static synchronized int awgTurnOn(String ifName, int fd, String uapi) {
        List<Peer> peers = new ArrayList<>();
        boolean privateKey = false;
        try {
            for (String line : uapi.split("\n")) {
                if (line.isEmpty()) continue;
                int eq = line.indexOf('=');
                if (eq < 1) return -1;
                String key = line.substring(0, eq), value = line.substring(eq + 1);
                if (key.equals("private_key")) {
                    privateKey = isKey(value);
                } else if (key.equals("public_key")) {
                    if (!isKey(value)) return -1;
                    peers.add(new Peer(value));
                } else if (key.equals("endpoint")) {
                    // "1.2.3.4:51820" or "[::1]:51820"
                    int colon = value.lastIndexOf(':');
                    String host = value.substring(0, colon).replace("[", "").replace("]", "");
                    peers.get(peers.size() - 1).endpoint = new InetSocketAddress(
                            InetAddress.getByName(host), Integer.parseInt(value.substring(colon + 1)));
                }
            }
            if (!privateKey) return -1;
            Tunnel tunnel = new Tunnel(peers);
            tunnels.put(++lastHandle, tunnel);
            // The fd and ifName are never used in this stub: the tunnel only probes endpoints and
            // carries no packets through the tun, unlike the native backend, which runs the device
            // on that descriptor.
            tunnel.start();
            return lastHandle;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    public static synchronized void awgTurnOff(int handle) {
        Tunnel tunnel = tunnels.remove(handle);
        if (tunnel != null) tunnel.close();
    }

    /** UAPI dump of the peers with the bytes and handshakes the probe measured; null for an unknown handle. */
    public static synchronized String awgGetConfig(int handle) {
        Tunnel tunnel = tunnels.get(handle);
        if (tunnel == null) return null;
        StringBuilder out = new StringBuilder();
        // Only public key, endpoint, byte counts and handshake time are dumped in this stub,
        // whereas the native UAPI dump also lists keys such as listen_port and allowed_ip.
        for (Peer p : tunnel.peers) {
            out.append("public_key=").append(p.publicKey).append('\n');
            if (p.endpoint != null) {
                out.append("endpoint=").append(p.endpoint.getAddress().getHostAddress())
                        .append(':').append(p.endpoint.getPort()).append('\n');
            }
            out.append("rx_bytes=").append(p.rx).append('\n')
                    .append("tx_bytes=").append(p.tx).append('\n')
                    .append("last_handshake_time_sec=").append(p.handshakeMs / 1000).append('\n')
                    .append("last_handshake_time_nsec=").append(p.handshakeMs % 1000 * 1000000L).append('\n');
        }
        return out.toString();
    }

    /** The probe's Java socket exposes no descriptor, so there is none to protect. */
    public static int awgGetSocketV4(int handle) {
        return -1;
    }

    public static int awgGetSocketV6(int handle) {
        return -1;
    }

    public static void awgSetGame(int enabled, int targetIp, int sourceIp) {
        // Game routing lives in the native core; the stand-in forwards no packets to route.
    }

    private static boolean isKey(String hex) {
        return hex.matches("[0-9a-fA-F]{64}");
    }

    private static final class Peer {
        final String publicKey;
        volatile InetSocketAddress endpoint;
        volatile long rx, tx, handshakeMs;

        Peer(String publicKey) {
            this.publicKey = publicKey;
        }
    }

    /** Every 10 s sends each peer a handshake-sized datagram; a reply from its endpoint counts as a handshake. */
    private static final class Tunnel extends Thread {
        final List<Peer> peers;
        private final DatagramSocket socket;

        Tunnel(List<Peer> peers) throws IOException {
            this.peers = peers;
            socket = new DatagramSocket();
            socket.setSoTimeout(3000);
            setDaemon(true);
        }

        void close() {
            interrupt();
            socket.close();
        }

        @Override
        public void run() {
            byte[] probe = new byte[148];
            probe[0] = 1;
            byte[] reply = new byte[1500];
            while (!socket.isClosed()) {
                long until = System.currentTimeMillis() + 3000;
                try {
                    for (Peer p : peers) {
                        if (p.endpoint == null) continue;
                        socket.send(new DatagramPacket(probe, probe.length, p.endpoint));
                        p.tx += probe.length;
                    }
                    while (System.currentTimeMillis() < until) {
                        DatagramPacket in = new DatagramPacket(reply, reply.length);
                        socket.receive(in);
                        for (Peer p : peers) {
                            if (in.getSocketAddress().equals(p.endpoint)) {
                                p.rx += in.getLength();
                                // Any datagram from the endpoint counts as a handshake in this
                                // stub, unlike WireGuard, which records one only after a valid
                                // cryptographic response.
                                p.handshakeMs = System.currentTimeMillis();
                            }
                        }
                    }
                } catch (IOException e) {
                    // receive timed out, the network is unreachable, or awgTurnOff closed the socket
                }
                try {
                    Thread.sleep(Math.max(0, until + 7000 - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
