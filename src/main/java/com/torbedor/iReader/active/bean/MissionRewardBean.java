package com.torbedor.iReader.active.bean;

import java.util.List;

/**
 * The missions page: the user's level and the tasks.
 */
public class MissionRewardBean {
    public MissionRewardLevelBean level;
    public TaskList list;

    public static class TaskList {
        public List<MissionRewardTaskBean> task_list;
    }
}
