// Stand-in for libbox's CommandServer: runs one config at a time for the CommandClients of this process.
package io.nekohasekai.libbox;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandServer {
    static volatile BoxService service;
    private final PlatformInterface platform;

    public CommandServer(CommandServerHandler handler, PlatformInterface platform) {
        // The handler is dropped, so none of its callbacks ever fires in this stub, unlike libbox,
        // which calls it on clients' stop and reload requests.
        this.platform = platform;
    }

    /** Clients in this process read the running service directly: there is no socket to listen on. */
    public void start() {
    }

    /** Closes the running config, if any, and starts this one; throws on a config it cannot run. */
    public synchronized void startOrReloadService(String config, OverrideOptions options) throws JSONException {
        closeService();
        BoxService started = new BoxService(new JSONObject(config), options, platform);
        started.start();
        service = started;
    }

    public synchronized void closeService() {
        BoxService running = service;
        service = null;
        if (running != null) running.close();
    }

    public void close() {
        closeService();
    }
}
