/*
 * At startup, finds the current process name and uses it to choose the process's role. On API 28+
 * the name comes from getProcessName. Earlier versions read it from /proc/self/cmdline and trim
 * it, and any failure there falls back to the package name. A process whose name ends in ":hy"
 * configures libbox with directories under the app's files and cache dirs; any other process
 * registers VpnStateReceiver. Both kinds then create the "vpn" notification channel on API 26+.
 */
package com.renlavio.app;

import app.Failure;
import app.ContextCompat;
import app.VpnStateReceiver;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import io.nekohasekai.libbox.Libbox;
import io.nekohasekai.libbox.SetupOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Objects;
import kotlin.io.TextStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

/** Регистрирует приёмник состояния VPN и подготавливает sing-box. */
public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // Имя текущего процесса; если его не прочитать, берётся имя пакета.
        String proc;
        if (Build.VERSION.SDK_INT >= 28) {
            proc = getProcessName();
        } else {
            // Holds either the trimmed String or a Failure wrapping whatever was thrown, so the
            // choice between them is made once, after the try.
            Object result;
            try {
                File cmdline = new File("/proc/self/cmdline");
                FileInputStream fis = new FileInputStream(cmdline);
                InputStreamReader isr = new InputStreamReader(fis, Charsets.UTF_8);
                String raw;
                try {
                    raw = TextStreamsKt.readText(isr);
                } catch (Throwable th) {
                    // closeFinally closes the reader and attaches any close error to th as
                    // suppressed, so the read error is the one rethrown and then caught below.
                    CloseableKt.closeFinally(isr, th);
                    throw th;
                }
                // Reached only after a successful read; the failure path has already closed the
                // reader.
                isr.close();
                // Обрезаем '\0' и пробелы по краям.
                char[] strip = {'\0', ' '};
                // The loop first moves start past leading junk, then moves end back over trailing
                // junk. An empty or all-junk input leaves start > end and gives "".
                int end = raw.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    // Worked example: raw "abc:hy\0" gives end 6. 'a' at start 0 is not junk, so
                    // startFound flips. Then end 6 is '\0', so end becomes 5, 'y' stops the loop,
                    // and subSequence(0, 6) gives "abc:hy".
                    char c = raw.charAt(!startFound ? start : end);
                    boolean junk = false;
                    for (char s : strip) {
                        if (c == s) {
                            junk = true;
                            break;
                        }
                    }
                    if (!startFound) {
                        if (!junk) {
                            startFound = true;
                            // continue without moving start, so the next pass reads from end
                            // instead.
                            continue;
                        }
                        start++;
                    } else {
                        if (!junk) {
                            break;
                        }
                        end--;
                    }
                }
                result = raw.subSequence(start, end + 1).toString();
            } catch (Throwable error) {
                result = new Failure(error);
            }
            // Any exception in the read or the trim, including a missing cmdline file, ends up
            // here as the package name.
            proc = (String) (result instanceof Failure ? getPackageName() : result);
        }
        Objects.requireNonNull(proc);
        // Each app process runs this onCreate on its own, so the suffix decides which branch that
        // process takes.
        boolean hyProcess = proc.endsWith(":hy");

        if (!hyProcess) {
            // Обычный процесс UI.
            BroadcastReceiver receiver = new VpnStateReceiver();
            IntentFilter filter = new IntentFilter("com.renlavio.app.VPN_STATE");
            // From API 33 a flags argument is passed with no permission. Older versions restrict
            // senders with ContextCompat.receiverPermission instead.
            if (Build.VERSION.SDK_INT >= 33) {
                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the
                // receiver.
                registerReceiver(receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
            } else if (Build.VERSION.SDK_INT >= 26) {
                String permission = ContextCompat.receiverPermission(this);
                registerReceiver(receiver, filter, permission, null);
            } else {
                String permission = ContextCompat.receiverPermission(this);
                registerReceiver(receiver, filter, permission, null);
            }
        } else {
            // Процесс ":hy" поднимает sing-box.
            File workingPath = new File(getFilesDir(), "box");
            // mkdirs returns false when the directory already exists, so its result is not
            // checked. Both directories must exist before libbox is given their paths.
            workingPath.mkdirs();
            File tempPath = new File(getCacheDir(), "box");
            tempPath.mkdirs();
            SetupOptions options = new SetupOptions();
            options.setBasePath(getFilesDir().getPath());
            options.setWorkingPath(workingPath.getPath());
            options.setTempPath(tempPath.getPath());
            options.setFixAndroidStack(true);
            options.setCommandServerListenPort(0);
            options.setCommandServerSecret("");
            options.setLogMaxLines(200L);
            options.setDebug(false);
            options.setAppVersion("11");
            options.setAppMarketingVersion("1.3.1");
            Libbox.setup(options);
        }

        // NotificationChannel exists only from API 26. Creating it again with the same id in a
        // later process does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            NotificationChannel channel =
                new NotificationChannel("vpn", "VPN",
                        NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
    }
}
