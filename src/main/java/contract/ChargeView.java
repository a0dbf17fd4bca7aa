package contract;

import android.content.res.Resources;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

/** The recharge screen as its presenter sees it: the items, the refresh and error states, the offer countdown. */
public interface ChargeView {
    void showRefreshing();

    View getTitleBarParent();

    void showChargeList(List<ChargeBean> beans);

    int getThemeColor();

    Resources getAppResources();

    void showLoadError();

    /** countDown in seconds; startTime and endTime as the offer states them. */
    void showActiveTime(long countDown, String startTime, String endTime);
}
