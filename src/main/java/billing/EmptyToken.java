/*
 * Final class with an empty body and no state or behavior.
 */
package billing;

public final class EmptyToken {
}
