// Stand-in for libbox's CommandClientHandler: receives what a CommandClient reports.
package io.nekohasekai.libbox;

public interface CommandClientHandler {
    void connected();

    void disconnected(String message);

    void clearLogs();

    void writeLogs(LogIterator messageList);

    void writeStatus(StatusMessage message);

    void writeGroups(OutboundGroupIterator groups);

    void initializeClashMode(StringIterator modeList, String currentMode);

    void updateClashMode(String newMode);

    void setDefaultLogLevel(int level);

    void writeConnectionEvents(ConnectionEvents events);

    void writeOutbounds(OutboundGroupItemIterator outbounds);
}
