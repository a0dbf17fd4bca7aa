/*
 * Declares an empty, final parameter class with no fields or methods.
 */
package billing;

public final class SubscriptionUpdateParams {}
