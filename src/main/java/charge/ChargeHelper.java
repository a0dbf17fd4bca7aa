package charge;

import com.torbedor.iReader.app.APP;

/**
 * The top-up started from a recharge screen. While it waits for the store, Back only closes its
 * progress dialog, so the screen that gets the result stays open.
 */
public class ChargeHelper {
    private static final ChargeHelper INSTANCE = new ChargeHelper();

    public boolean paying;

    public static ChargeHelper getInstance() {
        return INSTANCE;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void reset() {
        paying = false;
    }

    /** True when Back was used to close a waiting top-up. */
    public boolean handleBack() {
        if (!paying) {
            return false;
        }
        paying = false;
        APP.hideProgressDialog();
        return true;
    }
}
