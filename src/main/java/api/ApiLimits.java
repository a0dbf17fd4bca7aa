/*
 * Shared integer constants: a single mode and a maximum count of ten.
 */
package api;

public final class ApiLimits {

    public static final int MODE_SINGLE = 1;

    public static final int MAX_COUNT = 10;
}
