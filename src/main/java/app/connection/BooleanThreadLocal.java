/*
 * Thread-local flag whose value starts as false in every thread until that thread sets it.
 */
package app.connection;

public final class BooleanThreadLocal extends ThreadLocal<Boolean> {
    public BooleanThreadLocal() {
    }

    @Override
    public final Boolean initialValue() {
        return Boolean.valueOf(false);
    }
}
