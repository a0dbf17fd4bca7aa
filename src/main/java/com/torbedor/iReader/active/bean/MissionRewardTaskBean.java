package com.torbedor.iReader.active.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A mission's task: its group (type_id), name, gifts, state, targets (each a value to reach, the
 * current progress and the ids of the gifts it gives), description and action.
 */
public class MissionRewardTaskBean {
    public int id;
    public int type_id;
    public String display_name;
    public String description;
    public int show_progressbar;
    public Status status;
    public OpInfo op_info;
    public List<MissionDetailBean.GiftItem> gift_list;
    public List<Target> target_list;

    public static class Status {
        public boolean can_draw;
    }

    public static class OpInfo {
        public String url;
        public String url_desc;
    }

    public static class Target {
        public int value;
        public int current;
        public List<Integer> gift_ids;
    }

    /** The gifts as shown in the task row, e.g. "+50 coins +10 exp". */
    public String getGiftListText() {
        StringBuilder text = new StringBuilder();
        if (gift_list != null) {
            for (MissionDetailBean.GiftItem gift : gift_list) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append("<font color='#ff7404'>+").append(gift.value == null ? 0 : gift.value.amount).append("</font>").append(gift.name);
            }
        }
        return text.toString();
    }

    /** A task with several targets gives its gifts by target. */
    public boolean hasMultiProgressValue() {
        return target_list != null && target_list.size() > 1;
    }

    /** The ids of the gifts of each target, by target value. */
    public Map<Integer, List<Integer>> getProgressInfo() {
        Map<Integer, List<Integer>> info = new TreeMap<>();
        if (target_list != null) {
            for (Target target : target_list) {
                info.put(target.value, target.gift_ids == null ? new ArrayList<Integer>() : target.gift_ids);
            }
        }
        return info;
    }

    /** The target values, ascending. */
    public List<Integer> getProgressKeyList() {
        return new ArrayList<>(getProgressInfo().keySet());
    }
}
