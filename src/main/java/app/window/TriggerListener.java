/*
 * Single no-argument callback fired on a trigger.
 */
package app.window;

public interface TriggerListener {
    void onTrigger();
}
