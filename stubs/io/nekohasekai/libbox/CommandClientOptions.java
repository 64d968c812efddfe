// Stand-in for libbox's CommandClientOptions: which reports a CommandClient sends, and how often.
package io.nekohasekai.libbox;

import java.util.HashSet;
import java.util.Set;

public class CommandClientOptions {
    final Set<Integer> commands = new HashSet<>();
    private long statusInterval = 1_000_000_000L;

    /** 0 = log, 1 = status, 2 = group. */
    public void addCommand(int command) {
        commands.add(command);
    }

    /** In nanoseconds. */
    public long getStatusInterval() {
        return statusInterval;
    }

    public void setStatusInterval(long statusInterval) {
        this.statusInterval = statusInterval;
    }
}
