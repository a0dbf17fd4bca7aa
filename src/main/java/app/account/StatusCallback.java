/*
 * Status listener with three byte state codes that reach onStatus widened to int.
 */
package app.account;

public interface StatusCallback {
    public static final byte STATE_START = 1;
    public static final byte STATE_RUNNING = 2;
    public static final byte STATE_DONE = 3;

    public void onStatus(int status);
}
