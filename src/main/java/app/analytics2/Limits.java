/*
 * Holds one int constant, 100, which the compiler copies into each caller.
 */
package app.analytics2;

public final class Limits {

   public static final int LIMIT = 100;
}
