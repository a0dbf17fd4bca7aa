package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** One page of the user's coupons. */
public class CouponPageBean {
    public PageInfoBean page;
    public List<CouponBean> data;
}
