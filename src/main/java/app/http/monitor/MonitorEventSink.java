package app.http.monitor;

/**
 * Takes a single args object, unlike the varargs used by HttpMonitor.reportEvent.
 */
public interface MonitorEventSink {
    /**
     * 事件上报。type 为事件类型，args 为事件参数。
     */
    public void onEvent(int type, Object args);
}
