/*
 * Shared TaskContext that always reports size 0 and does nothing when told its task went idle.
 */
package dispatch;

import org.jetbrains.annotations.NotNull;

public final class EmptyTaskQueue implements TaskContext {
    public static final int SIZE;
    @NotNull
    public static final EmptyTaskQueue INSTANCE;

    static {
        SIZE = 0;
        INSTANCE = new EmptyTaskQueue();
    }

    @Override
    public int getSize() {
        return SIZE;
    }

    @Override
    public void onIdle() {}
}
