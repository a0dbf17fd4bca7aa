/*
 * Both methods ignore their argument and throw UnsupportedOperationException, so every call fails
 * and neither ever returns normally.
 */
package support;

public final class PrivateOnlyUtils {
    public static final void unsupportedPrivate(Object $this$unsupportedPrivateCall) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void unsupportedPrivateCall(Object $this$unsupportedPrivateCall) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
