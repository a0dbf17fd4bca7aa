/*
 * Empty final class, used only as the ignored parameter type of a ConsumeParamsBuilder
 * constructor.
 */
package billing;

public final class EmptyBillingStub3 {}
