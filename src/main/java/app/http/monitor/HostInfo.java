/*
 * Plain holder pairing an IP address string with a ttl.
 */
package app.http.monitor;

public class HostInfo {
    public String ipAddress;
    public int ttl;
}
