package sdk.nav.base.util.log;

import java.util.ArrayDeque;

/**
 * Stand-in for the navigation SDK's entry pool (not served here): reuses up to size entries.
 */
public class LogPool {
    private final Class<LogEntry> type;
    private final int size;
    private final ArrayDeque<LogEntry> free = new ArrayDeque<>();

    public LogPool(Class<LogEntry> type, int size) {
        this.type = type;
        this.size = size;
    }

    public synchronized LogEntry obtain() {
        if (!free.isEmpty()) {
            return free.pop();
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void recycle(LogEntry entry) {
        if (free.size() < size) {
            free.push(entry);
        }
    }
}
