/*
 * Declares an empty interface with no methods, used here as a type marker.
 */
package billing;

public interface BillingResultHolder {

}
