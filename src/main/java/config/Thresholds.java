/*
 * Two integer limits, 10 and 20, kept as compile-time constants.
 */
package config;

public final class Thresholds {

    public static final int LOW_LIMIT = 10;
    public static final int HIGH_LIMIT = 20;
}
