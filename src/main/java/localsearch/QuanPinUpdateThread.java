/*
 * Finishes the update on a named worker thread. It clears BookRecordManager's updating flag,
 * persists "QuanPinUpdate" as true, then calls the listener once and drops it.
 */
package localsearch;

import com.torbedor.iReader.DB.SPHelperTemp;

public class QuanPinUpdateThread extends Thread {

    public RefreshListener listener;

    public QuanPinUpdateThread() {
        super("ThreadUpdate");
    }

    @Override
    public void run() {
        BookRecordManager.getInstance().setUpdating(false);
        SPHelperTemp.getInstance().setBoolean("QuanPinUpdate", true);

        if (listener != null) {
            // Runs on this worker thread, not the UI thread.
            listener.onRefresh();
            setListener(null);
        }
    }

    public void startUpdateIfNeeded() {
        // Starts only while the persisted flag is unset.
        if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)) {
            start();
        }
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

}
