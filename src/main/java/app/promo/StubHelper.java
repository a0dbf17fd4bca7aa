/*
 * Provides one static method that does nothing when called.
 */
package app.promo;

public class StubHelper {

    public static void noOp() {
    }
}
