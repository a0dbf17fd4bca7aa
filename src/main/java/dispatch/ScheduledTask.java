/*
 * Pairs a Runnable with its submission time and TaskContext.
 */
package dispatch;

import debug.DebugStrings;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ScheduledTask extends BaseLoginRequest {
    @JvmField
    @NotNull
    public final Runnable block;

    public ScheduledTask(@NotNull Runnable block, long submissionTime, @NotNull TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        // finally calls onIdle even when block throws, and the exception still propagates to the
        // caller.
        try {
            block.run();
        } finally {
            taskContext.onIdle();
        }

    }

    @Override
    @NotNull
    public String toString() {
        return "Task[" + DebugStrings.getClassSimpleName(block) + '@' + DebugStrings.getHexAddress(block) + ", " + submissionTime + ", " + taskContext + ']';
    }
}
