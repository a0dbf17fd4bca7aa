/*
 * Empty final class, used only as the ignored parameter type of a ConsumeParams constructor.
 */
package billing;

public final class EmptyBillingStub5 {}
