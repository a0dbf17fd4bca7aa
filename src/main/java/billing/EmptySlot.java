/*
 * Empty final class with no state and no methods of its own.
 */
package billing;

public final class EmptySlot {
}
