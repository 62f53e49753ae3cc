package sdk.nav.base.util.log;

/**
 * Stand-in for the navigation SDK's log entry (not served here): one line waiting to be written.
 */
public class LogEntry {
    public long time;
    public String tag;
    public int level;
    public String message;
}
