// Stand-in for libbox's SetupOptions: the paths and settings the app hands the core at process start.
package io.nekohasekai.libbox;

public class SetupOptions {
    String basePath, workingPath, tempPath, commandServerSecret, appVersion, appMarketingVersion;
    boolean fixAndroidStack, debug;
    int commandServerListenPort;
    long logMaxLines = 200;

    /**
     * Only logMaxLines is read in this stub; the paths, port and secret that libbox uses for its
     * files and command server go unused.
     */
    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setWorkingPath(String workingPath) {
        this.workingPath = workingPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setFixAndroidStack(boolean fixAndroidStack) {
        this.fixAndroidStack = fixAndroidStack;
    }

    public void setCommandServerListenPort(int commandServerListenPort) {
        this.commandServerListenPort = commandServerListenPort;
    }

    public void setCommandServerSecret(String commandServerSecret) {
        this.commandServerSecret = commandServerSecret;
    }

    public void setLogMaxLines(long logMaxLines) {
        this.logMaxLines = logMaxLines;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppMarketingVersion(String appMarketingVersion) {
        this.appMarketingVersion = appMarketingVersion;
    }
}
