/*
 * Carries a total and a count of bytes read, both as int.
 */
package app.http.monitor;

public class ProgressEvent {
    public int totalBytes;
    public int readBytes;
}
