package com.torbedor.iReader.active.bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the missions list: type 0 the level card, 1-8 a group header, 9 a task, 10 the footer.
 */
public class MissionRewardItemBean extends LoadMoreBean {
    public int type;
    public MissionRewardLevelBean level;
    public MissionRewardTaskBean taskBean;

    /** The task rows (type 9) of a group. */
    public static List<MissionRewardItemBean> createTaskBean(List<MissionRewardTaskBean> tasks) {
        List<MissionRewardItemBean> items = new ArrayList<>();
        for (MissionRewardTaskBean task : tasks) {
            MissionRewardItemBean item = new MissionRewardItemBean();
            item.type = 9;
            item.taskBean = task;
            items.add(item);
        }
        return items;
    }
}
