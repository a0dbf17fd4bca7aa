package account;

import com.torbedor.iReader.account.Login.ui.MergeAccountChangeListener;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import org.json.JSONObject;

/**
 * Answer of the asset merge that the e-mail login's account switch asked for: the switch goes on
 * only when the server merged (code 0). Wakes the switch that waits on the listener's lock.
 */
public class MailMergeCallback implements OnHttpsEventCacheListener {
    public final MergeAccountChangeListener listener;
    public final String fromID;
    public final String toID;

    public MailMergeCallback(MergeAccountChangeListener listener, String fromID, String toID) {
        this.listener = listener;
        this.fromID = fromID;
        this.toID = toID;
    }

    @Override
    public void onHttpEvent(boolean isCache, int what, Object obj) {
        if (what != 0 && what != 5) {
            return;
        }
        boolean merged = false;
        if (what == 5) {
            try {
                merged = new JSONObject((String) obj).optInt("code", -1) == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MergeAccountChangeListener.setUserConfirmed(listener, merged);
        Object lock = MergeAccountChangeListener.getLock(listener);
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
