/*
 * Declares no members, so everything it does comes from DiscountMath.
 */
package app.ranges;

public final class IntRange2 extends DiscountMath {
}
