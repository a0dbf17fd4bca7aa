/*
 * Callback pair for mission rewards: one call when a reward is requested, another when it is
 * granted along with its list of reward items.
 */
package app.mission2;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;

import java.util.List;

public interface MissionRewardListener {
    void onRewardGranted(MissionRewardBean missionRewardBean, List<MissionRewardItemBean> list);

    void onRewardRequested();
}
