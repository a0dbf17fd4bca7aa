/*
 * View contract for showing loading state, progress, counts, margins, a reward task and detail
 * items.
 */
package app.mission;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

public interface MissionView {
    void showLoading();

    void showProgress(int vipSpeedDay);

    void hideLoading();

    void showCount(int completedCount);

    /**
     * Takes the four margins in top, left, right, bottom order.
     */
    void showMargins(int topMargin, int leftMargin, int rightMargin, int bottomMargin);

    void showRewardTask(MissionRewardTaskBean missionRewardTaskBean);

    void showDetailItems(List<MissionDetailItemBean> list);
}
