// Stand-in for libbox's LogEntry: one line of the core's log, numbered so each client gets it once.
package io.nekohasekai.libbox;

public class LogEntry {
    final long seq;
    private final String message;

    LogEntry(long seq, String message) {
        this.seq = seq;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
