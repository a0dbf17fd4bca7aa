/*
 * Empty final class; it defines no fields, constructors or methods.
 */
package billing;

public final class EmptyNote {
}
