/*
 * Keeps a process-wide map of marked file paths. mark, isMarked and unmark hold the class lock and
 * ignore null or empty paths.
 */
package app.plugin;

import java.util.LinkedHashMap;

import app.util.StringUtils;

public class TaskMarkStore {
    /**
     * Setting this false makes every method a no-op, and isMarked then returns false.
     */
    public final static boolean ENABLED = true;
    public static final int MARK_VALUE = 6;
    public final static LinkedHashMap<String, Integer> marks = new LinkedHashMap<String, Integer>();

    public static synchronized boolean isMarked(String path) {
        if (!ENABLED || StringUtils.isNullString(path)) {
            return false;
        }
        if (marks.containsKey(path)) {
            // A path counts as marked only when its stored value equals MARK_VALUE.
            return marks.get(path).intValue() == MARK_VALUE;
        }
        return false;
    }

    public static synchronized void unmark(String path) {
        if (!ENABLED || StringUtils.isNullString(path)) {
            return;
        }
        marks.remove(path);
    }

    public static synchronized void mark(String path) {
        if (!ENABLED || StringUtils.isNullString(path)) {
            return;
        }
        marks.put(path, MARK_VALUE);
    }
}
