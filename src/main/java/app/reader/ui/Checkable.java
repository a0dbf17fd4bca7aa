/*
 * A single-method contract whose boolean result each implementer defines.
 */
package app.reader.ui;

public interface Checkable {
	boolean check();
}
