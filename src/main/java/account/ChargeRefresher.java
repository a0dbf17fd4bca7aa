package account;

import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import app.eventbus.SetWrapper;

/** After a top-up, asks the screens that show the balance to load the account again. */
public class ChargeRefresher {
    public static void refresh() {
        SetWrapper.post(new EventRefreshAccountInfo());
    }
}
