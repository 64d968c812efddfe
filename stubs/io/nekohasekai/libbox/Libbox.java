// Stand-in for libbox's Libbox: keeps the process-wide setup; the core keeps logMaxLines log lines.
package io.nekohasekai.libbox;

public class Libbox {
    static volatile SetupOptions setup = new SetupOptions();

    public static void setup(SetupOptions options) {
        setup = options;
    }
}
