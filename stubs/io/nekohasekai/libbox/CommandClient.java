// Stand-in for libbox's CommandClient: reports this process's running config to its handler each status interval.
package io.nekohasekai.libbox;

import java.util.List;

public class CommandClient {
    private final CommandClientHandler handler;
    private final CommandClientOptions options;
    private Thread thread;

    public CommandClient(CommandClientHandler handler, CommandClientOptions options) {
        this.handler = handler;
        this.options = options;
    }

    public synchronized void connect() {
        disconnect();
        // Neither connected nor disconnected is ever called on the handler in this stub, unlike
        // libbox, whose client calls them as its link to the command server opens and closes.
        thread = new Thread(this::report);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void disconnect() {
        if (thread != null) thread.interrupt();
        thread = null;
    }

    private void report() {
        long seen = 0;
        try {
            while (true) {
                if (options.commands.contains(0)) {
                    List<LogEntry> fresh = BoxService.logsAfter(seen);
                    if (!fresh.isEmpty()) {
                        seen = fresh.get(fresh.size() - 1).seq;
                        handler.writeLogs(new LogIterator(fresh));
                    }
                }
                BoxService service = CommandServer.service;
                if (service != null && options.commands.contains(1)) handler.writeStatus(new StatusMessage());
                if (service != null && options.commands.contains(2)) handler.writeGroups(service.groups());
                Thread.sleep(options.getStatusInterval() / 1_000_000);
            }
        } catch (InterruptedException e) {
            // disconnected
        }
    }
}
