/*
 * Adds no members, so it only gives LongProgression a final subtype.
 */
package app.ranges;

public final class LongRange extends LongProgression {
}
