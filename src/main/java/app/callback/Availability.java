/*
 * Lets implementers report availability; the default isAvailable answers false.
 */
package app.callback;

public interface Availability {
    default boolean isAvailable() {
        return false;
    }
}
