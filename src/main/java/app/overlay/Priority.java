/*
 * Holds three integer priority levels (low 100, medium 200, high 300) plus one shared instance.
 */
package app.overlay;

import org.jetbrains.annotations.NotNull;

public final class Priority {
    public static final int PRIORITY_HIGH = 300;
    public static final int PRIORITY_LOW = 100;
    public static final int PRIORITY_MEDIUM = 200;
    @NotNull
    public static final Priority INSTANCE = new Priority();
}
