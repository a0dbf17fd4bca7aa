/*
 * Empty final class that declares no fields, methods or constructors.
 */
package billing;

public final class EmptyBillingStub2 {}
