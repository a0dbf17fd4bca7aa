/*
 * Empty final class, used only as the ignored parameter type of a BillingResultBuilder
 * constructor.
 */
package billing;

public final class EmptyBillingStub8 {}
