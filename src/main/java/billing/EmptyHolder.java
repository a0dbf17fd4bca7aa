/*
 * Empty final class that declares no members and holds no state.
 */
package billing;

public final class EmptyHolder {
}
