/*
 * Base for a single diagnosis step. It holds the target address, a callback for the typed result
 * or an error, and a listener that a queue uses to learn when the step is over. Subclasses start
 * their work in execute2 and stop it in cancel.
 */
package app.networkdiagnose;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;

public abstract class DiagnoseTask<T> {
    public interface ResultCallback<T> {
        void onSuccess(T result);
        void onError(DiagnoseException e);
    }

    public interface DiagnoseListener {
        void onStart();
        void onFinish();
    }

    public String address;
    public ResultCallback<T> callback;
    public DiagnoseListener listener;

    public DiagnoseTask(ResultCallback<T> callback, String address) {
        this.callback = callback;
        this.address = address;
    }

    public abstract void execute2();

    public abstract void cancel();

    public void setListener(DiagnoseListener listener) {
        this.listener = listener;
    }
}
