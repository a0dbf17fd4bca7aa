/*
 * Final class with no declared members, holding no data at all.
 */
package billing;

public final class EmptyPlaceholder {
}
