package com.torbedor.iReader.active.bean;

import java.util.List;
import java.util.Map;

/**
 * A row of the mission detail list: type 0 a gift, 1 the progress bar, 2 the gift table of a
 * mission with several targets (gifts by target value), 3 the description, 4 the action button.
 */
public class MissionDetailItemBean {
    public int type;
    public MissionDetailBean.GiftItem giftItem;
    public Map<Integer, List<MissionDetailBean.GiftItem>> girdGiftMap;
}
