/*
 * Abstract base holding a log sink and a count source for subclasses.
 */
package app.http.monitor;

public abstract class NetTask {
    public LogSink listener;

    public CountSource countSource;

    public abstract LogSink getListener();

    public abstract CountSource getCountSource();

}
