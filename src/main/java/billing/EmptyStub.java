/*
 * Final class whose body is empty: no fields, no methods.
 */
package billing;

public final class EmptyStub {
}
