/*
 * Receives the networking logs, split into important and ordinary lines.
 */
package app.http.monitor;

public interface LogSink {

    /**
     * 网络相关重要日志
     */
    void writeImportant(String tag, String msg);

    /**
     * 网络相关普通日志
     */
    void write(String tag, String msg);
}
