/* Stand-in for the Facebook SDK's instrument report of a shielded crash, as this code names it (see app.crash.CrashGuard): built, never sent. */
package e1;

public class BindStatusChecker {

    /** What the report is about. */
    public enum Key {
        CrashShield
    }

    private final Throwable throwable;
    private final Key key;

    private BindStatusChecker(Throwable throwable, Key key) {
        this.throwable = throwable;
        this.key = key;
    }

    public static class Builder {
        public static BindStatusChecker build(Throwable throwable, Key key) {
            return new BindStatusChecker(throwable, key);
        }
    }

    /** No analytics server here: the report goes nowhere. */
    public void send() {
    }
}
