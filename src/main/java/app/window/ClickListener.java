/*
 * Single no-argument callback for a click.
 */
package app.window;

public interface ClickListener {
    void onClick();
}
