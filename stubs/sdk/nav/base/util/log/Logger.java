package sdk.nav.base.util.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the navigation SDK's logger (not served here): log lines at or below the level are
 * queued and written to logDir/navigation.log by the write handler's thread, once a second.
 */
public final class Logger {
    public static WriteHandler logHandler;
    public static String logDir;
    public static String appInfo;
    public static String systemInfo;
    public static int level = 0;
    public static LogPool pool;
    private static final List<LogEntry> queue = new ArrayList<>();

    public static boolean isDebug() {
        return level >= 3;
    }

    public static void log(String tag, int lvl, String message) {
        if (lvl > level || pool == null) {
            return;
        }
        LogEntry entry = pool.obtain();
        entry.time = System.currentTimeMillis();
        entry.tag = tag;
        entry.level = lvl;
        entry.message = message;
        synchronized (queue) {
            queue.add(entry);
        }
    }

    public static void log(String tag, int lvl, Throwable throwable) {
        log(tag, lvl, Log.getStackTraceString(throwable));
    }

    static void flush() {
        List<LogEntry> entries;
        synchronized (queue) {
            entries = new ArrayList<>(queue);
            queue.clear();
        }
        if (entries.isEmpty() || logDir == null) {
            return;
        }
        File file = new File(logDir, "navigation.log");
        boolean created = !file.exists();
        try (Writer out = new FileWriter(file, true)) {
            if (created) {
                out.write(appInfo + " | " + systemInfo + "\n");
            }
            for (LogEntry entry : entries) {
                out.write(entry.time + " " + entry.level + " " + entry.tag + ": " + entry.message + "\n");
                pool.recycle(entry);
            }
        } catch (IOException e) {
            Log.w("Logger", e);
        }
    }

    public static class WriteHandler extends Handler {
        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                flush();
                sendEmptyMessageDelayed(1, 1000L);
            }
        }
    }
}
