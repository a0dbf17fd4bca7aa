/*
 * Two error policies; allValues builds a fresh array of both on each call.
 */
package flags;

public enum ErrorPolicy {
    SKIP,
    TERMINATE;

    public static final ErrorPolicy[] allValues() {
        return new ErrorPolicy[]{SKIP, TERMINATE};
    }
}
