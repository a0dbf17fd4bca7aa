/*
 * Empty final class with no fields or methods, carrying no state.
 */
package billing;

public final class EmptyFlag {
}
