/*
 * Empty final class with no members, state or behavior.
 */
package app.markers;

public final class ReservedMarkerB {}
