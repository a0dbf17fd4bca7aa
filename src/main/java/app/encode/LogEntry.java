package app.encode;

/**
 * Text may be null, as in flush sentinels, which the writer skips.
 */
public class LogEntry {

    public String text;

    public int type;

    public LogEntry(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String toString() {
        return this.text;
    }
}
