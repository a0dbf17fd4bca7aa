/*
 * An empty final class with no members, constructors or behavior.
 */
package app.logging;

public final class Helpers {}
