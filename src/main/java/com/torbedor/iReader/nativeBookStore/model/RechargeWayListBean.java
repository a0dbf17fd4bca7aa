package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** The payment ways of the legacy recharge page, one tab each. */
public class RechargeWayListBean {
    public List<RechargeWay> recharge_list;

    /** A payment way: its id (36 Google Play), tab title, the page it opens, if any, and is_hot 1 for a hot tag. */
    public static class RechargeWay {
        public int id;
        public String name;
        public String jump_url;
        public int is_hot;
    }
}
