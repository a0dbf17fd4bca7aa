/*
 * Immutable holder of a name, an enabled flag and a time, all fixed at construction.
 */
package app.analytics4;

public final class PropertyValue {

    public final String name;
    public final boolean enabled;
    public final long time;

    public PropertyValue(String name, boolean enabled, long time) {
        this.name = name;
        this.enabled = enabled;
        this.time = time;
    }
}
