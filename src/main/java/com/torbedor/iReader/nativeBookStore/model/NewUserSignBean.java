package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.model.SignTotal;

/** The sign-in row a logged-out reader sees at the head of the first channel (style "signIn"). */
public class NewUserSignBean extends BaseStoreItemBean {
    public SignTotal signTotal;

    public static NewUserSignBean build(SignTotal signTotal, int position) {
        NewUserSignBean bean = new NewUserSignBean();
        bean.mStyle = "signIn";
        bean.mRankType = "signIn";
        bean.mRankStyle = "signIn";
        bean.mDataPosition = position;
        bean.signTotal = signTotal;
        return bean;
    }
}
