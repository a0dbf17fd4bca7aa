/*
 * Holds one static method whose body does nothing when called.
 */
package flags;

public final class EmptyActions {

    public static void doNothing() {
        // no-op
    }
}
