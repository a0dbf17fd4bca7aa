/*
 * Holder for a ping run: raw output, sent and received counts, and a summary.
 */
package app.http.monitor;

public class PingResult {
    public String rawOutput;
    public int sent;
    public int received;
    public String summary;
}
