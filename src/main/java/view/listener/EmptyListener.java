/*
 * Declares a listener type with no callback methods at all.
 */
package view.listener;

public interface EmptyListener {}
