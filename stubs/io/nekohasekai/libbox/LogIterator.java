// Stand-in for libbox's LogIterator.
package io.nekohasekai.libbox;

import java.util.List;

public class LogIterator extends Iter<LogEntry> {
    LogIterator(List<LogEntry> list) {
        super(list);
    }
}
