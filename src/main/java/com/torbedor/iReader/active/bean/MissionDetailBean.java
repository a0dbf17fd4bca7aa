package com.torbedor.iReader.active.bean;

import java.util.List;

/**
 * A mission's detail: the gifts it gives.
 */
public class MissionDetailBean {
    public List<GiftItem> gift_list;

    /**
     * One gift of a mission: type_id 284 coins, 9047 voucher, 530 experience; value.amount how much;
     * is_drawed 1 once taken; can_draw 1 while it can be taken.
     */
    public static class GiftItem {
        public int id;
        public int type_id;
        public String name;
        public Value value;
        public int is_drawed;
        public int can_draw;

        public boolean canDraw() {
            return can_draw == 1;
        }
    }

    public static class Value {
        public int amount;
    }
}
