/*
 * Adapts a Callable to ExecutorBoundTask: runTask invokes the Callable, setResult stores the
 * outcome in the owning TaskFuture, and pendingToString describes pending work by the Callable's
 * text.
 */
package app.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableTask extends ExecutorBoundTask {
    public final Callable callable;
    public final TaskFuture owner;

    public CallableTask(TaskFuture owner, Callable callable, Executor listener) {
        super(owner, listener);
        this.owner = owner;
        // A null callable throws NullPointerException at construction, so runTask and
        // pendingToString never dereference null.
        if (callable != null) {
            this.callable = callable;
        } else {
            throw null;
        }
    }

    @Override
    public final void setResult(Object result) {
        this.owner.setValue(result);
    }

    @Override
    public final Object runTask() throws Exception {
        return this.callable.call();
    }

    @Override
    public final String pendingToString() {
        return this.callable.toString();
    }
}
