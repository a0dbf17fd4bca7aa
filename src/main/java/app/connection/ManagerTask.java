/*
 * The base Runnable runs performWork while holding the lock from zaaw.goto__5. It skips the work
 * if the thread's interrupt flag was set, and Thread.interrupted also clears that flag. Any
 * RuntimeException from performWork goes to while__13 on zaaw.import__4 instead of propagating.
 */
package app.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaau;
import com.google.android.gms.common.api.internal.zaaw;

public abstract class ManagerTask
        implements Runnable {
    public final zaaw owner;

    @Override
    @WorkerThread
    public final void run() {
        zaaw.goto__5(this.owner).lock();
        try {
            if (Thread.interrupted()) {
                return;
            }
            performWork();
            return;
        } catch (RuntimeException exception) {
            zaaw.import__4(this.owner).while__13(exception);
            return;
        } finally {
            zaaw.goto__5(this.owner).unlock();
        }
    }

    public ManagerTask(zaaw manager, zaau ignored) {
        this.owner = manager;
    }

    @WorkerThread
    public abstract void performWork();
}
