package app.encode;

public class MonitorConfig {
    public static final int TYPE_NONE = 0;
    /**
     * Marks the null-text sentinel that requestFlush uses to wake the writer.
     */
    public static final int TYPE_FLUSH = 1;
    public static final int TYPE_MESSAGE = 2;

    public static final String EMPTY = "";
    public static final String CONFIG_PATH = "/sdcard/monitor.conf";
    public static final String INNER_CONFIG_FILE = "inner_monitor_config.txt";
    public static final String UPLOAD_THREAD_NAME = "Thread_MonitorUpload";
}
